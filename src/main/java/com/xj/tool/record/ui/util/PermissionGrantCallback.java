/*
 * Receives whether the permissions requested through PermissionOperateManager were granted.
 */
package com.xj.tool.record.ui.util;

public interface PermissionGrantCallback {
    void onPermissionGrant(boolean granted);
}
