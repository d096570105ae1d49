/*
 * Actions that the batch file screen's view model forwards to its host: leave the screen, toggle
 * selecting all, and delete the selection.
 */
package com.xj.tool.record.ui.activity.file;

public interface BatchFilesCommands {
    void exit();

    void toggleAll();

    void deleteFiles();
}
