/*
 * Holds the list data and the audio-conversion work behind FileListFragment. getAllList reads
 * every row from DbManager on a ThreadManager task, fills in each row's duration, copies the rows
 * into allFiles, and publishes them as fileItems through safeHandler. onAudioConversion builds a
 * new target path, runs FFmpeg unless a playable file already exists there, stores the result as a
 * new row, and reports it through importSuccess or importFailed. setSafeHandler and setCommands
 * must be called first, since updates and the clear-search command go through them.
 */
package com.xj.tool.record.ui.activity.voicetool;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.AudioFormat;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.xj.tool.record.ui.util.FileConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListModel extends BaseViewModel {

    /**
     * Value the layout's binding passes to clickedManager to request clearing the search box.
     */
    public static final int OPERATION_CLEAR_SEARCH = 2;

    /**
     * Written by the loading task and copied by the fragment's SearchTask and editCompleted; it
     * holds the last full list loaded.
     */
    public List<FileItem> allFiles = new ArrayList<>();
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    private Handler safeHandler;
    FileListCommands commands;
    public void setCommands(FileListCommands commands) {
        this.commands = commands;
    }
    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            if (commands == null) return;
            if (clickedCommand == OPERATION_CLEAR_SEARCH) {
                commands.clearSearch();
            }
        }
    });


    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();

    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allFileItems();
                if (items != null && items.size() > 0) {
                    for (FileItem fileItem : items) {
                        // Rows without a path keep their stored duration instead of being
                        // measured.
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }

                allFiles.clear();
                allFiles.addAll(items);
                // setValue is posted through the handler rather than called on the worker thread;
                // with no handler, only allFiles changes.
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(items);
                        }
                    });
                }
            }
        });
    }

    /**
     * A single field shared by every conversion; a second conversion started before the first ends
     * overwrites it, so each callback works on its own captured copy of the path.
     */
    private String mDestFilePath;

    /**
     * 音频转换
     */
    public void onAudioConversion(final Context context, String filePath, AudioFormat audioFormat)
    {
        // The stored file name is this timestamp text alone, while the path adds "_", a generated
        // name and the format extension, for example <name>_<generated>.mp3 for format "mp3".
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        mDestFilePath = FileUtils.getImportFilePath(context, fileName + "_" +FileConfigManager.createNewFileName() + "." +audioFormat.getFormat());
        final String destFilePath = mDestFilePath;

        // If a playable file already exists at the target path, FFmpeg is skipped and that file is
        // registered straight away in the else branch.
        if (!MediaPlayerFileUtils.isTheAudioNormal(new File(mDestFilePath))) {
            //目标文件不可正常播放时执行转换
            FFmpegCmdUtil.runCmd(FFmpegExUtil.transformAudio(filePath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                @Override
                public void onFfmpegHandlerBegin() {

                }

                @Override
                public void onProgress(int progress, int duration) {

                }

                @Override
                public void onFfmpegHandlerEnd(int result, String resultMsg) {
                    // Success is judged only by whether the output file plays; the result code and
                    // message are not checked.
                    if (MediaPlayerFileUtils.isTheAudioNormal(new File(destFilePath))) {
                        FileItem fileItem = new FileItem();
                        fileItem.setFileName(fileName);
                        fileItem.setMp3FilePath(destFilePath);
                        fileItem.setCreateTime(System.currentTimeMillis());
                        fileItem.setFileType(FileType.AUDIO_CONVERSION);
                        // The row is read back by its new id so observers get the stored record,
                        // not the local object.
                        long fileId = DbManager.getInstance().insert(fileItem);
                        FileItem importFile = DbManager.getInstance().getFileItem(fileId);
                        if (null != safeHandler) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    importSuccess.setValue(importFile);
                                    // Sends the same action the fragment's receiver listens for,
                                    // so the list reloads after a conversion.
                                    BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                }
                            });
                        }
                    } else {
                        // Posted to the main thread; a half-written output file is deleted.
                        importFailed.postValue(0);
                        FileUtils.deleteFile(destFilePath);
                    }
                }
            });
        } else {
            FileItem fileItem = new FileItem();
            fileItem.setFileName(fileName);
            fileItem.setMp3FilePath(mDestFilePath);
            fileItem.setCreateTime(System.currentTimeMillis());
            fileItem.setFileType(FileType.AUDIO_CONVERSION);
            // This branch runs on the calling thread, so the database insert happens before
            // onAudioConversion returns.
            long fileId = DbManager.getInstance().insert(fileItem);
            FileItem importFile = DbManager.getInstance().getFileItem(fileId);
            if (null != safeHandler) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        importSuccess.setValue(importFile);
                        BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                    }
                });
            }
        }
    }
}
