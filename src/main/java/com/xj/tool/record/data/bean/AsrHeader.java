package com.xj.tool.record.data.bean;

/**
 * Header of one speech recognition message; the field names are the JSON keys.
 */
public class AsrHeader {
    private String namespace;
    private String name;
    private int status;
    private String message_id;
    private String task_id;
    private String status_text;

    /**
     * Only task_id has a getter; the other fields are filled by parsing alone.
     */
    public String getTask_id() {
        return task_id;
    }
}
