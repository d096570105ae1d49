package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * The background music tracks.
 */
public class VoiceBgmsResult {
    private int code;
    private List<VoiceBgm> data;

    public List<VoiceBgm> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
