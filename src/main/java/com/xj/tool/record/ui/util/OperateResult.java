/*
 * Plain mutable holder of an id with start and end positions, formatted by toString.
 */
package com.xj.tool.record.ui.util;

public class OperateResult {
    public int id;
    public int start;
    public int end;

    @Override
    public String toString() {
        return "OperateResult id="+id+", start="+start+", end="+end;
    }
}
