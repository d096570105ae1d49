/*
 * Logs a user in by posting a one-key access code as a form to the login endpoint. The form also
 * carries the stored coupon id and a signature string built from the common request parameters. A
 * progress dialog is shown when the subscription starts and hidden on the first result or error.
 * On code 200 it saves the login token and user id, sets the login and vip flags in ProfileApp,
 * sends five app broadcasts and then notifies the callback. Otherwise the callback gets a failure
 * message.
 */
package com.xj.tool.record.network.req.alilogin;

import android.app.Activity;

import com.google.gson.Gson;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.BaseRequest;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.tool.BroadcastMessageMgr;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OneKeyLoginReq extends BaseRequest {

    private Activity activity;
    private String tag = "OneKeyLoginReq";
    private OneKeyLoginReqCallback callback;

    private interface MyService {
        /**
         * FormUrlEncoded sends each Field as a name=value pair in the request body, which these
         * POST fields require.
         */
        @FormUrlEncoded//提交字段参数
        @POST("/v1/user/login")
        Observable<String> postRequest(
                @Field("accessCode") String accessCode,
                @Field("loginChannel") String loginChannel,
                @Field("couponsId") String couponsId,
                @Field("signstr") String signstr
        );
    }

    /**
     * 参数合法性
     */
    @Override
    protected boolean isArgumentInvalid() {
        return false;
    }

    public void postRequest(Activity activity, String accesstoken, OneKeyLoginReqCallback callback){
        this.callback = callback;
        this.activity = activity;
        Retrofit retrofit = initRetrofit(NetworkConfig.BASE_URL());
        MyService service = retrofit.create(MyService.class);
        // All arguments are evaluated on the calling thread: the access code, a fixed login
        // channel, the coupon id from Profile and the signature from the sorted common parameters.
        service.postRequest(accesstoken, "2", Profile.get(activity).getCouponsData(), CommonHttpRequestParams.sortMapByValues(CommonHttpRequestParams.getCommonParams()))
                .map(s -> {
                    UserLoginResult gson = new Gson().fromJson(s, UserLoginResult.class);
                    return gson;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe() on the calling thread,
                        // so the dialog appears before the io work starts.
                        showProgressDialog("正在请求登录，请稍候...");

                    }

                    @Override
                    public void onNext(UserLoginResult bean) {
                        hideProgress();
                        if(bean != null){
                            int code = bean.getCode();
                            if(200 == code){
                                onOneKeyLoginReqComplete(bean);
                            }else {
                                // Failure messages carry the server code as text, so 401 becomes
                                // "401". An empty string marks a missing body or an error.
                                onOneKeyLoginReqFail(code+"");
                            }
                        }else {
                            onOneKeyLoginReqFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        onOneKeyLoginReqFail("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onOneKeyLoginReqComplete(UserLoginResult bean) {
        // Requires getData() to be non-null whenever the code is 200.
        UserManage.ins().saveToken(bean.getData().getLoginToken());
        UserManage.ins().saveUserId(bean.getData().getId());
        ProfileApp.getInstance().setEnLoginStatus(1);
        // Only "0" and "1" change the vip flag. Any other value leaves the previous setting in
        // place.
        if(bean.getData().getIsVip().equals("0")){
            ProfileApp.getInstance().setIsVip(0);
        }else if(bean.getData().getIsVip().equals("1")){
            ProfileApp.getInstance().setIsVip(1);
        }
        // The broadcasts go out after the token, id and flags are stored, and before the callback
        // runs.
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_HUIYUAN_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TXT_VOICE_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
        BroadcastMessageMgr.getMgr(activity).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
        if(callback != null){
            callback.onOneKeyLoginReqComplete(bean);
        }
    }
    private void onOneKeyLoginReqFail(String msg) {
        if(callback != null){
            callback.onOneKeyLoginReqFail(msg);
        }

    }

    public interface OneKeyLoginReqCallback{
        void  onOneKeyLoginReqComplete(UserLoginResult bean);
        void  onOneKeyLoginReqFail(String msg);
    }

}
