// Stand-in for the hudun media kit's FFmpegCmd (not served): runs an ffmpeg command array for real
// with the ffmpeg binary that JAVE ships, one command at a time, reporting progress and the end
// through the listener on the thread that called execute.
package com.hudun.mediakits.fftools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public class FFmpegCmd {

    private static final String TAG = "FFmpegCmd";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private static volatile boolean running;
    private static volatile Process process;
    private static volatile boolean cancelled;
    private static int callbackMode;
    private static boolean needLog;

    public interface OnCmdListener {

        void onFfmpegHandlerBegin();

        /** progress in percent of the input's duration; timeMs is how far ffmpeg has got. */
        void onProgress(int progress, int timeMs);

        /** resultCode is ffmpeg's exit code (0 when it succeeded); msg its last output line. */
        void onFfmpegHandlerEnd(int resultCode, String msg);
    }

    /** How the caller wants its callbacks; here they always come on execute's own thread. */
    public static void setCallbackMode(int mode) {
        callbackMode = mode;
    }

    /** Whether ffmpeg's output goes to the log. */
    public static void setNeedLog(boolean log) {
        needLog = log;
    }

    public static boolean isRunning() {
        return running;
    }

    /** Stops the running command, if any; its onFfmpegHandlerEnd still comes. */
    public static void cancel() {
        Process p = process;
        if (p != null) {
            cancelled = true;
            p.destroy();
        }
    }

    /**
     * Runs cmd (its first element, "ffmpeg", stands for the binary) and blocks until it ends. An
     * existing output file is overwritten. isRunning() is false again before onFfmpegHandlerEnd.
     */
    public static void execute(String[] cmd, OnCmdListener listener) {
        running = true;
        cancelled = false;
        List<String> args = new ArrayList<>();
        args.add(new DefaultFFMPEGLocator().getExecutablePath());
        args.add("-y");
        args.add("-nostdin");
        args.addAll(Arrays.asList(cmd).subList("ffmpeg".equals(cmd[0]) ? 1 : 0, cmd.length));
        int code;
        String last = "";
        try {
            Process p = new ProcessBuilder(args).start();
            process = p;
            p.getOutputStream().close();
            last = readLog(p.getErrorStream(), listener);
            code = p.waitFor();
        } catch (IOException | InterruptedException e) {
            code = -1;
            last = String.valueOf(e.getMessage());
        }
        process = null;
        running = false;
        if (cancelled) {
            last = "cancelled";
        }
        if (listener != null) {
            listener.onFfmpegHandlerEnd(code, last);
        }
    }

    /** Reads ffmpeg's log (lines end in \n or \r) for progress; returns its last line. */
    private static String readLog(InputStream err, OnCmdListener listener) throws IOException {
        BufferedReader log = new BufferedReader(new InputStreamReader(err, StandardCharsets.UTF_8));
        StringBuilder line = new StringBuilder();
        String last = "";
        long durationMs = 0;
        int c;
        while ((c = log.read()) >= 0) {
            if (c != '\n' && c != '\r') {
                line.append((char) c);
                continue;
            }
            if (line.length() == 0) {
                continue;
            }
            last = line.toString();
            line.setLength(0);
            if (needLog) {
                Log.d(TAG, last);
            }
            Matcher m = DURATION.matcher(last);
            if (durationMs == 0 && m.find()) {
                durationMs = toMs(m);
            }
            m = TIME.matcher(last);
            if (m.find() && listener != null) {
                long timeMs = toMs(m);
                int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                listener.onProgress(percent, (int) timeMs);
            }
        }
        return line.length() > 0 ? line.toString() : last;
    }

    private static long toMs(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(m.group(3)) * 1000);
    }
}
