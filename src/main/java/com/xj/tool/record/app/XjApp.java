/*
 * Sets up app services once, but only in the main process: onCreate looks up the running process
 * name by pid and calls mainThreadInit only when it equals the package name. Device ID lookup is
 * asynchronous, and its callback stores the OAID through UserManage.
 */
package com.xj.tool.record.app;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.common.ChannelUtils;
import com.xj.tool.record.network.oaid.MiitHelper;
import com.xj.tool.record.network.tool.ListUtils;
import com.xj.tool.record.tool.AppBroadcastReceiver;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.scan.util.ScanUtil;
import com.xj.tool.record.ui.util.PayBlock;
import com.xj.tool.record.ui.util.WxpayUtil;

import java.util.List;

public class XjApp extends MultiDexApplication {
    private AppBroadcastReceiver mAppBroadcastReceiver = null;
    /**
     * Callback handed to MiitHelper; exceptions from saving the OAID are caught and printed so
     * they don't escape to the caller of OnIdsAvalid.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String oaid) {
            try {
                UserManage.ins().saveOaid(oaid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the same app get no SDK or database setup, and when the name can't be
        // found (null) setup is skipped as well.
        if ("com.xj.tool.record".equals(getCurrentProcessName(this))) {
            mainThreadInit();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Matches this process's pid against the running-process list; returns null when the
     * ActivityManager or the list is unavailable or no entry has the pid.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> lst = manager.getRunningAppProcesses();
        if (ListUtils.isEmpty(lst)) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : lst) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    private void mainThreadInit() {
        AppContext.INSTANCE.init(this);
        // The null check makes sure the broadcast receiver is created and registered at most once;
        // onTerminate unregisters it.
        if (this.mAppBroadcastReceiver == null) {
            this.mAppBroadcastReceiver = new AppBroadcastReceiver(this);
            this.mAppBroadcastReceiver.registerBroadcastReceiver();
        }
        DbManager.init(this);
        initOaid();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this));
        Utils.init(this);
        FileUtils.createRootDir(this);
        // ProfileApp must be initialised before any of its getters or setters run, so it is done
        // here at startup.
        ProfileApp.getInstance().init(this);
        PayBlock.getInstance().initWechatPay("YOUR_WECHAT_APP_ID");
        WxpayUtil.init(this);
        ScanUtil.initFilePath(this);
        // Share-platform keys for WeChat and QQ; both use the same FileProvider authority for
        // handing files to those apps.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.xj.tool.record.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.xj.tool.record.fileprovider");
    }

    private void initOaid() {
        new MiitHelper(this.appIdsUpdater).getDeviceIds(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        this.mAppBroadcastReceiver.unregisterBroadcastReceiver();
    }
}
