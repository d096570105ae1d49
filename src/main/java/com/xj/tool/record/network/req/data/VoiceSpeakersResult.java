package com.xj.tool.record.network.req.data;

import java.util.List;

/**
 * The voice speakers of one column.
 */
public class VoiceSpeakersResult {
    private int code;
    private List<VoiceSpeaker> data;

    public List<VoiceSpeaker> getData() {
        return data;
    }

    /** Code 200 is success. */
    public boolean isSuccess() {
        return code == 200;
    }
}
