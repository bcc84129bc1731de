/*
 * Lists orders from getOrderList, called with the second argument "2", page by page, and lets each
 * row act according to its status string. onCreateView inflates and binds the views. initPage
 * wires the list, refresh, load-more and state-view buttons, and initdata fetches page mPage into
 * the adapter. The row buttons open a refund screen, a logistics web page, or a confirm dialog
 * that calls orderSign. The refund screen's result returns through onActivityResult to
 * applyRefund, which reloads page 1 on success. The list callbacks return early when
 * mRefreshLayout is null, because onDestroyView unbinds the views while a request may still be
 * running.
 */
package com.renmeza.zimmur.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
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

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WillGetOrderFragment extends BaseFragment {

    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View mainView;
    /**
     * Page to request. A value of 1 clears and refills the list; a higher value appends to it.
     */
    int mPage;
    NewOrderAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // Fills the @Bind fields from mainView. ButterKnife.unbind in onDestroyView reverses this.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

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
                // Starting again from page 1 clears the adapter and turns load-more back on when
                // the response arrives.
                mPage = 1;
                initdata();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; the response callbacks read this new value.
                mPage++;
                initdata();
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view and requests the page currently held in mPage again.
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button in the empty view finishes the hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // The row is captured as final so the dialog callback and orderSign act on this
                // same object even if positions change before the user confirms.
                final DingdanBean dingdan = mAdapter.getItems().get(position);
                if (view.getId() == R.id.tv_left) {
                    // Statuses other than "10" and "20" fall through the switch and do nothing.
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "10":
                            Intent intent = new Intent(getContext(), AlpayReturnPage.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", dingdan);
                            intent.putExtras(bundle);
                            // Started with request code 1. onActivityResult acts only on result
                            // code 5, reading the order back along with a reason.
                            startActivityForResult(intent, 1);
                            break;
                        case "20":
                            Bundle bundle1 = new Bundle();
                            // Builds the tracking URL from the order's payExpress shipment number
                            // and opens it in NewWebPage.
                            bundle1.putString("url", Zimmur.Content.getLogistics(mAdapter.getItems().get(position).payExpress.shipNo));
                            redirectActivity(NewWebPage.class, bundle1);
                            break;
                    }
                } else if (view.getId() == R.id.tv_right) {
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "20":
                            // orderSign runs only from the positive button; cancelling leaves the
                            // order untouched.
                            getRemindDialog("提示", "确定要确认收货吗", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    orderSign(dingdan);
                                }
                            }).show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns the builder without showing it, so each caller calls show(). The negative button has
     * a null listener, so it only dismisses the dialog.
     */
    private AlertDialog.Builder getRemindDialog(String title, String remind, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setTitle(title)
                .setMessage(remind)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null);
    }

    private void initdata() {
        ZMAPI.getZmApi(getContext()).getOrderList(mPage, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The fields are null once onDestroyView has unbound the views while the
                        // request was running. Returning here avoids touching them.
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
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        // A failure on any page shows the error view over the list. mPage keeps
                        // its value, so the retry button asks for the same page again.
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> jsonRxCacheResult) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        DingdanListJson result = jsonRxCacheResult.getResultModel();
                        if (result.code.equals("000000")) {
                            // On the first page the view state depends on whether the list is
                            // empty. The adapter is then cleared, and load-more is turned back on
                            // after an earlier last page.
                            if (mPage == 1) {
                                if (mStateView != null) {
                                    if (result.data.itemList.isEmpty()) {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    } else {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }
                                }
                                mAdapter.recycle();
                                mRefreshLayout.setEnableLoadmore(true);
                            } else if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            // Appends this page's rows after any clearing done for page 1.
                            mAdapter.addAll(result.data.itemList);
                            // With totalPage 3, pages 1 and 2 keep load-more on and page 3 turns
                            // it off. With totalPage 1, it turns off after page 1.
                            if (result.data.totalPage <= mPage || result.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }
                });

    }

    /**
     * 申请退款
     *
     * @param reason 原因
     */
    private void applyRefund(DingdanBean bean, String reason) {
        // The progress dialog stays up until onCompleted or onError dismisses it.
        getDialog().show();
        ZMAPI.getZmApi(getActivity()).applyRefund(bean.orderId, reason)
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> jsonRxCacheResult) {
                        BaseJson result = jsonRxCacheResult.getResultModel();
                        // Putting the constant first means a null code goes to the else branch
                        // instead of throwing.
                        if ("000000".equals(result.code)) {
                            showToast("申请成功");
                            // Reloading from page 1 replaces the whole list, so the refunded order
                            // shows its updated state.
                            mPage = 1;
                            initdata();
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }

    /**
     * Shows no progress dialog. On an error it only prints the stack trace, and the row stays in
     * the list.
     */
    private void orderSign(final DingdanBean dingdan) {
        ZMAPI.getZmApi(getActivity()).dingdanQianshou(dingdan.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> jsonRxCacheResult) {
                        BaseJson result = jsonRxCacheResult.getResultModel();
                        if ("000000".equals(result.code)) {
                            // The position is looked up again when the response arrives instead of
                            // using the tapped position, because rows may have moved. The range
                            // update afterwards rebinds the rows that follow.
                            int position = mAdapter.getItems().indexOf(dingdan);
                            mAdapter.getItems().remove(dingdan);
                            mAdapter.notifyItemRemoved(position);
                            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
                        } else {
                            showToast(result.msg);
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 is handled, whatever the request code. data then carries the order
        // under "order" and the reason under "name", both passed to applyRefund.
        switch (resultCode) {
            case 5:
                DingdanBean bean = (DingdanBean) data.getSerializableExtra("order");
                String reason = data.getStringExtra("name");
                applyRefund(bean, reason);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Requests still in flight check for this null before
        // touching any view.
        ButterKnife.unbind(this);
    }
}
