/*
 * Int constants for which default tip dialog to show, 0 meaning none; IntDef with SOURCE retention
 * lets lint flag other ints but leaves nothing at runtime.
 */
package com.xj.tool.record.data.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {EnDefaultTipDialog.DIALOG_NULL, EnDefaultTipDialog.DIALOG_TIPS, EnDefaultTipDialog.DIALOG_TIP_RECOGNIZE_FAIL})
@Retention(RetentionPolicy.SOURCE)
public @interface EnDefaultTipDialog {
    int DIALOG_NULL = 0;

    /**
     * 提示弹框
     */
    int DIALOG_TIPS = 1;
    /**
     * 识别失败弹框
     */
    int DIALOG_TIP_RECOGNIZE_FAIL = 100;
}
