package com.xj.tool.record.data.bean;

/**
 * Reply of the file (flash) recognizer; only its flash_result part is read.
 */
public class FIleTranscriberResult {
    private FileFlashResult flash_result;

    /**
     * Null if the parsed reply had no flash_result.
     */
    public FileFlashResult getFlash_result() {
        return flash_result;
    }
}
