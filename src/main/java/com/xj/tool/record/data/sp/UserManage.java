/*
 * Keeps the signed-in user in memory and stores the user token, id, phone numbers and other
 * per-user strings through PreferenceHelper under fixed keys. loadUserInfo fills loginUser from
 * the JSON saved under "key_user_info". logout resets login and VIP status, then clears coupons,
 * the in-memory user, the token and the phone, and opens MainActivity.
 */
package com.xj.tool.record.data.sp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.enums.EnLoginStatus;
import com.xj.tool.record.network.req.PreferenceHelper;
import com.xj.tool.record.network.req.data.UserinfoBean;
import com.xj.tool.record.ui.activity.main.MainActivity;

public class UserManage {

    private final String TAG = getClass().getSimpleName();

    /**
     * Taken from the holder class, so getIns and ins return the same object; the null check in
     * getIns does not create a second one once the holder has loaded.
     */
    private static UserManage _instance = InstanceHolder.instance;
    /**
     * Public, and replaced rather than modified by loadUserInfo and logout, so code holding the
     * old reference keeps the earlier user.
     */
    public  UserinfoBean loginUser;

    private UserManage() {
        // Starts as an empty UserinfoBean rather than null.
        loginUser = new UserinfoBean();
    }

    public static UserManage getIns() {
        synchronized (UserManage.class) {
            if (_instance == null) {
                _instance = new UserManage();
            }
        }
        return _instance;
    }

    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, when the holder class is
     * first touched.
     */
    private static class InstanceHolder {
        private static UserManage instance = new UserManage();
    }

    public static UserManage ins() {
        return InstanceHolder.instance;
    }

    public void loadUserInfo(final LoadCallBack callBack) {
        try {
            String userInfo = PreferenceHelper.ins().getString("key_user_info", "");
            // An empty or missing value leaves loginUser as it was; a parse error is caught and
            // printed, and because fromJson throws before the assignment, loginUser is also left
            // unchanged.
            if (!TextUtils.isEmpty(userInfo)) {
                loginUser = new Gson().fromJson(userInfo, UserinfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The callback runs in finally, so it fires once whether loading succeeded, found
            // nothing or threw.
            if (callBack != null) {
                callBack.onComplete();
            }
        }
    }

    public interface LoadCallBack {
        void onComplete();
    }

    public void logout(Context context) {
        // Status flags are reset first, then stored data, then the screen switch, so MainActivity
        // starts with the logged-out state already in place.
        ProfileApp.getInstance().setEnLoginStatus(EnLoginStatus.LOGOUT);
        ProfileApp.getInstance().setIsVip(0);
        //清空优惠券
        Profile.get(context).putCouponsData("");
        //清除数据
        this.loginUser = new UserinfoBean();
        ins().saveToken("");
        ins().savePhone("");
        MainActivity.start(context);
    }

    public void saveToken(String token) {
        PreferenceHelper.ins().put("key_user_token", token, true);
    }

    public String getToken() {
        return PreferenceHelper.ins().getString("key_user_token", "");
    }

    public void saveUserId(String userId) {
        PreferenceHelper.ins().put("key_user_id", userId, true);
    }

    public String getUserId() {
        return PreferenceHelper.ins().getString("key_user_id", "");
    }

    public void savePhone(String phone) {
        PreferenceHelper.ins().put("key_user_phone", phone, true);
    }

    public String getPhone() {
        return PreferenceHelper.ins().getString("key_user_phone", "");
    }

    public void saveReadPhone(String phone) {
        PreferenceHelper.ins().put("key_user_read_phone", phone, true);
    }

    public String getReadPhone() {
        return PreferenceHelper.ins().getString("key_user_read_phone", "");
    }

    public void saveReadPhoneTwo(String readphone) {
        PreferenceHelper.ins().put("key_user_read_phone_two", readphone, true);
    }

    public String getReadPhoneTwo() {
        return PreferenceHelper.ins().getString("key_user_read_phone_two", "");
    }


    public void saveOaid(String Oaid) {
        PreferenceHelper.ins().put("key_user_oaid", Oaid, true);
    }

    public String getOaid() {
        return PreferenceHelper.ins().getString("key_user_oaid", "");
    }

    public void putEndTime(long timeStamp) {
        // Unlike the string setters, this put call passes no third argument.
        PreferenceHelper.ins().put("key_end_time", timeStamp);
    }

    public long getEndTime() {
        return PreferenceHelper.ins().getLong("key_end_time", 0);
    }

    public void saveNoNetMark(String noNetMark) {
        PreferenceHelper.ins().put("key_no_net_mark", noNetMark, true);
    }

    public String getNoNetMark() {
        return PreferenceHelper.ins().getString("key_no_net_mark", "");
    }

    public void saveNoToYes(String noToYes) {
        PreferenceHelper.ins().put("key_no_to_yes", noToYes, true);
    }

    public String getNoToYes() {
        return PreferenceHelper.ins().getString("key_no_to_yes", "");
    }

}
