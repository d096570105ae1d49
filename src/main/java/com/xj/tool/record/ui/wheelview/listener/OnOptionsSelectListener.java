/*
 * Callback for a three-level linked picker: confirm with three indices and a view, or cancel.
 */
package com.xj.tool.record.ui.wheelview.listener;

import android.view.View;

/**
 * 支持三级联动效果
 */

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);

    void onOptionCancle();
}
