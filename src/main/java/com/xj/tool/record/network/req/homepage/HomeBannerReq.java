/*
 * Fetches home-screen banner data from the server and hands it to a HomeBannerCallback.
 * postRequest keeps the callback and sends a GET with no parameters on an IO thread. Gson parses
 * the string body into BannerDataResult before the switch to the main thread. Code 200 counts as
 * success. Every other outcome ends in the failure callback, which takes no argument, so callers
 * learn that the load failed but not why.
 */
package com.xj.tool.record.network.req.homepage;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.BannerDataResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class HomeBannerReq extends BaseRequest {
    private String tag = "HomeBannerReq";

    /**
     * The private helpers read this when the response arrives, and each call replaces it.
     */
    private HomeBannerCallback callback;

    public void postRequest(HomeBannerCallback callback){
        this.callback = callback;
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = mRetrofit.create(MyService.class);
        // Gson builds the BannerDataResult from the whole body. A JSON syntax error thrown here
        // shows up in onError.
        Observable<BannerDataResult> repos = service.postRequest()
                .map(string -> new Gson().fromJson(string, BannerDataResult.class));

        repos.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerDataResult value) {
                        if (value != null){
                            // Example: code 200 passes the parsed result on, while code 404 and a
                            // network error both call onHomeBannerReqFail with no details.
                            if (200 == value.getCode()) {
                                onHomeBannerReqComplete(value);
                            }else {
                                onHomeBannerReqFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHomeBannerReqFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Guards against a null callback, so the request can be sent without a listener.
     */
    private void onHomeBannerReqComplete(BannerDataResult bean){
        if (callback != null){
            callback.onHomeBannerComplete(bean);
        }
    }


    private void onHomeBannerReqFail(){
        if (callback != null){
            callback.onHomeBannerReqFail();
        }
    }

    private interface MyService {
        @GET("/v1/home/index")
        Observable<String> postRequest();

    }

    /**
     * Implementations receive both methods on the main thread.
     */
    public interface HomeBannerCallback{
        void onHomeBannerComplete(BannerDataResult bean);
        void onHomeBannerReqFail();
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
