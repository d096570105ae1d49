/*
 * Callback given the three current option indices each time the selection changes.
 */
package com.xj.tool.record.ui.wheelview.listener;

/**
 * 选项切换监听
 */

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);

}
