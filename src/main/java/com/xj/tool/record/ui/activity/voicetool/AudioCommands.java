/*
 * Callback the audio tool's view model uses to close its screen.
 */
package com.xj.tool.record.ui.activity.voicetool;

public interface AudioCommands {

    void exit();

}
