package com.xj.tool.record.binding.adapter;

import android.os.SystemClock;
import android.view.View;

import com.xj.tool.record.binding.command.BindingCommand;

/**
 * Binding adapters for plain views, called from the generated bindings.
 */
public class ViewAdapter {
    /** Default window, in seconds, of a throttled click. */
    public static final int CLICK_INTERVAL = 1;

    /**
     * A click on view executes clickCommand with code, the number by which the command's handler
     * tells its views apart. With isThrottleFirst, a click within throttleSeconds (0: the default
     * window) of the last executed one is dropped. A null command leaves the view without action.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst,
                                      int throttleSeconds, final int code) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        // For example, 0 gives a 1000 ms window and 3 gives 3000 ms. The 1000L keeps the product a
        // long.
        final long windowMs = (throttleSeconds > 0 ? throttleSeconds : CLICK_INTERVAL) * 1000L;
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one window back, so the first click always passes the throttle.
            private long lastClick = -windowMs;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && now - lastClick < windowMs) {
                    return;
                }
                // Only executed clicks move the window; dropped clicks do not extend it.
                lastClick = now;
                clickCommand.execute(code);
            }
        });
    }
}
