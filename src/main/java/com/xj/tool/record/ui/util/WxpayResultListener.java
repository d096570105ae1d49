package com.xj.tool.record.ui.util;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Callbacks for the four outcomes of a WeChat Pay request.
 */
public interface WxpayResultListener {
     /**
     * 微信支付的返回回调
     *
     * @param resp BaseResp的子类PayResp
     */
     void payResult(PayResp resp);

    /**
     * 微信支付调用错误回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 微信支付调用取消
     */
    void onCancel();

    /**
     * 微信版本不支持接口
     */
    void notSupport();


}
