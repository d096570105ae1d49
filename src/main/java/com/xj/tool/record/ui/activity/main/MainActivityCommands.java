/*
 * Tab switches and import start that MainActivity performs for its view model.
 */
package com.xj.tool.record.ui.activity.main;

public interface MainActivityCommands {

    void changeHome();
    void changeFile();
    void changeTool();
    void changeMine();
    void startImport();
}
