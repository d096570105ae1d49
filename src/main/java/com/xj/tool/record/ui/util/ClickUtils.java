/*
 * Rate-limits clicks app-wide through one static timestamp. A click counts only if more than the
 * window, 500 ms by default, has passed since the last accepted click.
 */
package com.xj.tool.record.ui.util;

import android.os.SystemClock;

/**
 * 防连续点击
 */
public class ClickUtils {

    private ClickUtils() {
        // 工具类默认构造函数设置为私有
    }

    /**
     * 从上一次单击事件开始计算，只有大于 distance 时才认为是有效单击
     */
    private static long distance = 500;

    /**
     * 上一次单击事件
     */
    private static long lastClickTime = 0;

    /**
     * 是有效单击
     */
    public static boolean isNotFastClick() {
        return isNotFastClick(distance);
    }

    /**
     * 是有效单击
     *
     * @param distance 单位毫秒
     */
    public static boolean isNotFastClick(long distance) {
        long currentTime = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClickTime, so the window counts from the last accepted
        // click. Example: after a click accepted at 1000 ms, a click at 1400 is rejected and one
        // at 1600 (600 > 500) is accepted. isFastClick also records accepted clicks, so running
        // both checks on one click rejects the second check.
        if ((currentTime - lastClickTime) > distance) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 是无效单击
     */
    public static boolean isFastClick() {
        return !isNotFastClick(distance);
    }

    /**
     * 是无效单击
     *
     * @param distance 单位毫秒
     */
    public static boolean isFastClick(int distance) {
        return !isNotFastClick(distance);
    }

}
