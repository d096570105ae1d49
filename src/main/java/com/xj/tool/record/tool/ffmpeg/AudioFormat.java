/*
 * Lists common audio formats. getFormat returns the lowercase constant name, so MP3 gives "mp3".
 */
package com.xj.tool.record.tool.ffmpeg;

/**
 * 常用音频格式
 */
public enum AudioFormat {

    AAC, MP3, AMR, M4A, WMA, WAV, OGG, FLAC;

    public String getFormat() {
        return name().toLowerCase();
    }
}
