/*
 * Models a share-list response: a status code, message, share URL and tag for the request, and a
 * list of per-file share entries. The nested SharelistBean uses Gson @SerializedName to map the
 * JSON keys sharetag and shareurl onto fields with an X suffix, keeping them apart from the outer
 * fields read from the same key names. Its other fields are read under their own names.
 */
package com.xj.tool.record.ui.share;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareUploadedFileBean {

    private int code;
    private String message;
    private String shareurl;
    private String sharetag;
    /**
     * Stays null when the response has no sharelist key, so code that iterates it needs a null
     * check.
     */
    private List<SharelistBean> sharelist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getSharetag() {
        return sharetag;
    }

    public void setSharetag(String sharetag) {
        this.sharetag = sharetag;
    }

    public List<SharelistBean> getSharelist() {
        return sharelist;
    }

    public void setSharelist(List<SharelistBean> sharelist) {
        this.sharelist = sharelist;
    }

    /**
     * Static nested, so entries are created without an enclosing ShareUploadedFileBean instance.
     */
    public static class SharelistBean {
        /**
         * The JSON key stays sharetag; the X suffix only shows in the Java field and its
         * accessors.
         */
        @SerializedName("sharetag")
        private String sharetagX;
        /**
         * filetype and sharehours are primitives, so a missing key leaves them at 0, the same as
         * an explicit zero.
         */
        private int filetype;
        @SerializedName("shareurl")
        private String shareurlX;
        private String getcode;
        private String filename;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        private String sharetime;
        private int sharehours;

        public String getSharetagX() {
            return sharetagX;
        }

        public void setSharetagX(String sharetagX) {
            this.sharetagX = sharetagX;
        }

        public int getFiletype() {
            return filetype;
        }

        public void setFiletype(int filetype) {
            this.filetype = filetype;
        }

        public String getShareurlX() {
            return shareurlX;
        }

        public void setShareurlX(String shareurlX) {
            this.shareurlX = shareurlX;
        }

        public String getGetcode() {
            return getcode;
        }

        public void setGetcode(String getcode) {
            this.getcode = getcode;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getSharetime() {
            return sharetime;
        }

        public void setSharetime(String sharetime) {
            this.sharetime = sharetime;
        }

        public int getSharehours() {
            return sharehours;
        }

        public void setSharehours(int sharehours) {
            this.sharehours = sharehours;
        }
    }
}
