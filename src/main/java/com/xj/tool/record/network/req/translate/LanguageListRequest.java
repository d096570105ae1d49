/*
 * Fetches the list of languages available for translation and hands it to a caller-supplied
 * callback. requestLanguageList sends a parameterless GET, and Gson parses the raw body string
 * into LanguageListResult on an IO thread. The result is then delivered on the Android main
 * thread. The callback is held only weakly, so every delivery goes through a private helper that
 * reads the reference and skips the call if it has been cleared.
 */
package com.xj.tool.record.network.req.translate;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.data.bean.LanguageItem;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.LanguageListResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * 翻译模块--》获取语言列表
 */
public class LanguageListRequest extends BaseRequest {

    private final String TAG = LanguageListRequest.class.getSimpleName();
    /**
     * Weak so that a pending request does not keep the callback alive; if it is collected before
     * the response arrives, the result is silently dropped.
     */
    private WeakReference<LanguageListReqCallback> mWeakReference;

    public LanguageListRequest(final LanguageListReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Returns at once and delivers the outcome later on the main thread. Each call builds a fresh
     * Retrofit service and starts an independent request, so two calls give two callbacks.
     */
    public void requestLanguageList() {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        // The path starts with '/', so Retrofit resolves it against the host of the base URL and
        // drops any path the base URL carries.
        myService.postRequest()
                .map(new Function<String, LanguageListResult>() {
                    @Override
                    public LanguageListResult apply(String s) {
                        // Gson throws on malformed JSON, which reaches onError. It returns null
                        // for an empty body, and RxJava turns a null from map into an error too,
                        // so onNext never sees a null result.
                        Gson gson = new Gson();
                        return gson.fromJson(s, LanguageListResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<LanguageListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(LanguageListResult result) {
                        // A response whose success flag is false reaches the caller as the
                        // generic network error text.
                        if (result.isSuccess()) {
                            onLanguageListReqSuccess(result.getData());
                        } else {
                            onLanguageListReqError(mAppContext.getString(R.string.network_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and parse failures both end here with the same
                        // generic text as a failed response, so the callback cannot tell them
                        // apart.
                        onLanguageListReqError(mAppContext.getString(R.string.network_error));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onLanguageListReqError(String errorMsg) {
        // The reference is read once into a local, so the null check and the call use the same
        // object even if collection happens in between.
        LanguageListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onLanguageListReqError(errorMsg);
        }
    }

    private void onLanguageListReqSuccess(List<LanguageItem> languageItems) {
        LanguageListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onLanguageListReqSuccess(languageItems);
        }
    }

    /**
     * Reports the arguments as never invalid; this request takes none.
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private RequestBody params() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String strEntity = new Gson().toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, strEntity);
    }

    private interface MyService {
        @GET("/v1/translate/getLanguageList")
        Observable<String> postRequest();
    }

    /**
     * Both methods run on the main thread because observeOn comes before subscribe.
     */
    public interface LanguageListReqCallback {
        void onLanguageListReqSuccess(List<LanguageItem> data);
        void onLanguageListReqError(String errorMsg);
    }
}
