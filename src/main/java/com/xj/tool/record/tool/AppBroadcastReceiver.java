/*
 * Tracks whether a wired or Bluetooth headset is connected by listening to system broadcasts and
 * writing the result into the shared Profile flags. The owner calls registerBroadcastReceiver to
 * start listening on its Context, and unregisterBroadcastReceiver to stop. Headset plug, Bluetooth
 * headset connection, SCO audio updates and audio-becoming-noisy events update the flags. Time,
 * timezone, connectivity and close-system-dialog actions are also subscribed to.
 */
package com.xj.tool.record.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xj.tool.record.data.sp.Profile;

public class AppBroadcastReceiver {

    private String tag = AppBroadcastReceiver.class.getSimpleName();

    private Context mContext;
    /**
     * Set to true by registerBroadcastReceiver before it registers, so repeated calls register the
     * receiver only once.
     */
    private boolean mRegisterReceiver = false;

    public AppBroadcastReceiver(Context context) {
        this.mContext = context;
    }

    public void registerBroadcastReceiver() {
        if (!mRegisterReceiver) {
            mRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

            filter.addAction(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Without a Handler argument, onReceive runs on the main thread of the supplied
            // Context's process.
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; that and any other exception are swallowed.
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception ex) {
            }
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    // The "state" extra is 0 for unplugged and 1 for plugged; any other value, or
                    // a missing extra, leaves the headset flag unchanged.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        // 没接
                        Profile.get(context).setHeadSetConnect(false);
                    } else if (state == 1) {
                        // 接上
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
            } else if (android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null) {
                    // The state is read back from the adapter's HEADSET profile rather than from
                    // the intent extras. A connecting device already counts as connected and also
                    // sets the wired-headset flag. Other states, such as disconnecting, leave both
                    // flags as they are.
                    int state = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    if (state == BluetoothHeadset.STATE_DISCONNECTED) {// 蓝牙未连接
                        Profile.get(context).setBlueToothConnect(false);
                    } else if (BluetoothProfile.STATE_CONNECTED == state || BluetoothProfile.STATE_CONNECTING == state) {
                        Profile.get(context).setBlueToothConnect(true);
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null) {
                    // Any SCO audio update re-queries the same profile state and applies the same
                    // rules as the connection-state branch above.
                    int state = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    if (state == BluetoothHeadset.STATE_DISCONNECTED) {// 蓝牙未连接
                        Profile.get(context).setBlueToothConnect(false);
                    } else if (BluetoothProfile.STATE_CONNECTED == state || BluetoothProfile.STATE_CONNECTING == state) {
                        Profile.get(context).setBlueToothConnect(true);
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // AUDIO_BECOMING_NOISY is sent when audio output is about to fall back to the
                // speaker, so both headset flags are cleared together.
                Profile.get(context).setBlueToothConnect(false);
                Profile.get(context).setHeadSetConnect(false);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity == null) {
                    return;
                } else {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    // A network counts as usable here if it is connected or merely available.
                    if (info != null && (info.isConnected() || info.isAvailable())) {//网络可用
                    } else {
                    }
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {

            }
        }
    };

}
