/*
 * Pays one order with either of two providers. initPage reads the PayBean, shows the amount and
 * subscribes to WeChat result codes on RxBus. The pay button calls toPay, which asks the server
 * for pay parameters for the chosen method. For WeChat, toPay sends a PayReq and sets wxPaying,
 * and the answer arrives later through the RxBus subscriber. For Alipay, a worker thread runs
 * PayTask and posts the raw result to mHandler. Both paths end in payResult.
 */
package com.renmeza.zimmur.ui.shequ;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.pay.AliPayResult;
import com.renmeza.zimmur.bean.pay.WXJson;
import com.renmeza.zimmur.bean.shequ.PayBean;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付. Pays an existing order (extra "data", a PayJson with orderId and orderJe) with WeChat Pay
 * or Alipay, through the pay parameters of restful/order/app/payOrder. Every outcome is returned
 * as RESULT_OK with "status" (Zimmur.Broadcast.Pay.SUCCESS = paid, FAILD = not paid) and "money"
 * (orderJe), and sent as the local broadcast "popolook_pay" with the same extras. A paid order
 * closes the page; an unpaid one stays so it can be paid again.
 */
public class PayPage extends BasePage {

    Toolbar toolbar;
    TextView mTvMoney;
    RadioButton mRbWx;
    RadioButton mRbAli;
    Button mBtnPay;

    /**
     * Set once in initPage; toPay reads its orderId and payResult its orderJe.
     */
    PayBean payBean;
    /**
     * Set while a WeChat payment started here waits for its answer on RxBus.
     */
    private boolean wxPaying = false;
    /**
     * Kept so onDestroy can unsubscribe; otherwise the subscriber would stay registered on RxBus
     * after the page is gone.
     */
    private Subscription wxSubscription;

    @Override
    public int getLayoutResources() {
        return R.layout.page_pay;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving by the up arrow calls finish without payResult, so no status is set or
        // broadcast.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mRbWx = (RadioButton) findViewById(R.id.rb_wx);
        mRbAli = (RadioButton) findViewById(R.id.rb_ali);
        mBtnPay = (Button) findViewById(R.id.btn_pay);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("支付");

        // The caller must pass a PayJson under "data"; without it getSerializable gives null and
        // reading data throws.
        payBean = ((PayJson) getExtras().getSerializable("data")).data;
        // Two decimals, for example an orderJe of 12.5 shows as "¥12.50".
        mTvMoney.setText("¥" + String.format("%.2f", payBean.orderJe));
        // WeChat starts selected; the click handler picks Alipay only when its radio button is
        // checked and WeChat in every other case.
        mRbWx.setChecked(true);
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay(mRbAli.isChecked() ? Zimmur.PayMethod.ALI : Zimmur.PayMethod.WEXIN);
            }
        });

        // WXPayEntryActivity posts WeChat's errCode: 0 paid, -1 failed, -2 cancelled.
        wxSubscription = RxBus.getDefault().toObserverable(Integer.class)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer resultCode) {
                        // Any Integer posted on RxBus reaches here, so codes that come while this
                        // page has no WeChat payment pending are dropped.
                        if (!wxPaying) {
                            return;
                        }
                        // Cleared before the code is handled, so a second code for the same
                        // payment is ignored.
                        wxPaying = false;
                        if (resultCode == 0) {
                            payResult(Zimmur.Broadcast.Pay.SUCCESS);
                        } else {
                            // -2 gets the cancelled text and any other nonzero code the failure
                            // text; both report FAILD and leave the page open.
                            showToast(resultCode == -2 ? "支付已取消" : "支付失败");
                            payResult(Zimmur.Broadcast.Pay.FAILD);
                        }
                    }
                });
    }

    private void toPay(final String payMethod) {
        // The progress dialog is closed in onCompleted or in onError.
        dialogShow();
        // orderId is kept as text and must hold a decimal number for parseLong.
        ZMAPI.getZmApi(getApplicationContext()).payOrder(Long.parseLong(payBean.orderId), payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<WXJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(RxCacheResult<WXJson> wxJsonRxCacheResult) {
                        final WXJson payParams = wxJsonRxCacheResult.getResultModel();
                        // "000000" is taken as success; any other code shows the server's msg and
                        // starts no payment.
                        if ("000000".equals(payParams.code)) {
                            if (Zimmur.PayMethod.WEXIN.equals(payMethod)) {
                                IWXAPI api = WXAPIFactory.createWXAPI(PayPage.this, null);
                                // The app id comes with each server answer, so the WeChat API is
                                // registered with it before every request.
                                api.registerApp(payParams.data.wxPayPackage.appid);
                                PayReq request = new PayReq();
                                request.appId = payParams.data.wxPayPackage.appid;
                                request.partnerId = payParams.data.wxPayPackage.partnerid;
                                request.prepayId = payParams.data.wxPayPackage.prepayid;
                                // packageValue is a fixed text; every other field is copied
                                // unchanged from the server's wxPayPackage.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = payParams.data.wxPayPackage.noncestr;
                                request.timeStamp = payParams.data.wxPayPackage.timestamp;
                                request.sign = payParams.data.wxPayPackage.sign;
                                // Raised before sendReq so that an answer posted right away is not
                                // dropped. It is lowered again when sendReq reports that the
                                // request did not go out.
                                wxPaying = true;
                                if (!api.sendReq(request)) {
                                    wxPaying = false;
                                    showToast("支付失败");
                                }
                            } else {
                                // PayTask.pay blocks until the Alipay flow ends, so it runs on
                                // its own thread and hands its result to mHandler.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayPage.this);
                                        String result = alipay.pay(payParams.data.orderString, true);
                                        Message msg = new Message();
                                        // what 1 is the only value mHandler acts on.
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        } else {
                            showToast(payParams.msg);
                        }
                    }
                });
    }

    /**
     * Built during the page's construction on the main thread with no Looper argument, so
     * handleMessage runs there and may touch views and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // AliPayResult splits the raw text that PayTask returned into its fields.
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                // resultStatus 9000 means paid.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    payResult(Zimmur.Broadcast.Pay.SUCCESS);
                } else {
                    // The SDK's memo is shown when it has one, else the generic failure text.
                    showToast(TextUtils.isEmpty(payResult.getMemo()) ? "支付失败" : payResult.getMemo());
                    payResult(Zimmur.Broadcast.Pay.FAILD);
                }
            }
        }
    };

    /**
     * One Intent, whose action is the broadcast action, serves both as the activity result and as
     * the broadcast. Each call to setResult replaces the previous one. A caller waiting for the
     * result therefore sees the outcome of the last attempt made before the page closed.
     */
    private void payResult(int status) {
        Intent result = new Intent(Zimmur.Broadcast.Pay.BROADCAST_PAY_STATUS);
        result.putExtra("status", status);
        result.putExtra("money", payBean.orderJe);
        setResult(RESULT_OK, result);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(result);
        if (status == Zimmur.Broadcast.Pay.SUCCESS) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initPage never ran.
        if (wxSubscription != null) {
            wxSubscription.unsubscribe();
        }
    }
}
