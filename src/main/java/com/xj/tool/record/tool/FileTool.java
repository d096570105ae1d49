/*
 * Creates a directory path, including missing parents, and reports the outcome as an int code.
 */
package com.xj.tool.record.tool;

import java.io.File;

public class FileTool {

    /**
     * Returns 1 when the path already exists (even if it is a file), 0 when mkdirs created it, and
     * -1 when mkdirs failed.
     */
    public static int createDir(String destDirName) {
        File dir = new File(destDirName);
        if (dir.exists()) {
            return 1;
        }
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        if (dir.mkdirs()) {
            return 0;
        } else {
            return -1;
        }
    }
}
