/*
 * Receives SDK callbacks: a pay response's errCode is posted on the RxBus default instance, then
 * the activity finishes; other responses and every request go to WXCallbackActivity.
 */
package com.renmeza.zimmur.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.util.ZLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {

	/**
	 * Posted exactly as the matching errCode values, so subscribers compare against these same
	 * integers.
	 */
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_ERROR = -1;
	public static final int PAY_CANCEL = -2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onResp(BaseResp baseResp) {
		// type 5: pay response
		if(baseResp.getType() == 5) {
			Intent intent = new Intent("popolook_pay");
			// Each of these three codes posts and finishes; any errCode other than these three posts nothing
			// and does not finish.
			if(baseResp.errCode == PAY_SUCCESS){
				RxBus.getDefault().post(PAY_SUCCESS);
				finish();
            } else if(baseResp.errCode == PAY_ERROR){
                RxBus.getDefault().post(PAY_ERROR);
                finish();
            } else if (baseResp.errCode == PAY_CANCEL){
                RxBus.getDefault().post(PAY_CANCEL);
                finish();
            }
		} else {
			super.onResp(baseResp);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Logs the request's openId, then delegates unchanged to the superclass.
		ZLog.d("weixin pay callback "+baseReq.openId);
		super.onReq(baseReq);
	}
}
