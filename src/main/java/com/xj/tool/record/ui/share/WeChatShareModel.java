/*
 * Builds WeChat share requests for text, web links, music and files, and sends them through one
 * static IWXAPI shared by all instances. That field is read from WXApiConsts when the class loads;
 * request passes it to the instance's callback, first registering it through initWXAction when it
 * is null. Each send method checks that WeChat is installed and fills a WXMediaMessage. For music
 * and files it also adds a PNG thumbnail of the launcher icon. The message is then wrapped in a
 * SendMessageToWX.Req whose scene comes from ShareType, and sent.
 */
package com.xj.tool.record.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.wxapi.WXApiConsts;

import java.io.ByteArrayOutputStream;

public class WeChatShareModel {
    private final static String TAG = WeChatShareModel.class.getSimpleName();

    private  WeChatSharePrepareCallback mCallback;
    /**
     * Shared by every instance; the send methods and judgeCanGo call it with no null check, so
     * request or initWXAction must have set it first.
     */
    private static IWXAPI iwxapi = WXApiConsts.getInstance().getWXAPIInstance();

    public WeChatShareModel(WeChatSharePrepareCallback mCallback) {
        this.mCallback = mCallback;
    }
    /**
     * 微信分享的限制：时长5分钟，大小10M
     */
    public static final long WECHAT_VIDEO_TIME_LIMIT = 5 * 60 * 1000L;//微信分享5分钟
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; the time limit above is 5 * 60 * 1000 = 300,000 ms.
     */
    public static final long WECHAT_VIDEO_SIZE_LIMIT = 10 * 1024 * 1024L;//微信分享10M

    public void request(Context context){
        // With no API, initWXAction registers one and calls the callback itself; otherwise the
        // callback runs at once. Either way it runs before request returns, on the caller's
        // thread, except when context is null and initWXAction returns early without calling it.
        if(iwxapi == null){
            initWXAction(context, "YOUR_WECHAT_APP_ID");
        } else{
            if (mCallback != null) {
                mCallback.onWeChatSharePrepareReady(iwxapi);
            }
        }
    }



    /**
     * 分享文字
     */
    public static void WxTextShare(Context context, String text, ShareType type) {
        // 判断微信能否分享
        if (!judgeCanGo(context)) {
            return;
        }
        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the bare millisecond time, unlike shareMusic and shareFile, which
        // prefix it through buildTransaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The scene is the ShareType's own number, not its ordinal; a null type throws here after
        // the message is already built.
        req.scene = type.value();
        // 调用api接口发送数据到微信
        iwxapi.sendReq(req);
    }

    /**
     * 分享网页链接
     */
    public static void share(Context context, String shareWebUrl, String title, String desc, ShareType type) {
        if (!judgeCanGo(context)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareWebUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = desc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    /**
     * An instance method, unlike the other senders, though it only touches the static API.
     */
    public void shareMusic(Context context, String musicUrl, String title, String desc, ShareType type) {
        if (!judgeCanGo(context)) {
            return;
        }
        // 初始化一个WXMusicObject，填写url
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        // 用WXMusicObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = desc;
        // The icon is decoded again on each call and recycled right after encoding, because
        // bmpToByteArray is passed true.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    public static void shareFile(Context context, String filePath, String title, String desc, String tag, ShareType type) {
        if (!judgeCanGo(context)) {
            return;
        }

        WXFileObject file = new WXFileObject();
        file.filePath = filePath;

        WXMediaMessage msg = new WXMediaMessage(file);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // tag becomes the transaction prefix; a null tag leaves just the millisecond digits.
        req.transaction = buildTransaction(tag);
        req.message = msg;
        req.scene = type.value();
        iwxapi.sendReq(req);
    }

    // 是否能分享
    private static boolean judgeCanGo(Context context) {
        // Installation is the only check made; on failure the toast reports that WeChat is missing
        // and nothing is sent.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showToast(context, R.string.we_chat_not_install);
            return false;
        }
        return true;
    }

    public interface WeChatSharePrepareCallback{
        void onWeChatSharePrepareReady(IWXAPI api);
    }


    // 注册微信分享
    public void initWXAction(Context context, String WX_APP_ID) {
        // A null context skips both registration and the callback, so the pending share is dropped
        // without notice.
        if (context == null) {
            return;
        }
        //----注册微信分享----
        iwxapi = WXApiConsts.getInstance().initWXAction(context, WX_APP_ID);
        if (mCallback != null) {
            mCallback.onWeChatSharePrepareReady(iwxapi);
        }
    }

    // 构建一个唯一标志
    private static String buildTransaction(final String type) {
        // Example: type "music" at 1234 ms gives "music1234"; a null type gives "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 转二进制数组
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the whole icon is encoded at its full
        // pixel size.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling follows compress because the pixels are needed until then; with needRecycle
        // true the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and the bytes are already copied into
        // result, so the empty catch cannot lose them.
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }
}
