/*
 * String constants naming the kinds of operation a file item can come from, such as import, cut,
 * merge, conversion or text-to-voice; each value equals its own field name, so a stored value can
 * be compared with these fields using equals.
 */
package com.xj.tool.record.data.bean;

public class FileType {
    /**
     * 视频转文字
     */
    public static String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";

    /**
     * 音频分割
     */
    public static String AUDIO_SPLIT = "AUDIO_SPLIT";

    /**
     * 文字转语音
     */
    public static String TEXT_TO_VOICE = "TEXT_TO_VOICE";

    /**
     * 视频转音频
     */
    public static String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";

    /**
     * 音频格式转换
     */
    public static String AUDIO_CONVERSION = "AUDIO_CONVERSION";

    /**
     * 录音或者文件导入 || 录音导入进来
     */
    public static String AUDIO_IMPORT = "AUDIO_IMPORT";

    /**
     * 音频剪辑
     */
    public static String AUDIO_CUT = "AUDIO_CUT";

    /**
     * 录音边录边转
     */
    public static String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";

    /**
     * 音频合并
     */
    public static String AUDIO_MERGE = "AUDIO_MERGE";
}
