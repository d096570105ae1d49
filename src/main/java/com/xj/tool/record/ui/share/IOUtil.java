package com.xj.tool.record.ui.share;

import java.io.Closeable;

public class IOUtil {
    private IOUtil() {
    }

    /**
     * Closes quietly; null is allowed and a failing close is ignored.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any exception from close, runtime ones included, is swallowed here, so the
                // caller never sees it.
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
