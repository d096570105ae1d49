/*
 * ViewModel behind the text-to-speech screen. It forwards click codes to TxtToVoiceCommands and
 * loads the background-music list. It submits a synthesis request, then polls the asynchronous
 * task on a worker thread until an audio address appears. For a preview, that address goes to the
 * UI, which plays it through WlMedia. For a save, the file is downloaded, converted to mp3, stored
 * with its text and sentence timings, and recorded in the database. The request methods set the
 * shared fields type, config, fileName and activity, and the later background callbacks read them;
 * results reach LiveData only through safeHandler, so setSafeHandler and setToken must be called
 * before any request.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.hudun.mediakits.fftools.FFmpegCmd;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.download.FileDownloadMgr;
import com.xj.tool.record.network.req.data.TextToVoiceInfo;
import com.xj.tool.record.network.req.data.VoiceBgm;
import com.xj.tool.record.network.req.txt2voice.BgmListRequest;
import com.xj.tool.record.network.req.txt2voice.TextToVoiceRequest;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.ffmpeg.FFmpegCmdUtil;
import com.xj.tool.record.tool.ffmpeg.FFmpegExUtil;
import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxtToVoiceModel extends BaseViewModel implements BgmListRequest.VoiceBgmsReqCallback, TextToVoiceRequest.TextToVoiceReqCallback, FileDownloadMgr.FileDownloadCallback {
    //声音设置
    public static final int OPERATION_VOICE_SETTING = 1;
    //文本模版
    public static final int OPERATION_TEXT_TEMPLATE = 2;
    //发音人
    public static final int OPERATION_VOICE_SPEAKER = 3;
    //背景音乐
    public static final int OPERATION_VOICE_BGM = 4;
    //试听音频
    public static final int OPERATION_TYT_TO_LISTENER = 5;
    //退出
    public static final int OPERATION_EXIT = 6;
    //保存
    public static final int OPERATION_SAVE = 7;
    //清空
    public static final int OPERATION_CLEAR_TEXT = 8;
    // 改名
    public static final int OPERATION_RENAME = 9;

    /**
     * Routed to commands.intentStudy() by clickManager.
     */
    public static final int OPERATION_STUDY = 10;

    /**
     * Receives the music list only when the request returns a non-empty list; otherwise the
     * previous value stays.
     */
    public MutableLiveData<List<VoiceBgm>> voiceBgmData = new MutableLiveData<>();
    /**
     * Carries the preview audio address, or "" on any failure: request error, polling error, parse
     * error or download failure, whether the request was a preview or a save.
     */
    public MutableLiveData<String> tryResultUrl = new MutableLiveData<>();
    /**
     * Receives the FileItem read back from the database after a successful save and conversion.
     */
    public MutableLiveData<FileItem> fileSuccess = new MutableLiveData<>();
    // 播放起始位置（毫秒）
    private int currentPlayTime;

    /**
     * Created anew by each play() call; the playback methods check it for null because nothing
     * exists before the first play().
     */
    WlMedia mWlMedia;

    FileDownloadMgr fileDownloadMgr;
    //下载保存路径
    String outPutPath;

    String fileName;

    Activity activity;

    /**
     * Kept from the latest request so the save callback can write config.getContent() next to the
     * audio.
     */
    Txt2VoiceConfig config;

    private Handler safeHandler;

    /**
     * 试听
     */
    private static final int TYPE_TRY = 1;
    /**
     * 真正保存
     */
    private static final int TYPE_SAVE = 2;

    /**
     * Holds TYPE_TRY or TYPE_SAVE, set by the latest request call and read when polling finishes
     * to choose between posting the address and downloading it.
     */
    private int type;

    private TxtToVoiceCommands commands;

    private String token;

    /**
     * Filled from the last completed task and serialized to the sentence file on save; it is
     * written on the polling thread and read on the conversion thread.
     */
    private List<XjSentence> sentences = new ArrayList<>();

    private String url = "";

    public void setToken(String token) {
        this.token = token;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public boolean isPlaying() {
        if (mWlMedia != null && mWlMedia.isPlaying()) {
            return true;
        }
        return false;
    }

    public void pause() {
        if (mWlMedia != null) {
            mWlMedia.pause();
        }
    }

    public boolean isPause() {
        return mWlMedia != null ? mWlMedia.isPause() : false;
    }

    /**
     * Stores the start offset in milliseconds and calls prepared() when idle; onPrepared then
     * starts playback and seeks to that offset. A paused player resumes from where it stopped, not
     * from the new offset.
     */
    public void start(int time) {
        this.currentPlayTime = time;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else {
            if (mWlMedia.isPause()) {
                mWlMedia.resume();
            }
        }
    }

    /**
     * Seeks only while not playing, and passes false as the second argument in that case.
     */
    public void playerSeek(double seek, boolean isPlaying) {
        if (isPlaying) {
            return;
        }
        if (mWlMedia != null) {
            mWlMedia.seek(seek, isPlaying);
        }
    }

    public TxtToVoiceModel() {
    }

    public void setCommands(TxtToVoiceCommands commands) {
        this.commands = commands;
    }

    /**
     * Each OPERATION_* code maps to one commands call and is skipped when commands is null, except
     * OPERATION_EXIT. That case releases the player first, so playback stops even without
     * commands.
     */
    public BindingCommand clickManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            switch (clickedCommand) {
                case OPERATION_VOICE_SETTING:
                    if (commands != null) {
                        commands.showVoiceSetting();
                    }
                    break;

                case OPERATION_TEXT_TEMPLATE:
                    if (commands != null) {
                        commands.selectTextTemplate();
                    }
                    break;

                case OPERATION_VOICE_SPEAKER:
                    if (commands != null) {
                        commands.selectVoiceSpeaker();
                    }
                    break;

                case OPERATION_VOICE_BGM:
                    if (commands != null) {
                        commands.selectVoiceBgm();
                    }
                    break;

                case OPERATION_TYT_TO_LISTENER:
                    if (commands != null) {
                        commands.tryToListen();
                    }
                    break;

                case OPERATION_SAVE:
                    if (commands != null) {
                        commands.save();
                    }
                    break;

                case OPERATION_CLEAR_TEXT:
                    if (commands != null) {
                        commands.clearText();
                    }
                    break;
                case OPERATION_STUDY:
                    if (commands != null) {
                        commands.intentStudy();
                    }
                    break;

                case OPERATION_EXIT:
                    release();
                    if (commands != null) {
                        commands.exit();
                    }
                    break;
                case OPERATION_RENAME:
                    if (commands != null) {
                        commands.renameFile();
                    }
                default:
                    break;
            }
        }
    });

    public void getBgmList() {
        BgmListRequest bgmListRequest = new BgmListRequest(this);
        bgmListRequest.requestBgmList();
    }

    @Override
    public void onVoiceBgmsReqError(String error) {
    }

    @Override
    public void onVoiceBgmsReqSuccess(List<VoiceBgm> bean) {
        // Null or empty lists and a missing handler are ignored; setValue runs on the handler's
        // thread as LiveData requires.
        if (bean != null && bean.size() > 0 && safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceBgmData.setValue(bean);
                }
            });
        }
    }

    /**
     * Preview path: marks the config as a trial (isTrial 1) and sets type to TYPE_TRY, so the
     * polled address is posted rather than downloaded.
     */
    public void requestTextToVoiceForTry(Txt2VoiceConfig config) {
        this.config = config;
        type = TYPE_TRY;
        config.setIsTrial(1);
        String bgm;
        VoiceBgm voiceBgm = config.getBgm();
        if (voiceBgm == null) {
            bgm = null;
        } else {
            bgm = voiceBgm.getContent();
        }
        // Default speaker code sent when no speaker was chosen.
        String code = "aiqian";
        if (config.getVoiceSpeaker() != null) {
            code = config.getVoiceSpeaker().getCode();
        }
        TextToVoiceRequest textToVoiceRequest = new TextToVoiceRequest(this);
        // Numeric settings are sent as strings built by concatenation, e.g. a volume of 50 becomes
        // "50"; a null bgm is passed through when no music is selected.
        textToVoiceRequest.requestText2Voice(config.getContent(), bgm, "" + config.getVolume(), "" + config.getBgmVolume(), code, "" + config.getSpeechRate(), "" + config.getBgmDuration(), "" + config.getSpeakerDelay(), config.getIsTrial());
    }

    /**
     * Save path: stores the file name, output path and activity for the download and conversion
     * callbacks, and sends the request with isTrial 0.
     */
    public void requestDoSave(String fileName, Txt2VoiceConfig config, String outPutPath, Activity activity) {
        this.fileName = fileName;

        this.config = config;

        this.outPutPath = outPutPath;

        this.activity = activity;

        type = TYPE_SAVE;

        config.setIsTrial(0);

        // The downloader must exist before polling finishes, because downLoadFile uses it; a
        // preview request does not create one.
        fileDownloadMgr = new FileDownloadMgr(this);
        String bgm;
        VoiceBgm voiceBgm = config.getBgm();
        if (voiceBgm == null) {
            bgm = null;
        } else {
            bgm = voiceBgm.getContent();
        }
        String code = "aiqian";
        if (config.getVoiceSpeaker() != null) {
            code = config.getVoiceSpeaker().getCode();
        }
        Log.e("check_code","code:" + code + "   config " + config.toString());
        TextToVoiceRequest textToVoiceRequest = new TextToVoiceRequest(this);
        textToVoiceRequest.requestText2Voice(config.getContent(), bgm, "" + config.getVolume(), "" + config.getBgmVolume(), code, "" + config.getSpeechRate(), "" + config.getBgmDuration(), "" + config.getSpeakerDelay(), config.getIsTrial());
    }

    @Override
    public void onTextToVoiceReqError(String errorMsg) {
        // Request failures reuse the preview LiveData with "" as the failure signal.
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryResultUrl.setValue("");
                }
            });
        }
    }

    @Override
    public void onTextToVoiceReqSuccess(TextToVoiceInfo result) {
        // Polling blocks with network calls and sleeps, so it runs on the ThreadManager pool; the
        // token field is read at this moment.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                waitLoop4Complete(token, result.getTaskId(), result.getRequestId());
            }
        });
    }

    /**
     * Queries the task every 500 ms until error_code is 20000000 and data.audio_address is
     * non-empty and not the text "null". There is no attempt limit: a task that never yields an
     * address keeps this thread looping. A non-success error_code, or any network or JSON
     * exception, ends the loop and posts "".
     */
    private void waitLoop4Complete(String accessToken, String taskId, String requestId) {
        // Base address comes from the system property record.tts_url with a built-in fallback;
        // task id, token and request id are appended as query parameters.
        String requestUrl = System.getProperty("record.tts_url", "https://nls-gateway.cn-shanghai.aliyuncs.com") + "/rest/v1/tts/async?appkey=YOUR_APP_KEY&task_id=" + taskId + "&token=" + accessToken + "&request_id=" + requestId;
        String result = null;

        // 轮询合成任务，直到返回音频地址
        while (true) {
            Request request = new Request.Builder().url(requestUrl).get().build();
            try {
                // A new OkHttpClient is built for every poll.
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                // The body is read in full, and the response is closed before parsing.
                result = response.body().string();
                response.close();
                Log.e("OkHttp:", "waitLoop4Complete:" + result);
                JSONObject resultJson = new JSONObject(result);
                if (resultJson.has("error_code") && resultJson.getInt("error_code") == 20000000) {
                    if (resultJson.has("data") && !TextUtils.isEmpty(resultJson.getJSONObject("data").getString("audio_address")) && !resultJson.getJSONObject("data").getString("audio_address").equals("null")) {
                        break;
                    }
                } else {
                    // Throwing here sends a failed status through the same catch block as network
                    // and JSON errors.
                    throw new IllegalStateException("error_code: " + resultJson.opt("error_code"));
                }
                // Reached only when the status is the success code but no usable address exists
                // yet.
                Thread.sleep(500);
            } catch (Exception e) {
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tryResultUrl.setValue("");
                        }
                    });
                }
                e.printStackTrace();
                return;
            }
        }
        // result still holds the last polled body, the one whose address ended the loop, so it is
        // parsed again here.
        String targetUrl = null;
        try {
            JSONObject resultJson = new JSONObject(result);
            targetUrl = resultJson.getJSONObject("data").getString("audio_address");
            // Cleared so the list reflects only this task; a later preview or save replaces it.
            sentences.clear();
            try {
                // A missing or malformed sentences array throws inside this inner try; the empty
                // catch keeps any sentences parsed so far and still lets the audio address
                // through.
                if (resultJson.getJSONObject("data").getJSONArray("sentences") != null) {
                    JSONArray jsonArrays = resultJson.getJSONObject("data").getJSONArray("sentences");
                    for (int i = 0; i < jsonArrays.length(); i++) {
                        JSONObject jsonObject = jsonArrays.getJSONObject(i);
                        XjSentence xjSentence = new XjSentence();
                        String sentence = jsonObject.getString("text");
                        if (!TextUtils.isEmpty(sentence)) {
                            // Non-greedy removal of markup tags, e.g. "<s>Hello</s>" becomes
                            // "Hello".
                            sentence = sentence.replaceAll("<.+?>", "");
                        }
                        xjSentence.setSentence(sentence);
                        xjSentence.setStartTime(jsonObject.getLong("begin_time"));
                        xjSentence.setEndTime(jsonObject.getLong("end_time"));
                        // Each sentence gets a fresh random id, so the same text yields different
                        // ids across runs.
                        xjSentence.setSentenceId(UUID.randomUUID().toString());
                        sentences.add(xjSentence);
                    }
                }
            } catch (Exception e) {
            }

            if (type == TYPE_TRY) {
                if (safeHandler != null) {
                    // Copied to a final local so the anonymous Runnable can capture it.
                    String finalTargetUrl = targetUrl;
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            url = finalTargetUrl;
                            tryResultUrl.setValue(finalTargetUrl);
                        }
                    });
                }
            } else if (type == TYPE_SAVE) {
                // On the save path the field is written here on the worker thread, not through the
                // handler.
                url = targetUrl;
                downLoadFile(targetUrl);
            }
        } catch (Exception e) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tryResultUrl.setValue("");
                    }
                });
            }
            e.printStackTrace();
        }
    }

    /**
     * A null address is skipped without posting anything.
     */
    private void downLoadFile(String url) {
        if (url != null) {
            fileDownloadMgr.downLoad(url, outPutPath);
        }
    }

    public void release() {
        if (mWlMedia != null) {
            mWlMedia.stop();
            mWlMedia.release();
        }
    }

    /**
     * @param path 播放远程试听地址
     */
    public void play(String path) {
        // Configures an audio-only player at a 48000 Hz sample rate with SoundTouch enabled;
        // prepared() at the end leads to onPrepared, which starts playback and applies
        // currentPlayTime.
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                mWlMedia.start();
                // Converts milliseconds to seconds for seek, e.g. 2500 becomes 2.5.
                mWlMedia.seek(currentPlayTime / 1000.0f);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onLoad(boolean load) {
            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onTimeInfo(double currTime, double totalTime) {
                if (commands != null) {
                    // Converts the player's seconds back to milliseconds for the UI, e.g. 1.234
                    // becomes 1234.
                    commands.onTimePlayed((int) (currTime * 1000));
                }
            }

            @Override
            public void onLoopPlay(int playCount) {
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                if (commands != null) {
                    commands.onPlayCompleted();
                }
            }

            @Override
            public byte[] readBuffer(int needBufferSize) {

                return new byte[0];
            }

            @Override
            public byte[] decryptBuffer(byte[] data) {
                return new byte[0];
            }
        });
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        mWlMedia.setSource(path);
        mWlMedia.prepared();
    }

    @Override
    public void onFileDownloadSuccess(String url, String outPath) {
        // Creation time is taken when the download finishes, before conversion starts.
        long dateLongTime = System.currentTimeMillis();
        // Output name is "语音合成", then TimeTool.getSaveFileName(), then ".mp3", resolved through
        // FileUtils.getImportFilePath with the stored activity.
        String targetName = "语音合成" + TimeTool.getSaveFileName() + ".mp3";
        String outPutFilePath = FileUtils.getImportFilePath(activity, targetName);
        // Only a downloaded .wav file is converted and recorded; any other path produces no record
        // and no event.
        if (!TextUtils.isEmpty(outPath) && outPath.endsWith(".wav")) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String[] cmd = FFmpegExUtil.transformAudio(outPath, outPutFilePath);
                    FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {
                        }

                        @Override
                        public void onFfmpegHandlerEnd(int resultCode, String resultMsg) {
                            File targetFile = new File(outPutFilePath);
                            boolean isNormal = MediaPlayerFileUtils.isTheAudioNormal(targetFile);
                            if (isNormal) {
                                // Sibling paths come from the mp3 path, e.g. ".../a.mp3" gives
                                // ".../a.txt" and ".../a_sentence.txt".
                                String translateResultPath = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + ".txt";
                                String sentencesPath = outPutFilePath.substring(0, outPutFilePath.lastIndexOf(".mp3")) + "_sentence.txt";
                                FileItem fileItem = new FileItem();
                                fileItem.setFileName(fileName);
                                fileItem.setMp3FilePath(outPutFilePath);
                                fileItem.setCreateTime(dateLongTime);
                                FileUtils.saveTxt2File(config.getContent(), new File(translateResultPath));
                                Gson gson = new Gson();
                                // Sentence timings from the last polled task are stored as Gson
                                // JSON.
                                String jsonString = gson.toJson(sentences);
                                FileUtils.saveTxt2File(jsonString, new File(sentencesPath));
                                fileItem.setTranslateResultPath(translateResultPath);
                                fileItem.setSentencesPath(sentencesPath);
                                fileItem.setFileType(FileType.TEXT_TO_VOICE);
                                // The row is re-read by the returned id so the posted item matches
                                // what was stored.
                                long id = DbManager.getInstance().insert(fileItem);
                                FileItem queryItem = DbManager.getInstance().getFileItem(id);
                                if (safeHandler != null) {
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fileSuccess.setValue(queryItem);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onProgress(int progress, int pts) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onFileDownloadFail(String error) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryResultUrl.setValue("");
                }
            });
        }
    }
}
