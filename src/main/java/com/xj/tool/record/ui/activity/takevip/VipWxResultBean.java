/*
 * Holds the reply's code and its WxReq order data, read through two getters.
 */
package com.xj.tool.record.ui.activity.takevip;

import com.xj.tool.record.network.req.data.WxReq;

/**
 * WeChat Pay order reply.
 */
public class VipWxResultBean {
    private int code;
    private WxReq data;

    public int getCode() {
        return code;
    }

    public WxReq getData() {
        return data;
    }
}
