/*
 * Runs the one-tap phone login flow. The constructor obtains the SDK helper, registers the key and
 * wraps the helper in an AliLoginConfig. checkEnvAvailable reports device support synchronously.
 * getLoginToken, or invokeOneKeyActivity with a 5000 timeout, configures the page for OneKeyLogin,
 * installs a new TokenResultListener and requests the token. Each result is parsed into TokenRet
 * and routed by code to the auth callback or the env-check callback, after the progress indicator
 * is hidden. The type field is overwritten by each check or request and is what env-check results
 * report.
 */
package com.xj.tool.record.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.xj.tool.record.network.req.alilogin.callback.AliAuthCallback;
import com.xj.tool.record.network.req.alilogin.callback.AliAuthProgressCallback;
import com.xj.tool.record.network.req.alilogin.callback.AliEnvCheckCallback;
import com.xj.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.xj.tool.record.network.req.alilogin.config.AliLoginConfig;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.config.NetCode;

/**
 * <p><b>Summary:</b><pre>阿里一键登录</pre></p>
 */
public class LoginManager {

    /**
     * Log tag for this class.
     */
    private static final String TAG = "LoginManager";

    /**
     * Defaults to OneKeyLogin until checkEnvAvailable or getLoginToken sets it.
     */
    private EnAliAuthType type = EnAliAuthType.OneKeyLogin;

    /**
     * 一键登录状态回调
     */
    private AliAuthCallback aliAuthCallback = null;

    /**
     * 环境检查结果回调
     */
    private AliEnvCheckCallback aliEnvCheckCallback = null;

    /**
     * Context used for getInstance and for every getLoginToken request.
     */
    private Context mContext;

    /**
     * 阿里融合认证服务
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * 登录结果监听
     */
    private TokenResultListener mLoginResultListener;

    /**
     * 进度回调
     */
    private AliAuthProgressCallback aliAuthProgressCallback;

    /**
     * Page configuration bound to the same helper; created in the constructor, so it is non-null
     * afterwards.
     */
    private AliLoginConfig mUIConfig;

    /**
     * 设置一键登录认证回调
     * @param aliAuthCallback 回调处理
     */
    public void setAliAuthCallback(AliAuthCallback aliAuthCallback) {
        // Must be set before getLoginToken for success, failure or switch results to reach the
        // caller.
        this.aliAuthCallback = aliAuthCallback;
    }

    /**
     * 设置进度回调
     * @param aliAuthProgressCallback 进度回调
     */
    public void setAliAuthProgressCallback(AliAuthProgressCallback aliAuthProgressCallback) {
        // Only hideProgress is ever invoked on this callback here.
        this.aliAuthProgressCallback = aliAuthProgressCallback;
    }

    /**
     * Forwards to the page config; since the constructor always creates mUIConfig, the null check
     * passes once construction is done.
     */
    public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
        if (mUIConfig != null) {
            mUIConfig.setOneKeyUICallback(oneKeyUICallback);
        }
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public LoginManager(Context context) {
        mContext = context;
        // mLoginResultListener is not yet assigned here; results reach this class through the
        // listener that getLoginToken installs with setAuthListener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mLoginResultListener);
        //设置密钥
        String chinaSDKETKey = "YOUR_AUTH_SDK_SECRET";
        // Registers the SDK key before any environment check or token request.
        mPhoneNumberAuthHelper.setAuthSDKInfo(chinaSDKETKey);

        // Shares this helper so the page config and the token request act on one auth page.
        mUIConfig = new AliLoginConfig(mPhoneNumberAuthHelper);
    }

    /**
     * 预检查环境是否可以走一键登录流程
     */
    public void checkEnvAvailable(EnAliAuthType type, AliEnvCheckCallback aliEnvCheckCallback) {
        // Stored so that onAliEnvCheckResult, and a later 600024 result, report this type.
        this.type = type;
        this.aliEnvCheckCallback = aliEnvCheckCallback;
        // The SDK's boolean is forwarded straight away, so the callback fires before this method
        // returns.
        onAliEnvCheckResult(mPhoneNumberAuthHelper.checkEnvAvailable());
    }

    /**
     * Reads the type field, not a parameter, so it reports the most recently set type.
     */
    private void onAliEnvCheckResult(boolean isEnabled) {
        if (aliEnvCheckCallback != null) {
            aliEnvCheckCallback.onAliEnvCheckResult(type, isEnabled);
        }
    }

