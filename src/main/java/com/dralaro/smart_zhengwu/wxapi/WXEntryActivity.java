/*
 * Adds nothing of its own; every callback behavior comes from the Umeng WXCallbackActivity
 * superclass.
 */
package com.dralaro.smart_zhengwu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
