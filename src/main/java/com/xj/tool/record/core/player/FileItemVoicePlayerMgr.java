/*
 * Plays one speaker voice sample at a time from its path through a single XjExoPlayer and forwards
 * start and stop events to a FilePlayModelCallback with the sample's list index. onStart keeps the
 * chosen sample and index and begins playback. The start callback comes only when the player
 * signals it has started. A stop is triggered explicitly through forceStop or onStop, or by the
 * player's error or completion. A stop is only acted on while the playing flag is set, and acting
 * on it clears the flag.
 */
package com.xj.tool.record.core.player;

import android.content.Context;
import android.util.Log;

import com.xj.tool.record.network.req.data.VoiceSpeaker;

public class FileItemVoicePlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private VoiceSpeaker voiceSpeaker;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;

    public FileItemVoicePlayerMgr(Context context, FilePlayModelCallback callback) {
        mMediaPlayer = new XjExoPlayer(context, this);
        mFilePlayModelCallback = callback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    public void onStart(VoiceSpeaker fileItem, int index) {
        this.voiceSpeaker = fileItem;
        this.mIndex = index;
        String path = fileItem.getPath();

        Log.e("check_path", "path:" + path);
        if (mPlaying) {
            // If a sample is already playing, the same path is not restarted, although the stored
            // sample and index are replaced. A new path is swapped in and started with no stop
            // callback for the previous sample.
            if (!mPlayingUrl.equals(path)) {
                mPlayingUrl = path;
                mMediaPlayer.setAudioUrl(path);
                mMediaPlayer.start();
            }
        } else {
            mPlayingUrl = path;
            mMediaPlayer.setAudioUrl(path);
            mMediaPlayer.start();
        }
        mPlaying = true;
    }


    public void forceStop(VoiceSpeaker fileItem) {
        // Ignores a sample that is not the one playing. On a match, the stop is reported with the
        // passed sample.
        if (mPlaying && mPlayingUrl.equals(fileItem.getPath())) {   //如果正在播放 且
            Log.e("check_force_stop", "stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(fileItem, mIndex);
            mPlaying = false;
        }
    }

    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(voiceSpeaker, mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(voiceSpeaker, mIndex);
    }

    @Override
    public void onMediaPlayerError(String errMsg) {
        onStop();
    }

    @Override
    public void onMediaPlayerCompletion() {
        onStop();
    }

    /**
     * Pause and loading changes are not forwarded, so listeners only learn of start and stop.
     */
    @Override
    public void onMediaPlayerPause() {
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean loading) {
    }


    public interface FilePlayModelCallback {
        void onFilePlayStart(VoiceSpeaker fileItem, int index);

        void onFilePlayStop(VoiceSpeaker fileItem, int index);
    }
}
