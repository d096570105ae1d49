/*
 * Requests VIP activation for the WeChat payment path through the same form-encoded POST endpoint
 * as the Ali request, and returns a parsed WxReq object instead of a string. postRequest stores
 * the callback, signs the common parameters, and sends the four fields. It parses the reply into
 * VipWxResultBean on the IO scheduler and handles it on the main thread. Code 200 delivers the
 * data object to onTakeWxComplete; any other code, or an error, delivers a fixed message to
 * onTakeWxVipReqFail.
 */
package com.xj.tool.record.ui.activity.takevip;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.WxReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TakeVipWxReq extends BaseRequest {
    private TakeVipReqCallback callback;
    private String tag = "TakeVipReq";

    private interface MyService {
        @FormUrlEncoded
        @POST("/v1/vip/activeVip")
        Observable<String> postRequest(
                @Field("type") String type,
                @Field("vipId") String vipId,
                @Field("isUseCoupons") String isUseCoupons,
                @Field("signstr") String signstr
        );
    }

    public interface TakeVipReqCallback {
        void onTakeWxComplete(WxReq bean);

        void onTakeWxVipReqFail(String error);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(String type, String vipId, String isUseCoupons, TakeVipReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The signature covers only the common parameters, not the three per-call fields.
        String signstr = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams());
        service.postRequest(
                type, vipId, isUseCoupons, signstr
        )
                .map(new Function<String, VipWxResultBean>() {
                    @Override
                    public VipWxResultBean apply(String s) throws Exception {
                        Gson gson = new Gson();
                        // VipWxResultBean must match the JSON shape of this response. A mismatch
                        // throws inside map and ends in onError with the network message.
                        VipWxResultBean bean = gson.fromJson(s, VipWxResultBean.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipWxResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipWxResultBean bean) {
                        // Dismisses the progress indicator first, so it closes whatever the
                        // outcome of the code check.
                        hideProgress();
                        if (bean != null) {
                            if (200 == bean.getCode()) {
                                onTakeWxComplete(bean.getData());
                            } else {
                                onTakeWxVipReqFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any thrown error, including a failed parse, is reported with the same
                        // fixed message.
                        hideProgress();
                        onTakeWxVipReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The callback is optional; with none set, the parsed object is discarded.
     */
    private void onTakeWxComplete(WxReq bean) {
        if (callback != null) {
            callback.onTakeWxComplete(bean);
        }
    }

    private void onTakeWxVipReqFail(String error) {
        if (callback != null) {
            callback.onTakeWxVipReqFail(error);
        }
    }
}
