/*
 * View model behind the import screen: it turns integer click codes into calls on an
 * ImportAudioCommands object and converts or copies a chosen audio file into app storage on a
 * background thread. After the output file passes an audio check, a FileItem is written to the
 * database, read back by its new id and delivered through importSuccess, while a failed check
 * yields 0 on importFailed. setCommands and setSafeHandler must be called first: with no handler a
 * successful import is stored but never reported, and with no commands the click codes and the
 * startImport notice do nothing.
 */
package com.xj.tool.record.ui.activity.importfile;

import android.os.Handler;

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
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

/**
 * @Description Import viewModel
 */
public class ImportFileModel extends BaseViewModel {

    /**
     * Used to post success back to the handler's thread, since LiveData.setValue must run on the
     * main thread.
     */
    private Handler safeHandler;
    private ImportAudioCommands commands;
    /**
     * Click codes read by clickedManager, and any other value falls through the switch and does
     * nothing.
     */
    public final static int OPERATION_TO_FILE_SYSTEM = 1;
    public final static int OPERATION_EXIT = 2;
    public final static int OPERATION_CLEAR_SEARCH = 3;


    public void setCommands(ImportAudioCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }

    public ImportFileModel() {
    }

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            switch (clickedCommand) {
                case OPERATION_TO_FILE_SYSTEM:
                    if (commands != null) {
                        commands.toFileSystem();
                    }
                    break;
                case OPERATION_EXIT:
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
                case OPERATION_CLEAR_SEARCH:
                    if (commands != null) {
                        commands.clearSearch();
                    }
                    break;
            }
        }
    });

    /**
     * Carries the row read back from the database, so observers get the stored item with its id.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * Only ever set to 0, so observers treat it as a signal rather than an error code.
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    public void importFile(String from, String to, String name) {
        if (commands != null) {
            // Runs on the calling thread before the work is queued, so the screen can show
            // progress at once.
            commands.startImport();
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //使用ffmpeg工具将用户选择的音频导入到指定文件夹,并已mp3格式保存
                String[] commandLine = FFmpegExUtil.transformAudio(from, to);
                FFmpegCmdUtil.runCmd(commandLine, new FFmpegCmd.OnCmdListener() {

                    @Override
                    public void onFfmpegHandlerBegin() {
                        //nothing to do
                    }

                    @Override
                    public void onFfmpegHandlerEnd(int retCode, String retMsg) {
                        //check result,make sure the output file is normal
                        if (MediaPlayerFileUtils.isTheAudioNormal(new File(to))) {
                            // Reached only when the output file reads as normal audio, and retCode
                            // is not consulted, so the file check alone decides success.
                            FileItem fileItem = new FileItem();
                            fileItem.setFileName(name);
                            fileItem.setMp3FilePath(to);
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_IMPORT);
                            // insert returns the new row id, which is used to fetch the stored row
                            // back.
                            long lastInsertId = DbManager.getInstance().insert(fileItem);
                            FileItem lastFileItem = DbManager.getInstance().getFileItem(lastInsertId);
                            if (safeHandler != null) {
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.setValue(lastFileItem);
                                    }
                                });
                            }
                        } else {
                            // postValue works from this worker thread without the handler, so
                            // failure is reported even when no handler is set.
                            importFailed.postValue(0);
                        }

                    }

                    @Override
                    public void onProgress(int progress, int timeLocation) {
                    }
                });
            }
        });


    }

    //直接复制吧
    public void importFileDirect(String from, String to, String name) {
        // Same flow as importFile, but the bytes are copied unchanged instead of converted, and
        // startImport is not called.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                FileUtils.copyFile(from,new File(to));
                //check result,make sure the output file is normal
                if (MediaPlayerFileUtils.isTheAudioNormal(new File(to))) {
                    FileItem fileItem = new FileItem();
                    fileItem.setFileName(name);
                    fileItem.setMp3FilePath(to);
                    fileItem.setCreateTime(System.currentTimeMillis());
                    fileItem.setFileType(FileType.AUDIO_IMPORT);
                    long lastInsertId = DbManager.getInstance().insert(fileItem);
                    FileItem lastFileItem = DbManager.getInstance().getFileItem(lastInsertId);
                    if (safeHandler != null) {
                        safeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                importSuccess.setValue(lastFileItem);
                            }
                        });
                    }
                } else {
                    importFailed.postValue(0);
                }

            }
        });


    }



}
