package com.xj.tool.record.tool;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.xj.tool.record.ui.share.FileRWExtUtil;
import com.xj.tool.record.ui.share.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's own folders under its files dir: the root holds recordings with their transcript and
 * sentence files, the import folder holds imported and converted audio.
 */
public class FileUtils {
    private static final String ROOT_DIR = "record";
    private static final String IMPORT_DIR = "import";

    private FileUtils() {
    }

    private static String getRootDir(Context context) {
        return new File(context.getFilesDir(), ROOT_DIR).getAbsolutePath();
    }

    private static String getImportDir(Context context) {
        // The import folder sits inside the root, e.g. <files dir>/record/import.
        return getRootDir(context) + File.separator + IMPORT_DIR;
    }

    /**
     * The root is made before the import folder that lives inside it.
     */
    public static void createRootDir(Context context) {
        FileTool.createDir(getRootDir(context));
        FileTool.createDir(getImportDir(context));
    }

    /**
     * Path in the import folder; the file itself is not created.
     */
    public static String getImportFilePath(Context context, String fileName) {
        return getImportDir(context) + File.separator + fileName;
    }

    /**
     * Path of the PCM file a recording writes to, in the root folder; pcmName already carries the
     * ".pcm" extension, and the recorder creates the file when it opens it.
     */
    public static String createAudioPcmFile(Context context, String pcmName) {
        return getRootDir(context) + File.separator + pcmName;
    }

    /**
     * The whole file as UTF-8, line breaks exactly as stored; "" for a null path or an unreadable
     * file.
     */
    public static String readFileOnLine(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two buffer reads still decodes whole.
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        } finally {
            // Reached on every path; in is still null here when opening the file failed.
            IOUtil.safeClose(in);
        }
    }

    /**
     * Overwrites the file with the text as UTF-8.
     */
    public static void saveTxt2File(String text, File file) {
        FileRWExtUtil.saveText(text, file.getAbsolutePath());
    }

    public static boolean copyFile(String fromPath, File to) {
        return FileRWExtUtil.copyFile(fromPath, to.getAbsolutePath());
    }

    /**
     * False for a null or empty path (items without a transcript have none) or a file that could
     * not be deleted.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Also false when the file does not exist; a folder is only removed when it is empty.
        return new File(filePath).delete();
    }

    /**
     * Duration in milliseconds from the file's metadata; 0 when it cannot be read.
     */
    public static long getAudioDuration(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is a decimal string of milliseconds, e.g. "183000" for 3 min 3 s; a
            // non-numeric value throws and is caught below as 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // Released on every path; a failure while releasing is swallowed so it cannot replace
            // the value already returned.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Text of a file in assets, "" if it is missing.
     */
    public static String getJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any read failure gives "" as well, not only a missing asset.
            return "";
        } finally {
            IOUtil.safeClose(in);
        }
    }

    /**
     * Reads to the end of the stream; closing it is left to the caller.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read gives -1 only at the end; only the first n bytes of the buffer are valid, so only
        // those are copied.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
