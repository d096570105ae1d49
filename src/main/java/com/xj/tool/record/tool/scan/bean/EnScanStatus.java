/*
 * Three lifecycle states a scanner moves through: not started, running, finished.
 */
package com.xj.tool.record.tool.scan.bean;

public enum EnScanStatus
{
    NEED_INIT, SCANNING, SCANNED
}
