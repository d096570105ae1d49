// Stand-in for the Alibaba NUI speech SDK's AsrResult (not served): one recognition result as
// the engine hands it over.
package com.alibaba.idst.nui;

public class AsrResult {

    /** The result JSON, as the service would send it. */
    public String asrResult;

    /** 0 when the result is good. */
    public int resultCode;

    public AsrResult(int resultCode, String asrResult) {
        this.resultCode = resultCode;
        this.asrResult = asrResult;
    }
}
