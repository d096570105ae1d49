/*
 * Fetches the recognition result for one task ID and reports it to a GetContentCallback on the
 * Android main thread. postRequest builds a Retrofit service through initRetrofit, downloads the
 * response body as a raw string on the io scheduler, and parses it with Gson into a
 * ResultContentBean. The bean's code selects the callback: 200 goes to onContentComplete, 201 to
 * onContentIngComplete, and any other code to onContentFail. Transport and parsing errors go
 * through onError instead.
 */
package com.xj.tool.record.ui.activity;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class GetContentReq extends BaseRequest {

    private String tag = "GetContentReq";
    /**
     * Stored on each call, so a second postRequest redirects the response of a call that is still
     * pending.
     */
    private GetContentCallback callback;

    public void postRequest(String taskId, GetContentCallback callback) {
        this.callback = callback;
        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        myService.postRequest(taskId)
                .map(new Function<String, ResultContentBean>() {
                    @Override
                    public ResultContentBean apply(String jsonStr) {
                        Gson gson = new Gson();
                        // A malformed body makes fromJson throw, and RxJava routes that exception
                        // to onError.
                        ResultContentBean resultContentBean = gson.fromJson(jsonStr, ResultContentBean.class);
                        return resultContentBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultContentBean resultContentBean) {
                        if (resultContentBean != null) {
                            // Any code other than 200 or 201 is reported as no text recognized.
                            int code = resultContentBean.getCode();
                            if(200 == code){
                                onContentComplete(resultContentBean);
                            }else if(201 == code){
                                onContentIngComplete(resultContentBean);
                            }else{
                                onContentFail("未识别到文字");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport or parsing error is reported with the same generic
                        // message.
                        onContentNetFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onContentComplete(ResultContentBean resultContentBean) {
        if(callback != null){
            callback.onContentComplete(resultContentBean);
        }
    }

    private void onContentIngComplete(ResultContentBean resultContentBean) {
        if(callback != null){
            callback.onContentIngComplete(resultContentBean);
        }
    }

    private void onContentFail(String error) {
        if(callback != null){
            callback.onContentFail(error);
        }
    }

    private void onContentNetFail(String error) {
        if(callback != null){
            callback.onContentFail(error);
        }
    }

    /**
     * No arguments are checked, so the request is always treated as valid.
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface GetContentCallback{

        void onContentComplete(ResultContentBean resultContentBean);
        void onContentIngComplete(ResultContentBean resultContentBean);

        void onContentFail(String error);
        void onContentNetFail(String error);

    }

    private interface MyService {

        /**
         * Sends a GET with taskId as a query parameter; the body comes back as a plain string and
         * is parsed in postRequest.
         */
        @GET("/v1/nls/getIdentifyResult")
        Observable<String> postRequest(@Query("taskId") String taskId);

    }
}
