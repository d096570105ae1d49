/*
 * Shows a web page in a WebView under a title, both taken from the launching Intent. start() packs
 * the title and URL into extras, and initData() reads them back, makes this activity the view
 * model's command target, configures the WebView and loads the URL. A back click from the layout
 * reaches toggleBack() through H5ActivityModel's clickManager, which walks back through the
 * WebView history before closing the activity.
 */
package com.xj.tool.record.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.databinding.ActivityWebBinding;
import com.xj.tool.record.webview.js.JavaScriptInterface;

public class H5Activity extends BaseActivity<ActivityWebBinding, H5ActivityModel> implements H5ActivityCommands {
    /**
     * Extra keys shared by start() and initData(), so both sides must use these same strings.
     */
    static final String TITLE = "title";
    static final String URL = "url";
    private String web_url = "";

    public static void start(Context context, String title, String url) {
        Intent activity = new Intent(context, H5Activity.class);
        activity.putExtra(TITLE, title);
        activity.putExtra(URL, url);
        context.startActivity(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // The model needs this command target before the binding is set, or back clicks would find
        // commands null and do nothing.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // getStringExtra returns null when the extra is absent, for example when the activity is
        // launched without start().
        web_url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        binding().h5TitleSub.setText(title);

        WebSettings webSettings = binding().webview.getSettings();
        // 启用安全浏览相关功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        // 禁止加载 http 和 https 混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding().webview.getSettings().setMixedContentMode(WebSettings
                    .MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network on each load.
        binding().webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes a JavaScriptInterface to page scripts under the global name android, which works
        // only because JavaScript is enabled above.
        binding().webview.addJavascriptInterface(new JavaScriptInterface(this),"android");
        webSettings.setDomStorageEnabled(true);//dom储存可用

        binding().webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding, so such a page
                // does not display.
                sslErrorHandler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        binding().webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // 加载页面
        binding().webview.loadUrl(web_url);
    }



    @Override
    public void toggleBack() {
        //处理返回键
        if (binding().webview != null && binding().webview.canGoBack()) {
            binding().webview.goBack();
        } else {
            finish();
        }
    }
}
