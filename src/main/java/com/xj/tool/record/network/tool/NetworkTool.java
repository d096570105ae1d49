/*
 * Answers static queries about the device's active network through ConnectivityManager's
 * NetworkInfo: whether any network is usable, whether a Wi-Fi link is connected, and whether
 * mobile data is on LTE. Each method looks only at the active network, and each returns false when
 * there is no active network. The private constructor keeps the class from being instantiated.
 */
package com.xj.tool.record.network.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xj.tool.record.app.AppContext;

public class NetworkTool {
    private NetworkTool() {
    }

    public static boolean isNetworkAvailable() {
        // Uses the context held by the AppContext singleton, so it can be called without a Context
        // at hand.
        return isNetworkAvailable(AppContext.INSTANCE.getContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else {
                // isAvailable tells whether connectivity is possible, which is not the same as the
                // isConnected test used by the Wi-Fi check.
                return info.isAvailable();
            }
        }
    }

    public static boolean isWifiAvailable(Context context) {
        boolean result = false;
        // Needs a non-null context: it is dereferenced at once, with no early return like the
        // other two methods have.
        Context appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a connected Wi-Fi network yields true; mobile and every other type fall through
        // with false.
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                // 网络连接类型是WIFI
                case ConnectivityManager.TYPE_WIFI:
                    result = true;
                    break;
                // 网络连接类型是移动网络
                case ConnectivityManager.TYPE_MOBILE:
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public static boolean is4GAvailable(Context context) {
        if (context == null) return false;

        Context appContext = context.getApplicationContext();
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a mobile active network reaches TelephonyManager; its connected state is not
        // checked here.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager mTelephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = mTelephonyManager.getNetworkType();
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:// 联通2g
                case TelephonyManager.NETWORK_TYPE_CDMA://电信2g
                case TelephonyManager.NETWORK_TYPE_EDGE://移动2g
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    result = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A://电信3g
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA
                        :
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    result = false;
                    break;
                // LTE is the only type that yields true; the listed 2G and 3G types and any
                // unlisted type leave result false.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
