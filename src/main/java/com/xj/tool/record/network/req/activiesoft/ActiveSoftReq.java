/*
 * Fires a GET with no parameters to the soft-activation endpoint and parses the reply into
 * ActiveSoftResult on an io thread. Every observer method is empty, so the caller gets no result,
 * no error and no progress dialog. The request's effect is whatever the server does when it
 * receives it.
 */
package com.xj.tool.record.network.req.activiesoft;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.ActiveSoftResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class ActiveSoftReq extends BaseRequest {


    private String tag = "ActiveSoftReq";

    private interface MyService {
        @GET("/v1/index/activeSoft")
        Observable<String> postRequest();
    }

    /**
     * 参数合法性
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Each call builds a new Retrofit instance and service and starts a new request. Calls that
     * overlap are not prevented.
     */
    public void postRequest(){
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        service.postRequest()
                .map(s -> {
                    ActiveSoftResult gson = new Gson().fromJson(s, ActiveSoftResult.class);
                    return gson;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActiveSoftResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ActiveSoftResult bean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
