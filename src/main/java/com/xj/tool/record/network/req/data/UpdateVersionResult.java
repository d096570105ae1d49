package com.xj.tool.record.network.req.data;

/**
 * The newest app version: its code, whether the update is forced (1) or not (0), the APK path, the notes and the version name.
 */
public class UpdateVersionResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String vcode;
        private int isForced;
        private String path;
        private String content;
        private String vname;

        public String getVcode() {
            return vcode;
        }

        public int getIsForced() {
            return isForced;
        }

        public String getPath() {
            return path;
        }

        public String getContent() {
            return content;
        }

        public String getVname() {
            return vname;
        }
    }
}
