/*
 * Turns a URI from another app into a local path. getFileFromUri returns a file URI's path as it
 * is. It copies any other URI's stream into a "share" folder in the app cache. getDisplayName
 * names that copy from the provider's display name, else the URI's last path segment, else the
 * current time.
 */
package com.xj.tool.record.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.xj.tool.record.ui.share.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {
    /**
     * Cache subfolder for copies; copying a second file with the same name overwrites the first
     * one.
     */
    private static final String SHARE_DIR = "share";

    private ShareFileUtil() {
    }

    /**
     * Local path of a file another app handed over: a file URI gives its path; a content URI is
     * copied into the cache under the name the provider reports. "" when nothing can be read.
     */
    public static String getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        FileTool.createDir(dir.getAbsolutePath());
        File target = new File(dir, getDisplayName(context, uri));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // With no stream, no target file is created.
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            // Both streams close on every return path, including the early ""; safeClose accepts
            // the null that an unopened stream leaves.
            IOUtil.safeClose(in);
            IOUtil.safeClose(out);
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // getName keeps only the last part, so a reported name like "a/b.mp3" is saved as "b.mp3"
        // directly in the share folder.
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : new File(name).getName();
    }
}
