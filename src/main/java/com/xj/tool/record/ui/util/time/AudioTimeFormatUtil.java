/*
 * Formats second or millisecond counts as zero-padded HH:mm:ss durations, and epoch milliseconds
 * as date strings through TimeUtils with fixed patterns.
 */
package com.xj.tool.record.ui.util.time;

public class AudioTimeFormatUtil {

    private AudioTimeFormatUtil() {
    }

    /**
     * 秒数格式化为 HH:mm:ss
     */
    public static String formatSecond(long second) {
        // Hours do not wrap at 24 and can take more than two digits: 360,000 s gives "100:00:00".
        // Values from 0 to 9 get a leading zero.
        long hour = second / 3600;
        String hourStr;
        if (hour > 9) {
            hourStr = hour + "";
        } else {
            hourStr = "0" + hour;
        }
        second = second % 3600;
        long minute = second / 60;
        String minuteStr;
        if (minute > 9) {
            minuteStr = minute + "";
        } else {
            minuteStr = "0" + minute;
        }
        second = second % 60;
        String secondStr;
        if (second > 9) {
            secondStr = second + "";
        } else {
            secondStr = "0" + second;
        }
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    public static String formatMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        }
        // The fraction is dropped, so 1999 ms gives 00:00:01.
        long second = (long) (millionSecond / 1000f);
        return formatSecond(second);
    }

    public static String formatDurationMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        }
        // A positive duration under one second shows as one second rather than 00:00:00; from 1000
        // ms up it truncates, so 1500 ms also gives 00:00:01.
        if (millionSecond < 1000) {
            return "00:00:01";
        }
        long second = (long) (millionSecond / 1000);
        return formatSecond(second);
    }

    public static String formatCreateTime(long millionSecond) {
        return TimeUtils.getDateToString(millionSecond, "yyyy/MM/dd HH:mm");
    }

    public static String formatCreateTime2(long millionSecond) {
        return TimeUtils.getDateToString(millionSecond, "yyyy/MM/dd");
    }

    public static String formatCreateTime3(long millionSecond) {
        return TimeUtils.getDateToString(millionSecond, "MM/dd HH:mm");
    }


    public static String formatCreateTime4(long millionSecond) {
        return TimeUtils.getDateToString(millionSecond, "MMddHHmmss");
    }

    public static String formatCreateFileName(long millionSecond) {
        // hh is the 12-hour field, so 13:05:09 formats as "010509".
        return TimeUtils.getDateToString(millionSecond, "hhmmss");
    }
}
