/*
 * Turns durations and epoch times into display strings, and parses one fixed timestamp pattern
 * back to epoch milliseconds. The millisecond duration methods handle zero, negative and
 * sub-second input themselves and pass the rest to formatSecond(long). Each date method goes
 * through getDateToString with its own fixed pattern.
 */
package com.xj.tool.record.ui.activity.core.tool;

import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：时间格式化工具类 <br/>
 */
public class AudioTimeFormatUtil {

    private AudioTimeFormatUtil() {
    }

    /**
     * 根据时间算出时分秒
     *
     * @param second 时长
     * @return HH ：mm ：ss
     */
    public static String formatSecond(long second) {
        // Each part is zero-padded to two digits and hours are not capped, so 360000 seconds gives
        // "100" hours. Example: 3725 gives 1 hour, then 125 seconds left over, which is 2 minutes
        // and 5 seconds, so the result is "01 ：02 ：05".
        String hh = second / 3600 > 9 ? (second / 3600) + "" : "0" + second / 3600;
        String mm = (second % 3600) / 60 > 9 ? (second % 3600) / 60 + "" : "0" + (second % 3600) / 60;
        String ss = (second % 3600) % 60 > 9 ? (second % 3600) % 60 + "" : "0" + (second % 3600) % 60;
        return hh + " ：" + mm + " ：" + ss;
    }

    //时间字符串转成时间戳
    public static long formatSecond(String endtime) throws ParseException, java.text.ParseException {
        Calendar cal = Calendar.getInstance();
        // Input must match this pattern exactly, including the space-separated millisecond field;
        // the time is read in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        Date dt = sdf.parse(endtime);
        cal.setTime(dt);
        long st = cal.getTimeInMillis();
        return st;
    }

    /**
     * 根据毫秒得到时分秒
     *
     * @param millionSecond 毫秒值
     * @return 返回毫秒对应时间的时间
     */
    public static String formatMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        } else {
            // The float division is cast back to long, so fractions are dropped: 1999 ms becomes 1
            // second.
            return formatSecond((long) (millionSecond / 1000f));
        }
    }

    /**
     * 根据毫秒得到时分秒
     *
     * @param millionSecond 毫秒值
     * @return 返回毫秒对应时间的时间
     */
    public static String formatDurationMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        } else if (millionSecond < 1000) {
            return "00:00:01";
        } else {
            return formatSecond(millionSecond / 1000);
        }
    }


    /**
     * A new SimpleDateFormat is built on every call, so the time is rendered in the device's
     * default time zone and locale.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatCreateTime(long millionSecond) {
        return getDateToString(millionSecond, "yyyy/MM/dd HH:mm");
    }

    public static String formatCreateTime2(long millionSecond) {
        return getDateToString(millionSecond, "yyyy/MM/dd");
    }

    public static String formatCreateTime3(long millionSecond) {
        return getDateToString(millionSecond, "MM/dd HH:mm");
    }

    public static String formatCreateTime4(long millionSecond) {
        return getDateToString(millionSecond, "MMddHHmmss");
    }
}
