/*
 * Opens the VIP purchase screen or the SMS login screen from an Activity. The purchase path has a
 * checked entry, which shows a network-error toast and stops when offline, and an unchecked entry.
 * Both entries end in gotoPayLocalActivity, which opens the screen only while the Activity is
 * running.
 */
package com.xj.tool.record.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;

public class GotoActivityUtil {
    private static final String TAG = "GotoActivityUtil";
    public static final String KEY_DATA = "data";

    private GotoActivityUtil() {

    }

    /**
     * Same as the checked path with isFromGuide set to false.
     */
    public static void gotoBuyActivity(Activity context) {
        gotoBuyActivity(context, false);
    }

    /**
     * 不检查网络直接跳转到VIP支付界面
     * @param context
     * @param isFromGuide
     */
    public static void gotoBuyActivityUncheck(Activity context, boolean isFromGuide) {
        if(context == null){
            return;
        }

        gotoPayLocalActivity(context, isFromGuide);
    }

    /**
     * 跳转到VIP支付界面
     * @param context
     * @param isFromGuide
     */
    public static void gotoBuyActivity(Activity context, boolean isFromGuide) {
        if(context == null){
            return;
        }

        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(context, context.getString(R.string.network_error));
            return;
        }

        gotoPayLocalActivity(context, isFromGuide);
    }

    private static void gotoPayLocalActivity(Activity context, boolean isFromGuide) {
        if(context == null){
            return;
        }

        // Skips the launch when ActivityUtil.isActivityRunning returns false.
        if(!ActivityUtil.isActivityRunning(context)){
            return;
        }

        Intent intent = new Intent(context, TakeVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only a null check guards this launch; it does not check the network or the Activity state.
     */
    public static void gotoFastLoginActivity(Activity context) {
        if(context == null){
            return;
        }

        Intent intent = new Intent(context, SmsLoginActivity.class);
        context.startActivity(intent);
    }
}
