/*
 * Uploads a file together with a type value as a multipart POST to the export endpoint and returns
 * the resulting URL through ShareWordCallback. postRequest keeps the callback in a field, builds
 * the Retrofit service, and runs the request and the Gson parse into ShareResultBean on an IO
 * thread before observing on the Android main thread. Code 200 leads to onShareWordReqComplete and
 * any other code or error leads to onShareWordReqFail, with the progress indicator hidden first in
 * both cases.
 */
package com.xj.tool.record.network.req.share;

import com.google.gson.Gson;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class ShareWordReq extends BaseRequest {

    private final String tag = "ShareWordReq";
    /**
     * Overwritten by each postRequest call, so concurrent requests on one instance all report to
     * the most recent callback.
     */
    private ShareWordReq.ShareWordCallback callback;

    public void postRequest(File file,String type,ShareWordReq.ShareWordCallback callback){
        this.callback = callback;
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(ShareWordReq.MyService.class);

        // Unlike the share-URL request, type is sent to the server as its own form part, alongside
        // the file and the sorted common parameters as signstr. A parse failure in map, including
        // an empty body that Gson turns into null, is routed to onError.
        myService.postRequest(fileToUpload,type, CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(s -> {
                    ShareResultBean userInfoResult = new Gson().fromJson(s, ShareResultBean.class);
                    return userInfoResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }
                    @Override
                    public void onNext(@NonNull ShareResultBean result) {
                        hideProgress();
                        if(result!=null){
                            if(200 == (result.getCode())){
                                // The argument order flips here: the server's data string becomes
                                // the url parameter and the caller's type is passed back first.
                                onShareWordReqComplete(type,result.getData());
                            }
                            else{
                                // Any non-200 code is reported with a fixed message; the server's
                                // message field is not read.
                                onShareWordReqFail("获取失败");
                            }
                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onShareWordReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


    private interface MyService {
        @Multipart
        @POST("/v1/share/export")
        Observable<String> postRequest(@Part MultipartBody.Part filearr,@Part("type") String type,@Part("signstr") String signstr);
    }

    private void onShareWordReqComplete(String type, String url){
        if(callback!=null)
            callback.onGetWordUrlComplete(type,url);
    }

    private void onShareWordReqFail(String errorMsg){
        if(callback!=null)
            callback.onGetWordRulFail(errorMsg);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Invoked on the Android main thread; the failure method receives either the fixed
     * code-failure message or the fixed network message.
     */
    public interface ShareWordCallback{
        void onGetWordUrlComplete(String type,String url);
        void onGetWordRulFail(String errorMsg);

    }


}
