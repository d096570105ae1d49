package com.xj.tool.record.network.req.data;

/**
 * Reply of a translation: the translated text.
 */
public class TxtTranslateResult {
    private int code;
    private String data;

    public String getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
