/*
 * Lets the view model ask its activity to handle a back action.
 */
package com.xj.tool.record.webview.activity;

public interface H5ActivityCommands {

    //回退键处理
    void toggleBack();

}
