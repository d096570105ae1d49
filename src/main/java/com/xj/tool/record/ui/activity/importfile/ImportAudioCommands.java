/*
 * Actions the import view model asks its hosting activity to perform.
 */
package com.xj.tool.record.ui.activity.importfile;

public interface ImportAudioCommands {
    void startImport();
    void toFileSystem();
    void exit();
    void clearSearch();
}
