/*
 * Shows a paged list of service orders from the servicelist call, with pull-to-refresh, load-more
 * and a state view for loading, empty, error and content. initPage sets up the list, the listeners
 * and the state-view buttons. Every refresh, load-more, retry or qualifying return from the detail
 * screen sets mPage and then calls initdata. initdata's subscriber fills the adapter and picks the
 * state view. mPage is shared between the listeners and the response callbacks, which read it
 * after the response arrives to decide which animation to finish and whether to clear the list.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceListPage extends BasePage {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page to request, starting at 1. Page 1 means a refresh that replaces the list; a higher
     * value means a load-more that appends to it.
     */
    int mPage;
    NewServiceOrderAdapter mAdapter;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_service_list;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("售后订单");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        mPage = 1;
        mAdapter = new NewServiceOrderAdapter(getApplicationContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear the adapter, turn load-more back on and
                // pick the empty or content view.
                mPage = 1;
                initdata();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request is sent. If that page fails, onError
                // steps it back, so the next load-more asks for the same page again.
                mPage++;
                initdata();
            }
        });

        // Retry button in the error view. It shows the loading view and reloads mPage. That value
        // is 1 here, because this page shows the error view only for a failed first page.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        // The button in the empty view closes the page.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // tv_right opens the detail screen with request code 1, passing the whole order
                // and its serviceId. onActivityResult reloads page 1 when that screen returns
                // result code 1.
                if (view.getId() == R.id.tv_right) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", mAdapter.getItems().get(position));
                    bundle.putLong("id", mAdapter.getItems().get(position).serviceId);
                    redirectActivityForResult(ServiceDetailPage.class, bundle, 1);
                } else if (view.getId() == R.id.tv_left) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "0000-00000000");
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    private void initdata() {
        ZMAPI.getZmApi(getApplicationContext()).servicelist(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        // Stops whichever animation started this request: the refresh header for
                        // page 1, the load-more footer otherwise.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        // Only a failed first page replaces the list with the error view. A failed
                        // later page keeps the loaded rows and rolls mPage back; for example, a
                        // failure on page 3 leaves mPage at 2.
                        if (mPage == 1) {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        } else {
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> jsonRxCacheResult) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        DingdanListJson result = jsonRxCacheResult.getResultModel();
                        // With any other code the list is left unchanged and only the server's msg
                        // is shown as a toast.
                        if (result.code.equals("000000")) {
                            if (mPage == 1) {
                                if (mStateView != null) {
                                    if (result.data.itemList.isEmpty()) {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    } else {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }
                                }
                                // Load-more is turned back on for a fresh first page, since an
                                // earlier last-page response may have turned it off. recycle then
                                // empties the adapter so page 1 starts clean.
                                mRefreshLayout.setEnableLoadmore(true);
                                mAdapter.recycle();
                            }
                            // Appends this page's rows. For page 1 this comes after recycle, so
                            // the list holds only the new data.
                            mAdapter.addAll(result.data.itemList);
                            // Load-more turns off once page totalPage is loaded, or when there is
                            // only one page. With totalPage 3, pages 1 and 2 keep it on and page 3
                            // turns it off. With totalPage 1, it turns off after page 1.
                            if (result.data.totalPage <= mPage || result.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from tv_right. Only result code 1 from it
        // triggers a reload from page 1; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            mPage = 1;
            initdata();
        }
    }

    /**
     * The back arrow closes the page.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
