/*
 * Custom EditText that sees key events before the input method consumes them and passes back-key
 * releases to an optional listener.
 */
package com.xj.tool.record.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports the back key pressed while its soft keyboard is up, which closes the
 * keyboard.
 */
public class EditTextView extends AppCompatEditText {

    private OnKeyBoardHideListener listener;

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release is forwarded, so one back press calls the listener once; the event
        // still goes on to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyHide(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
