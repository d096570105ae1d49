package com.xj.tool.record.network.req.data;

/**
 * Speech service token, the server time in milliseconds and the token lifetime in seconds.
 */
public class AliToken {
    private String token;
    private long sysTime;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getSysTime() {
        return sysTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
