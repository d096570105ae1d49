/*
 * Declares the text-to-voice screen's actions as callbacks: choosing text, templates, speaker and
 * music, settings, trial playback with progress in milliseconds, saving and renaming.
 */
package com.xj.tool.record.ui.activity.txt2voice;

public interface TxtToVoiceCommands {

    void exit();

    void selectVoiceBgm();

    void selectTextTemplate();

    void selectVoiceSpeaker();

    void showVoiceSetting();

    void clearText();

    void tryToListen();

    void intentStudy();

    void onPlayCompleted();


    void onTimePlayed(int ms);

    void save();

    void renameFile();
}
