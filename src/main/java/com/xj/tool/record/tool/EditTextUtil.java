/*
 * Static helpers for EditText widgets: switching focus and editability, blocking long-press
 * selection, moving the cursor without triggering a TextWatcher, and showing or hiding the soft
 * keyboard through InputMethodManager.
 */
package com.xj.tool.record.tool;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

public class EditTextUtil {

    private static final String TAG = "SoftKeyboardUtil";
    /**
     * Shared listener that showEllips(false) restores. It does no auto-capitalisation and no
     * autotext.
     */
    private static TextKeyListener mTextKeyListener = new TextKeyListener(TextKeyListener.Capitalize.NONE, false);

    private EditTextUtil() {
    }

    /**
     * On Android, setFocusable(false) also clears focusable-in-touch-mode, so the disable branch
     * turns off both.
     */
    public static void setFocusableMode(EditText editText, boolean bFocusEnable) {
        if (bFocusEnable) {
            editText.setCursorVisible(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setCursorVisible(false);
            editText.setFocusable(false);
        }
    }

    /**
     * Unlike setFocusableMode, the enable branch relies only on setFocusableInTouchMode(true),
     * which also makes the view focusable.
     */
    public static void setFocusableMode2(EditText editText, boolean bFocusEnable) {
        if (bFocusEnable) {
            editText.setCursorVisible(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setCursorVisible(false);
            editText.setFocusable(false);
        }
    }

    /**
     * 禁用EditText的长按和文本选择操作
     *
     * @param editText
     */
    public static void disableEditTextSelectionActionMode(EditText editText) {
        if (editText != null) {
            // Returning true consumes the long press, so no selection or context menu starts from
            // it.
            editText.setOnLongClickListener(v -> {
                return true;
            });
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new DisableActionModeCallback());
        }
    }


    /**
     * 代码设置临时屏蔽 编辑框 回调text change
     */
    public static void setSelectionWithoutTextChangeCallback(EditText editText, TextWatcher textWatcher, int curTextPos) {
        // The watcher is detached for the duration of setSelection and re-attached afterwards,
        // even if setSelection fails. An out-of-range position throws IndexOutOfBoundsException,
        // which is swallowed and leaves the cursor where it was.
        editText.removeTextChangedListener(textWatcher);
        try {
            editText.setSelection(curTextPos);
        } catch (Exception e) {
        }
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Get trimmed text from {@link EditText}. if the view or its text == null, then return null.
     *
     * @param textView
     * @return the content of text
     */
    public static String getTrimText(EditText textView) {
        if (textView == null) {
            return null;
        }
        Editable text = textView.getText();
        if (text == null) {
            return null;
        }
        return text.toString().trim();
    }

    /**
     * 判断点击的区域是否需要隐藏软键盘
     *
     * @param view  当前获得焦点的控件
     * @param event 点击的位置的事件
     * @return
     */
    public static boolean isShouldHideSoftKeyBoard(View view, MotionEvent event) {
        if (view != null) {
            // Bounds are taken in window coordinates, and the test is strict. For example, a
            // 300x50 view at (100,200) keeps the keyboard only for x in (100,400) and y in
            // (200,250). A tap exactly on an edge returns true.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //这里的点击区域是当前获得了焦点的输入框，这个区域是输入框点击后的区域，点击之前可能由于布局的原因，实际输入区域很小
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                return false;
            }
            return true;
        }
        // A null focused view never asks for the keyboard to be hidden.
        return false;
    }

    public static void showEllips(EditText editText, boolean showEllips) {
        if (showEllips) {
            // With no key listener the field stops accepting typed input, and END ellipsis can
            // then truncate long text. Restoring mTextKeyListener makes it editable again.
            editText.setKeyListener(null);
            editText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            editText.setEllipsize(null);
            editText.setKeyListener(mTextKeyListener);
        }
    }

    public static void hideSoftKeyboard(Activity context) {
        try {
            // Nothing happens unless the activity has a focused view. Any exception is swallowed.
            View view = context.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(View cleanView) {
        InputMethodManager inputMethod = (InputMethodManager) cleanView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive() checks whether any view currently has an active input
        // connection.
        if (inputMethod.isActive()) {
            inputMethod.hideSoftInputFromWindow(cleanView.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏列表中各控件的软键盘
     *
     * @param context
     */
    public static void hideSoftKeyboard(Context context, List<View> clearViewList) {
        if (clearViewList == null) {
            return;
        }
        InputMethodManager inputMethod = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each view's window token is hidden in turn. An empty list does nothing.
        for (View cleanView : clearViewList) {
            inputMethod.hideSoftInputFromWindow(cleanView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideDialogSoftKeyboard(Activity dialog) {
        try {
            InputMethodManager imm = (InputMethodManager) dialog.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                // toggleSoftInput flips the current keyboard state, so it is called only when the
                // IME is accepting text, which makes it act as a hide.
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        } catch (Exception e) {
        }
    }


    public static void showSoftKeyboard(Context context, View editText) {
        if (context == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            if (imm != null && editText != null) {
                // Focus is requested first because showSoftInput acts on a view that has input
                // focus.
                editText.requestFocus();
                imm.showSoftInput(editText, 0);
            }
        } catch (Exception e) {
        }
    }

    public static void hideSoftKeyboard(Context context, View editText) {
        if (context == null) {
            return;
        }
        /**获取InputMethodManager，隐藏软键盘*/
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // A null editText does nothing instead of hiding the keyboard.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
