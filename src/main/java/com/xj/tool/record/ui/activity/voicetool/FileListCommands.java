/*
 * Single callback for clearing the active search in a file list.
 */
package com.xj.tool.record.ui.activity.voicetool;

public interface FileListCommands {
    /**
     * 清除查询
     */
    public void clearSearch();
}
