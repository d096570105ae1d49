package com.xj.tool.record.network.req.data;

/**
 * One banner: its image path, the target it opens (refVal) and the target type ("1" a screen class, "2" a web page).
 */
public class Advertise {
    private String path;
    private String refVal;
    private String type;

    public String getPath() {
        return path;
    }

    public String getRefVal() {
        return refVal;
    }

    public String getType() {
        return type;
    }
}
