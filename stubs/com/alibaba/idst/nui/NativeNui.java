// Stand-in for the Alibaba NUI speech SDK's NativeNui (not served): the speech recognition engine,
// a cloud service. There is no network here, so it finds the stretches of sound by loudness and
// ends one sentence per stretch, with its real begin and end times. For an English scene (app key
// "en-...") each stretch's words are what Debian's pocketsphinx hears in it; no served recogniser
// does other languages, so there the text just names the stretch ("第1段语音 00:01.2-00:03.4").
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public class NativeNui {

    private static final int SAMPLE_RATE = 16000;
    /** 20 ms of 16-bit mono audio. */
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    private static final int ERROR = -1;
    /** The longest that the recogniser may take over one stretch. */
    private static final long RECOGNITION_MS = 30_000;

    private INativeNuiCallback nuiCallback;
    private INativeFileTransCallback fileCallback;
    private boolean partialResults;
    /** Whether the scene (init parameter app_key) is an English one. */
    private boolean english;
    /** The thread of the running dialog; null when none runs. */
    private volatile Thread dialog;
    /** Running file tasks by id, with their decoder once it has started. */
    private final Map<String, Process> tasks = new HashMap<>();

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        nuiCallback = callback;
        english = english(parameters);
        return callback == null ? ERROR : 0;
    }

    public int initialize(INativeFileTransCallback callback, String parameters, Constants.LogLevel level) {
        fileCallback = callback;
        english = english(parameters);
        return callback == null ? ERROR : 0;
    }

    /** Whether the init parameters name an English scene (app key "en-..."). */
    private static boolean english(String parameters) {
        try {
            return new JSONObject(parameters).optString("app_key").startsWith("en-");
        } catch (JSONException e) {
            return false;
        }
    }

    /** Takes the session settings; nls_config.enable_intermediate_result turns partial results on. */
    public int setParams(String parameters) {
        try {
            JSONObject nls = new JSONObject(parameters).optJSONObject("nls_config");
            partialResults = nls != null && nls.optBoolean("enable_intermediate_result");
            return 0;
        } catch (JSONException e) {
            return ERROR;
        }
    }

    /**
     * Starts a live dialog: on its own thread it opens the audio, then pulls it through
     * onNuiNeedAudioData until {@link #stopDialog()}.
     */
    public synchronized int startDialog(Constants.VadMode mode, String parameters) {
        INativeNuiCallback callback = nuiCallback;
        if (callback == null || dialog != null) {
            return ERROR;
        }
        Thread thread = new Thread(() -> runDialog(callback), "nui-dialog");
        dialog = thread;
        thread.start();
        return 0;
    }

    /** Ends the dialog; a sentence still open is ended where its sound stopped (and recognised). */
    public int stopDialog() {
        Thread thread;
        synchronized (this) {
            thread = dialog;
            dialog = null;
        }
        if (thread == null) {
            return ERROR;
        }
        if (thread != Thread.currentThread()) {
            try {
                thread.join(2000 + RECOGNITION_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }

    private void runDialog(INativeNuiCallback cb) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        String taskId = newTaskId();
        Stretches found = new Stretches();
        byte[] buffer = new byte[FRAME_BYTES];
        long nextPartialMs = 0;
        long audioNs = 0;
        long start = System.nanoTime();
        while (dialog == Thread.currentThread()) {
            int n = cb.onNuiNeedAudioData(buffer, buffer.length);
            if (n <= 0) {
                sleep(20);
                start = System.nanoTime() - audioNs;
                continue;
            }
            cb.onNuiAudioRMSChanged(found.feed(buffer, n));
            if (found.began) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_START, 0, 0, null, null);
                nextPartialMs = found.beginMs + 1000;
            }
            if (found.ended()) {
                endSentence(cb, found, taskId);
            } else if (partialResults && found.beginMs >= 0 && found.nowMs() >= nextPartialMs) {
                String json = sentenceJson("TranscriptionResultChanged", found.count, found.beginMs, found.endMs,
                        text(found.count, found.beginMs, found.endMs), taskId);
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, new AsrResult(0, json));
                nextPartialMs += 1000;
            }
            // A recorder blocks until its audio is there; any other source is paced to real time.
            audioNs += n * 1_000_000_000L / (SAMPLE_RATE * 2);
            sleep((audioNs - (System.nanoTime() - start)) / 1_000_000);
        }
        if (found.beginMs >= 0) {
            endSentence(cb, found, taskId);
        }
    }

    private void endSentence(INativeNuiCallback cb, Stretches found, String taskId) {
        int index = found.count;
        long[] stretch = found.take();
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_END, 0, 0, null, null);
        String json = sentenceJson("SentenceEnd", index, stretch[0], stretch[1], text(index, stretch, found.heard), taskId);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, new AsrResult(0, json));
    }

    /**
     * Starts transcribing the file named by "file_path" in the parameters; the task id is written
     * into taskId. The result comes through onFileTransEventCallback on the task's own thread.
     */
    public int startFileTranscriber(String parameters, byte[] taskId) {
        INativeFileTransCallback callback = fileCallback;
        String path;
        try {
            path = new JSONObject(parameters).getString("file_path");
        } catch (JSONException e) {
            return ERROR;
        }
        if (callback == null) {
            return ERROR;
        }
        String id = newTaskId();
        byte[] idBytes = id.getBytes();
        System.arraycopy(idBytes, 0, taskId, 0, Math.min(idBytes.length, taskId.length));
        synchronized (tasks) {
            tasks.put(id, null);
        }
        new Thread(() -> transcribeFile(callback, path, id), "nui-file-" + id).start();
        return 0;
    }

    /** Stops a file task; a cancelled task reports nothing. */
    public int cancelFileTranscriber(String taskId) {
        Process decoder;
        synchronized (tasks) {
            if (!tasks.containsKey(taskId)) {
                return ERROR;
            }
            decoder = tasks.remove(taskId);
        }
        if (decoder != null) {
            decoder.destroy();
        }
        return 0;
    }

    private void transcribeFile(INativeFileTransCallback cb, String path, String id) {
        List<String> sentences = new ArrayList<>();
        Stretches found = new Stretches();
        int exit;
        try {
            Process decoder;
            synchronized (tasks) {
                if (!tasks.containsKey(id)) {
                    return;
                }
                // The file decoded to 16 kHz mono 16-bit PCM on standard output.
                decoder = new ProcessBuilder(new DefaultFFMPEGLocator().getExecutablePath(),
                        "-v", "error", "-nostdin", "-i", path, "-vn",
                        "-f", "s16le", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                tasks.put(id, decoder);
            }
            byte[] buffer = new byte[FRAME_BYTES];
            try (InputStream in = decoder.getInputStream()) {
                int n;
                while ((n = readFully(in, buffer)) > 0) {
                    found.feed(buffer, n);
                    if (found.ended()) {
                        sentences.add(fileSentence(found));
                    }
                }
            }
            exit = decoder.waitFor();
        } catch (IOException | InterruptedException e) {
            exit = ERROR;
        }
        boolean cancelled;
        synchronized (tasks) {
            cancelled = !tasks.containsKey(id);
            tasks.remove(id);
        }
        if (cancelled) {
            return;
        }
        if (exit != 0) {
            cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, exit, 0, null, id);
            return;
        }
        if (found.beginMs >= 0) {
            sentences.add(fileSentence(found));
        }
        String json = "{\"flash_result\":{\"duration\":" + found.nowMs()
                + ",\"sentences\":[" + String.join(",", sentences) + "]}}";
        cb.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, 0, 0, new AsrResult(0, json), id);
    }

    /** Closes the open stretch of a file and gives its sentence. */
    private String fileSentence(Stretches found) {
        int index = found.count;
        long[] s = found.take();
        return String.format(Locale.ROOT, "{\"text\":\"%s\",\"begin_time\":%d,\"end_time\":%d}",
                text(index, s, found.heard), s[0], s[1]);
    }

    /** Ends every dialog and task and lets go of the callbacks. */
    public int release() {
        stopDialog();
        List<String> ids;
        synchronized (tasks) {
            ids = new ArrayList<>(tasks.keySet());
        }
        for (String id : ids) {
            cancelFileTranscriber(id);
        }
        nuiCallback = null;
        fileCallback = null;
        return 0;
    }

    private static String sentenceJson(String name, int index, long beginMs, long endMs, String text, String taskId) {
        return String.format(Locale.ROOT, "{\"header\":{\"namespace\":\"SpeechTranscriber\",\"name\":\"%s\","
                        + "\"status\":20000000,\"task_id\":\"%s\"},\"payload\":{\"index\":%d,\"begin_time\":%d,"
                        + "\"time\":%d,\"result\":\"%s\"}}",
                name, taskId, index, beginMs, endMs, text);
    }

    /** A closed stretch's text: in an English scene the words heard in its sound, else (or none heard) its name. */
    private String text(int index, long[] stretch, byte[] sound) {
        String words = english ? recognise(sound) : "";
        return words.isEmpty() ? text(index, stretch[0], stretch[1]) : words;
    }

    /** The words that pocketsphinx (US English) hears in 16 kHz mono 16-bit PCM; "" if none or it fails. */
    private static String recognise(byte[] pcm) {
        Path wav = null;
        try {
            wav = Files.createTempFile("nui", ".wav");
            ByteBuffer head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            head.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
            Files.write(wav, head.array());
            Files.write(wav, pcm, StandardOpenOption.APPEND);
            Process recogniser = new ProcessBuilder("pocketsphinx_continuous", "-infile", wav.toString())
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!recogniser.waitFor(RECOGNITION_MS, TimeUnit.MILLISECONDS)) {
                recogniser.destroyForcibly();
                return "";
            }
            return new String(recogniser.getInputStream().readAllBytes()).trim().replaceAll("\\s+", " ");
        } catch (IOException | InterruptedException e) {
            return "";
        } finally {
            if (wav != null) {
                wav.toFile().delete();
            }
        }
    }

    private static String text(int index, long beginMs, long endMs) {
        return "第" + index + "段语音 " + clock(beginMs) + "-" + clock(endMs);
    }

    /** 1234 ms gives "00:01.2". */
    private static String clock(long ms) {
        return String.format(Locale.ROOT, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms / 100 % 10);
    }

    private static String newTaskId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Finds stretches of sound by loudness in 16 kHz mono 16-bit PCM. */
    private static final class Stretches {
        /** A piece louder than this, in dB below full scale, is sound. */
        static final float LOUD_DB = -40f;
        /** This much quiet ends a stretch. */
        static final long QUIET_MS = 600;

        long samples;
        /** Where the open stretch began, -1 when none is open. */
        long beginMs = -1;
        /** Where the open stretch's last loud piece ended. */
        long endMs;
        /** Stretches begun so far. */
        int count;
        /** Whether the last piece began a stretch. */
        boolean began;
        /** The open stretch's sound, from its first loud piece on. */
        final ByteArrayOutputStream sound = new ByteArrayOutputStream();
        /** The sound of the stretch taken last. */
        byte[] heard;

        /** Takes the next piece of audio; returns its loudness in dB (silence is -100). */
        float feed(byte[] pcm, int len) {
            double sum = 0;
            int n = len / 2;
            for (int i = 0; i < n; i++) {
                int v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
                sum += (double) v * v;
            }
            double rms = n == 0 ? 0 : Math.sqrt(sum / n);
            float db = rms < 1 ? -100f : (float) (20 * Math.log10(rms / 32768));
            long startMs = nowMs();
            samples += n;
            began = db > LOUD_DB && beginMs < 0;
            if (began) {
                beginMs = startMs;
                count++;
            }
            if (beginMs >= 0) {
                sound.write(pcm, 0, len);
            }
            if (db > LOUD_DB) {
                endMs = nowMs();
            }
            return db;
        }

        long nowMs() {
            return samples * 1000 / SAMPLE_RATE;
        }

        boolean ended() {
            return beginMs >= 0 && nowMs() - endMs >= QUIET_MS;
        }

        /** Closes the open stretch and returns its {begin, end} in ms. */
        long[] take() {
            long[] stretch = {beginMs, endMs};
            beginMs = -1;
            heard = sound.toByteArray();
            sound.reset();
            return stretch;
        }
    }
}
