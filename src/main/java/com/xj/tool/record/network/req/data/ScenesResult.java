package com.xj.tool.record.network.req.data;

import com.xj.tool.record.data.bean.XScene;
import java.util.List;

/**
 * The recognition scenes, three levels deep.
 */
public class ScenesResult {
    private int code;
    private List<XScene> data;

    public int getCode() {
        return code;
    }

    public List<XScene> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
