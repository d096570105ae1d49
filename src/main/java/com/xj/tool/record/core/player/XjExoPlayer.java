package com.xj.tool.record.core.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

/**
 * Audio player over MediaPlayer. A source is prepared in the background; start before it is ready
 * plays once it is. Events go to the XjMediaPlayerCallback.
 */
public class XjExoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Rates by speed code: 0..5 are 1, 1.25, 1.5, 2, 0.5 and 0.75.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.5f, 0.75f};

    private final Context context;
    private final XjMediaPlayerCallback callback;
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenReady;
    /**
     * -1 means no seek is waiting. Only values of 0 or more are applied in onPrepared.
     */
    private long pendingSeek = -1;
    private float speed = 1f;

    public XjExoPlayer(Context context, XjMediaPlayerCallback callback) {
        this.context = context;
        this.callback = callback;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Replaces the source (a file path or a URL) and starts preparing it from its beginning.
     */
    public void setAudioUrl(String url) {
        // setDataSource is only allowed from the idle state, which reset returns the player to.
        player.reset();
        prepared = false;
        playWhenReady = false;
        pendingSeek = -1;
        try {
            player.setDataSource(context, Uri.parse(url));
            callback.onMediaPlayerLoadChanged(true);
            player.prepareAsync();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            callback.onMediaPlayerError(String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            play();
        }
    }

    private void play() {
        player.start();
        // At normal rate no params are set.
        if (speed != 1f) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
        callback.onMediaPlayerStart();
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            callback.onMediaPlayerPause();
        }
    }

    /**
     * Stops playback and goes back to the beginning; with reset the source is dropped too, so a
     * new setAudioUrl is needed to play again.
     */
    public void stop(boolean reset) {
        playWhenReady = false;
        if (reset) {
            player.reset();
            prepared = false;
        } else if (prepared) {
            // The source stays prepared, so start plays again from 0 without a new setAudioUrl.
            player.pause();
            player.seekTo(0);
        }
    }

    /**
     * Frees the underlying player; this object cannot be used afterwards.
     */
    public void release() {
        playWhenReady = false;
        prepared = false;
        player.release();
    }

    /**
     * Moves to the given millisecond; before the source is ready the move waits for it.
     */
    public void seek(long position) {
        if (prepared) {
            player.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
    }

    public void seekPre(long millis) {
        // Clamped at 0, so jumping back near the start does not go negative.
        seek(Math.max(0, getCurrentPosition() - millis));
    }

    public void seekNext(long millis) {
        seek(getCurrentPosition() + millis);
    }

    public long getCurrentPosition() {
        if (prepared) {
            return player.getCurrentPosition();
        }
        // Before preparation this reports the waiting seek, or 0 if there is none.
        return Math.max(pendingSeek, 0);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * Sets the rate by its code (see SPEEDS); a playing source changes rate at once.
     */
    public void setSpeed(int code) {
        // Codes outside 0..5 throw ArrayIndexOutOfBoundsException.
        speed = SPEEDS[code];
        if (isPlaying()) {
            // A paused or unprepared source only stores the rate; play applies it on the next
            // start.
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        callback.onMediaPlayerLoadChanged(false);
        // The seek comes before play, so playback begins at the waited position.
        if (pendingSeek >= 0) {
            player.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        if (playWhenReady) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The source stays prepared, so start plays it again from the beginning.
        playWhenReady = false;
        callback.onMediaPlayerCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        playWhenReady = false;
        callback.onMediaPlayerError("MediaPlayer error " + what + ", " + extra);
        // Returning true marks the error handled, so MediaPlayer does not call onCompletion after
        // it.
        return true;
    }
}
