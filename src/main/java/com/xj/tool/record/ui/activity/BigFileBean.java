package com.xj.tool.record.ui.activity;

/**
 * Reply of a file upload for recognition: the task id.
 */
public class BigFileBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    /**
     * May be null; check it before reading the task id.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String taskId;

        public String getTaskId() {
            return taskId;
        }
    }
}
