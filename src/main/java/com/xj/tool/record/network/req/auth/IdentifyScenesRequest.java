/*
 * Calls the same identify-scene endpoint as GetIdentifyScenesRequest but reports through an
 * IdentifyScenesCallback held weakly from the constructor. getScenes fetches the raw string,
 * parses it with Gson on an IO thread and switches to the main thread. A result whose isSuccess is
 * true passes its scene list on, while a failed result or any error becomes a message from string
 * resources.
 */
package com.xj.tool.record.network.req.auth;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.ScenesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.http.GET;

public class IdentifyScenesRequest extends BaseRequest {
    private final String TAG = "IdentifyScenesRequest";

    private WeakReference<IdentifyScenesCallback> mWeakReference;
    public IdentifyScenesRequest(IdentifyScenesCallback weakReference) {
        mWeakReference = new WeakReference<>(weakReference);
    }

    public void getScenes() {

        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        // No retryWhen is applied, so a single failed call goes straight to onError.
        Observable<ScenesResult> observable =  myService.postRequest()
                .map(data -> new Gson().fromJson(data, ScenesResult.class))  //  拿到的是转换后的数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observer<ScenesResult> observer = new Observer<ScenesResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ScenesResult baseResult) {
                if(baseResult.isSuccess()){


                    onIdentifyScenesReqSuccess(baseResult.getData());
                }else{
                    // A failed result reuses the empty-token message resource, the same text
                    // AliTokenRequest uses.
                    onIdentifyScenesReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error, including a parse failure thrown in map, yields the network-error
                // text.
                onIdentifyScenesReqError(mAppContext.getString(R.string.network_error));
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(observer);

    }

    private void onIdentifyScenesReqError(String errorMsg){
        // The reference is cleared once the caller is collected, and after that results are
        // dropped.
        if(mWeakReference != null){
            IdentifyScenesCallback callback = mWeakReference.get();
            if(callback != null){
                callback.onIdentifyScenesReqError(errorMsg);
            }
        }
    }

    private void onIdentifyScenesReqSuccess(List<XScene> bean){
        if(mWeakReference != null){
            IdentifyScenesCallback callback = mWeakReference.get();
            if(callback != null){
                callback.onIdentifyScenesReqSuccess(bean);
            }
        }
    }

    public interface IdentifyScenesCallback{
        void onIdentifyScenesReqSuccess(List<XScene> bean);
        void onIdentifyScenesReqError(String msg);
    }

    private interface MyService{
        /**
         * Same path as in GetIdentifyScenesRequest; named postRequest, but the call is a GET.
         */
        @GET("/v1/column/getIdentifyScene")
        Observable<String> postRequest();
    }

    @Override
    protected boolean isArgumentInvalid() {
        // No arguments to validate, so this returns false.
        return false;
    }
}
