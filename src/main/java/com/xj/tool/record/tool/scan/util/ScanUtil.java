/*
 * Holds external-storage directory prefixes for QQ, WeChat and the system recorder, sorts a file
 * path into one of four types by prefix, and asks the media scanner to rescan those directories.
 * initFilePath chooses the recorder directory by ROM and should run before classification; until
 * then the recorder prefix keeps its default /Sounds value. The lowercase constants are compared
 * with paths the caller has already lowercased.
 */
package com.xj.tool.record.tool.scan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class ScanUtil {
    public static String PATH_QQ = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MobileQQ";
    public static String PATH_QQ2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq";
    public static String PATH_WE_CHAT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MicroMsg";
    /**
     * Default only; initFilePath overwrites this together with its lowercase copy.
     */
    public static String PATH_SYSTEM_RECORDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sounds";

    /**
     * Lowercase copies read by getScanTypeByFilePath. The second WeChat prefix exists only in
     * lowercase, so it is classified but never rescanned.
     */
    public static final String PATH_QQ_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MobileQQ").toLowerCase();
    public static final String PATH_QQ2_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq").toLowerCase();
    public static final String PATH_WE_CHAT_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/MicroMsg").toLowerCase();
    public static final String PATH_WE_CHAT_2_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm").toLowerCase();
    public static String PATH_SYSTEM_RECORDER_LOW_CASE = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sounds").toLowerCase();

    //不可实例化
    private ScanUtil() {
    }

    /**
     * 获取后缀名
     */
    public static String getSuffix(String path) {
        // The suffix keeps its dot, so "/a/B.MP3" gives ".mp3", and a path with no dot gives null.
        // A dot in a directory name also counts: "/a.b/c" gives ".b/c".
        final int start = path.lastIndexOf(".");

        if (start < 0 || start > path.length()) {
            return null;
        }

        return path.substring(start).toLowerCase(Locale.getDefault());
    }

    public static void initFilePath(Context context) {
        // Scanning both before and after the reassignment covers the previous recorder directory
        // as well as the new one.
        notifySystemScanAll(context);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        if (RomUtil.isNubia()) {
            PATH_SYSTEM_RECORDER = path + File.separator + "neoRecorder";
        } else if (RomUtil.isMiui()) {
            PATH_SYSTEM_RECORDER = path + File.separator + "MIUI" + File.separator + "sound_recorder";
        } else if (RomUtil.isOppo()) {
            // This one OPPO model string maps to Music/Recordings; other OPPO models use
            // Recordings.
            if ("PCAM00".equals(android.os.Build.MODEL)) {
                PATH_SYSTEM_RECORDER = path + File.separator + "Music" + File.separator + "Recordings";

            } else {
                PATH_SYSTEM_RECORDER = path + File.separator + "Recordings";
            }
        } else if (RomUtil.isVivo()) {
            PATH_SYSTEM_RECORDER = path + File.separator + "Record";
        } else if (RomUtil.isMeizu()) {
            PATH_SYSTEM_RECORDER = path + File.separator + "Recorder";
        } else if (RomUtil.isTCL()) {
            PATH_SYSTEM_RECORDER = path + File.separator + "SoundRecorder";
        } else {
            PATH_SYSTEM_RECORDER = path + File.separator + "Sounds";
        }

        // Must follow the reassignment, because classification reads only the lowercase copy.
        PATH_SYSTEM_RECORDER_LOW_CASE = PATH_SYSTEM_RECORDER.toLowerCase();

        notifySystemScanAll(context);
    }

    /**
     * Checks run in order QQ, WeChat, recorder, and the first match wins. startsWith is a plain
     * prefix test, so a sibling directory such as ".../sounds2" also matches ".../sounds".
     */
    public static String getScanTypeByFilePath(String lowFilePath) {
        if (lowFilePath.startsWith(PATH_QQ_LOW_CASE) || lowFilePath.startsWith(PATH_QQ2_LOW_CASE)) {

            return "QQ";
        } else if (lowFilePath.startsWith(PATH_WE_CHAT_LOW_CASE) || lowFilePath.startsWith(PATH_WE_CHAT_2_LOW_CASE)) {

            return "WE_CHAT";
        } else if (lowFilePath.startsWith(PATH_SYSTEM_RECORDER_LOW_CASE)) {

            return "RECORD";
        } else {

            return "OTHER";
        }

    }



    public static void notifySystemScanAll(Context context) {
        notifySystemScanAll(context, ScanUtil.PATH_QQ);

        notifySystemScanAll(context, ScanUtil.PATH_QQ2);

        notifySystemScanAll(context, ScanUtil.PATH_WE_CHAT);

        notifySystemScanAll(context, ScanUtil.PATH_SYSTEM_RECORDER);
    }

    public static void notifySystemScanAll(Context context, String specialPath) {

        File file = new File(specialPath);
        // Uri.fromFile builds the URI without checking that the path exists, so a missing
        // directory is broadcast as well.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }


}
