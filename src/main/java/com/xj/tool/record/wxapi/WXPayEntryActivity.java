/*
 * Entry point that inherits all payment callback handling from WXPayHandlerActivity.
 */
package com.xj.tool.record.wxapi;

public class WXPayEntryActivity extends WXPayHandlerActivity {


}
