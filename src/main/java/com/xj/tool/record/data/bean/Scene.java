package com.xj.tool.record.data.bean;

import java.util.List;

/**
 * Second level of the recognition scenes, holding the selectable scenes with their app keys.
 */
public class Scene {
    private String title;
    /**
     * These are the third picker column shown once this scene is chosen in the second.
     */
    private List<SceneChild> childList;

    public List<SceneChild> getChildList() {
        return childList;
    }

    /** The text the option picker shows. */
    @Override
    public String toString() {
        return title;
    }
}
