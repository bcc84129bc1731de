/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk). There is no WeChat app to talk to, so nothing is ever
 * paid: a payment request is answered at once as not paid (errCode -1, type 5) through the app's
 * <package>.wxapi.WXPayEntryActivity, the way WeChat hands a payment result back. The answer travels in
 * the intent extras "wx_resp_type" and "wx_resp_errcode", which the callback activity reads.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {

        /** Response type of a payment. */
        private static final int TYPE_PAY = 5;
        /** errCode of a payment that did not go through. */
        private static final int ERR_UNPAID = -1;

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null;
        }

        /** Only payment requests get an answer, and it is always "not paid". */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || context == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra("wx_resp_type", TYPE_PAY);
            intent.putExtra("wx_resp_errcode", ERR_UNPAID);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        }
    }
}
