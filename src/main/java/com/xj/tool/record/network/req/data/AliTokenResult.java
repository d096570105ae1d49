package com.xj.tool.record.network.req.data;

/**
 * Reply carrying the speech service token.
 */
public class AliTokenResult {
    private int code;
    private AliToken data;

    public AliToken getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
