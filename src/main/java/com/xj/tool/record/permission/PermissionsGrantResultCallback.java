package com.xj.tool.record.permission;

/**
 * 权限申请结果回调
 *
 */
public interface PermissionsGrantResultCallback {


    /**
     * @param reqId         请求码
     * @param flagGranted   是否申请到权限
     * @param flagNeverShow 是否不再提示弹框，true为不再提示
     */
    void onPermissionGrant(int reqId, boolean flagGranted, boolean flagNeverShow);

}
