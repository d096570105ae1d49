/*
 * Lists the WeChat target scenes; value() is assigned straight to SendMessageToWX.Req.scene, so
 * each constant's number is the scene id sent with the request.
 */
package com.xj.tool.record.ui.share;

public enum ShareType {
    WE_CHAT_FRIEND(0),
    WE_CHAT_MOMENT(1);

    private int value = 0;


    ShareType(int value) {
        this.value = value;
    }

    /**
     * Overloads the generated valueOf(String); any number other than the two cases yields null, so
     * callers must check the result.
     */
    public static ShareType valueOf(int value) {    //手写的从int到enum的转换函数
        switch (value) {
            case 1:
                return WE_CHAT_FRIEND;
            case 2:
                return WE_CHAT_MOMENT;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }


}
