/*
 * Sends a usage report to the server as a one-way GET whose result goes back to no caller.
 * postRequest looks up the app's channel and builds a Retrofit client on the configured base URL.
 * It then runs the call on an IO thread and observes on the main thread, after Gson parses the raw
 * string body into DefaultResultBean. A static helper gives callers that hold a Context the
 * channel, with a fallback value.
 */
package com.xj.tool.record.network.req.datareport;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.xj.tool.record.network.common.ChannelUtils;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.ui.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class DataReportReq extends BaseRequest {
    private String tag = "DataReportReq";

    /**
     * Returns at once, and the request runs asynchronously after subscribe. Each call builds a new
     * Retrofit instance and a new service proxy.
     */
    public void postRequest(String code,String duration,String wordNumber){
        String channel = ChannelUtils.getChannel(Utils.getApp());
        Retrofit mRetrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = mRetrofit.create(MyService.class);
        // Retrofit leaves out any @Query parameter whose value is null, so a null code, duration
        // or wordNumber is simply missing from the URL.
        Observable<DefaultResultBean> repos = service.postRequest(channel,code,duration,wordNumber)
                .map(string -> new Gson().fromJson(string, DefaultResultBean.class));

        repos.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DefaultResultBean value) {
                        if (value != null){
                            value.getCode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the channel, or the literal toutiao when StringUtil reports it empty. The channel is
     * looked up twice, once for the test and once for the result.
     */
    public static String getTouTiao(Context context){
        return (StringUtil.isEmpty(ChannelUtils.getChannel(context))?"toutiao":ChannelUtils.getChannel(context));
    }

    private interface MyService {
        @GET("/v1/function/record")
        Observable<String> postRequest(@Query("channel") String channel,
                                       @Query("code") String code,
                                       @Query("duration") String duration,
                                       @Query("wordNumber") String wordNumber
        );

    }

    /**
     * Always reports the arguments as valid.
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }
}
