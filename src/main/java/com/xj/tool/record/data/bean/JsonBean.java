package com.xj.tool.record.data.bean;

import java.util.List;

/**
 * One province entry of assets/province.json: its name and cities, each city with its areas.
 */
public class JsonBean {
    private String name;
    /**
     * The field names must match the keys in province.json, or that data is not read.
     */
    private List<City> city;

    public static class City {
        private String name;
        private List<String> area;
    }
}
