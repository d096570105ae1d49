/*
 * Performs a login without credentials by calling a parameterless GET endpoint, then stores the
 * returned session. postRequest keeps the callback, runs the request and the Gson parse into
 * UserLoginResult on an IO thread, and handles the result on the Android main thread. On code 200,
 * onNodataReqComplete writes the login token and user id into UserManage before calling back. Any
 * other code or an error reports a fixed message through onNodataReqFail.
 */
package com.xj.tool.record.network.req.smslogin;

import com.google.gson.Gson;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.UserLoginResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;

public class NodataLoginReq extends BaseRequest {

    private final String tag = "NodataLoginReq";
    /**
     * Overwritten on each postRequest call; the most recent callback receives every pending
     * response.
     */
    private NodataLoginReq.NodataLoginReqCallback callback;

    public void postRequest(NodataLoginReq.NodataLoginReqCallback callback){
        this.callback = callback;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(NodataLoginReq.MyService.class);
        // No parameters, signstr or progress handling are involved; the request depends only on
        // what the Retrofit instance from initRetrofit adds.
        myService.postRequest()
                .map(s -> {
                    UserLoginResult userInfoResult = new Gson().fromJson(s, UserLoginResult.class);
                    return userInfoResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }
                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        if(result!=null){
                            if(200 == (result.getCode())){
                                onNodataReqComplete(result);
                            }
                            else{
                                // Any non-200 code gets a fixed message, and the server's text is
                                // not forwarded.
                                onNodataReqFail("无状态登录失败");
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onNodataReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {

                    }
                });



    }

    private interface MyService {
        @GET("/v1/user/loginNoState")
        Observable<String> postRequest();
    }


    /**
     * The token and id are saved before the callback runs, so the callback can read them back from
     * UserManage. This path assumes a successful response carries non-null data. Unlike the SMS
     * and token logins, it leaves the login status and VIP flag untouched.
     */
    private void onNodataReqComplete(UserLoginResult resp){
        UserManage.ins().saveToken(resp.getData().getLoginToken());
        UserManage.ins().saveUserId(resp.getData().getId());
        if(callback!=null)
            callback.onNodataComplete(resp);
    }
    private void onNodataReqFail(String errorMsg){
        if(callback!=null)
            callback.onNodataReqFail(errorMsg);
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface NodataLoginReqCallback{
        void onNodataComplete(UserLoginResult resp);
        void onNodataReqFail(String errorMsg);
    }


}
