/*
 * Launch screen that decides how the app starts: on a first start it shows the policy dialog and
 * waits for agreement, otherwise it continues at once. Continuing sends a data report, then opens
 * MainActivity directly when NetStatusUtil.isNetworkAvailable2 returns 1; for any other value it
 * first sends a token login for a logged-in user or a no-data login otherwise. The main screen
 * opens whether that login succeeds or fails, and every path that opens it also finishes this
 * activity.
 */
package com.xj.tool.record.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;

import com.umeng.commonsdk.UMConfigure;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivityWebBinding;
import com.xj.tool.record.network.common.ChannelUtils;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.smslogin.NodataLoginReq;
import com.xj.tool.record.network.req.smslogin.TokenLoginReq;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.dialog.PolicyView;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.webview.activity.H5Activity;

public class WelcomeActivity extends BaseActivity<ActivityWebBinding, BaseViewModel>
        implements PolicyView.PolicyListener, TokenLoginReq.TokenLoginReqCallback,
        NodataLoginReq.NodataLoginReqCallback, PermissionGrantCallback {

    private TokenLoginReq tokenLoginReq;
    private NodataLoginReq nodataLoginReq;
    private String tag = "WelcomeActivity";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance closes at once and
        // the startup flow is skipped.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        boolean firstStart = ProfileApp.getInstance().isFirstStart();
        if(firstStart){
            showPolicyPrivacyAndUserProtocolDialog();
        }else{
            onPermissionResult();
        }
    }

    private void showPolicyPrivacyAndUserProtocolDialog() {
        PolicyView.with(this)
                .setPrivacyListener(this)
                .show();
    }

    @Override
    public void onPrivacyPolicyClick() {
        // Both policy links need the network, so a tap while offline only shows a toast and the
        // dialog stays open.
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "隐私政策", NetworkConfig.PRIVACY_POLICY());
    }

    @Override
    public void onUserAgreementClick() {
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "用户协议", NetworkConfig.USER_PROTOCOL());
    }

    @Override
    public void onAgreed() {
        // Agreeing continues startup and then initializes UMConfigure with this build's channel.
        onPermissionResult();
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * Permissions checked by PermissionUtil in onPermissionGrant.
     */
    private String[] arrayPower = {
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Continues startup after agreement or on a repeat start. It sends a loginAgreement report
     * first, then picks the route from isNetworkAvailable2, where only the value 1 skips login.
     */
    private void onPermissionResult() {
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("loginAgreement", "", "");
        if(NetStatusUtil.isNetworkAvailable2() == 1){
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            finish();
        }else{
            if(!ProfileApp.getInstance().isLogin()){
                // Each request object is created once and reused if this path runs again.
                if(nodataLoginReq == null){
                    nodataLoginReq = new NodataLoginReq();
                }
                nodataLoginReq.postRequest(this);
            }else{
                runHandle();
            }

        }
    }

    private void runHandle() {
        if(tokenLoginReq == null){
            tokenLoginReq = new TokenLoginReq();
        }
        tokenLoginReq.postRequest(this, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so pressing back cannot leave the launch screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionGrant(boolean isGranted) {
        // Granted continues startup and initializes UMConfigure; denied saves a flag through
        // UserManage and still continues, but without that initialization.
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (reqId, isGranted1, neverAskAgain) -> {
            if (isGranted1){
                onPermissionResult();
                UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this),
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }else {
                UserManage.getIns().saveReadPhone("yes");
                onPermissionResult();
            }
        }, arrayPower);
    }

    @Override
    public void onTokenReqComplete(UserLoginResult userLoginResult) {
        // Tells other screens that user data changed before the main screen opens.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    @Override
    public void onTokenReqFail(String errorMsg) {
        // A failed token login still opens the main screen, with the same flags and animation as
        // success but without the broadcast.
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    @Override
    public void onNodataComplete(UserLoginResult bean) {
        // The no-data login opens the main screen through MainActivity.start after both success
        // and failure.
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onNodataReqFail(String errorMsg) {
        MainActivity.start(this);
        finish();
    }
}
