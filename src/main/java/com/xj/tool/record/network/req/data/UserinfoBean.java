package com.xj.tool.record.network.req.data;

/**
 * The signed-in user: login token, id, VIP flag ("0"/"1"), avatar, nickname and VIP expiry (epoch milliseconds as text).
 */
public class UserinfoBean {
    private String loginToken;
    private String id;
    private String isVip;
    private String headImage;
    private String nickname;
    private String expireTime;

    public String getLoginToken() {
        return loginToken;
    }

    public String getId() {
        return id;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
