/*
 * Fragment showing the unfiltered Dynamic feed in a paged two-column grid with pull-to-refresh and
 * load-more. onCreateView inflates and binds the views, and initPage sets up the grid, adapter and
 * listeners, then requests page 1. Every request goes through getData, whose callbacks run on the
 * main thread and read the shared mPage to decide whether to end a refresh or a load-more. Tapping
 * a card opens NewWebPage on a URL built from the item's dynamicId and the stored token.
 */
package com.renmeza.zimmur.ui.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.DynamicJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindFragment extends BaseFragment {
    View mainView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    FindAdapter mFindAdapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number of the most recent request; 1 means the list is being filled from the start, and
     * higher values mean pages appended by load-more.
     */
    int mPage;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_page_list, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // initview reads the bound views, so this must run after onCreateView has called
        // ButterKnife.bind.
        mPage = 1;
        initview();
    }
    private void initview() {
        // Two columns match the adapter's card width of half the screen.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mFindAdapter = new FindAdapter(getContext());
        mRecyclerView.setAdapter(mFindAdapter);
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
                // Advanced before the request is sent; onError steps it back if the load fails.
                mPage++;
                getData();
            }
        });
        mFindAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle pageExtras = new Bundle();
                // The position from the adapter indexes the adapter's current list; a missing
                // token puts an empty string into the URL.
                pageExtras.putString("url", Zimmur.Content.getRecommendPage(mFindAdapter.getItems().get(position).dynamicId, SharedPreferenceUtil.getString("token", "")));
                redirectActivity(NewWebPage.class, pageExtras);
            }
        });
        getData();
    }

    private void getData() {
        // An empty keyword is sent here, while FindSearchPage sends its search keyword through the
        // same call.
        ZMAPI.getZmApi(getActivity()).dynamicList("", mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DynamicJson>>() {
                    @Override
                    public void onCompleted() {
                        // The null check covers responses that arrive after onDestroyView, by
                        // which time ButterKnife.unbind has nulled the bound fields.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Rolling back keeps a failed load-more from skipping a page: at page 3 a
                        // failure returns mPage to 2, so the next load-more requests page 3 again.
                        // Page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DynamicJson> dyResult) {
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        DynamicJson dyjson = dyResult.getResultModel();
                        // Only a result whose code equals "000000" changes the list; any other
                        // code leaves the items as they are, and mPage stays advanced.
                        if (dyjson.code.equals("000000")) {
                            // For page 1, the adapter's recycle() runs before the new items are
                            // added, while later pages only call addAll with the received items.
                            if (mPage == 1)
                                mFindAdapter.recycle();
                            mFindAdapter.addAll(dyjson.data.itemList);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks above check before use.
        ButterKnife.unbind(this);
    }
}
