/*
 * Asks the server to synthesize speech from text, with voice, speed, volume and background-music
 * settings. It then reports the returned TextToVoiceInfo to a weakly held callback.
 * requestText2Voice builds a sign string from the shared common parameters and posts it together
 * with every setting as one form. Parsing runs on an IO thread with Gson. With no retry, the
 * result goes to the main thread as either the data object or a fixed error text.
 */
package com.xj.tool.record.network.req.txt2voice;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.TextToVoiceInfo;
import com.xj.tool.record.network.req.data.TextToVoiceResult;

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
 * 语音合成模块--》语音合成接口
 */
public class TextToVoiceRequest extends BaseRequest{

    private final String TAG = "TxtTranslateRequest";
    private WeakReference<TextToVoiceReqCallback> mWeakReference;

    public TextToVoiceRequest(final TextToVoiceReqCallback callback) {
        this.mWeakReference = new WeakReference<>(callback);
    }

    /**
     * Every setting except isTrial is passed through unchanged as a string, with no range or
     * format check here, so values must already be in the form the server expects. Retrofit omits
     * any null string from the form, and isTrial is sent in decimal form.
     */
    public void requestText2Voice(String text, String bgm, String volume, String bgmVolume,
                                  String voiceCode, String speechRate, String bgmDuration,
                                  String delay, int isTrial) {
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(MyService.class);
        Map<String, String> commonParams = CommonHttpRequestParams.getCommonParams();
        // The sign string is built from the common parameters alone, so it does not change with
        // the text or settings being sent.
        String signStr = CommonHttpRequestParams.sortMapByValues(commonParams);
        myService.postRequest(text, bgm, volume, bgmVolume, voiceCode, speechRate, bgmDuration,
                        delay, isTrial, signStr)
                .map(new Function<String, TextToVoiceResult>() {
                    @Override
                    public TextToVoiceResult apply(String s) {
                        Gson gson = new Gson();
                        // Gson parses on the IO thread. Malformed JSON or a null parse becomes an
                        // error and reaches onError instead of onNext.
                        return gson.fromJson(s, TextToVoiceResult.class);
                    }
                }) // 解析
                .subscribeOn(Schedulers.io())                  // 指定在IO线程运行，用于执行网络请求
                .observeOn(AndroidSchedulers.mainThread())     // 指定在主线程，用于结果回调UI操作
                .subscribe(new Observer<TextToVoiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(TextToVoiceResult result) {
                        // A response that parses but reports failure gives a fixed failure text;
                        // no server message is forwarded.
                        if (result != null && result.isSuccess()) {
                            onTextToVoiceReqSuccess(result);
                        } else {
                            onTextToVoiceReqError("合成失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse failure lands here with a single fixed message.
                        onTextToVoiceReqError("网络异常，翻译失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onTextToVoiceReqError(String errorMsg) {
        TextToVoiceReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onTextToVoiceReqError(errorMsg);
        }
    }

    private void onTextToVoiceReqSuccess(TextToVoiceResult result) {
        TextToVoiceReqCallback callback = mWeakReference.get();
        if (callback != null) {
            // Only the data object of the result is handed on.
            callback.onTextToVoiceReqSuccess(result.getData());
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    private interface MyService {
        @FormUrlEncoded()
        @POST("/v1/synthesize/textToVoice")
        Observable<String> postRequest(@Field("text") String text,
                       @Field("bgm") String bgm,
                       @Field("volume") String volume,
                       @Field("bgmVolume") String bgmVolume,
                       @Field("voiceCode") String voiceCode,
                       @Field("speechRate") String speechRate,
                       @Field("bgmDuration") String bgmDuration,
                       @Field("delay") String delay,
                       @Field("isTrial") int isTrial, @Field("signstr") String signstr);
    }

    /**
     * Both methods are invoked on the main thread.
     */
    public interface TextToVoiceReqCallback {
        void onTextToVoiceReqSuccess(TextToVoiceInfo data);
        void onTextToVoiceReqError(String errorMsg);
    }
}
