/*
 * Plays one scanned audio file at a time from its file path through a single XjExoPlayer and
 * reports start and stop to a FilePlayModelCallback with the file's list index. onStart keeps the
 * ScanFile and index and starts playback; the start notification follows from the player's own
 * start event. Playback stops on request, on a player error, or on completion. Each stop goes
 * through the playing flag, so duplicates are dropped.
 */
package com.xj.tool.record.core.player;

import android.content.Context;
import android.util.Log;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.tool.scan.bean.ScanFile;

public class ScanItemPlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private ScanFile mFileItem;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;

    public ScanItemPlayerMgr(Context context, FilePlayModelCallback callback) {
        mMediaPlayer = new XjExoPlayer(context, this);
        mFilePlayModelCallback = callback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public ScanFile getFileItem() {
        return mFileItem;
    }

    public void onStart(ScanFile fileItem, int index) {
        this.mFileItem = fileItem;
        this.mIndex = index;
        String path = fileItem.getFilePath();

        Log.e("check_path", "path:" + path);
        // With playback active, repeating the current path changes only the stored file and index.
        // A new path is loaded and started without reporting a stop for the previous file.
        if (mPlaying) {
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


    /**
     * Takes a database FileItem and compares its MP3 path with the playing URL. A match stops
     * playback and reports the stored ScanFile.
     */
    public void forceStop(FileItem fileItem) {
        if (mPlaying && mPlayingUrl.equals(fileItem.getMp3FilePath())) {   //如果正在播放 且
            Log.e("check_force_stop", "stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem, mIndex);
            mPlaying = false;
        }
    }

    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem, mIndex);
            mPlaying = false;
        }
    }

    /**
     * Fires for whichever ScanFile and index onStart recorded last, since the player gives no item
     * of its own.
     */
    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(mFileItem, mIndex);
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
        void onFilePlayStart(ScanFile fileItem, int index);

        void onFilePlayStop(ScanFile fileItem, int index);
    }
}
