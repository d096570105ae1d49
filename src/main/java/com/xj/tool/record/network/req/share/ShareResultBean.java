package com.xj.tool.record.network.req.share;

/**
 * Reply of an upload: the URL of the stored or converted file.
 */
public class ShareResultBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
