package com.xj.tool.record.data.bean;

/**
 * A selectable recognition scene (e.g. a language or dialect) and the speech app key serving it.
 */
public class SceneChild {
    private String title;
    /**
     * Not shown by the picker; only title reaches it, through toString.
     */
    private String appKey;

    public String getTitle() {
        return title;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The text the option picker shows. */
    @Override
    public String toString() {
        return title;
    }
}
