/*
 * Shows the user's wish list as a two-column grid of goods, paged from the server, with
 * pull-to-refresh, load-more, and empty and error states. onCreateView inflates and binds the
 * views, and initPage uses those bound fields, so it must run afterwards. getData requests page
 * mPage on an IO thread and applies the result on the main thread. mPage is the state they share:
 * refresh and both retry buttons reset it to 1, load-more increments it, and a failed load-more
 * rolls it back. Tapping a card opens the goods detail web page, and tapping its heart deletes the
 * wish and removes the card once the server confirms.
 */
package com.renmeza.zimmur.ui.wish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.bean.index.GoodPageListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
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

/**
 * 心愿单列表
 */

public class WishFragment extends BaseFragment {
    /**
     * These three fields are filled by the generated binder from the ids in the annotations.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The 1-based page of the current or latest request; the callbacks read it to tell a
     * first-page load (1) from a load-more (above 1).
     */
    int mPage;
    IndexChildAdapter mAdapter;
    View mainView;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static WishFragment newInstance() {
        WishFragment fragment = new WishFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.newfragment_normal_list, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        mPage = 1;

        // The refresh header is shown by autoRefresh and closed by finishRefresh in getData's
        // callbacks when mPage is 1.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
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
                // The page advances before the request. If that request fails, onError decrements
                // it, so from page 2 a failed load of 3 returns mPage to 2 and the next load-more
                // asks for 3 again.
                mPage++;
                getData();
            }
        });

        mRefreshLayout.autoRefresh();

        // The retry button on the error view shows the loading view and reloads from page 1, which
        // replaces the whole list.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPage = 1;
                getData();
            }
        });

        // The refresh button on the empty view follows the same path, reloading from page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPage = 1;
                getData();
            }
        });

        // Grid of two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(2, "#eeeeee", 1, 0, 0));
        mAdapter = new IndexChildAdapter(getContext(), 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {

                // The item is kept as a final reference so the asynchronous delete callback can
                // find it by identity even if positions have shifted.
                final Good good = mAdapter.getItems().get(position);
                if (view.getId() == R.id.rl_bg) {
                    Bundle bundle = new Bundle();
                    // The detail URL is built from the good's goodsId as a Long and the stored
                    // token; an empty string is passed when no token is saved.
                    bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                    bundle.putInt("type", 2);
                    redirectActivity(NewWebPage.class, bundle);
                } else if (view.getId() == R.id.iv_heart) {
                    // The delete request runs on the IO thread and its result arrives on the main
                    // thread. onError is empty, so a failed request leaves the card in place.
                    ZMAPI.getZmApi(getContext())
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
                                    // The code "000000" is taken as success; any other code shows
                                    // the server's msg and keeps the card.
                                    if (baseJson.code.equals("000000")) {
                                        // index is looked up again because the clicked position may
                                        // no longer be valid when the response arrives.
                                        int index = mAdapter.getItems().indexOf(good);
                                        if (index >= 0) {
                                            mAdapter.getItems().remove(index);
                                            mAdapter.notifyItemRemoved(index);
                                            // Rebinds every item from index to the end so the
                                            // positions handed to the click listener match the
                                            // list again. With 5 items and index 1 removed, 4
                                            // remain and positions 1 to 3 are rebound.
                                            mAdapter.notifyItemRangeChanged(index, mAdapter.getItemCount() - index);
                                        }
                                        // Deleting the last card switches to the empty view, whose
                                        // button reloads page 1.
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
     * Requests page mPage of the wish list, passing an empty string as the first argument. It
     * opens no indicator itself; it closes the refresh or load-more indicator according to mPage.
     */
    private void getData() {
        ZMAPI.getZmApi(getContext())
                .getWishlist("", mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodPageListJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Views are null once unbound, so a response that arrives after that is
                        // ignored, and in that case mPage is not rolled back.
                        if (mRefreshLayout == null) return;
                        // A page-1 failure shows the error view. A load-more failure keeps the
                        // existing items and undoes the earlier mPage++.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        } else {
                            mRefreshLayout.finishLoadmore();
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodPageListJson> rxResult) {
                        // Same guard as in onError, for responses that arrive after the views are
                        // cleared.
                        if (mRefreshLayout == null) return;
                        // Closes whichever indicator this request opened before the response body
                        // is examined.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        GoodPageListJson json = rxResult.getResultModel();
                        if (json.code.equals("000000")) {
                            // Re-enabled on each successful response, so a refresh clears an
                            // earlier end-of-list state before the checks below disable it again.
                            mRefreshLayout.setEnableLoadmore(true);

                            // The empty view appears only when page 1 has no items. An empty later
                            // page leaves the content view showing.
                            if (json.data.itemList.isEmpty() && mPage == 1) {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }
                            } else {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                            }
                            // Page 1 replaces the list through recycle then addAll; later pages
                            // only append.
                            if (mPage == 1) {
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(json.data.itemList);
                            // Load-more stays on until mPage is past totalPage. With totalPage 3,
                            // page 3 gives 4 <= 3, false, so it stays on. The next load-more
                            // requests page 4, 4 <= 4 holds, and it is disabled with a toast
                            // saying there is no more data.
                            if (json.data.totalPage + 1 <= mPage) {
                                mRefreshLayout.setEnableLoadmore(false);

                                showToast("没有更多数据");
                            }
                            // A single-page list disables load-more right away, without the toast.
                            if (json.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            // A non-success code shows the server message and the error view, on
                            // load-more as well as on page 1.
                            showToast(json.msg);
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }
}
