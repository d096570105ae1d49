/*
 * Static error-logging helper that writes each message with android.util.Log under one fixed tag.
 */
package com.xj.tool.record.ui.view.banner.util;

import android.util.Log;

/**
 * Error log under one tag.
 */
public class LogUtils {

    private static final String TAG = "banner";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
