/*
 * Phone and SMS-code login screen. initData sets this activity as the view model's command target,
 * shows or hides one-key login after an environment check, reports that the page opened, and may
 * ask for the phone-state permission. getSmsCode validates the number, starts the resend countdown
 * on the code button and sends the request. okLoginBtn requires the agreement box, a valid number
 * and a valid code before posting the login. Results return through the request callbacks, and
 * success broadcasts several refresh messages to the rest of the app, shows a toast and finishes.
 */
package com.xj.tool.record.ui.activity.login;

import android.Manifest;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivitySmsLoginBinding;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.manager.LoginManager;
import com.xj.tool.record.network.req.alilogin.util.LoginTimeCounter;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.network.req.smslogin.GetSmsCodeReq;
import com.xj.tool.record.network.req.smslogin.SmsLoginReq;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.util.ClickUtils;
import com.xj.tool.record.ui.util.LoginCheckerUtil;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.PermissionOperateManager;
import com.xj.tool.record.webview.activity.H5Activity;

/**
 *@Description  sms login activity
 */
public class SmsLoginActivity extends BaseActivity<ActivitySmsLoginBinding, SmsLoginActivityModel> implements
        SmsLoginActivityCommands , LoginTimeCounter.LoginTimeCounterCallback, GetSmsCodeReq.SmsCodeReqCallback ,SmsLoginReq.SmsLoginReqCallback , PermissionGrantCallback{

    /**
     * Used only for the one-key login availability check in initData.
     */
    private LoginManager mLoginManager = null;
    /**
     * Drives the countdown on the get-code button, and onStartTimer recreates it if it is null.
     */
    private LoginTimeCounter loginTimeCounter = new LoginTimeCounter();
    private GetSmsCodeReq getSmsCodeReq;
    private SmsLoginReq userLoginReq;
    /**
     * Refreshed from the edit text on every isPhoneNumAvailable call, which the request methods
     * rely on.
     */
    private String strPhoneNum;
    /**
     * Refreshed by isSmsCodeAvailable, so okLoginBtn sends exactly the code it just checked.
     */
    private String strSmsVerCode;

    @Override
    public void initData() {
        getViewModel().setSmsLoginActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().cbProtocol.setOnClickListener(this);
        mLoginManager = new LoginManager(this);
        initEditView();
        mLoginManager.checkEnvAvailable(EnAliAuthType.OneKeyLogin, (type, isAuth) -> {
            if (isAuth) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding().btnOneKeyLogin.setVisibility(View.VISIBLE);
            }else {
                binding().btnOneKeyLogin.setVisibility(View.INVISIBLE);
            }
        });


        new DataReportReq().postRequest("openLoginPage","","");
        // Once a refusal has been recorded, the permission is never asked for again.
        if ("yes".equals(UserManage.getIns().getReadPhoneTwo())){
            return;
        }
        // The request is made only while the read-phone flag is "yes", and a grant sets it to
        // "no".
        if ("yes".equals(UserManage.getIns().getReadPhone())){

            PermissionOperateManager.getInstance().requestPermission(getActivity(), this, arrayPower);
        }
    }

    private void initEditView() {
        initEditPhoneNum();
        initEditSmsVerCode();
        binding().editPhoneNum.setText("");
        binding().editSmsVerCode.setText("");
    }

    private void initEditPhoneNum() {
        binding().editPhoneNum.addTextChangedListener(new EditPhoneNumTextWatcher());
    }

    private class EditPhoneNumTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isPhoneNumAvailable()) {
                loginTimeCounter.isCounting();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class EditSmsVerCodeTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The login button is enabled only while the code passes the check.
            if (isSmsCodeAvailable()) {
                binding().btnLogin.setEnabled(true);
            } else {
                binding().btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public String[] arrayPower = {Manifest.permission.READ_PHONE_STATE};
    @Override
    public void onPermissionGrant(boolean isGranted) {
        AppCompatActivity context = getActivity();
        if(ActivityUtil.isActivityRunning(context)) {
            // Reads back the actual grant state instead of relying on isGranted.
            PermissionUtil.getNecessaryPermissionsGrantResult(context, (requestCode, isAllGranted, showTipIfRefuse) -> {
                if (isAllGranted) {
                    // A grant clears the ask flag, and a refusal sets the second flag that stops
                    // later requests in initData.
                    UserManage.getIns().saveReadPhone("no");
                } else {
                    UserManage.getIns().saveReadPhoneTwo("yes");
                }
            }, arrayPower);
        }
    }

    private void initEditSmsVerCode() {
        binding().editSmsVerCode.addTextChangedListener(new EditSmsVerCodeTextWatcher());
    }

    private boolean isSmsCodeAvailable() {
        strSmsVerCode = binding().editSmsVerCode.getText().toString();
        return LoginCheckerUtil.isSmsCodeAvailableCheck(strSmsVerCode);
    }

    public void closeLoginActivity() {
        // Stops the countdown before finishing so it no longer updates the button.
        if (loginTimeCounter!=null){
            loginTimeCounter.onStopTimer();
        }
        finish();
        new DataReportReq().postRequest("closeLoginPage","","");

    }

    @Override
    public void getSmsCode() {
        // The event is reported before the fast-click guard, so rapid taps are each reported.
        new DataReportReq().postRequest("getLoginCode","","");


        // Taps within 1000 ms of the previous one are dropped.
        if (ClickUtils.isFastClick(1000)) {
            return;
        }
        if (!isPhoneNumAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }
        if (getSmsCodeReq == null) {
            getSmsCodeReq = new GetSmsCodeReq();
        }
        // The countdown starts before the request is sent, so the button counts down even if
        // sending fails.
        onStartTimer();
        getSmsCodeReq.postRequest(strPhoneNum, this);
    }

    private void onStartTimer() {
        if (loginTimeCounter == null) loginTimeCounter = new LoginTimeCounter();
        loginTimeCounter.onStartTimer(this, binding().btnGetSmsCode, this);
    }

    @Override
    public void okLoginBtn() {
        new DataReportReq().postRequest("loginButton","","");
        if (ClickUtils.isFastClick(1000)) {
            return;
        }
        // The agreement box uses the selected state, which checkXieyi toggles, not a checked
        // state.
        if (!binding().cbProtocol.isSelected()) {
            ToastUtils.showSingleToast(this, R.string.please_agree_service);
            return;
        }
        if (!isPhoneNumAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }
        if (!isSmsCodeAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_sms_code_check_fail);
            return;
        }
        if (userLoginReq == null) {
            userLoginReq = new SmsLoginReq();
        }
        // Sends strPhoneNum and strSmsVerCode as captured by the two checks just above.
        userLoginReq.postRequest(this,strPhoneNum, strSmsVerCode, this);

    }

    @Override
    public void okFastLogin() {
        // Only broadcasts a message, so one-key login itself is handled by whatever receives it.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_INTENT_FASTLOGIN");
    }

    @Override
    public void checkRuleOne() {
        // The agreement pages are loaded from the network, so they are not opened while offline.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "用户协议", NetworkConfig.USER_PROTOCOL());
    }

    @Override
    public void checkRuleTwo() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(this, "隐私政策", NetworkConfig.PRIVACY_POLICY());
    }

    @Override
    public void checkXieyi() {
        binding().cbProtocol.setSelected(!binding().cbProtocol.isSelected());
    }

    @Override
    public boolean isPhoneNumAvailable() {
        strPhoneNum = binding().editPhoneNum.getText().toString();
        return LoginCheckerUtil.isPhoneNumAvailable(strPhoneNum);
    }



    @Override
    public void onBackPressed() {
        // super is not called, so the back key hides progress and stops the countdown but does not
        // close the screen, which closeLoginActivity does.
        hideProgress();
        if(loginTimeCounter != null){
            loginTimeCounter.onStopTimer();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * The result only picks the toast, and the countdown keeps running either way.
     */
    public void onSmsCodeReqComplete(DefaultResultBean defaultResultBean){
        ToastUtils.showSingleToast(this, R.string.sms_send_success);
    }

    public void onSmsCodeReqFail(String errorInfo){
        ToastUtils.showSingleToast(this, R.string.sms_send_fail);
    }

    public void onSmsLoginReqComplete(UserLoginResult userLoginResult) {
        hideProgress();
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        // Each message asks another part of the app to reload data that depends on the logged-in
        // user.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_HUIYUAN_DATA");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
        ToastUtils.showSingleToast(this, R.string.login_success);
        finish();
    }

    public void onSmsLoginReqFail(String errorInfo){
        hideProgress();
        ToastUtils.showSingleToast(this, R.string.sms_login_fail);
    }
}
