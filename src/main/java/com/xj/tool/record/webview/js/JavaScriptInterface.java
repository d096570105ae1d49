package com.xj.tool.record.webview.js;

import android.app.Activity;

/**
 * What the app's H5 pages may call, as window.android.
 */
public class JavaScriptInterface {

    /**
     * The activity is taken but not kept.
     */
    public JavaScriptInterface(Activity activity) {
    }
}
