package com.xj.tool.record.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text of a transcription. A tap (not a scroll) reports the character offset under the finger to
 * the callback, both while the text is only shown and while it is edited.
 */
public class TranscriberEditText extends AppCompatEditText {

    private FingerPointCallback callback;
    private float downX;
    private float downY;
    private final int touchSlop;

    public TranscriberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement smaller than the system touch slop counts as a tap rather than a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(FingerPointCallback callback) {
        this.callback = callback;
    }

    /**
     * Edit mode lets the text take focus and show its caret; leaving it drops the focus, so the
     * text is only read.
     */
    public void setEditor(boolean editor) {
        setFocusable(editor);
        setFocusableInTouchMode(editor);
        setCursorVisible(editor);
        if (editor) {
            requestFocus();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the EditText still moves its caret and scrolls.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Returning true on down keeps the move and up events coming, even while the text is
            // not focusable.
            return true;
        }
        // Both axes must stay within the slop of the down point.
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            callback.onFingerPointSelection(getOffsetForPosition(event.getX(), event.getY()));
        }
        return handled;
    }
}
