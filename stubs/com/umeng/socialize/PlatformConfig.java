// Stand-in for the Umeng share SDK's PlatformConfig (not served): records each platform's keys
// and FileProvider authority.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String> settings = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        settings.put("weixin.appId", appId);
        settings.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        settings.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        settings.put("qq.appId", appId);
        settings.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        settings.put("qq.fileProvider", authority);
    }

    /** A recorded setting, e.g. "weixin.appId"; null when it was never set. */
    public static String get(String name) {
        return settings.get(name);
    }
}
