/*
 * Loads every stored FileItem on a ThreadManager worker, refreshes each duration from its mp3
 * file, keeps the result in allFiles and publishes it on fileItems through safeHandler. It also
 * turns integer click codes from data binding into FileFragmentCommands calls. setCommands and
 * setSafeHandler need to run first: without commands, clicks are dropped, and without a handler,
 * the list reaches allFiles but no observer.
 */
package com.xj.tool.record.ui.fragment.file;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class FileFragmentModel extends BaseViewModel {
    /**
     * Values expected as the Integer argument of clickedManager; any other value falls to default
     * and does nothing.
     */
    public static final int OPERATION_TO_IMPORT = 1;
    public static final int OPERATION_CLEAR_SEARCH = 2;
    public static final int OPERATION_BATCH_FILES = 3;
    /**
     * The worker posts the LiveData update through this handler, because MutableLiveData.setValue
     * must be called on the main thread.
     */
    private Handler safeHandler;
    FileFragmentCommands commands;
    /**
     * Cleared and refilled on the worker thread in getAllList before the fileItems update is
     * posted.
     */
    public List<FileItem> allFiles = new ArrayList<>();

    public void setCommands(FileFragmentCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            if(commands == null){
                return;
            }
            switch (clickedCommand){
                case OPERATION_TO_IMPORT:
                    commands.toImportAudio();
                    break;
                case OPERATION_CLEAR_SEARCH:
                    commands.clearSearch();
                    break;
                case OPERATION_BATCH_FILES:
                    commands.toBatchFiles();
                    break;
                default:
                    break;
            }
        }
    });
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();
    public void getAllList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> fileItems = DbManager.getInstance().allFileItems();
                if (fileItems != null) {
                    if(fileItems.size()>0){
                        for (FileItem item :
                                fileItems) {
                            // Items with an empty mp3 path keep the duration the database
                            // returned.
                            if(!TextUtils.isEmpty(item.getMp3FilePath())){
                                item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                            }
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(fileItems);
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileFragmentModel.this.fileItems.setValue(fileItems);
                        }
                    });
                }
            }
        });
    }

}
