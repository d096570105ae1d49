/*
 * Mutable pair of a source URL and the absolute path of the file it is written to.
 * DownloadStreamTask builds one per download and passes that same instance to each of its
 * callbacks.
 */
package com.xj.tool.record.network.download;

public class DownloadArg {
    private String urlStr;
    private String targetFileAbsPath;

    public DownloadArg(String urlStr, String targetFileAbsPath) {
        this.urlStr = urlStr;
        this.targetFileAbsPath = targetFileAbsPath;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getTargetFileAbsPath() {
        return targetFileAbsPath;
    }

    public void setTargetFileAbsPath(String targetFileAbsPath) {
        this.targetFileAbsPath = targetFileAbsPath;
    }

    @Override
    public String toString() {
        return "urlStr:" + urlStr + " \n" +
                "targetFileAbsPath:" + targetFileAbsPath;
    }
}
