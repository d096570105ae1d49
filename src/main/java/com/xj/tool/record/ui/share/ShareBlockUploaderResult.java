/*
 * Holds the fields of a share upload response: a numeric code, a message, a share tag, a share URL
 * and an extra code string. It has no @SerializedName annotations, so a Gson mapping reads keys
 * equal to these field names, and renaming a field changes which key fills it.
 */
package com.xj.tool.record.ui.share;

public class ShareBlockUploaderResult {

    private int code;
    private String sharetag;
    private String message;
    private String shareurl;
    private String getcode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSharetag() {
        return sharetag;
    }

    public void setSharetag(String sharetag) {
        this.sharetag = sharetag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getGetcode() {
        return getcode;
    }

    public void setGetcode(String getcode) {
        this.getcode = getcode;
    }
}
