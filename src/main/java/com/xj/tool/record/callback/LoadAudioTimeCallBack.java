/*
 * Callback that receives an audio duration as a count of seconds.
 */
package com.xj.tool.record.callback;

public interface LoadAudioTimeCallBack {
    void onDuration(long seconds);
}
