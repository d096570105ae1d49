/*
 * Events a player reports to its owner: start, pause, error message, completion and loading
 * changes.
 */
package com.xj.tool.record.core.player;

public interface XjMediaPlayerCallback {
    void onMediaPlayerStart();

    void onMediaPlayerPause();

    void onMediaPlayerError(String errMsg);

    void onMediaPlayerCompletion();

    void onMediaPlayerLoadChanged(boolean isLoading);
}
