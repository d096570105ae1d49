/*
 * Asks the server to activate a VIP purchase through a form-encoded POST request and returns the
 * string payload for the Ali payment path. postRequest records the callback and computes a
 * signature string from the common request parameters. It then sends type, vipId, isUseCoupons and
 * that signature, parses the reply into VipResultBean off the main thread, and reports back on the
 * main thread. A code of 200 passes the data string to the success callback. Any other code, or a
 * transport or parse error, passes a fixed message to the failure callback, after hideProgress has
 * run.
 */
package com.xj.tool.record.ui.activity.takevip;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;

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

public class TakeVipAliReq extends BaseRequest {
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
        void onTakeVipAliReqComplete(String bean);

        void onTakeAliVipReqFail(String error);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(String type, String vipId, String isUseCoupons, TakeVipReqCallback callback) {
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The signature is built from the shared common parameters only, so it does not depend on
        // type, vipId or isUseCoupons.
        String signstr = CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams());
        service.postRequest(
                type,
                vipId,
                isUseCoupons,
                signstr
        )
                .map(new Function<String, VipResultBean>() {
                    @Override
                    public VipResultBean apply(String s) throws Exception {
                        Gson gson = new Gson();
                        // A body that does not parse as VipResultBean throws here and ends in
                        // onError with the network message.
                        VipResultBean bean = gson.fromJson(s, VipResultBean.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipResultBean bean) {
                        // hideProgress runs before the code check, so the progress indicator is
                        // dismissed on success and on server-side failure alike.
                        hideProgress();
                        if (bean != null) {
                            if (200 == bean.getCode()) {
                                onTakeVipAliReqComplete(bean.getData());
                            } else {
                                // Non-200 codes and thrown errors use two different fixed
                                // messages, so the caller can tell a rejected request from a
                                // failed connection.
                                onTakeAliVipReqFail("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onTakeAliVipReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The payload is passed on as the raw string from the response's data field.
     */
    private void onTakeVipAliReqComplete(String bean) {
        if (callback != null) {
            callback.onTakeVipAliReqComplete(bean);
        }
    }

    private void onTakeAliVipReqFail(String error) {
        if (callback != null) {
            callback.onTakeAliVipReqFail(error);
        }
    }
}
