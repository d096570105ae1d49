package com.xj.tool.record.network.req.data;

/**
 * A column (category) of text templates or voice speakers.
 */
public class TemplateCategory {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
