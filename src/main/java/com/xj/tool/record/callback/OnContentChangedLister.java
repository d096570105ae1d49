/*
 * Listener with a single no-argument notification, onContentChanged.
 */
package com.xj.tool.record.callback;

public interface OnContentChangedLister {

    void onContentChanged();

}
