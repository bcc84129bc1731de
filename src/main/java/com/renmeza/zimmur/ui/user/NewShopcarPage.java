/*
 * Shows the user's shopping cart as a pull-to-refresh list and keeps the selection, the total
 * price and the footer buttons in step with it. getData loads the cart and resets the footer to
 * browse mode, the mode in which the right-hand title reads "编辑". Clicking that label switches to
 * edit mode, where it reads "完成" and the footer offers delete and add-to-wish-list. Clicking "完成"
 * sends every item's edits to the server, and success switches the page back. Item flags
 * (isSelect, isEdit, prepayStatus, quantity) are changed in place on the adapter's items, then
 * upDatePrice recomputes totalPrice and goodsCount from them. Several handlers later read these
 * two fields.
 */
package com.renmeza.zimmur.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shopcar.GoodDetail;
import com.renmeza.zimmur.bean.shopcar.GoodDetailListjson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.NewShopcarAdapter;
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

/**
 * 新的购物车
 */

public class NewShopcarPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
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
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    /**
     * Counted only by select-all in browse mode, then compared with the item count to warn that
     * some items were skipped.
     */
    int chooseCount; //全选时可被选中的商品数量
    /**
     * Recomputed by upDatePrice and reset to 0 by getData; commit, delete and add-to-wish-list do
     * nothing while it is 0.
     */
    int goodsCount; //被选中的商品数量
    NewShopcarAdapter mAdapter;
    private Dialog progressDialog;
    /**
     * Sum over selected items of quantity times price, or times prepayPrice when prepayStatus is
     * 1; it is also passed to the order page.
     */
    double totalPrice; //总价

    /**
     * These lists are reused by every picker and cleared before each refill; onPicked relies on
     * colorlist still holding the colors of the item whose picker is open.
     */
    List<String> colorlist = new ArrayList<>(); //商品颜色列表
    List<String> sizelist = new ArrayList<>(); //商品尺码列表
    List<String> numlist = new ArrayList<>(); //商品数量列表

    @Override
    public int getLayoutResources() {
        return R.layout.newac_shopcar;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("购物车");
        chooseCount = 0;
        // One dialog is shared by the update, delete and add-to-wish-list requests; each request
        // shows it first and every callback dismisses it.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // This switches the state view to loading and requests the data again.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });
        // The empty-state button simply closes the page.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewShopcarAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        // A single callback handles every clickable child of a row and tells them apart by the
        // clicked view's id.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.tv_etnum: //修改商品数量
                        // An item counts as out of stock only when inventoryNum is 0 and isPrepay
                        // is 0, so a presale item with no stock can still have its quantity and
                        // size changed.
                        if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品没有库存了~");
                        } else {
                            onNumPicker(position);
                        }
                        break;
                    case R.id.tv_etsize: //修改商品尺码
                        if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品没有库存了~");
                        } else {
                            onLinkagePicker(position);
                        }
                        break;
                    case R.id.iv_select: //商品选择
                        // In browse mode out-of-stock items cannot be selected; in edit mode any
                        // item can be, so that it can still be deleted or moved to the wish list.
                        if (mTvRight.getText().equals("编辑")) {
                            if (mAdapter.getItems().get(position).inventoryNum == 0 && mAdapter.getItems().get(position).isPrepay == 0) {
                                showToast("此商品没有库存了~");
                            } else {
                                if (mAdapter.getItems().get(position).isSelect == 0) {
                                    mAdapter.getItems().get(position).isSelect = 1;
                                } else {
                                    mAdapter.getItems().get(position).isSelect = 0;
                                }
                                mAdapter.notifyItemChanged(position);
                                // Refreshes the row's check mark, then upDatePrice brings the
                                // total, goodsCount and select-all icon up to date.
                                upDatePrice();
                            }

                        } else {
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
                        // The row background and the image both open the goods detail web page,
                        // built from the item's goodsId and the stored token, with type 2.
                        bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 2);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                    case R.id.iv_image:
                        bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 2);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                    case R.id.tv_will: //预售分类
                        if (mAdapter.getItems().get(position).isPrepay == 0) {
                            showToast("此商品为非预售类商品");
                        } else {
                            // Setting prepayStatus to 1 makes upDatePrice use prepayPrice for this
                            // item on its next run; tv_now sets it back to 0 without any check.
                            mAdapter.getItems().get(position).prepayStatus = 1;
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_now: //现售分类
                        mAdapter.getItems().get(position).prepayStatus = 0;
                        mAdapter.notifyItemChanged(position);
                        break;
                }

            }
        });
    }


    /**
     * Reached from pull-to-refresh, the error-view retry, a successful delete and a result from
     * the order page; it replaces the whole list and resets the footer.
     */
    private void getData() {
        ZMAPI.getZmApi(getApplicationContext())
                .getShoppCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodDetailListjson>>() {
                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onNext end the refresh animation, so it stops
                        // whether or not the response is handled.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null checks guard against the views having been set to null by unbind
                        // before the error arrives.
                        if (mStateView != null)
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodDetailListjson> result) {
                        mRefreshLayout.finishRefresh();
                        GoodDetailListjson resultModel = result.getResultModel();
                        // Only a response whose code equals "000000" updates the page; any other
                        // code leaves the list and footer unchanged apart from the finished
                        // refresh.
                        if (resultModel.code.equals("000000")) {
                            if (resultModel.data.isEmpty())
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            else
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // recycle followed by addAll replaces the old items instead of
                            // appending to them.
                            mAdapter.recycle();
                            mAdapter.addAll(resultModel.data);

                            // Resets to browse mode with nothing counted, so total and goodsCount
                            // start at 0 directly, without going through upDatePrice.
                            mIvAll.setSelected(false);
                            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
                            mTvAdd.setVisibility(View.GONE);
                            mTvRight.setText("编辑");
                            mTvCommit.setText("去结算");
                            goodsCount = 0;
                            mLlPrice.setVisibility(View.VISIBLE);
                            totalPrice = 0.0;
                            mTvPrice.setText(String.format("%.2f", totalPrice));

                        }
                    }
                });

    }


    /**
     * Besides the annotation, the binder sets a listener on each of these five ids; every one of
     * them calls this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_all, R.id.tv_commit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right: //编辑or完成
                // The current mode is read back from the label's text, so these strings must match
                // the ones set elsewhere exactly.
                if (mTvRight.getText().equals("编辑")) {
                    // With an empty cart the page stays in browse mode.
                    if (!mAdapter.getItems().isEmpty()) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            mAdapter.getItems().get(i).isEdit = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                        mTvCommit.setText("删除");
                        mLlPrice.setVisibility(View.GONE);
                        mTvAdd.setVisibility(View.VISIBLE);
                        mTvRight.setText("完成");
                    }
                } else if (mTvRight.getText().equals("完成")) {
                    // Marks every item as no longer in edit mode, then builds one JSON entry per
                    // item, for example
                    // {"cartId":12,"prepayStatus":0,"quantity":2,"sizeCode":...}, and sends the
                    // whole array. The page returns to browse mode only if the server accepts it.
                    progressDialog.show();
                    JSONArray array = new JSONArray();
                    JSONObject object;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.getItems().get(i).isEdit = 0;
                        object = new JSONObject();
                        try {
                            object.put("cartId", mAdapter.getItems().get(i).cartId);
                            object.put("prepayStatus", mAdapter.getItems().get(i).prepayStatus);
                            object.put("quantity", mAdapter.getItems().get(i).quantity);
                            object.put("sizeCode", mAdapter.getItems().get(i).sizeCode);
                            array.put(i, object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    updataGoods(array.toString());
                }
                break;
            case R.id.iv_all: //全选or不选
                // state is the select-all target: true selects, false clears.
                boolean state = !mIvAll.isSelected();
                if (mTvRight.getText().equals("编辑")) {
                    chooseCount = 0;
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (state) {
                            // Browse mode skips out-of-stock items. With 5 items of which 1 is out
                            // of stock, chooseCount ends at 4, which is below 5, so the warning
                            // toast appears.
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
                    if (state && chooseCount < mAdapter.getItemCount())
                        showToast("有商品库存不足，无法全部选择");
                } else {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (state)
                            mAdapter.getItems().get(i).isSelect = 1;
                        else {
                            mAdapter.getItems().get(i).isSelect = 0;
                        }
                    }
                }
                // The icon is set again inside upDatePrice, which shows the checked image only if
                // every item ended up selected.
                mIvAll.setSelected(state);
                mAdapter.notifyDataSetChanged();
                upDatePrice();
                break;
            case R.id.tv_commit: //去结算or删除
                // goodsCount is only as current as the last upDatePrice or getData call.
                if (goodsCount > 0) {
                    String cartId = "";
                    int discountCount = 0; //选中的商品含有活动商品数量
                    int preparyCount = 0; //选中的商品含有预售商品数量
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItems().get(i).isSelect == 1) {
                            // Ids are joined with a comma after each one, for example "12,15,",
                            // and the same string is used for checkout and for delete.
                            cartId += mAdapter.getItems().get(i).cartId + ",";
                            // Sums the isDiscount and isPrepay values of the selected items and
                            // passes them to the order page.
                            discountCount += mAdapter.getItems().get(i).isDiscount;
                            preparyCount += mAdapter.getItems().get(i).isPrepay;
                        }
                    }
                    if (mTvRight.getText().equals("编辑")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cartIds", cartId);
                        bundle.putDouble("price", totalPrice);
                        bundle.putInt("isDiscount", discountCount);
                        bundle.putInt("isPresell", preparyCount);
                        bundle.putInt("goodsCount", goodsCount);
                        // Request code 1 matches the check in onActivityResult, which reloads the
                        // cart when the order page returns result 1.
                        redirectActivityForResult(NewCommitOrderPage.class, bundle, 1);
                    } else {
                        progressDialog.show();
                        // A successful delete reloads the cart through getData, which also puts
                        // the page back in browse mode.
                        deleteGoods(cartId);
                    }
                }

                break;
            case R.id.tv_add: //加入心愿单
                if (goodsCount > 0) {
                    progressDialog.show();
                    String cartId = "";
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItems().get(i).isSelect == 1) {
                            cartId += mAdapter.getItems().get(i).cartId + ",";
                        }
                    }
                    // Uses the same comma-joined id string as the commit action; the selection is
                    // left as it is afterwards.
                    addWish(cartId);
                }
                break;
        }
    }

    /*
    * 更新总价和全选状态
    *
     */
    private void upDatePrice() {
        // Example: one selected item with quantity 2 at price 10.5, plus one presale item
        // (prepayStatus 1) with quantity 1 at prepayPrice 30, gives 21.0 + 30 = 51.0, shown as
        // "51.00", with goodsCount 2.
        totalPrice = 0.0;
        goodsCount = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItems().get(i).isSelect == 1) {
                if (mAdapter.getItems().get(i).prepayStatus == 0) {
                    totalPrice += mAdapter.getItems().get(i).quantity * mAdapter.getItems().get(i).price;
                } else {
                    totalPrice += mAdapter.getItems().get(i).quantity * mAdapter.getItems().get(i).prepayPrice;
                }
                goodsCount++;
            }
        }
        // With an empty list, 0 equals 0, so the checked icon is shown.
        if (goodsCount == mAdapter.getItemCount())
            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_click));
        else
            mIvAll.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check_normal));
        mTvPrice.setText(String.format("%.2f", totalPrice));
    }

    /*
    * 选择商品数量
     */
    private void onNumPicker(final int position) {
        numlist.clear();
        // The choices run from 1 up to the stock when the stock is between 1 and 49, for example
        // "1".."7" for a stock of 7; a stock of 0 or 50 and above gives "1".."50".
        if (mAdapter.getItems().get(position).inventoryNum < 50 && mAdapter.getItems().get(position).inventoryNum > 0) {
            for (int i = 1; i < mAdapter.getItems().get(position).inventoryNum + 1; i++) {
                numlist.add("" + i);
            }
        } else {
            for (int i = 1; i < 51; i++) {
                numlist.add("" + i);
            }
        }
        OptionPicker picker = new OptionPicker(this, numlist);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTextColor(getResources().getColor(R.color.blacktxt));
        picker.setTitleText("数量");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The list starts at "1", so index 0 means quantity 1.
                mAdapter.getItems().get(position).quantity = index + 1;
                mAdapter.notifyItemChanged(position);
                upDatePrice();
            }
        });

        picker.show();
    }

    /*
    * 选择商品颜色和尺码
     */
    private void onLinkagePicker(final int position) {
        // The picker asks this provider for the item's color names first, then for the sizes of
        // the chosen color.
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
                sizelist.clear();
                for (int i = 0; i < mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.size(); i++) {
                    // While the item is set to presale, only sizes flagged isPrepay 1 are offered;
                    // otherwise all sizes of the color are listed.
                    if (mAdapter.getItems().get(position).prepayStatus == 1) {
                        if (mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.get(i).isPrepay == 1)
                            sizelist.add(mAdapter.getItems().get(position).goodsColorList.get(firstIndex).goodsSizeList.get(i).sizeName);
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

            // Returning true makes the picker show two columns, so provideThirdData's null is not
            // used as a column.
            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        final LinkagePicker picker = new LinkagePicker<>(this, provider);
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
            public void onPicked(String first, String second, String third) {
                // Changing color or size resets the quantity to 1.
                mAdapter.getItems().get(position).quantity = 1;
                for (int i = 0; i < colorlist.size(); i++) {
                    // The matched index i works for goodsColorList because colorlist was filled
                    // from it in the same order.
                    if (first.equals(colorlist.get(i))) {
                        mAdapter.getItems().get(position).colorName = colorlist.get(i);
                        for (int m = 0; m < mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.size(); m++) {
                            // Sizes are matched by name against the full size list, not the
                            // filtered sizelist, so a filtered-out entry does not shift the match.
                            // The chosen size's code, name and stock are copied onto the item.
                            if (mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(m).sizeName.equals(second)) {
                                mAdapter.getItems().get(position).sizeCode = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(m).sizeCode;
                                mAdapter.getItems().get(position).sizeName = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(m).sizeName;
                                mAdapter.getItems().get(position).inventoryNum = mAdapter.getItems().get(position).goodsColorList.get(i).goodsSizeList.get(m).inventoryNum;
                            }
                        }
                    }
                }
                mAdapter.notifyItemChanged(position);

            }
        });

        picker.show();


    }

    /*
    * 修改购物车商品信息
     */

    private void updataGoods(String ids) {
        // Sends the edited item data as a JSON array string; success leaves edit mode and failure
        // shows the server's message.
        ZMAPI.getZmApi(getApplicationContext())
                .updateShoppingCar(ids)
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
                    public void onNext(RxCacheResult<BaseJson> result) {
                        progressDialog.dismiss();
                        BaseJson resultModel = result.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            mTvCommit.setText("去结算");
                            mLlPrice.setVisibility(View.VISIBLE);
                            mTvAdd.setVisibility(View.GONE);
                            mTvRight.setText("编辑");
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                // Selection in edit mode ignored stock, so out-of-stock items that
                                // are not presale are deselected here before the total is
                                // recomputed.
                                if (mAdapter.getItems().get(i).inventoryNum == 0 && mAdapter.getItems().get(i).isPrepay == 0)
                                    mAdapter.getItems().get(i).isSelect = 0;
                            }
                            mAdapter.notifyDataSetChanged();
                            upDatePrice();
                        } else
                            showToast(resultModel.msg);
                    }
                });

    }


    /*
    * 删除购物车内商品
     */
    private void deleteGoods(String ids) {
        ZMAPI.getZmApi(getApplicationContext())
                .deleteShoppingCar(ids)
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
                    public void onNext(RxCacheResult<BaseJson> result) {
                        progressDialog.dismiss();
                        BaseJson resultModel = result.getResultModel();
                        // On success the list is reloaded from the server rather than having the
                        // deleted rows removed locally.
                        if (resultModel.code.equals("000000")) {
                            getData();
                        } else
                            showToast(resultModel.msg);
                    }
                });

    }

    /*
    * 加入心愿单
     */
    private void addWish(String ids) {
        ZMAPI.getZmApi(getApplicationContext())
                .shopcarAddWish(ids)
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
                    public void onNext(RxCacheResult<BaseJson> result) {
                        progressDialog.dismiss();
                        BaseJson resultModel = result.getResultModel();
                        // The server's message is shown whatever the code is, and the cart is not
                        // reloaded.
                        showToast(resultModel.msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order page's request code 1 together with result code 1 triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            getData();
        }
    }

}
