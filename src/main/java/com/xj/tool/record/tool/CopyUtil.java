/*
 * Puts plain text on the system clipboard and shows a toast that says whether the copy worked.
 */
package com.xj.tool.record.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.xj.tool.record.ui.toast.ToastUtils;

public class CopyUtil {
    private CopyUtil() {
    }

    public static void onCopyToClip(Context context, String copy) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any exception thrown while fetching the clipboard service or setting the clip shows
            // the failure toast instead of the success toast.
            cmb.setPrimaryClip(ClipData.newPlainText("text", copy));
            ToastUtils.showSingleToast(context, "复制成功");
        } catch (Exception ex) {
            ToastUtils.showToast(context, "复制失败");
        }
    }

}
