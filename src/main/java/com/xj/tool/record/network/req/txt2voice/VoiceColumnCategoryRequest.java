/*
 * Fetches column lists from one endpoint, choosing the kind of list with a numeric type sent as a
 * query. The two public entry points, for text-template columns and voice-speaker columns, both
 * call doRequest with a fixed type. doRequest parses the body into TextTemplatesResult with Gson
 * on an IO thread and, on the main thread, hands result.getData() to a weakly held callback as an
 * untyped Object. Both kinds share that one callback, so the caller must track which request it
 * issued.
 */
package com.xj.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.TextTemplatesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 语音合成模块--》获取模版分类内容获取接口
 */
public class VoiceColumnCategoryRequest extends BaseRequest {

    private final String TAG = "AliAccessTokenRequestV4";
    private WeakReference<VoiceColumnCategoryCallback> mWeakReference;

    public VoiceColumnCategoryRequest(final VoiceColumnCategoryCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Uses type 3, which sends GET /v1/column/getColumnList?type=3.
     */
    public void requestTextTemplateColumns() {
        doRequest(3);
    }

    /**
     * Shared by both entry points. The type goes into the query unchanged, each call starts an
     * independent request, and there is no retry.
     */
    private void doRequest(int type) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        myService.postRequest(type)
                .map(new Function<String, TextTemplatesResult>() {
                    @Override
                    public TextTemplatesResult apply(String s) {
                        Gson gson = new Gson();
                        // Parse failures and a null parse surface as errors, so onNext receives
                        // only parsed results.
                        return gson.fromJson(s, TextTemplatesResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<TextTemplatesResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(TextTemplatesResult result) {
                        // A false success flag sends the string resource below to the error
                        // callback, not a server message.
                        if (result.isSuccess()) {
                            onVoiceColumnCategoryReqSuccess(result.getData());
                        } else {
                            onVoiceColumnCategoryReqError(mAppContext.getString(R.string.req_access_token_is_empty));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse failures share the generic network error string.
                        onVoiceColumnCategoryReqError(mAppContext.getString(R.string.network_error));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses type 2, which sends GET /v1/column/getColumnList?type=2 and reaches the same callback
     * as type 3.
     */
    public void requestVoiceSpeakerColumns() {
        doRequest(2);
    }

    private void onVoiceColumnCategoryReqError(String errorMsg) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqError(errorMsg);
        }
    }

    /**
     * The data is passed as a plain Object, so the receiver must cast it according to which
     * request it started.
     */
    private void onVoiceColumnCategoryReqSuccess(Object bean) {
        VoiceColumnCategoryCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onVoiceColumnCategoryReqSuccess(bean);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }


    /**
     * 获取模版分类内容
     */
    private interface MyService {
        @GET("/v1/column/getColumnList")
        Observable<String> postRequest(@Query("type") int id);
    }

    /**
     * If both requests are in flight at once, both results reach this callback in the order the
     * responses arrive, with nothing telling them apart.
     */
    public interface VoiceColumnCategoryCallback {
        void onVoiceColumnCategoryReqSuccess(Object data);
        void onVoiceColumnCategoryReqError(String errorMsg);
    }
}
