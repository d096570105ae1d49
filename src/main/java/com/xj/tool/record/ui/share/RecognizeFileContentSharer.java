/*
 * Shares a file on disk through ShareUtil.shareFile together with a description, and shows a "file
 * does not exist" toast instead when the file is null or not present.
 */
package com.xj.tool.record.ui.share;

import android.app.Activity;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.io.File;

public class RecognizeFileContentSharer {
    public RecognizeFileContentSharer() {
    }

    public void onShare(final Activity activity, final File file, final String description) {
        // The null test comes first so exists() is never called on null; a null file and a missing
        // file both lead to the same toast.
        if (file != null && file.exists()) {
            if (file.getName().endsWith(".txt")) {
                ShareUtil.shareFile(activity, file, description);
            } else {
                ShareUtil.shareFile(activity, file, description);
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.toast_share_file_not_exist));
        }
    }
}
