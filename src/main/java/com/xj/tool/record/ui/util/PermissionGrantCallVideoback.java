/*
 * Receives whether the permissions requested through PermissionOperateVideoToText were granted.
 */
package com.xj.tool.record.ui.util;

public interface PermissionGrantCallVideoback {
    void onPermissionGrantVideo(boolean granted);
}
