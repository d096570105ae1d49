package com.xj.tool.record.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.xj.tool.record.tool.ShareFileUtil;

import java.io.File;

public class FileSelectUtil {
    private FileSelectUtil() {
    }

    /**
     * Path of a picked file: a file URI's path, the media store's path for its content URIs, and
     * otherwise a copy in the cache made by ShareFileUtil. "" when nothing can be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        // A file URI already carries its path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Many providers have no DATA column or leave it empty, and the query can throw. All
            // of these cases fall through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A listed path that the app cannot read also falls back to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return ShareFileUtil.getFileFromUri(context, uri);
    }
}
