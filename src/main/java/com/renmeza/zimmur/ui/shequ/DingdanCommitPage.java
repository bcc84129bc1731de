/*
 * Drives the order-entry screen. It reads a shopping-cart list and an optional address from the
 * page extras, draws every shop and item into nested layouts, and fills a GenerateOrderParams as
 * the user picks courier, invoice title, remark, points and address. initPage must run first,
 * because it creates orderParams, which loadGoods, bingdingDizhi and every listener write into.
 * calcPayPrice rebuilds totalPrice from scratch out of the goods, the chosen courier's fee and the
 * points deduction, and it runs again after courier, points or loaded data change. The courier
 * list, default address and coupons arrive asynchronously from ZMAPI and are applied on the main
 * thread; address and payment results come back through onActivityResult.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.params.GenerateOrderParams;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.DizhiJson;
import com.renmeza.zimmur.bean.shequ.KuaidiBean;
import com.renmeza.zimmur.bean.shequ.KuaidiListJson;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.bean.user.CouponListJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.user.AddressManagerPage;
import com.renmeza.zimmur.ui.user.NewPaySuccessPage;
import com.renmeza.zimmur.ui.user.adapter.CouponAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DingdanCommitPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.dingdan_shouhuodizhi)
    TextView dingdanShouhuodizhi;
    @Bind(R.id.dingdan_phone)
    TextView dingdanPhone;
    @Bind(R.id.dingdan_shouhuoren)
    TextView dingdanShouhuoren;
    @Bind(R.id.dingdan_goodsLayout)
    LinearLayout dingdanGoodsLayout;
    @Bind(R.id.dingdan_kuaidi)
    TextView dingdanKuaidi;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.dingdan_yaofapiao)
    TextView dingdanYaofapiao;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.dingdan_useJifen)
    TextView dingdanUseJifen;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.dingdan_liuyan)
    EditText dingdanLiuyan;
    @Bind(R.id.dingdan_totalprice)
    TextView dingdanTotalprice;
    @Bind(R.id.dingdan_yunfei)
    TextView dingdanYunfei;
    @Bind(R.id.dingdan_youhui)
    TextView dingdanYouhui;
    @Bind(R.id.dingdan_totalCountAndPrice)
    TextView dingdanTotalCountAndPrice;
    @Bind(R.id.dingdan_commit)
    TextView dingdanCommit;//提交订单按钮
    @Bind(R.id.dingdan_fapiaoLayout)
    RelativeLayout dingdanFapiaoLayout;
    @Bind(R.id.dingdan_kuaidiLayout)
    RelativeLayout dingdanKuaidiLayout;
    @Bind(R.id.dingdan_youhuiLayout)
    RelativeLayout dingdanYouhuiLayout;
    @Bind(R.id.dingdan_jifenLayout)
    RelativeLayout dingdanJifenLayout;
    @Bind(R.id.dingdan_dizhiLayout)
    RelativeLayout dingdanDizhiLayout;

    /**
     * Shared by getyouhui, which fills it, and showCouponWindow, which shows it in the popup list.
     */
    CouponAdapter mCouponAdapter;
    //积分换算比例
    private final int KUAIDI_JIFEN_BILI = 20;

    /**
     * Written by loadGoods, bingdingDizhi, getData and the listeners. The commit check reads
     * addressId, expressCode, expressFee and goodsIds from it.
     */
    GenerateOrderParams orderParams;//订单生成参数

    /**
     * Null until the courier list loads; while it is null, calcPayPrice adds neither shipping nor
     * a points deduction.
     */
    KuaidiBean selectedKuaidi;//已选快递
    DizhiBean selectedDizhi; //已选地址

    /**
     * Cart taken from the "goods" extra, with one entry per shop, each holding its own goodsList.
     */
    List<ShoppingCartBean> goods;//商品清单

    /**
     * Item count summed in loadGoods and never reset, so it covers exactly one pass over the cart.
     */
    int totalCount;
    /**
     * Amount payable, recomputed by calcPayPrice; getyouhui sends it to the server in cents.
     */
    double totalPrice;
    /**
     * Largest point entry the points dialog accepts, set as a side effect of checkMaxUseJifen.
     */
    int maxUsePoint;
    /**
     * Null until a courier list with code "000000" arrives; the courier picker ignores clicks
     * until then.
     */
    KuaidiListJson kuaidiListJson;

    /**
     * The home arrow closes the page, and the item is still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order matters here: orderParams must exist before loadGoods writes goodsIds and
     * bingdingDizhi writes addressId. With a null or empty cart, the page closes at once and no
     * request is sent. getyouhui runs right after getData is subscribed, and both deliver on the
     * main thread, so the first coupon query uses the goods total before any shipping fee is
     * added.
     */
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("填写订单");
        dingdanLiuyan.clearFocus();
        orderParams = new GenerateOrderParams();
        // The "dizhi" extra may be absent; a null address makes getData also fetch the default
        // address.
        selectedDizhi = (DizhiBean) getExtras().getSerializable("dizhi");
        goods = (List<ShoppingCartBean>) getExtras().getSerializable("goods");
        mCouponAdapter = new CouponAdapter(this);
        if (null != goods && goods.size() != 0) {
            loadGoods(goods);
            bingdingDizhi(selectedDizhi);
            addListener();
            getData();
            getyouhui();
        } else {
            finish();
        }

    }

    /**
     * Rebuilds totalPrice on every call: the sum of price × quantity over every item, plus the
     * chosen courier's topPrice, minus points divided by KUAIDI_JIFEN_BILI. Example: 2 × 50.00 and
     * 1 × 30.00 give 130.00; with topPrice 10 and 100 points, the deduction is 5.0, so 135.00 is
     * shown.
     */
    private void calcPayPrice() {
        totalPrice = 0;
        for (ShoppingCartBean bean : goods) {
            for (ShoppingCartGoodsBean goodsBean : bean.goodsList) {
                totalPrice += goodsBean.price * goodsBean.quantity;
            }
        }
        if (null != selectedKuaidi) {
            // Refreshes the points hint and, as a side effect, maxUsePoint for the current
            // courier's fee.
            dingdanUseJifen.setHint( checkMaxUseJifen(selectedKuaidi.topPrice));
            double jifenRdu = orderParams.point / (double) KUAIDI_JIFEN_BILI;
            totalPrice += selectedKuaidi.topPrice - jifenRdu;
        }


        // The formatted string must contain 实付款: somewhere. The span enlarges that label plus its
        // colon, four characters from start, to 1.5 times normal size.
        Spanned countAndprice = Html.fromHtml(getResources()
                .getString(R.string.dingdan_countandpay, totalCount, String.format("%.2f", totalPrice)));
        SpannableString spannableString = new SpannableString(countAndprice);
        String kw = "实付款:";
        int start = countAndprice.toString().indexOf(kw);
        int end = start + "实付款".length() + 1;
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dingdanTotalCountAndPrice.setText(spannableString);
        // Until a courier is chosen, the shipping label falls back to orderParams.expressFee.
        dingdanYunfei.setText("¥" + String.format("%.2f", null != selectedKuaidi ? selectedKuaidi.topPrice : orderParams.expressFee));
    }

    /**
     * Builds one shop block per cart entry and one child row per item. It also sums the goods
     * subtotal into dingdanTotalprice and adds each quantity to totalCount. Calling it a second
     * time would duplicate the rows and double totalCount.
     */
    private void loadGoods(List<ShoppingCartBean> goodslist) {
        StringBuffer buffer = new StringBuffer();
        double totalPriceTemp = 0;
        for (ShoppingCartBean bean : goodslist) {
            // Passing the parent with attachToRoot false gives the view that parent's layout
            // params; the explicit addView calls below attach it exactly once.
            View goodsView = LayoutInflater.from(this).inflate(R.layout.dingdan_goods, dingdanGoodsLayout, false);
            DingdanGoodsViewHolder holder = new DingdanGoodsViewHolder(goodsView);
            holder.dingdanGoodsDesigner.setText(bean.occupation + " " + bean.desigerName + "    ");
            for (ShoppingCartGoodsBean goodsBean : bean.goodsList) {
                View childView = LayoutInflater.from(this).inflate(R.layout.dingdan_goods_child, holder.dingdanGoodsChildLayout, false);
                DingdanGoodsChildViewHolder childViewHolder = new DingdanGoodsChildViewHolder(childView);
                childViewHolder.dingdanGoodsTitle.setText(goodsBean.title);
                childViewHolder.dingdanGoodsColor.setText(Html.fromHtml(getString(R.string.goods_details_pickupColor, goodsBean.color)));
                childViewHolder.dingdanGoodsSize.setText(Html.fromHtml(getString(R.string.goods_details_pickSize, goodsBean.size)));
                childViewHolder.dingdanGoodsPrice.setText("¥" + String.format("%.2f", goodsBean.price));
                childViewHolder.dingdanGoodsQuantity.setText(
                        Html.fromHtml(getString(R.string.goods_details_pickupCount, goodsBean.quantity)));
                Glide.with(this).load(ImageUrlGenerator.getFullImageUrl(goodsBean.coverImage))
                        .apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(childViewHolder.dingdanGoodsImage);

                totalPriceTemp += goodsBean.price * goodsBean.quantity;
                totalCount += goodsBean.quantity;
                // Each item adds goodsId,sizeCode,quantity followed by a semicolon; two items give
                // a string like "12,M,1;34,L,2;" before the last semicolon is cut.
                buffer.append(goodsBean.goodsId).append(",").append(goodsBean.sizeCode).append(",").append(goodsBean.quantity).append(";");
                holder.dingdanGoodsChildLayout.addView(childView);
            }
            dingdanGoodsLayout.addView(goodsView);
        }
        dingdanTotalprice.setText(Html.fromHtml(getString(R.string.goods_details_price, String.format("%.2f", totalPriceTemp))));
        // Drops the final semicolon so that goodsIds ends with the last entry's quantity.
        orderParams.goodsIds = buffer.substring(0, buffer.length() - 1);
        // Runs after the loop because calcPayPrice reads the totalCount just accumulated.
        calcPayPrice();
    }


    /**
     * Shows the progress dialog and fetches the courier list. When no address came in the extras,
     * it also fetches the default address and joins both through combineLatest. The combiner runs
     * once each source has emitted at least once, and again on any later emission. Both requests
     * run on the io scheduler and deliver on the main thread, so the combiner may touch views.
     */
    private void getData() {
        getDialog().show();
        Observable<RxCacheResult<KuaidiListJson>> kuaidiObservable = ZMAPI.getZmApi(getApplicationContext()).getKuaidiList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (null == selectedDizhi) {
            Observable<RxCacheResult<DizhiJson>> dizhiObservable = ZMAPI.getZmApi(getApplicationContext()).getDefaultAddress()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Observable.combineLatest(kuaidiObservable, dizhiObservable, new Func2<RxCacheResult<KuaidiListJson>, RxCacheResult<DizhiJson>, Void>() {
                @Override
                public Void call(RxCacheResult<KuaidiListJson> result, RxCacheResult<DizhiJson> dizhiJsonRxCacheResult) {
                    // Only a result code of "000000" is applied; with any other code the courier
                    // stays unselected, and calcPayPrice adds no shipping.
                    if ("000000".equals(result.getResultModel().code)) {
                        kuaidiListJson = result.getResultModel();
                        // The first courier in the list becomes the default choice, so the list
                        // must be non-empty here.
                        selectedKuaidi = kuaidiListJson.data.get(0);
                        orderParams.expressCode = kuaidiListJson.data.get(0).expressCode;
                        dingdanKuaidi.setText(selectedKuaidi.expressName + "运费¥" + selectedKuaidi.topPrice);
                        dingdanYunfei.setText("¥" + String.format("%.2f", orderParams.expressFee));
                        //更新金钱计算和积分折算
                        totalPrice += selectedKuaidi.topPrice;
                        dingdanUseJifen.setHint( checkMaxUseJifen(selectedKuaidi.topPrice));
                        // A free-shipping courier leaves no fee to pay with points, so the points
                        // row is disabled.
                        if (selectedKuaidi.topPrice == 0) {
                            dingdanJifenLayout.setEnabled(false);
                        }
                    }
                    // A default address is applied the same way, and only on code "000000".
                    if ("000000".equals(dizhiJsonRxCacheResult.getResultModel().code)) {
                        selectedDizhi = dizhiJsonRxCacheResult.getResultModel().data;
                        orderParams.addressId = selectedDizhi.addressId;
                        bingdingDizhi(selectedDizhi);
                    }
                    // Runs whatever the two codes were, so the total is refreshed even when one
                    // response was not applied.
                    calcPayPrice();
                    return null;
                }
            }).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    getDialog().dismiss();
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    getDialog().dismiss();
                    throwable.printStackTrace();
                }
            }).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        } else {

            // The address is already known, so only the courier list is fetched, and calcPayPrice
            // runs only on a "000000" code.
            kuaidiObservable.subscribe(new Subscriber<RxCacheResult<KuaidiListJson>>() {
                @Override
                public void onCompleted() {
                    getDialog().dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    e.printStackTrace();
                }

                @Override
                public void onNext(RxCacheResult<KuaidiListJson> kuaidiListJsonRxCacheResult) {
                    if ("000000".equals(kuaidiListJsonRxCacheResult.getResultModel().code)) {
                        kuaidiListJson = kuaidiListJsonRxCacheResult.getResultModel();
                        selectedKuaidi = kuaidiListJson.data.get(0);
                        orderParams.expressCode = kuaidiListJson.data.get(0).expressCode;
                        dingdanKuaidi.setText(selectedKuaidi.expressName + "运费¥" + selectedKuaidi.topPrice);
                        dingdanYunfei.setText("¥" + String.format("%.2f", orderParams.expressFee));
                        dingdanUseJifen.setHint(checkMaxUseJifen(selectedKuaidi.topPrice));
                        if (selectedKuaidi.topPrice == 0) {
                            dingdanJifenLayout.setEnabled(false);
                        }
                        calcPayPrice();
                    }
                }
            });

        }
    }


    //判断最大限制可使用积分
    private String checkMaxUseJifen(double topPrice) {
        // Returns the hint text for the points row and sets maxUsePoint to topPrice × 20,
        // truncated to int and capped at the point balance. Example: an 8.50 fee allows 170
        // points, and with a balance of 100 the cap becomes 100. A zero balance is checked before
        // a zero fee, so its text wins when both are true.
        int account_jifen = ZUser.user.accountInfo.curPoint;
        maxUsePoint = (int) (topPrice * KUAIDI_JIFEN_BILI);
        if (account_jifen == 0) {
             return "无可用积分";
        } else if (maxUsePoint == 0) {//免邮时不可使用积分支持
            return "不可使用积分";
        } else if (maxUsePoint <= account_jifen) {
            return   "最高可使用" + maxUsePoint + "积分";
        } else if (maxUsePoint > account_jifen) {
            maxUsePoint = account_jifen;
            return "最高可使用" + maxUsePoint + "积分";
        }
        return "不可使用积分";
    }

    /**
     * Subscribes each interactive row once; initPage calls this only for a non-empty cart.
     * Handlers write their result into orderParams and, where the price changes, call
     * calcPayPrice.
     */
    private void addListener() {

        // throttleLast emits the last click in each one-second window, so a burst of taps runs the
        // check once, up to a second after the first tap.
        RxView.clicks(dingdanCommit).throttleLast(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checks run in the order address, courier, goods, and only the first
                        // failure is toasted; when all pass, only the progress dialog is shown.
                        if(orderParams.addressId==0){
                            showToast("您是忘记选择收货地址了？");
                        }else if(TextUtils.isEmpty(orderParams.expressCode)||orderParams.expressFee==1){
                            showToast("您是忘记选择快递公司了？");
                        }else if(TextUtils.isEmpty(orderParams.goodsIds)){
                            showToast("您是忘记选择商品了？");
                        }else{
                            getDialog().show();
                        }
                    }
                });
        // textChanges emits the current text on subscribe, so remark starts as the field's initial
        // text and then follows every edit.
        RxTextView.textChanges(dingdanLiuyan).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                orderParams.remark =  charSequence.toString();

            }
        });
        RxView.clicks(dingdanFapiaoLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The dialog is prefilled with the current title and limited to 40 characters. On
                // confirm, the trimmed text goes both to the label and to orderParams.invoiceName;
                // cancel changes neither.
                View view = LayoutInflater.from(DingdanCommitPage.this).inflate(R.layout.dingdan_dialog_edittext, null);
                final EditText editText = (EditText) view.findViewById(R.id.fapiao_edittext);
                editText.setText(dingdanYaofapiao.getText());
                editText.setHint("请输入发票抬头");
                editText.setSelection(editText.getText().length());
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                new AlertDialog.Builder(DingdanCommitPage.this, R.style.AppDialogTheme)
                        .setTitle("发票抬头")
                        .setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dingdanYaofapiao.setText(editText.getText().toString().trim());
                                orderParams.invoiceName = editText.getText().toString().trim();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        RxView.clicks(dingdanKuaidiLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps are ignored until getData has stored a courier list.
                if (null == kuaidiListJson) {
                    return;
                }
                // Labels are built in list order, so the tapped index maps straight back to
                // kuaidiListJson.data.
                String[] item = makeKuaidiItem(kuaidiListJson);
                new AlertDialog.Builder(DingdanCommitPage.this, R.style.AppDialogTheme)
                        .setTitle("配送方式")
                        .setItems(item, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedKuaidi = kuaidiListJson.data.get(which);
                                orderParams.expressCode = selectedKuaidi.expressCode;
                                dingdanKuaidi.setText(selectedKuaidi.expressName + "运费¥" + selectedKuaidi.topPrice);
                                dingdanJifenLayout.setEnabled(selectedKuaidi.topPrice != 0);
                                //先把优惠积分去了
                                orderParams.point=0;
                                // Points are cleared on every courier change because the allowed
                                // maximum depends on the new fee; calcPayPrice then recomputes the
                                // limit and the total.
                                dingdanUseJifen.setText("");
                                //更新金钱计算
                                calcPayPrice();
                            }
                        }).show();
            }
        });

        //优惠券
        RxView.clicks(dingdanYouhuiLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCouponWindow();
            }
        });

        // Points dialog. Digits only; an entry above maxUsePoint shows the limit hint, and one
        // above the balance shows a shortage toast. More than ten digits overflow int and are
        // treated as above the limit.
        RxView.clicks(dingdanJifenLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                View view = LayoutInflater.from(DingdanCommitPage.this).inflate(R.layout.dingdan_dialog_edittext, null);
                final EditText editText = (EditText) view.findViewById(R.id.fapiao_edittext);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The hint shows the user's current point balance.
                editText.setHint("当前积分"+ZUser.user.accountInfo.curPoint);
                editText.setSelection(editText.getText().length());
                // The title is the hint that checkMaxUseJifen last produced, so it states the
                // current limit.
                new AlertDialog.Builder(DingdanCommitPage.this, R.style.AppDialogTheme)
                        .setTitle(dingdanUseJifen.getHint())
                        .setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty entry stores nothing, but calcPayPrice still runs
                                // below.
                                if(!TextUtils.isEmpty(editText.getText().toString())){
                                    int enteredPoint;
                                    try {
                                        enteredPoint = Integer.parseInt(editText.getText().toString());
                                    } catch (NumberFormatException ex) {
                                        enteredPoint = Integer.MAX_VALUE;
                                    }
                                    if(maxUsePoint<enteredPoint){
                                        showToast(dingdanUseJifen.getHint());
                                    }else if(enteredPoint>ZUser.user.accountInfo.curPoint){
                                        showToast("积分不足");
                                    }else{
                                        orderParams.point =Integer.parseInt(editText.getText().toString());
                                        // The label shows the deduction at 20 points per unit of
                                        // money; for example, 150 points show as ￥7.5.
                                        dingdanUseJifen.setText("￥"+orderParams.point/20.0);
                                        dialog.dismiss();
                                    }
                                }
                                // Runs on every confirm, including after a rejected entry, so the
                                // shown total always matches the stored point value.
                                calcPayPrice();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        RxView.clicks(dingdanDizhiLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The title is passed to AddressManagerPage in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择收货地址");
                // The result is handled in onActivityResult, which reads the chosen address
                // from the "dizhi" extra.
                redirectActivityForResult(AddressManagerPage.class, bundle, GET_SHOUHUODIZHI);
            }
        });
    }

    /**
     * Shows the coupon list that getyouhui loaded, in a full-width popup at the bottom, and dims
     * the page to half opacity until the popup closes. Picking a coupon or the no-coupon row
     * changes only the dingdanYouhui label; orderParams and totalPrice stay as they are.
     */
    public void showCouponWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_youhui, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.setAnimationStyle(R.style.GoodInfoDialogAnim);
        // The invoice label serves only as the anchor whose window the popup attaches to;
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge.
        window.showAtLocation((View) findViewById(R.id.dingdan_yaofapiao), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        // Full opacity is restored however the popup closes, whether by coupon pick, close icon,
        // no-coupon row or an outside touch.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_youhui);
        int size = (int) getResources().getDimension(R.dimen.c_2px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", size, 0, 0));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only a tap on the ll_bg view inside a row selects that coupon.
                switch (view.getId()) {
                    case R.id.ll_bg:
                        dingdanYouhui.setText(mCouponAdapter.getItems().get(position).couponName);
                        window.dismiss();
                        break;
                }
            }
        });
        recyclerView.setAdapter(mCouponAdapter);
        ImageView goodsInfoClose = (ImageView) contentView.findViewById(R.id.goods_info_close);
        goodsInfoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        LinearLayout mLayout = (LinearLayout) contentView.findViewById(R.id.ll_nouse);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                dingdanYouhui.setText("不使用优惠券");
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 to 1.0: 0.5 while the coupon popup is
     * open and 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the coupons for the current totalPrice. On code "000000" it replaces the adapter's
     * items and shows the count, or a no-coupon text when the list is empty; other codes toast the
     * server message, and request errors are dropped silently.
     */
    private void getyouhui() {
        // The amount is sent in cents, so 205.60 becomes 20560.
        ZMAPI.getZmApi(getApplicationContext()).getCoupon((int) Math.round(totalPrice * 100)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<CouponListJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxCacheResult<CouponListJson> couponListJsonRxCacheResult) {
                CouponListJson json = couponListJsonRxCacheResult.getResultModel();
                if (json.code.equals("000000")) {
                    mCouponAdapter.recycle();
                    mCouponAdapter.addAll(json.data);
                    if (json.data.size() > 0) {
                        dingdanYouhui.setText("您有" + json.data.size() + "张优惠券");
                    } else {
                        dingdanYouhui.setText("暂无可用优惠券");
                    }
                } else {
                    showToast(json.msg);
                }
            }
        });
    }

    /**
     * Each label is the courier name plus the fee with two decimals; for example, topPrice 12
     * becomes the name followed by "： ¥12.00".
     */
    private String[] makeKuaidiItem(KuaidiListJson kuaidiListJson) {
        String[] items = new String[kuaidiListJson.data.size()];
        KuaidiBean bean;
        for (int i = 0; i < kuaidiListJson.data.size(); i++) {
            bean = kuaidiListJson.data.get(i);
            items[i] = bean.expressName + "： ¥" + String.format("%.2f", bean.topPrice);
        }
        return items;
    }

    /**
     * Fills the recipient, address and phone rows and sets orderParams.addressId only when an
     * address with a non-empty street is given; otherwise the views and addressId keep their
     * earlier values.
     */
    private void bingdingDizhi(DizhiBean dizhi) {
        if (null != dizhi && !TextUtils.isEmpty(dizhi.street)) {
            dingdanShouhuoren.setText(Html.fromHtml(getString(R.string.dingdan_shouhuoren, dizhi.contactName)));
            StringBuilder builder = new StringBuilder();
            // Province, city, area and street are joined with single spaces.
            builder.append(dizhi.province).append(" ").append(dizhi.city).append(" ").append(dizhi.area).append(" ").append(dizhi.street);
            dingdanShouhuodizhi.setText(builder.toString());
            dingdanPhone.setText(dizhi.tel);
            orderParams.addressId = dizhi.addressId;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // READY2PAY with status SUCCESS opens the success page with the paid amount and closes
        // this page. A missing status defaults to FAILD, which is not treated as success.
        if(resultCode==RESULT_OK&&requestCode==GET_SHOUHUODIZHI){
            // The address page returns the chosen address in the "dizhi" extra; a result other
            // than RESULT_OK keeps the current address.
            selectedDizhi = (DizhiBean) data.getSerializableExtra("dizhi");
            bingdingDizhi(selectedDizhi);
        }else if(resultCode==RESULT_OK&&requestCode==READY2PAY){
            int state = data.getIntExtra("status",Zimmur.Broadcast.Pay.FAILD);
            if(state==Zimmur.Broadcast.Pay.SUCCESS){
                Bundle bundle = new Bundle();
                double price = data.getDoubleExtra("money",0.0);
                bundle.putDouble("money",price);
                redirectActivity(NewPaySuccessPage.class,bundle);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs when the page comes back to the foreground, for example after the address or payment
     * page, and reloads coupons against totalPrice as it now stands, which may include shipping
     * and points.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getyouhui();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.dingdan_commit;
    }

    /**
     * Holds the views of one shop block; the constructor binds them from the dingdan_goods view
     * that loadGoods inflated.
     */
    static class DingdanGoodsViewHolder {
        @Bind(R.id.dingdan_goods_designer)
        TextView dingdanGoodsDesigner;
        @Bind(R.id.dingdan_goods_layout)
        LinearLayout dingdanGoodsLayout;
        @Bind(R.id.dingdan_goods_childLayout)
        LinearLayout dingdanGoodsChildLayout;

        DingdanGoodsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one item row, bound from a dingdan_goods_child view.
     */
    static class DingdanGoodsChildViewHolder {
        @Bind(R.id.dingdan_goods_image)
        RoundedImageView dingdanGoodsImage;
        @Bind(R.id.dingdan_goods_title)
        TextView dingdanGoodsTitle;
        @Bind(R.id.dingdan_goods_qitianbaohuan)
        TextView dingdanGoodsQitianbaohuan;
        @Bind(R.id.dingdan_goods_size)
        TextView dingdanGoodsSize;
        @Bind(R.id.dingdan_goods_color)
        TextView dingdanGoodsColor;
        @Bind(R.id.dingdan_goods_quantity)
        TextView dingdanGoodsQuantity;
        @Bind(R.id.dingdan_goods_price)
        TextView dingdanGoodsPrice;

        DingdanGoodsChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These request codes must stay distinct.
     */
    private static final int READY2PAY=2;
    /**
     * This request code marks the address picker, whose result onActivityResult reads from the
     * "dizhi" extra.
     */
    private static final int GET_SHOUHUODIZHI = 1;
}
