package com.xj.tool.record.ui.util;

import com.blankj.utilcode.util.Utils;
import com.xj.tool.record.tool.FileTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new files and the cache folders that downloaded Word and PDF exports go to.
 */
public class FileConfigManager {
    private static final String WORD_CACHE_DIR = "word";
    private static final String PDF_CACHE_DIR = "pdf";

    private FileConfigManager() {
    }

    /**
     * A name part from the current time down to the millisecond, e.g. "20240131152301123".
     */
    public static String createNewFileName() {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. Two calls
        // in the same millisecond give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Folder for exported Word files in the app's cache, created if missing; no trailing
     * separator.
     */
    public static String getWordCacheFilePath() {
        return getCacheDir(WORD_CACHE_DIR);
    }

    /**
     * Folder for exported PDF files in the app's cache, created if missing; no trailing separator.
     */
    public static String getPdfCacheFilePath() {
        return getCacheDir(PDF_CACHE_DIR);
    }

    private static String getCacheDir(String name) {
        // The folder sits under the app's cache dir, so the system may clear these exports when
        // storage runs low.
        String path = new File(Utils.getApp().getCacheDir(), name).getAbsolutePath();
        FileTool.createDir(path);
        return path;
    }
}
