package com.xj.tool.record.network.common;

import com.xj.tool.record.BuildConfig;
import com.xj.tool.record.app.AppContext;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.ui.util.Md5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters every request carries (channel, app version, OS type, device id) and the
 * signature string built from them.
 */
public class CommonHttpRequestParams {

    private CommonHttpRequestParams() {
    }

    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", ChannelUtils.getChannel(AppContext.INSTANCE.getContext()));
        params.put("versionName", BuildConfig.VERSION_NAME);
        params.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        // 2 is Android, as in checkVersion's osType.
        params.put("osType", "2");
        params.put("deviceId", UserManage.ins().getOaid());
        return params;
    }

    /**
     * Sorts the entries by value (then key), joins them as key=value with '&' and returns the MD5
     * of the result, e.g. {b=1, a=2} signs "b=1&a=2".
     */
    public static String sortMapByValues(Map<String, String> params) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        entries.sort((o1, o2) -> {
            int byValue = o1.getValue().compareTo(o2.getValue());
            return byValue != 0 ? byValue : o1.getKey().compareTo(o2.getKey());
        });
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Md5Util.md5(joined.toString());
    }
}
