/*
 * Fetches a login token from the server with a GET on the base URL. The response string is parsed
 * with Gson into AliTokenResult on an IO thread, and the outcome is delivered on the main thread.
 * Failed calls are resubscribed through DelayedRetry before an error reaches the observer. The
 * caller is held through a WeakReference, so a callback that has been collected receives nothing.
 */
package com.xj.tool.record.network.req.auth;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.AliToken;
import com.xj.tool.record.network.req.data.AliTokenResult;
import com.xj.tool.record.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.GET;

/**
 * 特点：获取阿里的登录token
 */
public class AliTokenRequest extends BaseRequest
{
    private final String TAG = "AliAccessTokenRequestV4";

    private WeakReference<AliAccessTokenReqCallback> mWeakReference;
    public AliTokenRequest(AliAccessTokenReqCallback weakReference) {
        mWeakReference = new WeakReference<>(weakReference);
    }

    public void requestAliToken() {

        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        // retryWhen sits at the end of the chain, so each retry resubscribes the whole chain, HTTP
        // call included; DelayedRetry is given 3, 1500 and the tag.
        Observable<AliTokenResult> observable =  myService.postRequest()
                .map(data -> new Gson().fromJson(data, AliTokenResult.class))  //  拿到的是转换后的数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new DelayedRetry(3, 1500, TAG));

        Observer<AliTokenResult> observer = new Observer<AliTokenResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AliTokenResult baseResult) {
                // A result whose isSuccess is false is reported with the empty-token message, not
                // as a network error.
                if(baseResult.isSuccess()){

                    onAliAccessTokenReqSuccess(baseResult.getData());
                }else{
                    onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error that is still left after the retries ends here, including a Gson
                // failure thrown inside map, and it is always reported with the network-error
                // text.
                onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(observer);

    }

    private void onAliAccessTokenReqError(String errorMsg){
        // Both checks are needed because the caller may have been collected while the request was
        // running; in that case the result is dropped.
        if(mWeakReference != null){
            AliAccessTokenReqCallback callback = mWeakReference.get();
            if(callback != null){
                callback.onAliAccessTokenReqError(errorMsg);
            }
        }
    }

    private void onAliAccessTokenReqSuccess(AliToken bean){
        if(mWeakReference != null){
            AliAccessTokenReqCallback callback = mWeakReference.get();
            if(callback != null){
                callback.onAliAccessTokenReqSuccess(bean);
            }
        }
    }

    private RequestBody params() {

        // 1.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        // 2.处理参数
        String dataJson = new Gson().toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, dataJson);
    }

    @Override
    protected boolean isArgumentInvalid() {
        // Returns false: this request takes no arguments to check.
        return false;
    }

    public interface AliAccessTokenReqCallback {
        void onAliAccessTokenReqError(String msg);

        void onAliAccessTokenReqSuccess(AliToken bean);
    }

    private interface MyService{
        /**
         * The method is named postRequest but is a GET, and it returns the raw body as a String
         * that the chain above parses.
         */
        @GET("/v1/index/getToken")
        Observable<String> postRequest();
    }
}
