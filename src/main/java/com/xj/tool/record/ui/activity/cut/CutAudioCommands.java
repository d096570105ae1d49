package com.xj.tool.record.ui.activity.cut;

/**
 * Actions of the cut screen. AudioCutActivity implements them and hands itself over through
 * setCommands.
 */
public interface CutAudioCommands {
    //取消
    void cancelCut();

    //保存
    void doCut();

    //退出
    void exit();

    //切换播放模式
    void changeAudioSetting();

    //播放
    void toggle();

    //快退
    void tenSecondsBack();

    //快进
    void tenSecondsFast();

    //选择播放速度
    void selectPlaySpeed();
}
