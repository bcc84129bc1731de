/*
 * Shows a two-column grid of goods for a category passed in the Intent, with pull-to-refresh,
 * load-more paging and three sort headers. Header clicks go through onClick to setSelect, which
 * updates the shared fields order, clause, nowstage and page and then calls initdata to replace
 * the list. Load-more increments page and calls initMoredata to append the next page. Both request
 * paths send the same typeId, page, order and clause, so these fields must hold the wanted values
 * before a request starts. MultiStateView switches between loading, content, empty and error, and
 * its retry buttons re-run initdata with the current sort.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.adapter.QueryGoodsAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品列表页面
 */
public class GoodSListPage extends BasePage {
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
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoodsView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    /**
     * Category name from the Intent extra "type", shown as the toolbar title.
     */
    String type;
    /**
     * Category id sent with every request; it is -1 when the Intent has no "typeId" extra.
     */
    int typeId;
    /**
     * One-based page number: reset to 1 for every fresh load, advanced before each load-more and
     * stepped back when a load-more fails.
     */
    int page;
    /**
     * 1: 下次点击升序 2: 下次点击降序
     */
    int price;
    /**
     * 1: 下次点击升序 2: 下次点击降序
     */
    int sale;
    /**
     * Active header as set by setSelect: 0 default, 1 sales, 2 price.
     */
    int nowstage;
    /**
     * Sort direction sent to the server: empty for default order, otherwise "asc" or "desc".
     */
    String order;
    /**
     * Sort field sent to the server: empty for default order, otherwise "saleNum" or "price".
     */
    String clause;

