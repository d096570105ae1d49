/*
 * Sends text to be translated into a chosen language and reports the translated string to a weakly
 * held callback. requestTranslate builds a sign string from the shared common parameters and posts
 * text, language id and sign string as a form. The response is parsed with Gson on an IO thread,
 * and failed attempts are retried through DelayedRetry. Finally, on the main thread, either the
 * translation text or a fixed error message goes to the callback.
 */
package com.xj.tool.record.network.req.translate;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.TxtTranslateResult;
import com.xj.tool.record.network.tool.DelayedRetry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 翻译模块--》翻译接口请求
 */
public class TxtTranslateRequest extends BaseRequest{

    /**
     * Besides naming the class, this is passed to DelayedRetry as its label.
     */
    private final String TAG = TxtTranslateRequest.class.getSimpleName();
    private WeakReference<TxtTranslateReqCallback> mWeakReference;

    public TxtTranslateRequest(final TxtTranslateReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * languageId goes into the form as its decimal string; Retrofit leaves a null text out of the
     * form entirely.
     */
    public void requestTranslate(String text, int languageId) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Map<String, String> commonParams = CommonHttpRequestParams.getCommonParams();
        // The sign string depends only on the common parameters, not on text or languageId. It is
        // computed once, so every retry resends the same value.
        String signStr = CommonHttpRequestParams.sortMapByValues(commonParams);
        myService.postRequest(text, languageId, signStr)
                .map(new Function<String, TxtTranslateResult>() {
                    @Override
                    public TxtTranslateResult apply(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, TxtTranslateResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .retryWhen(new DelayedRetry(3, 1500, TAG))
                .subscribe(new Observer<TxtTranslateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(TxtTranslateResult result) {
                        // A response that parses but reports failure yields the fixed
                        // translation-failed text, not any message from the server.
                        if (result != null && result.isSuccess()) {
                            onTranslateReqSuccess(result);
                        } else {
                            onTranslateReqError("翻译失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Reached only for an error that the retry stage passes on, whether from
                        // the network or from parsing.
                        onTranslateReqError("网络异常，翻译失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTranslateReqError(String errorMsg) {
        TxtTranslateReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTranslateReqError(errorMsg);
        }
    }

    private void onTranslateReqSuccess(TxtTranslateResult result) {
        TxtTranslateReqCallback callback = mWeakReference.get();
        if (callback != null) {
            // Only the data string of the result is forwarded, not the whole result object.
            callback.onTranslateReqSuccess(result.getData());
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @FormUrlEncoded()
        @POST("/v1/translate/commit")
        Observable<String> postRequest(@Field("text") String word, @Field("languageId") int languageId,@Field("signstr") String signstr);
    }

    /**
     * Both methods are called on the main thread.
     */
    public interface TxtTranslateReqCallback {
        void onTranslateReqSuccess(String transText);
        void onTranslateReqError(String errorMsg);
    }
}
