/*
 * Holds the app's response and error codes. Most string codes are compared as text, while the int
 * codes are client-side values passed to callbacks. getCode turns a string code into an int and
 * maps anything empty or non-numeric to I_ERROR_PARSE_ERROR.
 */
package com.xj.tool.record.network.req.alilogin.config;

import android.text.TextUtils;

/**
 * <p><b>Summary:</b><pre>错误码工具</pre></p>
 */
public class NetCode {

    /**
     * Success code in string form; getCode("10000") returns 10000.
     */
    public static final String CODE_SUCCESS = "10000";
    /**
     * 继续实现上传图片与视频
     */
    public static final String CODE_CONTINUE_UPLOAD = "11000";
    /**
     * 系统错误
     */
    public static final String ERROR_CODE_SYSTEM_ERROR = "-1";
    /**
     * 客户端本地大小超限
     */
    public static final String ERROR_LOCAL_SIZE_LIMIT = "-1000";
    /**
     * 网络异常
     */
    public static final String ERROR_AT_NETWORK_ERROR = "-1100";
    /**
     * 未知的服务端返回，无法解析
     */
    public static final String ERROR_AT_SERVER_RESULT_PARSE = "-1101";
    /**
     * 服务端返回值为NULL
     */
    public static final String ERROR_AT_SERVER_RESULT_EMPTY = "-1102";
    /**
     * 服务端接口异常
     */
    public static final String ERROR_CODE_SERVER_ERROR = "201704";
    /**
     * 服务端错误2
     */
    public static final String ERROR_CODE_SERVER_ERROR_2 = "10031";
    /**
     * 数字签名错误
     */
    public static final String ERROR_CODE_SIGNATURE_ERROR = "11110";
    /**
     * 会员或点权已用完
     */
    public static final String ERROR_CODE_VIP_ERROR = "10050";
    /**
     * 识别失败
     */
    public static final String ERROR_RECOGNIZE_FAIL = "201711";
    /**
     * 识别失败2
     */
    public static final String ERROR_RECOGNIZE_FAIL_2 = "18000";
    /**
     * 本地识别网络超时
     */
    public static final String ERROR_RECOGNIZE_TIME_OUT = "201700";
    /**
     * 本地无可用识别
     */
    public static final String ERROR_RECOGNIZE_NO_AVAILABLE = "201904";
    /**
     * 第三方返回NULL
     */
    public static final String ERROR_RECOGNIZE_THIRD_PARTY_RETURNS_NULL = "201905";
    /**
     * 识别大小超限
     */
    public static final String ERROR_RECOGNIZE_SIZE_LIMIT = "10015";
    /**
     * 上传图片与视频网络异常
     */
    public static final String ERROR_UPLOAD_NETWORK_ERROR = "-1200";
    /**
     * 上传图片与视频解析为未知错误
     */
    public static final String ERROR_UPLOAD_SERVER_RESULT_PARSE = "-1201";
    /**
     * 上传图片与视频返回空
     */
    public static final String ERROR_UPLOAD_SERVER_RESULT_EMPTY = "-1202";
    /**
     * 识别Http网络异常
     */
    public static final String ERROR_RECOGNIZE_NETWORK_ERROR = "-1300";
    /**
     * 识别Http数据解析异常
     */
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_PARSE = "-1301";
    /**
     * 识别Http返回值空
     */
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_EMPTY = "-1302";

    /**
     * 网络异常请求失败
     */
    public static final int I_ERROR_NET_ERROR = -1;
    /**
     * 数据解析错误码
     */
    public static final int I_ERROR_PARSE_ERROR = -2;
    /**
     * 短信发送安全限制1
     */
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_1 = 28001;
    /**
     * 短信发送安全限制2
     */
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_2 = 28002;
    /**
     * 微信登录失败
     */
    public static final int I_ERROR_WE_CHAT_LOGIN_FAIL = -900001;
    /**
     * QQ登录失败
     */
    public static final int I_ERROR_QQ_LOGIN_FAIL = -900002;

    /**
     * Private constructor, so the class serves only as a holder of static constants and getCode.
     */
    private NetCode(){}

    /**
     * 根据错误码获取错误码对应的整数类型
     * @param errorCode 错误码
     * @return 错误码对应的整数，为空或无法解析时为 {@link #I_ERROR_PARSE_ERROR}
     */
    public static int getCode(String errorCode) {
        // TextUtils.isEmpty covers both null and "", so neither input reaches parseInt.
        if (TextUtils.isEmpty(errorCode)) {
            // An empty or null code is reported as -2, the same value as a parse failure.
            return I_ERROR_PARSE_ERROR;
        }
        // Negative strings parse as well, for example "-1100" gives -1100.
        try {
            // Examples: "600011" gives 600011, while "abc" or "2147483648" (past the int range)
            // throw NumberFormatException.
            return Integer.parseInt(errorCode);
        } catch (Exception e) {
            // Any exception from parsing maps to -2, so callers cannot tell an unparseable code
            // from an empty one.
            return I_ERROR_PARSE_ERROR;
        }
    }

}
