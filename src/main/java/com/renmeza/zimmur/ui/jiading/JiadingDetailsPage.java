/*
 * Shows one goods item in detail. It reads goodsId from the extras, loads the details from ZMAPI
 * on the io scheduler, and fills the banner, the text fields, the collect and order buttons and a
 * row of color thumbnails on the main thread. Picking a color updates the size text and price and
 * stores goodsColor; a logged-in order click passes goodsColor and goodsData to
 * JiadingDingdanPage. The collect button toggles isCollect through a server call. Share opens two
 * WeChat targets through Umeng and reports a completed share. A SlideDetailsLayout holding a
 * WebView opens from the info area, and home or any key closes it before anything else happens.
 */
package com.renmeza.zimmur.ui.jiading;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.GoodsDetailsJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BannerHolder;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.SlideDetailsLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiadingDetailsPage extends BasePage {
    /**
     * Passed to ShareAction in doShared. A successful result shows a toast and reports the share,
     * an error only shows a toast, and a cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            // A completed share is reported to the server for this goodsId on the io scheduler.
            // The result is ignored and a failure is only logged.
            ZMAPI.getZmApi(getApplicationContext()).rollGoodShare(goodsId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.banner)
    ConvenientBanner<BannerBean> banner;

    @Bind(R.id.jiading_goods_details_title)
    TextView jiadingGoodsDetailsTitle;

    @Bind(R.id.jiading_goods_details_price)
    TextView jiadingGoodsDetailsPrice;

    @Bind(R.id.jiading_goods_details_hot)
    TextView jiadingGoodsDetailsHot;

    @Bind(R.id.jiading_goods_details_designer)
    TextView jiadingGoodsDetailsDesigner;

    @Bind(R.id.jiading_goods_details_kucun)
    TextView jiadingGoodsDetailsKucun;

    @Bind(R.id.jiading_goods_details_colorLayout)
    LinearLayout jiadingGoodsDetailsColorLayout;

    @Bind(R.id.jiading_goods_details_shoucang)
    TextView jiadingGoodsDetailsShoucang;

    @Bind(R.id.jiading_goods_details_dingzhi)
    Button jiadingGoodsDetailsDingzhi;

    @Bind(R.id.jiading_goods_details_sizedesc)
    TextView jiadingGoodsDetailsSizedesc;

    @Bind(R.id.jiading_goods_details_infoLayout)
    RelativeLayout jiadingGoodsDetailsInfoLayout;

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.slideDetailsLayout)
    SlideDetailsLayout slideDetailsLayout;

    /**
     * Read from the extras in initPage. Any value of 0 or below closes the page. It is used for
     * the details request, the collect request, the share URL and the share report.
     */
    long goodsId;
    /**
     * Stays null until a details response carries the success code. doShared returns early while
     * it is null, and the collect handler changes its isCollect locally.
     */
    YijiangGoodsBean goodsData;
    /**
     * Set only by onSelectedGoodsColor: first to the first entry of goodsColorList, then to
     * whichever thumbnail is tapped.
     */
    GoodsColorBean goodsColor;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // For home, an open detail panel is closed and the event consumed. Otherwise finish() is
        // called and the code falls through to super. The share item shares and then also reaches
        // super.
        switch (id) {
            case android.R.id.home:
                if (slideDetailsLayout.isOpen()) {
                    slideDetailsLayout.smoothClose(true);
                    return true;
                } else {
                    finish();
                }
                break;

            case R.id.menu_shared:
                doShared();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No keyCode is checked, so any key pressed while the panel is open closes it and is
        // consumed. With the panel closed, the key goes to the superclass unchanged.
        if (slideDetailsLayout.isOpen()) {
            slideDetailsLayout.smoothClose(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The image is built before the null check, but nothing is shared until goodsData has loaded.
     * The title comes from goodsData.title, the link from shareGoods(goodsId), and only WEIXIN and
     * WEIXIN_CIRCLE are offered.
     */
    private void doShared() {
        UMImage image = new UMImage(this, R.mipmap.popolook202_202);//资源文件
        if (goodsData == null) {
            return;
        }
        new ShareAction(JiadingDetailsPage.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(goodsData.title)
                .withMedia(image)
                .withTargetUrl(Zimmur.Content.Share.shareGoods(goodsId))
                .setCallback(umShareListener).open();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shared, menu);
        // Returning true is what makes the inflated share menu appear.
        return true;
    }

    @Override
    public int getLayoutResources() {
        return R.layout.jiading_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPage() {
        // Bundle.getLong returns 0 for a missing key, so an absent extra fails the check below
        // just like a non-positive id.
        goodsId = getExtras().getLong("goodsId");
        if (goodsId <= 0) {
            // The return stops everything below, so the toolbar, banner, WebView, request and
            // listeners are never set up for a rejected id.
            finish();
            showToast("商品不存在");
            return;
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("定制-详情");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner loops and can be swiped by hand. Its indicator uses two drawables, the first
        // for unselected pages and the second for the selected one.
        banner.setCanLoop(true);
        banner.setManualPageable(true);
        banner.setPageIndicator(new int[]{R.mipmap.banner_normal, R.mipmap.banner_selected});
        // Banner taps are received but do nothing.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // getData is asynchronous, so addListener runs before any data arrives. addListener needs
        // goodsId already set, because Observable.just captures its value at that point.
        getData();
        addListener();
    }

    private void addListener() {
        // Tapping the info area slides the WebView detail panel open.
        RxView.clicks(jiadingGoodsDetailsInfoLayout).subscribe(v -> {
            slideDetailsLayout.smoothOpen(true);
        });

        // The filter drops clicks when the login check returns false. Otherwise goodsData and
        // goodsColor go to JiadingDingdanPage under the keys "goods" and "color".
        RxView.clicks(jiadingGoodsDetailsDingzhi)
                .filter(v -> CheckLoginStatus.checkStatus(getBaseContext(), false))
                .subscribe(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goodsData);
                    bundle.putSerializable("color", goodsColor);
                    redirectActivity(JiadingDingdanPage.class, bundle);
                });

        // Clicks pass through a 500 ms debounce on the main thread and the login filter. Each one
        // that survives is combined with the single goodsId value to build a new collect request
        // observable. For example, three taps 200 ms apart emit one click 500 ms after the last
        // tap, and so make one request.
        Observable.combineLatest(RxView.clicks(jiadingGoodsDetailsShoucang)
                        .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .filter(v -> CheckLoginStatus.checkStatus(getBaseContext(), false)),//检测登陆过滤
                Observable.just(goodsId),//获取商品id
                (aVoid, aLong) ->
                        ZMAPI.getZmApi(getApplicationContext()).goodsShoucang(aLong)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
        )
                .subscribe(request -> {
                    // Each request observable from the combined stream is subscribed here, so the
                    // request runs once per surviving click. Errors are only printed.
                    request.subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }

                        @Override
                        public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                            // A success code flips the local isCollect flag and the button; any
                            // other code shows the server's message. The label follows the
                            // previous local state rather than a server value.
                            BaseJson result = baseJsonRxCacheResult.getResultModel();
                            if (!"000000".equals(result.code)) {
                                showToast(result.msg);
                                return;
                            }
                            if (goodsData.isCollect == 0) {
                                goodsData.isCollect = 1;
                                jiadingGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang_main_17_highlight), null, null);
                                jiadingGoodsDetailsShoucang.setText("已收藏");
                            } else {
                                goodsData.isCollect = 0;
                                jiadingGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang_main_17_normal), null, null);
                                jiadingGoodsDetailsShoucang.setText("收藏");
                            }
                        }
                    });
                });
    }

    /**
     * Fills the text fields from string resources passed through Html.fromHtml. The price is
     * formatted to two decimals, so 12.5 becomes "12.50". The designer line uses user.occupation
     * and user.nickName.
     */
    private void bindingInfo(YijiangGoodsBean info) {
        jiadingGoodsDetailsTitle.setText(info.title);
        jiadingGoodsDetailsPrice.setText(Html.fromHtml(getString(R.string.jiading_goods_details_price, String.format("%.2f", info.price))));
        jiadingGoodsDetailsHot.setText(Html.fromHtml(getString(R.string.jiading_goods_details_hot, info.saleNum)));
        jiadingGoodsDetailsKucun.setText(Html.fromHtml(getString(R.string.jiading_goods_details_kucun, info.inventoryNum)));
        jiadingGoodsDetailsDesigner.setText(Html.fromHtml(getString(R.string.jiading_goods_details_designer, info.user.occupation, info.user.nickName)));

        // Only isCollect == 1 shows the highlighted collected state. Any other value shows the
        // normal state, matching the toggle in addListener.
        if (info.isCollect == 1) {
            jiadingGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang_main_17_highlight), null, null);
            jiadingGoodsDetailsShoucang.setText("已收藏");
        } else {
            jiadingGoodsDetailsShoucang.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.shoucang_main_17_normal), null, null);
            jiadingGoodsDetailsShoucang.setText("收藏");
        }

        // Only "up" enables the order button. "down", "wait" and "none" only change its label, and
        // an unknown status leaves the button as the layout defines it.
        if ("up".equals(info.status)) {
            jiadingGoodsDetailsDingzhi.setEnabled(true);
        } else if ("down".equals(info.status)) {
            jiadingGoodsDetailsDingzhi.setText("下架中");
        } else if ("wait".equals(info.status)) {
            jiadingGoodsDetailsDingzhi.setText("待售中");
        } else if ("none".equals(info.status)) {
            jiadingGoodsDetailsDingzhi.setText("已售罄");
        }
        // The collect button is enabled only here, after a successful load has set goodsData.
        jiadingGoodsDetailsShoucang.setEnabled(true);
    }

    /**
     * Requests the details on the io scheduler and handles the result on the main thread. A
     * request error shows a failure toast and leaves the page open with empty fields.
     */
    private void getData() {
        ZMAPI.getZmApi(getApplicationContext())
                .getGoodsDetails(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodsDetailsJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodsDetailsJson> goodsDetailsJsonRxCacheResult) {

                        GoodsDetailsJson resultModel = goodsDetailsJsonRxCacheResult.getResultModel();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server message and closes the page.
                        if ("000000".equals(resultModel.code)) {
                            goodsData = resultModel.data;
                            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                                @Override
                                public BannerHolder createHolder(View itemView) {
                                    return new BannerHolder();
                                }
                            }, resultModel.data.goodsImages);
                            bindingInfo(resultModel.data);
                            // One thumbnail per entry of goodsColorList, added to the color row in
                            // list order. An empty list adds none, so goodsColor stays null.
                            for (int i = 0; i < resultModel.data.goodsColorList.size(); i++) {
                                GoodsColorBean goodsColorBean = resultModel.data.goodsColorList.get(i);
                                // Inflated with attachToRoot false, so the view keeps the row's
                                // layout params and is attached later by addView.
                                ImageView imageView = (ImageView) LayoutInflater.from(JiadingDetailsPage.this).inflate(R.layout.jiading_details_image, jiadingGoodsDetailsColorLayout, false);
                                imageView.setTag(goodsColorBean);
                                // The view id equals the list index (0, 1, 2, ...). The click
                                // handler below finds the tapped child by comparing these ids.
                                imageView.setId(i);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Walks every child of the row, selects only the one whose
                                        // id matches the tapped view and applies that view's
                                        // color. For example, tapping index 2 of four children
                                        // deselects 0, 1 and 3.
                                        for (int i = 0; i < jiadingGoodsDetailsColorLayout.getChildCount(); i++) {
                                            View childAt = jiadingGoodsDetailsColorLayout.getChildAt(i);
                                            if (childAt.getId() != v.getId()) {
                                                childAt.setSelected(false);
                                            } else {
                                                childAt.setSelected(true);
                                                onSelectedGoodsColor(goodsColorBean);
                                            }
                                        }
                                    }
                                });
                                // The color image loads from the full URL into a SimpleTarget and
                                // is set as the view's background. setBackground is used on API 16
                                // and later, and setBackgroundDrawable on earlier versions.
                                Glide.with(JiadingDetailsPage.this)
                                        .load(ImageUrlGenerator.getFullImageUrl(goodsColorBean.image))
                                        .apply(GLideRequestOptionFactory.getDefaultPicRect(JiadingDetailsPage.this))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    imageView.setBackground(resource);
                                                } else {
                                                    imageView.setBackgroundDrawable(resource);
                                                }
                                            }
                                        });
                                // The first color starts selected and is applied right away, so
                                // the size text, price and goodsColor match it before any tap.
                                if (i == 0) {
                                    imageView.setSelected(true);
                                    onSelectedGoodsColor(goodsColorBean);
                                }
                                jiadingGoodsDetailsColorLayout.addView(imageView);
                            }
                        } else {
                            showToast(resultModel.msg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Sets the size text from color.remark and the price from the first entry of goodsSizeList,
     * then stores the color for the order page.
     */
    private void onSelectedGoodsColor(GoodsColorBean color) {
        jiadingGoodsDetailsSizedesc.setText("品名：" + color.remark);
        // This replaces the price that bindingInfo wrote from info.price. For example, a first
        // size priced at 99 shows "99.00" whatever the item-level price was.
        jiadingGoodsDetailsPrice.setText(Html.fromHtml(getString(R.string.jiading_goods_details_price, String.format("%.2f", color.goodsSizeList.get(0).price))));
        this.goodsColor = color;
    }
}
