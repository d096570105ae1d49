/*
 * Holds, in memory only, the speaker categories and template categories in one instance created
 * when the class loads and reached through get(). Both lists stay null until their setters run,
 * and the getters return the stored list itself, so callers share it.
 */
package com.xj.tool.record.data;

import com.xj.tool.record.network.req.data.TemplateCategory;

import java.util.List;

public class TempDataCache {

    private List<TemplateCategory> speakerCategories;
    private List<TemplateCategory> templateCategories;

    public List<TemplateCategory> getSpeakerCategories() {
        return speakerCategories;
    }

    public void setSpeakerCategories(List<TemplateCategory> speakerCategories) {
        this.speakerCategories = speakerCategories;
    }

    public void setTemplateCategories(List<TemplateCategory> templateCategories) {
        this.templateCategories = templateCategories;
    }

    public List<TemplateCategory> getTemplateCategories() {
        return templateCategories;
    }

    private static final TempDataCache ins = new TempDataCache();

    private TempDataCache() {
    }

    public static TempDataCache get() {
        return ins;
    }
}
