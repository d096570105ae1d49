package com.xj.tool.record.network.req.alilogin.config;

/**
 * <p><b>Summary:</b><pre>阿里云认证类型</pre></p>
 */
public enum EnAliAuthType {

    /**
     * 绑定手机
     */
    OneKeyBind,
    /**
     * 一键登录
     */
    OneKeyLogin;
}
