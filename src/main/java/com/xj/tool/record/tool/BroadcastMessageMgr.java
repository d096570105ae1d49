/*
 * Sends in-process broadcasts through one shared LocalBroadcastManager, so screens can tell each
 * other to refresh without going through the system. The string constants are the action names
 * that senders and receivers agree on. Receivers must register for these actions with
 * LocalBroadcastManager, not with Context.registerReceiver. The three sendAppMessage overloads
 * differ only in the payload: none, an int under "result", or a String under "operation_toast".
 */
package com.xj.tool.record.tool;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastMessageMgr {

    private LocalBroadcastManager localBroadcastManager;

    public static final String MESSAGE_REFRESH_FILE_LIST = "MESSAGE_REFRESH_FILE_LIST";//刷新音频文件列表
    public static final String UPDATE_TAG_LIST_MARK = "UPDATE_TAG_LIST_MARK";//刷新标签列表
    public static final String UPDATE_RECHARGE_SUCCESS = "UPDATE_RECHARGE_SUCCESS";//刷新充值成功

    public static final String UPDATE_FILE_ITEM_DETAIL = "UPDATE_FILE_ITEM_DETAIL";//刷新音频详情状态
    public static final String UPDATE_FILE_ITEM_DETAIL_DATA = "UPDATE_FILE_ITEM_DETAIL_DATA";//刷新转文字数据
    public static final String UPDATE_TRANSCRIBER_DATA = "UPDATE_TRANSCRIBER_DATA";//刷新转写数据
    public static final String UPDATE_TXT_VOICE_DATA = "UPDATE_TXT_VOICE_DATA";//刷新语音合成数据，提示成功状态

    public static final String UPDATE_INTENT_FASTLOGIN = "UPDATE_INTENT_FASTLOGIN";//跳到一键登录
    public static final String UPDATE_MINE_FRAGMENT_USER_MSG = "UPDATE_MINE_FRAGMENT_USER_MSG";//刷新个人信息

    public static final String UPDATE_BANNER_DATA = "UPDATE_BANNER_DATA";//刷新banner状态，提示成功状态
    public static final String UPDATE_HUIYUAN_DATA = "UPDATE_HUIYUAN_DATA";//刷新充值vip套餐数据

    /**
     * Created lazily by getMgr and shared by every caller afterwards.
     */
    private static BroadcastMessageMgr manager;

    public static BroadcastMessageMgr getMgr(Context context) {
        // The lock makes concurrent first calls create only one instance. Only the Context from
        // the first call is used, and later Contexts are ignored.
        synchronized (BroadcastMessageMgr.class) {
            if (manager == null) {
                manager = new BroadcastMessageMgr(context);
            }
        }
        return manager;
    }

    private BroadcastMessageMgr(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void sendAppMessage(String action) {
        Intent intent = new Intent(action);
        // Delivery reaches only receivers registered with LocalBroadcastManager in this process.
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendAppMessage(String action, int result) {
        Intent intent = new Intent(action);
        // Receivers read this value with getIntExtra("result", default).
        intent.putExtra("result", result);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendAppMessage(String action, String msg) {
        Intent intent = new Intent(action);
        // Receivers read the message with getStringExtra("operation_toast").
        intent.putExtra("operation_toast", msg);
        localBroadcastManager.sendBroadcast(intent);
    }

}
