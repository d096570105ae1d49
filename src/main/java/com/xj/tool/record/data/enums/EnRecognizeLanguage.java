package com.xj.tool.record.data.enums;

/**
 * The constant names are used as language codes, so renaming one changes the code it stands for.
 */
public enum EnRecognizeLanguage {
    zh,// 中文-普通话
    en,// 英语
    it,// 意大利语
    cht,// 繁体中文-多用于港台地区
    jp,// 日语
    fr,// 法语
    kor,// 韩语
    es,// 西班牙
    th,// 泰国
    ar,// 阿拉伯语
    ru,// 俄语
    pt,// 葡萄牙语
    de,// 德语
    el,// 希腊语
    nl,// 荷兰语
    pl,// 波兰语
    bg,// 保加利亚语
    et,// 爱沙尼亚语
    da,// 丹麦语
    fi,// 芬兰语
    cs,//捷克语
    ro,//罗马尼亚语
    sl,//斯洛文尼亚语
    sv,//瑞典语
    hu,//匈牙利
    vi,//越南
    ti,//藏语
    yue,//粤语-港澳台地区
    sch,//中文-四川话
    hb,//中文-河北保定话
    ka,//格鲁吉亚
}
