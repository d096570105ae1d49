/*
 * Recording lifecycle states; XjAudioFileTranslator uses NO_READY and READY to gate SDK
 * initialization.
 */
package com.xj.tool.record.core.audio;

public enum RecordStatus {
        STATUS_NO_READY, // uninit
        STATUS_READY, // init success
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
}
