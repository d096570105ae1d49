/*
 * Logs in with a mobile number and SMS code by POSTing a form to the login endpoint, then records
 * the session and the VIP state. postRequest keeps the callback and activity. It reads the coupons
 * value from Profile for that activity and sends it with login channel "1" and the sorted common
 * parameters as signstr. A progress dialog opens on subscribe and is hidden when a result or error
 * arrives. On code 200, onSmsVerCodeSafeReqComplete stores the token and user id, marks the app as
 * logged in, and maps the VIP flag before calling back.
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

public class SmsLoginReq extends BaseRequest {

    private SmsLoginReq.SmsLoginReqCallback callback;
    private final String tag = "GetSmsCodeReq";

    /**
     * Kept from the last postRequest call; in this class it is used only to look up the coupons
     * data from Profile.
     */
    private Activity activity;

    public void postRequest(Activity activity, String mobile, String smscode, SmsLoginReq.SmsLoginReqCallback callback){
        this.callback = callback;
        this.activity = activity;

        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService myService = retrofit.create(SmsLoginReq.MyService.class);

        // The coupons value is read once, when the request is built, not when the response
        // arrives. "1" is the login channel sent for this form; the token login posts "0" to the
        // same path.
        myService.postRequest(mobile, smscode, Profile.get(activity).getCouponsData(),"1", CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(s -> {
                    UserLoginResult userInfoResult = new Gson().fromJson(s, UserLoginResult.class);
                    return userInfoResult;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // In RxJava 2 onSubscribe runs synchronously on the thread that called
                        // subscribe, before the request is scheduled on the IO thread, so the
                        // dialog appears first.
                        showProgressDialog("正在请求登录，请稍候...");
                    }
                    @Override
                    public void onNext(@NonNull UserLoginResult result) {
                        hideProgress();
                        if(result!=null){
                            if(200 == (result.getCode())){
                                onSmsVerCodeSafeReqComplete(result);
                            }
                            else{
                                // Any non-200 code is reported with a fixed message; the server's
                                // own message is not used.
                                onSmsVerCodeSafeReqFail("验证码登录失败");
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        onSmsVerCodeSafeReqFail("网络异常");
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


    private interface MyService {
        @FormUrlEncoded
        @POST("/v1/user/login")
        Observable<String> postRequest(@Field("mobile") String mobile,@Field("validateCode") String smscode,
                                       @Field("couponsId") String couponsId, @Field("loginChannel") String type, @Field("signstr") String signstr);
    }

    /**
     * Writes the session to UserManage and sets the login status to 1 before the callback runs, so
     * listeners see the updated state. The VIP string maps "0" to 0 and "1" to 1, and any other
     * value leaves the previous VIP setting unchanged.
     */
    private void onSmsVerCodeSafeReqComplete(UserLoginResult resp){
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
            callback.onSmsLoginReqComplete(resp);

    }
    private void onSmsVerCodeSafeReqFail(String errorMsg){
        if(callback!=null)
            callback.onSmsLoginReqFail(errorMsg);
    }


    /**
     * Reports the arguments as always valid; nothing is checked before the request is sent.
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public interface SmsLoginReqCallback{
        void onSmsLoginReqComplete(UserLoginResult bean);
        void onSmsLoginReqFail(String errorMsg);
    }

}
