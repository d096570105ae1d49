/*
 * Walks directory trees across a fixed thread pool and reports each directory below the roots, and
 * each file, to a callback, then signals completion once. startScan runs on the caller's thread.
 * It lists the roots' direct children itself and reports their files at once. Each child directory
 * goes onto a shared queue, with one drain task per directory. The workers all drain that one
 * queue and push subdirectories back onto it, so a task is not tied to the folder queued with it.
 * startScan blocks until the pool has terminated.
 */
package com.xj.tool.record.tool.scan.filescan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CoreScanner
{
    private static final String TAG = "CoreScanner";

    /**
     * Work queue shared by all pool threads; it holds directories not yet listed.
     */
    private ConcurrentLinkedQueue<File> mFileScannerQueue;
    private CoreScannerCallback mCallback;

    public interface CoreScannerCallback
    {
        void onCoreScannerFindFolder(File folder);

        void onCoreScannerFindFile(File file);

        void onCoreScannerComplete();
    }

    public CoreScanner(CoreScannerCallback callback)
    {
        mCallback = callback;
        mFileScannerQueue = new ConcurrentLinkedQueue<>();
    }

    public void startScan(File root)
    {
        ArrayList<File> rootQueue = new ArrayList<>();
        rootQueue.add(root);

        startScan(rootQueue);
    }

    public void startScan(List<File> rootQueue)
    {
        // Null or empty input returns without creating a pool or calling onCoreScannerComplete.
        if (rootQueue == null || rootQueue.size() <= 0)
        {
            return;
        }

        /* 处理器多于两个时留出两个核，否则全部使用 */
        int processors = Runtime.getRuntime().availableProcessors();
        // Example: 8 processors give 6 threads, 2 give 2, 1 gives 1.
        int nThreads = processors > 2 ? processors - 2 : processors;
        ExecutorService poolExecutor = Executors.newFixedThreadPool(nThreads);
        long currentTime = System.currentTimeMillis();

        /*先由根目录下的子项（包括文件夹）确定入口任务*/
        ArrayList<Runnable> tmpEntranceList = new ArrayList<>();
        for (File defaultFolder : rootQueue)
        {
            // Roots that are missing or are plain files are skipped, as is a folder whose
            // listFiles returns null.
            if (defaultFolder.exists() && defaultFolder.isDirectory())
            {
                File[] files = defaultFolder.listFiles();
                if (files != null && files.length > 0)
                {
                    for (File file : files)
                    {
                        if (file.isDirectory())
                        {
                            mFileScannerQueue.add(file);
                            // The task does not capture file; it drains the shared queue. N
                            // top-level folders give N drain tasks, and later ones may find the
                            // queue empty and end at once.
                            Runnable task = () -> scanFolder();
                            onCoreScannerFindFolder(file);//找到文件夹进一步遍历处理
                            tmpEntranceList.add(task);
                        }
                        else
                        {
                            /*1、找到文件则交给回调*/
                            onCoreScannerFindFile(file);
                        }
                    }
                }
            }
        }


        /*2、提交任务到线程池*/
        for (Object task : tmpEntranceList)
        {
            poolExecutor.submit((Runnable) task);
        }

        /*3、关闭线程池*/
        poolExecutor.shutdown();

        /*4、判断全部任务是否完成*/
        while (!poolExecutor.isTerminated())
        {
            // Polls every 200 ms; the calling thread stays blocked until every worker has
            // returned.
            try
            {
                TimeUnit.MILLISECONDS.sleep(200);
            }
            catch (InterruptedException interrupt)
            {
                // The interrupt flag is restored, but the wait does not end on interrupt; it still
                // runs until the pool terminates.
                Thread.currentThread().interrupt();
            }
        }

        /*5、完成全部扫描*/
        if (mCallback != null)
        {
            // Runs on the thread that called startScan, after every worker task has finished.
            mCallback.onCoreScannerComplete();
        }
    }

    /**
     * Runs on pool threads: polls directories, reports each child and queues subdirectories,
     * returning when it sees the queue empty.
     */
    private void scanFolder()
    {
        while (!mFileScannerQueue.isEmpty())
        {
            File file = mFileScannerQueue.poll();

            // listFiles gives null for unreadable entries; those are skipped.
            File[] files = file.listFiles();
            if (files != null && files.length > 0)
            {
                for (File f : files)
                {
                    if (f.isDirectory())
                    {
                        mFileScannerQueue.offer(f);
                        onCoreScannerFindFolder(f);
                    }
                    else
                    {
                        /*找到文件则交给回调*/
                        onCoreScannerFindFile(f);
                    }
                }
            }
        }
    }

    private void onCoreScannerFindFile(File file)
    {
        if (mCallback != null)
        {
            mCallback.onCoreScannerFindFile(file);
        }
    }

    private void onCoreScannerFindFolder(File file)
    {
        if (mCallback != null)
        {
            mCallback.onCoreScannerFindFolder(file);
        }
    }
}
