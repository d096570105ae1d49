package com.xj.tool.record.ui.share;

import com.xj.tool.record.network.tool.NetworkTool;

public class NetStatusUtil {
    private NetStatusUtil() {
    }

    /**
     * Whether the active network is available, through the application context.
     */
    public static boolean isNetworkAvailable() {
        return NetworkTool.isNetworkAvailable();
    }

    /**
     * The network state as a code: 1 when there is no usable network, 0 when there is one.
     */
    public static int isNetworkAvailable2() {
        // The sense is inverted from the boolean: 0 means connected and 1 means not.
        return isNetworkAvailable() ? 0 : 1;
    }
}
