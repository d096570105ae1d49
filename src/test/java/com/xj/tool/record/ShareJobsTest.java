package com.xj.tool.record;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.activity.voicetool.AudioToolActivity;
import com.xj.tool.record.ui.util.FileConfigManager;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Translating and sharing a file from its detail screen. */
public class ShareJobsTest extends JobsTestBase {
    private static final String TEXT = "今天天气很好。我们去公园散步吧！";

    @Test
    public void translateText() {
        FileItemDetailActivity detail = spokenFileDetail(TEXT);
        tap(detail, "翻译");
        tap(dialog(), "日语");
        // The test backend prefixes the translation with the language's English name.
        assertTrue(waitFor(() -> visibleTexts(detail).contains("[Japanese] " + TEXT)));
        // Another language whose translation failed isn't answered with the one before.
        tap(detail, "翻译");
        // The dialog is taken while the backend is still reachable. Only the chosen language's
        // request has to fail.
        Dialog languages = dialog();
        backendReachable(false);
        tap(languages, "英语");
        assertTrue(waitFor(() -> visibleTexts(detail).contains("网络异常，翻译失败")));
        // The same language is asked for again once the backend is back, and this time it must
        // give the English text.
        backendReachable(true);
        tap(detail, "翻译");
        tap(dialog(), "英语");
        assertTrue(waitFor(() -> visibleTexts(detail).contains("[English] " + TEXT)));
    }

    /** 分享 → 更多: the file goes up to the backend and its link to the system share sheet. */
    @Test
    public void shareLinkThroughSystemSheet() throws Exception {
        FileItemDetailActivity detail = spokenFileDetail(TEXT);
        tap(detail, "分享");
        tap(dialog(), "更多");
        String text = sharedIntent(detail).getStringExtra(Intent.EXTRA_TEXT);
        FileItem item = (FileItem) detail.getIntent().getSerializableExtra("file_item");
        // The link is whatever follows the first "http" in the shared text. Downloading it must
        // give exactly the bytes of the local mp3.
        try (InputStream in = new URL(text.substring(text.indexOf("http"))).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(item.getMp3FilePath())), in.readAllBytes());
        }
    }

    /** 分享 → 更多 with the backend out of reach: the progress goes and the failure is said. */
    @Test
    public void shareLinkFailureIsSaid() {
        FileItemDetailActivity detail = spokenFileDetail(TEXT);
        backendReachable(false);
        tap(detail, "分享");
        tap(dialog(), "更多");
        assertTrue(waitFor(() -> toast().equals("网络异常")));
        assertFalse(screenTexts().contains("正在生成链接"));
    }

    /** 分享 → 导出Word: the backend makes the document, which goes to the system share sheet. */
    @Test
    public void exportWord() throws Exception {
        FileItemDetailActivity detail = spokenFileDetail(TEXT);
        tap(detail, "分享");
        tap(dialog(), "导出Word");
        Uri document = sharedIntent(detail).getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(FileConfigManager.getWordCacheFilePath(), document.getLastPathSegment());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            // A .docx is a zip, and its body text is in word/document.xml. The loop ends only when
            // it reaches that entry.
            for (ZipEntry entry = zip.getNextEntry(); ; entry = zip.getNextEntry()) {
                if (entry.getName().equals("word/document.xml")) {
                    assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains(TEXT));
                    return;
                }
            }
        }
    }

    /** Translation needs VIP, a share link needs a login: a new user's converted file. */
    @Test
    public void translateNeedsVipAndShareNeedsLogin() throws Exception {
        songOnPhone(1);
        AudioToolActivity audio = audioTool("格式转换");
        tap(audio, "song.wav");
        tap(dialog(), "MP3");
        FileItemDetailActivity detail = follow(audio, FileItemDetailActivity.class);
        tap(detail, "翻译");
        // Here follow stands for the assertion that the VIP screen opened.
        follow(detail, TakeVipActivity.class);
        tap(detail, "分享");
        tap(dialog(), "更多");
        follow(detail, SmsLoginActivity.class);
    }

    /** What the screen handed to the system share sheet. */
    private static Intent sharedIntent(FileItemDetailActivity detail) {
        // The chooser starts only after the backend has answered, so it has to be waited for.
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
