/*
 * Runs the checkout screen: it reads the cart ids, goods total, count and coupon flags from the
 * launching extras, then loads the user's address and, after that, the delivery fee. The user can
 * pick a coupon from a list or by typed code, choose WeChat or Alipay, and submit. The order
 * request is built from orderParams, which every step fills: address id, fee, coupon id, pay
 * method and remark. The final amount shown is allprice = price − couponValue + expressFee/100.0,
 * recomputed whenever the fee or the coupon changes. Payment outcomes come back through two paths:
 * an RxBus integer for WeChat and a Handler message for Alipay. Both either open the success page
 * or finish with result 1.
 */
package com.renmeza.zimmur.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ExpressJson;
import com.renmeza.zimmur.bean.params.GenerateOrderParams;
import com.renmeza.zimmur.bean.pay.AliPayResult;
import com.renmeza.zimmur.bean.pay.WXJson;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.DizhiJson;
import com.renmeza.zimmur.bean.user.CouponListJson;
import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCommitOrderPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.tv_pei)
    TextView mTvPei;
    @Bind(R.id.tv_addressname)
    TextView mTvAddressname;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_rightarrow)
    ImageView mIvRightarrow;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.iv_consultation)
    ImageView mIvConsultation;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.iv_wx)
    ImageView mIvWx;
    @Bind(R.id.iv_ali)
    ImageView mIvAli;
    @Bind(R.id.et_couponcode)
    EditText mEtCouponcode;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.ll_couponcode)
    LinearLayout mLlCouponCode;
    @Bind(R.id.tv_couponname)
    TextView mTvCouponName;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_toprice)
    TextView mTvToprice;
    @Bind(R.id.tv_discount)
    TextView mTvDiscount;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.tv_kuaidi)
    TextView mTvKuaidi;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;

    int isDiscount;//是否允许使用折扣券
    int isPresell;//是否预售商品
    int paytype;
    @Override
    public int getLayoutResources() {
        return R.layout.newac_commitorder;
    }
    /**
     * Mirrors orderParams.payMethod. toCommit branches on it: WXPAY takes the WeChat path and any
     * other value takes the Alipay path.
     */
    String payMethod;
    /**
     * These two strings are the values sent as payMethod to createOrder.
     */
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wxpay";
    /**
     * Coupon list from getCoupon, passed to ChooseCouponPage under request code 3. The next field
     * holds the typed-code lookup result, passed under request code 2.
     */
    CouponListJson mCouponListJson;
    CouponListJson mCouponCodeListJson;
    /**
     * Amount shown in tv_price. It starts equal to price and only includes the fee once getExpress
     * succeeds.
     */
    double allprice;
    @Override
    public void initPage() {
        mTvTitle.setText("结算");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        orderParams = new GenerateOrderParams();
        orderParams.payMethod = WXPAY;
        payMethod = WXPAY;
        paytype = 1;

        // Missing extras yield Bundle defaults (null, 0.0, 0), so a launch without them shows a
        // zero price and sends null cart ids.
        orderParams.cartIds = getExtras().getString("cartIds");
        price = getExtras().getDouble("price");
        allprice = price;
        isDiscount = getExtras().getInt("isDiscount");
        isPresell = getExtras().getInt("isPresell");
        goodsCount = getExtras().getInt("goodsCount");

        // Each summary line is a format string rendered as HTML. The coupon line starts at 0 until
        // a coupon is chosen.
        mTvNum.setText(Html.fromHtml(getString(R.string.order_num_txt, goodsCount)));
        mTvToprice.setText(Html.fromHtml(getString(R.string.order_price_txt, price)));
        mTvDiscount.setText(Html.fromHtml(getString(R.string.order_coupon_txt, 0)));

        getAddress();
        getDialog().show();
    }

    /**
     * Discount in the same units as price, subtracted in every allprice calculation. It stays 0
     * until onActivityResult receives a coupon.
     */
    double couponValue = 0;

    /**
     * Sends the total in hundredths, rounded rather than truncated, so a price of 19.9 whose
     * product lands just below 1990 is still sent as 1990. It also sends the discount and presell
     * flags, so the server returns only the coupons that apply.
     */
    private void getCoupon() {

        ZMAPI.getZmApi(getApplicationContext()).userCoupon((int)Math.round(price*100),isDiscount,isPresell)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<CouponListJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<CouponListJson> couponListJsonRxCacheResult) {
                        dialogDismiss();
                        CouponListJson couponJson = couponListJsonRxCacheResult.getResultModel();
                        // Only a code of "000000" opens the chooser. Any other code shows the
                        // server's msg. An empty list shows a toast instead of opening an empty
                        // chooser.
                        if (couponJson.code.equals("000000")){

                            mCouponListJson = couponJson;
                            if (!couponJson.data.isEmpty()){
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("coupon", mCouponListJson);
                                intent.putExtras(bundle);
                                intent.setClass(getApplicationContext(), ChooseCouponPage.class);
                                // Request code 3 tells onActivityResult that the choice came from
                                // the list row rather than from the typed code.
                                startActivityForResult(intent, 3);
                                overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
                            }else {
                                showToast("没有可用优惠券");
                            }
                        }else {
                            showToast(couponJson.msg);
                        }
                    }
            });
            }

    /**
     * Same lookup as getCoupon, but it also sends the code typed into et_couponcode. A matching
     * response opens the chooser under request code 2.
     */
    private void checkCouponCode() {

        // This call shows the dialog itself. onNext does not dismiss it, so it closes only on
        // onCompleted or onError.
        dialogShow();
        ZMAPI.getZmApi(getApplicationContext())
                .checkCouponCode((int)Math.round(price*100),
                        mEtCouponcode.getText().toString(),
                        isDiscount,
                        isPresell)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<RxCacheResult<CouponListJson>>() {
            @Override
            public void onCompleted() {
                dialogDismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialogDismiss();
            }

            @Override
            public void onNext(RxCacheResult<CouponListJson> couponListJsonRxCacheResult) {
                CouponListJson couponJson = couponListJsonRxCacheResult.getResultModel();
                if (couponJson.code.equals("000000")){

                    mCouponCodeListJson = couponJson;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupon", mCouponCodeListJson);
                    intent.putExtras(bundle);
                    intent.setClass(getApplicationContext(), ChooseCouponPage.class);
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
                }else {
                    showToast(couponJson.msg);
                }

            }
        });
    }


    /**
     * The address is bound only when data is present and addressId is non-zero. Otherwise
     * orderParams.addressId stays 0, and tv_commit refuses to submit until one is picked.
     */
    private void getAddress() {
        ZMAPI.getZmApi(getApplicationContext()).getAddress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DizhiJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<DizhiJson> addressJsonRxCacheResult) {

                DizhiJson addressJson = addressJsonRxCacheResult.getResultModel();
                if (addressJson.code.equals("000000")){

                    if (addressJson.data != null && addressJson.data.addressId != 0){
                        selectedDizhi = addressJson.data;
                        bindAddress(selectedDizhi);
                    }
                }else {
                    getDialog().dismiss();
                    showToast(addressJson.msg);
                }

                // The fee is requested after every address response, whatever its code, so the
                // initial dialog stays up until the fee arrives. A network error ends the chain
                // without fetching the fee.
                getExpress();
            }
        });
    }

    /**
     * Stores the server fee, in hundredths, on orderParams so createOrder sends it back unchanged.
     * It then recomputes the total, for example price 50, couponValue 10, fee 800 → 50 − 10 + 8.0
     * = 48.0.
     */
    private void getExpress() {

        ZMAPI.getZmApi(getApplicationContext()).getExpress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ExpressJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<ExpressJson> expressJsonRxCacheResult) {
                        getDialog().dismiss();
                        ExpressJson expressJson = expressJsonRxCacheResult.getResultModel();
                        if (expressJson.code.equals("000000")){

                            orderParams.expressFee = expressJson.data.fee;
                            // The fee is shown as a plain double string, so 800 appears as "8.0".
                            mTvKuaidi.setText(Html.fromHtml(getString(R.string.order_fee_txt, orderParams.expressFee/100.0+"")));

                            allprice = price - couponValue + orderParams.expressFee/100.0;
                            mTvPrice.setText(allprice+"");

                        }else {
                            showToast(expressJson.msg);
                        }
                    }
        });
    }
    /**
     * Joins province, city, area and street with single spaces. Setting addressId here is what
     * unlocks submission in onViewClicked.
     */
    private void bindAddress(DizhiBean dizhiBean){
        mTvAddress.setText(dizhiBean.province+" " +dizhiBean.city +" "  + dizhiBean.area + " " + dizhiBean.street);
        mTvAddressname.setText(dizhiBean.contactName);
        mTvPhone.setText(dizhiBean.tel);
        orderParams.addressId = dizhiBean.addressId;
    }
    /**
     * Sends the accumulated orderParams in one request. The same response type carries both the
     * WeChat package and the Alipay orderString, and payMethod decides which of the two is used.
     */
    private void toCommit() {
        ZMAPI.getZmApi(getApplicationContext()).createOrder(orderParams.addressId,orderParams.cartIds,
                orderParams.expressFee,orderParams.couponId,orderParams.payMethod,orderParams.remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<WXJson>>() {
                    @Override
                    public void onCompleted() {
// Closes the dialog that onViewClicked opened just before calling this method.
getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
getDialog().dismiss();
                        showToast("网络异常，订单未生成，请重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<WXJson> wxJsonRxCacheResult) {

                        final WXJson payParams = wxJsonRxCacheResult.getResultModel();
                        if (payParams.code.equals("000000")){
                            if (payMethod.equals(WXPAY)){
                                //微信
                                IWXAPI api = WXAPIFactory.createWXAPI(NewCommitOrderPage.this,null);
                                // The app id comes from the server response rather than a
                                // constant. This page learns the outcome only through the integer
                                // subscriber in onResume, which matches WXPayEntryActivity's
                                // codes.
                                api.registerApp(payParams.data.wxPayPackage.appid);
                                PayReq request = new PayReq();
                                request.appId = payParams.data.wxPayPackage.appid;
                                request.partnerId = payParams.data.wxPayPackage.partnerid;
                                request.prepayId= payParams.data.wxPayPackage.prepayid;
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr= payParams.data.wxPayPackage.noncestr;
                                request.timeStamp= payParams.data.wxPayPackage.timestamp;
                                request.sign= payParams.data.wxPayPackage.sign;
                                api.sendReq(request);
                            }else{
                                //支付宝
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(NewCommitOrderPage.this);
                                        // pay blocks until the Alipay flow returns its result
                                        // string, which is why it runs on its own thread.
                                        String result = alipay.pay(payParams.data.orderString, true);

                                        // what = 1 is the only case mHandler acts on. The result
                                        // string travels in obj.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 在后台线程中调用支付宝支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }else {
                            showToast(payParams.msg);
                        }

                    }
                });
    }


    /**
     * Subscription to integer events on RxBus, used for WeChat payment results. It is replaced on
     * every resume and unsubscribed in onDestroy.
     */
    Subscription sb;
    @Override
    public void onResume() {
        super.onResume();
        // Dropping the previous subscription first keeps only one listener alive. Without it, each
        // resume would add another, and one payment result would show its toast and finish several
        // times.
        if (sb != null && !sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
        sb = RxBus.getDefault().toObserverable(Integer.class)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer resultCode) {
                        switch (resultCode){
                            // PAY_CANCEL and PAY_ERROR are handled the same way: the order exists
                            // but is unpaid, so the page closes with result 1.
                            case WXPayEntryActivity.PAY_CANCEL:
                                showToast("订单已生成，请去订单中心完成支付");
                                setResult(1);
                                finish();
                                break;
                            case WXPayEntryActivity.PAY_ERROR:
                                showToast("订单已生成，请去订单中心完成支付");
                                setResult(1);
                                finish();
                                break;
                            // Success opens the success page. Integers other than these three are
                            // ignored.
                            case WXPayEntryActivity.PAY_SUCCESS:
                                redirectActivity(NewPaySuccessPage.class);
                                break;
                        }
                    }
                });
    }

    /**
     * Created during construction of the activity on the main thread, so handleMessage runs there
     * and may update the UI and finish the page.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付宝返回此次支付结果
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        redirectActivity(NewPaySuccessPage.class);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                            showToast(payResult.getMemo());
                            setResult(1);
                            finish();
                    }
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Goods total from the extras, before coupon and fee. It is the base for the rounded coupon
     * queries and for percentage discounts.
     */
    double price;
    int goodsCount = 0;
    GenerateOrderParams orderParams;
    DizhiBean selectedDizhi;
    /**
     * Formats percentage discounts to two decimals, so 10.5 displays as "10.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3){
            //选择优惠券
            orderParams.couponId = data.getStringExtra("couponId");
            // "cash" coupons carry a fixed amount in hundredths. Any other type carries a
            // percentage of the price to pay.
            if (data.getStringExtra("type").equals("cash")){
                // 500 becomes 5.0. A missing value falls back to 1, which is 0.01.
                couponValue = data.getIntExtra("couponValue", 1)/100.0;
                mTvDiscount.setText(Html.fromHtml(getString(R.string.order_coupon_txt, couponValue)));
            }else{
                // The discount is the part of the price not paid: price 50 with couponDiscount 80
                // → 50 − 40 = 10.0. A missing value falls back to 100, which gives 0.
                couponValue = price - price * data.getIntExtra("couponDiscount", 100) / 100.0;
                mTvDiscount.setText(Html.fromHtml(getString(R.string.order_coupon_txt, df.format(couponValue))));
            }
            // Uses the fee already stored, so a coupon chosen before the fee arrives is still
            // counted when getExpress recomputes the total.
            allprice = price - couponValue + orderParams.expressFee/100.0;
            mTvPrice.setText( allprice+"");

            // A code-based choice (request 2) hides the list row and puts the coupon name in the
            // code field. A list choice hides the code row instead, so only one input stays
            // visible.
            if (requestCode == 2){
                mLlCoupon.setVisibility(View.GONE);
                mEtCouponcode.setText(data.getStringExtra("name"));
            }else{
                mLlCouponCode.setVisibility(View.GONE);
                mTvCouponName.setText(data.getStringExtra("name"));
            }

        }else if (requestCode == 4 && resultCode == RESULT_OK){
            //选择地址
            selectedDizhi = (DizhiBean) data.getSerializableExtra("dizhi");
            bindAddress(selectedDizhi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_address, R.id.iv_wx, R.id.iv_ali, R.id.ll_coupon, R.id.tv_commit, R.id.tv_couponsure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address:
                Bundle b = new Bundle();
                b.putString("title", "地址选择");
                redirectActivityForResult(AddressManagerPage.class, b, 4);
                break;
            case R.id.iv_wx:
                // Both payMethod copies are updated together, because toCommit reads the field
                // while createOrder sends orderParams. The two check icons are swapped so that
                // only one shows as selected.
                orderParams.payMethod = WXPAY;
                payMethod = WXPAY;
                mIvWx.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_click));
                mIvAli.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
                break;
            case R.id.iv_ali:
                orderParams.payMethod = ALIPAY;
                payMethod = ALIPAY;
                mIvAli.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_click));
                mIvWx.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
                break;
            case R.id.ll_coupon:
                getCoupon();
                break;
            case R.id.tv_commit:
                // An addressId of 0 means no address has been bound yet, so nothing is sent.
                if (orderParams.addressId == 0){

                    showToast("您是忘记选择收货地址了？");
                }else{
                    // The remark is read only at submit time, so edits made up to the tap are
                    // included.
                    orderParams.remark = mEtRemark.getText().toString();
                    getDialog().show();
                    toCommit();
                }
                break;
            case R.id.tv_couponsure:
                // Only an empty field is skipped. A code made only of spaces is still sent to the
                // server.
                if (!mEtCouponcode.getText().toString().isEmpty()){
                    checkCouponCode();
                }

                break;
        }
    }

}
