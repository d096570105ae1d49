package com.xj.tool.record.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none of its own; init runs once from XjApp.
 */
public enum AppContext {
    INSTANCE;

    /**
     * Null until init has run; getContext returns whatever is stored here.
     */
    private Context mContext;

    public void init(Application application) {
        // Keeps the application context, which lives as long as the process.
        this.mContext = application.getApplicationContext();
    }

    public Context getContext() {
        return this.mContext;
    }
}
