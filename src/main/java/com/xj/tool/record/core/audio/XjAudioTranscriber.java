/*
 * Records 16 kHz mono 16-bit PCM from the microphone, feeds it to a NativeNui speech recognition
 * engine, appends the same bytes to a PCM file and reports each result and volume level to
 * registered receivers. initAudioSdk sets up the engine and moves status to READY.
 * startTranscriber then opens the file writer and starts a dialog. When the engine opens audio,
 * the recorder starts and the engine pulls samples through onNuiNeedAudioData. Recognition results
 * come back through onNuiEventCallback and are posted to receivers on safeHandler. When the engine
 * pauses audio, or no_net_recoard is called, a RecordRunnable keeps reading into the file for as
 * long as status stays START.
 */
package com.xj.tool.record.core.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.xj.tool.record.callback.RealTimeTranscriberReceiver;
import com.xj.tool.record.data.bean.AudioAsr;
import com.xj.tool.record.data.bean.SceneData;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.tool.FileTool;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.SentenceParser;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.share.ThreadPoolWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts both as the controller and as the engine's callback target, because
 * initAudioSdk passes this to nui.initialize.
 */
public class XjAudioTranscriber implements INativeNuiCallback {

    public static final int SAMPLE_RATE = 16000;

    public static final int AUDIO_SAMPLE_RATE = 16000;

    /**
     * handleSentence receives these values and uses them to choose which receiver method gets the
     * parsed sentence.
     */
    public static final int SENTENCE_TYPE_END = 1;

    public static final int SENTENCE_TYPE_PARTIAL = 2;

    volatile Gson gson = new Gson();

    /**
     * Entries are added without duplicates. writeAudio and onNuiAudioRMSChanged iterate the list
     * directly, while handleSentence iterates it and posts each call through safeHandler.
     */
    volatile List<RealTimeTranscriberReceiver> transcriberReceivers = new ArrayList<>();

    /**
     * Opened in append mode by setWriter and closed only by release; while it is null, writeAudio
     * writes nothing and reports no volume.
     */
    FileOutputStream fileWriter;

    private AudioRecord audioRecord;

    /**
     * This zero-length array serves only as a monitor. It keeps engine-driven reads and
     * RecordRunnable reads from touching the recorder and file at the same time.
     */
    private final byte[] audioLock = new byte[0];

    /**
     * Stays 0 until createRecorder first runs. RecordRunnable sizes its buffer from this value.
     */
    private int bufferSizeInBytes = 0;

    private String pcmFilePath;

    //文件名，
    private String fileName;

    /**
     * Moves NO_READY to READY in initAudioSdk, to START in startRecord or the no-network paths, to
     * PAUSE in not_net_type, and to STOP in forceStopRecord and release.
     */
    private RecordStatus status = RecordStatus.STATUS_NO_READY;

    NativeNui nui = new NativeNui();

    /**
     * When false, writeAudio skips both the file write and the volume report. setWriter sets it
     * back to true once it reopens the stream.
     */
    private boolean isWriterNormal = true;

    private Handler safeHandler;

