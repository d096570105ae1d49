/*
 * Fetches the template texts belonging to a category id and passes the list to a weakly held
 * callback. requestTxtTemplateList sends the id as the classifyId query of a GET and parses the
 * body into SpecificTemplateResult with Gson on an IO thread. On the main thread, the success flag
 * picks the success or error callback. Each delivery reads the weak reference once and is skipped
 * if the callback has been collected.
 */
package com.xj.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.SpecificTemplate;
import com.xj.tool.record.network.req.data.SpecificTemplateResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 语音合成模块--》获取指定模版文本
 */
public class TxtTemplateListRequest extends BaseRequest {

    private final String TAG = TxtTemplateListRequest.class.getSimpleName();
    /**
     * Weak so the request does not keep the callback alive; if it is collected first, the outcome
     * is lost.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public TxtTemplateListRequest(final TextTemplateListReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * For example, id "7" requests /v1/synthesize/getTextList?classifyId=7. A null id drops the
     * query parameter. There is no retry.
     */
    public void requestTxtTemplateList(final String id) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        myService.postRequest(id)
                .map(new Function<String, SpecificTemplateResult>() {
                    @Override
                    public SpecificTemplateResult apply(String s) {
                        Gson gson = new Gson();
                        // Malformed JSON throws and a null parse is rejected by map, so both go to
                        // onError.
                        return gson.fromJson(s, SpecificTemplateResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<SpecificTemplateResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(SpecificTemplateResult result) {
                        // A false flag sends the string resource below to the error callback, not
                        // any server text.
                        if (result.isSuccess()) {
                            onAliAccessTokenReqSuccess(result.getData());
                        } else {
                            onAliAccessTokenReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse failures share the generic network error string.
                        onAliAccessTokenReqError(mAppContext.getString(R.string.network_error));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onAliAccessTokenReqError(String errorMsg) {
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(errorMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<SpecificTemplate> bean) {
        // Forwards the list as parsed, null or empty included, when the callback is still
        // reachable.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqSuccess(bean);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    /**
     * 获取指定模版文本
     */
    private interface MyService {
        /**
         * The leading '/' resolves this path from the host root of the base URL.
         */
        @GET("/v1/synthesize/getTextList")
        Observable<String> postRequest(@Query("classifyId") String id);
    }

    /**
     * Both methods run on the main thread. This interface is distinct from the same-named one in
     * TxtSpeakerListRequest because each is nested in its own class.
     */
    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<SpecificTemplate> data);
        void onTextTemplateListReqError(String errorMsg);
    }
}
