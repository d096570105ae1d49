package com.xj.tool.record.network.req.smslogin;

/**
 * Plain reply of the backend: a code (200 is success), a message and, for coupons, data.couponsId.
 */
public class DefaultResultBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String couponsId;

        public String getCouponsId() {
            return couponsId;
        }
    }
}
