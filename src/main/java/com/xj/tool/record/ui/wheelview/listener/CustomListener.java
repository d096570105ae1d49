/*
 * Callback that receives a View so the caller can set up its own custom layout.
 */
package com.xj.tool.record.ui.wheelview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
