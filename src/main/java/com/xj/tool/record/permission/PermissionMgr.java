/*
 * Checks and requests Android runtime permissions for feature groups: real-time transcription
 * (storage plus microphone), file import (storage), audio settings and phone state. Checks go
 * through PermissionsDispatcher's hasSelfPermissions, which is true only when every permission in
 * the group is granted. Requests go through ActivityCompat and store the caller's
 * PermissionResponder in the static responder field. Results arrive in the Activity's
 * onRequestPermissionsResult with the request code passed here, and nothing in this class calls
 * the responder itself.
 */
package com.xj.tool.record.permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public class PermissionMgr {

    /**
     * 实时语音转写结果权限申请号
     */
    public final static int REQUEST_REALTIME_AUDIO_TRANSCRIBER = 1;
    /**
     * 文件导入权限申请号
     */
    public final static int REQUEST_PERMISSION_IMPORT_FILE = 2;
    /**
     * 音量调节权限申请号
     */
    public final static int REQUEST_PERMISSION_MODIFY_AUDIO_SETTINGS = 3;


    //实时语音转写： 读取存储数据，录音
    private static final String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    // 读取存储数据权限
    private static final String[] PERMISSION_IMPORT_FILE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    //音量调节
    private static final String[] PERMISSION_MODIFY_AUDIO_SETTINGS = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    //手机状态
    private static final String[] PERMISSION_MODIFY_PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };


    // response callbacks
    public static PermissionResponder responder = null;

    /**
     * 判断是否已授权 实时语音转写
     * @return 是否已授权
     */
    public static boolean hasPermissionRealtimeAudioTranscriber(Activity activity) {
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Checks READ_PHONE_STATE only; it pairs with requestphoneset.
     */
    public static boolean phoneset(Activity activity) {
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_MODIFY_PHONE_STATE);
    }


    /**
     * 申请权限 实时语音转写
     */
    public static void requestPermissionAudioTranscriber(Activity activity, PermissionResponder _responder) {
        // Each request overwrites responder, so when two requests overlap only the later responder
        // is kept.
        responder = _responder;
        ActivityCompat.requestPermissions(activity, PERMISSION_REALTIME_AUDIO_TRANSCRIBER, REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }

    public static void requestphoneset(Activity activity, PermissionResponder _responder) {
        responder = _responder;
        // The phone-state request reports its result under REQUEST_REALTIME_AUDIO_TRANSCRIBER (1),
        // so handlers for that code receive it too.
        ActivityCompat.requestPermissions(activity, PERMISSION_MODIFY_PHONE_STATE, REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * 判断是否已授权 文件导入功能（音频转文本 文本转音频）
     * @return 是否已授权
     */
    public static boolean hasaudiototext(Activity activity) {
        // hasaudiototext, hastexttoaudio and hasPermissionImportFile all check the same storage
        // pair, so they always agree.
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_IMPORT_FILE);
    }

    /**
     * 申请权限 文件导入功能（音频转文本）
     */
    public static void requestaudiototext(Activity activity, PermissionResponder _responder) {
        responder = _responder;
        // Asks for the storage pair under code 1; requestPermissionImportFile asks for the same
        // pair under code 2, so the code a handler sees depends on which method was called.
        ActivityCompat.requestPermissions(activity, PERMISSION_IMPORT_FILE, REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * 判断是否已授权 文件导入功能（文本转音频）
     * @return 是否已授权
     */
    public static boolean hastexttoaudio(Activity activity) {
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_IMPORT_FILE);
    }

    /**
     * 申请权限 文件导入功能（文本转音频）
     */
    public static void requesttexttoaudio(Activity activity, PermissionResponder _responder) {
        responder = _responder;
        ActivityCompat.requestPermissions(activity, PERMISSION_IMPORT_FILE, REQUEST_REALTIME_AUDIO_TRANSCRIBER);
    }



    /**
     * 判断是否已授权 文件导入功能
     * @return 是否已授权
     */
    public static boolean hasPermissionImportFile(Activity activity) {
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_IMPORT_FILE);
    }

    /**
     * 申请权限 文件导入功能
     */
    public static void requestPermissionImportFile(Activity activity, PermissionResponder _responder) {
        responder = _responder;
        ActivityCompat.requestPermissions(activity, PERMISSION_IMPORT_FILE, REQUEST_PERMISSION_IMPORT_FILE);
    }

    /**
     * 申请权限 音量调节
     */
    public static void setRequestPermissionModifyAudioSettings(Activity activity, PermissionResponder _responder) {
        responder = _responder;
        // MODIFY_AUDIO_SETTINGS is requested under its own code 3 and is not part of any other
        // group here.
        ActivityCompat.requestPermissions(activity, PERMISSION_MODIFY_AUDIO_SETTINGS, REQUEST_PERMISSION_MODIFY_AUDIO_SETTINGS);
    }

    /**
     * 判断权限 音量调节
     */
    public static boolean hasPermissionModifyAudioSettings(Activity activity) {
        return PermissionUtils.hasSelfPermissions(activity, PERMISSION_MODIFY_AUDIO_SETTINGS);
    }
    /**
     * These are outcome callbacks keyed by the request code; which one fires is decided by whoever
     * handles the permission result, as no method here calls them.
     */
    public interface PermissionResponder {
        void permissionGranted(int requestCode);
        void permissionDeny(int requestCode);
        void hasPermission(int requestCode);
    }

}
