/*
 * Coupon reply: a status code, and in data the coupon's title, amount, description and duration,
 * all kept as text just as the reply gives them.
 */
package com.xj.tool.record.network.req.data;

/**
 * Coupon offer: code 200 shows it, 104 means there is none. The duration is in seconds.
 */
public class CouponsResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String amount;
        private String description;
        /**
         * Seconds held as text, so it has to be parsed before any arithmetic.
         */
        private String duration;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }
    }
}
