/*
 * Asks the server's checkVersion endpoint whether a newer app version exists and reports back
 * through UpdateVersionCallback. The request runs on the io scheduler and results are observed on
 * the main thread, so callback methods may touch the UI. A response with code 200 goes to
 * onUpdateVersionComplete. Any error in the chain, including a Gson parse failure in the map step,
 * goes to onUpdateVesonFail.
 */
package com.xj.tool.record.network.req.update;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.xj.tool.record.network.common.ChannelUtils;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.UpdateVersionResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class UpdateVersionReq extends BaseRequest {

    private String tag = "UpdateVersionReq";

    private UpdateVersionCallback callback;
    private Activity activity;

    public void postRequest(Activity activity, UpdateVersionCallback callback) {
        this.callback = callback;
        this.activity = activity;

        MyService service = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        // Query values are osType "2", the app channel and the installed app's version name; the JSON
        // body is parsed with Gson on the io thread.
        service.postRequest("2",ChannelUtils.getChannel(Utils.getApp()),AppUtils.getAppVersionName())
                .map(jsonStr -> new Gson().fromJson(jsonStr, UpdateVersionResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateVersionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateVersionResult bean) {
                        // A null bean or any code other than 200 fires neither callback, so the
                        // caller hears nothing in that case.
                        if (bean != null && 200 == bean.getCode()) {
                            onCouponsComplete(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure reports the same fixed message, so the cause is not passed
                        // on.
                        onCouponsReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onCouponsComplete(UpdateVersionResult bean) {
        // callback is null-checked in both helpers, so postRequest can be given a null callback.
        if (callback != null) {
            callback.onUpdateVersionComplete(bean);
        }
    }

    private void onCouponsReqFail(String msg) {
        if (callback != null) {
            callback.onUpdateVesonFail(msg);
        }
    }

    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface UpdateVersionCallback {
        void onUpdateVersionComplete(UpdateVersionResult bean);
        void onUpdateVesonFail(String msg);
    }

    private interface MyService {
        /**
         * Despite the method name this is a GET; the three arguments become query parameters and
         * the body arrives as a raw String for the map step to parse.
         */
        @GET("/v1/index/checkVersion")
        Observable<String> postRequest(@Query("osType") String osType, @Query("channel") String channel,
                                       @Query("vcode") String vcode);
    }

}
