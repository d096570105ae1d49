/*
 * Status code plus a Data object pairing the plan list (ConfigList) with the page's banner list
 * (Advertise).
 */
package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * VIP plans and the banners of the VIP page.
 */
public class GetVipDataResult {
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
         * Either list is null if its field is missing from the reply.
         */
        private List<ConfigList> configList;
        private List<Advertise> advertise;

        public List<ConfigList> getConfigList() {
            return configList;
        }

        public List<Advertise> getAdvertise() {
            return advertise;
        }
    }
}
