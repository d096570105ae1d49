/*
 * Screen actions that RealTimeTranscriberModel calls for click codes, plus a callback receiving
 * audio volume levels.
 */
package com.xj.tool.record.ui.activity.core.model;

public interface RealTimeTranscriberCommands {
    void onTranscriberClicked();
    void showSizeSetting();
    void save();

    void exit();

    void editFileName();

    void selectScene();

    void takeVip();

    void addTagMark();

    void onVolumeChanged(double volume);
}
