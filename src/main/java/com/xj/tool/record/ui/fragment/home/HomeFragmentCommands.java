package com.xj.tool.record.ui.fragment.home;

/**
 * Actions the home screen asks of its host, called through HomeFragmentModel.
 */
public interface HomeFragmentCommands {
    //实时转换
    void toRealTimeTranscriber();
    //导入音频
    void toImportAudio();
    //文字转语音
    void toTxtToAudio();
    //打开工具页面
    void toToolFragment();
    //打开文件库页面
    void toFileFragment();
    //打开主页VIP弹窗
    void toHomeOpenVip();
    //视频提取文字
    void toHomeVideoToText();
    //视频提取音频
    void toHomeVideoToAudio();
    //打开开通界面
    void takeVip();
    //开始导入
    void startImport();
    //停止显示
    void stopShow();
}
