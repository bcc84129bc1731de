/*
 * Lists organization orders from getOrganizationOrder in a pull-to-refresh RecyclerView inside a
 * MultiStateView that switches between loading, content, empty and error layouts. initdata loads
 * page 1 and replaces the list, and initMoredata appends the page held in the shared page counter,
 * which pull-up raises and a failed request lowers. Each row's left button asks for confirmation
 * and then calls dingdanCancel, which removes the order from the adapter when the server accepts.
 * The right button opens PayPage for a result when the order status is "00", and otherwise opens
 * OrganizationDetailPage for the order's first goods. Callbacks run on the main thread and
 * null-check views that onDestroyView clears.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.PayBean;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.ui.user.adapter.OrganizationJoinAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationJoinFragment extends BaseFragment {

    /**
     * Filled in onCreateView and set to null in onDestroyView; responses that arrive afterwards
     * find null here.
     */
    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.stateView)
    MultiStateView mStateView;

    View mainView;

    /**
     * Holds the orders shown; click handlers and dingdanCancel read and change its item list
     * directly.
     */
    OrganizationJoinAdapter mAdapter;

    /**
     * Request code passed when PayPage is opened for a result.
     */
    private static final int PAYPAYPAY = 1; //支付

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // initPage uses these fields without null checks, so it depends on this binding having
        // happened first.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * 设置页面
     */
    @Override
    public void initPage() {
        mAdapter = new OrganizationJoinAdapter(getContext());

        int dividerHeight = (int) getResources().getDimension(R.dimen.c_12px);

        mRvOrderview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRvOrderview.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", dividerHeight, 0, 0));

        mRvOrderview.setAdapter(mAdapter);



        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, final int position) {
                if (v.getId() == R.id.btn_left) {
                    // The positive button cancels the order; the negative button has no listener,
                    // so it only closes the dialog.
                    getRemindDialog(mAdapter.getItems().get(position), "提示", "确定要取消订单吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dingdanCancel(mAdapter.getItems().get(position));
                        }
                    }).show();
                } else if (v.getId() == R.id.btn_right) {
                    // Status "00" leads to payment; any other status, or a null status, which the
                    // equals call cannot take, is handled below.
                    if (mAdapter.getItems().get(position).oderStatus.equals("00")) {
                        PayBean paybean = new PayBean();
                        // Concatenating with an empty string turns orderId into its text form for
                        // PayBean; the amount orderJe is copied unchanged.
                        paybean.orderId = "" + mAdapter.getItems().get(position).orderId;
                        paybean.orderJe = mAdapter.getItems().get(position).orderJe;
                        PayJson json = new PayJson();
                        json.data = paybean;
                        Bundle mBundle = new Bundle();
                        // putSerializable takes a Serializable, so PayJson and the PayBean inside
                        // it must be serializable for this bundle to work.
                        mBundle.putSerializable("data", json);
                        redirectActivityForResult(PayPage.class, mBundle, PAYPAYPAY);
                    } else {
                        Bundle bundle = new Bundle();
                        // Only the first entry of orderDetailList is used; an empty list throws
                        // here instead of opening the page.
                        bundle.putLong("goodsId", mAdapter.getItems().get(position).orderDetailList.get(0).goodsId);
                        redirectActivity(OrganizationDetailPage.class, bundle);
                    }
                }
            }
        });


        // Pull-down resets page to 1 and reloads the first page. Pull-up raises page before
        // initMoredata runs, so after the first load it requests page 2.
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

        // Loading stays visible until initdata's first response or error switches the layout.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Both retry buttons, on the error and the empty layout, reload the first page.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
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
     * Returns an unshown builder so the caller decides when to show it; dingdan is accepted but
     * the dialog text comes only from title and message.
     */
    private AlertDialog.Builder getRemindDialog(DingdanBean dingdan, String title, String message, DialogInterface.OnClickListener positiveButton) {
        return new AlertDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", positiveButton)
                .setNegativeButton("取消", null);
    }

    /**
     * Always asks for page 1, independent of page, and on success swaps the adapter's contents for
     * the new items.
     */
    private void initdata() {
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(1, 1)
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
                        // Load-more is switched back on after every first-page response, since
                        // reaching the last page earlier may have turned it off.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }
                        DingdanListJson object = rxCacheResult.getResultModel();
                        // Only code "000000" counts as success. Any other code shows msg as a
                        // toast and the error view, and leaves the list as it is.
                        if (object.code.equals("000000")) {
                            // A null or empty itemList shows the empty layout instead; with
                            // mStateView already null nothing changes.
                            if (object.data.itemList != null && mStateView != null && object.data.itemList.size() > 0) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                mAdapter.recycle();
                                mAdapter.addAll(object.data.itemList);
                                // A single page of results means pull-up has nothing more to
                                // fetch, so it is disabled.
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
     * Page number last requested: 1 after a refresh, raised by pull-up, lowered when a load-more
     * fails.
     */
    int page = 1;

    /**
     * Requests getOrganizationOrder(page, 1) and appends the result.
     */
    private void initMoredata() {
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(page, 1)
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
                        // Lowering page lets the next pull-up retry the same page.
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
                            // Turns off only after a page beyond totalPage was requested: with
                            // totalPage 2, page 2 gives 3 <= 2, false, and page 3 gives 3 <= 3,
                            // true, so pull-up stops and the "no more data" toast shows.
                            if ((object.data.totalPage + 1) <= page) {
                                if (mRefresh != null)
                                    mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        } else {
                            // A server error code also rolls back page and leaves the list
                            // unchanged.
                            page -= 1;
                            showToast(object.msg);
                        }
                    }
                });
    }

    /**
     * Shows the progress dialog from getDialog while cancelOrder runs, dismissing it on completion
     * or error; on success the order leaves the list without reloading.
     */
    private void dingdanCancel(final DingdanBean dingdan) {
        getDialog().show();
        ZMAPI.getZmApi(getActivity())
                .cancelOrder(dingdan.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                        // A network failure only logs; the order stays in the list and no message
                        // is shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // The index is taken before removal because the item cannot be found
                            // once it is removed.
                            int pos = mAdapter.getItems().indexOf(dingdan);
                            mAdapter.getItems().remove(dingdan);
                            mAdapter.notifyItemRemoved(pos);
                            // Rows from pos onward are rebound so their positions, which the click
                            // handler uses to look up items, match the shortened list.
                            mAdapter.notifyItemRangeChanged(pos, mAdapter.getItemCount());
                        } else {
                            // The server refused the cancel: its msg is shown and the list stays
                            // as it was.
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so pending callbacks skip their view updates.
        ButterKnife.unbind(this);
    }
}
