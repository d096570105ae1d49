// Stand-in for the Alibaba NUI speech SDK's Constants (not served): the enums the app uses and
// the events this stand-in raises.
package com.alibaba.idst.nui;

public class Constants {

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    /** Push-to-talk: the dialog runs until stopDialog. */
    public enum VadMode {
        TYPE_P2T
    }

    public enum NuiEvent {
        EVENT_VAD_START,
        EVENT_VAD_END,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_ERROR,
        EVENT_FILE_TRANS_RESULT
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE
    }

    /** Voiceprint events: none are raised here. */
    public enum NuiVprEvent {
    }
}
