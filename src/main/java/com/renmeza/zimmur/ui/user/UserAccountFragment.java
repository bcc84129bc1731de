/*
 * Shows one paged account list, either the flag 1 tab or the flag 2 balance tab, whose header,
 * icon and note text come from an AccountPageParams. newInstance stores the params both in a field
 * and in the arguments bundle, and getData falls back to the arguments when the field is empty.
 * initPage builds the RecyclerView, wires the endless-scroll listener so each load-more request
 * calls getData, and starts the first page. A local pay broadcast updates the shared ZUser
 * balance, and onDestroyView releases both Rx subscriptions before the views are unbound.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.user.AccountInfoPageJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.user.adapter.AccountAdapter;
import com.renmeza.zimmur.widget.UserInfoItem;

import java.io.Serializable;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserAccountFragment extends BaseFragment {
    @Bind(R.id.user_account_title)
    UserInfoItem userAccountTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private View mainView;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.user_account_remind)
    TextView userAccountRemind;
    @Bind(R.id.user_account_addYue)
    Button userAccountAddYue;
    /**
     * Created in initPage; getData reads its next-page number, so it must exist before the first
     * request.
     */
    AccountAdapter adapter;
    AccountPageParams accountParams;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Both are cancelled in onDestroyView so their callbacks stop once the views are unbound.
     */
    private Subscription paySubscrition;
    private Subscription dataSubscription;

    /**
     * The field assignment only lives on this instance; a fragment recreated by the system keeps
     * only the bundle under the "data" key, which getData reads back.
     */
    public static Fragment newInstance(Context context, AccountPageParams params) {
        Bundle b = new Bundle();
        UserAccountFragment f = new UserAccountFragment();
        f.accountParams = params;
        b.putSerializable("data", params);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.user_account_fragment, null);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // When accountParams is still null here, as for a recreated fragment, the header waits
        // until getData restores the params from the arguments.
        if (accountParams != null)
            bindingInfo();
        int padding = (int) getResources().getDimension(R.dimen.c_12px);

        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", padding, 0, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list takes no part in nested scrolling, and its size is allowed to change as pages
        // are appended.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();


        // Each load-more trigger from the listener calls getData again, which asks for
        // adapter.getNextPage().
        endlessRecyclerOnScrollListener.setOnLoadNextPage(loadNextPage);
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        adapter = new AccountAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // The first request must come after the adapter is created, because getData reads
        // adapter.getNextPage().
        getData();

        // Opens UserChongzhiPage; bindingInfo hides this button on the flag 1 tab.
        RxView.clicks(userAccountAddYue).subscribe((x) -> redirectActivity(UserChongzhiPage.class));
        IntentFilter intentFilter = new IntentFilter("popolook_pay");
        // Only status Pay.SUCCESS adds money; a missing status defaults to FAILD and changes
        // nothing. The "money" double is added in full, so 10.99 adds 10.99. This subscription
        // is released in onDestroyView.
        paySubscrition = RxBroadcast.fromLocalBroadcast(getContext(), intentFilter).subscribe((data) -> {
            int statusint = data.getIntExtra("status", Zimmur.Broadcast.Pay.FAILD);
            // Both tabs listen; only the balance tab (flag 2) adds the paid amount.
            if (statusint == Zimmur.Broadcast.Pay.SUCCESS && accountParams.flag != 1) {
                double money = data.getDoubleExtra("money", 0);
                ZUser.user.accountInfo.curJe = ZUser.user.accountInfo.curJe + money;
                ZUser.updateUser();
            }
        });
    }

    EndlessRecyclerOnScrollListener.OnLoadNextPage loadNextPage = new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
        @Override
        public void loadNextPage() {
            getData();
        }
    };

    /**
     * Loads the next page for accountParams.flag, first restoring the params from the arguments if
     * needed. Errors are printed, and the listener's refreshing flag is cleared then too.
     */
    private void getData() {
        if (accountParams == null) {
            // Restores the params saved by newInstance after the fragment was recreated;
            // bindingInfo then fills the header that initPage skipped.
            accountParams = (AccountPageParams) getArguments().getSerializable("data");
            bindingInfo();
        }
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter and views are updated.
        dataSubscription = ZMAPI.getZmApi(getContext())
                .getAccountInfo(accountParams.flag, adapter.getNextPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<AccountInfoPageJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                endlessRecyclerOnScrollListener.setFreshing(false);
            }

            @Override
            public void onNext(RxCacheResult<AccountInfoPageJson> accountInfoPageJsonRxCacheResult) {
                AccountInfoPageJson resultModel = accountInfoPageJsonRxCacheResult.getResultModel();
                // Any code other than "000000" skips the list update and shows resultModel.msg as
                // a toast.
                if ("000000".equals(resultModel.code)) {
                    // Items are appended only while the current page does not exceed totalPage;
                    // with totalPage 3 and pageNow 4 nothing is added.
                    if (resultModel.data.totalPage >= adapter.getPageNow()) {
                        adapter.addAll(resultModel.data.itemList);
                    }
                    //总页数小于1或者等于1 不用刷新
                    if (adapter.getPageNow() == 1 && (resultModel.data.totalPage == 0 || resultModel.data.totalPage == 1)) {
                        endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                        progressBar.setVisibility(View.GONE);
                    } else if (adapter.getPageNow() > resultModel.data.totalPage) {
                        showToast("不能再翻页了");
                        endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                        progressBar.setVisibility(View.GONE);
                    }
                    // Cleared after every successful response so the scroll listener can trigger
                    // the next load.
                    endlessRecyclerOnScrollListener.setFreshing(false);
                } else {
                    showToast(resultModel.msg);
                    endlessRecyclerOnScrollListener.setFreshing(false);
                }
            }
        });
    }

    /**
     * Fills the header from the shared ZUser account info. The flag 1 tab shows curPoint and hides
     * the add button. Any other flag shows the button and curJe with two decimals, so 10.5 becomes
     * "10.50". The title string resource takes that value as its format argument.
     */
    private void bindingInfo() {
        Resources resources = getResources();
        if (accountParams.flag == 1) {
            userAccountTitle.setLabelText(resources.getString(accountParams.accountTitleResId, ZUser.user.accountInfo.curPoint + ""));
            userAccountAddYue.setVisibility(View.GONE);
        } else {
            userAccountAddYue.setVisibility(View.VISIBLE);
            userAccountTitle.setLabelText(resources.getString(accountParams.accountTitleResId, String.format("%.2f", ZUser.user.accountInfo.curJe)));
        }
        userAccountRemind.setText(resources.getString(accountParams.remindInfoResId));
        userAccountTitle.setIconResources(accountParams.iconResId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the request first keeps onNext from touching views that unbind is about to
        // null; the null check covers the case where no request was started.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        paySubscrition.unsubscribe();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Serializable so it can travel in the fragment arguments. flag selects the header behaviour
     * in bindingInfo and is the first argument of getAccountInfo. The three ids are the drawable
     * and string resources for the header icon, the title format and the note.
     */
    public static class AccountPageParams implements Serializable {
        int flag;
        int iconResId;
        int accountTitleResId;
        int remindInfoResId;

        public AccountPageParams(int flag, int iconResId, int accountTitleResId, int remindInfoResId) {
            this.flag = flag;
            this.iconResId = iconResId;
            this.accountTitleResId = accountTitleResId;
            this.remindInfoResId = remindInfoResId;
        }
    }
}
