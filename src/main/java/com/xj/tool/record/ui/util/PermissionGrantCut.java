/*
 * Receives whether the permissions requested through PermissionOperateCut were granted.
 */
package com.xj.tool.record.ui.util;

public interface PermissionGrantCut {
    void onPermissionGrantCut(boolean granted);
}
