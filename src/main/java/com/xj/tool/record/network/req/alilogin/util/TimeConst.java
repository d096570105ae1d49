package com.xj.tool.record.network.req.alilogin.util;

/**
 * Time unit conversions.
 */
public class TimeConst {
    public static final long SECOND = 1000;

    private TimeConst() {
    }

    /** Whole seconds in the milliseconds, rounded down: 59999 gives 59. */
    public static long millionSecondToSecond(long millionSecond) {
        return millionSecond / SECOND;
    }
}
