/*
 * Backs the recording detail screen: it runs a WlMedia audio-only player for one file's MP3, turns
 * each click code into a call on a FileItemDetailCommands receiver, and publishes transcript,
 * translation, transcription and language-list results. Results from ThreadManager tasks and
 * transcriber callbacks are posted through the Handler from setSafeHandler before setValue is
 * called, so that handler must be set before parserFileItem runs or transcription starts.
 * initAudioPlayer must run before isPlaying, isPause, start, pause, playerSeek or release, since
 * those use mWlMedia without a null check. Playback progress, completion and loop changes flow
 * back to the commands receiver, with positions in milliseconds.
 */
package com.xj.tool.record.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.core.audio.XjAudioFileTranslator;
import com.xj.tool.record.data.bean.LanguageItem;
import com.xj.tool.record.data.bean.XjFileTranscriberResult;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.network.req.data.TranslateParams;
import com.xj.tool.record.network.req.translate.LanguageListRequest;
import com.xj.tool.record.network.req.translate.TxtTranslateRequest;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.ArrayList;
import java.util.List;

public class FileItemDetailModel extends BaseViewModel
        implements TxtTranslateRequest.TxtTranslateReqCallback, XjAudioFileTranslator.FileTranscriberResultListener,
        LanguageListRequest.LanguageListReqCallback {

    /**
     * Click codes sent to clickManager from the layout; each value selects exactly one branch
     * there, so the values must stay distinct.
     */
    public static final int OPERATION_TOGGLE = 1;
    public static final int OPERATION_EXIT = 2;

    public static final int OPERATION_TEN_FAST = 3;
    public static final int OPERATION_TEN_BACK = 4;
    public static final int OPERATION_TRANSLATE = 5;
    public static final int OPERATION_CUT = 6;
    public static final int OPERATION_SHARE = 7;
    public static final int OPERATION_CLOSE_TRANSLATE = 8;
    public static final int OPERATION_COPY = 9;
    public static final int OPERATION_SELECT_PLAY_SPEED = 10;
    public static final int OPERATION_ADD_TAGS = 11;
    public static final int OPERATION_AUDIO_TRANSCRIBER = 12;
    public static final int OPERATION_RENAME = 13;
    public static final int OPERATION_TAKE_VIP = 14;
    public static final int OPERATION_EDITOR_TEXT = 15;
    public static final int OPERATION_EDITOR_PLAY = 16;
    public static final int OPERATION_EDITOR_LEFT_NEXT = 17;
    public static final int OPERATION_EDITOR_RIGHT_NEXT = 18;
    public static final int OPERATION_EDITOR_OK = 19;//保存
    public static final int OPERATION_EDITOR_CHEXIAO = 20;//撤销
    public static final int OPERATION_TAG_MANAGE = 21;//编辑tag


    /**
     * Text of the last successful translation; doTranslate reuses it for a repeat request with
     * equal params, and an empty value means nothing is cached.
     */
    private String translateResultCache = "";
    /**
     * Receiver of click and playback events; it may be null, so every call on it is guarded.
     */
    private FileItemDetailCommands commands;
    public void setCommands(FileItemDetailCommands commands) {
        this.commands = commands;
    }
    private String mFilePath = "";
    WlMedia mWlMedia;
    /**
     * Position in milliseconds to resume from; start stores it and onPrepared converts it to
     * seconds, e.g. 12500 becomes 12.5.
     */
    private int currentPlayTime;

    /**
     * Builds a new player for the file's MP3 path; only the source is set here, so sound begins
     * once prepared() or start() triggers preparation and onPrepared fires.
     */
    public void initAudioPlayer(FileItem fileItem) {

        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // After preparation, playback begins and jumps to the position saved by start.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime / 1000f);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                if(commands != null) {
                    commands.onPlayCompleted();
                }
            }

            @Override
            public void onLoad(boolean load) {

            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onTimeInfo(double currentTime, double bufferTime) {
                // The player reports seconds as a double; the cast truncates to whole
                // milliseconds, e.g. 3.4567 s becomes 3456 ms.
                int playIMS = (int)(currentTime * 1000);
                if(commands != null) {
                    commands.onTimePlayed(playIMS);
                }
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onLoopPlay(int loopModel) {
                if(commands != null) {
                    // The loop mode is passed to the receiver unchanged.
                    commands.xunhuan(loopModel);
                }
            }

            @Override
            public byte[] readBuffer(int bufSize) {
                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] encryptBuf) {
                return new byte[0];
            }
        });
        mWlMedia.setSmoothTime(true);   //流畅时间
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1);    //缓冲大小
        mWlMedia.setSource(fileItem.getMp3FilePath());
    }

    /**
     * Requires initAudioPlayer to have run first; unlike prepared and setSpeed, it does not check
     * for a null player.
     */
    public boolean isPlaying() {
        return mWlMedia.isPlaying();
    }

    public boolean isPause() {
        return mWlMedia.isPause();
    }

    public void prepared() {
        if(mWlMedia != null) {
            mWlMedia.prepared();
        }
    }

    /**
     * sec is in seconds, unlike currentPlayTime; while isTouching is true the call is ignored, so
     * only the position where the drag ends is applied.
     */
    public void playerSeek(double sec, boolean isTouching) {
        if (isTouching) {
            // no seek while the user is still dragging
        } else {
            mWlMedia.seek(sec);
        }
    }

    /**
     * globalPlayIng is a millisecond position kept for onPrepared. If the player is not playing it
     * is prepared again, which leads to start plus seek in onPrepared; if it is playing and paused
     * it resumes from where it paused, and the passed position is not applied.
     */
    public void start(int globalPlayIng) {
        currentPlayTime = globalPlayIng;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else {
            if (mWlMedia.isPause()) {
                mWlMedia.resume();
            }
        }
    }

    /**
     * The request is asynchronous; the list arrives in onLanguageListReqSuccess, which fills
     * languageItems.
     */
    public void initLanguageList() {
        LanguageListRequest request = new LanguageListRequest(this);
        request.requestLanguageList();
    }

    public void pause() {
        mWlMedia.pause();
    }

    /**
     * Stops playback before releasing the player; the exit click calls this before notifying the
     * receiver.
     */
    public void release(){
        mWlMedia.stop();
        mWlMedia.release();
    }

    public void setSpeed(float speed) {
        if(mWlMedia != null) {
            mWlMedia.setSpeed(speed);
        }
    }


    /**
     * Maps an integer click code from the layout binding to one receiver method; unknown codes do
     * nothing, and every branch except exit does nothing when commands is null.
     */
    public BindingCommand<Integer> clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            if(clickedCommand == OPERATION_TOGGLE){
                if(commands != null) {
                    commands.toggle();
                }
            }else if(clickedCommand == OPERATION_EXIT){
                // The player is released even when no receiver is set.
                release();
                if(commands != null) {
                    commands.exit();
                }
            }else if(clickedCommand == OPERATION_TEN_FAST){
                if(commands != null) {
                    commands.tenSecondsFast();
                }
            }else if(clickedCommand == OPERATION_TEN_BACK){
                if(commands != null) {
                    commands.tenSecondsBack();
                }
            }else if(clickedCommand == OPERATION_TRANSLATE){
                if(commands != null) {
                    commands.translate();
                }
            }else if(clickedCommand == OPERATION_CUT){
                if(commands != null) {
                    commands.cutAudio();
                }
            }else if(clickedCommand == OPERATION_SHARE){
                if(commands != null) {
                    commands.share();
                }
            }else if(clickedCommand == OPERATION_CLOSE_TRANSLATE){
                if(commands != null) {
                    commands.closeTranslate();
                }
            }else if(clickedCommand == OPERATION_COPY){
                if(commands != null) {
                    commands.copy();
                }
            }else if(clickedCommand == OPERATION_SELECT_PLAY_SPEED){
                if(commands != null) {
                    commands.selectPlaySpeed();
                }
            }else if(clickedCommand == OPERATION_ADD_TAGS){
                if(commands != null) {
                    commands.addTags();
                }
            }else if(clickedCommand == OPERATION_AUDIO_TRANSCRIBER){
                if(commands != null) {
                    commands.audioTranscriber();
                }
            }else if(clickedCommand == OPERATION_RENAME){
                if(commands != null) {
                    commands.rename();
                }
            }else if(clickedCommand == OPERATION_TAKE_VIP){
                if(commands != null) {
                    commands.takeVip();
                }
            }else if(clickedCommand == OPERATION_EDITOR_TEXT){
                if(commands != null) {
                    commands.editorText();
                }
            }else if(clickedCommand == OPERATION_EDITOR_PLAY){
                if(commands != null) {
                    commands.editorPlay();
                }
            }else if(clickedCommand == OPERATION_EDITOR_LEFT_NEXT){
                if(commands != null) {
                    commands.editorLeftNext();
                }
            }else if(clickedCommand == OPERATION_EDITOR_RIGHT_NEXT){
                if(commands != null) {
                    commands.editorRightNext();
                }
            }else if(clickedCommand == OPERATION_EDITOR_OK){
                if(commands != null) {
                    commands.editorOk();
                }
            }else if(clickedCommand == OPERATION_EDITOR_CHEXIAO){
                if(commands != null) {
                    commands.cheXiao();
                }
            }else if(clickedCommand == OPERATION_TAG_MANAGE){
                if(commands != null) {
                    commands.manageTag();
                }
            }
        }
    });

    /**
     * Handler that carries results back to setValue; the screen must set it before parserFileItem
     * runs or transcription starts.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * result and sentences hold the stored text read by parserFileItem; the translate and
     * transcriber pairs carry a success value and a failure message.
     */
    public MutableLiveData<String> result = new MutableLiveData<>();
    public MutableLiveData<String> sentences = new MutableLiveData<>();
    public MutableLiveData<String> translateResult = new MutableLiveData<>();
    public MutableLiveData<String> translateResultFail = new MutableLiveData<>();
    public MutableLiveData<XjFileTranscriberResult> fileTranscriberResult = new MutableLiveData<>();
    public MutableLiveData<String> fileTranscriberResultFail = new MutableLiveData<>();

    /**
     * Reads the translate-result file and the sentences file inside a ThreadManager task, then
     * posts both to LiveData through safeHandler. Nothing is published when the result text is
     * null or empty, even if sentences were read, and safeHandler must already be set because it
     * is used without a null check.
     */
    public void parserFileItem(FileItem fileItem) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String readResult = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                final String readSentences = FileUtils.readFileOnLine(fileItem.getSentencesPath());
                if(!TextUtils.isEmpty(readResult)){
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.setValue(readResult);
                            sentences.setValue(readSentences);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onTranslateReqError(String errorMsg) {
        // setValue must run on the main thread.
        translateResultFail.setValue(errorMsg);
    }

    @Override
    public void onTranslateReqSuccess(String data) {
        // Cached so that an identical doTranslate call can answer without a new request.
        translateResultCache = data;
        translateResult.setValue(data);
    }

    TranslateParams lastTranslateParams;
    /**
     * Skips the network when the params equal the previous ones by TranslateParams.equals and a
     * cached result is non-empty; otherwise it stores the params and sends content and target
     * language. For example, translating the same content into the same language twice sends one
     * request, while changing the language sends another.
     */
    public void doTranslate(TranslateParams translateParams) {
        if(lastTranslateParams != null && lastTranslateParams.equals(translateParams) && !TextUtils.isEmpty(translateResultCache)){
            translateResult.setValue(translateResultCache);
            return;
        }
        lastTranslateParams = translateParams;
        // Clearing here means a failed request leaves nothing cached, so the next call with the
        // same params sends a new request.
        translateResultCache = "";
        TxtTranslateRequest translateRequest = new TxtTranslateRequest(this);
        translateRequest.requestTranslate(translateParams.getContent(), translateParams.getLanguage());
    }

    /**
     * Starts transcribing filePath and registers this model as the listener; the outcome returns
     * through fileTranscriberSuccess or fileTranscriberFailed.
     */
    public void fileTranscriber(XjAudioFileTranslator fileTranslator, String filePath) {
        fileTranslator.startFileTranscriber(filePath);
        fileTranslator.setTranscriberResultListener(this);
    }

    @Override
    public void fileTranscriberSuccess(XjFileTranscriberResult xjFileTranscriberResult) {
        // With no handler set the result is dropped; otherwise setValue runs on the handler's
        // thread.
        if(safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileTranscriberResult.setValue(xjFileTranscriberResult);
                }
            });
        }
    }

    @Override
    public void fileTranscriberFailed() {
        // Publishes one fixed failure message, not a reason taken from the transcriber.
        if(safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    fileTranscriberResultFail.setValue("转换文字失败");
                }
            });
        }
    }

    @Override
    public void onLanguageListReqSuccess(List<LanguageItem> languageItemsFromNet) {
        // A null or empty list keeps the previous entries instead of clearing them.
        if(languageItemsFromNet != null && languageItemsFromNet.size() > 0){
            languageItems.clear();
            languageItems.addAll(languageItemsFromNet);
        }
    }

    /**
     * The screen reads this list by reference; each non-empty response replaces its contents in
     * place.
     */
    public List<LanguageItem> languageItems = new ArrayList<>();

    /**
     * An error leaves languageItems unchanged.
     */
    @Override
    public void onLanguageListReqError(String errorMsg) {

    }
}
