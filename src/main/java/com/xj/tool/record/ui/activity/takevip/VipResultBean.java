package com.xj.tool.record.ui.activity.takevip;

/**
 * Alipay order reply: data is the order string for PayTask.
 */
public class VipResultBean {
    private int code;
    private String data;

    /**
     * Only the code and the order string are mapped from the reply.
     */
    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
