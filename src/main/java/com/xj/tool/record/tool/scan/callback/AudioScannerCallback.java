/*
 * Listener a scanner uses to report three things, each tagged with its scanner-kind name: status
 * changes, keyword query results split into four source groups, and refused queries with a hint
 * text.
 */
package com.xj.tool.record.tool.scan.callback;

import com.xj.tool.record.tool.scan.bean.EnScanStatus;
import com.xj.tool.record.tool.scan.bean.EnScanType;
import com.xj.tool.record.tool.scan.bean.ScanFile;

import java.util.List;

public interface AudioScannerCallback
{
    void onAudioScannerStatusChange(@EnScanType String threadName, EnScanStatus soonScanStatus);

    void onAudioScannerQueryAllResult(@EnScanType String threadName, String keyword, List<ScanFile> listWeChat, List<ScanFile> listQQ, List<ScanFile> listRecorder, List<ScanFile> listOther);

    void onAudioScannerQueryFail(@EnScanType String threadName, String keyword, String hint);
}
