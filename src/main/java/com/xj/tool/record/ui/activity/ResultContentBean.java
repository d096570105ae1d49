package com.xj.tool.record.ui.activity;

/**
 * Reply of a recognition result poll: 200 finished, 201 still running.
 */
public class ResultContentBean {
    /**
     * Only the status code is mapped from the reply.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
