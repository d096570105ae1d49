/*
 * Holds the settings for one text-to-speech synthesis: text, speaker, background music, voice and
 * music volume, speech rate, speaker delay and music duration. Each setter compares the new value
 * with the stored one. When they differ and a listener is set, it calls onContentChanged before
 * storing the value. Equality and hash code cover the same eight settings, so two configs compare
 * equal when all of them match, whatever their trial flag or listener.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import androidx.annotation.Nullable;

import com.xj.tool.record.callback.OnContentChangedLister;
import com.xj.tool.record.network.req.data.VoiceBgm;
import com.xj.tool.record.network.req.data.VoiceSpeaker;

import java.util.Objects;

public class Txt2VoiceConfig {
    /**
     * These are the defaults for the three level settings, so a new config starts at voice volume
     * 10, music volume 5 and speed 5.
     */
    public static final int DEFAULT_VOICE_VOLUME = 10;
    public static final int DEFAULT_BGM_VOLUME = 5;
    public static final int DEFAULT_VOICE_SPEED = 5;
    /**
     * This flag is not compared in equals or hashCode, and changing it never notifies the
     * listener.
     */
    private int  isTrial=0;

    public Txt2VoiceConfig() {

    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    /**
     * The listener is optional. With none set, the setters just store their values.
     */
    private OnContentChangedLister contentChangedLister;

    /**
     * 合成文字
     */
    private String content = "";

    private VoiceSpeaker voiceSpeaker;

    public void setContentChangedLister(OnContentChangedLister contentChangedLister) {
        this.contentChangedLister = contentChangedLister;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // The listener runs before the field changes, so it still sees the old text through
        // getContent.
        if (!this.content.equals(content)) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.content = content;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        // While no speaker is stored, every call notifies, even one passing null. After that,
        // equals decides.
        if (this.voiceSpeaker == null || !this.voiceSpeaker.equals(voiceSpeaker)) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.voiceSpeaker = voiceSpeaker;
    }

    public int getBgmDuration() {
        return bgmDuration;
    }

    public void setBgmDuration(int bgmDuration) {
        // Setting the same number again is silent. For example, calling setBgmDuration(30) twice
        // notifies only once.
        if (this.bgmDuration != bgmDuration) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmDuration = bgmDuration;
    }

    public int getSpeakerDelay() {
        return speakerDelay;
    }

    public void setSpeakerDelay(int speakerDelay) {
        if (this.speakerDelay != speakerDelay) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speakerDelay = speakerDelay;
    }

    public VoiceBgm getBgm() {
        return bgm;
    }

    public void setBgm(VoiceBgm bgm) {
        // Null to null is silent, and any other change notifies. That includes clearing a stored
        // bgm: with an old bgm set and a new value of null, equals returns false.
        if (this.bgm == null && bgm == null) {

        } else {
            if (this.bgm == null || !this.bgm.equals(bgm)) {
                if (contentChangedLister != null) {
                    contentChangedLister.onContentChanged();
                }
            }
        }
        this.bgm = bgm;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        if (this.volume != volume) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.volume = volume;
    }

    public int getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(int bgmVolume) {
        if (this.bgmVolume != bgmVolume) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmVolume = bgmVolume;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        if (this.speechRate != speechRate) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speechRate = speechRate;
    }

    /**
     * Has no default and stays null until setBgm is called.
     */
    private VoiceBgm bgm;
    /**
     * 声音设置
     */
    private int volume = DEFAULT_VOICE_VOLUME;
    /**
     * 背景音乐音量
     */
    private int bgmVolume = DEFAULT_BGM_VOLUME;
    /**
     * 语速
     */
    private int speechRate = DEFAULT_VOICE_SPEED;

    /**
     * 发言人延迟
     */
    private int speakerDelay;
    /**
     * 背景音乐时长
     */
    private int bgmDuration;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // Because getClass is compared, a subclass instance never equals a plain Txt2VoiceConfig.
        if (obj == null || getClass() != obj.getClass()) return false;
        Txt2VoiceConfig that = (Txt2VoiceConfig) obj;
        // 比较各个字段是否相等
        return getVolume() == that.getVolume() &&
                getBgmVolume() == that.getBgmVolume() &&
                getSpeechRate() == that.getSpeechRate() &&
                getBgmDuration() == that.getBgmDuration() &&
                getSpeakerDelay() == that.getSpeakerDelay() &&
                Objects.equals(getVoiceSpeaker(), that.getVoiceSpeaker()) &&
                Objects.equals(getBgm(), that.getBgm()) &&
                getContent().equals(that.getContent());
    }

    /**
     * Hashes exactly the fields that equals compares, so equal configs get equal hashes.
     */
    @Override
    public int hashCode() {
        // 生成对象的哈希码
        return Objects.hash(getVoiceSpeaker(), getBgm(), getVolume(), getBgmVolume(),
                getSpeechRate(), getBgmDuration(), getSpeakerDelay(), getContent());
    }
}
