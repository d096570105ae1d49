/*
 * Helpers that tell whether an activity is gone, and that restart an activity in place without
 * transition animations.
 */
package com.xj.tool.record.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public class ActivityUtil {

    private ActivityUtil() {
        // 工具类默认构造函数设置为私有
    }

    public static boolean isActivityRunning(Activity activity) {
        return !isActivityFinishing(activity);
    }

    public static boolean isActivityFinishing(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing alone. A
        // null activity counts as finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            return true;
        } else {
            return activity.isFinishing();
        }
    }

    public static void reloadActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Reuses the activity's own intent, so the restarted copy gets the same action and extras;
        // the flag is added to that same object.
        Intent intent = activity.getIntent();
        //禁用Activity的切换动画
        activity.overridePendingTransition(0, 0);
        //重新启动时不使用切换动画
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        //禁用Activity的切换动画
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }

}
