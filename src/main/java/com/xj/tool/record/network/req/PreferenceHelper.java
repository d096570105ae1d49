/*
 * Holds the key names for one named SharedPreferences file and returns the SPUtils instance bound
 * to that file. Callers pair ins() with one of the key constants to read or write a value.
 */
package com.xj.tool.record.network.req;

import com.blankj.utilcode.util.SPUtils;

public class PreferenceHelper {

    /**
     * Every call to ins() opens this same file name, so all the keys share one store.
     */
    final static String SHARE_NAME = "girls_tribe_share_preference";

    public static final String KEY_USER_TOKEN = "key_user_token";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_NO_NET_MARK = "key_no_net_mark";
    public static final String KEY_USER_PHONE = "key_user_phone";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_OAID = "key_user_oaid";

    public static final String KEY_USER_READ_PHONE = "key_user_read_phone";
    public static final String KEY_USER_READ_PHONE_TWO = "key_user_read_phone_two";
    public static final String KEY_END_TIME = "key_end_time";
    public static final String KEY_NO_TO_YES = "key_no_to_yes";




    public static SPUtils ins() {
        return SPUtils.getInstance(SHARE_NAME);
    }
}
