package com.xj.tool.record.network.req.data;

/**
 * Reply of a speech synthesis request.
 */
public class TextToVoiceResult {
    private int code;
    private TextToVoiceInfo data;

    public TextToVoiceInfo getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
