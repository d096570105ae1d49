package com.xj.tool.record.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.xj.tool.record.ui.activity.core.tool.AudioTimeFormatUtil;

/**
 * Recording clock: shows the time passed since its base (a SystemClock.elapsedRealtime value) and,
 * while started, updates itself and tells its listener once a second.
 */
public class TranscriberTickerText extends AppCompatTextView {

    /**
     * Because the base is set at construction, the clock counts from creation until setBase gives
     * a real base.
     */
    private long base = SystemClock.elapsedRealtime();
    private boolean running;
    private OnTickListener onTickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = updateText();
            if (onTickListener != null) {
                onTickListener.onTick(TranscriberTickerText.this);
            }
            // The listener may have stopped the clock; the next tick lands on the next whole second.
            if (running) {
                // For example, with 3250 ms passed the next tick waits 750 ms and lands at 4000.
                postDelayed(this, 1000 - elapsed % 1000);
            }
        }
    };

    public TranscriberTickerText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the time the clock counts from and shows the time passed since then. The context is
     * the screen that owns the clock.
     */
    public void setBase(Context context, long base) {
        this.base = base;
        updateText();
    }

    public long getBase() {
        return base;
    }

    public void start() {
        running = true;
        // Removing a queued tick first keeps a repeated start from running two chains of ticks.
        removeCallbacks(tick);
        // The first tick runs at once, so the text and listener update without a one-second wait.
        tick.run();
    }

    public void stop() {
        running = false;
        // Stopping leaves the last shown time on screen.
        removeCallbacks(tick);
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    private long updateText() {
        // elapsedRealtime counts through deep sleep, so the clock keeps time while the screen is
        // off.
        long elapsed = SystemClock.elapsedRealtime() - base;
        setText(AudioTimeFormatUtil.formatMillionSecond(elapsed));
        return elapsed;
    }

    public interface OnTickListener {
        void onTick(TranscriberTickerText chronometer);
    }
}
