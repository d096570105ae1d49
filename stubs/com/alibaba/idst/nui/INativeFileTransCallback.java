// Stand-in for the Alibaba NUI speech SDK's INativeFileTransCallback (not served): what a file
// transcription calls back.
package com.alibaba.idst.nui;

public interface INativeFileTransCallback {

    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int arg2, AsrResult asrResult, String taskId);
}
