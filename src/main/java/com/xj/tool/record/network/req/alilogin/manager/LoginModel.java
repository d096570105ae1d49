/*
 * Drives one-key login. onClickOneKeyLoginBtn shows a waiting dialog, registers this object as the
 * UI, progress and auth callback on a LoginManager, and asks it to check the environment. That
 * result either opens the one-key authorization page or falls back to the fast-login screen. A
 * successful authorization hands its token to OneKeyLoginReq, whose result reports an event, shows
 * a toast and notifies the optional LoginModelCallback. The activity and handler fields are set
 * only in onClickOneKeyLoginBtn, so that call has to come before any callback that dismisses the
 * dialog or opens a screen.
 */
package com.xj.tool.record.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.xj.tool.record.R;
import com.xj.tool.record.network.req.alilogin.OneKeyLoginReq;
import com.xj.tool.record.network.req.alilogin.callback.AliAuthCallback;
import com.xj.tool.record.network.req.alilogin.callback.AliAuthProgressCallback;
import com.xj.tool.record.network.req.alilogin.callback.AliEnvCheckCallback;
import com.xj.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.share.GotoActivityUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.util.DialogUtil;
import com.xj.tool.record.ui.view.progressbar.ProgressDialogB;

/**
 * 特点：
 * 登录的逻辑实现
 */
