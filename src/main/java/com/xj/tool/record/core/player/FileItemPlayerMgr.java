/*
 * Plays the MP3 file of one recorded FileItem at a time through a single XjExoPlayer and relays
 * playback start and end to a FilePlayModelCallback with the item's list index. Calls to onStart
 * record the item and index and start the player. The start notification arrives later, through
 * onMediaPlayerStart. Stopping happens on request or when the player reports an error or
 * completion. Every stop path goes through the same playing flag, so only the first stop is
 * reported.
 */
package com.xj.tool.record.core.player;

import android.content.Context;
import android.util.Log;

import com.xj.tool.record.data.database.FileItem;

public class FileItemPlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private FileItem mFileItem;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;

    public FileItemPlayerMgr(Context context, FilePlayModelCallback callback) {
        mMediaPlayer = new XjExoPlayer(context, this);
        mFilePlayModelCallback = callback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public FileItem getFileItem() {
        return mFileItem;
    }

    public void onStart(FileItem fileItem, int index) {
        this.mFileItem = fileItem;
        this.mIndex = index;
        String path = fileItem.getMp3FilePath();

        Log.e("check_path", "path:" + path);
        if (mPlaying) {
            // Re-tapping the playing file keeps playback going. Another path replaces the source
            // and restarts without a stop callback for the earlier item.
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


    public void forceStop(FileItem fileItem) {
        // Stops only if the argument's MP3 path is the one playing. The callback then receives the
        // stored item, not the argument.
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

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(mFileItem, mIndex);
    }

    /**
     * Errors and completion both end in the ordinary stop path, so listeners see them as a normal
     * stop.
     */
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
        void onFilePlayStart(FileItem fileItem, int index);

        void onFilePlayStop(FileItem fileItem, int index);
    }
}
