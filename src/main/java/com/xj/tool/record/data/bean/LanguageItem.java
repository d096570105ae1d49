package com.xj.tool.record.data.bean;

/**
 * A translation target language: the id sent to the translate request and its display title.
 */
public class LanguageItem {
    /**
     * id goes to the request and title only to the display. Neither can change after construction.
     */
    private String id;
    private String title;

    public LanguageItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
