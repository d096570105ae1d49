/*
 * Static helpers that read an audio file's duration, size and presence. Durations come either from
 * Android's MediaPlayer, prepared on the calling thread from a file descriptor or a URI and
 * released afterwards, or from WlMedia, which reports through a LoadAudioCallBack. Failures are
 * not thrown: they become -1 for local durations, 0 for a network length and 0 for the size of an
 * empty path.
 */
package com.xj.tool.record.tool.scan.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.xj.tool.record.tool.TimeTool;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaPlayerFileUtils {
    private static final String TAG = MediaPlayerFileUtils.class.getSimpleName();
    /**
     * Receives either -1 on failure or the value TimeTool.secondToMillionSecond derives from the
     * total seconds WlMedia reports.
     */
    public interface LoadAudioCallBack {
        public void onDuration(long duration);
    }
    /**
     * A null or empty path gives -1 without touching the file system; otherwise the blocking File
     * overload does the work.
     */
    public static long getAudioDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        return getAudioDuration(new File(path));
    }


    /**
     * Asynchronous: the duration arrives through the listener, not a return value. If preparing
     * fails the listener receives -1; if no time info is ever reported, it is never called.
     */
    public static void getAudioDuration(File file, LoadAudioCallBack listener) {
        WlMedia mediaPlayer = new WlMedia();
        try {
            mediaPlayer.setSource(file.getAbsolutePath());
            mediaPlayer.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
            mediaPlayer.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
            mediaPlayer.setOnMediaInfoListener(new WlOnMediaInfoListener() {
                @Override
                public void onPrepared() {
                }

                @Override
                public void onComplete(WlComplete onComplete, String msg) {
                }

                @Override
                public void onPause(boolean pause) {

                }

                @Override
                public void onLoad(boolean load) {
                }

                @Override
                public void onError(int code, String msg) {
                    // The player is released before the listener is called, so the listener must
                    // not rely on it.
                    mediaPlayer.release();
                    listener.onDuration(-1);
                }

                @Override
                public void onTimeInfo(double progress, double secTotal) {
                    // The cast drops the fraction first, so a reported 12.9 seconds is converted
                    // as 12.
                    listener.onDuration(TimeTool.secondToMillionSecond((long) secTotal));
                    mediaPlayer.release();
                }

                @Override
                public void onSeekFinish() {

                }

                @Override
                public void onLoopPlay(int currentloop) {
                }

                @Override
                public byte[] readBuffer(int requestSize) {
                    return new byte[0];
                }

                @Override
                public byte[] decryptBuffer(byte[] data) {
                    return new byte[0];
                }

            });
            // Starts preparation; the duration or error comes back only through the listener
            // above.
            mediaPlayer.prepared();

        } catch (Exception e) {
            // Setup exceptions release the player and report -1 on the calling thread itself,
            // before this method returns.
            mediaPlayer.release();
            listener.onDuration(-1);
        }
    }

    /**
     * Blocks while the player prepares. A missing file, an unreadable format or any other
     * exception leaves the result at -1.
     */
    public static long getAudioDuration(File file) {
        long duration = -1;
        MediaPlayer mediaPlayer = new MediaPlayer();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            FileDescriptor descriptor = stream.getFD();
            mediaPlayer.setDataSource(descriptor);
            mediaPlayer.prepare();

            // MediaPlayer.getDuration is in milliseconds.
            duration = mediaPlayer.getDuration();

        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            // The stream is closed before the player is released. The nested finally still
            // releases the player if close throws.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                onReleaseMediaPlayer(mediaPlayer);
            }
        }
        return duration;
    }

    /**
     * 释放一个MediaPlayer对象
     *
     * @param mediaPlayer 可以为null
     */
    public static void onReleaseMediaPlayer(MediaPlayer mediaPlayer) {
        // Release errors are ignored, so calling this from a finally block never adds a new
        // exception.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }

    }

    /**
     * 获取录音文件的长度（即使没有这个文件，也不会崩溃）
     */
    public static long getAudioFileSize(String audioFilePath) {
        if (TextUtils.isEmpty(audioFilePath)) {
            return 0;
        }

        File file = new File(audioFilePath);

        // File.length returns 0 for a file that does not exist, so a missing recording reads as
        // size 0 rather than failing.
        return file.length();
    }

    /**
     * Prepares synchronously on a URI string, so the caller blocks while the source loads. Any
     * failure returns 0, unlike the -1 of the local-file variants.
     */
    public static int getNetAudioLen(String mp3Uri) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int durationInt = 0;
        try {
            mediaPlayer.setDataSource(mp3Uri);
            mediaPlayer.prepare();
            durationInt = mediaPlayer.getDuration();
        } catch (Exception e) {
        } finally {
            onReleaseMediaPlayer(mediaPlayer);
        }

        return durationInt;
    }

    public static boolean isTheAudioNormal(File audioFile) {
        if (audioFile == null) {
            return false;
        }

        boolean result;

        // Only existence and a non-zero length are checked; the content is not inspected.
        if (audioFile.exists() && audioFile.length() > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
