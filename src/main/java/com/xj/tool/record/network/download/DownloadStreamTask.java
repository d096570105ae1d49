/*
 * Downloads one URL into a local file on whatever thread runs it, and reports start, progress,
 * error and completion on the main thread. run() first makes sure the parent directories and the
 * target file exist, then streams the response in 1 KB chunks, replacing any earlier content of
 * the file. Each event is posted through a Handler rather than called directly, so callbacks may
 * touch the UI and arrive in the order they were posted. After start, exactly one of error or
 * complete follows.
 */
package com.xj.tool.record.network.download;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadStreamTask implements Runnable {

    private String tag = "DownloadStreamThread";

    public interface DownloadStreamThreadCallback {
        void onDownloadStart(DownloadArg downloadArg);

        void onDownloadProgress(DownloadArg downloadArg, int progress);

        void onDownloadError(DownloadArg downloadArg);

        void onDownloadComplete(DownloadArg downloadArg);
    }

    /**
     * Bound to the main looper, so every callback runs on the main thread no matter which thread
     * executes run().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private DownloadArg mDownloadArg;

    private String mUrlStr;

    private DownloadStreamThreadCallback mCallback;

    public DownloadStreamTask(String urlStr, String targetFileAbsPath, DownloadStreamThreadCallback callback) {
        mDownloadArg = new DownloadArg(urlStr, targetFileAbsPath);
        mUrlStr = urlStr;
        mCallback = callback;
    }

    @Override
    public void run() {
        onDownloadStart(mDownloadArg);
        String targetFileAbsPath = mDownloadArg.getTargetFileAbsPath();
        File targetFile = new File(targetFileAbsPath);
        File targetFileParent = targetFile.getParentFile();
        if (targetFileParent.exists() == false) {
            targetFileParent.mkdirs();
        }
        try {
            // An existing file is kept here and truncated later when FileOutputStream opens it. A
            // false from createNewFile means the file could not be made, so the task stops before
            // any network access.
            if (targetFile.exists() == false) {
                if (targetFile.createNewFile() == false) {
                    onDownloadError(mDownloadArg);
                    return;
                }
            }
        } catch (Exception e) {
            onDownloadError(mDownloadArg);
            return;
        }

        try {
            URL url = new URL(mUrlStr);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            try (InputStream input = new BufferedInputStream(url.openStream())) {
                try (OutputStream output = new FileOutputStream(targetFileAbsPath)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        onDownloadProgress(mDownloadArg, (int) (((double) total / fileLength) * 100));

                        // writing data to file
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            }
        } catch (Exception e) {
            onDownloadError(mDownloadArg);
            return;
        }
        // Reached only when the whole stream was read and written without an exception.
        onDownloadComplete(mDownloadArg);
    }

    private void onDownloadStart(DownloadArg downloadArg) {
        mHandler.post(() -> mCallback.onDownloadStart(mDownloadArg));
    }

    private void onDownloadProgress(DownloadArg downloadArg, int progress) {
        mHandler.post(() -> mCallback.onDownloadProgress(downloadArg, progress));
    }

    private void onDownloadError(DownloadArg downloadArg) {
        mHandler.post(() -> mCallback.onDownloadError(downloadArg));
    }

    private void onDownloadComplete(DownloadArg downloadArg) {
        mHandler.post(() -> mCallback.onDownloadComplete(downloadArg));
    }
}