public class LoginModel implements AliAuthCallback, OneKeyLoginReq.OneKeyLoginReqCallback,
        OneKeyUICallback, AliEnvCheckCallback, AliAuthProgressCallback {

    private String tag =LoginModel.class.getSimpleName() ;
    private LoginManager mLoginManager;

    private Activity activity;

    private ProgressDialogB mProgressDialog;
    private Handler handler;
    private OneKeyLoginReq oneKeyLoginReq ;

    /**
     * The activity given here goes only to LoginManager; the activity field stays unset until
     * onClickOneKeyLoginBtn runs.
     */
    public LoginModel(Activity activity) {
        mLoginManager= new LoginManager(activity);
    }

    public void onClickOneKeyLoginBtn(Activity activity, EnAliAuthType checkAliEnvType){
        this.activity = activity;

        // The dialog is shown before the environment check starts, and the result callbacks below
        // each call hideProgress to dismiss it.
        showProgressDialog(activity, R.string.tip_request_one_key_login_waiting);

        mLoginManager.setOneKeyUICallback(this);
        mLoginManager.setAliAuthProgressCallback(this);
        mLoginManager.setAliAuthCallback(this);

        // Bound to the main looper so dismissal runs on the UI thread whichever thread a callback
        // comes from; a new handler is made on each click.
        handler = new Handler(Looper.getMainLooper());
        // The three callbacks are registered just before the check so that its results and the
        // later auth steps reach this object.
        mLoginManager.checkEnvAvailable(checkAliEnvType, this);

    }


    /**
     * Reuses an existing dialog; hideProgressDialog nulls the field, so after a dismissal a new
     * dialog is built with the given context.
     */
    private void showProgressDialog(Context context, int content){
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialogB(context);
        }
        mProgressDialog.setProgressVisible(false);
        mProgressDialog.setContent(content);
        mProgressDialog.show();
    }

    /**
     * 隐藏進度框
     */
    public void hideProgress() {
        // Posted rather than called directly so the dialog is dismissed on the main thread.
        handler.post(this::hideProgressDialog);
    }


    @Override
    public void onAliEnvCheckResult(EnAliAuthType enAliAuthType, boolean checkResult) {
        hideProgress();

        // Nothing is opened from an activity that is no longer running; the dialog has already
        // been asked to close.
        if(! ActivityUtil.isActivityRunning(activity)){
            return;
        }

        // Only OneKeyLogin is acted on; for any other type this callback just dismisses the
        // dialog.
        if(enAliAuthType == EnAliAuthType.OneKeyLogin){ // 一键登录
            if(checkResult){    // 阿里环境正常，调用登录授权页面，进行登录
                mLoginManager.invokeOneKeyActivity(activity, enAliAuthType);
            }else{  // 环境异常，转向普通登录界面
                GotoActivityUtil.gotoFastLoginActivity(activity);
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCancelLogin() {
    }

    @Override
    public void onOneKeyLoginReqComplete(UserLoginResult bean) {
        // The success event is reported before any UI work, so it is sent even when the activity
        // is gone.
        new DataReportReq().postRequest("keyLoginSuccess", "", "");

        hideProgress();

        // An SMS login screen still in the back stack is closed once one-key login has succeeded.
        if(ActivityUtils.isActivityExistsInStack(SmsLoginActivity.class)) {
            ActivityUtils.finishActivity(SmsLoginActivity.class);
        }
        showSingleToast(R.string.login_success);
        onLoginModelSuccess();
    }

    @Override
    public void onOneKeyLoginReqFail(String msg)
    {
        new DataReportReq().postRequest("keyLoginFail", "", "");

        hideProgress();

        showSingleToast(R.string.login_fail);
        onLoginModelFail();
    }

    @Override
    public void onAliAuthClickSwitchBtn(EnAliAuthType enAliAuthType) {
        hideProgress();

        if(! ActivityUtil.isActivityRunning(activity)){
            return;
        }

        if(enAliAuthType == EnAliAuthType.OneKeyLogin){
            GotoActivityUtil.gotoFastLoginActivity(activity);
        }
    }

    @Override
    public void onAliAuthSuccess(EnAliAuthType enAliAuthType, TokenRet tokenRet) {
        hideProgress();

        // Only OneKeyLogin tokens are sent on; the request object is created on first success and
        // reused after that.
        if(enAliAuthType == EnAliAuthType.OneKeyLogin){
            if(oneKeyLoginReq == null){
                oneKeyLoginReq = new OneKeyLoginReq();
            }
            // Passing this object as callback routes the server's answer to
            // onOneKeyLoginReqComplete or onOneKeyLoginReqFail.
            oneKeyLoginReq.postRequest(activity,tokenRet.getToken(),this);
        }
    }

    @Override
    public void onAliAuthFail(EnAliAuthType enAliAuthType, int code) {
        hideProgress();


        // Code 600000 and codes 700000 through 700004 return here with no redirect; any other code
        // falls through to the fast-login screen when the type is OneKeyLogin.
        switch (code) {
            case 600000:
                return;
            case 700000:
            case 700001:
            case 700002:
            case 700003:
            case 700004:
                return;
        }

        // 只用一个if处理，其实就是fail的默认处理
        if(enAliAuthType == EnAliAuthType.OneKeyLogin){ // 一键登录出错，去登录界面
            GotoActivityUtil.gotoFastLoginActivity(activity);
        }

    }

    private void onLoginModelSuccess(){
        if(loginModelCallback != null){
            loginModelCallback.onLoginModelSuccess();
        }
    }

    private void onLoginModelFail(){
        if(loginModelCallback != null){
            loginModelCallback.onLoginModelFail();
        }
    }

    /**
     * Toasts only while the activity runs, so a result arriving after it has closed shows nothing.
     */
    private void showSingleToast(int resId){
        if(ActivityUtil.isActivityRunning(activity)){
            ToastUtils.showSingleToast(activity, resId);
        }
    }

    /**
     * 隐藏进度框
     */
    public void hideProgressDialog() {
        // Nulling the field makes the next showProgressDialog build a fresh dialog.
        DialogUtil.safeDismissDialog(mProgressDialog);
        mProgressDialog = null;
    }

    public interface LoginModelCallback{

        void onLoginModelSuccess();

        void onLoginModelFail();
    }

    /**
     * While this is null, onLoginModelSuccess and onLoginModelFail do nothing.
     */
    private LoginModelCallback loginModelCallback;
}
