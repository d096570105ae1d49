/*
 * Carries two file paths from a transcription, one for the overall result and one for the
 * sentences; both stay null until set.
 */
package com.xj.tool.record.data.bean;

public class XjFileTranscriberResult {
    private String fileResultPath;
    private String sentencesPath;

    public String getFileResultPath() {
        return fileResultPath;
    }

    public void setFileResultPath(String fileResultPath) {
        this.fileResultPath = fileResultPath;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }
}
