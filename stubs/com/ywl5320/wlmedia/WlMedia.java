// Stand-in for the WlMedia player (not served). There is no sound device here: it reads the
// source's real duration (through JAVE's ffmpeg) and runs the play clock at the set speed,
// reporting onPrepared, onTimeInfo, onLoopPlay and onComplete on the main thread.
package com.ywl5320.wlmedia;

import android.os.Handler;
import android.os.Looper;

import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import ws.schild.jave.MultimediaObject;

public class WlMedia {

    /** How often the play position is reported. */
    private static final long TICK_MS = 200;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService clock;
    private ScheduledFuture<?> ticking;
    private volatile WlOnMediaInfoListener listener;
    private String source;
    /** Output settings: kept, though with no sound device nothing is played out. */
    private WlSampleRate sampleRate;
    private WlPlayModel playModel;
    private boolean useSoundTouch;
    private boolean smoothTime;
    private double bufferSeconds;

    private double duration = -1;
    private boolean playing;
    private boolean paused;
    private boolean loopPlay;
    private int loops;
    private float speed = 1f;
    /** The position at baseNanos, in seconds. */
    private double basePosition;
    private long baseNanos;

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        this.listener = listener;
    }

    /** A file path or an http(s) URL. */
    public void setSource(String source) {
        this.source = source;
    }

    public void setSampleRate(WlSampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setPlayModel(WlPlayModel playModel) {
        this.playModel = playModel;
    }

    /** Whether a changed speed keeps the pitch. */
    public void setUseSoundTouch(boolean useSoundTouch) {
        this.useSoundTouch = useSoundTouch;
    }

    public void setSmoothTime(boolean smoothTime) {
        this.smoothTime = smoothTime;
    }

    /** How far ahead of the play position the source is read. */
    public void setBufferSize(WlBufferType type, double size) {
        bufferSeconds = size;
    }

    public synchronized void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    /** Opens the source on a background thread and reads its duration; then onPrepared, or onError. */
    public void prepared() {
        String src = source;
        emit(l -> l.onLoad(true));
        new Thread(() -> {
            long ms;
            try {
                MultimediaObject media = src.startsWith("http://") || src.startsWith("https://")
                        ? new MultimediaObject(new URL(src)) : new MultimediaObject(new File(src));
                ms = media.getInfo().getDuration();
            } catch (Exception e) {
                ms = -1;
            }
            emit(l -> l.onLoad(false));
            if (ms < 0) {
                emit(l -> l.onError(-1, "cannot open " + src));
                return;
            }
            synchronized (this) {
                duration = ms / 1000.0;
            }
            emit(WlOnMediaInfoListener::onPrepared);
        }, "wlmedia-prepare").start();
    }

    /** Plays from the start once prepared. */
    public synchronized void start() {
        if (duration < 0) {
            return;
        }
        playing = true;
        paused = false;
        loops = 0;
        rebase(0);
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor();
        }
        if (ticking == null) {
            ticking = clock.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized boolean isPause() {
        return paused;
    }

    public synchronized void pause() {
        if (playing && !paused) {
            rebase(position());
            paused = true;
            emit(l -> l.onPause(true));
        }
    }

    public synchronized void resume() {
        if (playing && paused) {
            rebase(basePosition);
            paused = false;
            emit(l -> l.onPause(false));
        }
    }

    public void seek(double seconds) {
        seek(seconds, false);
    }

    /** Moves the play position; while dragging is true, onSeekFinish is held back. */
    public synchronized void seek(double seconds, boolean dragging) {
        rebase(Math.max(0, duration < 0 ? seconds : Math.min(seconds, duration)));
        if (!dragging) {
            emit(WlOnMediaInfoListener::onSeekFinish);
        }
    }

    public synchronized void setSpeed(float speed) {
        rebase(position());
        this.speed = speed;
    }

    public synchronized void stop() {
        playing = false;
        paused = false;
        if (ticking != null) {
            ticking.cancel(false);
            ticking = null;
        }
    }

    public void release() {
        stop();
        synchronized (this) {
            if (clock != null) {
                clock.shutdown();
                clock = null;
            }
        }
    }

    private void tick() {
        double position;
        int loop = 0;
        boolean ended = false;
        synchronized (this) {
            if (!playing || paused) {
                return;
            }
            position = position();
            if (position >= duration) {
                if (loopPlay) {
                    loop = ++loops;
                    position = 0;
                    rebase(0);
                } else {
                    position = duration;
                    ended = true;
                    stop();
                }
            }
        }
        double now = position;
        double buffered = Math.min(duration, position + bufferSeconds);
        emit(l -> l.onTimeInfo(now, buffered));
        if (loop > 0) {
            int count = loop;
            emit(l -> l.onLoopPlay(count));
        }
        if (ended) {
            emit(l -> l.onComplete(WlComplete.WL_COMPLETE_EOF, "end of source"));
        }
    }

    private double position() {
        return paused ? basePosition : basePosition + (System.nanoTime() - baseNanos) / 1e9 * speed;
    }

    private void rebase(double position) {
        basePosition = position;
        baseNanos = System.nanoTime();
    }

    /** Calls the listener on the main thread, if it is still set then. */
    private void emit(Consumer<WlOnMediaInfoListener> call) {
        main.post(() -> {
            WlOnMediaInfoListener l = listener;
            if (l != null) {
                call.accept(l);
            }
        });
    }
}
