package com.xj.tool.record.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.xj.tool.record.network.config.NetworkConfig;

import java.io.File;
import java.util.Locale;

/**
 * Hands files and text to other apps through the system's share sheet; files go out as
 * FileProvider URIs with read permission granted.
 */
public class ShareUtil {
    private ShareUtil() {
    }

    public static void shareVoiceAction(Activity activity, String title, String filePath) {
        shareStream(activity, new File(filePath), "audio/*", title);
    }

    /**
     * The title serves as both the subject extra and the chooser heading.
     */
    public static void shareTextAction(Activity activity, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The MIME type comes from the file's extension; an unknown one is shared as any type.
     */
    public static void shareFile(Activity activity, File file, String title) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is used as the extension. Lower
        // case lets "MP3" match like "mp3".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        shareStream(activity, file, type == null ? "*/*" : type, title);
    }

    /**
     * Shares an exported document: a .pdf as PDF, anything else (.docx) as a Word file.
     */
    public static void sharePdf(Activity activity, File file, String title) {
        String type = file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf") ? "application/pdf"
                : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        shareStream(activity, file, type, title);
    }

    private static void shareStream(Activity activity, File file, String type, String title) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(activity, NetworkConfig.APP_FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
