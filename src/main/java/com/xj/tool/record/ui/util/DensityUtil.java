package com.xj.tool.record.ui.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp to pixels with the context's screen density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result. For example, 3 dp at density 2.75 is
        // 8.25, which gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to pixels with the system's screen density, for callers without a Context.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
