/*
 * One shared receiver instance serves every registration: registerReceiver hooks it to
 * connectivity broadcasts for a Context, onReceive maps the active network to a NetworkType, and
 * each observer gets either onNetDisconnected or onNetConnected with that type. The observer list
 * hangs off the static instance rather than any Context, so observers keep getting callbacks until
 * unRegisterObserver removes them.
 */
package com.xj.tool.record.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells the registered observers when the network drops or
 * returns. The receiver (per Context) and the observers are registered separately.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        // Android throws IllegalArgumentException if the receiver is not registered with this
        // Context.
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and already-present observers are ignored, so each one is notified once per
        // broadcast.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        // Iterates a copy, so an observer can unregister itself inside its callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, counts as
        // no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            default:
                // Other transports, such as Ethernet or Bluetooth, map to NETWORK_UNKNOWN.
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
