/*
 * Uploads a file as a multipart POST to the share endpoint and returns the URL the server creates,
 * through ShareReqCallback. postRequest stores the callback in a field and builds the Retrofit
 * service. The call and the Gson parse into ShareResultBean run on an IO thread, and the result is
 * delivered on the Android main thread. A code of 200 goes to onShareCodeReqComplete, while any
 * other code or an error goes to onShareCodeReqFail, and both paths hide the progress indicator
 * before notifying.
 */
package com.xj.tool.record.network.req.share;

import com.google.gson.Gson;
import com.xj.tool.record.data.database.FileItem;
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

public class ShareReq extends BaseRequest {

    private final String tag = "ShareReq";
    /**
     * Replaced on every postRequest call, so if a second call is made before the first response
     * arrives, both responses report to the newer callback.
     */
    private ShareReq.ShareReqCallback callback;

    public void postRequest(File file, FileItem fileItem,String type,ShareReq.ShareReqCallback callback){
        this.callback = callback;
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The file is sent under the form field "file" with its own name as the part's filename.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(ShareReq.MyService.class);

        // The common parameters, passed through sortMapByValues, go out as the signstr part. A
        // Gson parse error, or an empty body that Gson parses to null, becomes an error inside map
        // and arrives at onError rather than onNext.
        myService.postRequest(fileToUpload, CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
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
                                // type and fileItem are never sent to the server; they pass
                                // through unchanged so the caller can tell which item the returned
                                // URL belongs to.
                                onShareCodeReqComplete(result.getData(),type,fileItem);
                            }
                            else{
                                // A response that parsed but carries any code other than 200 gets
                                // a fixed message, not the server's own message.
                                onShareCodeReqFail("获取失败");
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onShareCodeReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() { }
                });
    }


    private interface MyService {
        @Multipart
        @POST("/v1/share/createUrl")
        Observable<String> postRequest(@Part MultipartBody.Part filearr,@Part("signstr") String signstr);
    }

    private void onShareCodeReqComplete(String url,String type,FileItem fileItem){
        if(callback!=null)
            callback.onGetShareUrlComplete(url,type,fileItem);
    }

    private void onShareCodeReqFail(String errorMsg){
        if(callback!=null)
            callback.onGetShareUrlFail(errorMsg);
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Called on the Android main thread after the progress indicator has been hidden; the failure
     * path carries only a message, with no type or FileItem.
     */
    public interface ShareReqCallback{
        void onGetShareUrlComplete(String url, String type, FileItem fileItem);
        void onGetShareUrlFail(String errorMsg);

    }

}
