package com.xj.tool.record.ui.util;

/**
 * Holds the payment settings the app starts with; WxpayUtil reads the WeChat app id from here.
 */
public class PayBlock {
    private static final PayBlock INSTANCE = new PayBlock();
    private String wechatAppId;

    private PayBlock() {
    }

    public static PayBlock getInstance() {
        return INSTANCE;
    }

    public void initWechatPay(String appId) {
        // This must run before WxpayUtil.init, which reads the id. Until then the id is null.
        this.wechatAppId = appId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }
}
