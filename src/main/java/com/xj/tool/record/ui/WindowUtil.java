/*
 * Sets FLAG_KEEP_SCREEN_ON on a window so the display stays on while it is shown; a null window is
 * ignored.
 */
package com.xj.tool.record.ui;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {
    private WindowUtil(){}

    /**
     * 设置屏幕常亮
     */
    public static void setWindowKeepScreenOn(Window w){
        if(w == null){
            return;
        }

        w.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
