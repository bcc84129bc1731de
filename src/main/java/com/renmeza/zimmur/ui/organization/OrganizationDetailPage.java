/*
 * Shows one goods item together with its organization record (orders so far, minimum, remaining
 * time, finished flag), and lets the user pick options, share, favourite, open the cart or buy.
 * initPage reads goodsId, prepares a one-line cart made of shoppingCartBean holding
 * shoppingCartGoodsBean, and sets up the option dialog. It then calls getdata, whose response
 * fills the banner, progress, countdown and price views and copies goods fields into that cart
 * line. The default-option helpers and the dialog both write colour and size into the same
 * shoppingCartGoodsBean, which the buy button sends to DingdanCommitPage. onResume refreshes the
 * cart badge, and the back key or up button first closes an open mSlideDetailsLayout.
 */
package com.renmeza.zimmur.ui.organization;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.bean.organization.OrganizationDetailJson;
import com.renmeza.zimmur.bean.organization.organization;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.GoodsSizeBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.DingdanCommitPage;
import com.renmeza.zimmur.ui.shequ.GoodsInfoChooseDialog;
import com.renmeza.zimmur.ui.shequ.ShoppingCartPage;
import com.renmeza.zimmur.ui.yijiang.YijiangDetailPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.BadgeView;
import com.renmeza.zimmur.widget.SlideDetailsLayout;
import com.tencent.open.utils.Global;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class OrganizationDetailPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.banner)
    BGABanner mBgaBanner;
    @Bind(R.id.goods_details_title)
    TextView mGoodsDetailsTitle;
    @Bind(R.id.goods_details_price)
    TextView mGoodsDetailsPrice;
    @Bind(R.id.goods_details_originPrice)
    TextView mGoodsDetailsOriginPrice;
    @Bind(R.id.tv_day)
    TextView mTvDay;
    @Bind(R.id.cv_time)
    CountdownView mCvTime;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.tv_ordernum)
    TextView mTvOrdernum;
    @Bind(R.id.tv_sendday)
    TextView mTvSendday;
    @Bind(R.id.goods_details_infoLayout)
    LinearLayout mGoodsDetailsInfoLayout;
    @Bind(R.id.goods_details_pickupSize)
    TextView mGoodsDetailsPickupSize;
    @Bind(R.id.goods_details_pickupColor)
    TextView mGoodsDetailsPickupColor;
    @Bind(R.id.goods_details_pickupCount)
    TextView mGoodsDetailsPickupCount;
    @Bind(R.id.goods_details_goodParams)
    LinearLayout mGoodsDetailsGoodParams;
    @Bind(R.id.tv_other)
    TextView mTvOther;
    @Bind(R.id.ll_other)
    LinearLayout mLlOther;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.slideDetailsLayout)
    SlideDetailsLayout mSlideDetailsLayout;
    @Bind(R.id.goods_details_shoucang)
    TextView mGoodsDetailsShoucang;
    @Bind(R.id.goods_details_checkShoppingCart)
    TextView mGoodsDetailsCheckShoppingCart;
    @Bind(R.id.goods_details_buybuybuy)
    Button mGoodsDetailsBuybuybuy;

    /**
     * Id of the goods shown, read from the "goodsId" extra. initPage ends the page when it is zero
     * or negative, so later requests always use a positive id.
     */
    private long goodsId;


    /**
     * Image paths from the last successful detail response. The list is cleared and refilled on
     * each load.
     */
    List<String> mBannerList;
    /**
     * Created only when a user with a positive userId is present at initPage. getUserInfo skips
     * the badge while it is null.
     */
    private BadgeView shoppingCartBadge;
    /**
     * Option picker whose callback writes the chosen colour, size and count into
     * shoppingCartGoodsBean.
     */
    GoodsInfoChooseDialog dialog;

    /**
     * The single cart line the buy button submits. Quantity starts at 1, colour and size are
     * filled by the default helpers, and the dialog can later overwrite all three.
     */
    ShoppingCartGoodsBean shoppingCartGoodsBean;

    /**
     * Null until the first successful detail load. doShared and the ll_other case return early
     * while it is null.
     */
    YijiangGoodsBean goodsData;
    /**
     * Carries the designer's nickName and occupation around shoppingCartGoodsBean. Its goodsList
     * receives that line on the first buy tap.
     */
    ShoppingCartBean shoppingCartBean;

    /**
     * Null until loaded. The buy case requires it to be present with isFinish 0.
     */
    organization mOrganization;


    /**
     * On a successful share the server is told through rollGoodShare. The call is fire-and-forget,
     * so its result and errors are ignored. Cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
            // subscribeOn io without observeOn, so the empty callbacks run off the main thread.
            // They touch no views.
            ZMAPI.getZmApi(getApplicationContext()).rollGoodShare(goodsId).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * The share item opens the share panel. Up with the details panel open only closes it and
     * consumes the event; otherwise the page finishes and super still receives the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_shared) {
            doShared();
        } else if (item.getItemId() == android.R.id.home) {
            if (mSlideDetailsLayout.isOpen()) {
                mSlideDetailsLayout.smoothClose(true);
                return true;
            }
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any key, not only back, closes an open details panel and is consumed. With the panel closed
     * the key goes to the default handling, so back then leaves the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mSlideDetailsLayout.isOpen()) {
            mSlideDetailsLayout.smoothClose(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs goodsData for the title, so sharing before the detail loads does nothing. The panel
     * lists two WEIXIN targets, uses a bundled image and a link built from goodsId, and reports
     * through umShareListener.
     */
    private void doShared() {
        if (goodsData == null) return;
        UMImage image = new UMImage(this, R.mipmap.popolook202_202);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                withTitle(goodsData.title).withText(getString(R.string.shared_goods_text)).
                withMedia(image).withTargetUrl(Zimmur.Content.Share.shareGoods(goodsId)).
                setCallback(umShareListener).
                open();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shared, menu);
        return true;
    }


    @Override
    public int getLayoutResources() {
        return R.layout.organization_gooddetail;
    }

    @Override
    public void initPage() {
        goodsId = getExtras().getLong("goodsId");
        // getLong returns 0 for a missing key, so an absent extra also ends the page here. The
        // return skips every setup step below, leaving no request sent for an invalid id.
        if (goodsId <= 0) {
            this.finish();
            showToast("商品不存在");
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        mToolbar.setTitle("");

        shoppingCartGoodsBean = new ShoppingCartGoodsBean();

        shoppingCartGoodsBean.goodsId = goodsId;
        // Defaults to one piece, matching the "1件" label that bindingGoodsInfo shows.
        shoppingCartGoodsBean.quantity = 1;
        shoppingCartBean = new ShoppingCartBean();
        // Starts empty. The buy case adds shoppingCartGoodsBean only while this is still empty, so
        // repeated buy taps never add it twice.
        shoppingCartBean.goodsList = new ArrayList<>();

        mBannerList = new ArrayList();
        // Links tapped inside the details web view load in that same view, because returning true
        // tells the view the URL was handled here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        dialog = new GoodsInfoChooseDialog(this);

        dialog.setOnChooseComplete(new GoodsInfoChooseDialog.OnChooseComplete() {
            @Override
            public void onChooseComplete(GoodsColorBean goodsColorInfo, GoodsSizeBean goodsSizeInfo, int count, int data) {
                // A pick without a size changes neither the labels nor the cart line. When a size
                // is given, goodsColorInfo is expected to be non-null, since its fields are read
                // directly.
                if (goodsSizeInfo == null) return;
                mGoodsDetailsPickupColor.setText("已选：" + goodsColorInfo.color + "色 / ");
                mGoodsDetailsPickupSize.setText(goodsSizeInfo.size + "码" + " / ");

                mGoodsDetailsPickupCount.setText(count + "件");
                shoppingCartGoodsBean.quantity = count;
                shoppingCartGoodsBean.color = goodsColorInfo.color;
                shoppingCartGoodsBean.colorCode = goodsColorInfo.colorCode;
                shoppingCartGoodsBean.size = goodsSizeInfo.size;
                shoppingCartGoodsBean.sizeCode = goodsSizeInfo.sizeCode;

            }
        });

        // The badge is tied to the login state when this page instance starts. A user who logs in
        // later on this page gets no badge.
        if (ZUser.user != null && ZUser.user.userId > 0) {
            shoppingCartBadge = new BadgeView(this);
            shoppingCartBadge.setTargetView(mGoodsDetailsCheckShoppingCart);
            shoppingCartBadge.setBadgeMargin(0, 0, 20, 0);
        }
        getdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so the badge count is re-read from the server each
        // time.
        getUserInfo();
    }

    /**
     * Only a "000000" code updates the badge, and errors are ignored, so the badge keeps its last
     * count on failure.
     */
    private void getUserInfo() {
        ZMAPI.getZmApi(getApplicationContext()).getUserInfo().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> loginJsonRxCacheResult) {
                        if (loginJsonRxCacheResult.getResultModel().code.equals("000000")) {
                            UserBean user = loginJsonRxCacheResult.getResultModel().data;
                            if (shoppingCartBadge != null) {
                                shoppingCartBadge.setBadgeCount(user.cartItemNum);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog and dismisses it in each callback. A successful load therefore
     * dismisses it twice, once in onNext and again in onCompleted.
     */
    private void getdata() {
        getDialog().show();
        ZMAPI.getZmApi(this).getOrganizationDetail(goodsId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RxCacheResult<OrganizationDetailJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();

                    }

                    @Override
                    public void onNext(RxCacheResult<OrganizationDetailJson> organizationDetailJsonRxCacheResult) {
                        getDialog().dismiss();
                        OrganizationDetailJson detailJson = organizationDetailJsonRxCacheResult.getResultModel();


                        // Only "000000" counts as success. Any other code shows the server's msg
                        // and leaves the views and goodsData as they were.
                        if (detailJson.code.equals("000000")) {
                            mBannerList.clear();
                            for (int i = 0; i < detailJson.data.goods.goodsImages.size(); i++) {
                                mBannerList.add(detailJson.data.goods.goodsImages.get(i).image);
                            }

                            // The adapter receives each path as its model and loads the full image
                            // URL into that item's ImageView. setData runs only with at least one
                            // image, so an empty list leaves the banner without data.
                            mBgaBanner.setAdapter(new BGABanner.Adapter() {
                                @Override
                                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                                    Glide.with(OrganizationDetailPage.this).load(ImageUrlGenerator.getFullImageUrl((String) model)).apply(GLideRequestOptionFactory.getDefaultPicKuan(Global.getContext())).into((ImageView) itemView);

                                }
                            });
                            if (mBannerList.size() > 0)
                                mBgaBanner.setData(mBannerList, null);
                            goodsData = detailJson.data.goods;
                            mOrganization = detailJson.data.goodsOrganization;


                            // Copies the fields the order page needs into the cart line. Colour
                            // and size arrive afterwards from the defaults set in
                            // bindingGoodsInfo.
                            shoppingCartGoodsBean.title = goodsData.title;
                            shoppingCartGoodsBean.coverImage = goodsData.coverImage;
                            shoppingCartGoodsBean.price = goodsData.price;
                            shoppingCartGoodsBean.inventoryNum = goodsData.inventoryNum;
                            shoppingCartBean.desigerName = goodsData.user.nickName;
                            shoppingCartBean.occupation = goodsData.user.occupation;


                            //选座百分比
                            mProgressBar.setProgress((int) ((double) detailJson.data.goodsOrganization.orderNum / detailJson.data.goodsOrganization.minimum * 100));
                            //选座人数/满座人数
                            mTvOrdernum.setText(detailJson.data.goodsOrganization.orderNum + "/" + detailJson.data.goodsOrganization.minimum);
                            //满座后预估天数
                            mTvSendday.setText("满额后预计" + detailJson.data.goodsOrganization.waitSendDay + "天后发货");
                            //倒计时开始
                            if (detailJson.data.goodsOrganization.isFinish == 1) {
                                // A finished organization starts the countdown at zero; otherwise
                                // remainTime seconds become milliseconds, for example 90061
                                // becomes 90,061,000.
                                mCvTime.start(0);
                            } else {
                                // remainTime is in seconds.
                                mCvTime.start(detailJson.data.goodsOrganization.remainTime * 1000);
                            }
                            //剩余时间转换
                            mTvDay.setText("剩余" + String.valueOf(detailJson.data.goodsOrganization.remainTime / 24 / 3600) + "天  ");
                            // The day label starts as remainTime / 24 / 3600 in integer division,
                            // so 90061 s gives 1 day. Every 1000 ms the listener then replaces it
                            // with the countdown's own day value.
                            mCvTime.setOnCountdownIntervalListener(1000,
                                    new CountdownView.OnCountdownIntervalListener() {
                                        @Override
                                        public void onInterval(CountdownView cv, long remainTime) {
                                            mTvDay.setText("剩余" + mCvTime.getDay() + "天  ");
                                        }
                                    });

                            //其他原创
                            mTvOther.setText(detailJson.data.goods.user.nickName + "其他原创作品");


                            //是否组团完成  0未完成  1已完成
                            if (detailJson.data.goodsOrganization.isFinish == 0) {
                                // isFinish 0 enables the red button, 1 disables it with the light
                                // colour, and other values leave it untouched. The status check in
                                // bindingGoodsInfo runs afterwards and re-enables the button for
                                // "up" even when isFinish is 1, but the buy case checks isFinish
                                // itself.
                                mGoodsDetailsBuybuybuy.setBackgroundResource(R.drawable.btn_red);
                                mGoodsDetailsBuybuybuy.setEnabled(true);
                            } else if (detailJson.data.goodsOrganization.isFinish == 1) {
                                mGoodsDetailsBuybuybuy.setEnabled(false);
                                mGoodsDetailsBuybuybuy.setBackgroundResource(R.color.buy_light);
                            }

                            // The dialog receives the loaded goods before the labels are bound.
                            // bindingGoodsInfo also writes the default colour and size into the
                            // cart line.
                            dialog.setGoods(goodsData);
                            bindingGoodsInfo(goodsData);


                        } else {
                            showToast(detailJson.msg);
                        }

                    }
                });
    }

    /**
     * Sets the favourite icon and label from isCollect, the two prices, the title, the default
     * option labels and the buy button state from status.
     */
    private void bindingGoodsInfo(YijiangGoodsBean goodsData) {
        if (goodsData.isCollect == 0) {
            Drawable top = getResources().getDrawable(R.mipmap.shoucang_main_17_normal);
            mGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            mGoodsDetailsShoucang.setText("收藏");
        } else {
            Drawable top = getResources().getDrawable(R.mipmap.shoucang_main_17_highlight);
            mGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            mGoodsDetailsShoucang.setText("已收藏");
        }
        // Prices get two decimals, so 59.9 shows as "￥ 59.90". String.format uses the default
        // locale, so some locales print a comma instead of a point.
        mGoodsDetailsPrice.setText("￥ " + String.format("%.2f", goodsData.price));
        mGoodsDetailsOriginPrice.setText("￥ " + String.format("%.2f", goodsData.standardPrice));
        // Adds strike-through to the existing paint flags with a bitwise OR instead of replacing
        // them.
        mGoodsDetailsOriginPrice.getPaint().setFlags(mGoodsDetailsOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsDetailsTitle.setText(goodsData.title);
        //设置默认颜色，有库存的第一项
        mGoodsDetailsPickupColor.setText("已选：" + getDefaultGoodColor(goodsData) + " / ");
        //设置默认尺码，有库存的第一项
        mGoodsDetailsPickupSize.setText(getDefaultGoodSize(goodsData) + "码" + " / ");
        //设置默认数量  1件
        mGoodsDetailsPickupCount.setText("1件");

        //status
        if ("up".equals(goodsData.status)) {
            // A status other than these four leaves the button's text and enabled state as they
            // were. Calling equals on the literal means a null status does not throw.
            mGoodsDetailsBuybuybuy.setEnabled(true);
        } else if ("down".equals(goodsData.status)) {
            mGoodsDetailsBuybuybuy.setText("下架中");
            mGoodsDetailsBuybuybuy.setEnabled(false);
        } else if ("wait".equals(goodsData.status)) {
            mGoodsDetailsBuybuybuy.setText("待售中");
            mGoodsDetailsBuybuybuy.setEnabled(false);
        } else if ("none".equals(goodsData.status)) {
            mGoodsDetailsBuybuybuy.setText("已售罄");
            mGoodsDetailsBuybuybuy.setEnabled(false);
        }
        mGoodsDetailsShoucang.setEnabled(true);

    }


    /**
     * Scans colours in list order, then each colour's sizes, and returns the first size with
     * stock, also storing its size and sizeCode in the cart line. With no stock anywhere it
     * returns an empty string and leaves the cart line alone.
     */
    private String getDefaultGoodSize(YijiangGoodsBean bean) {
        for (GoodsColorBean color : bean.goodsColorList) {
            for (GoodsSizeBean item : color.goodsSizeList) {
                if (item.inventoryNum > 0) {
                    shoppingCartGoodsBean.size = item.size;
                    shoppingCartGoodsBean.sizeCode = item.sizeCode;
                    return item.size;
                }
            }
        }
        return "";
    }

    /**
     * Uses the same scan order as getDefaultGoodSize, so both pick the same first in-stock entry.
     * For example, red with S=0, M=2 followed by blue with S=5 yields red and M.
     */
    private String getDefaultGoodColor(YijiangGoodsBean bean) {
        for (GoodsColorBean color : bean.goodsColorList) {
            for (GoodsSizeBean item : color.goodsSizeList) {
                if (item.inventoryNum > 0) {
                    shoppingCartGoodsBean.color = color.color;
                    shoppingCartGoodsBean.colorCode = color.colorCode;
                    return color.color;
                }
            }
        }
        return "";
    }

    /**
     * Same scan again, but it returns only the sizeCode, or 0 when nothing has stock, and writes
     * nothing to the cart line.
     */
    private long getDefaultGoodSizeCode(YijiangGoodsBean bean) {
        for (GoodsColorBean color : bean.goodsColorList) {
            for (GoodsSizeBean item : color.goodsSizeList) {
                if (item.inventoryNum > 0) {
                    return item.sizeCode;
                }
            }
        }
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views, so the layout must already be set
        // when this line runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.goods_details_buybuybuy, R.id.goods_details_checkShoppingCart, R.id.goods_details_goodParams, R.id.goods_details_shoucang, R.id.ll_other, R.id.goods_details_infoLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_other:
                Bundle bundle = new Bundle();
                // With no goods loaded the tap is ignored; the bundle built on the line above is
                // simply discarded.
                if (goodsData == null) break;
                bundle.putLong("userId", goodsData.userId);
                // The nickName String goes in through putSerializable rather than putString.
                bundle.putSerializable("userName", goodsData.user.nickName);
                redirectActivity(YijiangDetailPage.class,bundle);
                break;
            case R.id.goods_details_buybuybuy:
                // Buying needs login, a loaded organization and isFinish 0. The bundle carries a
                // one-element list that holds shoppingCartBean.
                if (CheckLoginStatus.checkStatus(getBaseContext(), false) && mOrganization != null && mOrganization.isFinish == 0) {
                    Bundle goodsBundle = new Bundle();
                    List<ShoppingCartBean> shoppingCartBeanList = new ArrayList<>();

                    // The cart line is added only on the first tap. Later taps reuse the same
                    // bean, including any options the dialog has changed since.
                    if (shoppingCartBean.goodsList.size() == 0)
                        shoppingCartBean.goodsList.add(shoppingCartGoodsBean);
                    shoppingCartBeanList.add(shoppingCartBean);
                    goodsBundle.putSerializable("goods", (Serializable) shoppingCartBeanList);
                    redirectActivity(DingdanCommitPage.class, goodsBundle);
                }

                break;
            case R.id.goods_details_checkShoppingCart:
                redirectActivity(ShoppingCartPage.class);
                break;
            case R.id.goods_details_goodParams:
                // Opens the picker, which holds goods only after setGoods has run in a successful
                // load.
                dialog.show();
                break;
            case R.id.goods_details_shoucang:
                // Subscribes to this tap and later taps on the favourite view, debounced by 500 ms
                // and filtered by login. Each one that passes calls goodsShoucang for goodsId and
                // flips the local favourite state when a response arrives.
                Observable.combineLatest(
                        RxView.clicks(mGoodsDetailsShoucang).startWith((Void) null).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).filter(new Func1<Void, Boolean>() {
                            // Runs once per debounced tap. When the check fails, the tap never
                            // reaches goodsShoucang.
                            @Override
                            public Boolean call(Void aVoid) {
                                return CheckLoginStatus.checkStatus(getBaseContext(), false);
                            }
                        }),
                        Observable.just(goodsId),
                        new Func2<Void, Long, Observable<RxCacheResult<BaseJson>>>() {
                            @Override
                            public Observable<RxCacheResult<BaseJson>> call(Void aVoid, Long aLong) {
                                // Builds the request without subscribing; the Action1 below
                                // subscribes to each one, so nothing is sent before that.
                                return ZMAPI.getZmApi(getApplicationContext()).
                                        goodsShoucang(aLong).
                                        subscribeOn(Schedulers.io()).
                                        observeOn(AndroidSchedulers.mainThread());
                            }
                        }).subscribe(new Action1<Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public void call(Observable<RxCacheResult<BaseJson>> rxCacheResultObservable) {
                        // Each inner request gets its own subscriber, so two overlapping
                        // successful responses each flip the state once.
                        rxCacheResultObservable.subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is only logged, and the label and goodsData
                                // keep their current state.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                                // The toggle follows the local isCollect flag. Only a "000000"
                                // code flips it.
                                if (!"000000".equals(baseJsonRxCacheResult.getResultModel().code)) return;
                                if (goodsData.isCollect == 0) {
                                    goodsData.isCollect = 1;
                                    // Uses the same drawables and labels as bindingGoodsInfo does
                                    // for the two states, so a reload and a toggle show the same
                                    // result.
                                    mGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null,
                                            getResources().getDrawable(R.mipmap.shoucang_main_17_highlight), null, null);
                                    mGoodsDetailsShoucang.setText("已收藏");
                                } else {
                                    goodsData.isCollect = 0;
                                    mGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null,
                                            getResources().getDrawable(R.mipmap.shoucang_main_17_normal), null, null);
                                    mGoodsDetailsShoucang.setText("收藏");
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
