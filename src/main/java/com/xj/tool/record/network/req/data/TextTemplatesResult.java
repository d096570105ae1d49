package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * The columns of text templates or of voice speakers.
 */
public class TextTemplatesResult {
    private int code;
    private List<TemplateCategory> data;

    public List<TemplateCategory> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
