/*
 * Static checks on a media file before it is uploaded, imported or converted. Each check reads the
 * duration through MediaPlayerFileUtils and the size from File.length(). A file fails if either
 * value is over its limit.
 */
package com.xj.tool.record.ui.util;

import com.xj.tool.record.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class UploadLimitConfig {
    private UploadLimitConfig() {

    }

    /**
     * 上传文件最大长度2h
     */

    public static boolean isUploadLimitCheckPass(String filePath){
        File file = new File(filePath);
        long milDuration = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath());
        // The duration is cut to whole seconds first, so 7,200,999 ms (7200 s) still passes; the
        // check fails only above 7200 s.
        if (milDuration/1000 > 2 * 60 * 60) {
            return false;
        }
        // 音频最大上传文件200M
        long maxFileSize = 200 * 1024 * 1024;
        // A size equal to the limit passes, and a path with no file has length 0 and passes this
        // check.
        if (file.length() > maxFileSize) {
            return false;
        }
        return true;
    }

    /**
     * 导入文件最大长度2h
     */

    public static boolean isImportLimitCheckPass(String filePath){
        File file = new File(filePath);
        long milDuration = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath());
        if (milDuration/1000 > 2 * 60 * 60) {
            return false;
        }
        // 音频最大上传文件512M
        long maxFileSize = 512 * 1024 * 1024;
        if (file.length() > maxFileSize) {
            return false;
        }
        return true;
    }

    /**
     * 视频最大转换大小2H
     */
    public static boolean isVideoLimitCheckPass(String filePath){
        File file = new File(filePath);
        long milDuration = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath());
        if (milDuration/1000 > 2 * 60 * 60) {
            return false;
        }
        // 视频最大文件1G
        long maxFileSize = 1024 * 1024 * 1024;
        // 1024*1024*1024 is 1,073,741,824, which still fits in int before it is widened to long.
        if (file.length() > maxFileSize) {
            return false;
        }
        return true;
    }
}
