/*
 * Image view with a two-state play/pause icon. setPlaying stores the state and swaps the image.
 * The icon setters re-apply the current state, so a new icon shows at once.
 */
package com.xj.tool.record.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.xj.tool.record.R;

/**
 * 播放控制按钮
 */
public class AudioPlayButton extends AppCompatImageView {

    private String tag = "AudioPlayButton";

    private int playingImg = R.mipmap.icon_detail_play;

    private int pauseImg = R.mipmap.icon_pause_transcribe_other;

    /**
     * Starts false, but no image is set until setPlaying or an icon setter runs. Until then the
     * view shows whatever its XML source gives.
     */
    private boolean playing = false;

    public AudioPlayButton(Context context) {
        super(context);
    }

    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayingImg(int playingImg) {
        this.playingImg = playingImg;
        setPlaying(playing);
    }

    public void setPauseImg(int pauseImg) {
        this.pauseImg = pauseImg;
        setPlaying(playing);
    }


    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            setImageResource(playingImg);
        } else {
            setImageResource(pauseImg);
        }
    }

}
