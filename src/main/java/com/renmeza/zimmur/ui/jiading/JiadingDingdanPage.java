/*
 * Fills an order screen from the goods and color passed in the extras, loads the user's default
 * shipping address, and wires the commit button, the change-address link and the gender picker. A
 * commit click runs the validation checks and builds the order request, which commitDingdan
 * subscribes to off the main thread. A successful response opens PayPage, and a successful payment
 * result opens NewPaySuccessPage. The commit stream captures the dizhi object once, so address
 * changes reach it only by updating its addressId in place. initPage sets up state in the order
 * later steps need: extras, item and price views, address, then listeners.
 */
package com.renmeza.zimmur.ui.jiading;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.DizhiJson;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.ui.user.NewPaySuccessPage;
import com.renmeza.zimmur.ui.user.AddressManagerPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func8;
import rx.schedulers.Schedulers;

/**
 * Order form for one goods item in one color. It shows the prices and item details, collects
 * contact info and an address, creates the order, then hands off to PayPage and later
 * NewPaySuccessPage.
 */
public class JiadingDingdanPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.jiading_dingdan_goodsImage)
    RoundedImageView jiadingDingdanGoodsImage;
    @Bind(R.id.jiading_dingdan_goodsTitle)
    TextView jiadingDingdanGoodsTitle;
    @Bind(R.id.jiading_dingdan_goodsTedian)
    TextView jiadingDingdanGoodsTedian;
    @Bind(R.id.dash1)
    View dash1;
    @Bind(R.id.jiading_dingdan_colorImage)
    RoundedImageView jiadingDingdanColorImage;
    @Bind(R.id.jiading_dingdan_colorTitle)
    TextView jiadingDingdanColorTitle;
    @Bind(R.id.jiading_dingdan_colorTedian)
    TextView jiadingDingdanColorTedian;
    @Bind(R.id.jiading_dingdan_colorColor)
    TextView jiadingDingdanColorColor;
    @Bind(R.id.jiading_dingdan_colorChengfen)
    TextView jiadingDingdanColorChengfen;
    @Bind(R.id.dash2)
    View dash2;
    @Bind(R.id.jiading_dingdan_infoName)
    EditText jiadingDingdanInfoName;
    @Bind(R.id.jiading_dingdan_infoGender)
    TextView jiadingDingdanInfoGender;
    @Bind(R.id.jiading_dingdan_infoGenderLayout)
    LinearLayout jiadingDingdanInfoGenderLayout;
    @Bind(R.id.jiading_dingdan_infoPhone)
    EditText jiadingDingdanInfoPhone;
    @Bind(R.id.jiading_dingdan_infoTime)
    EditText jiadingDingdanInfoTime;
    @Bind(R.id.jiading_dingdan_infoBeizhu)
    EditText jiadingDingdanInfoBeizhu;
    @Bind(R.id.dash3)
    View dash3;
    @Bind(R.id.jiading_dingdan_contactName)
    TextView jiadingDingdanContactName;
    @Bind(R.id.jiading_dingdan_contactPhone)
    TextView jiadingDingdanContactPhone;
    @Bind(R.id.jiading_dingdan_contactDizhi)
    TextView jiadingDingdanContactDizhi;
    @Bind(R.id.jiading_dingdan_changeDizhi)
    TextView jiadingDingdanChangeDizhi;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.jiading_dingdan_totalPrice)
    TextView jiadingDingdanTotalPrice;
    @Bind(R.id.jiading_dingdan_goodsPrice)
    TextView jiadingDingdanGoodsPrice;
    @Bind(R.id.jiading_dingdan_yunfeiPrice)
    TextView jiadingDingdanYunfeiPrice;
    @Bind(R.id.jiading_dingdan_commit)
    TextView jiadingDingdanCommit;

    /**
     * Taken from the "goods" extra; it supplies the goods id in the order string, the cover image,
     * the title and the short description.
     */
    YijiangGoodsBean goods;
    /**
     * Taken from the "color" extra. Only the first entry of goodsSizeList is used, for the size
     * code, price, color name, remark and material, so that list must not be empty.
     */
    GoodsColorBean color;
    /**
     * Holds the chosen address. The commit stream keeps this exact instance, so after addListener
     * runs it must be updated in place and never reassigned.
     */
    DizhiBean dizhi;
    /**
     * Set to the server response once an order is created successfully, just before PayPage opens.
     */
    PayJson dingdan;
    /**
     * Shipping fee added to the item price to form the displayed total.
     */
    double kuaidifei=8;

    /**
     * The toolbar's up arrow finishes the page, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        // Both extras must be present, because bindingInfo and addListener read them without null
        // checks.
        goods = (YijiangGoodsBean) getExtras().getSerializable("goods");
        color = (GoodsColorBean) getExtras().getSerializable("color");
        // Starts with no address chosen. The commit check treats an addressId of 0 as unset until
        // a default or picked address is copied in.
        dizhi = new DizhiBean();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("定制订单");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        // The three divider views are drawn in a software layer instead of a hardware-accelerated
        // one.
        dash1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dash2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dash3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Gender index defaults to 0, so an order sent without opening the picker submits "0" as
        // the gender.
        jiadingDingdanInfoGender.setTag(0);
        // The price and item views and the default-address request are set up before addListener,
        // and dizhi must already exist when addListener captures it.
        bindingInfo();
        getDefaultDizhi();
        addListener();
    }

    /**
     * Request codes that let onActivityResult tell an address pick apart from a payment result.
     */
    private final static int GET_SHOUHUODIZHI = 1;
    private final static int READY2PAY = 2;

    private void addListener() {
        // Order line built from the goods id, the first size code and a quantity of 1; for goods
        // id 12 and size code M it reads "12,M,1".
        String str = goods.goodsId + "," + color.goodsSizeList.get(0).sizeCode + ",1";
        // combineLatest emits on each accepted click, pairing it with the single value each just()
        // source already emitted. Every click therefore sees the same view and dizhi references
        // and reads their current contents. throttleFirst lets one click through and drops further
        // clicks for 500 ms: clicks at 0, 200 and 600 ms pass 0 and 600.
        Observable.combineLatest(RxView.clicks(jiadingDingdanCommit).throttleFirst(500, TimeUnit.MILLISECONDS),
                Observable.just(jiadingDingdanInfoName),
                Observable.just(jiadingDingdanInfoGender),
                Observable.just(jiadingDingdanInfoPhone),
                Observable.just(jiadingDingdanInfoTime),
                Observable.just(jiadingDingdanInfoBeizhu),
                Observable.just(dizhi),
                Observable.just(str), new Func8<Void, EditText, TextView, EditText, EditText, EditText, DizhiBean, String, Observable<RxCacheResult<PayJson>>>() {
                    @Override
                    public Observable<RxCacheResult<PayJson>> call(Void aVoid, EditText name, TextView gender, EditText phone, EditText time, EditText beizhu, DizhiBean dizhiBean, String goodsIds) {
                        // Checks run in the order name, phone, contact time, address, and the
                        // first failure ends the call. Each failure is returned as an error
                        // Observable rather than thrown, so it reaches commitDingdan's onError and
                        // the click subscription stays alive for the next try.
                        if (TextUtils.isEmpty(name.getText()))
                            return Observable.error(new ZimmurException("联系人没有填写，要送给谁呢！"));
                        if (TextUtils.isEmpty(phone.getText()))
                            return Observable.error(new ZimmurException("手机号码没有填写哦！"));
                        if (TextUtils.isEmpty(time.getText()))
                            return Observable.error(new ZimmurException("联系时间没有填写，啥时候预约你呢！"));
                        if (dizhiBean == null || dizhiBean.addressId == 0) {
                            return Observable.error(new ZimmurException("收货地址不选，寄到火星呀！"));
                        }

                        // The progress dialog is shown only after every check passes;
                        // commitDingdan's onError dismisses it.
                        getDialog().show();
                        // The tag holds the position picked in the gender dialog, sent as its
                        // decimal string.
                        String genderIndex = gender.getTag().toString();
                        // Only builds the request Observable here; commitDingdan subscribes to it
                        // on the io scheduler and handles the response on the main thread.
                        return ZMAPI.getZmApi(JiadingDingdanPage.this).dingdanGenerate(goodsIds, Zimmur.BUKAI_FAPIAO, dizhiBean.addressId, beizhu.getText().toString(), jiadingDingdanInfoName.getText().toString()
                                , jiadingDingdanInfoPhone.getText().toString(), genderIndex, jiadingDingdanInfoTime.getText().toString());

                    }
                })
                .subscribe(new Subscriber<Observable<RxCacheResult<PayJson>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ZimmurException)
                            showToast(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Observable<RxCacheResult<PayJson>> rxCacheResultObservable) {
                        // Each accepted click yields its own request Observable, which gets its
                        // own subscription.
                        commitDingdan(rxCacheResultObservable);
                    }
                });
        RxView.clicks(jiadingDingdanChangeDizhi)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundle bd = new Bundle();
                        bd.putString("title", "选择收货地址");
                        // The picked address comes back in onActivityResult under
                        // GET_SHOUHUODIZHI.
                        redirectActivityForResult(AddressManagerPage.class, bd, GET_SHOUHUODIZHI);
                    }
                });

        RxView.clicks(jiadingDingdanInfoGender)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Dialog items come from the gender string array. The picked position is
                        // stored as the tag and its text is shown, and the tag later goes out with
                        // the order.
                        final String[] str = getResources().getStringArray(R.array.gender);
                        new AlertDialog.Builder(JiadingDingdanPage.this, R.style.AppDialogTheme)
                                .setTitle("选择性别")
                                .setItems(str, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        jiadingDingdanInfoGender.setTag(which);
                                        jiadingDingdanInfoGender.setText(str[which]);
                                    }
                                })
                                .show();
                    }
                });
    }

    private void commitDingdan(Observable<RxCacheResult<PayJson>> observable) {

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<PayJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ZimmurException)
                            showToast(e.getMessage());
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<PayJson> payJsonRxCacheResult) {
                        PayJson result = payJsonRxCacheResult.getResultModel();
                        // A code of "000000" marks success; any other code shows the server's msg
                        // and keeps the user on this page.
                        if ("000000".equals(result.code)) {
                            dingdan = result;
                            Bundle bd=new Bundle();
                            bd.putSerializable("data",result);
                            // PayPage's outcome comes back in onActivityResult under READY2PAY.
                            redirectActivityForResult(PayPage.class,bd,READY2PAY);
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }

    private void getDefaultDizhi() {
        // Failures are ignored, so the address stays unset and a commit asks the user to choose
        // one.
        ZMAPI.getZmApi(getApplicationContext()).getDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DizhiJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<DizhiJson> dizhiJsonRxCacheResult) {
                        DizhiJson result = dizhiJsonRxCacheResult.getResultModel();
                        // An address is shown only when the call succeeds and carries a province;
                        // an empty province is treated as no default address.
                        if ("000000".equals(result.code) && !TextUtils.isEmpty(result.data.province)) {
                            bindingInfoDizhi(result.data);
                        }
                    }

                });
    }

    /**
     * Copies only addressId into the shared dizhi, and that is the value the commit sends. The
     * contact name, phone and the joined province, city, area and street go to the text views
     * only.
     */
    private void bindingInfoDizhi(DizhiBean data) {
        dizhi.addressId = data.addressId;
        jiadingDingdanContactName.setText(Html.fromHtml(getString(R.string.jiading_dingdan_contactname, data.contactName)));
        jiadingDingdanContactPhone.setText(Html.fromHtml(getString(R.string.jiading_dingdan_contactname, data.tel)));
        jiadingDingdanContactDizhi.setText(Html.fromHtml(getString(R.string.jiading_dingdan_contactdizhi, data.province + data.city + data.area + data.street)));
    }

    private void bindingInfo() {
        // Total is the first size's price plus kuaidifei, formatted to two decimals: a price of
        // 120.5 with the fee of 8 shows 128.50.
        jiadingDingdanTotalPrice.setText(Html.fromHtml(getString(R.string.jiading_dingdan_totalprice, String.format("%.2f", color.goodsSizeList.get(0).price+kuaidifei))));
        jiadingDingdanGoodsPrice.setText(Html.fromHtml(getString(R.string.jiading_dingdan_goodsprice, String.format("%.2f", color.goodsSizeList.get(0).price))));
        jiadingDingdanYunfeiPrice.setText(Html.fromHtml(getString(R.string.jiading_dingdan_yunfei, String.format("%.2f", kuaidifei))));
        // Image paths from the beans are expanded by ImageUrlGenerator before Glide loads them
        // into the rounded views.
        Glide.with(this).load(ImageUrlGenerator.getFullImageUrl(goods.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(jiadingDingdanGoodsImage);
        jiadingDingdanGoodsTitle.setText(Html.fromHtml(getString(R.string.jiading_dingdan_goodstitle, goods.title)));
        jiadingDingdanGoodsTedian.setText(Html.fromHtml(getString(R.string.jiading_dingdan_goodstedian, goods.smallDesc)));
        Glide.with(this).load(ImageUrlGenerator.getFullImageUrl(color.image)).apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(jiadingDingdanColorImage);
        jiadingDingdanColorTitle.setText(Html.fromHtml(getString(R.string.jiading_dingdan_colortitle, color.goodsSizeList.get(0).colorName)));
        jiadingDingdanColorTedian.setText(Html.fromHtml(getString(R.string.jiading_dingdan_colortedian, color.goodsSizeList.get(0).remark)));
        jiadingDingdanColorColor.setText(Html.fromHtml(getString(R.string.jiading_dingdan_colorcolor, color.color)));
        jiadingDingdanColorChengfen.setText(Html.fromHtml(getString(R.string.jiading_dingdan_colorchengfen, color.goodsSizeList.get(0).material)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An address pick hands the "dizhi" extra straight to bindingInfoDizhi, which updates the
        // shared dizhi and the contact views.
        if (resultCode == RESULT_OK && requestCode == GET_SHOUHUODIZHI) {
            bindingInfoDizhi((DizhiBean) data.getSerializableExtra("dizhi"));
        } else if (resultCode== RESULT_OK&&requestCode==READY2PAY&&data.getIntExtra("status",Zimmur.Broadcast.Pay.FAILD)==Zimmur.Broadcast.Pay.SUCCESS){
            Bundle bd=new Bundle();
            // Passes on the paid amount, or 0 if the extra is absent.
            bd.putDouble("money",data.getDoubleExtra("money",0));
            redirectActivity(NewPaySuccessPage.class,bd);
            // Finishing takes the order form off the back stack, so going back from the success
            // page does not return here.
            finish();
        }

        // The superclass still receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResources() {
        // The layout whose ids the binder looks up when binding this page's fields.
        return R.layout.jiading_dingdan;
    }
}
