/*
 * Detects the soft keyboard showing and hiding by comparing the window's visible height on every
 * global layout pass. The first pass only records a baseline. Later passes report a change only
 * when the height shrinks or grows by more than 200 dp, then adopt the new height as the baseline.
 * setListener builds an instance, which registers itself on the decor view, and attaches the
 * callback.
 */
package com.xj.tool.record.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {
    private View rootView;
    /**
     * Last accepted visible height in pixels; 0 means no baseline has been taken yet.
     */
    int rootViewVisibleHeight;

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // 判定软键盘显示／隐藏的高度变化阈值
        final int softKeyboardHeight = DensityUtil.dp2px(200.0F);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

                    Rect r = new Rect();

                    // Fills r with the part of the window not covered by system windows such as
                    // the keyboard.
                    rootView.getWindowVisibleDisplayFrame(r);

                    int visibleHeight = r.height();

                    // The first layout pass only records the baseline and reports nothing.
                    if (rootViewVisibleHeight == 0) {

                        rootViewVisibleHeight = visibleHeight;

                        return;

                    }

                    //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变

                    if (rootViewVisibleHeight == visibleHeight) {

                        return;

                    }

                    //根视图显示高度变小超过200，可以看作软键盘显示了
                    if (rootViewVisibleHeight - visibleHeight > softKeyboardHeight) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onSoftKeyBoardShow(rootViewVisibleHeight - visibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度变大超过200，可以看作软键盘隐藏了
                    if (visibleHeight - rootViewVisibleHeight > softKeyboardHeight) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.onSoftKeyBoardHide(visibleHeight - rootViewVisibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                    }
                }
        );
    }


    /**
     * Private setter, reached only through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }


    /**
     * Both methods receive the height change in pixels.
     */
    public interface OnSoftKeyBoardChangeListener {
        void onSoftKeyBoardShow(int softKeyBoardHeight);

        void onSoftKeyBoardHide(int softKeyBoardHeight);
    }


    /**
     * No reference is returned; the instance stays reachable through the layout listener
     * registered on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }


}
