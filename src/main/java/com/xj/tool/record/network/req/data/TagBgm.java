/*
 * Holds four string values for a tag entry, with plain getters and setters and a toString that
 * lists all four.
 */
package com.xj.tool.record.network.req.data;

public class TagBgm {

    /**
     * The fields start as null, and no setter checks, trims or converts what it is given.
     */
    private String tag_position;
    private String tag_info;
    private String tag_time;
    private String tag_content;

    public String getTag_position() {
        return tag_position;
    }

    public void setTag_position(String tag_position) {
        this.tag_position = tag_position;
    }

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    public String getTag_time() {
        return tag_time;
    }

    public void setTag_time(String tag_time) {
        this.tag_time = tag_time;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and Java concatenation prints a null field as
        // null, so before any setter runs the result starts TagBgm{tag_position='null',
        // tag_info='null'.
        return "TagBgm{" +
                "tag_position='" + tag_position + '\'' +
                ", tag_info='" + tag_info + '\'' +
                ", tag_time='" + tag_time + '\'' +
                ", tag_content='" + tag_content + '\'' +
                '}';
    }
}
