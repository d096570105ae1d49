/*
 * Routes clicks from the cut-audio screen to a CutAudioCommands receiver, and performs the cut
 * itself in two FFmpeg steps. doCut checks the source file, converts it to an MP3 at the given
 * path, and then hands that MP3 to importFileAudio. importFileAudio cuts the start–end range into
 * a new file on a ThreadManager worker. A cut whose output passes the audio check is saved as a
 * FileItem row and delivered through cutSuccess, and any failed check is reported through
 * cutFailed. Both results are posted through the Handler from setSafeHandler, so they reach
 * observers only after that setter has been called.
 */
package com.xj.tool.record.ui.activity.cut;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class CutAudioViewModel extends BaseViewModel {
    /**
     * Click codes passed through clickedManager; dispatchClick maps each value from 0x1 to 0x8 to
     * one CutAudioCommands method.
     */
    public static final int OPERATION_CANCEL_CUT = 0x1;
    public static final int OPERATION_DO_CUT = 0x2;
    public static final int OPERATION_EXIT = 0x3;

    public static final int OPERATION_TOGGLE = 0x4;// 播放或暂停

    public static final int OPERATION_CHANGE_AUDIO_SETTING = 0x5;

    public static final int OPERATION_TEN_BACK = 0x6;
    public static final int OPERATION_TEN_FAST = 0x7;

    public static final int OPERATION_SELECT_PLAY_SPEED = 0x8;

    /**
     * Receiver for click commands; while it is null, every click is ignored.
     */
    private CutAudioCommands commands;

    /**
     * Handler used to deliver results: cutSuccess and cutFailed are set with setValue inside posts
     * to it, and nothing is delivered while it is null.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(CutAudioCommands commands) {
        this.commands = commands;
    }

    /**
     * 裁剪成功后的文件
     */
    public MutableLiveData<FileItem> cutSuccess = new MutableLiveData<>();

    public MutableLiveData<String> cutFailed = new MutableLiveData<>();

    /**
     * Bound from the layout; it unboxes the Integer code and hands it to dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Unknown codes fall to default and do nothing.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case OPERATION_TOGGLE:// 开始或者暂停
                if (commands != null) {
                    commands.toggle();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_DO_CUT:
                if (commands != null) {
                    commands.doCut();
                }
                break;
            case OPERATION_CANCEL_CUT:
                if (commands != null) {
                    commands.cancelCut();
                }
                break;
            case OPERATION_CHANGE_AUDIO_SETTING:
                if (commands != null) {
                    commands.changeAudioSetting();
                }
                break;
            case OPERATION_TEN_BACK:
                if (commands != null) {
                    commands.tenSecondsBack();
                }
                break;
            case OPERATION_TEN_FAST:
                if (commands != null) {
                    commands.tenSecondsFast();
                }
                break;
            case OPERATION_SELECT_PLAY_SPEED:
                if (commands != null) {
                    commands.selectPlaySpeed();
                }
            default:
                break;
        }
    }


    /**
     * 先转码，再裁剪
     */
    public void doCut(Activity activity, final String mSrcFilePath, final String mMp3FilePath, final String fileName, final long startTime, final long endTime) {
        Log.e("onCut", "裁剪音频  mSrcFilePath:" + mSrcFilePath + " mDestFilePath:" + mMp3FilePath + " startTime:" + startTime + " endTime:" + endTime);
        // A source that fails MediaPlayerFileUtils.isTheAudioNormal is rejected before any FFmpeg
        // work starts.
        if (MediaPlayerFileUtils.isTheAudioNormal(new File(mSrcFilePath))) {
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(mSrcFilePath, mMp3FilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int progress, int pts) {

                }

                @Override
                public void onFfmpegHandlerEnd(int exitValue, String msg) {
                    // The output name appends TimeTool.getSaveFileName() and ".mp3" to fileName,
                    // so repeated cuts of the same file get separate names as long as that value
                    // differs between calls; the saved row keeps the bare fileName.
                    String name = fileName + TimeTool.getSaveFileName() + ".mp3";
                    String path = FileUtils.getImportFilePath(activity, name);
                    importFileAudio(mMp3FilePath, path, fileName, startTime, endTime);
                }
            });



        } else {
            cutFailed();
        }

    }

    /**
     * Posts the failure text to cutFailed; with no safeHandler, the failure is dropped silently.
     */
    private void cutFailed() {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cutFailed.setValue("裁剪失败");
                }
            });
        }
    }

    /**
     * Cuts the startTime–endTime range of path into outPutFilePath on a ThreadManager thread, then
     * validates and records the result.
     */
    public void importFileAudio(final String path, final String outPutFilePath, final String fileName, final long startTime, final long endTime) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FFmpegCmdUtil.runCmd(FFmpegExUtil.cutAudio(path, outPutFilePath, startTime, endTime), new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int pts) {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int exitValue, String msg) {

                        // Success is judged by probing the output file, not by the FFmpeg exit
                        // value.
                        if (MediaPlayerFileUtils.isTheAudioNormal(new File(outPutFilePath))) {
                            FileItem mFileItem = new FileItem();
                            mFileItem.setFileName(fileName);
                            mFileItem.setMp3FilePath(outPutFilePath);
                            mFileItem.setCreateTime(System.currentTimeMillis());
                            mFileItem.setFileType(FileType.AUDIO_CUT);
                            // The new row is read back by its insert id, so observers receive the
                            // item as stored in the database rather than the local object.
                            long id = DbManager.getInstance().insert(mFileItem);
                            FileItem fileItem = DbManager.getInstance().getFileItem(id);

                            // LiveData.setValue must run on the main thread, so the result is
                            // posted through safeHandler instead of being set from the worker
                            // callback.
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //裁剪完成
                                        cutSuccess.setValue(fileItem);
                                    }
                                });
                            }
                        } else {
                            cutFailed();
                        }


                    }
                });
            }
        });

    }


}
