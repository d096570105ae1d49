/*
 * Callback with no arguments, signalled whenever the selected time changes.
 */
package com.xj.tool.record.ui.wheelview.listener;

public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
