/*
 * Receives WeChat callbacks, relying entirely on behaviour inherited from WXCallbackActivity.
 */
package com.xj.tool.record.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
