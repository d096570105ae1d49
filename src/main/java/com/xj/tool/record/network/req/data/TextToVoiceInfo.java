package com.xj.tool.record.network.req.data;

/**
 * The ids of a started speech synthesis task, used to poll for its result.
 */
public class TextToVoiceInfo {
    private String taskId;
    private String requestId;

    public String getTaskId() {
        return taskId;
    }

    public String getRequestId() {
        return requestId;
    }
}
