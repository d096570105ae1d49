/*
 * String constants naming scanner kinds and file source categories; the marker annotation is
 * dropped after compilation.
 */
package com.xj.tool.record.tool.scan.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnScanType
{
    String QQ = "QQ";
    String WE_CHAT = "WE_CHAT";

    String DB_SCAN = "DB_SCAN";
    String FULL_SCAN = "FULL_SCAN";

    String RECORD = "RECORD";
    String OTHER = "OTHER";
}
