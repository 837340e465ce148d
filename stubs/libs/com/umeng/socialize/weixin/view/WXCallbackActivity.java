// Stand-in for UMeng share's WXCallbackActivity: the base of the app's WXEntryActivity, an Activity
// taking WeChat's answers (onReq/onResp) through the WeChat SDK's handler interface.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
