package com.xj.tool.record.network.req.data;

/**
 * A text template; expanded is the list row state (full text shown), not part of the reply.
 */
public class SpecificTemplate {
    private String title;
    private String content;
    private transient boolean expanded;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