    @Override
    public void initPage() {
        // These defaults must be in place before setSelect(0) at the end of this method, which
        // starts the first request with them.
        page = 1;
        price = 1;
        sale = 1;
        order = "";
        clause = "";
        type = getIntent().getStringExtra("type");
        typeId = getIntent().getIntExtra("typeId", -1);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // The spacing comes from a dimension resource and is truncated to whole pixels for the
        // grid's item decoration, which is given the same column count of 2 as the layout manager.
        int space = (int) getResources().getDimension(R.dimen.c_12px);
        mRvGoodsView.addItemDecoration(new RecyclerViewItemDecoration(2, "#FFFFFF", space, 0, 0));
        mRvGoodsView.setNestedScrollingEnabled(false);
        mRvGoodsView.setItemAnimator(new DefaultItemAnimator());
        mRvGoodsView.setLayoutManager(new GridLayoutManager(this, 2));
        mGoodsAdapter = new QueryGoodsAdapter(this);
        mGoodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only clicks on R.id.ll_bg open a detail page; the goodsId of the item at the
                // clicked position is passed to NewWebPage in a Bundle.
                switch (view.getId()) {
                    case R.id.ll_bg:
                        long goodsId = mGoodsAdapter.getItems().get(position).goodsId;
                        Bundle bundle = new Bundle();
                        bundle.putLong("goodsId", goodsId);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                }
            }
        });
        mRvGoodsView.setAdapter(mGoodsAdapter);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh restarts at page 1 with the current sort and replaces the
                // list.
                page = 1;
                initdata(order, clause);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is advanced before the request is made; if the request fails,
                // initMoredata's onError steps it back so the next load-more asks for the same
                // page again.
                page++;
                initMoredata(order, clause);
            }
        });
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry buttons repeat the last request with the current sort and direction.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(order, clause);
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(order, clause);
            }
        });

        // The first load uses default order, and the same call highlights the default header.
        setSelect(0);
    }

    QueryGoodsAdapter mGoodsAdapter;

    @OnClick({R.id.ll_normal, R.id.ll_sale, R.id.ll_price})
    public void onClick(View v) {
        // All headers and arrows return to their normal look first, so only the header chosen by
        // setSelect ends up highlighted.
        resetImgs();
        switch (v.getId()) {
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
     * Selects 0 for default order, 1 for sorting by saleNum or 2 for sorting by price. It stores
     * order, clause and nowstage, shows the loading view and requests the first page. Any other
     * value does nothing.
     */
    private void setSelect(int i) {
        // Any change of sort restarts paging at the first page.
        page = 1;
        switch (i) {
            case 0:
                mTvTitle.setTextColor(getResources().getColor(R.color.goods_click));
                // Choosing default order also resets both toggles, so the next sales or price
                // click starts with ascending order.
                sale = 1;
                price = 1;
                clause = "";
                order = "";
                nowstage = 0;
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(order, clause);
                break;
            case 1:
                // sale alternates between 1 and 2. First click: sale is 1, so "asc" is sent, the
                // up arrow is highlighted and sale becomes 2. Second click: "desc" is sent, the
                // down arrow is highlighted and sale goes back to 1.
                if (sale == 1) {
                    sale = 2;
                    mIvSaletop.setImageResource(R.mipmap.top_click);
                    order="asc";
                } else if (sale == 2) {
                    sale = 1;
                    mIvSalebottom.setImageResource(R.mipmap.bottom_click);
                    order="desc";
                }
                nowstage = 1;
                clause="saleNum";
                mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(order, clause);
                break;

            case 2:
                // Same two-step toggle as the sales header, held in price; the two toggles are
                // independent, so switching from sales to price keeps each one's next direction.
                if (price == 1) {
                    price = 2;
                    mIvPricetop.setImageResource(R.mipmap.top_click);
                    order="asc";
                } else if (price == 2) {
                    price = 1;
                    mIvPricebottom.setImageResource(R.mipmap.bottom_click);
                    order="desc";
                }
                nowstage = 2;
                clause="price";
                mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(order, clause);
                break;
        }


    }

    private void resetImgs() {
        mTvTitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mIvPricebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSalebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSaletop.setImageResource(R.mipmap.top_normal);
        mIvPricetop.setImageResource(R.mipmap.top_normal);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.activity_goodslist;
    }

    private void initdata(String order, String clause) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below can update views directly.
        ZMAPI.getZmApi(this).getGoods("", typeId, 1, page,order,clause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        // The fields can be null once unbind has run, so each callback checks
                        // before touching the refresh layout or the state view.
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
                    public void onNext(RxCacheResult<YijiangGoodsJson> yijiangGoodsJsonRxCacheResult) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            // Load-more is switched back on for each fresh load and turned off
                            // again below when the result fits on one page.
                            mRefresh.setLoadMore(true);
                        }
                        YijiangGoodsJson ecent = yijiangGoodsJsonRxCacheResult.getResultModel();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server message and the error view.
                        if (ecent.code.equals("000000")) {
                            if (ecent.data.itemList == null || ecent.data.itemList.size() == 0) {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }
                            } else {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                                // recycle runs before addAll, so this result starts the list
                                // afresh, while initMoredata only appends.
                                mGoodsAdapter.recycle();
                                mGoodsAdapter.addAll(ecent.data.itemList);
                                // Only a totalPage of exactly 1 turns load-more off here; since
                                // page is 1 on a fresh load, this is the same
                                // page-reached-totalPage test that initMoredata makes.
                                if (ecent.data.totalPage == 1) {
                                    mRefresh.setLoadMore(false);
                                }
                            }
                        } else {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            showToast(ecent.msg);
                        }
                    }
                });
    }

    private void initMoredata(String order, String clause) {
        ZMAPI.getZmApi(this).getGoods("", typeId, 1, page,order,clause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made in onRefreshLoadMore, so the next load-more
                        // requests the failed page again.
                        page--;
                        mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> yijiangGoodsJsonRxCacheResult) {
                        mRefresh.finishRefreshLoadMore();
                        YijiangGoodsJson ecent = yijiangGoodsJsonRxCacheResult.getResultModel();
                        if (ecent.code.equals("000000")) {
                            mGoodsAdapter.addAll(ecent.data.itemList);
                            // This is true once page has reached totalPage. With totalPage 3,
                            // load-more is switched off when the page 3 response arrives.
                            if (ecent.data.totalPage <= page) {
                                mRefresh.setLoadMore(false);
                            }
                        } else {
                            // On a failure code only a toast is shown; the items already loaded
                            // stay in the list.
                            showToast(ecent.msg);
                        }
                    }
                });
    }
}
