package com.xj.tool.record.tool;

import com.xj.tool.record.ui.share.ThreadPoolWrapper;

/**
 * Worker and main-thread hand-off for file, database and conversion work, on the app's one pool
 * (ThreadPoolWrapper).
 */
public class ThreadManager {
    /**
     * Holds no state; the one instance only forwards to the pool.
     */
    private static final ThreadManager INSTANCE = new ThreadManager();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The runnable must not touch views; hand such work to executeOnUiThread.
     */
    public void execute(Runnable runnable) {
        ThreadPoolWrapper.getInstance().excuseThread(runnable);
    }

    /**
     * Posts to the main looper, so the task runs after the caller returns even when called from
     * the main thread.
     */
    public void executeOnUiThread(Runnable runnable) {
        ThreadPoolWrapper.runOnUiThread(runnable);
    }
}
