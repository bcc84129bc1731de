/*
 * Shows a paged list of orders fetched from ZMAPI and lets the user cancel or pay those whose
 * status is "00". Pull-to-refresh, load-more and the error retry all go through getData, which
 * reads the shared mPage to decide whether to replace or append adapter items and which refresh
 * animation to finish. Paying asks the server for payment parameters in toPay, then launches
 * WeChat or Alipay according to payMethod. The Alipay result returns through mHandler, and an
 * RxBus Integer event 0 is also handled; both reload page 1. Views are bound in onCreateView and
 * released in onDestroyView, so getData's callbacks null-check them before use.
 */
package com.renmeza.zimmur.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alipay.sdk.app.PayTask;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.pay.AliPayResult;
import com.renmeza.zimmur.bean.pay.WXJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 机构待支付
public class WillPayOrderFragment extends BaseFragment {

    /**
     * Filled by the generated view binder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created fresh in initPage; getData clears it for page 1 and appends to it for later pages.
     */
    NewOrderAdapter mAdapter;
    /**
     * One-based page number sent to getOrderList; refresh resets it to 1, load-more increments it
     * before fetching, and getData's callbacks read it to pick which refresh animation to finish.
     */
    int mPage;
    /**
     * RxBus subscription made in onResume, kept so it can be dropped before resubscribing and
     * again in onDestroyView.
     */
    Subscription sb;
    /**
     * Picker options; onNumPicker maps index 0 to "alipay" and any other index to "wxpay".
     */
    String[] payList = {"支付宝", "微信"};
    /**
     * Read in toPay's success callback: "wxpay" launches WeChat and any other value launches
     * Alipay. It must be set before toPay runs, because equals is called on it.
     */
    String payMethod;
    View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // Fills the @Bind fields through the generated binder; initPage depends on these views
        // being non-null.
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
                // Refresh always restarts from page 1, so getData replaces the list instead of
                // appending to it.
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before fetching so getData requests the next page. For example, after
                // page 2 is shown, a load-more asks for page 3.
                mPage++;
                getData();
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry from the error view reloads whatever page mPage currently holds,
                        // showing the loading state while it waits.
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getData();
                    }
                });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty view's button closes the hosting activity.
                        getActivity().finish();
                    }
                });
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // Captured as final so the dialog callback cancels this same order object, even if
                // positions shift before the user confirms.
                final DingdanBean dingdan = mAdapter.getItems().get(position);
                if (view.getId() == R.id.tv_left) {
                    // Only status "00" has an action on either button; items with any other status
                    // ignore the click.
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "00":// 取消订单
                            getRemindDialog("提示", "确定要取消订单吗", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    oderCancel(dingdan);
                                }
                            }).show();
                            break;
                    }
                } else if (view.getId() == R.id.tv_right) {
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "00":// 去支付
                            // Sets WeChat as the method before toPay reads payMethod in its
                            // callback.
                            payMethod = "wxpay";
                            toPay(position);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns the builder rather than a dialog, so the caller decides when to show it. The cancel
     * button has a null listener, so it only dismisses.
     */
    private AlertDialog.Builder getRemindDialog(String title, String msg,
            DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(getContext(),
                R.style.AppDialogTheme).setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
    }

    private void getData() {
        // The request runs on the io scheduler and the callbacks on the main thread, where the
        // views are touched.
        ZMAPI.getZmApi(getContext())
                .getOrderList(mPage, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        // Views are null after onDestroyView, so a response that arrives after the
                        // view is gone is ignored.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // mPage shows which gesture started the request: page 1 came from refresh
                        // or retry, and later pages came from load-more.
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
                        if (mStateView != null) {
                            // Any failure, including a failed load-more, replaces the list with
                            // the error view.
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> status) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        DingdanListJson dingdanListJson = status.getResultModel();
                        // Only code "000000" counts as success. Any other code shows the server
                        // message and leaves the items and the load-more state unchanged.
                        if (dingdanListJson.code.equals("000000")) {
                            if (mPage == 1) {
                                if (mStateView != null) {
                                    // An empty first page shows the empty view, whose button
                                    // leaves the screen.
                                    if (dingdanListJson.data.itemList.isEmpty()) {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    } else {
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }
                                }
                                // Page 1 clears the old items before addAll, so a refresh replaces
                                // the list rather than duplicating it; later pages skip this and
                                // append.
                                mAdapter.recycle();
                            } else if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            mAdapter.addAll(dingdanListJson.data.itemList);
                            // With totalPage 1, load-more is turned off after the first page.
                            // Otherwise it is turned off once mPage reaches totalPage, e.g.
                            // totalPage 3 and mPage 3.
                            if ((dingdanListJson.data.totalPage <= mPage) || (dingdanListJson.data.totalPage
                                    == 1)) {
                                mRefreshLayout.setEnableLoadmore(false);
                            } else {
                                mRefreshLayout.setEnableLoadmore(true);
                            }
                        } else {
                            showToast(dingdanListJson.msg);
                        }
                    }
                });
    }

    private void oderCancel(final DingdanBean dingdanBean) {
        // The progress dialog stays up until the request completes or fails.
        getDialog().show();
        ZMAPI.getZmApi(getActivity())
                .cancelOrder(dingdanBean.orderId)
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
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(baseJson.code)) {
                            // The index is taken before removal so the adapter can animate the
                            // right row.
                            int index = mAdapter.getItems().indexOf(dingdanBean);
                            mAdapter.getItems().remove(dingdanBean);
                            mAdapter.notifyItemRemoved(index);
                            // Rebinding the rows from index onward keeps the positions they pass
                            // to the click listener in step with the shortened list.
                            mAdapter.notifyItemRangeChanged(index, mAdapter.getItemCount());
                        } else {
                            // A non-success code leaves the order in the list and only shows the
                            // server message.
                            showToast(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any earlier subscription first, so repeated resumes don't leave several listeners
        // that each reload the list.
        if (sb != null && !sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
        sb = RxBus.getDefault()
                .toObserverable(Integer.class)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Only event 0 is handled: it shows a success toast and reloads from page
                        // 1; any other value is ignored.
                        switch (integer) {
                            case 0:
                                showToast("支付成功");
                                mPage = 1;
                                getData();
                                break;
                        }
                    }
                });
    }

    /**
     * Lets the user pick a payment method from payList, records it in payMethod, then calls toPay
     * for the same position.
     */
    private void onNumPicker(final int position) {
        OptionPicker picker = new OptionPicker(getActivity(), payList);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setTextColor(getResources().getColor(R.color.blacktxt));
        picker.setTitleText("选择支付方式");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index == 0) {
                    payMethod = "alipay";
                } else {
                    payMethod = "wxpay";
                }
                toPay(position);
            }
        });
        picker.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the raw Alipay result string posted from the worker thread
                // started in toPay.
                case 1:
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        showToast("支付成功");
                        mPage = 1;
                        getData();
                    } else {
                        // Any other status shows the memo text carried in the result.
                        showToast(payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void toPay(int position) {
        dialogShow();
        ZMAPI.getZmApi(getActivity())
                .payOrder(mAdapter.getItems().get(position).orderId, "wxpay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<WXJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<WXJson> wxJsonRxCacheResult) {
                        final WXJson payParams = wxJsonRxCacheResult.getResultModel();
                        // A non-success code shows the server message and launches no payment.
                        if (payParams.code.equals("000000")) {
                            if (payMethod.equals("wxpay")) {
                                // Registers the server-supplied app id before sending, then fills
                                // PayReq from the server's prepay fields. sendReq only hands the
                                // request to WeChat, and no payment result comes back into this
                                // method.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
                                msgApi.registerApp(payParams.data.wxPayPackage.appid);

                                PayReq request = new PayReq();
                                request.appId = payParams.data.wxPayPackage.appid;
                                request.partnerId = payParams.data.wxPayPackage.partnerid;
                                request.prepayId = payParams.data.wxPayPackage.prepayid;
                                // The fixed package value WeChat Pay expects for app payments.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = payParams.data.wxPayPackage.noncestr;
                                request.timeStamp = payParams.data.wxPayPackage.timestamp;
                                request.sign = payParams.data.wxPayPackage.sign;
                                msgApi.sendReq(request);
                            } else {
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        // pay blocks until the Alipay flow ends, which is why it
                                        // runs on a separate thread. The second argument asks the
                                        // SDK to show its loading UI.
                                        String result = alipay.pay(payParams.data.orderString, true);

                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        // Hands the result back to the main thread, where mHandler
                                        // parses it.
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            showToast(payParams.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops RxBus events from calling getData after the views are unbound.
        if (sb != null && !sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
        // Nulls the bound views, which getData's callbacks check so they can ignore late
        // responses.
        ButterKnife.unbind(this);
    }
}
