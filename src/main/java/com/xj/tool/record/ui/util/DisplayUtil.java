package com.xj.tool.record.ui.util;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * The system's status bar height in pixels, or 0 when the system doesn't give one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a missing resource, so it is checked before the size is
        // read.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
