/*
 * Shows the shopping cart as an expandable list grouped by designer, always fully expanded, and
 * computes the checkout total from the current selection. initPage sets up the toolbar, list,
 * select-all toggle and checkout button, then requests the cart from ZMAPI; a successful reply
 * refills mlist, which is shared with the adapter. Each selection change in the adapter calls back
 * into onGoodsSelectedChange, which recomputes the price and count and enables checkout only when
 * something is selected. Checkout copies the selected goods per designer into new beans, passes
 * them to DingdanCommitPage and clears the selection.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.adapter.ShopcarAdapter;
import com.renmeza.zimmur.ui.shequ.adapter.ShoppingCartAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 购物车
 */

public class ShopCartPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar              toolbar;
    @Bind(R.id.expandableListView)
    ExpandableListView   expandableListView;
    @Bind(R.id.shoppingCart_allPick)
    ImageView            shoppingCartAllPick;
    @Bind(R.id.shoppingCart_totalPrice)
    TextView             shoppingCartTotalPrice;
    @Bind(R.id.shoppingCart_calcPrice)
    TextView             shoppingCartCalcPrice;
    @Bind(R.id.shoppingCart_allPickLayout)
    LinearLayout         shoppingCartAllPickLayout;
    @Bind(R.id.shoppingCart_delete)
    TextView             mShoppingCartDelete;
    //购物车的封装adapter
    ShopcarAdapter       adapter;
    /**
     * The same list instance is given to the adapter and refilled in place, so the adapter sees
     * new data after notifyDataSetChanged.
     */
    List<ShoppingCartBean> mlist;

    @Override
    public int getLayoutResources() {
        return R.layout.shopcar_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the page; the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("购物车");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        // The loading dialog is dismissed in onCompleted or onError of the cart request.
        getDialog().show();
        // Checkout stays disabled until calcPrice counts at least one selected item.
        shoppingCartCalcPrice.setEnabled(false);
        mlist = new ArrayList<>();
        adapter = new ShopcarAdapter(this, mlist);
        adapter.setOnGoodsSelectedChange(onGoodsSelectedChange);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups cannot be collapsed; together
                // with expandAllGroup this keeps every group open.
                return true;
            }
        });
        expandableListView.setGroupIndicator(null);
        shoppingCartAllPickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected state is the select-all flag; each tap flips it and applies
                // it to every good.
                boolean selected = !shoppingCartAllPick.isSelected();
                shoppingCartAllPick.setSelected(selected);
                if (selected) {
                    adapter.selectAllGoods();
                } else {
                    adapter.deSelectAllGoods();
                }
            }
        });
        RxView.clicks(shoppingCartCalcPrice).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //点击立即购买


                Map<Long, List<ShoppingCartGoodsBean>> selectedGoods = adapter.getSelectedGoods();
                // An empty selection shows a toast instead of opening the order page.
                if (selectedGoods.size() > 0) {
                    List<ShoppingCartBean> submitGoods = new ArrayList<>();
                    for (Long designerId : selectedGoods.keySet()) {//拿出每个设计师的id
                        ShoppingCartBean itemByDesignerId = adapter.getItemByDesignerId(designerId);
                        // A new bean is built per designer, copying its header fields and only the
                        // selected goods, so the beans in mlist are not changed.
                        ShoppingCartBean submitGoodsBean = new ShoppingCartBean();
                        submitGoodsBean.desigerId = itemByDesignerId.desigerId;
                        submitGoodsBean.occupation = itemByDesignerId.occupation;
                        submitGoodsBean.desigerName = itemByDesignerId.desigerName;
                        // The goods list is copied so the submitted bean does not share the list
                        // held in the selection map.
                        submitGoodsBean.goodsList = new ArrayList<>(selectedGoods.get(designerId));
                        submitGoods.add(submitGoodsBean);
                    }

                    Bundle bundle = new Bundle();//通过bundle传递过去
                    // The cast is needed because the variable is declared as List; ArrayList
                    // itself is Serializable.
                    bundle.putSerializable("goods", (Serializable) submitGoods);
                    redirectActivity(DingdanCommitPage.class, bundle);
                    // The selection is cleared after navigating, and the select-all image is reset
                    // to match.
                    adapter.deSelectAllGoods();
                    shoppingCartAllPick.setSelected(false);
                } else {
                    showToast("请选择要购买的商品！");
                }
            }
        });
        this.getShoppingCartData();
    }

    private void getShoppingCartData() {
        // The request runs on the io scheduler, and results come back on the main thread because
        // onNext updates the adapter and the list view.
        ZMAPI.getZmApi(this.getApplicationContext())
                .getShoppingCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShoppingCartJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        showToast("加载失败，请稍后重试！");
                    }

                    @Override
                    public void onNext(RxCacheResult<ShoppingCartJson> from) {
                        ShoppingCartJson shoppingCartJson = from.getResultModel();
                        // Only code "000000" updates the list. Any other code leaves the list as
                        // it was with no toast, and onCompleted still dismisses the dialog.
                        if ("000000".equals(shoppingCartJson.code)) {
                            mlist.clear();
                            mlist.addAll(shoppingCartJson.data);
                            adapter.notifyDataSetChanged();
                            // Groups are expanded after the adapter is notified, so the group
                            // count matches mlist.
                            expandAllGroup();
                        }
                    }

                });
    }

    //默认展开列表
    private void expandAllGroup() {
        // Every group from 0 to mlist.size()-1 is expanded.
        for (int i = 0; i < mlist.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Receives selection updates from the adapter; both callbacks end in calcPrice.
     */
    ShopcarAdapter.OnGoodsSelectedChange onGoodsSelectedChange = new ShopcarAdapter.OnGoodsSelectedChange() {
        @Override
        public void onGoodsSelectedChange(Map<Long, List<ShoppingCartGoodsBean>> selectedGoods) {
            calcPrice(selectedGoods);
        }

        //判断是否全选
        @Override
        public void onGoodsAllSelected(boolean isAll, Map<Long, List<ShoppingCartGoodsBean>> selectedGoods) {
            // Keeps the select-all image in step when the adapter reports that every good is or is
            // not selected.
            shoppingCartAllPick.setSelected(isAll);
            calcPrice(selectedGoods);
        }

        //计算结算的价格和个数
        private void calcPrice(Map<Long, List<ShoppingCartGoodsBean>> selectedGoods) {
            // len is the number of designers with a selection, not the number of goods.
            int len = selectedGoods.size();
            double price = 0d;
            int count = 0;
            if (len > 0) {
                for (List<ShoppingCartGoodsBean> designerGoods : selectedGoods.values()) {
                    for (ShoppingCartGoodsBean goodsBean : designerGoods) {
                        // count counts goods entries, not units. Example: goods at 12.5×2 and
                        // 3.0×1 give price 28.0 and count 2, shown as "28.00" and "结算(2)".
                        price += goodsBean.price * goodsBean.quantity;
                        count++;
                    }

                }
            }
            // The price is formatted to two decimals and placed into the goods_details_price
            // string, which is rendered through Html.fromHtml.
            shoppingCartTotalPrice.setText(Html.fromHtml(getString(R.string.goods_details_price, String.format("%.2f", price))));
            shoppingCartCalcPrice.setText(String.format("结算(%d)", count));
            // The button is enabled only when at least one good is selected, so an empty selection
            // cannot start checkout.
            if (count > 0) {
                shoppingCartCalcPrice.setEnabled(true);
            } else {
                shoppingCartCalcPrice.setEnabled(false);
            }
        }
    };


    /**
     * Nothing reloads here; the cart is fetched only by getShoppingCartData, called from initPage.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
