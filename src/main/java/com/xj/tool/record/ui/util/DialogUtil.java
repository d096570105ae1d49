package com.xj.tool.record.ui.util;

import android.app.Dialog;
import android.content.Context;

public class DialogUtil {
    private DialogUtil() {
    }

    /**
     * A one-button tip dialog with the given text and button label.
     */
    public static void showTipsDialog(Context context, String content, String btnText) {
        new DefaultTipDialog(context).setContent(content).setStrBtnOk(btnText).show();
    }

    /**
     * Dismisses a showing dialog; null is allowed, and a failure (its window already gone) is
     * ignored.
     */
    public static void safeDismissDialog(Dialog dialog) {
        // Only a showing dialog is dismissed; a hidden or never-shown one is left untouched.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
