package com.xj.tool.record.tool.scan.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone maker's ROM from the build's manufacturer and brand, so the system recorder
 * folder can be guessed.
 */
public class RomUtil {

    private RomUtil() {
    }

    private static boolean is(String name) {
        // String.valueOf turns a null field into "null" instead of throwing; Locale.ROOT keeps
        // lower-casing independent of the device language, e.g. Turkish "I".
        return String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains(name)
                || String.valueOf(Build.BRAND).toLowerCase(Locale.ROOT).contains(name);
    }

    public static boolean isNubia() {
        return is("nubia");
    }

    public static boolean isMiui() {
        return is("xiaomi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isTCL() {
        return is("tcl");
    }
}
