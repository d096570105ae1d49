/*
 * Keeps login, VIP and first-start flags in a private SharedPreferences file named "profile",
 * behind one lazily created instance. init(Context) must run before the other methods: the setters
 * and the isVip and isFirstStart reads all use sp, which is null until then.
 */
package com.xj.tool.record.app;

import android.content.Context;
import android.content.SharedPreferences;

public class ProfileApp {
    private static final String KEY_IS_FIRST_START = "is_first_start";
    private static final String KEY_IS_LOGIN = "key_is_login";
    private static final String KEY_IS_VIP = "key_is_vip";
    private static final String PROFILE = "profile";
    private SharedPreferences sp;
    private String tag = "ProfileApp";
    private Integer mEnLoginStatus = 1;
    private Integer mEnVipStatus = 0;

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        private static ProfileApp instance = new ProfileApp();

        private SingletonHolder() {
        }
    }

    private ProfileApp() {
    }

    public static ProfileApp getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        this.sp = context.getSharedPreferences(PROFILE, 0);
        // Loads the saved login flag into the cached field; 0 is used when the key was never
        // written, so a fresh install starts logged out.
        this.mEnLoginStatus = Integer.valueOf(this.sp.getInt(KEY_IS_LOGIN, 0));
    }

    public SharedPreferences getSp() {
        return this.sp;
    }

    public void setEnLoginStatus(int status) {
        this.mEnLoginStatus = Integer.valueOf(status);
        this.sp.edit().putInt(KEY_IS_LOGIN, status).apply();
    }

    /**
     * Reads only the cached field, which init and setEnLoginStatus keep in step with the stored
     * value; 1 means logged in.
     */
    public boolean isLogin() {
        return this.mEnLoginStatus.intValue() == 1;
    }

    public void setIsVip(int status) {
        this.mEnVipStatus = Integer.valueOf(status);
        this.sp.edit().putInt(KEY_IS_VIP, status).apply();
    }

    public boolean isVip() {
        // Unlike isLogin, this reads the stored value on each call, so a value written by setIsVip
        // is seen at once.
        return this.sp.getInt(KEY_IS_VIP, 0) == 1;
    }

    public void setFirstStart(boolean status) {
        this.sp.edit().putBoolean(KEY_IS_FIRST_START, status).apply();
    }

    public boolean isFirstStart() {
        // Defaults to true, so every call reports a first start until setFirstStart(false) has
        // been saved.
        return this.sp.getBoolean(KEY_IS_FIRST_START, true);
    }
}
