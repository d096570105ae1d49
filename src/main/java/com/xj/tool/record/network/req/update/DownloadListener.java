/*
 * Callbacks reporting a download's start size, progress, finished file path and failures.
 */
package com.xj.tool.record.network.req.update;

public interface DownloadListener {
    //开始下载
    void start(long totaisize);

    //正在下载
    void loading(int progress);

    //下载完成
    void complete(String path);

    //下载失败
    void fail(int status, String errormsg);




    void loadfail(String errormsg);
}
