/*
 * Runs an in-app update. checkUpdateInfo shows a prompt with the notes and version, and confirming
 * it opens a second, non-cancellable dialog and starts the APK download. The download's progress
 * listener only records byte counts in two fields. A Handler polls those fields every 200 ms,
 * rewrites the percentage text and progress bar, and stops once the received bytes reach a known
 * total. A failure clears pending polls and closes the progress dialog.
 */
package com.xj.tool.record.network.req.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

public class NoUpdateManager {


    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    private String apkUrl;
    private String lastVersion;
    private String message;

    private ProgressBar mProgress;

    private UpdateManager.AgreeCallBackOther agreeCallBackOther;


    private int progress;


    private Context mContext;


    private NoCommonDialog commonDialog;
    //下载对话框
    private NoCommonDialog mcommonDialog = null;

    public NoUpdateManager(Context context, String apkUrl, String message, String lastVersion) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.message = message;
        this.lastVersion = lastVersion;
    }

    /**
     * 检测软件更新
     */
    public void checkUpdateInfo(UpdateManager.AgreeCallBackOther agreeCallBack) {
        this.agreeCallBackOther = agreeCallBack;
        showNoticeDialog();
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog() {
        // Views only exist after show() triggers onCreate, so show() must come before the setters.
        commonDialog = new NoCommonDialog(mContext);
        commonDialog.show();
        commonDialog.setUpdateMessage(message);
        commonDialog.setUpdateVersion(lastVersion);
        commonDialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadDialog();
                commonDialog.dismiss();
            }
        });
        commonDialog.setBtnCancelOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
    }


    /**
     * Skips the prompt and starts the download at once. commonDialog is only assigned in
     * showNoticeDialog, so checkUpdateInfo must have run first.
     */
    public void undisplay() {
        showDownloadDialog();
        commonDialog.dismiss();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        mcommonDialog = new NoCommonDialog(mContext);
        mcommonDialog.show();
        mProgress = mcommonDialog.getmProgressBar();
        mcommonDialog.showProgress();
        mcommonDialog.goneTv_message();
        mcommonDialog.setlayouttext("应用更新下载中，请稍后...");
        mcommonDialog.goneUpdateVersion();
        mcommonDialog.goneokbtn();
        // Neither the back key nor outside taps can close it, and its buttons are hidden. It stays
        // up until onFail or a DOWN_OVER message dismisses it.
        mcommonDialog.setCancelable(false);
        mcommonDialog.setCanceledOnTouchOutside(false);
        mcommonDialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcommonDialog.dismiss();
            }
        });
        // 下载文件
        download();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    mcommonDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载apk文件
     */
    public void download() {
        DownloadApkUtil downloadApkUtil = new DownloadApkUtil(mContext);
        downloadApkUtil.downloadAPK(apkUrl);
        downloadApkUtil.setOnProgressListener(new DownloadApkUtil.OnProgressListener() {
            @Override
            public void onProgress(long fileSoFar, long fileTotalSize) {
                // Only records the counts; the next mProgressHandler tick updates the UI.
                NoUpdateManager.this.fileSoFar = fileSoFar;
                fileTotleSize = fileTotalSize;
            }

            @Override
            public void onFail() {
                // Drops every queued poll, so no tick touches the dialog after it is dismissed.
                mProgressHandler.removeCallbacksAndMessages(null);
                mcommonDialog.dismiss();
            }
        });
        // Starts polling at once. handleMessage ignores the what value, so 100 is only a marker.
        // Early ticks see a total of 0 and show the zeroed placeholder.
        mProgressHandler.sendEmptyMessage(100);

    }

    long fileSoFar, fileTotleSize;
    /**
     * Both handlers use the no-argument constructor, so they run on the looper of the thread that
     * builds NoUpdateManager, and that thread must have one.
     */
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (fileTotleSize == 0) {
                mcommonDialog.setProgressText("0.0" + "%" + " (0.00M/0.00M)");
                mcommonDialog.showProgressText();
                mcommonDialog.showProgress();
            } else {

                mcommonDialog.showProgressText();
                // Example: 3,145,728 of 10,485,760 bytes gives "30.0% (3.00M/10.00M)".
                mcommonDialog.setProgressText(format1((float) fileSoFar / fileTotleSize * 100) + "%" + " (" + format2(fileSoFar / 1024f / 1024f) + "M/" + format2(fileTotleSize / 1024f / 1024f) + "M)");
                // Rounds the fraction to one decimal first, so the bar moves in steps of 10: 0.47
                // becomes 0.5 and then 50.
                mcommonDialog.setProgress(Math.round((float) fileSoFar / fileTotleSize * 10) * 10);
            }

            // 下载未完成时继续轮询进度
            if (fileTotleSize > fileSoFar || fileSoFar + fileTotleSize == 0) {
                // Polling continues while bytes remain or before any size is known (0/0).
                // 1000/1000 stops it, as does a total smaller than the bytes received.
                mProgressHandler.sendEmptyMessageDelayed(100, 200);
            }

        }
    };

    /**
     * String.format uses the default locale, so the decimal separator may be a comma. 3.14159f
     * becomes "3.1" here and "3.14" in format2.
     */
    public static String format1(float f1) {
        return String.format("%.1f", f1).toString();
    }

    public static String format2(float f1) {
        return String.format("%.2f", f1).toString();
    }
}
