/*
 * Drives the home screen in three ways: integer click codes from data binding go to
 * HomeFragmentCommands, the saved FileItem list is loaded on a worker with durations filled in,
 * and one picked MP4 is run through ffmpeg into an audio file that is saved to the database.
 * Worker code sets importFailed with postValue; every other LiveData update is posted through
 * safeHandler, so setSafeHandler and setCommands should be called before loads or clicks arrive. A
 * video pick runs in order: selectVideoToText or selectVideoToAudio, then onActivityResult with
 * the returned Intent, then the ffmpeg end callback, which sets importSuccess or importFailed.
 */
package com.xj.tool.record.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.function.GifSizeFilter;
import com.xj.tool.record.function.GlideImageEngine;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.AudioFormat;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.xj.tool.record.ui.util.DensityUtil;
import com.xj.tool.record.ui.util.DialogUtil;
import com.xj.tool.record.ui.util.FileSelectUtil;
import com.xj.tool.record.ui.util.UploadLimitConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.List;

public class HomeFragmentModel extends BaseViewModel {
    /**
     * Codes bound as the Integer argument of clickedManager; dispatchClick maps each one to a
     * single HomeFragmentCommands method, and a code outside 1 to 9 does nothing.
     */
    public static final int OPERATION_GO_TO_REALTIME_TRANSCRIBER = 1;
    public static final int OPERATION_GO_TO_IMPORT_AUDIO = 2;
    public static final int OPERATION_GO_TO_TXT_VOICE = 3;
    public static final int OPERATION_GO_TO_TOOL_FRAGMENT = 4;
    public static final int OPERATION_GO_TO_FILE_FRAGMENT = 5;
    public static final int OPERATION_GO_TO_HOME_VIP = 6;
    public static final int OPERATION_GO_TO_VIDEO_TXT = 7;
    public static final int OPERATION_GO_TO_VIDEO_AUDIO = 8;
    public static final int OPERATION_GO_TO_OPEN_VIP = 9;
    private HomeFragmentCommands commands;
    private Handler safeHandler;
    /**
     * Only its getFormat() string is used here, as the extension of mDestFilePath.
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;
    /**
     * Written by onActivityResult and read again by the worker and the ffmpeg end callback, so
     * those see the value stored by the latest call rather than a copy.
     */
    private String mDestFilePath;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(HomeFragmentCommands commands) {
        this.commands = commands;
    }

