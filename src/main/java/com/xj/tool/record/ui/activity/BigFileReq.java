/*
 * Uploads a file as a multipart POST to /v1/nls/identityFile under NetworkConfig.BASE_URL(),
 * parses the reply string with Gson into BigFileBean and reports the outcome to a
 * BigFileReqCallback. The request runs on the io scheduler and results are delivered on the
 * Android main thread. Code 200 yields a task id; other codes take the fail path. Network errors
 * and parse exceptions take the net path.
 */
package com.xj.tool.record.ui.activity;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class BigFileReq extends BaseRequest {
    public interface BigFileReqCallback {
        void onBigFileUrlComplete(String taskId);

        void onBigFileUrlFail(String msg);

        void onBigFileUrlNet(String msg);
    }

    /**
     * Held weakly: the request does not keep the callback reachable. Each notifier reads it again
     * and drops the report if it has been collected.
     */
    private WeakReference<BigFileReqCallback> mWeakReference;
    private String tag = BigFileReq.class.getSimpleName();

    public BigFileReq(BigFileReqCallback callback) {
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * 上传文件到服务器
     */
    public void postRequest(File fileTmp) {
        RequestBody fileBody  = RequestBody.create(MediaType.parse("image/*"), fileTmp);
        MultipartBody.Part fileBodys = MultipartBody.Part.createFormData("file", fileTmp.getName(), fileBody);
        Retrofit createRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService blackexpressService = createRetrofit.create(MyService.class);
        // The common parameters, sorted, travel as the "signstr" text part next to the file.
        blackexpressService.postRequest(fileBodys, CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(json -> new Gson().fromJson(json, BigFileBean.class))  //解析结果
                .subscribeOn(Schedulers.io())               //子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //主线程处理请求结果
                .subscribe(new Observer<BigFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BigFileBean result) {
                        // Progress is hidden before the result is inspected. A null result hides
                        // it but notifies nobody.
                        hideProgress();
                        if (result != null) {
                            // Only code 200 counts as success and passes the data's task id on.
                            // Any other code sends a fixed failure message.
                            if (200 == result.getCode()) {
                                onBigFileReqComplete(result.getData().getTaskId());
                            } else {
                                onBigFileReqFail("获取失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Transport failures and any exception thrown by the Gson step in map
                        // arrive here, reported with a fixed message instead of the cause.
                        onBigFileReqNet("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private interface MyService {
        @Multipart
        @POST("/v1/nls/identityFile")
        Observable<String> postRequest(@Part MultipartBody.Part partinpu, @Part("signstr") String blanckdata);
    }

    private void onBigFileReqComplete(String url) {
        BigFileReqCallback callback = mWeakReference.get();

        if (callback != null) {
            callback.onBigFileUrlComplete(url);
        }
    }

    private void onBigFileReqFail(String msg) {
        BigFileReqCallback callback = mWeakReference.get();
        if (callback != null) {
            callback.onBigFileUrlFail(msg);
        }
    }

    private void onBigFileReqNet(String net) {
        BigFileReqCallback callback = mWeakReference.get();

        if (callback != null) {
            callback.onBigFileUrlNet(net);
        }
    }
}
