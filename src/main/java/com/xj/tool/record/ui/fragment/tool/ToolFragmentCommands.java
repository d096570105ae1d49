/*
 * Callbacks ToolFragmentModel invokes on its host, ToolFragment, for tool clicks and import
 * progress.
 */
package com.xj.tool.record.ui.fragment.tool;

public interface ToolFragmentCommands {
    void videoToText();

    void textToVoice();

    void videoToAudio();

    void voiceToOther();

    void voiceTotal();

    void voiceCut();

    void voiceCutDelete();

    void startImport();

    void stopShow();

    void openVip();
}
