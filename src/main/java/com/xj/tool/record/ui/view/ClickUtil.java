package com.xj.tool.record.ui.view;

import com.xj.tool.record.ui.util.ClickUtils;

/**
 * Guard against double taps, kept under this name for its callers; it shares the throttle of
 * ClickUtils.
 */
public class ClickUtil {

    private ClickUtil() {
    }

    /**
     * True when a tap comes within 500 ms of the last accepted one and should be ignored.
     */
    public static boolean isFastDoubleClick() {
        return ClickUtils.isFastClick();
    }
}
