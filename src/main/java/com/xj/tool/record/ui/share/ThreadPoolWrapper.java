/*
 * Offers one shared cached thread pool for background work and static helpers that post Runnables
 * to the main thread. getInstance creates the singleton the first time it finds the field null.
 * The one-argument runOnUiThread forms likewise create a single main-looper Handler when none
 * exists yet. A null Handler passed to the forms that take one is replaced by a new main-looper
 * Handler for that call only.
 */
package com.xj.tool.record.ui.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolWrapper {
    private static ThreadPoolWrapper mInstance;
    private ExecutorService fullTaskExecutor;
    private static Handler mHandler;

    private ThreadPoolWrapper() {
        // A cached pool reuses idle threads and starts new ones as needed with no upper bound, so
        // excuseThread tasks do not queue behind one another.
        fullTaskExecutor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolWrapper();
        }
        return mInstance;
    }

    public void excuseThread(final Runnable runnable) {
        fullTaskExecutor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        runOnUiThread(mHandler, runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        runOnUiThread(mHandler, runnable, delay);
    }

    public static void runOnUiThread(Handler handler, Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(runnable);
    }

    /**
     * delay is in milliseconds on the main looper; zero or a negative value runs at the next loop
     * pass, like post.
     */
    public static void runOnUiThread(Handler handler, Runnable runnable, long delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(runnable, delay);
    }
}
