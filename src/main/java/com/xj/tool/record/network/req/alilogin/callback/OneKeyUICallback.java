package com.xj.tool.record.network.req.alilogin.callback;

/**
 * <p><b>Summary:</b><pre>
 *     点击取消按钮回调, UI定制的返回按钮回调
 * </pre></p>
 */
public interface OneKeyUICallback {
    /**
     * Called from the custom title bar's close button before the auth page and SmsLoginActivity
     * are closed.
     */
    void onCancelLogin();
}
