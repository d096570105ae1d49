/*
 * Asks the server to send a login code to a mobile number with a GET request and reports the
 * outcome through SmsCodeReqCallback. The request and the Gson parse into DefaultResultBean run on
 * an IO thread, and the result is handled on the Android main thread. Code 200 passes the whole
 * bean to the success callback. Any other code forwards the server's own message, and transport or
 * parse errors send a fixed message.
 */
package com.xj.tool.record.network.req.smslogin;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GetSmsCodeReq extends BaseRequest {

    /**
     * Stored per call and overwritten by the next postRequest, so in-flight responses report to
     * the latest callback.
     */
    private SmsCodeReqCallback callback;
    private final String tag = "GetSmsCodeReq";

    public void postRequest(String mobile, SmsCodeReqCallback callback){
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);

        // Only the mobile number is sent, as a query parameter; no common parameters or signstr
        // accompany this request, and no progress indicator is shown or hidden.
        myService.postRequest(mobile)
                .map(s -> {
                    DefaultResultBean userInfoResult = new Gson().fromJson(s, DefaultResultBean.class);
                    return userInfoResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }
                    @Override
                    public void onNext(@NonNull DefaultResultBean result) {
                        if(result!=null){
                            if(200 == (result.getCode())){
                                onSmsVerCodeSafeReqComplete(result);
                            }
                            else{
                                // Unlike the other requests here, a failed code surfaces the
                                // server's message, which may be null if the response lacks it.
                                onSmsVerCodeSafeReqFail(result.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached for network failures and for a body that Gson cannot parse or
                        // parses to null.
                        onSmsVerCodeSafeReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


    private interface MyService {
        @GET("/v1/user/loginCode")
        Observable<String> postRequest(@Query("mobile") String mobile);
    }

    private void onSmsVerCodeSafeReqComplete(DefaultResultBean resp){
        if(callback!=null)
            callback.onSmsCodeReqComplete(resp);
    }
    private void onSmsVerCodeSafeReqFail(String errorMsg){
        if(callback!=null)
            callback.onSmsCodeReqFail(errorMsg);
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface SmsCodeReqCallback{
        void onSmsCodeReqComplete(DefaultResultBean resp);
        void onSmsCodeReqFail(String errorMsg);
    }




}
