// Stand-in for the Umeng analytics SDK's UMConfigure (not served): records the settings the app
// gives it; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    /** Keeps the key and channel before the user has agreed to the privacy policy. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /** Full start once the user agreed; from here on {@link #isInit()} is true. */
    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        preInit(context, key, channelName);
        deviceType = type;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
