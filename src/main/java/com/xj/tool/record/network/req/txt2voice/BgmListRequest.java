/*
 * Fetches the list of background-music tracks used in speech synthesis and passes it to a weakly
 * held callback. requestBgmList issues a parameterless GET and parses the body into
 * VoiceBgmsResult with Gson on an IO thread. On the main thread, the result's success flag decides
 * between the success and error callbacks. Each delivery goes through a helper that drops it when
 * the callback has been collected.
 */
package com.xj.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.VoiceBgm;
import com.xj.tool.record.network.req.data.VoiceBgmsResult;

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

/**
 * 语音合成模块--》配乐内容获取接口
 */
public class BgmListRequest extends BaseRequest {

    private final String TAG = BgmListRequest.class.getSimpleName();
    /**
     * Held weakly so the request does not keep the callback alive; if it is collected first, the
     * outcome is discarded.
     */
    private WeakReference<VoiceBgmsReqCallback> mWeakReference;

    public BgmListRequest(final VoiceBgmsReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Each call starts a separate request with a fresh Retrofit service. No retry is applied, so a
     * single failure goes straight to the error callback.
     */
    public void requestBgmList() {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        myService.postRequest()
                .map(new Function<String, VoiceBgmsResult>() {
                    @Override
                    public VoiceBgmsResult apply(String s) {
                        Gson gson = new Gson();
                        // A malformed body throws and a null parse is rejected by map, so both
                        // paths end in onError rather than onNext.
                        return gson.fromJson(s, VoiceBgmsResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<VoiceBgmsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(VoiceBgmsResult result) {
                        // When the success flag is false, the error callback gets the string
                        // resource below, not a message taken from the response.
                        if (result.isSuccess()) {
                            onVoiceBgmsReqSuccess(result.getData());
                        } else {
                            onVoiceBgmsReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network failures and parse failures share the generic network error
                        // string.
                        onVoiceBgmsReqError(mAppContext.getString(R.string.network_error));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onVoiceBgmsReqError(String errorMsg) {
        VoiceBgmsReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceBgmsReqError(errorMsg);
        }
    }

    /**
     * The list is forwarded exactly as the parser produced it, with no check for null or empty.
     */
    private void onVoiceBgmsReqSuccess(List<VoiceBgm> bean) {
        VoiceBgmsReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceBgmsReqSuccess(bean);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        /**
         * The leading '/' makes Retrofit resolve this path from the host root of the base URL.
         */
        @GET("/v1/synthesize/getBgmList")
        Observable<String> postRequest();
    }

    public interface VoiceBgmsReqCallback {
        void onVoiceBgmsReqSuccess(List<VoiceBgm> data);
        void onVoiceBgmsReqError(String errorMsg);
    }
}
