package com.xj.tool.record.network.common;

import android.content.Context;

import com.xj.tool.record.BuildConfig;

/**
 * The distribution channel of this build, which is its product flavor.
 */
public class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }
}
