package com.xj.tool.record.network.req.data;

/**
 * Reply of a login or of the user home page.
 */
public class UserLoginResult {
    private int code;
    private UserinfoBean data;

    public int getCode() {
        return code;
    }

    public UserinfoBean getData() {
        return data;
    }
}
