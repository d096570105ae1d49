/*
 * Backs the main screen: tab clicks from the layout go through dispatchClick to the registered
 * MainActivityCommands, tokenConfig decides from stored profile values whether to request a new
 * token, and two import paths place an audio file at fileMp3OutPath, check that it plays, store it
 * as a FileItem and report the result through LiveData. The activity must call setSafeHandler and
 * setMainChangeInterface first, because successful results are set through safeHandler and every
 * command call is skipped while mainActivityCommands is null.
 */
package com.xj.tool.record.ui.activity.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.req.auth.AliTokenRequest;
import com.xj.tool.record.network.req.data.AliToken;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class MainActivityViewModel extends BaseViewModel implements AliTokenRequest.AliAccessTokenReqCallback {
    /**
     * When this is null, successful token and import results are dropped.
     */
    private android.os.Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    MainActivityCommands mainActivityCommands;

    public void setMainChangeInterface(MainActivityCommands mainActivityCommands) {
        this.mainActivityCommands = mainActivityCommands;
    }

    /**
     * Tab indices accepted by changeTab; any other value falls through the switch and does
     * nothing.
     */
    public static final int  STATUS_HOME = 0;
    public static final int  STATUS_FILE = 1;
    public static final int  STATUS_TOOL = 2;
    public static final int  STATUS_MINE = 3;


    /**
     * Bound from the layout; the Integer is unboxed for dispatchClick, so a null argument would
     * throw.
     */
    public BindingCommand changeTab = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });
    /**
     * Maps a tab index to one command call, for example 2 calls changeTool; clicks that arrive
     * before a command receiver is registered are ignored.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case STATUS_HOME:
                if (mainActivityCommands != null)
                    mainActivityCommands.changeHome();
                break;
            case STATUS_FILE:
                if (mainActivityCommands != null)
                    mainActivityCommands.changeFile();
                break;
            case STATUS_TOOL:
                if (mainActivityCommands != null)
                    mainActivityCommands.changeTool();
                break;
            case STATUS_MINE:
                if (mainActivityCommands != null)
                    mainActivityCommands.changeMine();
                break;

        }

    }

    /**
     * Requests a new token when none is stored or the stored one has expired, and otherwise only
     * logs. Expiry is baseTime plus tokenDuration times 1000, so tokenDuration is in seconds and
     * the other values are in milliseconds.
     */
    public void tokenConfig(Context context){


        if (!TextUtils.isEmpty(Profile.get(context).getAliToken())){
            long adjuster = Profile.get(context).getTimeAdjuster();//以毫秒为单位
            long currentTime = System.currentTimeMillis();
            long baseTime = Profile.get(context).getBaseTime();
            long dutationTime = Profile.get(context).getTokenDuration();
            // Example: baseTime 1,000,000 and duration 3,600 give 4,600,000; at time 4,000,000
            // with adjuster 0 the token is still valid, but an adjuster of 700,000 moves the check
            // to 4,700,000 and triggers a request.
            if (baseTime+dutationTime*1000>=currentTime+adjuster){//没有过期
                Log.e("check_token","没有过期");
            }else {
                requestAliToken();
            }
        }else {
            requestAliToken();
        }
    }

    public MutableLiveData<AliToken> aliToken = new MutableLiveData<>();

    private void requestAliToken(){
        // This view model is the callback, so the result returns through
        // onAliAccessTokenReqSuccess or onAliAccessTokenReqError.
        AliTokenRequest aliTokenRequest = new AliTokenRequest(this);
        aliTokenRequest.requestAliToken();
    }



    @Override
    public void onAliAccessTokenReqSuccess(final AliToken bean) {
        if (safeHandler!=null){
            // LiveData allows setValue only on the main thread, so the value is set through the
            // handler rather than directly in this callback.
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    aliToken.setValue(bean);
                }
            });
        }
    }

    @Override
    public void onAliAccessTokenReqError(String errorMsg) {

    }


 /**
  * Holds the row read back from the database after insertion; importFailed carries 0 when the
  * output file fails the audio check.
  */
 public    MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();

    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    /**
     * Imports without transcoding: the source is copied unchanged on a worker thread. startImport
     * is called first, on the caller's thread.
     */
    public void importFileDirect(String filePath,String fileMp3OutPath,String fileName){

        if (mainActivityCommands != null) mainActivityCommands.startImport();

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.copyFile(filePath,new File(fileMp3OutPath));
                // The copy result is not checked; only the audio check on the output file decides
                // success.
                if (MediaPlayerFileUtils.isTheAudioNormal(new File(fileMp3OutPath))) {
                    FileItem fileItem = new FileItem();
                    fileItem.setFileName(fileName);
                    fileItem.setMp3FilePath(fileMp3OutPath);
                    fileItem.setCreateTime(System.currentTimeMillis());
                    fileItem.setFileType(FileType.AUDIO_IMPORT);
                    // The row is read back by its new id, so importSuccess carries the stored
                    // record.
                    long id = DbManager.getInstance().insert(fileItem);
                    final FileItem fileItemResult = DbManager.getInstance().getFileItem(id);
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                importSuccess.setValue(fileItemResult);
                            }
                        });
                    }
                }else {
                    // postValue works from this worker thread, so failure needs no handler.
                    importFailed.postValue(0);

                }
            }
        });




    }


    /**
     * Imports with transcoding: FFmpegExUtil.transformAudio builds a command that converts
     * filePath into fileMp3OutPath, and the listener handles the outcome when FFmpeg ends.
     */
    public void importFile(String filePath,String fileMp3OutPath,String fileName){
        if (mainActivityCommands != null) mainActivityCommands.startImport();


        final FFmpegCmd.OnCmdListener onCmdListener = new FFmpegCmd.OnCmdListener() {
            @Override
            public void onProgress(int progress, int pts) {

            }

            @Override
            public void onFfmpegHandlerBegin() {

            }

            @Override
            public void onFfmpegHandlerEnd(int resultCode, String msg) {


                // resultCode and msg are ignored; the outcome depends only on whether the output
                // file passes isTheAudioNormal.
                if (MediaPlayerFileUtils.isTheAudioNormal(new File(fileMp3OutPath))) {
                    FileItem fileItem = new FileItem();
                    fileItem.setFileName(fileName);
                    fileItem.setMp3FilePath(fileMp3OutPath);
                    fileItem.setCreateTime(System.currentTimeMillis());
                    fileItem.setFileType(FileType.AUDIO_IMPORT);
                    long id = DbManager.getInstance().insert(fileItem);
                    final FileItem fileItemResult = DbManager.getInstance().getFileItem(id);
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                importSuccess.setValue(fileItemResult);
                            }
                        });
                    }
                }else {
                    importFailed.postValue(0);

                }
            }
        };

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String[] cmd= FFmpegExUtil.transformAudio(filePath,fileMp3OutPath);

                FFmpegCmdUtil.runCmd(cmd, onCmdListener);
            }
        });


    }

}
