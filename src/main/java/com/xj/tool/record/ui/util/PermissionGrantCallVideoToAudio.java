/*
 * Receives whether the permissions requested through PermissionOperateVideoToAudio were granted.
 */
package com.xj.tool.record.ui.util;

public interface PermissionGrantCallVideoToAudio {
    void onPermissionGrantVideoToAudio(boolean granted);
}
