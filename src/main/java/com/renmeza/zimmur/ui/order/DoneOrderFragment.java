/*
 * Shows a paged list of orders fetched with getOrderList and status "3". Pull-to-refresh resets
 * mPage to 1, and load-more advances it. Page 1 replaces the adapter's items and picks the empty
 * or content state, while later pages append. Tapping an item's tv_right opens NewApplyServicePage
 * with that order under "dingdan" and request code 1, and a result code of 1 reloads from page 1.
 * Requests are not kept or cancelled, so each callback checks the bound views for null instead.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoneOrderFragment extends BaseFragment {

    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // Binding fills the @Bind fields that initPage and the callbacks use, so it has to happen
        // before initPage touches them.
        ButterKnife.bind(DoneOrderFragment.this, mainView);
        return mainView;
    }
    NewOrderAdapter mAdapter;
    /**
     * Current 1-based page, shared by the listeners and the callbacks. The callbacks read it to
     * choose between finishing a refresh and finishing a load-more.
     */
    int mPage;

    @Override
    public void initPage() {
        mPage = 1;
        mAdapter = new NewOrderAdapter(getContext());
        mRvOrderview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOrderview.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onNext recycle the adapter, so the list is replaced
                // rather than extended.
                mPage = 1;
                initdata();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request and stays advanced if it fails, so the
                // retry button fetches that same page again.
                mPage++;
                initdata();
            }
        });
        // The error view holds the retry button; retry shows the loading view and fetches mPage
        // again.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        // The empty view's tv_go closes the hosting activity.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View childview, int position) {
                // position indexes the adapter's current items, so it refers to the order shown in
                // the tapped row.
                final DingdanBean bean= mAdapter.getItems().get(position);
                switch (childview.getId()) {
                    case R.id.tv_right:
                        Bundle mBundle = new Bundle();
                        // The whole order goes to NewApplyServicePage under the "dingdan" key.
                        mBundle.putSerializable("dingdan", bean);
                        // Request code 1 is the one onActivityResult matches.
                        redirectActivityForResult(NewApplyServicePage.class,mBundle,1);
                        break;

                    default:
                        break;
                }
            }
        });
        // The first page is also requested directly here, with mPage already set to 1.
        initdata();
    }

    private void initdata() {
        // Status "3" selects which orders the server returns. The request runs on io and delivers
        // on the main thread, and no subscription is kept.
        ZMAPI.getZmApi(getContext()).getOrderList(mPage, "3")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                @Override
                public void onCompleted() {
                    // After onDestroyView the fields are null, and because the request is never
                    // cancelled, the callback has to stop here.
                    if (mRefreshLayout == null) {
                        return;
                    }
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error the spinner is stopped only while the view exists, and the error
                    // view carries the retry button.
                    if (mRefreshLayout != null) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                    if (mStateView != null) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                }

                @Override
                public void onNext(RxCacheResult<DingdanListJson> jsonRxCacheResult) {
                    // A response arriving after the view is gone is dropped entirely, including
                    // the adapter update.
                    if (mRefreshLayout == null) {
                        return;
                    }
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                    final DingdanListJson json = jsonRxCacheResult.getResultModel();
                    // "000000" is the success code. Any other code shows the server's msg as a
                    // toast and leaves the list unchanged.
                    if (json.code.equals("000000")) {

                        // Only page 1 decides between empty and content, and later pages always
                        // show content.
                        if (mPage == 1) {
                            if (mStateView != null) {
                                if (json.data.itemList.isEmpty()) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                } else {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                            }
                            // recycle runs before addAll only on page 1, so a refresh does not
                            // append to the old items.
                            mAdapter.recycle();
                        } else if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        mAdapter.addAll(json.data.itemList);
                        //已到最后一页时停用上拉加载
                        if (json.data.totalPage <= mPage|| json.data.totalPage==1) {
                            mRefreshLayout.setEnableLoadmore(false);         //是否启用上拉加载功能
                        } else {
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                    } else {
                        showToast(json.msg);
                    }
                }


            });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Result code 1 from the request-1 page reloads from page 1. Any other request
                    // or result code is ignored.
                    case 1:
                        mPage = 1;
                        initdata();
                        break;

                }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the uncancelled request callbacks check before they
        // touch any view.
        ButterKnife.unbind(DoneOrderFragment.this);
    }

}
