/*
 * Loads the logged-in user's home page data from the server and reports it to a
 * HomePageReqCallback. postRequest builds a single form field from the common request parameters
 * and POSTs it on an IO thread. Gson parses the string body into UserLoginResult before the move
 * to the main thread. Code 200 delivers the parsed result. Any other code delivers a fixed
 * user-info failure message in place of the server's, and transport or parse errors deliver a
 * fixed network message.
 */
package com.xj.tool.record.network.req.homepage;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HomePageReq extends BaseRequest {
    private String tag = "HomePageReq";

    /**
     * Set on each call and read when the response comes back, so overlapping calls report to the
     * last callback.
     */
    private HomePageReqCallback callback;

    public void postRequest(HomePageReqCallback callback){
        this.callback = callback;
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = mRetrofit.create(MyService.class);
        // The common parameters from CommonHttpRequestParams go through sortMapByValues, and the
        // resulting String is sent as signstr. Retrofit leaves a field out of the body when its
        // value is null.
        Observable<UserLoginResult> repos = service.postRequest(CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(string -> new Gson().fromJson(string, UserLoginResult.class));

        repos.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserLoginResult value) {
                        if (value != null){
                            // A code other than 200 reports the fixed text 用户信息获取失败 and not the
                            // server's message, so code 401 and code 500 give the same string.
                            if (200 == value.getCode()) {
                                onHomePageCodeReqComplete(value);
                            }else {
                                onHomePageCodeReqFail("用户信息获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached when Gson cannot parse the body, because map passes the
                        // exception down the stream.
                        onHomePageCodeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void onHomePageCodeReqComplete(UserLoginResult bean){
        if (callback != null){
            callback.onHomePageReqComplete(bean);
        }
    }


    private void onHomePageCodeReqFail(String error){
        if (callback != null){
            callback.onHomePageReqFail(error);
        }
    }

    private interface MyService {
        /**
         * FormUrlEncoded makes Retrofit send signstr as an application/x-www-form-urlencoded body
         * and not in the URL.
         */
        @FormUrlEncoded
        @POST("/v1/user/homepage")
        Observable<String> postRequest(
                @Field("signstr") String signstr
        );

    }

    /**
     * Both methods run on the main thread. The error argument is never null here, because each
     * failure path passes a literal string.
     */
    public interface HomePageReqCallback{
        void onHomePageReqComplete(UserLoginResult bean);
        void onHomePageReqFail(String error);
    }

    /**
     * Always reports the arguments as valid.
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
