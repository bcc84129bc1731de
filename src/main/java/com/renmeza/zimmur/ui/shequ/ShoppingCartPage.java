/*
 * Shows the user's shopping cart and lets them pick goods, see a running total and go on to order
 * submission. initPage wires the toolbar, adapter and click handlers, then loads the cart. The
 * adapter reports selection changes through onGoodsSelectedChange, which recomputes the total and
 * the checkout count. The cart is reloaded on resume and on each add-to-cart local broadcast, and
 * every load clears the adapter before refilling it. Checkout groups the selected goods by
 * designer id and passes them to DingdanCommitPage.
 */
package com.renmeza.zimmur.ui.shequ;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.ui.shequ.adapter.ShoppingCartAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShoppingCartPage extends BasePage {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.shoppingCart_allPick)
    ImageView shoppingCartAllPick;

    @Bind(R.id.shoppingCart_totalPrice)
    TextView shoppingCartTotalPrice;

    @Bind(R.id.shoppingCart_calcPrice)
    TextView shoppingCartCalcPrice;

    @Bind(R.id.shoppingCart_allPickLayout)
    LinearLayout shoppingCartAllPickLayout;

    @Bind(R.id.shoppingCart_delete)
    TextView mShoppingCartDelete;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Holds the rows and the selection state; the page reads selected goods, delete views and
     * designer rows from it instead of keeping its own copy.
     */
    ShoppingCartAdapter adapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the page; every item still falls through to the
        // superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("购物车");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getDialog().show();
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Checkout starts disabled; calcPrice enables it once at least one good is selected.
        shoppingCartCalcPrice.setEnabled(false);
        mShoppingCartDelete.setVisibility(View.GONE);
        int divHight = (int) getResources().getDimension(R.dimen.c_12px);
        adapter = new ShoppingCartAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#DCDCDC", divHight, 0, 0));
        adapter.setOnGoodsSelectedChange(onGoodsSelectedChange);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only taps on the row's main view open details. The view's tag must carry the
                // goods bean, and the URL uses its goodsId and the stored token, which defaults to
                // empty.
                if(view.getId() == R.id.main){
                    ShoppingCartGoodsBean bean = (ShoppingCartGoodsBean) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId",bean.goodsId);
                    bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(bean.goodsId, SharedPreferenceUtil.getString("token", "")));
                    redirectActivity(NewWebPage.class,bundle);
                }
            }
        });
        shoppingCartAllPickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips first and the adapter follows; onGoodsAllSelected can also set
                // the icon from the adapter's side.
                boolean select = !shoppingCartAllPick.isSelected();
                shoppingCartAllPick.setSelected(select);
                if (select) {
                    adapter.selectAllGoods();
                } else {
                    adapter.deSelectAllGoods();
                }
            }
        });
        RxView.clicks(mShoppingCartDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The label doubles as the mode. While it reads 编辑, a tap switches it to 完成 and
                // shows every row's delete view; otherwise it switches back and hides them. A null
                // list leaves nothing to toggle.
                if (mShoppingCartDelete.getText().equals("编辑")) {
                    mShoppingCartDelete.setText("完成");
                    List<TextView> list = adapter.getDeleteViews();
                    if (list != null) {
                        for (TextView view : list) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mShoppingCartDelete.setText("编辑");
                    List<TextView> list = adapter.getDeleteViews();
                    if (list != null) {
                        for (TextView view : list) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        RxView.clicks(shoppingCartCalcPrice).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Map<Long, List<ShoppingCartGoodsBean>> bundle = adapter.getSelectedGoods();
                // The map goes from designer id to that designer's selected goods; an empty map
                // only shows a toast.
                if (bundle.size() > 0) {
                    List<ShoppingCartBean> beanList = new ArrayList<ShoppingCartBean>();
                    for (Long designerId : bundle.keySet()) {
                        ShoppingCartBean item = adapter.getItemByDesignerId(designerId);
                        // Builds one fresh bean per designer holding only the picked goods; a
                        // designer with three goods, two of them picked, yields a bean with a
                        // two-element list.
                        ShoppingCartBean consumerBean = new ShoppingCartBean();
                        consumerBean.desigerId = item.desigerId;
                        consumerBean.occupation = item.occupation;
                        consumerBean.desigerName = item.desigerName;
                        consumerBean.goodsList = new ArrayList<ShoppingCartGoodsBean>(bundle.get(designerId));
                        beanList.add(consumerBean);
                    }
                    Bundle data = new Bundle();
                    data.putSerializable("goods", (Serializable) beanList);
                    redirectActivity(DingdanCommitPage.class, data);
                    // The selection and the all-pick icon are cleared after the handoff, so the
                    // cart comes back unpicked.
                    adapter.deSelectAllGoods();
                    shoppingCartAllPick.setSelected(false);
                } else {
                    showToast("请选择要购买的商品！");
                }
            }
        });
        // Announces the current cart item count on the shoppingcart local broadcast, under the key
        // data.
        Intent i = new Intent("shoppingcart");
        i.putExtra("data", ZUser.user.cartItemNum);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        // Each such broadcast clears the adapter and reloads the cart. The subscription is kept so
        // onDestroy can end it.
        addCartSubscription = RxBroadcast.fromLocalBroadcast(this, new IntentFilter("popolook_addshoppingcart")).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                adapter.recycle();
                getShoppingCartData();
            }
        });
        getShoppingCartData();
    }

    /**
     * Created only inside initPage; dialogShow and dialogDismiss rely on it.
     */
    private Dialog progressDialog;

    private Subscription addCartSubscription;

    @Override
    public void dialogShow() {
        progressDialog.show();
    }

    @Override
    public void dialogDismiss() {
        progressDialog.dismiss();
    }

    /**
     * Every adapter callback passes the current designer-to-selected-goods map to calcPrice;
     * onGoodsAllSelected also copies the all-selected state onto the icon.
     */
    ShoppingCartAdapter.OnGoodsSelectedChange onGoodsSelectedChange = new ShoppingCartAdapter.OnGoodsSelectedChange() {
        @Override
        public void onGoodsSelectedChange(Map<Long, List<ShoppingCartGoodsBean>> bundle) {
            calcPrice(bundle);
        }

        @Override
        public void onGoodsSelectedCountChange(Map<Long, List<ShoppingCartGoodsBean>> bundle) {
            calcPrice(bundle);
        }

        @Override
        public void onGoodsAllSelected(boolean select, Map<Long, List<ShoppingCartGoodsBean>> bundle) {
            shoppingCartAllPick.setSelected(select);
            calcPrice(bundle);
        }

        // Sums price × quantity and counts rows, not units. For example, goods at 12.5 × 2 and 3.0
        // × 1 give 28.00 and the label 结算(2). An empty map gives 0.00, a count of 0 and a disabled
        // button.
        private void calcPrice(Map<Long, List<ShoppingCartGoodsBean>> bundle) {
            int selectedCount = 0;
            double totalPrice = 0;
            if (bundle.size() > 0) {
                for (List<ShoppingCartGoodsBean> list : bundle.values()) {
                    for (ShoppingCartGoodsBean bean : list) {
                        totalPrice = totalPrice + bean.price * bean.quantity;
                        selectedCount++;
                    }
                }
            }
            shoppingCartTotalPrice.setText(Html.fromHtml(getString(R.string.goods_details_price, String.format("%.2f", totalPrice))));
            shoppingCartCalcPrice.setText(String.format("结算(%d)", selectedCount));
            if(selectedCount > 0){
                shoppingCartCalcPrice.setEnabled(true);
            }else{
                shoppingCartCalcPrice.setEnabled(false);
            }
        }
    };

    /**
     * 获取购物车数据
     */
    private void getShoppingCartData() {
        // Fetches on an IO thread and delivers on the main thread, so the adapter can be touched
        // directly. Completion and error both dismiss the dialog shown in initPage; errors are
        // only printed.
        ZMAPI.getZmApi(getApplicationContext())
                .getShoppingCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShoppingCartJson>>() {
                    @Override
                    public void onCompleted() {
                        if (getDialog() != null){
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getDialog() != null){
                            getDialog().dismiss();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<ShoppingCartJson> response) {
                        ShoppingCartJson data = response.getResultModel();
                        // Only this exact code replaces the rows, clearing first so repeated loads
                        // add no duplicates; any other code keeps the current rows.
                        if ("000000".equals(data.code)) {
                            adapter.recycle();
                            adapter.addAll(data.data);
                        }
                    }
                });
    }

    /**
     * Reloads the cart every time the page comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getShoppingCartData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The null check covers a page where initPage never assigned the subscription.
        if (addCartSubscription != null) {
            addCartSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResources() {
        return R.layout.shoppingcart;
    }
}
