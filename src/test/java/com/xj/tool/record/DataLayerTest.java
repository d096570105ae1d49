/*
 * Checks the storage and request rules that the app's jobs rely on, each test starting on the
 * fresh process and backend that AppTestBase sets up. The first test writes a FileItem through
 * DbManager, re-initialises the manager the way a restarted app would, and reads every field back;
 * it then writes ScanFile rows, clears the session cache and reloads them. The second test signs
 * the common request parameters in two key orders and again with a changed value. The third saves
 * a text with mixed line breaks and reads it back unchanged.
 */
package com.xj.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.db.ScanFileDbManager;
import com.xj.tool.record.network.common.CommonHttpRequestParams;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.util.ScanUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the jobs rest on: the DAO round trips through the app's managers, the request
 * signature and the text file round trip.
 */
public class DataLayerTest extends AppTestBase {

    @Test
    public void fileItemAndScanFileRoundTripThroughTheDatabase() throws Exception {
        DbManager db = DbManager.getInstance();
        // The id is null so the insert assigns one. The last field starts null, and only the
        // updateStatus call below makes the last value read by fields() equal "has_read".
        FileItem item = new FileItem(null, "会议.mp3", "/a/会议.mp3", 2L, 1L, "/a/s.txt", "/a/t.txt", "done",
                "mp3", 61_000L, 4096L, "{}", "e1", "e2", "j1", "j2", "j3", "j4", null);
        long id = db.insert(item);
        // A second row with only a name: the check after the restart expects allFileItems to list
        // this later insert before the first one.
        FileItem second = new FileItem();
        second.setFileName("second.mp3");
        long secondId = db.insert(second);
        db.updateStatus(id, "has_read");
        // As the app starts again: a new session, nothing cached, the rows kept.
        DbManager.init(RuntimeEnvironment.getApplication());
        // The instance is fetched again after init so the reads below go through the new session,
        // not objects cached by the session that did the inserts.
        db = DbManager.getInstance();

        FileItem read = db.getFileItem(id);
        assertEquals(Arrays.asList("会议.mp3", "/a/会议.mp3", 2L, 1L, "/a/s.txt", "/a/t.txt", "done", "mp3", 61_000L,
                        4096L, "{}", "e1", "e2", "j1", "j2", "j3", "j4", "has_read"), fields(read));
        assertEquals(Arrays.asList(secondId, id), Arrays.asList(db.allFileItems().get(0).getId(),
                db.allFileItems().get(1).getId()));
        // Deleting the copy that was read back removes the row by its id, so a query by that id
        // then returns null.
        db.deleteFile(read);
        assertNull(db.queryItemById(id));

        // The scan rules keep the storage path of the sandbox that loaded them first.
        File audio = new File(ScanUtil.PATH_WE_CHAT_LOW_CASE, "voice.amr");
        assertTrue(audio.getParentFile().mkdirs());
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        // The first entry is built from a real file, so its type and length come from the file
        // (WE_CHAT and the 3 bytes written above). The second is built field by field with a null
        // id and type.
        List<ScanFile> scan = Arrays.asList(new ScanFile(audio),
                new ScanFile(null, "/b/x.mp3", "x.mp3", 5L, null));
        ScanFileDbManager.insertList(scan);
        // Clearing the session cache makes loadAll read the rows from the database instead of
        // handing back the inserted objects.
        db.getDaoSession().clear();
        List<ScanFile> loaded = ScanFileDbManager.loadAll();
        assertEquals(2, ScanFileDbManager.getSize());
        // Comparing ids pairwise requires the inserted objects to carry the ids of their rows and
        // loadAll to return rows in insert order.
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

    /**
     * Lists every stored field except the id, in constructor order, so one assertEquals compares a
     * whole row.
     */
    private static List<Object> fields(FileItem f) {
        return Arrays.asList(f.getFileName(), f.getMp3FilePath(), f.getUpdateTime(), f.getCreateTime(),
                f.getSentencesPath(), f.getTranslateResultPath(), f.getState(), f.getFileType(), f.getAudioLength(),
                f.getFileSize(), f.getDbFileInfoJson(), f.getExtString1(), f.getExtString2(), f.getExtJson1(),
                f.getExtJson2(), f.getExtJson3(), f.getExtJson4(), f.getExtJson5());
    }

    /** signstr: the same parameters in another order sign alike; a changed value signs otherwise. */
    @Test
    public void requestSignatureDependsOnTheValuesNotTheirOrder() {
        // The reversed copy keeps every key and value and differs only in iteration order.
        Map<String, String> params = CommonHttpRequestParams.getCommonParams();
        Map<String, String> reversed = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.reverse(keys);
        for (String key : keys) {
            reversed.put(key, params.get(key));
        }
        // If the signature did not sort its entries before joining them, the two orders would sign
        // differently.
        String sign = CommonHttpRequestParams.sortMapByValues(params);
        assertEquals(sign, CommonHttpRequestParams.sortMapByValues(reversed));
        reversed.put("deviceId", "another-device");
        assertNotEquals(sign, CommonHttpRequestParams.sortMapByValues(reversed));
    }

    @Test
    public void textFilesKeepTheirLineBreaks() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "transcript.txt");
        // Blank lines, CRLF pairs and trailing newlines must all survive, so reading may not
        // normalise or drop line separators.
        String text = "第一行\n\n第二行\r\nthird\r\n\r\n\nlast\n\n";
        FileUtils.saveTxt2File(text, file);
        assertEquals(text, FileUtils.readFileOnLine(file.getAbsolutePath()));
        // A shorter second save must read back alone, so saving replaces the old content rather
        // than appending to it or leaving its tail.
        FileUtils.saveTxt2File("short", file);
        assertEquals("short", FileUtils.readFileOnLine(file.getAbsolutePath()));
    }
}
