/*
 * Converts durations between seconds and milliseconds, formats them as zero-padded clock strings,
 * and formats epoch-millisecond timestamps with date patterns for display and for default file
 * names. The millisecond duration formatters clamp small inputs, truncate to whole seconds and
 * delegate to the two second formatters. The file-name builders put a fixed label in front of
 * either an unpadded month/day date or a name from FileConfigManager.createNewFileName. Every
 * member is static and the class cannot be instantiated.
 */
package com.xj.tool.record.tool;

import com.xj.tool.record.ui.util.FileConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {
    // 1秒
    public static final int SECOND = 1000;
    // 1分钟
    public static final int MINUTER = 60 * 1000;
    // 1小时
    public static final int HOUR = 60 * 1000 * 60;
    // 1天
    public static final int DAY = 24 * 60 * 1000 * 60;

    public static final int MILLION_SECOND = 1;

    /**
     * Being a double, dividing an integer millisecond count by it keeps the fraction, e.g. 1500 /
     * 1000.0 = 1.5.
     */
    public static final double MILL_SEC_PER_SEC = 1000.0;

    /**
     * Private so the class is used only through its static members.
     */
    private TimeTool() {
    }

    /**
     * 将秒转为 时分秒
     */
    public static String formatSecond(long second) {
        String strHour = "";
        // Hours are not wrapped at 24 and grow past two digits as needed: 90061 gives hour 25,
        // then 61 / 60 = 1 minute and 1 second, so "25:01:01".
        long hour = second / 3600;
        if (hour > 9) {
            strHour = hour + "";
        } else {
            strHour = "0" + hour;
        }
        String strMin = "";
        long min = second % 3600 / 60;

        if (min > 9) {
            strMin = min + "";
        } else {
            strMin = "0" + min;
        }
        String strSec = "";
        // Taking % 3600 before % 60 gives the same value as second % 60.
        long sec = second % 3600 % 60;
        if (sec > 9) {
            strSec = sec + "";
        } else {
            strSec = "0" + sec;
        }
        String strTime = strHour + ":" + strMin + ":" + strSec;
        return strTime;
    }

    public static String formatSecond2(long second) {
        String strHour = "";
        long hour = second / 3600;
        if (hour > 9) {
            strHour = hour + "";
        } else {
            strHour = "0" + hour;
        }
        String strMin = "";
        long min = second % 3600 / 60;

        if (min > 9) {
            strMin = min + "";
        } else {
            strMin = "0" + min;
        }
        String strSec = "";
        long sec = second % 3600 % 60;
        if (sec > 9) {
            strSec = sec + "";
        } else {
            strSec = "0" + sec;
        }

        //1小时以内音频显示时分公式即可
        String strTime = "";
        // The hour field is dropped only when it is zero: 125 gives "02:05", while 3725 gives
        // "01:02:05".
        if (strHour.equals("00")) {
            strTime = strMin + ":" + strSec;
        } else {
            strTime = strHour + ":" + strMin + ":" + strSec;
        }
        return strTime;
    }

    public static long secondToMillionSecond(double second) {
        // Multiplies before the cast, so fractional seconds are kept: 2.7 becomes 2700.
        return (long) (second * 1000);
    }

    public static long secondToMillionSecond(float second) {
        // Same conversion as the double overload: 1.9f gives 1900.
        return (long) (second * 1000);
    }

    public static long secondToMillionSecond(long second) {
        return second * 1000;
    }

    /**
     * 时长
     *
     * @param millionSecond 毫秒
     * @return 00:00:00
     */
    public static String formatDurationMillionSecond(long millionSecond) {
        // Zero or negative input shows as empty. Any positive value under a second shows as one
        // second, so a short clip never reads as zero. Longer values are truncated by integer
        // division, so 1999 gives "00:00:01" and 61500 gives "00:01:01".
        if (millionSecond <= 0) {
            return "00:00:00";
        }
        if (millionSecond < 1000) {
            return "00:00:01";
        }
        millionSecond = millionSecond / 1000;
        return formatSecond(millionSecond);
    }

    /**
     * 时长
     *
     * @param millionSecond 毫秒
     * @return 00:00
     */
    public static String formatDurationMillionSecond2(long millionSecond) {
        // Applies the same clamping as formatDurationMillionSecond but uses the shorter format,
        // which keeps hours only when they are non-zero.
        if (millionSecond <= 0) {
            return "00:00";
        }
        if (millionSecond < 1000) {
            return "00:01";
        }
        millionSecond = millionSecond / 1000;
        return formatSecond2(millionSecond);
    }

    /**
     * 创建时间
     *
     * @param millionSecond 毫秒
     * @return 01月04日 12:12
     */
    public static String formatCreateTime3(long millionSecond) {
        return getDateToString(millionSecond, "MM月dd日 HH:mm");
    }

    /**
     * 日期转String
     *
     * @param milSecond 毫秒
     * @param pattern   格式 eg. MM月dd日HH:mm
     * @return 按pattern格式化后的日期
     */
    public static String getDateToString(long milSecond, String pattern) {
        // A new formatter is built on each call, so no formatter is shared between callers. It
        // uses the device's default time zone and locale.
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String getRecordFileName(long millionSecond) {
        // "M月d日" does not pad single-digit months or days, unlike formatCreateTime3's "MM月dd日".
        // The name carries no year or time, so the same label on the same day gives the same base
        // name.
        return "录音" + getDateToString(millionSecond, "M月d日");
    }

    public static String getVideoFileName(long millionSecond) {
        return "视频" + getDateToString(millionSecond, "M月d日");
    }

    public static String getTxt2VoiceFileName(long millionSecond) {
        return "文字" + getDateToString(millionSecond, "M月d日");
    }

    public static String getFomatFileName(long millionSecond) {
        return "格式转换" + getDateToString(millionSecond, "M月d日");
    }

    public static String getCutFileName(long millionSecond) {
        return "音频裁剪" + getDateToString(millionSecond, "M月d日");
    }

    /**
     * The label is put in front of whatever FileConfigManager.createNewFileName returns. Nothing
     * else is added.
     */
    public static String getImportFileName() {
        return "视频导入_" + FileConfigManager.createNewFileName();
    }

    public static String getSaveFileName() {
        return "_" + FileConfigManager.createNewFileName();
    }

}
