/*
 * Starts a DownloadStreamTask through ThreadManager and turns its four events into a single
 * success or failure callback, dropping the start and progress events.
 */
package com.xj.tool.record.network.download;

import com.xj.tool.record.tool.ThreadManager;

public class FileDownloadMgr {
    private String tag = "SrtFileDownloadReq";

    private FileDownloadCallback callback;

    public FileDownloadMgr(FileDownloadCallback callback) {
        this.callback = callback;
    }

    public interface FileDownloadCallback {
        void onFileDownloadSuccess(String fileUrl, String storePath);

        void onFileDownloadFail(String fileUrl);
    }

    public void downLoad(final String url, final String outPath) {
        ThreadManager.getInstance().execute(new DownloadStreamTask(url, outPath, new DownloadStreamTask.DownloadStreamThreadCallback() {
            @Override
            public void onDownloadStart(DownloadArg downloadArg) {
            }

            @Override
            public void onDownloadProgress(DownloadArg downloadArg, int progress) {
            }

            @Override
            public void onDownloadError(DownloadArg downloadArg) {
                // The callback may be null, in which case the outcome is discarded.
                if (callback != null) {
                    callback.onFileDownloadFail("");
                }
            }

            @Override
            public void onDownloadComplete(DownloadArg downloadArg) {

                if (callback != null) {
                    // Reports the url and outPath passed to downLoad, captured by this anonymous
                    // class, rather than values read from downloadArg. It runs on the main thread,
                    // because DownloadStreamTask posts its events there.
                    callback.onFileDownloadSuccess(url, outPath);
                }
            }
        }));
    }
}
