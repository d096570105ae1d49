/*
 * Sends a link share to QQ through the Tencent SDK. share creates the Tencent instance on its
 * first call for this object, packs the title, summary and target URL into a Bundle, and posts
 * shareToQQ onto the main thread. The call registers this object as the IUiListener that receives
 * the outcome.
 */
package com.xj.tool.record.ui.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareModel implements IUiListener {
    private final String TAG = "QQShareModel";


    /**
     * Created on the first share call and reused by later calls on the same object;
     * ShareFunctionModel builds a new QQShareModel for every share, so on that path createInstance
     * runs each time.
     */
    private Tencent mTencent = null;


    public void share(final Activity context, String connectUrl, String title, String description) {
        if (mTencent == null) {
            // Passing the application context keeps the SDK instance from referencing the Activity
            // itself.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);//分享的类型：图文分享(普通分享)
        bundle.putString("title", title);//分享的标题
        bundle.putString("summary", description);//分享的消息摘要
        bundle.putString("targetUrl", connectUrl);//这条分享消息被好友点击后的跳转URL。
        bundle.putString("cflag", "其它附加功能");
        // Posting to the main looper lets share be called from any thread; even on the main
        // thread, shareToQQ runs on a later loop pass, not inside this call.
        new Handler(Looper.getMainLooper()).post(() -> mTencent.shareToQQ(context, bundle, QQShareModel.this));
    }


    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int i) {

    }
}
