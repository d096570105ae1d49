package com.xj.tool.record.data.bean;

import java.util.Objects;

/**
 * One recognised sentence with its start and end time in milliseconds; stored as Gson JSON, so the
 * field names are the stored keys.
 */
public class XjSentence {
    private String sentence;
    private long startTime;
    private long endTime;
    /**
     * Part of equality, so the same text and times with different ids are not equal.
     */
    private String sentenceId;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    /**
     * Value equality over all fields, so a sentence delivered twice is found by List.contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass with equal fields match a plain sentence.
        if (!(o instanceof XjSentence)) return false;
        XjSentence that = (XjSentence) o;
        return startTime == that.startTime && endTime == that.endTime
                && Objects.equals(sentence, that.sentence) && Objects.equals(sentenceId, that.sentenceId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal sentences hash alike in sets and maps.
        return Objects.hash(sentence, startTime, endTime, sentenceId);
    }
}
