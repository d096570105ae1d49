package com.xj.tool.record.tool;

/**
 * Kind of the active network, as NetStateChangeReceiver reports it.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN,
    /**
     * No connected network; observers get onNetDisconnected for it.
     */
    NETWORK_NO
}
