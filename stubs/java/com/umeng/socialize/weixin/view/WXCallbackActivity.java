/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize, 6.x API): the activity WeChat returns to with
 * a response. The WeChat SDK stand-in (com.tencent.mm.sdk) answers a payment by starting the app's
 * callback activity with the extras "wx_resp_type" and "wx_resp_errcode"; onCreate turns them into a
 * BaseResp and hands it to onResp. Started without a response, the activity closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("wx_resp_type")) {
            final int type = intent.getIntExtra("wx_resp_type", 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
            onResp(resp);
        } else {
            finish();
        }
    }

    /** A response nothing else handles ends the callback activity. */
    public void onResp(BaseResp resp) {
        finish();
    }

    /** A request nothing else handles ends the callback activity. */
    public void onReq(BaseReq req) {
        finish();
    }
}
