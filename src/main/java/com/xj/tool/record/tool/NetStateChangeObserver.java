package com.xj.tool.record.tool;

/**
 * Told by NetStateChangeReceiver when the network goes away or comes back.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    /**
     * Never called with NETWORK_NO; a lost network calls onNetDisconnected instead.
     */
    void onNetConnected(NetworkType networkType);
}
