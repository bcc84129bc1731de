/*
 * Shows an organization's orders from getOrganizationOrder, called with a fixed second argument of
 * 2, as a paged list with pull-to-refresh, load-more and loading, empty and error screens, and
 * lets the user act on each order. The left button opens a dialog with the shipping company and
 * number and can copy the number to the clipboard. The right button asks for confirmation and then
 * calls dingdanQianshou, which removes the order from the list when the server accepts. initPage
 * needs the views bound in onCreateView, and initdata and initMoredata share page with the refresh
 * listener. Every network call runs on the IO scheduler and reports on the main thread.
 */
package com.renmeza.zimmur.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.user.adapter.OrganizationJoinAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationWorkingFragment extends BaseFragment {

    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.stateView)
    MultiStateView mStateView;

    View mainView;
    OrganizationJoinAdapter mAdapter;

    /**
     * Last page requested: 1 after a refresh, incremented per load-more and decremented when that
     * load fails.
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
        // Built before the initdata call at the end of this method, because all load and sign-off
        // callbacks write into mAdapter.
        mAdapter = new OrganizationJoinAdapter(getContext());

        // Divider height is the c_12px dimension truncated to whole pixels.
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
                // The order is read once at click time and captured as final, so the dialog
                // callbacks act on this object even if the list changes while the dialog is open.
                final DingdanBean dingdan=mAdapter.getItems().get(position);
                if (view.getId() == R.id.btn_left) {
                    new AlertDialog.Builder(getContext(),R.style.AppDialogTheme)
                            .setTitle("查看快递单号")
                            .setMessage(dingdan.payExpress.shipCompany+"\n订单号："+dingdan.payExpress.shipNo)
                            .setPositiveButton("复制订单号", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText(dingdan.payExpress.shipNo, dingdan.payExpress.shipNo));
                                    showToast("已复制到粘贴板");
                                }
                            }).setNegativeButton("取消",null).show();
                } else if (view.getId() == R.id.btn_right) {
                    // Signing off runs only from the dialog's positive button; the negative button
                    // just closes it.
                    getRemindDialog(dingdan, "提示", "是否确认签收", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dingdanQianshou(dingdan);
                        }
                    }).show();
                }
            }
        });
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts paging; initdata always requests page 1, so page must match
                // it.
                page = 1;
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Incremented before the request so initMoredata asks for the following page.
                page++;
                initMoredata();
            }
        });
        // Loading stays visible until the first initdata result chooses content, empty or error.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error screen's retry control shows loading again and reloads page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        // The empty screen's control does the same reload.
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
     * Builds, but does not show, a dialog whose positive button runs listener and whose negative
     * button only closes it; the caller calls show.
     */
    private AlertDialog.Builder getRemindDialog(final DingdanBean dingdan, String title, String message,
                                                DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null);
    }

    /**
     * Requests page 1 and replaces the adapter contents; used by the first load, pull-to-refresh
     * and both retry controls.
     */
    private void initdata(){
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(1, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        // May be null if the view was destroyed before the response arrived,
                        // because unbind clears the fields.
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
                            // Load-more is switched back on for every successful response and
                            // turned off below when totalPage is 1.
                            mRefresh.setLoadMore(true);
                        }
                        DingdanListJson entity = rxCacheResult.getResultModel();
                        // Only code "000000" counts as success. Any other code shows the server
                        // message and the error view, leaving the list unchanged.
                        if (entity.code.equals("000000")) {
                            // With items present, the list is cleared and refilled. A null or
                            // empty itemList shows the empty view instead and leaves the previous
                            // items in the adapter.
                            if (entity.data.itemList != null && mStateView != null&& entity.data.itemList.size()>0) {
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
     * Requests the page held in page and appends its items below the existing ones.
     */
    private void initMoredata(){
        ZMAPI.getZmApi(getContext())
                .getOrganizationOrder(page, 2)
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
                        // Steps back so that page again names the last page actually appended.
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
                        if (entity.code.equals("000000")) {
                            // On success, whatever itemList holds is appended.
                            mAdapter.addAll(entity.data.itemList);
                            // Load-more turns off only when page exceeds totalPage. With totalPage
                            // 2, the page 2 request leaves it on, and the page 3 request turns it
                            // off and shows a toast.
                            if (entity.data.totalPage + 1 <= page) {
                                if (mRefresh != null) {
                                    mRefresh.setLoadMore(false);
                                }
                                showToast("没有更多数据");
                            }
                        } else {
                            // A rejected page was not appended, so the counter steps back as in
                            // onError.
                            page--;
                            showToast(entity.msg);
                        }
                    }
                });
    }

    /**
     * Asks the server to sign off the given order by its orderId and, on a success code, removes
     * that same order object from the adapter.
     */
    private void dingdanQianshou(final DingdanBean dingdan){
        ZMAPI.getZmApi(getActivity())
                .dingdanQianshou(dingdan.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request only prints the stack trace; the order stays in the
                        // list and no message is shown.
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(RxCacheResult<BaseJson> rxCacheResult) {
                        BaseJson entity = rxCacheResult.getResultModel();
                        // With the constant first, a null code falls to the else branch and shows
                        // the server message.
                        if("000000".equals(entity.code)){
                            // The position is taken before removal because the removal notice
                            // needs it.
                            int pos = mAdapter.getItems().indexOf(dingdan);
                            mAdapter.getItems().remove(dingdan);
                            mAdapter.notifyItemRemoved(pos);
                            // Rebinds the rows from pos onward so their click handlers receive the
                            // shifted positions instead of the old ones.
                            mAdapter.notifyItemRangeChanged(pos,mAdapter.getItemCount());
                            showToast("签收成功");
                        }else {
                            showToast(entity.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the pending load callbacks check for null.
        ButterKnife.unbind(this);
    }
}
