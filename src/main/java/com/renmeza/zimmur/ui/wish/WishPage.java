/*
 * Full page showing the user's wish list as a two-column grid, under a title bar with a back
 * button. getLayoutResources supplies the layout, and initPage then sets the title bar, refresh
 * and load-more, the retry buttons on the empty and error views, and the grid, before loading page
 * 1. getData fetches page mPage off the main thread and applies results on it. mPage is reset to 1
 * by refresh and retry, advanced by load-more, and rolled back when a load-more fails. Tapping a
 * card opens its detail web page, and tapping the heart deletes the wish and removes the card on
 * success.
 */
package com.renmeza.zimmur.ui.wish;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.bean.index.GoodPageListJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.adapter.IndexChildAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WishPage extends BasePage {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    /**
     * The 1-based page of the current or latest request; the callbacks use it to choose between
     * refresh and load-more handling.
     */
    int mPage;
    IndexChildAdapter mAdapter;

    @Override
    public void initPage() {

        // Sets this page's title and hides the search and shop icons that the layout also
        // contains.
        mTvTitle.setText("愿望单");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        mPage = 1;

        // The header is shown by autoRefresh and closed by finishRefresh when a page-1 response or
        // error arrives.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments before fetching; onError decrements on failure, so the same page is
                // asked for again on the next load-more.
                mPage++;
                getData();
            }
        });

        mRefreshLayout.autoRefresh();

        // The retry button on the error view shows the loading view and reloads from page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPage = 1;
                getData();
            }
        });

        // The button on the empty view does the same, restarting at page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPage = 1;
                getData();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAdapter = new IndexChildAdapter(getApplicationContext(), 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {

                // Held as a final reference so the delete callback can locate this item by
                // identity after the list may have changed.
                final Good good = mAdapter.getItems().get(position);
                if (view.getId() == R.id.rl_bg) {
                    Bundle bundle = new Bundle();
                    // The detail URL combines goodsId as a Long with the saved token, or an empty
                    // string when none is stored.
                    bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                    bundle.putInt("type", 2);
                    redirectActivity(NewWebPage.class, bundle);
                } else if (view.getId() == R.id.iv_heart) {
                    // The delete runs on the IO thread with its result on the main thread. The
                    // empty onError leaves the card shown when the call fails.
                    ZMAPI.getZmApi(getApplicationContext())
                            .deleteWish(mAdapter.getItems().get(position).wishId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                                    BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                                    if (baseJson.code.equals("000000")) {

                                        // The index is taken before removal because
                                        // notifyItemRemoved needs the position the item held.
                                        int index = mAdapter.getItems().indexOf(good);
                                        mAdapter.getItems().remove(good);
                                        mAdapter.notifyItemRemoved(index);
                                        // Rebinds items from the removed position onward so later
                                        // cards report their new positions on click.
                                        mAdapter.notifyItemRangeChanged(index, mAdapter.getItemCount());
                                        // Removing the last card switches to the empty view.
                                        if (mAdapter.getItemCount() == 0) {
                                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                        }
                                    } else {
                                        showToast(baseJson.msg);
                                    }
                                }
                            });
                }
            }
        });
        getData();
    }


    /**
     * Fetches page mPage with an empty first argument. Whether the result replaces or extends the
     * list, and which indicator closes, both follow from mPage.
     */
    private void getData() {
        ZMAPI.getZmApi(getApplicationContext())
                .getWishlist("", mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodPageListJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 failing shows the error view. A failed load-more keeps the list
                        // and steps mPage back by one.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        } else {
                            mRefreshLayout.finishLoadmore();
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodPageListJson> rxResult) {
                        // Closes the indicator that matches this request before the body is read.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        GoodPageListJson json = rxResult.getResultModel();
                        if (json.code.equals("000000")) {
                            // Enabled on every success so a refresh lifts an earlier end-of-list
                            // state; the totalPage checks below may turn it off again.
                            mRefreshLayout.setEnableLoadmore(true);

                            // Only an empty first page shows the empty view; an empty later page
                            // keeps the content view.
                            if (json.data.itemList.isEmpty() && mPage == 1) {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }
                            } else {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                            }
                            // Page 1 clears the adapter before adding, so a refresh replaces
                            // rather than duplicates the items.
                            if (mPage == 1) {
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(json.data.itemList);
                            // Load-more stops once mPage reaches totalPage. With totalPage 2, page
                            // 2 disables it.
                            if (json.data.totalPage <= mPage) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            if (json.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            // A non-success code shows the server message and the error view, even
                            // for a load-more.
                            showToast(json.msg);
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }


    /**
     * Supplies the layout that must contain every id bound above.
     */
    @Override
    public int getLayoutResources() {
        return R.layout.ac_wish;
    }


    /**
     * The back icon closes this page; the generated binder reaches this method through a
     * debouncing listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
