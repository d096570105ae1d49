package com.xj.tool.record.ui.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat SDK. The result comes back to WXPayEntryActivity, which hands it
 * to the listener of the last weixinPay call.
 */
public class WxpayUtil {
    private static IWXAPI mIWXAPI;
    private static WxpayResultListener mWxpayResultListener;

    private WxpayUtil() {
    }

    /**
     * Registers the app with WeChat under the id given to PayBlock, so PayBlock must be set up
     * first.
     */
    public static void init(Context context) {
        String appId = PayBlock.getInstance().getWechatAppId();
        // The application context is kept so the static API does not hold on to an activity.
        mIWXAPI = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mIWXAPI.registerApp(appId);
    }

    public static IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }

    public static WxpayResultListener getWxpayResultListener() {
        return mWxpayResultListener;
    }

    /**
     * Without WeChat, or with one too old to pay, the listener hears notSupport; a request WeChat
     * refuses to take gives onError.
     */
    public static void weixinPay(PayReq request, WxpayResultListener listener) {
        // The listener is stored before the checks, so even an unsupported call replaces the
        // previous listener.
        mWxpayResultListener = listener;
        // A null API means init has not run, which is also reported as not supported.
        if (mIWXAPI == null || !mIWXAPI.isWXAppInstalled()
                || mIWXAPI.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            listener.notSupport();
            return;
        }
        // A true result only means WeChat took the request; the payment outcome arrives later.
        if (!mIWXAPI.sendReq(request)) {
            listener.onError(BaseResp.ErrCode.ERR_COMM);
        }
    }
}
