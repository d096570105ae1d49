package com.xj.tool.record.network.req.alilogin.callback;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;

/**
 * Reports each one-key auth outcome; LoginManager calls at most one of these methods per listener
 * callback, always with the type set by the last getLoginToken call.
 */
public interface AliAuthCallback {

    /**
     * 认证成功
     * @param type 一键登录/绑定手机
     * @param data tokenRet
     */
    void onAliAuthSuccess(EnAliAuthType type, TokenRet data);

    /**
     * 认证失败
     * @param type 一键登录/绑定手机
     * @param code 错误码
     */
    void onAliAuthFail(EnAliAuthType type, int code);

    /***
     * 其他登录
     * @param type 一键登录/绑定手机
     */
    void onAliAuthClickSwitchBtn(EnAliAuthType type);
}
