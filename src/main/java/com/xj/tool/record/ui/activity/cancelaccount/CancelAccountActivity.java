/*
 * Shows the account cancellation terms in a WebView and submits the cancellation request. initData
 * binds the view model with this activity as its command target, configures the WebView and loads
 * the terms page from NetworkConfig. The selected state of yyCheck serves as the agreement flag:
 * check_choice toggles it, and cancel_account refuses to send the request until it is set. Results
 * arrive through the CancelLoginReq callbacks, and success broadcasts an update message and logs
 * the user out.
 */
package com.xj.tool.record.ui.activity.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.Utils;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivityCancelH5Binding;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.exitlogin.CancelLoginReq;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.webview.js.JavaScriptInterface;

public class CancelAccountActivity extends BaseActivity<ActivityCancelH5Binding, CancelAccountActivityModel> implements CancelAccountActivityCommands, CancelLoginReq.CancelLoginReqCallback {


    public static void start(Context ct) {
        ct.startActivity(new Intent(ct, CancelAccountActivity.class));
    }

    /**
     * Created on the first confirmed cancellation and reused by later taps.
     */
    private CancelLoginReq cancelLoginReq;


    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        binding().yyCheck.setOnClickListener(this);

        // Clearing the cache, disk files included, before loading means the terms page is fetched
        // again rather than served from an earlier visit.
        binding().webview.clearCache(true);//清除历史缓存
        String userAgent = binding().webview.getSettings().getUserAgentString();//获取系统ua头

        // The system user agent is kept and the app suffix is appended, so the page receives both.
        binding().webview.getSettings().setUserAgentString(userAgent + ";app/renyu");

        binding().webview.getSettings().setJavaScriptEnabled(true);//开启JavaScript

        // Scripts on the loaded page can call JavaScriptInterface methods through the global name
        // android; this needs JavaScript to be enabled, which happens just above.
        binding().webview.addJavascriptInterface(new JavaScriptInterface(this), "android");//js调用android方式
        binding().webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局
        binding().webview.setPadding(0, 0, 0, 0);//设置边距
        binding().webview.getSettings().setSupportZoom(true);//启用支持缩放的方法
        binding().webview.getSettings().setBuiltInZoomControls(true);//设置是否可以缩放
        binding().webview.getSettings().setUseWideViewPort(true);//将页面调整到适合WebView的大小
        binding().webview.getSettings().setPluginState(WebSettings.PluginState.ON);//设置加载插件
        binding().webview.requestFocus(View.FOCUS_DOWN);//使控件获得焦点
        binding().webview.setBackgroundColor(Utils.getApp().getColor(R.color.transparent));
        binding().webview.setWebViewClient(new WebViewClient() {//接口回调
            //链接在当前webview中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of letting the system choose another app.
                binding().webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        binding().webview.loadUrl(NetworkConfig.CANCEL_ACCOUNT());
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        if (!binding().yyCheck.isSelected()) {
            ToastUtils.showToast(this, "请到下方勾选以同意上述内容");
            return;
        }
        // Reached only after the agreement check passes; the request is given this activity as its
        // callback.
        if (null == cancelLoginReq) {
            cancelLoginReq = new CancelLoginReq();
        }
        cancelLoginReq.postRequest(this);
    }

    @Override
    public void check_choice() {
        binding().yyCheck.setSelected(!binding().yyCheck.isSelected());
    }

    @Override
    public void onCancelReqComplete(DefaultResultBean bean) {
        // Success is followed by the broadcast and then the logout; nothing here finishes this
        // activity.
        ToastUtils.showToast(this, "注销申请已提交成功，请您耐心等待处理");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onCancelReqFail(String reason) {
        // The failure reason is not shown, so every failure gives the same toast.
        ToastUtils.showToast(this, "注销失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_h5;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
