package com.xj.tool.record.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are alive, in the order they were created; BaseActivity adds each one in
 * onCreate and removes it in onDestroy.
 */
public class ActivityMgr {
    private static final ActivityMgr INSTANCE = new ActivityMgr();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityMgr() {
    }

    public static ActivityMgr getInstance() {
        return INSTANCE;
    }

    /**
     * A screen already kept is not added twice, so it keeps the position of its first add.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Removing a screen that is not kept does nothing.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
