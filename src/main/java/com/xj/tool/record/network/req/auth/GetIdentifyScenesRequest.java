/*
 * Fetches the list of identify scenes from the server with a GET. The string is parsed with Gson
 * into ScenesResult on an IO thread, and either the scene list or an error text is passed to the
 * listener on the main thread. The listener is held strongly and is replaced on each postRequest
 * call. There is no retry, so one failure goes straight to onError.
 */
package com.xj.tool.record.network.req.auth;

import com.google.gson.Gson;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.ScenesResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;

/**
 * 特点：获取识别场景
 */

public class GetIdentifyScenesRequest extends BaseRequest {
    private String tag = GetIdentifyScenesRequest.class.getSimpleName();

    private GetInentifyScenesback callback;

    public void postRequest(GetInentifyScenesback listener) {
        callback = listener;
        MyService myService = initRetrofit(NetworkConfig.BASE_URL()).create(MyService.class);
        Observable<ScenesResult> observable = myService.postRequest()
                .map(data -> new Gson().fromJson(data, ScenesResult.class))  //  拿到的是转换后的数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observer<ScenesResult> observer = new Observer<ScenesResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ScenesResult result) {
                // Progress is hidden first on both the result path and the error path, before the
                // result is inspected.
                hideProgress();
                // A null result ends silently, with neither listener method called.
                if (result != null) {
                    // Success here means a code of exactly 200; any other code gives a fixed
                    // failure text.
                    if (200 == result.getCode()) {
                        GetIdentifyScenesComplete(result.getData());
                    } else {
                        GetIdentifyScenesFail("请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                // Network errors and parse failures thrown in map both end here and give the same
                // fixed text.
                GetIdentifyScenesFail("网络异常");
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribe(observer);

    }


    private interface MyService {
        @GET("/v1/column/getIdentifyScene")
        Observable<String> postRequest();
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface GetInentifyScenesback {
        void GetIdentifyScenesComplete(List<XScene> data);

        void GetIdentifyScenesFail(String error);
    }


    /**
     * These private helpers share the listener's method names and only forward when a listener has
     * been set.
     */
    private void GetIdentifyScenesComplete(List<XScene> data) {
        if (callback != null) {
            callback.GetIdentifyScenesComplete(data);
        }
    }

    private void GetIdentifyScenesFail(String error) {
        if (callback != null) {
            callback.GetIdentifyScenesFail(error);
        }
    }


}
