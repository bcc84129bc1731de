/*
 * Shows a paged list of orders from getCustomerserviceOrder in a pull-to-refresh RecyclerView,
 * wrapped in a MultiStateView that switches between loading, content, empty and error layouts.
 * onCreateView inflates and binds the views, and initPage sets up the list, wires the refresh,
 * load-more and retry handlers, then loads the first page. initdata replaces the list with page 1,
 * and initMoredata appends the page held in the shared page counter. Load-more increments that
 * counter before its request and rolls it back on failure. Results are delivered on the main
 * thread, and the callbacks null-check the bound views because onDestroyView clears them.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.user.adapter.OrganizationJoinAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationAfterBuyFragment extends BaseFragment {

    /**
     * Bound in onCreateView and nulled in onDestroyView; a network response can arrive after that,
     * which is why the callbacks check mRefresh and mStateView for null.
     */
    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.stateView)
    MultiStateView mStateView;

    View mainView;

    /**
     * Created in initPage; initdata replaces its contents and initMoredata appends to them.
     */
    OrganizationJoinAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // This fills the bound fields, which initPage dereferences without null checks, so
        // initPage has to run after onCreateView.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * 设置页面
     */
    @Override
    public void initPage() {
        mAdapter = new OrganizationJoinAdapter(getContext());

        // getDimension returns pixels as a float; the cast drops the fraction.
        int dividerHeight = (int) getResources().getDimension(R.dimen.c_12px);

        mRvOrderview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRvOrderview.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", dividerHeight, 0, 0));

        mRvOrderview.setAdapter(mAdapter);

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                if (v.getId() == R.id.btn_left) {

                } else if (v.getId() == R.id.btn_right) {

                }
            }
        });

        // Pull-down resets page to 1 before reloading. Pull-up increments page first, so
        // initMoredata asks for the next page: after the first load page is 1, and the first
        // pull-up requests page 2.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                page = 1;
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page += 1;
                initMoredata();
            }
        });

        // The loading layout stays until the first response or error switches it.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error layout's retry button reloads the first page.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        // The empty layout's retry button does the same, so an empty result can be requested
        // again.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });

        initdata();
    }

    /**
     * Always requests page 1, whatever page holds; on success with items it replaces the adapter's
     * contents.
     */
    private void initdata() {
        ZMAPI.getZmApi(getContext())
                .getCustomerserviceOrder(1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        if (mStateView != null)
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> rxCacheResult) {
                        // Load-more is re-enabled on every first-page response because it may have
                        // been turned off when an earlier load-more reached the end.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }
                        DingdanListJson object = rxCacheResult.getResultModel();
                        // Only code "000000" counts as success. Any other code shows msg as a
                        // toast and the error view, and leaves the list as it is.
                        if (object.code.equals("000000")) {
                            // A null or empty itemList shows the empty layout. If mStateView is
                            // already null, neither branch changes the view.
                            if (object.data.itemList != null && mStateView != null && object.data.itemList.size() > 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                mAdapter.clear();
                                mAdapter.addAll(object.data.itemList);
                                // With only one page, pull-up is turned off; otherwise it stays
                                // enabled from the step above.
                                if (object.data.totalPage == 1)
                                    mRefresh.setLoadMore(false);
                            } else if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                        } else {
                            if (mStateView != null)
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            showToast(object.msg);
                        }
                    }
                });
    }

    /**
     * Last page number requested: 1 after a refresh, raised by each pull-up and lowered again when
     * that request fails.
     */
    int page = 1;

    /**
     * Requests the page in the page counter and appends its items to the list already shown.
     */
    private void initMoredata() {
        ZMAPI.getZmApi(getContext())
                .getCustomerserviceOrder(page, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolling back means the next pull-up requests the same page again.
                        page -= 1;
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> rxCacheResult) {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                        DingdanListJson object = rxCacheResult.getResultModel();
                        if (object.code.equals("000000")) {
                            mAdapter.addAll(object.data.itemList);
                            // Load-more turns off only once page exceeds totalPage: with totalPage
                            // 3, pages 2 and 3 keep it on (4 <= 2 and 4 <= 3 are false), and page
                            // 4 gives 4 <= 4, so pull-up stops and the "no more data" toast shows.
                            if ((object.data.totalPage + 1) <= page) {
                                if (mRefresh != null)
                                    mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        } else {
                            // A non-success code also rolls page back, and the list keeps what it
                            // had.
                            page -= 1;
                            showToast(object.msg);
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so callbacks that finish later skip their view
        // updates.
        ButterKnife.unbind(this);
    }
}
