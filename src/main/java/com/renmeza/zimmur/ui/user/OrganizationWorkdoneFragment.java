/*
 * Shows an organization's orders from getOrganizationOrder, called with a fixed second argument of
 * 3, as a paged list with pull-to-refresh, load-more and loading, empty and error screens.
 * onCreateView inflates and binds the views, and initPage, which needs those bound views, wires
 * the adapter, divider, click and refresh listeners and then starts the first load. initdata
 * always fetches page 1 and replaces the list, while initMoredata fetches the page held in page
 * and appends it. Both requests run on the IO scheduler and deliver on the main thread, where they
 * check the view fields for null because onDestroyView clears them.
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

public class OrganizationWorkdoneFragment extends BaseFragment {

    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.stateView)
    MultiStateView mStateView;

    View mainView;
    OrganizationJoinAdapter mAdapter;

    /**
     * Last page requested: reset to 1 by a refresh, raised by each load-more and lowered again
     * when that load fails.
     */
    int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // Created before initdata runs at the end of this method, since every load callback writes
        // into mAdapter.
        mAdapter = new OrganizationJoinAdapter(getContext());

        // Divider height comes from the c_12px dimension, truncated to whole pixels.
        int spacing = (int) getResources().getDimension(R.dimen.c_12px);

        mRvOrderview.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewItemDecoration divider = new RecyclerViewItemDecoration(
                0,
                "#ebebeb",
                spacing,
                0, 0);
        mRvOrderview.addItemDecoration(divider);
        mRvOrderview.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (view.getId() == R.id.btn_left) {
                    showToast("sss");
                } else if (view.getId() == R.id.btn_right) {
                    Bundle mBundle = new Bundle();
                    // The order needs at least one entry in orderDetailList, because the first one
                    // is passed on as dingdanDetails.
                    mBundle.putSerializable("dingdan", mAdapter.getItems().get(position));
                    mBundle.putSerializable("dingdanDetails", mAdapter.getItems().get(position).orderDetailList.get(0));
                    redirectActivity(ShouhoufuwuPage.class, mBundle);
                }
            }
        });
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts paging; initdata always asks for page 1, so resetting here
                // keeps page in step with what is shown.
                page = 1;
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Raised before the request so that initMoredata asks for the next page; its
                // failure paths lower it again.
                page++;
                initMoredata();
            }
        });
        // The loading view stays up until the first initdata result picks content, empty or error.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry control on the error screen shows loading again and reloads the first page.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        // The empty screen offers the same first-page reload.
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
     * Loads page 1 and replaces the list contents; used by the first load, pull-to-refresh and
     * both retry controls.
     */
    private void initdata(){
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The fields may be null here if the view was destroyed before the
                        // response arrived, since unbind clears them.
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
                    public void onNext(RxCacheResult<DingdanListJson> rxCacheResult) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            // Each successful response re-enables load-more, and the branch below
                            // turns it off again when only one page exists.
                            mRefresh.setLoadMore(true);
                        }
                        DingdanListJson entity = rxCacheResult.getResultModel();
                        // Only code "000000" counts as success. Any other code shows the server
                        // message and the error view, leaving the list unchanged.
                        if (entity.code.equals("000000")) {
                            // A null or empty itemList shows the empty view and leaves the old
                            // items in the adapter. When there are items, the list is cleared and
                            // refilled, and a totalPage of 1 means there is nothing more to load.
                            if (entity.data.itemList != null && mStateView != null && entity.data.itemList.size() > 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                mAdapter.clear();
                                mAdapter.addAll(entity.data.itemList);
                                if (entity.data.totalPage == 1) {
                                    mRefresh.setLoadMore(false);
                                }
                            } else if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                        } else {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            showToast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Fetches the page held in page and appends it below the existing items.
     */
    private void initMoredata(){
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(page, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The failed page was not loaded, so the next load-more asks for it again.
                        page--;
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                    }
                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> rxCacheResult) {
                        if (mRefresh != null) {
                            mRefresh.finishRefreshLoadMore();
                        }
                        DingdanListJson entity = rxCacheResult.getResultModel();
                        // On success, whatever itemList holds is appended.
                        if (entity.code.equals("000000")) {
                            mAdapter.addAll(entity.data.itemList);
                            // Load-more is switched off only once page passes totalPage. With
                            // totalPage 3, the request for page 3 leaves it on, and the request
                            // for page 4 turns it off and shows a toast.
                            if (entity.data.totalPage + 1 <= page) {
                                if (mRefresh != null) {
                                    mRefresh.setLoadMore(false);
                                }
                                showToast("没有更多数据");
                            }
                        } else {
                            // A rejected page was not appended either, so the counter drops back
                            // as it does in onError.
                            page--;
                            showToast(entity.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which any pending callbacks check for null.
        ButterKnife.unbind(this);
    }
}
