/*
 * Fetches the VIP configuration from the server with a GET request that carries the coupon id
 * saved in the user's profile. postRequest stores the callback, builds the Retrofit service,
 * parses the response string with Gson on an IO thread, and delivers the result on the main
 * thread. A result with code 200 goes to onGetVipReqComplete; any other code, or an error, goes to
 * onGetVipDataReqFail. The callback field is shared state, so a second call replaces the listener
 * for any earlier request still in flight.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.app.Activity;

import com.google.gson.Gson;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.GetVipDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GetVipDataCodeReq extends BaseRequest {
    private GetVipReqCallback callback;
    private String tag = "GetVipDataCodeReq";
    private Activity activity;

    private interface MyService {
        /**
         * The body is declared as a String and parsed by Gson in the map step below rather than by
         * the service method.
         */
        @GET("/v1/vip/getVipConfig")
        Observable<String> postRequest(
                @Query("couponsId") String couponsId
        );
    }

    public interface GetVipReqCallback {
        void onGetVipReqComplete(GetVipDataResult bean);

        void onGetVipDataReqFail();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(Activity activity, GetVipReqCallback callback) {
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);

        // Reads the coupon id at call time, so the request carries whatever value the profile
        // holds at that moment.
        service.postRequest(Profile.get(activity).getCouponsData())
                .map(new Function<String, GetVipDataResult>() {
                    @Override
                    public GetVipDataResult apply(String s) throws Exception {
                        Gson gson = new Gson();
                        // A body that does not parse as GetVipDataResult makes fromJson throw, and
                        // RxJava routes that to onError.
                        GetVipDataResult bean = gson.fromJson(s, GetVipDataResult.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetVipDataResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetVipDataResult bean) {
                        if (bean != null) {
                            // Only code 200 counts as success. Any other code is reported through
                            // the same failure callback as a network error, and the code itself is
                            // not passed on.
                            if (200 == bean.getCode()) {
                                onGetVipDataReqComplete(bean);
                            } else {
                                onGetVipDataReqFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onGetVipDataReqFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onGetVipDataReqComplete(GetVipDataResult bean) {
        // With no listener set, the result is dropped.
        if (callback != null) {
            callback.onGetVipReqComplete(bean);
        }
    }

    private void onGetVipDataReqFail() {
        if (callback != null) {
            callback.onGetVipDataReqFail();
        }
    }

}
