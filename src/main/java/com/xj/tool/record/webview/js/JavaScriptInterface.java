package com.xj.tool.record.webview.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.xj.tool.record.ui.toast.ToastUtils;

/**
 * What the app's H5 pages may call, as window.android. Calls arrive on the WebView's JavaBridge
 * thread, so each one moves to the UI thread.
 */
public class JavaScriptInterface {
    private final Activity activity;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes the page's screen, as the back button in its title bar does.
     */
    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, msg);
            }
        });
    }
}
