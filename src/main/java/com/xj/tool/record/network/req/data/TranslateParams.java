/*
 * Immutable pair of text and language id whose equals and hashCode compare values, so two requests
 * with the same text and language count as the same key.
 */
package com.xj.tool.record.network.req.data;

import java.util.Objects;

/**
 * The text to translate and the target language id; equal params reuse the cached translation.
 */
public class TranslateParams {
    private final String content;
    private final int language;

    public TranslateParams(String content, int language) {
        this.content = content;
        this.language = language;
    }

    public String getContent() {
        return content;
    }

    public int getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TranslateParams)) return false;
        TranslateParams that = (TranslateParams) o;
        // Content is compared null-safely, so two params with null text and the same language are
        // equal.
        return language == that.language && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, language);
    }
}
