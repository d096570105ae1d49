/*
 * Downloads an APK from a URL into update.apk in the app's external downloads folder on a new
 * thread, then hands the file to the system installer through a FileProvider URI. The download
 * loop calls this class's own DownloadListener methods in order: start with the length, loading
 * with each new whole percentage, then complete or loadfail. start must run before loading, since
 * loading turns a percentage back into bytes using the mTotalSize that start stores. A non-success
 * HTTP status and any IOException both end in loadfail, which posts the toast and onFail to the
 * main thread.
 */
package com.xj.tool.record.network.req.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK on a background thread, reports the bytes done through
 * OnProgressListener, then asks the system to install it.
 */
public class DownloadApkUtil implements DownloadListener {

    /**
     * Gets the bytes downloaded so far and the total, called off the main thread, and a failed
     * download, called on the main thread after its toast.
     */
    public interface OnProgressListener {
        void onProgress(long fileSoFar, long fileTotalSize);

        void onFail();
    }

    private final Context mContext;
    /**
     * Runs the toast, onFail and the installer start on the UI thread, because download calls its
     * callbacks from its own thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is set from the caller's thread and read on the download thread.
     */
    private volatile OnProgressListener mOnProgressListener;
    private long mTotalSize;

    public DownloadApkUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mOnProgressListener = onProgressListener;
    }

    public void downloadAPK(String apkUrl) {
        // The name is fixed, so each download overwrites the previous file.
        File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(() -> download(apkUrl, apk)).start();
    }

    private void download(String apkUrl, File apk) {
        Request request = new Request.Builder().url(apkUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                fail(response.code(), response.message());
                return;
            }
            // OkHttp gives -1 here when the server sends no length.
            long total = response.body().contentLength();
            start(total);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long soFar = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    soFar += read;
                    // Example: total 20000 and soFar 8192 give 8192*100/20000 = 40. Only a change
                    // of percentage is reported, so there are at most 101 calls. With an unknown
                    // length the value stays 0 and start and loading report nothing.
                    int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        loading(progress);
                    }
                }
            }
            // Runs only after both streams are closed, so the file is fully written before the
            // installer sees it.
            complete(apk.getAbsolutePath());
        } catch (IOException e) {
            // Covers both network errors and write errors, such as a folder standing at the file's
            // path.
            loadfail(e.getMessage());
        }
    }

    private void report(long soFar, long total) {
        // A local copy keeps a listener cleared between the check and the call from causing a null
        // dereference.
        OnProgressListener listener = mOnProgressListener;
        if (listener != null) {
            listener.onProgress(soFar, total);
        }
    }

    /** A total of -1 (unknown length) reports nothing until the download completes. */
    @Override
    public void start(long totalSize) {
        mTotalSize = totalSize;
        if (totalSize > 0) {
            report(0, totalSize);
        }
    }

    @Override
    public void loading(int progress) {
        if (mTotalSize > 0) {
            // Example: mTotalSize 20000 and progress 40 report 8000 bytes, so the bytes passed on
            // are rounded to whole percents.
            report(mTotalSize * progress / 100, mTotalSize);
        }
    }

    /** Reports the full size, then opens the system installer for the APK. */
    @Override
    public void complete(String path) {
        File apk = new File(path);
        // Uses the real file length for both values, so the listener reaches 100% even when the
        // length was unknown.
        report(apk.length(), apk.length());
        Uri uri = FileProvider.getUriForFile(mContext, NetworkConfig.APP_FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from the application context, which
        // has no task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mMainHandler.post(() -> mContext.startActivity(intent));
    }

    @Override
    public void fail(int status, String errormsg) {
        // Folds the status into the message, for example "404 Not Found".
        loadfail(status + " " + errormsg);
    }

    @Override
    public void loadfail(String errormsg) {
        mMainHandler.post(() -> {
            ToastUtils.showSingleToast(mContext, "下载失败：" + errormsg);
            OnProgressListener listener = mOnProgressListener;
            if (listener != null) {
                listener.onFail();
            }
        });
    }
}
