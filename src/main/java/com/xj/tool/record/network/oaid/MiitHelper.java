package com.xj.tool.record.network.oaid;

import android.content.Context;

import com.xj.tool.record.ui.util.DeviceIdUtil;

/**
 * Gets the device's advertising id. No OAID SDK is bundled, so the id is the one DeviceIdUtil
 * builds (saved device id, else Android id or IMEI hash).
 */
public class MiitHelper {

    /** Receives the id once it is known. */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }

    private final AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.mAppIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        mAppIdsUpdater.OnIdsAvalid(DeviceIdUtil.getImei(context));
    }
}
