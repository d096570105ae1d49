/*
 * Fetches the speakers available for a given scene id and hands the list to a weakly held
 * callback. requestSpeakerList sends the id as the sceneId query of a GET and parses the body into
 * VoiceSpeakersResult with Gson on an IO thread. On the main thread, the result's success flag
 * routes the outcome to the success or error callback. The private helpers forward to the
 * callback's TextTemplateList-named methods, which in this class carry VoiceSpeaker lists.
 */
package com.xj.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.VoiceSpeaker;
import com.xj.tool.record.network.req.data.VoiceSpeakersResult;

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

public class TxtSpeakerListRequest extends BaseRequest {

    private final String TAG = TxtSpeakerListRequest.class.getSimpleName();
    /**
     * Weak, so a pending request never keeps the callback alive; results for a collected callback
     * are dropped.
     */
    private WeakReference<TextTemplateListReqCallback> mWeakReference;

    public TxtSpeakerListRequest(final TextTemplateListReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * The id is not checked. Retrofit leaves a null id out of the query string. No retry is
     * applied.
     */
    public void requestSpeakerList(final String id) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        myService.postRequest(id)
                .map(new Function<String, VoiceSpeakersResult>() {
                    @Override
                    public VoiceSpeakersResult apply(String s) {
                        Gson gson = new Gson();
                        // Parse errors and a null parse both become errors, so onNext only
                        // receives a parsed object.
                        return gson.fromJson(s, VoiceSpeakersResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<VoiceSpeakersResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(VoiceSpeakersResult result) {
                        // A false success flag sends the string resource below to the error
                        // callback instead of a server message.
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
        // Looks up the callback once and drops the message if it has been collected.
        TextTemplateListReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextTemplateListReqError(errorMsg);
        }
    }

    private void onAliAccessTokenReqSuccess(List<VoiceSpeaker> bean) {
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
     * 获取对应的发音人
     */
    private interface MyService {
        /**
         * The id is appended as a query; for example, id "5" requests
         * /v1/synthesize/getVoiceList?sceneId=5 on the base URL's host.
         */
        @GET("/v1/synthesize/getVoiceList")
        Observable<String> postRequest(@Query("sceneId") String id);
    }

    /**
     * Methods run on the main thread. Despite the shared name, this interface is a separate type
     * from the one nested in TxtTemplateListRequest.
     */
    public interface TextTemplateListReqCallback {
        void onTextTemplateListReqSuccess(List<VoiceSpeaker> data);
        void onTextTemplateListReqError(String errorMsg);
    }
}
