package com.xj.tool.record.data.bean;

/**
 * One sentence of a file recognition result; times are in milliseconds.
 */
public class FIleSentence {
    private String text;
    private long begin_time;
    private long end_time;

    public String getText() {
        return text;
    }

    /**
     * Only the text can be replaced; the times stay as parsed.
     */
    public void setText(String text) {
        this.text = text;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
