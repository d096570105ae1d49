/*
 * Receiver for real-time transcription events: partial and final XjSentence results, a low-voice
 * flag, an int record status and the audio RMS level.
 */
package com.xj.tool.record.callback;

import com.xj.tool.record.data.bean.XjSentence;

public interface RealTimeTranscriberReceiver {
    void onReceiveTranscriberSentencePartial(XjSentence partialSentence);

    void onReceiveTranscriberSentenceEnd(XjSentence endSentence);

    void onReceiveLowerVoice(boolean res);

    void onRecordStatusChanged(int status);

    void onAudioRMSChanged(double rms);
}
