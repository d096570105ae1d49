/*
 * Status code and the list of target languages as LanguageItem entries; isSuccess tests the code
 * alone.
 */
package com.xj.tool.record.network.req.data;

import com.xj.tool.record.data.bean.LanguageItem;
import java.util.List;

/**
 * The translation target languages.
 */
public class LanguageListResult {
    private int code;
    private List<LanguageItem> data;

    public List<LanguageItem> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
