/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone and locale,
 * using a new formatter on each call.
 */
package com.xj.tool.record.ui.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {

    }

    /**
     * 毫秒转日期
     */
    public static String getDateToString(long milSecond,String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
