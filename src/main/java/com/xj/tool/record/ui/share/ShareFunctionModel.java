/*
 * Routes a share of a recorded FileItem to WeChat, QQ or the system share sheet. The public
 * onShare stores the activity, item, type and URL in fields, then calls the private overload,
 * which picks a helper by type. Each helper checks ActivityUtil.isActivityRunning before sharing
 * the URL with the file name as its title. On the WeChat path that check runs inside the callback,
 * after WeChatShareModel has its API ready.
 */
package com.xj.tool.record.ui.share;

import android.app.Activity;

import com.xj.tool.record.R;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.view.progressbar.ProgressDialogB;

import java.io.File;

public class ShareFunctionModel {
    private String tag = ShareFunctionModel.class.getSimpleName();
    private FileItem mCacheItem;//录音文件的缓存
    private Activity mActivity;
    private String shareUrl;
    private EnShareFunctionModelType enShareType = EnShareFunctionModelType.WECHAT;

    public ShareFunctionModel() {
    }


    public enum EnShareFunctionModelType {
        WECHAT, QQ, SYSTEM
    }


    /**
     * 分享（微信，QQ，系统）
     */
    public void onShare(final Activity activity, final FileItem currentRecord, EnShareFunctionModelType type, String sharUrl) {
        mCacheItem = currentRecord;
        mActivity = activity;
        enShareType = type;
        this.shareUrl = sharUrl;

        // The private overload takes the URL before the type, the reverse of the public one; the
        // shareUrl passed here equals sharUrl.
        onShare(activity, currentRecord, shareUrl, type);
    }




    /**
     * 分享
     */
    private void onShare(final Activity activity, final FileItem currentRecord, String shortUrl, EnShareFunctionModelType type) {
        // Any type other than QQ and SYSTEM, including null, falls through to the WeChat branch.
        if (type == EnShareFunctionModelType.QQ) {
            onQQShare(activity, currentRecord, shortUrl);
        } else if (type == EnShareFunctionModelType.SYSTEM) {
            onSystemShare(activity, currentRecord, shortUrl);
        } else {
            onWeChatShare(activity, currentRecord, shortUrl);
        }
    }



    /**
     * 微信分享
     */
    private void onWeChatShare(final Activity activity, final FileItem currentRecord, String shortUrl) {
        // The lambda runs once the WeChat API is known, either at once inside request or after
        // initWXAction registers it; the running check there skips the share when the activity has
        // finished in the meantime.
        new WeChatShareModel(iwxapi -> {
            if (!ActivityUtil.isActivityRunning(activity)) {
                return;
            }
            // The scene is fixed to WE_CHAT_FRIEND, and what is sent is a web page link carrying
            // the file name as its title, not the audio itself.
            WeChatShareModel.share(activity, shortUrl, currentRecord.getFileName(), activity.getString(R.string.share_description_1), ShareType.WE_CHAT_FRIEND);
        }).request(activity);
    }

    /**
     * QQ分享
     */
    private void onQQShare(final Activity activity, final FileItem currentRecord, String shortUrl) {
        if (!ActivityUtil.isActivityRunning(activity)) {
            return;
        }
        File imageFile = new File(currentRecord.getMp3FilePath());
        // A new QQShareModel is built for each share, so each call also creates its Tencent
        // instance.
        new QQShareModel().share(activity, shortUrl, currentRecord.getFileName(), activity.getString(R.string.share_description_1));
    }

    private void onSystemShare(final Activity activity, final FileItem currentRecord, String shortUrl) {
        if (!ActivityUtil.isActivityRunning(activity)) {
            return;
        }
        // The link is appended right after the description string, so any space or line break
        // between them must come from the string resource.
        String content = activity.getString(R.string.system_share_description) + shortUrl;
        ShareUtil.shareTextAction(activity,currentRecord.getFileName(),content);
    }

    private ProgressDialogB mProgressDialog;
}
