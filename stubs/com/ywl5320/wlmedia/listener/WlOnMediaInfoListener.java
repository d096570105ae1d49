// Stand-in for the WlMedia player's WlOnMediaInfoListener (not served): what the player reports.
// Times are in seconds.
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlComplete;

public interface WlOnMediaInfoListener {

    void onPrepared();

    void onError(int code, String msg);

    void onComplete(WlComplete type, String msg);

    void onLoad(boolean load);

    void onPause(boolean pause);

    /** The play position and how far the source has been read. */
    void onTimeInfo(double currentTime, double bufferTime);

    void onSeekFinish();

    /** The source began again from its start; loopCount is how many times so far. */
    void onLoopPlay(int loopCount);

    /** For a source fed by the app: its next bytes. A file or URL source never asks. */
    byte[] readBuffer(int size);

    /** For an encrypted source: the plain bytes. A plain source never asks. */
    byte[] decryptBuffer(byte[] encrypted);
}
