/*
 * Interface through which the login flow can show and hide progress.
 */
package com.xj.tool.record.network.req.alilogin.callback;

public interface AliAuthProgressCallback {

    /**
     * 展示进度
     */
    void showProgress();

    /**
     * 隐藏进度
     */
    void hideProgress();
}
