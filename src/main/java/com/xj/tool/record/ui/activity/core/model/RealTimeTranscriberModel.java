/*
 * ViewModel behind the real-time transcription screen. It turns numeric click codes from
 * clickedManager into calls on a RealTimeTranscriberCommands object, drives an XjAudioTranscriber
 * through start, pause, resume and restart, and receives its callbacks as the
 * RealTimeTranscriberReceiver. Finished sentences are appended to a shared text cache and list,
 * and partial ones are shown on top of that cache. Both are published through LiveData using one
 * reused TranscriberText. Saving stops the transcriber, converts its PCM file to MP3 with FFmpeg,
 * then writes the text, sentence JSON and tag JSON beside it and inserts a database record.
 * setSafeHandler must be called before recording, since low-voice, volume and save results are
 * posted onto that handler.
 */
package com.xj.tool.record.ui.activity.core.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.callback.RealTimeTranscriberReceiver;
import com.xj.tool.record.core.audio.XjAudioTranscriber;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.ui.activity.core.data.TranscriberText;
import com.xj.tool.record.ui.share.FileRWExtUtil;
import com.xj.tool.record.ui.share.NetStatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeTranscriberModel extends BaseViewModel implements RealTimeTranscriberReceiver {
    XjAudioTranscriber audioTranscriber = new XjAudioTranscriber();
    /**
     * Committed transcript: every finished sentence in arrival order, including paragraph breaks;
     * this is the text saved to the .txt file.
     */
    private volatile String transcriberCache = "";

    /**
     * Latest partial sentence; replaced on each partial callback and cleared when a sentence ends.
     */
    private volatile String transcriberPartialCache = "";

    private final String LINE_BREAK = "\n\n";
    /**
     * Text gathered since the last paragraph break, used only to decide when the next break is
     * due.
     */
    private volatile String tempLineBreakWords = "";
    /**
     * Time of the previous finished sentence; it stays zero until the first one, so the first
     * sentence never gets a time-based break.
     */
    private volatile long lastEndSentenceTime = 0L;
    /**
     * A single instance is reused for every partial and final update, so observers of both
     * LiveData fields receive the same object with its fields overwritten.
     */
    private volatile TranscriberText transcriberText = new TranscriberText();
    /**
     * Last status reported through onRecordStatusChanged; the low-voice hint runs only while this
     * is STATUS_STATED.
     */
    private int recorderStatus = STATUS_INITIAL;

    /**
     * Click codes sent through clickedManager; dispatchClick maps each one to a single method of
     * RealTimeTranscriberCommands.
     */
    public static final int OPERATION_TRANSCRIBER_CLICKED = 1;

    public static final int OPERATION_SHOW_SETTING_DIALOG = 2;
    public static final int OPERATION_SAVE = 3;
    public static final int OPERATION_EXIT = 4;
    public static final int OPERATION_EDIT_FILE_NAME = 5;
    public static final int OPERATION_SELECT_SCENE = 6;
    public static final int OPERATION_TAKE_VIP = 7;
    public static final int OPERATION_ADD_TAG = 8;

    public volatile MutableLiveData<TranscriberText> transcriberResult = new MutableLiveData<>();
    public volatile MutableLiveData<TranscriberText> transcriberPartialResult = new MutableLiveData<>();
    /**
     * Low-voice hint: 1 after more than five seconds of low input, 0 as soon as normal input is
     * reported.
     */
    public volatile MutableLiveData<Integer> lowerVoiceResult = new MutableLiveData<>();
    public MutableLiveData<FileItem> saveSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> statusChanged = new MutableLiveData<>();
    /**
     * Finished sentences, saved as JSON; an object already in the list is not added again.
     */
    private volatile List<XjSentence> sentences = new ArrayList<>();

    private Handler safeHandler;
    private RealTimeTranscriberCommands commands;
    private Gson gson;
    /**
     * Start of the current low-voice period; reset on each start or resume and whenever normal
     * voice is reported.
     */
    private long mLatestLowTime;

    public RealTimeTranscriberModel() {
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public BindingCommand clickedManager = new BindingCommand<>(
            new BindingConsumer<Integer>() {
                @Override
                public void call(Integer clickedCommand) {
                    dispatchClick(clickedCommand);
                }
            }); // 控制点击事件

    public void setCommands(RealTimeTranscriberCommands commands) {
        this.commands = commands;
    }

    /**
     * Unknown codes and a missing commands object are ignored, so clicks made before setCommands
     * do nothing.
     */
    private void dispatchClick(int clickedCommand) {

        switch (clickedCommand) {
            case OPERATION_TRANSCRIBER_CLICKED:
                if (commands != null) {
                    commands.onTranscriberClicked();
                }
                break;
            case OPERATION_SHOW_SETTING_DIALOG:
                if (commands != null) {
                    commands.showSizeSetting();
                }
                break;
            case OPERATION_SAVE:
                if (commands != null) {
                    commands.save();
                }
                break;
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_EDIT_FILE_NAME:
                if (commands != null) {
                    commands.editFileName();
                }
                break;
            case OPERATION_SELECT_SCENE:
                if (commands != null) {
                    commands.selectScene();
                }
                break;
            case OPERATION_TAKE_VIP:
                if (commands != null) {
                    commands.takeVip();
                }
                break;
            case OPERATION_ADD_TAG:
                if (commands != null) {
                    commands.addTagMark();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only starts from STATUS_INITIAL, so calling it again after recording has begun does nothing.
     * gson is created here and doSave relies on it. Called on the main thread, it reports
     * STATUS_STATED, which the low-voice hint waits for.
     */
    public void start(Context context, String fileName, String pcmName) {
        if (recorderStatus == STATUS_INITIAL) {
            // Resetting the low-voice clock here keeps the hint from firing within five seconds of
            // starting.
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.setPcmName(context, fileName, pcmName);
            audioTranscriber.initAudioSdk(context, safeHandler);
            audioTranscriber.addTranscriberReceiver(this);
            audioTranscriber.startTranscriber();
            gson = new Gson();
            onRecordStatusChanged(STATUS_STATED);
        }
    }

    public void updateFileName(Context context, String fileName) {
        if (audioTranscriber != null) {
            audioTranscriber.updateFileName(fileName);
        }
    }

    /**
     * Stops transcription without releasing, so start() can resume with the same transcriber; when
     * the network check returns 1, not_net_type is also called.
     */
    public void pause() {
        if (audioTranscriber != null) {
            audioTranscriber.stopTranscriber();
            if (NetStatusUtil.isNetworkAvailable2() == 1) {
                audioTranscriber.not_net_type();
            }
        }
    }

    public void start_no_net_recoard() {
        if (audioTranscriber != null) {
            audioTranscriber.no_net_recoard();
        }
    }


    /**
     * Resumes after pause without checking status, and resets the low-voice clock so the hint
     * waits another five seconds.
     */
    public void start() {
        if (audioTranscriber != null) {
            mLatestLowTime = System.currentTimeMillis();
            audioTranscriber.startTranscriber();
        }
    }

    /**
     * Changing the language releases the transcriber and replaces it with a fresh one wired up
     * again. Text already collected in this model is kept.
     */
    public void startAgain(Context context, String fileName, String pcmName, boolean isUpdateLanguage, String type) {
        if (audioTranscriber != null) {

            mLatestLowTime = System.currentTimeMillis();
            // type must be non-null; the value "2" calls not_net_type on the current transcriber
            // before restarting.
            if (type.equals("2")) {
                audioTranscriber.not_net_type();
            }
            if (isUpdateLanguage) {
                audioTranscriber.release();
                audioTranscriber = new XjAudioTranscriber();
                audioTranscriber.setPcmName(context, fileName, pcmName);
                audioTranscriber.initAudioSdk(context, safeHandler);
                audioTranscriber.addTranscriberReceiver(this);
                audioTranscriber.startTranscriber();
            } else {
                audioTranscriber.startTranscriber();
            }
        }
    }

    /**
     * Stops and releases the transcriber, then derives the output files from its PCM path:
     * /a/rec.pcm gives /a/rec.mp3, /a/rec.txt, /a/rec_sentence.txt and /a/rec_tag.txt. A path that
     * is empty or does not end in .pcm saves nothing, and saveSuccess never fires.
     */
    public void save(List<HashMap<String, String>> tagList) {
        if (audioTranscriber != null) {
            audioTranscriber.stopTranscriber();
            audioTranscriber.release();
            String pcmPath = audioTranscriber.getPcmPath();
            if (!TextUtils.isEmpty(pcmPath) && pcmPath.endsWith(".pcm")) {
                String mp3Path = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".mp3";
                String transcriberPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + ".txt";
                String sentencePath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_sentence.txt";

                String tagPath = pcmPath.substring(0, pcmPath.lastIndexOf(".pcm")) + "_tag.txt";
                // Conversion is started through ThreadManager's executeOnUiThread; the file
                // writes, database insert and saveSuccess post happen later in the FFmpeg end
                // callback.
                ThreadManager.getInstance().executeOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pcmToMp3(pcmPath, mp3Path, transcriberPath, sentencePath, tagPath, tagList);
                    }
                });
            }


        }
    }

    /**
     * No null check is used; audioTranscriber is assigned when the model is created and is only
     * ever replaced in startAgain, never cleared.
     */
    public void release() {
        audioTranscriber.release();
    }


    @Override
    public void onReceiveTranscriberSentenceEnd(XjSentence _sentence) {
        // A sentence gets two leading newlines when the pending text exceeds 100 characters, or
        // when at least ten seconds have passed since the previous finished sentence. For example,
        // 95 pending characters plus a 10-character sentence gives 105, so this sentence opens a
        // new paragraph and the pending text restarts empty.
        tempLineBreakWords += _sentence.getSentence();
        if (tempLineBreakWords.length() > 100) {
            // The prefix is written into the sentence object itself, so the saved sentence list
            // carries the break too.
            _sentence.setSentence(LINE_BREAK + _sentence.getSentence());
            tempLineBreakWords = "";
        } else if (lastEndSentenceTime > 0 && System.currentTimeMillis() - lastEndSentenceTime >= 10 * 1000) {
            _sentence.setSentence(LINE_BREAK + _sentence.getSentence());
            tempLineBreakWords = "";
        }
        transcriberCache += _sentence.getSentence();
        transcriberText.setTranscriberResult(transcriberCache);
        transcriberText.setHighlightWords(_sentence.getSentence());
        // The partial text is now covered by the final sentence, so it is dropped to avoid showing
        // it twice.
        transcriberPartialCache = "";
        // LiveData.setValue must run on the main thread, so this callback is required to arrive
        // there.
        transcriberResult.setValue(transcriberText);
        lastEndSentenceTime = System.currentTimeMillis();
        if (!sentences.contains(_sentence)) {
            sentences.add(_sentence);
        }
    }

    @Override
    public void onReceiveTranscriberSentencePartial(XjSentence sentence) {

            transcriberPartialCache = sentence.getSentence();
            Log.e("check_sentence_partial", "sentence:" + sentence.getSentence());
            // The partial text is shown after the committed text but not added to the cache; the
            // next partial replaces it.
            transcriberText.setTranscriberResult(transcriberCache + transcriberPartialCache);
            transcriberText.setHighlightWords(transcriberPartialCache);
            transcriberPartialResult.setValue(transcriberText);


    }

    @Override
    public void onRecordStatusChanged(int status) {
        this.recorderStatus = status;
        statusChanged.setValue(status);
    }

    @Override
    public void onReceiveLowerVoice(boolean isLower) {
        if (recorderStatus != RealTimeTranscriberModel.STATUS_STATED) {
            return;
        }
        // Example: starting at 0 s and reporting low at 6 s gives 6000 ms, which is over the 5000
        // ms limit, so 1 is posted; a low report at 4 s posts nothing.
        long l = System.currentTimeMillis() - mLatestLowTime;

        Log.e("check_lower", "isLower:" + isLower + ",time:" + l);
        if (isLower) {
            // The clock is not reset after posting 1, so every later low report keeps posting 1
            // until normal voice is reported.
            if (l > 5 * 1000) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        lowerVoiceResult.setValue(1);
                    }
                });
            }
        } else {
            //恢复声音正常，重置时间戳
            mLatestLowTime = System.currentTimeMillis();
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    lowerVoiceResult.setValue(0);
                }
            });
        }
    }

    @Override
    public void onAudioRMSChanged(double val) {
        // The level is forwarded through safeHandler, so commands.onVolumeChanged runs on that
        // handler's thread.
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (commands != null) {
                    commands.onVolumeChanged(val);
                }
            }

        });
    }

    /**
     * Writes the transcript and the sentence list as JSON. The tag list is written only when it is
     * non-null and a tag path is given, and its path is stored in extJson2. The record is
     * inserted, read back by its returned id, and that stored copy is posted to saveSuccess
     * through safeHandler.
     */
    private void doSave(String fileName, String audioMp3Path, String transcriberResult, List<XjSentence> sentences, String transcriberPath, String sentencePath, String tagPath, List<HashMap<String, String>> tagList) {
        FileItem item = new FileItem();
        String mp3Name = new File(audioMp3Path).getName();
        item.setFileName(fileName);
        item.setMp3FilePath(audioMp3Path);

        item.setCreateTime(System.currentTimeMillis());


        FileUtils.saveTxt2File(transcriberResult, new File(transcriberPath));
        FileUtils.saveTxt2File(new Gson().toJson(sentences), new File(sentencePath));
        item.setTranslateResultPath(transcriberPath);
        item.setSentencesPath(sentencePath);
        if (tagList != null && !TextUtils.isEmpty(tagPath)) {
            FileRWExtUtil.saveText(gson.toJson(tagList), tagPath);
            item.setExtJson2(tagPath);
        }

        item.setFileType(FileType.RECORD_AND_TRANSLATING);
        long insert = DbManager.getInstance().insert(item);
        FileItem queryItem = DbManager.getInstance().getFileItem(insert);
        Log.e("check_file_item", "file_item:" + queryItem);
        safeHandler.post(new Runnable() {
            @Override
            public void run() {

                saveSuccess.setValue(queryItem);
            }
        });
    }

    private void pcmToMp3(String mPath, String destFilePath, String transcriberPath, String sentencePath, String tagPath, List<HashMap<String, String>> tagList) {
        // Builds the FFmpeg command that merges the PCM into the MP3 path and runs it with a
        // listener.
        String[] cmd = FFmpegExUtil.mergePcmToMp3(mPath, destFilePath);
        FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
            @Override
            public void onFfmpegHandlerBegin() {
                Log.e("check_merge", "onFfmpegHandlerBegin");
            }

            @Override
            public void onProgress(int i, int i1) {
                Log.e("check_merge", "onProgress:" + i);
            }

            @Override
            public void onFfmpegHandlerEnd(int stateCode, String message) {
                Log.e("check_merge", "onFfmpegHandlerEnd");

                // The text cache and sentence list are read here, once conversion has ended, so
                // they include everything received until then.
                doSave(audioTranscriber.getFileName(), destFilePath, transcriberCache, sentences, transcriberPath, sentencePath, tagPath, tagList);
            }
        });
    }

    /**
     * Recorder states; STATUS_STATED is set by start(Context, ...) and gates the low-voice hint.
     */
    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_STATED = 1;
    public static final int STATUS_PAUSE = 2;
}
