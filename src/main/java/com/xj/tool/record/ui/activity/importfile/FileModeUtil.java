/*
 * Static helpers for file-name strings: reading or removing the part after the last dot, stripping
 * listed punctuation and whitespace from a name, and checking whether a path exists.
 */
package com.xj.tool.record.ui.activity.importfile;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileModeUtil {
    private final static String TAG = "FileModeUtil";
    private FileModeUtil() {}

    /**
     * Returns the text after the last dot in lower case, e.g. "a.b.MP3" gives "mp3"; null, empty,
     * no dot or a trailing dot ("song.") all give "".
     */
    public static String getFileNameSuffix(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1).toLowerCase();
            }
        }
        return "";
    }

    /**
     * Cuts from the last dot onward, so "song." gives "song"; a name with no dot, and null, are
     * returned as given.
     */
    public static String deleteFileNameSuffix(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Removes every character in the bracket class (ASCII and full-width punctuation), then
     * newlines, tabs, spaces and backslashes.
     */
    public static String deleteSpecialChar(String fileName) {
        String regEx="[-_`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(fileName);
        String s = m.replaceAll("");
        s = s.trim().replace(" ", "");
        s = s.replace("\\","");
        return s;
    }

    public static boolean isFileExisted(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }
}
