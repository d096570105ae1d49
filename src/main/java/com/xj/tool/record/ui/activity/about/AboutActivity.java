/*
 * Shows the about screen. initData makes this activity the view model's command target and binds
 * the model to the layout. The model's click dispatch then calls callBack, personRule or
 * ruleOther. Each of the two policy actions first checks connectivity and, when offline, shows a
 * single toast and stops. Otherwise it opens the matching NetworkConfig page in H5Activity under a
 * fixed title.
 */
package com.xj.tool.record.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.databinding.ActivityAboutBinding;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.webview.activity.H5Activity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutActivityModel> implements AboutActivityCommands {


    public static void start(Context ct) {
        ct.startActivity(new Intent(ct, AboutActivity.class));
    }


    @Override
    public void initData() {
        getViewModel().setAboutActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // The version label is fixed text set here; it is not read from package information.
        binding().tvAppVersion.setText("1.2.3");
    }

    @Override
    public void callBack() {
        finish();
    }

    @Override
    public void personRule() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "用户协议", NetworkConfig.USER_PROTOCOL());
    }

    @Override
    public void ruleOther() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "隐私政策", NetworkConfig.PRIVACY_POLICY());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
