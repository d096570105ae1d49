package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.xj.tool.record.data.bean.AudioAsr;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.db.ScanFileDbManager;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.homepage.HomePageReq;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.SentenceParser;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.util.ScanUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rules the jobs rest on: the DAO round trips through the app's managers, the live sentence
 * parse, the request signature and the text file round trip.
 */
public class DataLayerTest extends AppTestBase {

    @Test
    public void fileItemAndScanFileRoundTripThroughTheDatabase() throws Exception {
        DbManager db = DbManager.getInstance();
        FileItem item = new FileItem(null, "会议.mp3", "/a/会议.mp3", 2L, 1L, "/a/s.txt", "/a/t.txt", "done",
                "mp3", 61_000L, 4096L, "{}", "e1", "e2", "j1", "j2", "j3", "j4", null);
        long id = db.insert(item);
        FileItem second = new FileItem();
        second.setFileName("second.mp3");
        long secondId = db.insert(second);
        db.updateStatus(id, "has_read");
        // As the app starts again: a new session, nothing cached, the rows kept.
        DbManager.init(RuntimeEnvironment.getApplication());
        db = DbManager.getInstance();

        FileItem read = db.getFileItem(id);
        assertEquals(Arrays.asList("会议.mp3", "/a/会议.mp3", 2L, 1L, "/a/s.txt", "/a/t.txt", "done", "mp3", 61_000L,
                        4096L, "{}", "e1", "e2", "j1", "j2", "j3", "j4", "has_read"), fields(read));
        assertEquals(Arrays.asList(secondId, id), Arrays.asList(db.allFileItems().get(0).getId(),
                db.allFileItems().get(1).getId()));
        db.deleteFile(read);
        assertNull(db.queryItemById(id));

        // The scan rules keep the storage path of the sandbox that loaded them first.
        File audio = new File(ScanUtil.PATH_WE_CHAT_LOW_CASE, "voice.amr");
        assertTrue(audio.getParentFile().mkdirs());
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        List<ScanFile> scan = Arrays.asList(new ScanFile(audio),
                new ScanFile(null, "/b/x.mp3", "x.mp3", 5L, null));
        ScanFileDbManager.insertList(scan);
        db.getDaoSession().clear();
        List<ScanFile> loaded = ScanFileDbManager.loadAll();
        assertEquals(2, ScanFileDbManager.getSize());
        for (int i = 0; i < 2; i++) {
            ScanFile s = scan.get(i);
            ScanFile l = loaded.get(i);
            assertEquals(Arrays.asList(s.getId(), s.getFilePath(), s.getFileName(), s.getLastModification(), s.getScanType()),
                    Arrays.asList(l.getId(), l.getFilePath(), l.getFileName(), l.getLastModification(), l.getScanType()));
        }
        assertEquals(Arrays.asList("WE_CHAT", 3L), Arrays.asList(loaded.get(0).getScanType(), loaded.get(0).getLength()));
        ScanFileDbManager.deleteAll();
        assertEquals(0, ScanFileDbManager.getSize());
    }

    private static List<Object> fields(FileItem f) {
        return Arrays.asList(f.getFileName(), f.getMp3FilePath(), f.getUpdateTime(), f.getCreateTime(),
                f.getSentencesPath(), f.getTranslateResultPath(), f.getState(), f.getFileType(), f.getAudioLength(),
                f.getFileSize(), f.getDbFileInfoJson(), f.getExtString1(), f.getExtString2(), f.getExtJson1(),
                f.getExtJson2(), f.getExtJson3(), f.getExtJson4(), f.getExtJson5());
    }

