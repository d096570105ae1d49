package com.xj.tool.record.data.bean;

import java.util.List;

/**
 * The sentences that the file recognizer found, in order.
 */
public class FileFlashResult {
    private List<FIleSentence> sentences;

    /**
     * Null, not empty, if the reply had no sentences key.
     */
    public List<FIleSentence> getSentences() {
        return sentences;
    }
}
