/*
 * Static helpers that hide or show the input method keyboard through InputMethodManager. The
 * Activity hide uses the focused view's window token, and the list variant hides the keyboard for
 * each given view. The Context-and-View variants post their work to the UI thread through
 * ThreadPoolWrapper and check context, manager and view there. Most helpers swallow every
 * exception, so failures are silent.
 */
package com.xj.tool.record.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.xj.tool.record.ui.share.ThreadPoolWrapper;

import java.util.List;

public class SoftKeyboardUtil {

    private static final String TAG = "SoftKeyboardUtil";

    private SoftKeyboardUtil() {

    }

    /**
     * 隐藏系统软键盘
     *
     * @param activity 需要隐藏软键盘的Activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            // With no focused view there is no window token, so nothing is hidden.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏系统软键盘
     *
     * @param viewList 进行隐藏操作的控件集合
     */
    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        // A null list is ignored, but this method has no catch, so a null element would throw.
        if (viewList == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        for (View view : viewList) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏系统软键盘
     */
    public static void hideDialogSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's visibility instead of hiding it outright, so
            // the effect depends on its current state.
            if (imm.isAcceptingText()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        0);
            }
        } catch (Exception e) {
        }
    }

    public static void showSoftKeyboard(Context context , View view) {
        // Posting to the UI thread lets callers use this from any thread; context and view are
        // checked only when the task runs.
        ThreadPoolWrapper.runOnUiThread(() -> {
            if (context != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && view != null) {
                        // Focus is requested first, because the input method serves the focused
                        // view.
                        view.requestFocus();
                        imm.showSoftInput(view,0);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public static void hideSoftKeyboard(Context context , View view) {
        ThreadPoolWrapper.runOnUiThread(() -> {
            if (context != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && view != null) {
                        // Flags of 0 hide the keyboard with no condition on how it was shown.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
