/*
 * SeekBar that registers itself as its own change listener and forwards only user-made progress
 * changes to an optional callback.
 */
package com.xj.tool.record.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Play-position bar. Its listener hears only the user's drags; progress set from code stays
 * silent.
 */
public class VerticalSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnVerticalProgressChanged onVerticalProgressChanged;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view fills the framework's single listener slot itself, so a later
        // setOnSeekBarChangeListener call would replace the forwarding.
        setOnSeekBarChangeListener(this);
    }

    public void setOnVerticalProgressChanged(OnVerticalProgressChanged onVerticalProgressChanged) {
        this.onVerticalProgressChanged = onVerticalProgressChanged;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false when setProgress is called from code, which keeps progress set by the
        // app from reaching the callback.
        if (fromUser && onVerticalProgressChanged != null) {
            onVerticalProgressChanged.onVerticalProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnVerticalProgressChanged {
        void onVerticalProgress(int progress);
    }
}