    /**
     * 获取登录Token
     * @param activity 当前页面
     * @param timeout 超时时间
     * @param type 登录类型
     */
    public void getLoginToken(Activity activity, int timeout, EnAliAuthType type) {
        // The listener below captures the type parameter, so its login results keep this call's
        // type even if the field changes later.
        this.type = type;
        // Only OneKeyLogin configures the custom page; OneKeyBind uses whatever config the helper
        // already has.
        if (type == EnAliAuthType.OneKeyLogin) {
            mUIConfig.configAuthPage(activity);
        }
        // A new listener is built per request and replaces the previous one.
        mLoginResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // 隐藏进度
                hideProgress();
                // Gson returns null for empty input, and in that case a success result is dropped.
                TokenRet tokenRet = new Gson().fromJson(s, TokenRet.class);
                if (tokenRet != null) {
                    String code = tokenRet.getCode();
                    // 环境检查成功
                    if ("600024".equals(tokenRet.getCode())) {
                        // Reports true through the env-check callback with the current field type.
                        onAliEnvCheckResult(true);
                    } else if ("600001".equals(code)) {
                        // 无需处理
                    } else if ("600000".equals(code)) {
                        //取号成功,一键登录成功
                        //隐藏授权页
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        // The page is closed before the success callback, so the caller runs with
                        // the auth page already gone.
                        mPhoneNumberAuthHelper.quitLoginPage();
                        // Detaches the listener; the next getLoginToken call installs a new one.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        // 回收资源
                        mUIConfig.release();
                        // 登录成功回调
                        onAliAuthSuccess(type, tokenRet);
                    }
                }
            }

            // Closes the page and releases the config before parsing, so cleanup happens even when
            // the payload cannot be read.
            @Override
            public void onTokenFailed(String s) {
                // 隐藏进度
                hideProgress();

                //隐藏授权页以及授权页的Loading
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                // 释放资源
                mUIConfig.release();
                // Parsed after cleanup; a null result is reported below as a network error of -1.
                TokenRet tokenRet = new Gson().fromJson(s, TokenRet.class);
                if (tokenRet != null) {
                    String code = tokenRet.getCode();
                    // 700001 goes to the switch callback. Any other code goes through
                    // NetCode.getCode, so "600011" is reported as 600011 and a non-numeric code as
                    // -2.
                    if ("700001".equals(code)) {
                        // 其他方式登录回调
                        onAliAuthClickSwitchBtn(type);
                    } else {
                        // 登录失败回调
                        onAliAuthFail(type, NetCode.getCode(code));
                    }
                } else {
                    // 登录失败回调
                    onAliAuthFail(type, NetCode.I_ERROR_NET_ERROR);
                }
            }
        };
        // The listener is attached before the request so the result is delivered to it.
        mPhoneNumberAuthHelper.setAuthListener(mLoginResultListener);
        // Uses the constructor's context rather than the activity argument; timeout is passed
        // through unchanged.
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeout);
    }

    /**
     * 切换登录方式回调处理
     * @param type 当前认证类型 一键登录/绑定手机
     */
    private void onAliAuthClickSwitchBtn(EnAliAuthType type) {
        // Each private dispatcher skips the call when no AliAuthCallback is set, so results are
        // silently dropped then.
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthClickSwitchBtn(type);
        }
    }

    /**
     * 一键登录成功的回调
     * @param data 登录成功信息
     * @param type 一键登录/绑定手机
     */
    private void onAliAuthSuccess(EnAliAuthType type, TokenRet data) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthSuccess(type, data);
        }
    }

    /**
     * 登录失败的回调
     * @param code 错误码
     * @param type 一键登录/绑定手机
     */
    private void onAliAuthFail(EnAliAuthType type, int code) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthFail(type, code);
        }
    }

    /**
     * The progress callback is hidden at the start of both token paths, whatever the result code.
     */
    private void hideProgress() {
        if (aliAuthProgressCallback != null) {
            aliAuthProgressCallback.hideProgress();
        }
    }

    /**
     * UI跳转处理
     * @param activity 当前页面
     */
    public void invokeOneKeyActivity(Activity activity, EnAliAuthType type) {
        // 请求超时时间
        getLoginToken(activity, 5000, type);
    }
}
