package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * The text templates of one category.
 */
public class SpecificTemplateResult {
    private int code;
    private List<SpecificTemplate> data;

    public List<SpecificTemplate> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
