/*
 * Receives SDK callback responses and hands each one unchanged to WXCallbackActivity's onResp.
 */
package com.renmeza.zimmur.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录的回调Activity需要继承的WXCallbackActivity
 */ 
public class WXEntryActivity extends WXCallbackActivity {

	@Override
	public void onResp(BaseResp baseResp) {
		super.onResp(baseResp);
	}
}
