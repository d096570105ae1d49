/*
 * Callback run on dismissal, handed an untyped object chosen by the caller.
 */
package com.xj.tool.record.ui.wheelview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
