/*
 * Shows the shopping cart as a refreshable list and keeps a running price total for the selected
 * rows. `getData` loads the cart and resets the screen to checkout mode. The item-click handler
 * and the pickers change row fields in place, and then `upDatePrice` recomputes `goodsCount` and
 * `totalPrice` from the rows. The right title label stores the mode: "编辑" is checkout mode and
 * "完成" is edit mode, and `onViewClicked` branches on it to either check out or delete selected
 * rows. Leaving edit mode posts every row through `updataGoods`, and a successful delete reloads
 * the cart.
 */
package com.renmeza.zimmur.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shopcar.GoodDetailListjson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.NewCommitOrderPage;
import com.renmeza.zimmur.ui.user.adapter.NewShopcarAdapter;
import com.renmeza.zimmur.ui.wish.WishPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_all)
    ImageView mIvAll;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;

    NewShopcarAdapter mAdapter;

    int mPage;

    View mainView;
    /**
     * Number of rows with `isSelect == 1` as of the last `upDatePrice` call, or 0 after a reload;
     * the commit and add buttons do nothing while it is 0.
     */
    int goodsCount;
    /**
     * Sum over selected rows of quantity times price, or times prepayPrice when the row's
     * prepayStatus is 1; it is passed to the order page as "price".
     */
    double totalPrice;
    /**
     * Counts only the rows that the select-all tap actually selected in checkout mode, so it can
     * be compared with the row count to detect rows left out.
     */
    int chooseCount;

    /**
     * One modal spinner is shared by the update, delete and add-to-wish requests; each of their
     * callbacks dismisses it.
     */
    private Dialog progressDialog;


    /**
     * The arguments Bundle is set but left empty, so the fragment reads no arguments.
     */
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen right after inflation, because `initPage` and the request callbacks
        // use the bound fields.
        mainView = inflater.inflate(R.layout.newac_shopcar, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;

    }

    @Override
    public void initPage() {
        mTvTitle.setText("购物车");
        chooseCount=0;

        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setEnableLoadmore(false);
        // `autoRefresh` starts a pull-to-refresh, and the refresh listener set just after it
        // triggers `getData`; load-more is turned off because the cart comes back in a single
        // list.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();

            }
        });
        // The retry control in the error layout and the button in the empty layout both switch to
        // the loading state and fetch the cart again.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewShopcarAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.iv_select:
                        // In checkout mode ("编辑"), a row with no stock that is not a prepay item
                        // cannot be toggled. In edit mode, any row toggles, so it can still be
                        // picked for deletion or for the wish list.
                        if(mTvRight.getText().equals("编辑")) {
                            if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                                showToast("此商品没有库存了~");
                            } else {
                                if (mAdapter.getItems().get(position).isSelect == 0) {
                                    mAdapter.getItems().get(position).isSelect = 1;
                                } else {
                                    mAdapter.getItems().get(position).isSelect = 0;
                                }
                                // Only the changed row is redrawn, and then the whole total is
                                // recomputed from every row.
                                mAdapter.notifyItemChanged(position);
                                upDatePrice();
                            }
                        }else{

                            if (mAdapter.getItems().get(position).isSelect == 0) {
                                mAdapter.getItems().get(position).isSelect = 1;
                            } else {
                                mAdapter.getItems().get(position).isSelect = 0;
                            }
                            mAdapter.notifyItemChanged(position);
                            upDatePrice();
                        }
                        break;
                    case R.id.rl_bg:
                        bundle = new Bundle();
                        // The row background and the row image both open the same goods detail web
                        // page, built from the row's goodsId and the saved "token" value, with
                        // type 2.
                        bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 2);
                        redirectActivity(NewWebPage.class, bundle);

                        break;
                    case R.id.iv_image:
                        bundle = new Bundle();
                        bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 2);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                    case R.id.tv_now:
                        // Setting prepayStatus to 0 makes `upDatePrice` charge the normal price.
                        // Selecting a prepay row only changes this flag on the row, and the total
                        // is not recomputed at this point.
                        mAdapter.getItems().get(position).prepayStatus=0;
                        mAdapter.notifyItemChanged(position);

                        break;
                    case R.id.tv_will:
                        // Prepay pricing is allowed only on rows whose isPrepay flag is set; other
                        // rows keep their prepayStatus and show a message instead.
                        if (mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品为非预售类商品");
                        }else{
                            mAdapter.getItems().get(position).prepayStatus=1;
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_etsize:
                        // The colour/size picker and the quantity picker use the same stock rule
                        // as selection: they are blocked only when the row has no stock and is not
                        // a prepay item.
                        if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品没有库存了~");
                        } else {
                            onLinkagePicker(position);
                        }
                        break;
                    case R.id.tv_etnum:
                        if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品没有库存了~");
                        } else {
                            onNumPicker(position);
                        }
                        break;

                }
            }
        });


    }


    /**
     * Fetches the cart on an IO thread and handles the result on the main thread. Success replaces
     * every row and resets the screen to checkout mode with nothing counted. An error shows the
     * error state. A reply whose code is not "000000" only ends the refresh.
     */
    private void getData() {

        ZMAPI.getZmApi(getContext()).getShoppCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodDetailListjson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodDetailListjson> rxCacheResult) {
                        // The fragment's views may already be unbound when the reply arrives, and
                        // their fields are then null, so the callback returns early.
                        if (mRefreshLayout == null) return;
                        mRefreshLayout.finishRefresh();
                        GoodDetailListjson resultdata = rxCacheResult.getResultModel();
                        if (resultdata.code.equals("000000")) {
                            // An empty list switches to the empty-state layout, but the adapter is
                            // still cleared and the totals are still reset below.
                            if (resultdata.data.isEmpty()) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            // `recycle` runs before `addAll`, so the new data replaces the old
                            // rows instead of being appended.
                            mAdapter.recycle();
                            mAdapter.addAll(resultdata.data);
                            mIvAll.setSelected(false);
                            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
                            mTvAdd.setVisibility(View.GONE);
                            mTvRight.setText("编辑");
                            mTvCommit.setText("去结算");
                            // The counters and the price label return to zero, while each row
                            // keeps the isSelect value it arrived with until `upDatePrice` runs.
                            goodsCount=0;
                            mLlPrice.setVisibility(View.VISIBLE);
                            totalPrice=0;
                            mTvPrice.setText(String.format("%.2f", totalPrice));

                        }
                    }
                });


    }

    /**
     * Rebuilds both totals from scratch on each call. Two selected rows, one with quantity 2 at
     * price 59.5 and prepayStatus 0, and one with quantity 1 at prepayPrice 30 and prepayStatus 1,
     * give a goodsCount of 2 and a label of "149.00".
     */
    private void upDatePrice() {
        totalPrice = 0;
        goodsCount = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItems().get(i).isSelect == 1) {
                if(mAdapter.getItems().get(i).prepayStatus==0){
                    totalPrice += mAdapter.getItems().get(i).quantity * mAdapter.getItems().get(i).price;
                }else{
                    totalPrice += mAdapter.getItems().get(i).quantity * mAdapter.getItems().get(i).prepayPrice;
                }

                goodsCount++;
            }
        }
        // Only the select-all image changes here; the view's selected flag is changed only by the
        // select-all tap and by `getData`. With an empty list both counts are 0, so the checked
        // image is shown.
        if (goodsCount == mAdapter.getItemCount()) {
            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_click));
        } else {
            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
        }
        mTvPrice.setText(String.format("%.2f", totalPrice));
    }


    /**
     * Both lists are shared between the linkage provider and its pick listener. `colorlist` has to
     * be filled by `provideFirstData` before `onPicked` can match a colour name against it.
     */
    List<String> colorlist = new ArrayList<>();
    List<String> sizelist = new ArrayList<>();

    /**
     * Quantity choices run from 1 up to inventoryNum, capped at 50: inventoryNum 3 gives "1" to
     * "3", and 80 gives "1" to "50". A row with no stock (a prepay row) also gives "1" to "50".
     * The picked index maps to quantity index + 1.
     */
    private void onNumPicker(final int posituon) {
        // The same `numlist` field is reused for every picker, so it is cleared before being
        // refilled for this row.
        numlist.clear();
        if (mAdapter.getItems().get(posituon).inventoryNum > 0 && mAdapter.getItems().get(posituon).inventoryNum < 50) {
            for (int i = 1; i < mAdapter.getItems().get(posituon).inventoryNum + 1; i++) {
                numlist.add(i + "");
            }
        } else {
            for (int i = 1; i < 51; i++) {
                numlist.add(i + "");
            }
        }
        OptionPicker picker = new OptionPicker(getActivity(), numlist);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        // The picker opens on index 0, which means quantity 1, whatever the row's current quantity
        // is.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTextColor(getResources().getColor(R.color.blacktxt));
        picker.setTitleText("数量");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mAdapter.getItems().get(posituon).quantity = (index + 1);
                mAdapter.notifyItemChanged(posituon);
                upDatePrice();


            }

        });
        picker.show();
    }

    /**
     * 联动选择
     */
    private void onLinkagePicker(final int position) {

        // Colour names come from the row's goodsColorList, in order, so position i in `colorlist`
        // is colour i in that list. Size names come from the chosen colour's goodsSizeList.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @NonNull
            @Override
            public List<String> provideFirstData() {
                colorlist.clear();
                for (int i = 0; i < mAdapter.getItems().get(position).goodsColorList.size(); i++) {
                    colorlist.add(mAdapter.getItems().get(position).goodsColorList.get(i).colorName);
                }
                return colorlist;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                // When the row is set to prepay (prepayStatus 1), only sizes flagged isPrepay are
                // offered. For example, sizes S (isPrepay 0) and M (isPrepay 1) give only "M".
                sizelist.clear();
                for (int i = 0; i < mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.size(); i++) {

                    if (mAdapter.getItems().get(position).prepayStatus==1) {
                        if(mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.get(i).isPrepay==1){
                            sizelist.add(mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.get(i).sizeName);
                        }
                    } else {
                        sizelist.add(mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.get(i).sizeName);
                    }
                }
                return sizelist;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        LinkagePicker picker = new LinkagePicker(getActivity(), provider);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setSelectedIndex(0, 0);
        picker.setTextSize(14);
        picker.setTextColor(getResources().getColor(R.color.blacktxt));
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setTitleText("颜色和尺码");
        picker.setContentPadding(10, 0);
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(final String first, String second, String third) {

                // Any new colour/size pick resets quantity to 1. The size code, name and stock are
                // then copied from the matching entry, so a later quantity picker is limited by
                // the stock of the new size.
                mAdapter.getItems().get(position).quantity=1;
                for (int i = 0; i < colorlist.size(); i++) {
                    if (first.equals(colorlist.get(i))) {
                        mAdapter.getItems().get(position).colorName = colorlist.get(i);
                        // Index i works for both lists because `colorlist` was built in
                        // goodsColorList order. The size is matched by name against the full size
                        // list, not the filtered one, and the last entry with that name wins.
                        for (int j = 0; j < mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.size(); j++) {
                            if (mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(j).sizeName.equals(second)) {
                                mAdapter.getItems().get(position).sizeCode = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(j).sizeCode;
                                mAdapter.getItems().get(position).sizeName = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(j).sizeName;
                                mAdapter.getItems().get(position).inventoryNum = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(j).inventoryNum;
                            }
                        }


                    }
                }
                mAdapter.notifyItemChanged(position);

            }
        });
        picker.show();
    }


    //数量
    List<String> numlist = new ArrayList<>();
    /**
     * Sends the rows as a JSON array. On success the screen returns to checkout mode using the
     * local rows as they are, without a reload. On a failure code only the server message is
     * shown; on a request error the rows return to edit display and a message is shown.
     */
    private void updataGoods(String str) {
        // The spinner shown by the caller is dismissed in every callback.
        ZMAPI.getZmApi(getContext()).updateShoppingCar(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // On a request error, every row is put back into edit display, but the
                        // title label and the bottom buttons are not changed here.
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            mAdapter.getItems().get(i).isEdit = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                        showToast("网络错误，请重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> rxCacheResult) {
                        progressDialog.dismiss();
                        BaseJson resultdata = rxCacheResult.getResultModel();
                        if (resultdata.code.equals("000000")) {
                            mTvCommit.setText("去结算");
                            mLlPrice.setVisibility(View.VISIBLE);
                            mTvAdd.setVisibility(View.GONE);
                            mTvRight.setText("编辑");
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                // After a successful update, rows with no stock that are not
                                // prepay items are deselected, matching the checkout-mode rule,
                                // before the total is recomputed.
                                if (mAdapter.getItems().get(i).inventoryNum == 0 && mAdapter.getItems().get(i).isPrepay == 0) {
                                    mAdapter.getItems().get(i).isSelect = 0;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            upDatePrice();

                        } else {
                            showToast(resultdata.msg);
                        }
                    }
                });
    }

    /**
     * The argument is the comma-joined cartId list of the selected rows. A success reply reloads
     * the cart through `getData`, which also resets the screen to checkout mode.
     */
    private void deleteGoods(String str) {
        ZMAPI.getZmApi(getContext()).deleteShoppingCar(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> rxCacheResult) {
                        progressDialog.dismiss();
                        BaseJson resultdata = rxCacheResult.getResultModel();
                        if (resultdata.code.equals("000000")) {
                            getData();
                        } else {
                            showToast(resultdata.msg);
                        }
                    }
                });
    }

    /**
     * Adds the selected cart rows to the wish list and shows the server message whether or not the
     * call succeeded. The cart is not reloaded, so the rows stay in the list.
     */
    private void addWish(String str) {
        ZMAPI.getZmApi(getContext()).shopcarAddWish(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> rxCacheResult) {
                        progressDialog.dismiss();
                        BaseJson resultdata = rxCacheResult.getResultModel();
                        showToast(resultdata.msg);
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening the order page, so the cart reloads when
        // that page returns result 1.
        if (requestCode == 1 && resultCode == 1) {
            getData();

        }
    }


    @OnClick({R.id.iv_back, R.id.iv_all, R.id.tv_commit, R.id.tv_add, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                redirectActivity(WishPage.class);
                break;
            case R.id.iv_all:
                // The new state is the opposite of the view's selected flag, not of what the rows
                // currently show.
                boolean selected = !mIvAll.isSelected();
                if(mTvRight.getText().equals("编辑")) {
                    chooseCount = 0;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (selected) {
                            // In checkout mode, selecting all skips rows with no stock that are
                            // not prepay items. For example, with 5 rows of which 1 is out of
                            // stock, chooseCount is 4, which is less than 5, so the warning toast
                            // appears.
                            if (mAdapter.getItems().get(i).inventoryNum == 0 && mAdapter.getItems().get(i).isPrepay == 0) {
                                mAdapter.getItems().get(i).isSelect = 0;
                            } else {
                                chooseCount++;
                                mAdapter.getItems().get(i).isSelect = 1;
                            }

                        } else {
                            mAdapter.getItems().get(i).isSelect = 0;
                        }
                    }
                    if(selected){
                        if(chooseCount<mAdapter.getItemCount()){
                            showToast("有商品库存不足，无法全部选择");
                        }
                    }
                }else{
                    // In edit mode, select-all selects or clears every row without checking stock.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (selected) {
                            mAdapter.getItems().get(i).isSelect = 1;
                        } else {
                            mAdapter.getItems().get(i).isSelect = 0;
                        }
                    }
                }
                mIvAll.setSelected(selected);
                mAdapter.notifyDataSetChanged();
                upDatePrice();
                break;
            case R.id.tv_add:
                // The request is sent only after `upDatePrice` has counted at least one selected
                // row.
                if (goodsCount > 0) {
                    progressDialog.show();
                    String str = "";
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItems().get(i).isSelect == 1) {
                            // Each id is followed by a comma, so ids 5 and 9 give "5,9,". The
                            // commit branch builds the same format.
                            str = str + mAdapter.getItems().get(i).cartId + ",";
                        }
                    }
                    addWish(str);
                }
                break;
            case R.id.tv_commit:
                if(goodsCount>0) {
                    String str = "";
                    int discountCount=0;
                    int prepayCount=0;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItems().get(i).isSelect == 1) {
                            str = str + mAdapter.getItems().get(i).cartId + ",";
                            // These sum the isDiscount and isPrepay flags of the selected rows, so
                            // they are counts. Two discounted rows and one prepay row give 2 and 1.
                            discountCount=discountCount+mAdapter.getItems().get(i).isDiscount;
                            prepayCount=prepayCount+mAdapter.getItems().get(i).isPrepay;
                        }
                    }
                    // In checkout mode, the selected ids and totals go to the order page. In edit
                    // mode, the same ids are sent for deletion.
                    if (mTvRight.getText().equals("编辑")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cartIds", str);
                        bundle.putDouble("price", totalPrice);
                        bundle.putInt("isDiscount",discountCount);
                        bundle.putInt("isPresell",prepayCount);
                        bundle.putInt("goodsCount",goodsCount);
                        redirectActivityForResult(NewCommitOrderPage.class, bundle, 1);
                    } else {
                        progressDialog.show();
                        deleteGoods(str);

                    }
                }
                break;
            case R.id.tv_right:
                if (mTvRight.getText().equals("编辑")) {
                    // An empty cart does not enter edit mode, so the label stays "编辑".
                    if (!mAdapter.getItems().isEmpty()) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            // Setting isEdit on every row switches each row to its edit layout.
                            // The bottom bar then shows delete and add-to-wish instead of the
                            // price.
                            mAdapter.getItems().get(i).isEdit = 1;

                        }
                        mAdapter.notifyDataSetChanged();
                        mTvCommit.setText("删除");
                        mLlPrice.setVisibility(View.GONE);
                        mTvAdd.setVisibility(View.VISIBLE);
                        mTvRight.setText("完成");

                    }
                } else if (mTvRight.getText().equals("完成")) {
                    // Leaving edit mode clears isEdit on every row and builds one JSON object per
                    // row with its cartId, prepayStatus, quantity and sizeCode, covering all rows
                    // whether or not they are selected.
                    progressDialog.show();
                    JSONArray jsonArr = new JSONArray();
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItems().get(i).isEdit = 0;
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("cartId", mAdapter.getItems().get(i).cartId);
                            jo.put("prepayStatus", mAdapter.getItems().get(i).prepayStatus);
                            jo.put("quantity", mAdapter.getItems().get(i).quantity);
                            jo.put("sizeCode", mAdapter.getItems().get(i).sizeCode);
                            jsonArr.put(i, jo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The labels and buttons are switched back to checkout mode only in the
                    // success callback of `updataGoods`.
                    updataGoods(jsonArr.toString());
                }
                break;


        }

    }
}
