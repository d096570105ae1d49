/*
 * Receives WeChat callbacks and reports payment results to the listener kept by WxpayUtil. On
 * creation and on each new intent, the incoming Intent is handed to the API object from WxpayUtil,
 * which calls back onReq or onResp; both of those finish the activity.
 */
package com.xj.tool.record.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xj.tool.record.ui.util.WxpayResultListener;
import com.xj.tool.record.ui.util.WxpayUtil;

public class WXPayHandlerActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxpayUtil.getmIWXAPI();
        // If WxpayUtil has no API yet, the intent is never handled and nothing finishes the
        // activity.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest delivery.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    //支付结果回调
    @Override
    public void onResp(BaseResp baseResp) {
        WxpayResultListener listener = WxpayUtil.getWxpayResultListener();
        // Only PayResp responses reach the listener: success passes the whole response, user
        // cancel calls onCancel, and any other code goes to onError.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK : // 0
                if (listener != null && baseResp instanceof PayResp) {
                    PayResp payResp = (PayResp) baseResp;
                    listener.payResult(payResp);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // -2 用户取消
                if (listener != null && baseResp instanceof PayResp) {
                    listener.onCancel();
                }
                break;
            default:
                    if (listener != null && baseResp instanceof PayResp) {
                        listener.onError(baseResp.errCode);
                    }
                break;
        }
        // Runs for every error code, so the activity closes after each response.
        finish();
    }
}
