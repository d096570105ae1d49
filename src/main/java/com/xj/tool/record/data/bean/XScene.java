package com.xj.tool.record.data.bean;

import java.util.List;

/**
 * First level of the recognition scenes (e.g. a field of use), holding its second-level scenes.
 */
public class XScene {
    private String title;
    /**
     * These are the second picker column for this entry; each of them holds the third.
     */
    private List<Scene> childList;

    public String getTitle() {
        return title;
    }

    public List<Scene> getChildList() {
        return childList;
    }

    /** The text the option picker shows. */
    @Override
    public String toString() {
        return title;
    }
}
