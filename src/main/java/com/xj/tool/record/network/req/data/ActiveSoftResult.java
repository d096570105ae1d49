package com.xj.tool.record.network.req.data;

/**
 * Reply of the app activation report.
 */
public class ActiveSoftResult {
    private int code;
}
