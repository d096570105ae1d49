/*
 * Runs file transcription through the NativeNui SDK and turns its results into text files next to
 * the source audio. initAudioSdk must be called first: it initializes the SDK with this object as
 * callback, stores the handler that later work is posted to, and applies global recognition
 * parameters. startFileTranscriber records the file path and starts tasks on that handler, keeping
 * their ids in task_list so cancel can stop them. The SDK reports back through
 * onFileTransEventCallback, which parses a successful result into XjSentence objects, writes a
 * plain-text file and a JSON sentence file, and hands their paths to the listener.
 */
package com.xj.tool.record.core.audio;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.xj.tool.record.data.bean.FIleSentence;
import com.xj.tool.record.data.bean.FIleTranscriberResult;
import com.xj.tool.record.data.bean.FileFlashResult;
import com.xj.tool.record.data.bean.SceneData;
import com.xj.tool.record.data.bean.XjFileTranscriberResult;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.tool.FileTool;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.scan.util.SafeCollections;
import com.xj.tool.record.ui.activity.importfile.FileModeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XjAudioFileTranslator implements INativeFileTransCallback {

    NativeNui nui = new NativeNui();
    private AudioRecord audioRecord;
    private FileTranscriberResultListener transcriberResultListener;
    private SafeCollections<XjSentence> mCollections = new SafeCollections<>();
    /**
     * Stays STATUS_NO_READY until initialize returns 0. initAudioSdk can therefore be retried
     * after a failed attempt, but it runs only once after a success.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;
    private Handler safeHandler;
    /**
     * Ids of started tasks. Every access is synchronized on the list itself, inside runnables
     * posted to safeHandler.
     */
    private List<String> task_list = new ArrayList<>();
    /**
     * Number of tasks each startFileTranscriber call starts, all on the same file.
     */
    private int MAX_TASKS = 1;

    public void setTranscriberResultListener(FileTranscriberResultListener transcriberResultListener) {
        this.transcriberResultListener = transcriberResultListener;
    }

    /**
     * 文件识别的过程参数
     *
     * @param file_path 音频文件绝对地址
     */
    private String genDialogParams(String file_path) {
        // Returns an empty string if building the JSON throws. Otherwise "/sd/rec.aac" yields
        // file_path "/sd/rec.aac" with format "aac", while "/sd/rec.m4a" is sent with format
        // "mp3".
        String params = "";
        try {
            JSONObject dialog_params = new JSONObject();

            dialog_params.put("file_path", file_path);

            JSONObject nls_config = new JSONObject();
            // The format follows the file suffix for wav and aac input; anything else is sent as mp3.
            String suffix = FileModeUtil.getFileNameSuffix(file_path);
            nls_config.put("format", "wav".equals(suffix) || "aac".equals(suffix) ? suffix : "mp3");
            dialog_params.put("nls_config", nls_config);

            params = dialog_params.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void initAudioSdk(Context context, Handler safeHandler) {
        // Once initialized, the call is ignored, including its handler argument.
        if (status != RecordStatus.STATUS_NO_READY) {
            return;
        }
        // Stored before initialization because startFileTranscriber and cancel post to it, so both
        // require this method to have run first.
        this.safeHandler = safeHandler;
        //初始化SDK
        int ret = nui.initialize(this,
                genInitParams(context), Constants.LogLevel.LOG_LEVEL_VERBOSE);

        // Only a zero return marks the SDK ready and applies genParams; any other code leaves
        // status unchanged.
        if (ret == 0) {
            status = RecordStatus.STATUS_READY;
            //配置SDK参数
            nui.setParams(genParams());
        }
    }

    public void startFileTranscriber(final String filePath) {
        // Saved before posting so parseResult can derive output paths from it. A second call
        // before the result arrives replaces it.
        mFilePath = filePath;
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (task_list) {
                    // Clearing drops the ids of earlier tasks without cancelling them, so a later
                    // cancel reaches only the new ones.
                    task_list.clear();
                    for (int i = 0; i < MAX_TASKS; i++) {
                        // The SDK fills this 32-byte buffer with the new task id, which is then
                        // turned into a String using the platform default charset.
                        byte[] task_id = new byte[32];
                        nui.startFileTranscriber(genDialogParams(filePath), task_id);
                        String string_task_id = new String(task_id);
                        task_list.add(string_task_id);
                    }
                }
            }
        });
    }

    public void cancel() {
        safeHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the same handler queue after any earlier posted start, so tasks
                // started just before cancel are already in the list.
                synchronized (task_list) {
                    int size = task_list.size();
                    for (int i = 0; i < size; i++) {
                        String task_id = task_list.get(i);
                        nui.cancelFileTranscriber(task_id);
                    }
                    // Cleared so that a later cancel does not cancel the same ids again.
                    task_list.clear();
                }
            }
        });
    }

    /**
     * 配置SDK的整体参数
     */
    private String genParams() {
        // Global recognition options, applied once after a successful initialize. Returns an empty
        // string if building the JSON throws.
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();

            nls_config.put("first_channel_only", true);

            nls_config.put("enable_timestamp_alignment", true);

            nls_config.put("enable_inverse_text_normalization", true);

            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            params = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    private String genInitParams(Context ctx) {
        // Builds the init JSON from stored profile values: the app key from the speech-to-text
        // scene data and the saved access token.
        SceneData conf = Profile.get(ctx).getToTxtData();
        String token = Profile.get(ctx).getAliToken();
        String url = "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/FlashRecognizer";
        String workpath = CommonUtils.getModelPath(ctx);
        // Each call creates a new timestamped debug directory under the external cache directory.
        String debugpath = ctx.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        FileTool.createDir(debugpath);
        String deviceId = Build.SERIAL;
        String Init_parameter = "";
        try {
            JSONObject object = new JSONObject();
            object.put("app_key", conf.getAppKey());
            // 申请https://tts.console.aliyun.com/的token，并在有效期内
            object.put("token", token);
            object.put("url", url);
            object.put("device_id", deviceId);
            object.put("workspace", workpath);

            object.put("debug_path", debugpath);
            Init_parameter = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Init_parameter;
    }


    /**
     * 释放SDK资源
     */
    public void release() {
        // Frees the native SDK. status is left as it is, so after a successful init, initAudioSdk
        // does not initialize this instance again.
        if (nui != null) {
            nui.release();
        }
    }

    /**
     * Text accumulated since the last inserted paragraph break, carried across sentences and
     * across parseResult calls.
     */
    String tempLineBreakWords = "";
    /**
     * Prefixed to a sentence to start a new paragraph.
     */
    private String LINE_BREAK ="\n"+"\n";
    long lastEndSentenceTime =0;
    private String mFilePath = "";

    /**
     * Success needs both the result event and non-empty result text. A result event with empty
     * text reaches neither listener method, while a null result or EVENT_ASR_ERROR reports
     * failure. Other events are only logged.
     */
    @Override
    public void onFileTransEventCallback(Constants.NuiEvent nuiEvent, int resultCode, int arg2, AsrResult asrResult, String task_id) {
        Log.e("onFileTransEventCallback", "nuiEvent:" + nuiEvent + "resultCode " + (asrResult != null ? asrResult.resultCode : "null") + " taskid " + task_id);
        switch (nuiEvent) {
            case EVENT_FILE_TRANS_RESULT:
                if (asrResult != null) {
                    if (!TextUtils.isEmpty(asrResult.asrResult)) {
                        //解析结果
                        if (transcriberResultListener != null) {
                            transcriberResultListener.fileTranscriberSuccess(parseResult(asrResult.asrResult));
                        }
                    }
                } else {
                    if (transcriberResultListener != null) {
                        transcriberResultListener.fileTranscriberFailed();
                    }
                }
                break;
            case EVENT_ASR_ERROR:
                if (transcriberResultListener != null) {
                    transcriberResultListener.fileTranscriberFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns an XjFileTranscriberResult with no paths set when the JSON has no flash_result or no
     * sentences. Otherwise it writes two files and sets both paths.
     */
    private XjFileTranscriberResult parseResult(String asrResult) {
        List<XjSentence> sentenceList = new ArrayList<XjSentence>();
        XjFileTranscriberResult result = new XjFileTranscriberResult();
        FIleTranscriberResult fIleTranscriberResult = new Gson().fromJson(asrResult, FIleTranscriberResult.class);
        FileFlashResult fileFlashResult = fIleTranscriberResult.getFlash_result();
        if (fileFlashResult != null && fileFlashResult.getSentences() != null && fileFlashResult.getSentences().size() > 0) {
            String resultWords = "";
            String txt = "";
            String sentencesPath = "";
            for (FIleSentence s : fileFlashResult.getSentences()) {
                XjSentence sentence = new XjSentence();
                // The buffer includes this sentence before the length check. Example: with 90
                // characters buffered, a 15-character sentence brings it to 105, which exceeds
                // 100. The buffer is emptied and this sentence is prefixed with two newlines, so
                // counting restarts from the next sentence.
                tempLineBreakWords += s.getText();
                if (tempLineBreakWords.length() > 100) {
                    //如果缓存文字过长的话，直接换行
                    tempLineBreakWords ="";
                    s.setText(LINE_BREAK + s.getText());
                }else {
                    //文字没有长到需要换行的长度
                    if(lastEndSentenceTime>0){
                        //上一句话尾的时间在10s时间内，不用换行
                        if(System.currentTimeMillis()-lastEndSentenceTime>=10*1000){
                            //如果距离上次超过10s了，就直接换行
                            tempLineBreakWords ="";
                        }
                    }
                }
                // Times are copied as the SDK gives them, and each sentence gets a random UUID as
                // its id.
                sentence.setStartTime(s.getBegin_time());
                sentence.setEndTime(s.getEnd_time());
                sentence.setSentence(s.getText());
                sentence.setSentenceId(UUID.randomUUID().toString());
                sentenceList.add(sentence);
                // The plain-text output is the concatenation of all sentence texts, including any
                // inserted breaks.
                resultWords += sentence.getSentence();
            }
            txt = "";
            sentencesPath = "";

            // Output paths replace the extension: "/sd/rec.wav" gives "/sd/rec.txt" for the text
            // and "/sd/rec_sentences.txt" for the sentence list. Only the mp3, wav and aac
            // suffixes are mapped.
            String filetype = FileModeUtil.getFileNameSuffix(mFilePath);
            if (filetype.equals("mp3")) {
                txt = mFilePath.substring(0, mFilePath.lastIndexOf(".mp3")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".mp3")) + "_sentences.txt";
            } else if (filetype.equals("wav")) {
                txt = mFilePath.substring(0, mFilePath.lastIndexOf(".wav")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".wav")) + "_sentences.txt";
            } else if (filetype.equals("aac")) {
                txt = mFilePath.substring(0, mFilePath.lastIndexOf(".aac")) + ".txt";
                sentencesPath = mFilePath.substring(0, mFilePath.lastIndexOf(".aac")) + "_sentences.txt";
            }

            FileUtils.saveTxt2File(resultWords, new File(txt));

            // The sentence file holds the full list, with ids and times, serialized as Gson JSON.
            FileUtils.saveTxt2File(new Gson().toJson(sentenceList), new File(sentencesPath));
            result.setFileResultPath(txt);
            result.setSentencesPath(sentencesPath);
        }
        return result;
    }

    /**
     * On success the listener receives the paths of the written files, which are unset when no
     * sentences were found.
     */
    public interface FileTranscriberResultListener {
        void fileTranscriberSuccess(XjFileTranscriberResult result);

        void fileTranscriberFailed();
    }

}
