/*
 * Status code plus a nested Data object listing the home page banners as Advertise entries.
 */
package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * Reply of the home page: its banners.
 */
public class BannerDataResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no banner field.
         */
        private List<Advertise> banner;

        public List<Advertise> getBanner() {
            return banner;
        }
    }
}
