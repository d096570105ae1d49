// Stand-in for the Umeng analytics SDK's UMConfigure (not served): takes the settings the app
// gives it; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Before the user has agreed to the privacy policy. */
    public static void preInit(Context context, String key, String channelName) {
    }

    /** Full start once the user agreed. */
    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
    }
}
