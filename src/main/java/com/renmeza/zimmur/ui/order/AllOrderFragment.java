/*
 * Shows the user's orders as a paged, pull-to-refresh list and turns taps on each order into
 * cancel, pay, receipt, logistics, return and refund actions. getData loads page mPage and
 * replaces the adapter's items on page 1 or appends them on later pages. Actions that change an
 * order either reset mPage to 1 and reload, or remove the row locally. Payment goes through toPay,
 * which fetches parameters from the server and hands them to the WeChat SDK or to an Alipay
 * PayTask whose result comes back through mHandler. Bus events from onResume and results of
 * started activities also trigger reloads.
 */
package com.renmeza.zimmur.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.receiver.RxBus;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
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

public class AllOrderFragment extends BaseFragment {
    @Bind(R.id.orderview)
    RecyclerView mRvOrderview;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    View mainView;
    NewOrderAdapter mAdapter;
    /**
     * Page last requested by getData, starting at 1. Refresh sets it to 1 and load-more increments
     * it before the call, and the response handlers read it to choose between finishRefresh and
     * finishLoadmore.
     */
    int mPage;
    /**
     * Options for onNumPicker. Index 0 maps to alipay and any other index maps to wxpay.
     */
    String[] payList = {"支付宝", "微信"};
    /**
     * Bus subscription made in onResume. It is ended on the next resume and in onDestroyView.
     */
    Subscription sb;
    /**
     * Chooses which client SDK toPay's response handler uses. It is set just before each toPay
     * call.
     */
    String payMethod;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_order_organization, container, false);
        // Fills the @Bind fields from mainView. They stay null until this runs.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        mPage = 1;
        mAdapter = new NewOrderAdapter(getContext());

        mRvOrderview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrderview.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.autoRefresh();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts from page 1, so the response replaces the list instead of
                // appending to it.
                mPage = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so getData's handlers treat this response as a
                // load-more because the page is above 1.
                mPage ++;
                getData();
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view reloads whatever page mPage holds at that moment, not
                // necessarily page 1.
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getData();
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button in the empty state closes the hosting activity instead of reloading.
                getActivity().finish();
            }
        });

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // The order is read once here and captured by the dialog callbacks, so they act on
                // this object even if positions change before the user confirms.
                final DingdanBean dingdan = mAdapter.getItems().get(position);
                // The left button, the right button and any other view in a row each act according
                // to the order's oderStatus. A status with no matching case does nothing.
                if (view.getId() == R.id.tv_left) {
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "00":
                            getRemindDialog("提示", "确定要取消订单吗", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    oderCancel(dingdan);
                                }
                            }).show();
                            break;
                        case "10":
                            // Opens AlpayReturnPage for a result under request code 1. In
                            // onActivityResult, result code 1 reloads the list and result code 5
                            // files a refund.
                            Intent intent = new Intent(getContext(), AlpayReturnPage.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", dingdan);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            break;
                        case "20":
                            Bundle bd = new Bundle();
                            // Builds the logistics page URL from the order's shipNo, which assumes
                            // payExpress is present for this status.
                            bd.putString("url", Zimmur.Content.getLogistics(mAdapter.getItems().get(position).payExpress.shipNo));
                            redirectActivity(NewWebPage.class, bd);
                            break;
                        default:
                            break;
                    }
                } else if (view.getId() == R.id.tv_right) {
                    switch (mAdapter.getItems().get(position).oderStatus) {
                        case "00":
                            // Sets payMethod to wxpay before toPay, because toPay's response
                            // handler reads payMethod to pick the SDK.
                            payMethod = "wxpay";
                            toPay(position);
                            break;
                        case "10":
                            // Statuses 10 and 20 both confirm receipt after the same prompt.
                            getRemindDialog("提示", "确定要确认收货吗", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    orderSign(dingdan);
                                }
                            }).show();
                            break;
                        case "20":
                            getRemindDialog("提示", "确定要确认收货吗", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    orderSign(dingdan);
                                }
                            }).show();
                            break;
                        case "30":
                            Bundle b = new Bundle();
                            b.putSerializable("dingdan", dingdan);
                            // Opens NewApplyServicePage with the order for a result under request
                            // code 1, which onActivityResult handles.
                            redirectActivityForResult(NewApplyServicePage.class, b, 1);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Taps on any other view in a row copy the tracking number, and only for
                    // status 20.
                    if (mAdapter.getItems().get(position).oderStatus.equals("20")) {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mAdapter.getItems().get(position).payExpress.shipNo);
                        showToast("快递单号已复制到粘贴板");
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cycling picker over payList with the first entry preselected. Tapping outside
     * does not dismiss it.
     */
    private void onNumPicker(final int posituon) {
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
            public void onOptionPicked(final int index, final String item) {
                // Example: picking index 0 sets alipay and picking index 1 sets wxpay, then the
                // order at posituon is paid.
                if (index == 0) {
                    payMethod = "alipay";
                } else {
                    payMethod = "wxpay";
                }
                toPay(posituon);
            }
        });
        picker.show();
    }

    private void toPay(int position) {
        // The progress dialog is closed by either onCompleted or onError.
        dialogShow();
        // The request passes wxpay as its second argument whatever payMethod holds. payMethod only
        // decides, in onNext, which SDK consumes the returned parameters.
        ZMAPI.getZmApi(getActivity()).payOrder(mAdapter.getItems().get(position).orderId, "wxpay")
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
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<WXJson> wxJsonRxCacheResult) {
                        final WXJson payParams = wxJsonRxCacheResult.getResultModel();
                        // Only code 000000 goes on to payment. Any other code shows the server's
                        // msg.
                        if (payParams.code.equals("000000")) {
                            if (payMethod.equals("wxpay")) {
                                // Registers the app id from the response, then sends a PayReq
                                // built from the wxPayPackage fields with the fixed package value
                                // Sign=WXPay. This method does not report the WeChat outcome back.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
                                msgApi.registerApp(payParams.data.wxPayPackage.appid);

                                PayReq request = new PayReq();
                                request.appId = payParams.data.wxPayPackage.appid;
                                request.partnerId = payParams.data.wxPayPackage.partnerid;
                                request.prepayId = payParams.data.wxPayPackage.prepayid;
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = payParams.data.wxPayPackage.noncestr;
                                request.timeStamp = payParams.data.wxPayPackage.timestamp;
                                request.sign = payParams.data.wxPayPackage.sign;
                                msgApi.sendReq(request);
                            } else {
                                // PayTask.pay blocks, so it runs on a new thread. The raw result
                                // string goes to mHandler as message what 1, so that it is parsed
                                // and shown on the main thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        String result = alipay.pay(payParams.data.orderString, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            showToast(payParams.msg);
                        }
                    }
                });
    }

    /**
     * Receives Alipay results from the pay thread. Created during field initialisation, it uses
     * the looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success the list restarts from page 1. Otherwise the parsed memo is shown
                    // and the list stays as it is.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        showToast("支付成功");
                        mPage = 1;
                        getData();
                    } else {
                        showToast(payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // An Integer 0 on the bus counts as a successful payment and reloads the list. Other
        // values are ignored. The subscription is kept in sb, and the one of an earlier resume is
        // ended first.
        if (sb != null && !sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
        sb = RxBus.getDefault().toObserverable(Integer.class)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer pay) {
                        switch (pay) {
                            case 0:
                                showToast("支付成功");
                                mPage = 1;
                                getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 1 reloads from page 1. Result 5 is handled for any request
        // code and expects data that carries an order and a name, which become the refund's order
        // and reason.
        if (requestCode == 1 && resultCode == 1) {
            mPage = 1;
            getData();
        } else if (resultCode == 5) {
            applyRefund((DingdanBean) data.getSerializableExtra("order"), data.getStringExtra("name"));
        }
    }

    /**
     * Builds a two-button prompt without showing it. Only the positive button runs the callback,
     * and the negative button just closes the prompt.
     */
    private AlertDialog.Builder getRemindDialog(String title, String message,
                                                DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
    }


    private void getData() {
        // Requests page mPage with the fixed filter value 0. Each callback returns early when
        // mRefreshLayout is null, so a response arriving after onDestroyView changes nothing.
        ZMAPI.getZmApi(getContext()).getOrderList(mPage, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        if (null == mRefreshLayout) return;
                        // Page 1 means this response answers a refresh, and any other page means
                        // it answers a load-more.
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else
                            mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mRefreshLayout) return;
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else
                            mRefreshLayout.finishLoadmore();
                        if (null != mStateView) {
                            // A failure on any page switches the whole view to the error state,
                            // whose retry button calls getData with the current mPage.
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> dingdanListJsonRxCacheResult) {
                        if (null == mRefreshLayout) return;
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else
                            mRefreshLayout.finishLoadmore();
                        DingdanListJson resultModel = dingdanListJsonRxCacheResult.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            // On page 1 the empty or content state follows whether the page has
                            // items, load-more is re-enabled, and the adapter is emptied before
                            // the new items are added. Later pages only append.
                            if (mPage == 1) {
                                if (null != mStateView) {
                                    if (resultModel.data.itemList.isEmpty())
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    else
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                                mRefreshLayout.setEnableLoadmore(true);
                                mAdapter.recycle();
                            } else if (null != mStateView) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            mAdapter.addAll(resultModel.data.itemList);
                            // Load-more turns off on the last page, or when there is a single
                            // page. Example: with totalPage 3, page 2 keeps it on and page 3 turns
                            // it off. With totalPage 1 it turns off at page 1.
                            if (resultModel.data.totalPage <= mPage || resultModel.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    /**
     * Cancels the order on the server. On code 000000 it removes that same object from the adapter
     * list without reloading. Any other code shows the server's msg.
     */
    private void oderCancel(final DingdanBean daifukuan) {
        getDialog().show();
        ZMAPI.getZmApi(getActivity()).cancelOrder(daifukuan.orderId)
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
                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // The index is taken before removal so that the notify calls point at
                            // the row that held the order.
                            int i = mAdapter.getItems().indexOf(daifukuan);
                            mAdapter.getItems().remove(daifukuan);
                            mAdapter.notifyItemRemoved(i);
                            // Rows from i onward are rebound so that the positions passed to the
                            // click listener match the shortened list.
                            mAdapter.notifyItemRangeChanged(i, mAdapter.getItemCount());
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    /**
     * Files a refund with the given reason. On success it reloads from page 1 instead of editing
     * the list in place.
     */
    private void applyRefund(final DingdanBean daifukuan, final String reason) {
        getDialog().show();
        ZMAPI.getZmApi(getActivity()).applyRefund(daifukuan.orderId, reason)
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
                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            showToast("申请成功");
                            mPage = 1;
                            getData();
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    /**
     * Confirms receipt without a progress dialog. On success the row is removed the same way as in
     * oderCancel, and a failed request shows a network toast.
     */
    private void orderSign(final DingdanBean daifukuan) {
        ZMAPI.getZmApi(getActivity()).dingdanQianshou(daifukuan.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {

                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            int i = mAdapter.getItems().indexOf(daifukuan);
                            mAdapter.getItems().remove(daifukuan);
                            mAdapter.notifyItemRemoved(i);
                            mAdapter.notifyItemRangeChanged(i, mAdapter.getItemCount());
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null. Callbacks that finish later check
        // mRefreshLayout before using it.
        if (sb != null && !sb.isUnsubscribed()) {
            sb.unsubscribe();
        }
        ButterKnife.unbind(this);
    }
}
