/*
 * Runs an app-update flow with two CommonDialog instances. checkUpdateInfo shows a non-cancelable
 * notice with the message and version, and its button only calls the caller's AgreeCallBackOther.
 * undisplay then opens a progress dialog, starts DownloadApkUtil and closes the notice. The
 * download listener writes byte counts into fileSoFar and fileTotleSize, and mProgressHandler
 * reads them every 200 ms to render a percentage and megabytes. On failure, polling stops, the
 * progress dialog closes and the notice is shown again.
 */
package com.xj.tool.record.network.req.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Locale;

public class UpdateManager {
    private Context mContext ;
    private CommonDialog commonDialog ;
    private CommonDialog  mcommonDialog = null;
    private AgreeCallBackOther agreeCallBackOther ;
    private ProgressBar mProgress;
    private String apkUrl;
    private String message;
    private String lastVersion;

    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    private int progress;
    /**
     * Handler() with no Looper argument binds to the thread that constructs UpdateManager, so
     * construct it on the main thread; handleMessage then runs there and can touch the dialog
     * views.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                        mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    // 下载完毕
                    mcommonDialog.dismiss();
                    break;
            }
        };
    };



    public UpdateManager(Context context, String apkUrl, String message, String lastVersion) {
        this.mContext = context ;
        this.apkUrl = apkUrl;
        this.message = message;
        this.lastVersion = lastVersion;
    }

    /**
     * Keeps the callback, then shows the notice dialog; undisplay uses the commonDialog set here,
     * so it must come after this call.
     */
    public void checkUpdateInfo(AgreeCallBackOther agreeCallBack){
        this.agreeCallBackOther = agreeCallBack ;
        showNoticeDialog() ;
    }


    private void showNoticeDialog(){
        commonDialog = new CommonDialog(mContext) ;
        commonDialog.show() ;

        commonDialog.setUpdateMessage(message);
        commonDialog.setUpdateVersion(lastVersion);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);

        commonDialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The button neither dismisses the dialog nor starts a download; both happen only
               // when undisplay is called.
               if (agreeCallBackOther!=null){
                   agreeCallBackOther.AgreeDownOther();
               }
            }
        });
    }

    public void undisplay(){
        // The progress dialog opens and the download starts before the notice is dismissed;
        // commonDialog is kept so onFail can show it again.
        showDownloadDialog() ;
        commonDialog.dismiss();
    }

    private void showDownloadDialog(){
        mcommonDialog = new CommonDialog(mContext) ;
        mcommonDialog.show() ;
        mProgress = mcommonDialog.getmProgressBar();
        mcommonDialog.showProgress();
        mcommonDialog.goneTv_message();
        mcommonDialog.setlayouttext("应用更新下载中，请稍后...");
        mcommonDialog.goneUpdateVersion();
        mcommonDialog.goneokbtn();
        mcommonDialog.setCancelable(false);
        mcommonDialog.setCanceledOnTouchOutside(false);
        mcommonDialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcommonDialog.dismiss();
            }
        });

        download();
    }

    /**
     * Starts polling at once with what 100; the listener stores sizes into fields, and the
     * handler reads them on its own schedule. A failed download stops the polling.
     */
    public void download(){
        DownloadApkUtil apkUtil = new DownloadApkUtil(mContext);
        apkUtil.downloadAPK(apkUrl);
        apkUtil.setOnProgressListener(new DownloadApkUtil.OnProgressListener() {
            @Override
            public void onProgress(long fileSoFar, long fileTotleSize) {
                UpdateManager.this.fileSoFar = fileSoFar;
                UpdateManager.this.fileTotleSize = fileTotleSize;
            }

            // The update is forced, so the notice shows again for another try.
            @Override
            public void onFail() {
                mProgressHandler.removeCallbacksAndMessages(null);
                mcommonDialog.dismiss();
                commonDialog.show();
            }
        });
        mProgressHandler.sendEmptyMessage(100);
    }

    long fileSoFar;
    long fileTotleSize;
    private Handler mProgressHandler = new Handler(){
        public void handleMessage(Message msg) {
            // Both fields start at 0, so until the listener first reports a total the dialog shows
            // a zero placeholder.
            if (fileTotleSize==0) {
                mcommonDialog.setProgressText("0.0% (0.00M/0.00M)");
                mcommonDialog.showProgressText();
                mcommonDialog.showProgress();
            }else{
                mcommonDialog.showProgressText();
                // Example: 5242880 of 10485760 bytes gives "50.0% (5.00M/10.00M)"; format1 and
                // format2 use the default locale, so the decimal separator follows the device.
                mcommonDialog.setProgressText(format1((float)fileSoFar/fileTotleSize*100)+ "%" + " (" + format2(fileSoFar/1024.0f/1024.0f) + "M/" + format2(fileTotleSize/1024.0f/1024.0f) + "M)");
                Log.e("222222",(int)(Float.valueOf(String.format(Locale.ROOT, "%.2f", (float)fileSoFar/fileTotleSize*100))*100)+"");
                // The ratio is rounded to one decimal with Locale.ROOT so Float.valueOf can parse
                // the dot, then scaled: 0.537 becomes "0.5" and bar value 50, so the bar moves in
                // steps of 10 while the text shows 53.7%.
                mcommonDialog.setProgress((int)((Float.valueOf(String.format(Locale.ROOT, "%.1f", (float)fileSoFar/fileTotleSize)))*100));

            }
            // Keeps polling while the download is unfinished or nothing has been reported yet; it
            // stops once fileSoFar reaches the total or the download fails.
            if (fileTotleSize > fileSoFar || (fileSoFar + fileTotleSize == 0) ){
                mProgressHandler.sendEmptyMessageDelayed(100,200);
            }
        }
    };

    public static String format1(float value) {
        return String.format("%.1f", value).toString();
    }

    public static String format2(float value) {
        return String.format("%.2f", value).toString();
    }


    public interface AgreeCallBackOther{
        void AgreeDownOther() ;
    }

}
