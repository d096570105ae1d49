/*
 * Keeps one lazily created instance that holds the WeChat API object built by initWXAction.
 */
package com.xj.tool.record.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiConsts {
    private static WXApiConsts mInstance;
    private IWXAPI wxApi;
    private WXApiConsts() {}
    public static WXApiConsts getInstance() {
        if (mInstance == null) {
            mInstance = new WXApiConsts();
        }
        return mInstance;
    }

    /** 初始化微信 */
    public IWXAPI initWXAction(Context activity, String appid) {
        // Creates the API and registers the app id with it; getWXAPIInstance returns null until
        // this has run.
        wxApi  = WXAPIFactory.createWXAPI(activity, appid, false);
        wxApi.registerApp(appid);
        return wxApi;
    }

    public IWXAPI getWXAPIInstance() {
        return wxApi;
    }
}
