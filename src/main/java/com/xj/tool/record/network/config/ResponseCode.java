/*
 * Named integer status codes for server results, with RESULT_SUCCESS as 10000; the private
 * constructor prevents instances.
 */
package com.xj.tool.record.network.config;

public final class ResponseCode {
    private ResponseCode() {
        // No instance.
    }

    public static final int RESULT_CONTINUE_UPLOAD = 11000;


    public static final int RESULT_SUCCESS = 10000;

    public static final int ERROR_DATASIGN = 10010;

    /**
     * 图形验证码错误
     */
    public static final int ERROR_IMG_CODE = 19001;

    public static final int ERROR_USER_TOKEN_ERROR=20017;
    public static final int ERROR_USER_TOKEN_INVALID=20018;

}