    /** Two stretches of sound through the speech engine's live dialog, parsed as XjAudioTranscriber does. */
    @Test
    public void liveResultsBecomeSentencesWithTheirTimes() throws Exception {
        // 16 kHz 16-bit PCM: 0.4 s tone, 0.8 s quiet, 0.4 s tone, 0.8 s quiet.
        byte[] pcm = new byte[16000 * 2 * 24 / 10];
        for (int start : new int[]{0, 19200}) {
            for (int i = 0; i < 6400; i++) {
                short v = (short) (Math.sin(i * 0.2) * 10000);
                pcm[2 * (start + i)] = (byte) v;
                pcm[2 * (start + i) + 1] = (byte) (v >> 8);
            }
        }
        List<String> ends = new CopyOnWriteArrayList<>();
        int[] pos = {0};
        NativeNui nui = new NativeNui();
        nui.initialize(new INativeNuiCallback() {
            @Override
            public void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kws, AsrResult asr) {
                if (event == Constants.NuiEvent.EVENT_SENTENCE_END) {
                    ends.add(asr.asrResult);
                }
            }

            @Override
            public int onNuiNeedAudioData(byte[] buffer, int len) {
                int n = Math.min(len, pcm.length - pos[0]);
                System.arraycopy(pcm, pos[0], buffer, 0, n);
                pos[0] += n;
                return n;
            }

            @Override
            public void onNuiAudioStateChanged(Constants.AudioState state) {
            }

            @Override
            public void onNuiAudioRMSChanged(float rms) {
            }

            @Override
            public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
            }
        }, "{}", Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        nui.startDialog(Constants.VadMode.TYPE_P2T, "{}");
        assertTrue(waitFor(() -> ends.size() == 2));
        nui.release();

        Gson gson = new Gson();
        XjSentence first = SentenceParser.getSentence(gson.fromJson(ends.get(0), AudioAsr.class));
        XjSentence second = SentenceParser.getSentence(gson.fromJson(ends.get(1), AudioAsr.class));
        assertEquals(Arrays.asList(0L, 400L), Arrays.asList(first.getStartTime(), first.getEndTime()));
        assertEquals(Arrays.asList(1200L, 1600L), Arrays.asList(second.getStartTime(), second.getEndTime()));
        assertEquals("第1段语音 00:00.0-00:00.4", first.getSentence());
        assertNotEquals(first.getSentenceId(), second.getSentenceId());
        // The same message delivered again is the same sentence (the transcript skips it).
        assertEquals(first, SentenceParser.getSentence(gson.fromJson(ends.get(0), AudioAsr.class)));
    }

    /** signstr as a request sends it: the MD5 of the common parameters it carries, sorted by value. */
    @Test
    public void requestSignatureCoversTheCommonParameters() throws Exception {
        List<Map<String, String>> seen = new CopyOnWriteArrayList<>();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            Map<String, String> got = new TreeMap<>();
            for (String name : new String[]{"channel", "versionName", "versionCode", "osType", "deviceId"}) {
                got.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                got.put("signstr", URLDecoder.decode(body.substring(body.indexOf("signstr=") + 8), "UTF-8"));
            }
            seen.add(got);
            byte[] reply = "{\"code\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
        System.setProperty("record.base_url", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            UserManage.ins().saveOaid("device-a");
            homePage();
            UserManage.ins().saveOaid("device-b");
            homePage();
        } finally {
            http.stop(0);
        }
        assertEquals(2, seen.size());
        for (Map<String, String> request : seen) {
            assertNotNull(request.get("channel"));
            assertEquals(expectedSign(request), request.get("signstr"));
        }
        assertEquals("device-b", seen.get(1).get("deviceId"));
        assertNotEquals(seen.get(0).get("signstr"), seen.get(1).get("signstr"));
    }

    private static void homePage() {
        List<String> outcome = new ArrayList<>();
        new HomePageReq().postRequest(new HomePageReq.HomePageReqCallback() {
            @Override
            public void onHomePageReqComplete(UserLoginResult bean) {
                outcome.add("ok");
            }

            @Override
            public void onHomePageReqFail(String error) {
                outcome.add(error);
            }
        });
        assertTrue(waitFor(() -> !outcome.isEmpty()));
        assertEquals("ok", outcome.get(0));
    }

    /** key=value pairs ordered by value, then key, joined by '&', as lowercase hex MD5. */
    private static String expectedSign(Map<String, String> request) throws Exception {
        List<Map.Entry<String, String>> params = new ArrayList<>(request.entrySet());
        params.removeIf(e -> e.getKey().equals("signstr"));
        params.sort(Map.Entry.<String, String>comparingByValue().thenComparing(Map.Entry.comparingByKey()));
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : params) {
            joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void textFilesKeepTheirLineBreaks() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "transcript.txt");
        String text = "第一行\n\n第二行\r\nthird\r\n\r\n\nlast\n\n";
        FileUtils.saveTxt2File(text, file);
        assertEquals(text, FileUtils.readFileOnLine(file.getAbsolutePath()));
        FileUtils.saveTxt2File("short", file);
        assertEquals("short", FileUtils.readFileOnLine(file.getAbsolutePath()));
    }
}
