/*
 * Logs the current user out on the server and passes the result to an ExitLoginReqCallback.
 * postRequest saves the callback and sends a GET with no parameters on an IO thread. Gson turns
 * the string body into a DefaultResultBean, and the outcome is handled on the main thread. Code
 * 200 reaches onSmsCodeReqComplete. Any other code reaches onSmsCodeReqFail with the server's
 * message, and a transport or JSON error reaches it with a fixed one.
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

public class ExitLoginReq extends BaseRequest {
    private String tag = "ExitLoginReq";

    /**
     * Every postRequest call overwrites this field. The helpers read it when the response arrives,
     * not when the request starts.
     */
    private ExitLoginReqCallback callback;

    public void postRequest(ExitLoginReqCallback callback){
        this.callback = callback;
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = mRetrofit.create(MyService.class);
        // A new Gson is made for each item. A body that is not valid JSON for DefaultResultBean
        // makes map fail, and the flow goes to onError.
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
                            // For instance, code 200 delivers the bean, while code 401 delivers
                            // only its message string and drops the rest of the bean.
                            if (200 == value.getCode()) {
                                onSmsVerCodeSafeReqComplete(value);
                            }else {
                                onSmsVerCodeSafeReqFail(value.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSmsVerCodeSafeReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Both helpers do nothing when the callback is null.
     */
    private void onSmsVerCodeSafeReqComplete(DefaultResultBean bean){
        if (callback != null){
            callback.onSmsCodeReqComplete(bean);
        }
    }


    private void onSmsVerCodeSafeReqFail(String error){
        if (callback != null){
            callback.onSmsCodeReqFail(error);
        }
    }

    private interface MyService {
        @GET("/v1/user/loginout")
        Observable<String> postRequest();

    }

    /**
     * Callers implement this to get the logout result. Because of observeOn, both methods run on
     * the Android main thread.
     */
    public interface ExitLoginReqCallback{
        void onSmsCodeReqComplete(DefaultResultBean bean);
        void onSmsCodeReqFail(String error);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
