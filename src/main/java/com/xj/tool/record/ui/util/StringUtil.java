/*
 * Null-safe emptiness check for strings, used only through its static method.
 */
package com.xj.tool.record.ui.util;

public class StringUtil {
    private StringUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
