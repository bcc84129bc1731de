/*
 * Shows the goods of one category as a two-column grid, with a horizontal strip of subcategory
 * tabs and three sort rows above it. initPage reads a type list and a position from the extras and
 * calls loadSubType. When that succeeds, it selects the first subtype and runs setSelect(0), which
 * resets sorting and calls initdata for page 1. Tapping a tab or a sort row also goes through
 * setSelect. The fields typeId, order, clause and page hold the shared query state: initdata
 * reloads page 1 from them, initMoredata appends the next page, and the state view's retry buttons
 * reissue the request.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.adapter.GoodsTabAdapter;
import com.renmeza.zimmur.ui.index.adapter.QueryGoodsAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenleiGoodsListPage extends BasePage {
    @Bind(R.id.rv_tab)
    RecyclerView mRvTab;

    @Bind(R.id.rv_goods)
    RecyclerView mRvGoodsView;

    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;

    @Bind(R.id.ll_normal)
    LinearLayout mLlNormal;

    @Bind(R.id.tv_saletitle)
    TextView mTvSaletitle;

    @Bind(R.id.iv_saletop)
    ImageView mIvSaletop;

    @Bind(R.id.iv_salebottom)
    ImageView mIvSalebottom;

    @Bind(R.id.ll_sale)
    LinearLayout mLlSale;

    @Bind(R.id.tv_pricetitle)
    TextView mTvPricetitle;

    @Bind(R.id.iv_pricetop)
    ImageView mIvPricetop;

    @Bind(R.id.iv_pricebottom)
    ImageView mIvPricebottom;

    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;

    @Bind(R.id.stateView)
    MultiStateView mStateView;

    /**
     * Index into types of the category to open, taken from the position extra; it is reused when
     * the error view retries loading subtypes.
     */
    private int lastPageSelectedPosition;

    /**
     * Stays -1 until a subtype is chosen; the error retry uses -1 to tell a failed subtype request
     * from a failed goods request.
     */
    int typeId;
    /**
     * One-based page of goods last requested; load-more raises it before its request and lowers it
     * again if that request errors.
     */
    int page;
    String type;

    QueryGoodsAdapter mGoodsAdapter;
    GoodsTabAdapter mTabAdapter;
    /**
     * Direction toggles for the price and sales rows. With value 1 the next tap sorts ascending
     * and sets 2; with value 2 the next tap sorts descending and sets 1. Only setSelect(0) puts
     * both back to 1.
     */
    int price;
    int sale;
    /**
     * Sort direction ("asc", "desc" or empty) and sort field ("saleNum", "price" or empty) are
     * passed to every goods request, so refresh and load-more keep the current sort.
     */
    String order;
    String clause;
    /**
     * Last sort mode passed to setSelect (0 default, 1 sales, 2 price).
     */
    int norstage;
    List<TypeBean> types;

    @Override
    public void initPage() {
        typeId = -1;
        page = 1;
        price = 1;
        sale = 1;
        order = "";
        clause = "";
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // The extras must hold a serializable TypeBean list under types and a position that
        // indexes it, otherwise the get calls below fail.
        types = (List<TypeBean>) getExtras().getSerializable("types");
        lastPageSelectedPosition = getExtras().getInt("position");
        //商品列表
        int spacing1 = (int) getResources().getDimension(R.dimen.c_12px);//分隔条
        mRvGoodsView.addItemDecoration(new RecyclerViewItemDecoration(2, "#FFFFFF", spacing1, 0, 0));
        mRvGoodsView.setNestedScrollingEnabled(false);
        mRvGoodsView.setItemAnimator(new DefaultItemAnimator());
        mRvGoodsView.setLayoutManager(new GridLayoutManager(this, 2));
        mGoodsAdapter = new QueryGoodsAdapter(this);
        mGoodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_bg:
                        // position indexes the adapter's current items.
                        long goodsId = mGoodsAdapter.getItems().get(position).goodsId;
                        // The tapped goods id is the only extra passed to NewWebPage.
                        Bundle bundle = new Bundle();
                        bundle.putLong("goodsId", goodsId);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                }
            }
        });

        mRvGoodsView.setAdapter(mGoodsAdapter);

        mTabAdapter = new GoodsTabAdapter(this);
        int spacing2 = (int) getResources().getDimension(R.dimen.c_1px);//分隔条
        // Any orientation passed to setOrientation is replaced by HORIZONTAL and vertical
        // scrolling is refused, so the tabs always form one horizontal row.
        mRvTab.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(HORIZONTAL);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvTab.addItemDecoration(new RecyclerViewItemDecoration(1, "#ffffff", spacing2, 0, 0));
        mRvTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_bg:
                        // Clears every choose flag and then sets only the tapped one, so exactly
                        // one tab is marked when the adapter redraws.
                        for (int i = 0; i < mTabAdapter.getItemCount(); i++) {
                            mTabAdapter.getItems().get(i).choose = 0;
                        }
                        mTabAdapter.getItems().get(position).choose = 1;
                        mTabAdapter.notifyDataSetChanged();
                        // The tab's typeId becomes the query type; setSelect(0) then clears any
                        // sort and reloads page 1 for it.
                        typeId = mTabAdapter.getItems().get(position).typeId;
                        getSupportActionBar().setTitle(mTabAdapter.getItems().get(position).typeName);
                        setSelect(0);

                        break;
                }
            }
        });


        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // initdata also sets page to 1, and a pull-to-refresh keeps the current type and
                // sort.
                page = 1;
                //刷新数据
                initdata(typeId, order, clause);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is raised before initMoredata reads it; from page 1, for example, this
                // requests page 2.
                page++;
                //加载更多
                initMoredata(order, clause);

            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Repeats the failed request: the sub-types if none arrived yet, else the goods
                // with the current sort and direction.
                if (typeId == -1) {
                    loadSubType(types.get(lastPageSelectedPosition));
                    return;
                }
                initdata(typeId, order, clause);
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view's retry reloads page 1 with the current type and sort; unlike the
                // error retry, it does not check for typeId -1.
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId, order, clause);
            }
        });

        // The dialog shown here is dismissed by each callback of loadSubType.
        getDialog().show();

        loadSubType(types.get(lastPageSelectedPosition));

    }


    /**
     * Requests the subtypes of typeBean on an IO thread and handles the result on the main thread.
     * On success code "000000", the first subtype is marked chosen and becomes typeId and the
     * title. setSelect(0) then starts the goods load before the tab list is replaced with the new
     * subtypes.
     */
    private void loadSubType(TypeBean typeBean) {
        ZMAPI.getZmApi(getApplicationContext()).
                getGoodsTypes(typeBean.typeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TypeJson>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed in onNext and again here, since a successful
                        // stream calls both.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        // The check covers a response that arrives after unbind has cleared the
                        // field.
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }

                    }

                    @Override
                    public void onNext(RxCacheResult<TypeJson> value) {
                        getDialog().dismiss();
                        TypeJson mGoodsTypeJson = value.getResultModel();
                        if ("000000".equals(mGoodsTypeJson.code)) {
                            mGoodsTypeJson.data.get(0).choose = 1;
                            typeId = mGoodsTypeJson.data.get(0).typeId;
                            getSupportActionBar().setTitle(mGoodsTypeJson.data.get(0).typeName);
                            setSelect(0);
                            mTabAdapter.recycle();
                            mTabAdapter.addAll(mGoodsTypeJson.data);
                        } else {
                            // On a failure code only the server message is shown; typeId stays -1
                            // and the state view is left as it is.
                            showToast(mGoodsTypeJson.msg);
                        }
                    }
                });
    }


    /**
     * Always requests page 1 for goodsTypeId with the given order and field, and on success
     * replaces the grid's items. The parameters shadow the order and clause fields; callers pass
     * the current values. Result handling runs on the main thread.
     */
    private void initdata(final int goodsTypeId, final String order, final String field) {
        // the list is reloaded from the first page
        page = 1;
        ZMAPI.getZmApi(this).getGoods("", goodsTypeId, 1, 1, order, field)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> value) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            // Load-more is re-enabled on every successful reload, so a list that
                            // was exhausted before can page again; it is turned off below when
                            // there is only one page.
                            mRefresh.setLoadMore(true);
                        }
                        YijiangGoodsJson mYijiangGoodsJson = value.getResultModel();
                        if (mYijiangGoodsJson.code.equals("000000")) {
                            // A null or empty list shows the empty view and leaves the adapter's
                            // items untouched.
                            if (mYijiangGoodsJson.data.itemList == null || mYijiangGoodsJson.data.itemList.size() == 0) {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }
                            } else {

                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                                mGoodsAdapter.recycle();
                                mGoodsAdapter.addAll(mYijiangGoodsJson.data.itemList);
                                if(mYijiangGoodsJson.data.totalPage==1){
                                    mRefresh.setLoadMore(false);
                                }
                            }

                        } else {
                            // A failure code shows the error view, whose retry button calls
                            // initdata again once typeId is set.
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            showToast(mYijiangGoodsJson.msg);
                        }
                    }
                });
    }

    /**
     * Requests the page numbered by the field page for the current typeId and appends its items to
     * those already loaded. onError lowers page again, so after a failed request for page 3 the
     * field is back at 2 and the next load-more asks for page 3 again. A failure code only shows a
     * toast and leaves page raised.
     */
    private void initMoredata(final String order, final String field) {
        ZMAPI.getZmApi(this).getGoods("", typeId, 1, page, order, field)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        page--;
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> value) {
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                        YijiangGoodsJson mYijiangGoodsJson = value.getResultModel();
                        if (mYijiangGoodsJson.code.equals("000000")) {
                            // The new items are appended without recycle, unlike in initdata.
                            mGoodsAdapter.addAll(mYijiangGoodsJson.data.itemList);
                            // Load-more goes off once page reaches totalPage. With totalPage 3 it
                            // goes off when the page 3 response arrives.
                            if (mYijiangGoodsJson.data.totalPage <= page && mRefresh != null) {
                                mRefresh.setLoadMore(false);
                            }
                        } else {
                            showToast(mYijiangGoodsJson.msg);
                        }
                    }
                });
    }


    @Override
    public int getLayoutResources() {
        return R.layout.activity_fenleigoods;
    }

    /**
     * The icons and titles are reset first, so only the row handled by setSelect ends up
     * highlighted.
     */
    @OnClick({R.id.ll_normal, R.id.ll_sale, R.id.ll_price})
    public void onClick(View view) {
        resetImgs();
        switch (view.getId()) {
            case R.id.ll_normal:
                setSelect(0);
                break;
            case R.id.ll_sale:
                setSelect(1);
                break;
            case R.id.ll_price:
                setSelect(2);
                break;
        }
    }

    /**
     * Applies a sort mode and reloads page 1. Mode 0 clears both toggles and the sort; modes 1 and
     * 2 flip their own toggle. For sales, a first tap moves sale from 1 to 2, highlights the up
     * arrow and sorts asc. A second tap moves it back to 1, highlights the down arrow and sorts
     * desc. The other row's toggle is kept, so returning to a row continues its alternation.
     */
    private void setSelect(int i) {
        switch (i) {
            case 0://综合
                // The tab and subtype paths call this without going through onClick, so this case
                // resets the icons itself.
                resetImgs();
                mTvTitle.setTextColor(getResources().getColor(R.color.goods_click));
                sale = 1;
                price = 1;
                clause = "";
                order = "";
                norstage = 0;
                // Every case shows the loading view before the request; initdata then swaps it for
                // the content, empty or error view.
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId, order, clause);
                break;
            case 1://销量
                if (sale == 1) {
                    sale = 2;
                    mIvSaletop.setImageResource(R.mipmap.top_click);
                    order = "asc";
                } else if (sale == 2) {
                    sale = 1;
                    mIvSalebottom.setImageResource(R.mipmap.bottom_click);
                    order = "desc";
                }
                norstage = 1;
                clause = "saleNum";
                mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId, order, clause);

                break;
            case 2://价格
                if (price == 1) {
                    price = 2;
                    mIvPricetop.setImageResource(R.mipmap.top_click);
                    order = "asc";

                } else if (price == 2) {
                    price = 1;
                    mIvPricebottom.setImageResource(R.mipmap.bottom_click);
                    order = "desc";

                }
                norstage = 2;
                clause = "price";
                mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId, order, clause);

                break;
        }
    }

    /**
     * Returns all three titles to the normal colour and all four arrows to their normal images;
     * callers then highlight the selected row.
     */
    private void resetImgs() {
        mTvTitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mIvPricebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSalebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSaletop.setImageResource(R.mipmap.top_normal);
        mIvPricetop.setImageResource(R.mipmap.top_normal);

    }

}