    /**
     * Set on the main thread through safeHandler with the re-read database row once an extraction
     * passes the audio check.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    /**
     * Posted straight from the ffmpeg callback when the output fails the audio check; it does not
     * depend on safeHandler.
     */
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();
    /**
     * Receives the list loaded by getRecentList; it stays unchanged if safeHandler is null.
     */
    public MutableLiveData<List<FileItem>> fileItems = new MutableLiveData<>();
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Reads every FileItem on a ThreadManager worker, then overwrites each duration with one
     * measured from the item's mp3 file; items with an empty path keep the stored duration.
     */
    public void getRecentList() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> fileItems = DbManager.getInstance().allFileItems();
                if (fileItems != null) {
                    if(fileItems.size()>0){
                        for (FileItem item :
                                fileItems) {
                            if(!TextUtils.isEmpty(item.getMp3FilePath())){
                                item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                            }
                        }
                    }
                }
                // Published through the handler because setValue must run on the main thread;
                // without a handler the loaded list is discarded.
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HomeFragmentModel.this.fileItems.setValue(fileItems);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each case checks commands for null on its own, so a click that arrives before setCommands is
     * dropped without error.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case OPERATION_GO_TO_IMPORT_AUDIO:
                if (commands != null) {
                    commands.toImportAudio();
                }
                break;
            case OPERATION_GO_TO_TXT_VOICE:
                if (commands != null) {
                    commands.toTxtToAudio();
                }
                break;
            case OPERATION_GO_TO_REALTIME_TRANSCRIBER:
                if (commands != null) {
                    commands.toRealTimeTranscriber();
                }
                break;
            case OPERATION_GO_TO_TOOL_FRAGMENT:
                if (commands != null) {
                    commands.toToolFragment();
                }
                break;
            case OPERATION_GO_TO_FILE_FRAGMENT:
                if (commands != null) {
                    commands.toFileFragment();
                }
                break;
            case OPERATION_GO_TO_HOME_VIP:
                if (commands != null) {
                    commands.toHomeOpenVip();
                }
                break;
            case OPERATION_GO_TO_VIDEO_TXT:
                if (commands != null) {
                    commands.toHomeVideoToText();
                }
                break;
            case OPERATION_GO_TO_VIDEO_AUDIO:
                if (commands != null) {
                    commands.toHomeVideoToAudio();
                }
				break;
            case OPERATION_GO_TO_OPEN_VIP:
                if (commands != null) {
                    commands.takeVip();
                }
            default:
                break;
        }
    }

    /**
     * Opens Matisse for a single MP4 with no capture and no preview; request code 10112 keeps this
     * pick apart from selectVideoToAudio's 10111 when the result comes back.
     */
    public void selectVideoToText(Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(10112);
    }

    /**
     * Same picker setup as selectVideoToText; only the request code differs.
     */
    public void selectVideoToAudio(Fragment fragment) {
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(10111);
    }

    /**
     * Turns the picked video into an audio file and stores it as a FileItem. mark must be
     * "videoToAudio" or "videoToText" to set the file name and type. startImport is always called
     * first, so every exit path has to end that state: stopShow on a null result, a missing file or a
     * failed limit check, and importSuccess or importFailed after ffmpeg.
     */
    public void onActivityResult(Activity context, Intent data, String mark) {
        // The importing state starts before the Intent is checked, which is why the null-data and
        // error branches below call stopShow.
        if(commands != null){
            commands.startImport();
        }
        if (data != null) {
            // Only the first Uri is read; maxSelectable(1) in both pickers keeps the result to one
            // item.
            List<Uri> uris = Matisse.obtainResult(data);
            String mSrcFilePath = FileSelectUtil.getFilePath(context, uris.get(0));
            // Example: if getImportFilePath returns /d/a for this name and MP3.getFormat() returns
            // mp3, then mDestFilePath becomes /d/a.mp3.
            String suffix = TimeTool.getImportFileName();
            mDestFilePath = FileUtils.getImportFilePath(context,
                    suffix) + "." + mOutputFormat.getFormat();
            // Checked before the limit test and before any worker starts, so a path that resolves
            // to no existing file never reaches ffmpeg.
            if (new File(mSrcFilePath).exists()) {
                //校验上传的视频
                if (!UploadLimitConfig.isVideoLimitCheckPass(mSrcFilePath)) {
                    // A video that fails UploadLimitConfig ends the importing state and gets a
                    // tips dialog; no conversion or database write happens.
                    if (commands != null) {
                        commands.stopShow();
                    }
                    DialogUtil.showTipsDialog(context, context.getString(R.string.ada_import_limit_one_tips), "确定");
                    return;
                }
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // FFmpegExUtil builds the video-to-audio command from the source and
                        // destination paths, and the listener below is told when it ends.
                        FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(mSrcFilePath, mDestFilePath),
                                new FFmpegCmd.OnCmdListener() {
                                    @Override
                                    public void onFfmpegHandlerEnd(int state, String msg) {
                                        // state and msg are not consulted; success is decided only
                                        // by MediaPlayerFileUtils.isTheAudioNormal on the output
                                        // file.
                                        File file = new File(mDestFilePath);
                                        if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                            String name = "";
                                            // Both recognised marks give the same time-based name;
                                            // any other mark leaves the name empty and, below,
                                            // leaves the file type unset.
                                            if (mark.equals("videoToAudio")) {
                                                name = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            } else if (mark.equals("videoToText")) {
                                                name = TimeTool.getVideoFileName(System.currentTimeMillis());
                                            }
                                            FileItem importItem = new FileItem();
                                            importItem.setFileName(name);
                                            importItem.setMp3FilePath(mDestFilePath);
                                            importItem.setCreateTime(System.currentTimeMillis());
                                            if (mark.equals("videoToAudio")) {
                                                importItem.setFileType(FileType.VIDEO_TO_AUDIO);
                                            } else if (mark.equals("videoToText")) {
                                                importItem.setFileType(FileType.VIDEO_TO_TEXT);
                                            }
                                            // insert returns the new row id, and the row is read
                                            // back so that importSuccess carries the stored item
                                            // rather than the local importItem.
                                            long id = DbManager.getInstance().insert(importItem);
                                            FileItem newItem = DbManager.getInstance().getFileItem(id);
                                            // Without a handler the row is still saved, but there
                                            // is no toast, no MESSAGE_REFRESH_FILE_LIST broadcast
                                            // and no importSuccess update.
                                            if (safeHandler != null) {
                                                safeHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                                        BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                                        importSuccess.setValue(newItem);
                                                    }
                                                });
                                            }
                                        } else {
                                            // postValue is used here because this branch is not
                                            // routed through safeHandler and may run off the main
                                            // thread.
                                            importFailed.postValue(0);
                                        }
                                    }

                                    @Override
                                    public void onProgress(int progress, int total) {

                                    }

                                    @Override
                                    public void onFfmpegHandlerBegin() {

                                    }
                                });
                    }
                });
            } else {
                // The path resolved, but no file exists there, so the importing state ends with an
                // extraction-failure toast.
                commands.stopShow();
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            // No Intent came back, so there is nothing to convert; only the importing state is
            // ended.
            if (commands != null) {
                commands.stopShow();
            }
        }
    }
}
