/*
 * Sends a GET with no parameters to the coupon-claim endpoint and parses the JSON body into a
 * DefaultResultBean on an io thread. It reports the outcome on the main thread through a
 * GetCouponsOkCallback. A code of 200 goes to onCouponsOkReqComplete. Any other code, and any
 * transport or parse error, goes to onCouponsOkReqFail with a fixed message. The callback is
 * stored on each call, so a second postRequest on the same object sends later results to the newer
 * callback.
 */
package com.xj.tool.record.network.req.activevip;

import com.google.gson.Gson;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class GetCouponsOkReq extends BaseRequest {


    private String tag = "GetCouponsOkReq";
    private GetCouponsOkCallback callback;

    private interface MyService {
        @GET("/v1/vip/getCoupons")
        Observable<String> postRequest();
    }

    /**
     * 参数合法性
     */
    @Override
    protected boolean isArgumentInvalid() {
        // Returns false on every call, since this request takes no arguments to check.
        return false;
    }

    public void postRequest(GetCouponsOkCallback callback){
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        service.postRequest()
                .map(s -> {
                    DefaultResultBean gson = new Gson().fromJson(s, DefaultResultBean.class);
                    return gson;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultResultBean bean) {
                        if(bean != null){
                            if(200 == bean.getCode()){
                                onCouponsOkComplete(bean);
                            }else {
                                onCouponsOkReqFail("领取优惠券失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and Gson parse exceptions both arrive here and get the
                        // same message.
                        onCouponsOkReqFail("网络异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCouponsOkComplete(DefaultResultBean bean) {
        if(callback != null){
            callback.onCouponsOkReqComplete(bean);
        }

    }
    private void onCouponsOkReqFail(String msg) {

        if(callback != null){
            callback.onCouponsOkReqFail(msg);
        }

    }

    public interface GetCouponsOkCallback{
        void  onCouponsOkReqComplete(DefaultResultBean bean);
        void  onCouponsOkReqFail(String msg);
    }

}
