/*
 * Turns tool-screen clicks and picked videos into work for the host fragment. The bound
 * clickedManager command receives a type code, which dispatchClick forwards to the
 * ToolFragmentCommands host. For the two video tools the host opens a single-MP4 picker through
 * selectVideoToText or selectVideoToAudio; the picked result comes back into onActivityResult,
 * which extracts audio with FFmpeg on a worker thread, checks the output, saves a FileItem to the
 * database and reports through importSuccess or importFailed. setToolFragmentCommands and
 * setSafeHandler are expected before use, as ToolFragment.init does.
 */
package com.xj.tool.record.ui.fragment.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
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
import com.xj.tool.record.ui.util.FileSelectUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.List;

public class ToolFragmentModel extends BaseViewModel {
    /**
     * importSuccess is set on the handler's thread while importFailed is posted from the FFmpeg
     * callback thread; the fragment observes both.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();

    public ToolFragmentModel() {
        super();
    }

    /**
     * Click type codes the bound command receives; dispatchClick maps each one to a single host
     * method, for example 6 calls voiceCut.
     */
    public static final int VIDEO_TO_TEXT = 1;
    public static final int TEXT_TO_VOICE = 2;
    public static final int VIDEO_TO_VOICE = 3;
    public static final int VOICE_TO_OTHER = 4;
    public static final int VOICE_TOTAL = 5;
    public static final int VOICE_CUT = 6;
    public static final int VOICE_CUT_DELETE = 7;
    public static final int TOOL_OPEN_VIP = 8;

    /**
     * Output extension for extracted audio; private with no setter, so every import uses MP3.
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;

    /**
     * The success path posts onto this handler, and LiveData.setValue requires the main thread, so
     * it must be bound to the main looper.
     */
    private Handler safeHandler;
    private ToolFragmentCommands toolFragmentCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setToolFragmentCommands(ToolFragmentCommands toolFragmentCommands) {
        this.toolFragmentCommands = toolFragmentCommands;
    }

    /**
     * The argument is cast to int, so a non-Integer value throws ClassCastException and null
     * throws NullPointerException.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer() {

        @Override
        public void call(Object t) {
            dispatchClick((int) t);
        }
    });

    /**
     * Unknown type codes fall through with no effect, and every case does nothing while no command
     * host is set.
     */
    private void dispatchClick(int type) {
        switch (type) {
            case VIDEO_TO_TEXT:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToText();
                }
                break;
            case TEXT_TO_VOICE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.textToVoice();
                }
                break;
            case VIDEO_TO_VOICE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToAudio();
                }
                break;
            case VOICE_TO_OTHER:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceToOther();
                }
                break;
            case VOICE_TOTAL:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceTotal();
                }
                break;
            case VOICE_CUT:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceCut();
                }
                break;
            case VOICE_CUT_DELETE:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.voiceCutDelete();
                }
                break;
            case TOOL_OPEN_VIP:
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.openVip();
                }
                break;
        }
    }

    /**
     * 打开系统相册
     */
    public void selectVideoToText(Fragment fragment) {
        // Single MP4 pick with no camera, counter or preview; forResult(10112) delivers the result
        // to the fragment, which tags it videoToText. The GIF size filter gets 320, 320 and 5 * K
        // * K as its limits.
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
     * 打开系统相册
     */
    public void selectVideoToAudio(Fragment fragment) {
        // Same picker setup as selectVideoToText, differing only in request code 10111, which the
        // fragment maps to videoToAudio.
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
     * Output path of the current import, set in onActivityResult and read again when FFmpeg
     * finishes.
     */
    private String mDestFilePath;

    /**
     * Order matters: show progress, resolve the picked file, check that it exists, then convert on
     * a worker thread; a null data intent only closes the progress dialog again.
     */
    public void onActivityResult(Activity context, Intent data, String id) {
        if (toolFragmentCommands != null) {
            toolFragmentCommands.startImport();
        }
        if (data != null) {
            // The pickers allow one item, so only the first URI is used.
            List<Uri> uris = Matisse.obtainResult(data);
            Uri fileUri = uris.get(0);
            final String srcFilePath = FileSelectUtil.getFilePath(context, fileUri);
            // Destination is the import folder path for TimeTool's import file name, followed by a
            // dot and the output format's extension.
            mDestFilePath = FileUtils.getImportFilePath(context, TimeTool.getImportFileName()) + "." + mOutputFormat.getFormat();


            File file = new File(srcFilePath);
            // A path that does not resolve to an existing file ends the import with the same
            // failure message the fragment uses.
            if (!file.exists()) {
                toolFragmentCommands.stopShow();
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                return;
            }

            // FFmpeg runs on a pool thread so the main thread stays free while the video is
            // converted.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(srcFilePath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int duration) {

                        }

                        @Override
                        public void onFfmpegHandlerEnd(int result, String resultTip) {
                            // Success is judged by checking the output file with
                            // MediaPlayerFileUtils; the result code and tip are not read.
                            boolean normal = MediaPlayerFileUtils.isTheAudioNormal(new File(mDestFilePath));
                            if (normal) {
                                String fileName = "";
                                // Both ids get the same name from the current time; any other id
                                // leaves the name empty and, below, the file type unset.
                                if (id.equals("videoToAudio")) {
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                } else if (id.equals("videoToText")) {
                                    fileName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                }

                                final FileItem item = new FileItem();
                                item.setFileName(fileName);
                                item.setMp3FilePath(mDestFilePath);
                                item.setCreateTime(System.currentTimeMillis());

                                if (id.equals("videoToAudio")) {
                                    item.setFileType(FileType.VIDEO_TO_AUDIO);
                                } else if (id.equals("videoToText")) {
                                    item.setFileType(FileType.VIDEO_TO_TEXT);
                                }

                                // The row is read back by its new id so observers receive the
                                // stored item rather than the local copy.
                                long itemID = DbManager.getInstance().insert(item);
                                final FileItem queryItem = DbManager.getInstance().getFileItem(itemID);

                                if (safeHandler != null) {
                                    // Toast, list-refresh broadcast and setValue all have to run
                                    // on the main thread, hence the post.
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                            BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                            importSuccess.setValue(queryItem);
                                        }
                                    });
                                }
                            } else {
                                // called off the main thread, so post instead of set
                                importFailed.postValue(0);
                            }
                        }
                    });
                }
            });
        } else {
            if (toolFragmentCommands != null) {
                toolFragmentCommands.stopShow();
            }
        }
    }
}
