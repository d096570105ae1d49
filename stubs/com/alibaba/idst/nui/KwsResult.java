// Stand-in for the Alibaba NUI speech SDK's KwsResult (not served): the wake-word result, which
// this stand-in never has (no wake-word mode), so the callbacks always pass null.
package com.alibaba.idst.nui;

public class KwsResult {
}
