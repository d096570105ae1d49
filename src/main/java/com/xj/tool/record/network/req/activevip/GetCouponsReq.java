/*
 * Fetches the coupon configuration for a given position with a GET that also sends the coupon id
 * stored in Profile. It parses the JSON into CouponsResult and reports on the main thread through
 * a GetCouponsCallback. Code 200 leads to onCouponsReqComplete and code 104 leads to
 * onNoshowDialog. Other codes reach no callback at all, while transport or parse errors go to
 * onCouponsReqFail. The activity is needed up front because the coupon id is read from its Profile
 * before the request is built.
 */
package com.xj.tool.record.network.req.activevip;

import android.app.Activity;

import com.google.gson.Gson;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.CouponsResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GetCouponsReq extends BaseRequest {

    private Activity activity;
    private String tag = "GetCouponsReq";
    private GetCouponsCallback callback;

    private interface MyService {
        @GET("/v1/vip/getCouponsConfig")
        Observable<String> postRequest(@Query("position") String position, @Query("couponsId") String couponsId);
    }

    /**
     * 参数合法性
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(Activity activity, GetCouponsCallback callback, String position){
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // The coupon id is read here, on the calling thread, once per call and before
        // subscription.
        service.postRequest(position, Profile.get(activity).getCouponsData())
                .map(s -> {
                    CouponsResult gson = new Gson().fromJson(s, CouponsResult.class);
                    return gson;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponsResult bean) {
                        if(bean != null){
                            int code = bean.getCode();
                            if(200 == code){
                                onCouponsComplete(bean);
                            }else if(104 == code){
                                onNoshowDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only caller of onCouponsReqFail, so that callback always
                        // carries this network message.
                        onCouponsReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCouponsComplete(CouponsResult bean) {
        if(callback != null){
            callback.onCouponsReqComplete(bean);
        }

    }
    private void onNoshowDialog() {
        if(callback != null){
            callback.onNoshowDialog();
        }

    }
    private void onCouponsReqFail(String msg) {

        if(callback != null){
            callback.onCouponsReqFail(msg);
        }

    }

    public interface GetCouponsCallback{
        void  onCouponsReqComplete(CouponsResult bean);
        void  onCouponsReqFail(String msg);
        void  onNoshowDialog();

    }

}
