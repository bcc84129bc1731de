/*
 * Shows one tab of the user's order list, chosen by a status code, and handles the actions on each
 * order. The adapter picked from status is filled page by page from getDingdan: initPage loads the
 * first page, the scroll listener asks for each later page, and refresh, an emptied list or a paid
 * result reset the page counter to 0 and load again. Row buttons cancel, pay, sign for, open
 * after-sales service or show shipping details; a cancel removes the row, and a sign-for or a paid
 * result moves the host MyOrderPage's pager. status and path live in fields and are written to the
 * saved instance state so they survive recreation.
 */
package com.renmeza.zimmur.ui.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.PayBean;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.ui.user.adapter.DingdanShouhouAdapter;
import com.renmeza.zimmur.ui.user.adapter.DingdanStatus00Adapter;
import com.renmeza.zimmur.ui.user.adapter.DingdanStatus20Adapter;
import com.renmeza.zimmur.ui.user.adapter.DingdanStatus30Adapter;
import com.renmeza.zimmur.util.ZLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DingdanListFragment extends BaseFragment {

    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.empty_view)  ImageView emptyView;
    /**
     * status picks the adapter and, with path, is sent to getDingdan on every page load.
     */
    String status;
    String path;

    /**
     * status and path go into instance fields, not into the arguments bundle, which stays empty;
     * only onSaveInstanceState carries them across recreation.
     */
    public static Fragment newInstance(Context context, String status, String path) {
        Bundle args = new Bundle();
        DingdanListFragment fragment = new DingdanListFragment();
        fragment.status = status;
        fragment.path = path;
        fragment.setArguments(args);
        return fragment;
    }

    BaseRecyclerViewAdapter adapter;

    private View mainView;

    /**
     * Request code used when opening PayPage; onActivityResult doesn't compare it.
     */
    private static final int PAYPAYPAY = 1;
    Subscription paySubscription;
    Subscription qianshouSubscription;

    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // After recreation the fields set by newInstance are gone, so they are read back from the
        // keys written in onSaveInstanceState.
        if (null != savedInstanceState) {
            path = savedInstanceState.getString("path");
            status = savedInstanceState.getString("status");
        }

        mainView = inflater.inflate(R.layout.recyclerlist_progressbar, null);

        // Fills recyclerView and emptyView through DingdanListFragment$$ViewBinder; initPage needs
        // both set before it runs.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {

        // Rows are separated by a #EBEBEB divider whose thickness comes from the c_12px dimension.
        int dividerPx = (int)getResources().getDimension(R.dimen.c_12px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", dividerPx, 0, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        endlessRecyclerOnScrollListener.setOnLoadNextPage(loadNextPage);
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

        // The adapter has to exist before the click listener and loadNextPage use it, since both
        // read its items and page counter.
        adapter = getDingdanAdapter(status);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {

                // pos indexes the adapter's items, which hold DingdanBean rows; the clicked view's
                // id then picks the action.
                DingdanBean dingdan = (DingdanBean) adapter.getItems().get(pos);

                if (view.getId() == R.id.wodedingdan_quxiao) {

                    // Cancel and sign-for ask first; the request is sent only from the dialog's 确定
                    // button.
                    getRemindDialog(dingdan, "提示", "确定要取消订单吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dingdanCancel(dingdan);
                        }
                    }).show();

                } else if (view.getId() == R.id.wodedingdan_fukuan) {
                    pay(dingdan);
                } else if (view.getId() == R.id.wodedingdan_qianshou) {
                    getRemindDialog(dingdan, "提示", "是否确认签收", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dingdanQianshou(dingdan);
                        }
                    }).show();

                } else if (view.getId() == R.id.wodedingdan_shouhou) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dingdan", dingdan);
                    // The after-sales button carries the order's DingdanDetailsBean as its view
                    // tag, passed with the order to ShouhoufuwuPage.
                    bundle.putSerializable("dingdanDetails", (DingdanDetailsBean)view.getTag());
                    redirectActivity(ShouhoufuwuPage.class, bundle);


                } else if (view.getId() == R.id.wodedingdan_wuliu) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppDialogTheme);
                    // Shows the shipping company and number; the copy button puts shipNo on the
                    // clipboard, using it as both the clip's label and its text.
                    builder.setTitle("查看物流").setMessage(dingdan.payExpress.shipCompany + "\n订单号：" + dingdan.payExpress.shipNo).setPositiveButton("复制订单号", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager clipboardManager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(dingdan.payExpress.shipNo, dingdan.payExpress.shipNo);
                            clipboardManager.setPrimaryClip(clipData);
                            showToast("已复制到粘贴板");
                        }
                    }).setNegativeButton("取消", null).show();

                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads the first page as soon as the adapter is attached.
        getData(adapter.getNextPage());

        IntentFilter payFinishfilter = new IntentFilter("popolook_pay");
        // Listens for local broadcasts with action popolook_pay, delivered on the main thread,
        // until onDetach unsubscribes.
        paySubscription = RxBroadcast.fromLocalBroadcast(getContext(), payFinishfilter).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                intent.getIntExtra("status", Zimmur.Broadcast.Pay.FAILD);
            }
        });

        ZLog.d("DingdanListFragment initPage path " + path + "  status " + status);
    }

    /**
     * Builds the dialog without showing it. "确定" runs onConfirm and "取消" only closes the dialog.
     */
    private AlertDialog.Builder getRemindDialog(DingdanBean dingdan, String title, String content, DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppDialogTheme);
        return builder.setTitle(title).setMessage(content).setPositiveButton("确定", onConfirm).setNegativeButton("取消", null);
    }


    EndlessRecyclerOnScrollListener.OnLoadNextPage loadNextPage = new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
        @Override
        public void loadNextPage() {
            // Each scroll-triggered load goes through getData with the adapter's next page number.
            getData(adapter.getNextPage());
        }
    };

    private void dingdanQianshou(DingdanBean dingdan) {
        // Stored so onDetach can cancel it. On code 000000 the host, which must be a MyOrderPage
        // for the cast to work, moves its pager to index 2 with animation; other codes show the
        // server message, and errors are only printed.
        qianshouSubscription = ZMAPI.getZmApi(getActivity()).dingdanQianshou(dingdan.orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { e.printStackTrace(); }

            @Override
            public void onNext(RxCacheResult<BaseJson> json) {
                BaseJson baseJson = json.getResultModel();
                if ("000000".equals(baseJson.code)) {
                    ((MyOrderPage)getActivity()).pager.setCurrentItem(2,true);
                } else {
                    showToast(baseJson.msg);
                }
            }
        });
    }

    private void deleteListItem(BaseJson json, DingdanBean dingdan) {
        // Only a 000000 reply removes the row. The index is read before removal so
        // notifyItemRemoved gets the row's old position, and notifyItemRangeChanged from that
        // index makes the rows after it rebind with their new positions.
        if ("000000".equals(json.code)) {
            int index = adapter.getItems().indexOf(dingdan);
            adapter.getItems().remove(dingdan);
            adapter.notifyItemRemoved(index);
            adapter.notifyItemRangeChanged(index, adapter.getItemCount());
            //当adapter为空的时候重新加载新的数据
            if (0 == adapter.getItemCount()) {
                // When the last row is gone the counter goes back to 0 and a page is fetched
                // again, so the list is loaded anew from the start.
                adapter.setPageNow(0);
                getData(adapter.getNextPage());
            }
            ZLog.d("remove position " + index);
        } else {
            showToast(json.msg);
        }

    }

    private void pay(DingdanBean dingdan) {

        PayBean payBean = new PayBean();
        // The order id is concatenated onto an empty string so PayBean receives it as a string.
        payBean.orderId = "" + dingdan.orderId;
        payBean.orderJe = dingdan.orderJe;

        PayJson payJson = new PayJson();
        payJson.data = payBean;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", payJson);
        // PayPage is opened for a result; its answer arrives in onActivityResult.
        redirectActivityForResult(PayPage.class, bundle, PAYPAYPAY);
    }

    private void dingdanCancel(DingdanBean dingdan) {
        // The shared progress dialog is shown before the request and dismissed in onCompleted or
        // onError; the reply goes to deleteListItem, which removes the row only on success.
        getDialog().show();
        ZMAPI.getZmApi(getActivity()).
                cancelOrder(dingdan.orderId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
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
                    public void onNext(RxCacheResult<BaseJson> json) {
                        BaseJson resultModel = json.getResultModel();
                        deleteListItem(resultModel, dingdan);
                    }
                });

    }

    private Subscription refreshSubscribe;

    public void refresh() {

        ZLog.d("DingdanListFragment refresh adapter " + adapter);

        // Waits 500 ms, then on the main thread checks that mainView and adapter exist; if not, a
        // ZimmurException makes retry resubscribe, which runs the 500 ms delay again. retry
        // receives the attempt count and stops once it passes 10, so there are at most 11 checks
        // over about 5.5 s; other errors aren't retried and are only printed.
        refreshSubscribe = Observable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Integer, Observable<?>>() {
            @Override
            public Observable<?> call(final Integer o) {
                return !(mainView == null || adapter == null) ?
                        Observable.just(o) :
                        Observable.error(new ZimmurException("page not ready"));
            }
        }).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer > 10) {
                    return false;
                }
                if (throwable instanceof ZimmurException) {
                    ZLog.d(throwable.getMessage());
                    return true;
                }
                return false;
            }
        }).subscribe(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                // Resetting the counter to 0 before getNextPage restarts paging from the
                // beginning.
                adapter.setPageNow(0);
                getData(adapter.getNextPage());
            }

            @Override
            public void onCompleted() { }
        });

    }

    /**
     * Holds only the latest page request; each getData call replaces it, and onDetach cancels
     * whichever one is stored.
     */
    Subscription dataSubscription;

    public void getData(int pageNo) {


        // pageNo is what the server receives, but onNext decides first-page handling from
        // adapter.getPageNow(), not from pageNo.
        dataSubscription = ZMAPI.getZmApi(getActivity())
                .getDingdan(path, pageNo, status).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DingdanListJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        // A failed load lowers the page counter by one and clears the listener's
                        // freshing flag; nothing is added to the list.
                        adapter.setPageNow(adapter.getPageNow() - 1);
                        endlessRecyclerOnScrollListener.setFreshing(false);
                    }

                    @Override
                    public void onNext(RxCacheResult<DingdanListJson> dingdanJson) {

                        DingdanListJson json = dingdanJson.getResultModel();

                        if ("000000".equals(json.code)) {



                            // On the first page, no data or a totalPage of 0 shows the empty image
                            // in place of the list; any other successful reply shows the list.
                            if (adapter.getPageNow() == 1 && (null == json.data || 0 == json.data.totalPage)) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            // With no data there is nothing to add, and the scroll listener's
                            // flags are left as they were.
                            if (null == json.data) {
                                return;
                            }

                            // Once the result reaches its last page, scroll loading stops.
                            if (json.data.totalPage <= adapter.getPageNow()) {
                                // Example: totalPage 3 at page 3 gives 3 <= 3, so loading stops
                                // with a toast; a single-page result (totalPage 1 at page 1) stops
                                // silently, because the toast needs more than one page.
                                if (json.data.totalPage > 1) {
                                    showToast("不能再翻页了");
                                }
                                ZLog.d("json.data.totalPage : " + json.data.totalPage + "  adapter.getPageNow() : " + adapter.getPageNow());
                                endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                            }

                            // The first page replaces whatever the adapter held, so a reload
                            // doesn't append to old rows; later pages are appended.
                            if (1 == adapter.getPageNow()) {
                                adapter.recycle();
                            }

                            endlessRecyclerOnScrollListener.setFreshing(false);

                            adapter.addAll(json.data.itemList);

                        } else {
                            showToast(json.msg);
                        }

                    }
                });
    }

    /**
     * A status extra of Pay.SUCCESS from the pay page switches the host pager to index 1 and
     * reloads the list from the start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code takes this path, and nothing happens unless the result is OK and data
        // carries a status extra.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("status")) {
                if (data.getIntExtra("status", Zimmur.Broadcast.Pay.FAILD) == Zimmur.Broadcast.Pay.SUCCESS) {
                    ((MyOrderPage)getActivity()).pager.setCurrentItem(1,true);
                    adapter.setPageNow(0);
                    getData(adapter.getNextPage());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BaseRecyclerViewAdapter getDingdanAdapter(String status) {
        // Status 00, 20 and 30 each get their own row adapter; any other value, null included,
        // gets the after-sales adapter.
        if ("00".equals(status)) {
            return new DingdanStatus00Adapter(getContext());
        } else if ("20".equals(status)) {
            return new DingdanStatus20Adapter(getContext());
        } else if ("30".equals(status)) {
            return new DingdanStatus30Adapter(getContext());
        } else {
            //售后服务
            return new DingdanShouhouAdapter(getContext());
        }
    }

    /**
     * Cancels the pay listener, the latest page request, the sign-for request and any pending
     * refresh, so no callback reaches the detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (paySubscription != null && !paySubscription.isUnsubscribed())
            paySubscription.unsubscribe();
        if (dataSubscription != null && !dataSubscription.isUnsubscribed())
            dataSubscription.unsubscribe();
        if (refreshSubscribe != null && !refreshSubscribe.isUnsubscribed())
            refreshSubscribe.unsubscribe();
        if (qianshouSubscription != null && !qianshouSubscription.isUnsubscribed())
            qianshouSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView and emptyView through the ViewBinder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreateView can restore the values that newInstance put only in fields.
        outState.putString("path", path);
        outState.putString("status", status);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
