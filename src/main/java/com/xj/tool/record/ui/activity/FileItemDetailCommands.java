/*
 * Declares the actions a file-detail screen can trigger, such as playback and seeking, editing,
 * translation, transcription, sharing, renaming and tagging. It holds no logic, so all behaviour
 * lies in its implementers.
 */
package com.xj.tool.record.ui.activity;

public interface FileItemDetailCommands {
    void editorOk();

    void editorPlay();

    void tenSecondsFast();//快进

    void tenSecondsBack();//快退

    void editorText();

    void editorRightNext();

    void editorLeftNext();

    void cheXiao();//撤销

    void toggle();

    void translate();//文本翻译

    void audioTranscriber();//语音转写

    void closeTranslate();//关闭翻译

    void onTimePlayed(int time);

    void onTimeSeek(int time);

    void onPlayCompleted();

    void selectPlaySpeed();

    void exit();

    void takeVip();

    void xunhuan(int type);

    void share();

    void cutAudio();

    void copy();

    void rename();//重命名

    void manageTag();

    void addTags();
}
