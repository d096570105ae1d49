/*
 * Base for the API request classes. It supplies the application context, the base URL, a Retrofit
 * builder, a network check and one reusable progress dialog. Subclasses build a service from
 * initRetrofit, subscribe to it, and call showProgressDialog and hideProgress around the request.
 */
package com.xj.tool.record.network.req;

import android.content.Context;

import com.xj.tool.record.app.AppContext;
import com.xj.tool.record.network.RetrofitClient;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.tool.NetworkTool;
import com.xj.tool.record.ui.dialog.XjProgressDialog;

import retrofit2.Retrofit;

public abstract class BaseRequest {

    /**
     * Both fields are read once, when the request object is built, not on each call.
     */
    protected Context mAppContext = AppContext.INSTANCE.getContext();
    protected String mBaseUrl = NetworkConfig.BASE_URL();
    protected boolean isRequesting = false;


    XjProgressDialog progressDialog;

    /**
     * Does nothing when no dialog has been shown yet.
     */
    protected void hideProgress(){
        if(progressDialog != null)
            progressDialog.cancel();
    }
    protected void showProgressDialog(String content){
            // An earlier dialog is cancelled and dropped first, so each request object holds at
            // most one dialog.
            if(progressDialog != null){
                if(progressDialog.isShowing()){
                    progressDialog.cancel();
                }
                progressDialog = null;
            }
            progressDialog = new XjProgressDialog(mAppContext);
            progressDialog.setProgressVisible(false);
            progressDialog.setContent(content);
            progressDialog.show();
    }

    protected Retrofit initRetrofit(final String url) {
        return RetrofitClient.initRetrofit(url);
    }

    /**
     * 校验参数是否合法
     */
    protected abstract boolean isArgumentInvalid();

    /**
     * 网络是否可用
     */
    protected boolean isNetAvailable() {
        return NetworkTool.isNetworkAvailable();
    }


    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

}
