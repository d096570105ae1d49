/*
 * Plays one background-music entry at a time through a single XjExoPlayer and reports its start
 * and stop to a FilePlayModelCallback, along with the list index. onStart stores the entry and its
 * index, then starts playback of the entry's content URL. The start callback is not sent by
 * onStart itself; it is sent when the player reports that playback began. Playback ends through
 * forceStop, onStop, or the player's own error and completion events, and each of these clears the
 * playing flag.
 */
package com.xj.tool.record.core.player;

import android.content.Context;
import android.util.Log;

import com.xj.tool.record.network.req.data.VoiceBgm;

public class FileItemBgmPlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private VoiceBgm voiceBgm;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;

    public FileItemBgmPlayerMgr(Context context, FilePlayModelCallback callback) {
        mMediaPlayer = new XjExoPlayer(context, this);
        mFilePlayModelCallback = callback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public VoiceBgm getVoiceBgm() {
        return voiceBgm;
    }

    public void onStart(VoiceBgm fileItem, int index) {
        this.voiceBgm = fileItem;
        this.mIndex = index;
        String path = fileItem.getContent();

        Log.e("check_path", "path:" + path);
        if (mPlaying) {
            // While already playing, the same URL leaves playback running and only the stored
            // entry and index change. A different URL is loaded and started with no stop reported
            // for the previous entry.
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


    public void forceStop(VoiceBgm fileItem) {
        // A request naming an entry whose content is not the one playing does nothing. The stop is
        // reported with the passed entry rather than the stored one.
        if (mPlaying && mPlayingUrl.equals(fileItem.getContent())) {   //如果正在播放 且
            Log.e("check_force_stop", "stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(fileItem, mIndex);
            mPlaying = false;
        }
    }

    public void onStop() {
        // The flag guard makes a repeated stop, for example completion after a manual stop, report
        // nothing a second time.
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(voiceBgm, mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(voiceBgm, mIndex);
    }

    @Override
    public void onMediaPlayerError(String errMsg) {
        onStop();
    }

    @Override
    public void onMediaPlayerCompletion() {
        onStop();
    }

    @Override
    public void onMediaPlayerPause() {
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean loading) {
    }


    public interface FilePlayModelCallback {
        void onFilePlayStart(VoiceBgm fileItem, int index);

        void onFilePlayStop(VoiceBgm fileItem, int index);
    }
}
