/*
 * Asks the server to cancel the current user's account and reports the outcome through a callback
 * the caller supplies. postRequest stores the callback in a field and sends a GET with no
 * parameters on an IO thread. On the way, Gson parses the string reply into DefaultResultBean.
 * Results are delivered on the main thread: code 200 goes to onCancelReqComplete, and any other
 * code goes to onCancelReqFail with the server's message. A transport or parse error also goes to
 * onCancelReqFail, with a fixed message.
 */
package com.xj.tool.record.network.req.exitlogin;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class CancelLoginReq extends BaseRequest {
    private String tag = "CancelLoginReq";

    /**
     * Shared by the observer and both helpers. Each postRequest call replaces it, so an earlier
     * request still in flight reports to the newest callback.
     */
    private CancelLoginReqCallback callback;

    public void postRequest(CancelLoginReqCallback callback){
        this.callback = callback;
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = mRetrofit.create(MyService.class);
        // In RxJava 2, a map that returns null, as Gson does for an empty body, emits an error
        // that reaches onError instead of onNext.
        Observable<DefaultResultBean> repos = service.postRequest()
                .map(string -> new Gson().fromJson(string, DefaultResultBean.class));

        repos.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DefaultResultBean value) {
                        if (value != null){
                            // Example: code 200 passes the whole bean to onCancelReqComplete,
                            // while code 500 passes only getMessage() to onCancelReqFail.
                            if (200 == value.getCode()) {
                                onSmsVerCodeSafeReqComplete(value);
                            }else {
                                onSmsVerCodeSafeReqFail(value.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and malformed JSON both land here with the same string,
                        // so the callback cannot tell them apart.
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Does nothing when no callback was given, so passing null runs the request with nobody
     * notified.
     */
    private void onSmsVerCodeSafeReqComplete(DefaultResultBean bean){
        if (callback != null){
            callback.onCancelReqComplete(bean);
        }
    }


    private void onSmsVerCodeSafeReqFail(String error){
        if (callback != null){
            callback.onCancelReqFail(error);
        }
    }

    private interface MyService {
        @GET("/v1/user/accountCancel")
        Observable<String> postRequest();

    }

    public interface CancelLoginReqCallback{
        void onCancelReqComplete(DefaultResultBean bean);
        void onCancelReqFail(String error);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
