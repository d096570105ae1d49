/*
 * Plain holder pairing a transcription result string with a string of words to highlight; both
 * fields are mutable, and the no-argument constructor leaves them null until the setters run.
 */
package com.xj.tool.record.ui.activity.core.data;

public class TranscriberText {
    private String transcriberResult;
    private String highlightWords;

    public String getTranscriberResult() {
        return transcriberResult;
    }

    public void setTranscriberResult(String transcriberResult) {
        this.transcriberResult = transcriberResult;
    }

    public String getHighlightWords() {
        return highlightWords;
    }

    public void setHighlightWords(String highlightWords) {
        this.highlightWords = highlightWords;
    }

    /**
     * Sets both fields in one step; neither argument is checked, so either may be null.
     */
    public TranscriberText(String transcriberResult, String highlightWords) {
        this.transcriberResult = transcriberResult;
        this.highlightWords = highlightWords;
    }

    public TranscriberText() {
    }
}
