package com.xj.tool.record.data.bean;

import java.util.List;

/**
 * Payload of one speech recognition message: the sentence index, its begin and end time in
 * milliseconds (time is the end), the text and its confidence.
 */
public class AsrPayload {
    private int index;
    /**
     * Length is time minus begin_time, e.g. 1200 - 400 = 800 ms.
     */
    private long time;
    private long begin_time;
    private String result;
    private double confidence;
    private List<Object> words;

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public String getResult() {
        return result;
    }
}
