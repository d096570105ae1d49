/*
 * Runs an ffmpeg argument array through the FFmpegCmd library on a new thread. runCmd sets up the
 * library, cancels any running job, calls the listener's begin callback and then starts the new
 * job. While the cancelled job still reports running, it retries once a second through a Handler.
 */
package com.xj.tool.record.tool.ffmpeg;

import android.os.Handler;

import com.hudun.mediakits.fftools.FFmpegCmd;

public class FFmpegCmdUtil {

    /**
     * 运行ffmpeg命令
     */
    public static void runCmd(final String[] cmd, final FFmpegCmd.OnCmdListener onHandleListener) {
        FFmpegCmd.setCallbackMode(2);
        FFmpegCmd.setNeedLog(false);
        FFmpegCmd.cancel();
        unsafeExecute(cmd, onHandleListener);
    }

    private static void unsafeExecute(String[] cmd, FFmpegCmd.OnCmdListener onHandleListener) {
        if (null != onHandleListener) {
            onHandleListener.onFfmpegHandlerBegin();
        }
        executeCommands(cmd, onHandleListener);
    }

    private static void executeCommands(String[] cmds, FFmpegCmd.OnCmdListener onHandleListener) {
        if (FFmpegCmd.isRunning()) {
            //加延迟处理，防止在Cancel后立即Execute不执行的问题
            new Handler().postDelayed(() -> executeCommands(cmds, onHandleListener), 1000);//cmd没执行，则1秒后重新执行！
        } else {
            executeInThread(cmds, onHandleListener);
        }
    }

    private static void executeInThread(String[] cmd, FFmpegCmd.OnCmdListener onHandleListener) {
        // FFmpegCmd.execute is run on its own thread so the caller, and the Handler's thread
        // during retries, is not held up while ffmpeg runs.
        new Thread(() -> FFmpegCmd.execute(cmd, onHandleListener)).start();
    }

}
