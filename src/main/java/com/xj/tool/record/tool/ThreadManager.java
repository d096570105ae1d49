package com.xj.tool.record.tool;

import com.xj.tool.record.ui.share.ThreadPoolWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker pool for file, database and conversion work, sized by the processor count. Its threads
 * are daemons, so an idle pool never keeps the process alive.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService executor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                Thread thread = new Thread(runnable, "ThreadManager");
                thread.setDaemon(true);
                return thread;
            });

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Posts to the main looper, so the task runs after the caller returns even when called from
     * the main thread.
     */
    public void executeOnUiThread(Runnable runnable) {
        ThreadPoolWrapper.runOnUiThread(runnable);
    }
}
