/*
 * Receives whether the permissions requested through PermissionOperateToOther were granted.
 */
package com.xj.tool.record.ui.util;

public interface PermissionGrantCallToOther {
    void onPermissionGrantToOther(boolean granted);
}