    /**
     * Asks the platform for the minimum buffer size for this format and gives the recorder twice
     * that size. The minimum is also kept in bufferSizeInBytes.
     */
    private AudioRecord createRecorder() {
        bufferSizeInBytes = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        return new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSizeInBytes * 2);
    }

    public XjAudioTranscriber() {

    }

    /**
     * Only runs from NO_READY. If initialize returns nonzero, status stays NO_READY, so
     * startTranscriber does nothing and a later call tries again.
     */
    public void initAudioSdk(Context applicationContext, Handler safeHandler) {
        if (status != RecordStatus.STATUS_NO_READY) {
            return;
        }
        this.safeHandler = safeHandler;
        int res = nui.initialize(this, genInitParams(applicationContext), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (res == 0) {
//            改变状态
            status = RecordStatus.STATUS_READY;
//            设置参数
            String parameters = genParams();
            nui.setParams(parameters);
        }
    }

    //设置参数
    private String genParams() {

        // Nests the recognition switches under nls_config beside service_type. If a JSONException
        // occurs, the initial value is returned unchanged.
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();

            //是否返回标点符号
            nls_config.put("enable_punctuation_prediction", true);
            //是否需要进行ITN
            nls_config.put("enable_inverse_text_normalization", true);
            //是否需要语义断句
            nls_config.put("enable_semantic_sentence_detection", true);
            //是否需要words
            nls_config.put("enable_words", true);
            //是否返回中间识别结果
            nls_config.put("enable_intermediate_result", true);
            //是否需要nls语义断句
            nls_config.put("enable_semantic_sentence_detection", true);

            JSONObject object = new JSONObject();
            object.put("nls_config", nls_config);
            object.put("service_type", 4);

            params = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    private String genInitParams(Context applicationContext) {


        // The app key comes from the stored scene data and the token from the stored profile.
        SceneData sceneData = Profile.get(applicationContext).getSceneData();

        String str = "";
        try {
            String token = Profile.get(applicationContext).getAliToken();

            JSONObject object = new JSONObject();
            //设置key
            object.put("app_key", sceneData.getAppKey());
            object.put("token", token);
            //设置地址
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
//            sn
            object.put("device_id", Build.SERIAL);


//            地址问题
            object.put("workspace", CommonUtils.getModelPath(applicationContext));
//            这个目录加时间
            StringBuilder sb = new StringBuilder();
            sb.append(applicationContext.getExternalCacheDir().getAbsolutePath());
            sb.append("/");
            sb.append("debug_");
            // Adding the current time in milliseconds gives each initialization its own debug
            // directory.
            sb.append(System.currentTimeMillis());
            String targetPath = sb.toString();
            FileTool.createDir(targetPath);
            object.put("debug_path", targetPath);
            str = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;

    }

    public void startTranscriber() {

        // Returns early when the engine was never initialized. Otherwise it opens the writer
        // before the dialog starts, so audio the engine pulls can be written to the file.
        if (status == RecordStatus.STATUS_NO_READY) {
            return;
        }
//设置writer
        setWriter();

//        开始识别，非唤醒模式

        nui.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams());


    }

    /**
     * Does nothing until setPcmName has supplied a path. Append mode means that reopening after a
     * write error continues the same file instead of truncating it.
     */
    private void setWriter() {

        if (!TextUtils.isEmpty(pcmFilePath)) {
            File file = new File(pcmFilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isWriterNormal = false;
                }
            }
            try {
                fileWriter = new FileOutputStream(file, true);
                isWriterNormal = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isWriterNormal = false;
            }
        }


    }

    //设置参数
    private String genDialogParams() {
        // Serializes an empty JSONObject, so the dialog starts with no extra parameters.
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            params = dialog_param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void stopTranscriber() {

        // stopDialog is only called while recording is in START. In PAUSE or STOP this method does
        // nothing.
        if (status == RecordStatus.STATUS_START) {
            nui.stopDialog();
        }

    }

    public void addTranscriberReceiver(RealTimeTranscriberReceiver receiver) {
        // contains relies on the receiver's equals, so a receiver equal to one already present is
        // not added.
        if (!transcriberReceivers.contains(receiver)) {
            transcriberReceivers.add(receiver);
        }
    }


    public void startRecord() {

        // The recorder is rebuilt when it is missing or not initialized, and this happens before
        // the START check, so a rebuild can occur even when status is already START.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord = createRecorder();
        }

        if (status == RecordStatus.STATUS_START) {
            return;
        }

        // If startRecording throws, status keeps its previous value and the error is swallowed.
        try {
            audioRecord.startRecording();
            status = RecordStatus.STATUS_START;
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Exceptions are swallowed here, including the one thrown when audioRecord is already null.
     * Status still becomes STOP, which ends RecordRunnable and makes onNuiNeedAudioData return -1.
     */
    public void forceStopRecord() {
        try {
            audioRecord.stop();
            audioRecord.release();
            audioRecord=null;
        } catch (Exception e) {
        }
        status = RecordStatus.STATUS_STOP;
    }

    public void setPcmName(Context context, String voiceUniqueName, String pcmNamePrefix) {

        this.fileName = voiceUniqueName;
        // The PCM path is built from the prefix, while the unique name is only kept as fileName
        // for getFileName.
        pcmFilePath = FileUtils.createAudioPcmFile(context, pcmNamePrefix);


    }

    public String getFileName() {
        return fileName;
    }

    public void updateFileName(String reName) {
        fileName = reName;
    }

    public String getPcmPath() {
        return pcmFilePath;
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {


        // Partial and end events are handled the same way except for the sentence type. VAD events
        // are only logged, and all other events are ignored.
        switch (event) {
            case EVENT_ASR_PARTIAL_RESULT:

                if (null != asrResult && !TextUtils.isEmpty(asrResult.asrResult)) {
                    handleSentence(asrResult.asrResult, SENTENCE_TYPE_PARTIAL);
                }

                break;

            case EVENT_SENTENCE_END:

                if (null != asrResult && !TextUtils.isEmpty(asrResult.asrResult)) {

                    Log.e("check_sentence", "sentence:" + asrResult.asrResult);
                    handleSentence(asrResult.asrResult, SENTENCE_TYPE_END);
                }

                break;

            case EVENT_VAD_START:
                Log.e("XjAudioTranscriber", "onNuiEventCallback:" + ",nuiEvent:" + "EVENT_VAD_START");
                break;
            case EVENT_VAD_END:
                Log.e("XjAudioTranscriber", "onNuiEventCallback:" + ",nuiEvent:" + "EVENT_VAD_END");
                break;

            default:
                break;
        }


    }

    //得到asr识别结果
    private void handleSentence(String asrResult, int sentenceType) {


        // Parses the engine's JSON result with Gson and drops any result that has no payload.
        AudioAsr audioAsr = gson.fromJson(asrResult, AudioAsr.class);
        if (audioAsr.getPayload() == null) {
            return;
        }
        XjSentence sentence = SentenceParser.getSentence(audioAsr);


        if (transcriberReceivers.size() > 0) {
            for (RealTimeTranscriberReceiver realTimeTranscriberReceiver : transcriberReceivers) {
                // Each receiver gets its own posted Runnable. sentenceType and sentence are
                // captured, so the type check runs later on the handler's thread.
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sentenceType == SENTENCE_TYPE_END) {
                            realTimeTranscriberReceiver.onReceiveTranscriberSentenceEnd(sentence);
                        } else if (sentenceType == SENTENCE_TYPE_PARTIAL) {
                            realTimeTranscriberReceiver.onReceiveTranscriberSentencePartial(sentence);
                        }
                    }
                });


            }
        }


    }

    /**
     * Returns -1 when there is no initialized recorder or status is not START. Otherwise it reads
     * up to len bytes and writes the buffer to the file under audioLock.
     */
    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {

        // Reads the field once into a local, so the checks and the read all use the same recorder
        // object.
        AudioRecord recorder = audioRecord;
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        if (status != RecordStatus.STATUS_START) {
            return -1;
        }
        int size;
        synchronized (audioLock) {
            size = recorder.read(buffer, 0, len);

            writeAudio(buffer, "有网络");
        }
        return size;
    }

    //    恢复录音
    public void no_net_recoard() {

        // Forces START so the RecordRunnable loop runs and audio keeps going to the file without
        // the engine pulling it.
        status=RecordStatus.STATUS_START;

        ThreadPoolWrapper.getInstance().excuseThread(new RecordRunnable());

    }

    /**
     * Reads from the shared recorder on a pool thread for as long as status remains START, and
     * appends each non-empty read to the PCM file.
     */
    private class RecordRunnable implements Runnable {

        private final byte[] lock = audioLock;

        @Override
        public void run() {
            UserManage.getIns().saveNoNetMark("noNet");

            // Half the recorder's minimum buffer. For example, if that minimum were 1280 bytes,
            // each read would be 640 bytes, which is 320 samples or 20 ms at 16 kHz.
            byte[] buf = new byte[bufferSizeInBytes / 2];

            // The loop exits when another path changes status (pause, forceStopRecord or release)
            // or when the recorder becomes null.
            while (status == RecordStatus.STATUS_START) {

                synchronized (lock) {
                    int readsize = 0;
                    if (audioRecord != null) {
                        readsize = audioRecord.read(buf, 0, bufferSizeInBytes / 2);
                        if (readsize > 0) {
                            writeAudio(buf, "无网络");
                        }
                    } else {
                        // Without a recorder there is nothing to read, so status is set to STOP,
                        // which also makes later engine pulls return -1.
                        status = RecordStatus.STATUS_STOP;
                        break;
                    }

                }

            }

        }
    }


    //写入PCM并回调音量
    private void writeAudio(byte[] audios, String msg) {

        // The reported volume is the RMS of the samples divided by 30.
        if (fileWriter != null) {
            try {
                if (isWriterNormal) {
                    fileWriter.write(audios);
//转换一下就是short
                    short[] bytetoShort = bytesToShort(audios);
                    double db = calculateVolume(bytetoShort);
                    db = db / 30;
//                    得到音量大小了
                    for (RealTimeTranscriberReceiver receiver : transcriberReceivers) {
                        receiver.onAudioRMSChanged(db);
                    }
                }

            } catch (IOException e) {
                // Marks the writer broken, then reopens it. If setWriter succeeds, it sets the
                // flag back to true so later buffers are written again.
                isWriterNormal = false;
                e.printStackTrace();
//            重新设置writer
                setWriter();
            }
        }
    }

    /**
     * 计算音量大小（均方根）
     */
    private double calculateVolume(short[] buffer) {

        // Each sample squared is computed as an int. The largest value, 32768², is 1073741824 and
        // fits in an int. For the samples 3 and -4 the sum is 25, the mean is 12.5 and the RMS is
        // about 3.54. An empty buffer divides 0 by 0 and gives NaN.
        double sumVolume = 0.0;
        double avgVolume = 0.0;
        double volume = 0.0;
        for (int i = 0; i < buffer.length; i++) {
            sumVolume += buffer[i] * buffer[i];
        }

        avgVolume = sumVolume / buffer.length;
        volume = Math.sqrt(avgVolume);
        return volume;
    }

    /***
     * 转成short（小端序）
     */

    public short[] bytesToShort(byte[] data) {

        if (data == null) {
            return null;
        }
        // An odd trailing byte is dropped. Little-endian order turns the bytes 0x34 and 0x12 into
        // 0x1234, which is 4660.
        short[] shorts = new short[data.length / 2];
        ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer().get(shorts);
        return shorts;

    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState audioState) {

        // When the engine opens audio, this first makes sure the recorder exists and is
        // recording.
        if (audioState == Constants.AudioState.STATE_OPEN) {
            startRecord();
        }

        // After 1000 ms on safeHandler, status is set to START and RecordRunnable is launched only
        // if isNetworkAvailable2 returns 1. Otherwise nothing happens.
        if (audioState == Constants.AudioState.STATE_PAUSE) {

            safeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
//                    延迟1s，再次判断是否有网络
                    if (NetStatusUtil.isNetworkAvailable2() == 1) {

                        status = RecordStatus.STATUS_START;
                        ThreadPoolWrapper.getInstance().excuseThread(new RecordRunnable());
                    }
                }
            }, 1000);

        }


    }

    @Override
    public void onNuiAudioRMSChanged(float v) {

        // Every RMS update notifies all receivers: values below -80 report true and any other
        // value reports false.
        if (v < -80) {
//            收不到人声音
            for (RealTimeTranscriberReceiver receiver : transcriberReceivers) {
                receiver.onReceiveLowerVoice(true);
            }
        } else {
//            正常
            for (RealTimeTranscriberReceiver receiver : transcriberReceivers) {
                receiver.onReceiveLowerVoice(false);
            }
        }
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {

    }

    //	    停止并释放
    public void release() {
        // stopTranscriber must run first because it only stops the dialog while status is START,
        // and forceStopRecord then changes status to STOP.
        stopTranscriber();
        forceStopRecord();

        if (fileWriter != null) {
            try {

                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
            }
        }

        if (nui != null) {
            nui.release();
        }

        // Status ends at STOP rather than NO_READY, so calling initAudioSdk again on this instance
        // returns without initializing.
        status = RecordStatus.STATUS_STOP;
    }

    //暂停录制
    public void not_net_type() {

        // PAUSE ends any RecordRunnable loop, makes engine pulls return -1 and stops
        // stopTranscriber from ending the dialog.
        status = RecordStatus.STATUS_PAUSE;

    }
}
