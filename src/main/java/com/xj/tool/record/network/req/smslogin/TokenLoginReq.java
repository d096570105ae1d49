/*
 * Restores a session by POSTing the stored user id and token to the same login endpoint the SMS
 * login uses. It sends login channel "0", the coupons value from Profile, and the sorted common
 * parameters as signstr. postRequest keeps the callback and activity, opens a progress dialog on
 * subscribe, runs the request and the Gson parse into UserLoginResult on an IO thread, and handles
 * the result on the Android main thread. On code 200, onTokenReqComplete replaces the stored token
 * and id with those returned, marks the app logged in, and maps the VIP flag before calling back.
 */
package com.xj.tool.record.network.req.smslogin;

import android.app.Activity;

import com.google.gson.Gson;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TokenLoginReq extends BaseRequest {

    private TokenLoginReq.TokenLoginReqCallback callback;
    private final String tag = "GetSmsCodeReq";

    /**
     * Holds the activity from the latest call; here it is used only to read the coupons data from
     * Profile.
     */
    private Activity activity;

    public void postRequest(Activity activity,  TokenLoginReq.TokenLoginReqCallback callback){
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(TokenLoginReq.MyService.class);

        // The user id and token are read from UserManage when the request is built, so a session
        // saved by an earlier login must already be stored. The fields differ from the SMS login:
        // userId and token replace mobile and validateCode.
        myService.postRequest(UserManage.ins().getUserId(), UserManage.ins().getToken(),Profile.get(activity).getCouponsData(),"0",CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(s -> {
                    UserLoginResult userInfoResult = new Gson().fromJson(s, UserLoginResult.class);
                    return userInfoResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs on the calling thread before the IO work starts, so the dialog is
                        // visible for the whole request and is hidden in onNext or onError.
                        showProgressDialog("正在请求登录，请稍候...");
                    }
                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        hideProgress();
                        if(result!=null){
                            if(200 == (result.getCode())){
                                onTokenReqComplete(result);
                            }
                            else{
                                // A non-200 code gives a fixed message and does not clear the
                                // stored token or user id.
                                onTokenCodeReqFail("token登录失败");
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onTokenCodeReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() { }
                });
    }


    private interface MyService {
        @FormUrlEncoded
        @POST("/v1/user/login")
        Observable<String> postRequest(@Field("userId") String userId, @Field("token") String token,
                                       @Field("couponsId") String couponsId, @Field("loginChannel") String type,@Field("signstr") String signstr);
    }

    /**
     * The returned token overwrites the one that was sent, so later requests use the newest value.
     * The VIP string "0" sets 0, "1" sets 1, and anything else keeps the prior VIP state. The
     * callback runs only after all of this state is written.
     */
    private void onTokenReqComplete(UserLoginResult resp){
        UserManage.ins().saveToken(resp.getData().getLoginToken());
        UserManage.ins().saveUserId(resp.getData().getId());
        ProfileApp.getInstance().setEnLoginStatus(1);
        if(resp.getData().getIsVip().equals("0")){
            ProfileApp.getInstance().setIsVip(0);
        }
        else if(resp.getData().getIsVip().equals("1")){
            ProfileApp.getInstance().setIsVip(1);
        }

        if(callback!=null)
            callback.onTokenReqComplete(resp);

    }
    private void onTokenCodeReqFail(String errorMsg){
        if(callback!=null)
            callback.onTokenReqFail(errorMsg);
    }


    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    /**
     * Both methods run on the Android main thread after the progress dialog has been hidden.
     */
    public interface TokenLoginReqCallback{
        void onTokenReqComplete(UserLoginResult bean);
        void onTokenReqFail(String errorMsg);
    }

}
