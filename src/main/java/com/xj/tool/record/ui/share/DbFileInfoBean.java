/*
 * Holds the extra per-file data that is kept as one JSON string on a FileItem, with both languages
 * stored as enum name strings and turned back into enums only in the typed getters. Gson reads and
 * writes it by field name, so renaming a field changes the stored JSON keys and leaves values
 * saved under the old key unread.
 */
package com.xj.tool.record.ui.share;

import com.xj.tool.record.data.enums.EnRecognizeLanguage;

public class DbFileInfoBean {
    private String sUrl; //服务器url
    private String sTag;
    private String recTag;//识别结果文本tag
    private String vPath;//保存动画视频的地址
    private boolean sLight;//是否需要高亮滚动
    private boolean isShow;
    private int aSource;//音频来源

    private String recLan;//文件转换时设置的语音语言，保存枚举值
    private String tranLan;//文件翻译时设置的语言，保存枚举值

    public DbFileInfoBean() {
    }

    /**
     * Seeds only the recognition language; every other field keeps its Java default (null, false
     * or 0).
     */
    public DbFileInfoBean(EnRecognizeLanguage language) {
        this.recLan = language.name();
    }

    public String getRecognizeLanguageString() {
        return recLan;
    }
    public EnRecognizeLanguage getRecognizeLanguage() {
        // Enum.valueOf throws on a null or unknown name, so recLan must be set before this is
        // called; DbFileInfoBeanUtil fills in a default first.
        return EnRecognizeLanguage.valueOf(recLan);
    }
    public void setRecognizeLanguage(EnRecognizeLanguage language) {
        this.recLan = language.name();
    }
    public String getTranslateLanguageString() {
        return tranLan;
    }
    public EnRecognizeLanguage getTranslateLanguage() {
        return EnRecognizeLanguage.valueOf(tranLan);
    }
    public void setTranslateLanguage(EnRecognizeLanguage language) {
        this.tranLan = language.name();
    }
    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsTag() {
        return sTag;
    }

    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    public String getRecTag() {
        return recTag;
    }

    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    public String getvPath() {
        return vPath;
    }

    public void setvPath(String vPath) {
        this.vPath = vPath;
    }

    public boolean isNeedHighLight() {
        return sLight;
    }

    public void setNeedHighLight(boolean needHighLight) {
        this.sLight = needHighLight;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getAduioSource() {
        return aSource;
    }

    public void setAduioSource(int aduioSource) {
        this.aSource = aduioSource;
    }
}
