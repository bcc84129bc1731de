/*
 * Shows a paged message list fetched through ZMAPI, with a MultiStateView that switches among the
 * loading, content, empty and error views. initPage wires the toolbar, the list, item clicks, the
 * retry buttons and the refresh listener, then loads page 1. Pulling down reloads page 1, and
 * pulling up appends the page held in the shared page counter. A successful first-page load also
 * fetches the user profile into ZUser. Every request delivers its callbacks on the main thread, so
 * they can touch views and the adapter directly.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.bean.user.MessageBaseJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.user.adapter.OrganizationMsgAdapter;
import com.tencent.open.utils.Global;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息页面
 */
public class OrganizationMsgPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    /**
     * Holds the rows on screen; getMessage replaces its contents and getMoreMessage appends to
     * them.
     */
    OrganizationMsgAdapter adapter;
    /**
     * Page number of the latest load-more request. It starts at 1 because the first load fetches
     * page 1. Pull-down resets it to 1, it is incremented before each load-more, and it is
     * decremented again when that load fails.
     */
    int page=1;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the page; every item, home included, is still passed to the
        // superclass.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("闪创消息");

        adapter = new OrganizationMsgAdapter(OrganizationMsgPage.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getDimension returns a float in pixels; the cast truncates it to the int that the
        // decoration takes.
        int px = (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#cdcdcd", px, 0, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only taps on a row's ll_bg view do anything, and only a row whose dataId differs
                // from the empty string opens the order page.
                switch (view.getId()) {
                    case R.id.ll_bg:
                        if(!adapter.getItems().get(position).dataId.equals("")){
                            redirectActivity(OrganizationOrderPage.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The loading view stays up until the first response chooses content, empty or error.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error view and the empty view each have a retry button that shows loading again and
        // reloads page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getMessage();
                    }
                });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getMessage();
                    }
                });
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page =1;
                getMessage();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The counter is raised before the request so that getMoreMessage reads the new
                // number; getMoreMessage rolls it back on failure.
                page++;
                getMoreMessage();
            }
        });
        getMessage();
    }
    /**
     * Always requests page 1, whatever the counter holds, and replaces the list on success.
     * mRefresh and mStateView are null-checked because unbind clears them, and a response can
     * still arrive after that.
     */
    private void getMessage() {
        ZMAPI.getZmApi(getApplicationContext()).getMessagePage(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<MessageBaseJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh!=null)
                            mRefresh.finishRefresh();
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh!=null)
                            mRefresh.finishRefresh();
                        if (mStateView!=null)
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    @Override
                    public void onNext(RxCacheResult<MessageBaseJson> resultObject) {
                        // Load-more is re-enabled on any response, before the code is checked; the
                        // success branch below may turn it off again.
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }
                        MessageBaseJson messageBaseJson = resultObject.getResultModel();
                        // Only code "000000" counts as success. Other codes leave the list as it
                        // was and show the error view.
                        if (messageBaseJson.code.equals("000000")) {
                            // A missing or empty list shows the empty view. Anything else switches
                            // to content and refills the list from scratch.
                            if (messageBaseJson.data.itemList ==null || messageBaseJson.data.itemList.size() <= 0){
                                if (mStateView!=null)
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }else {
                                if (mStateView!=null)
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                adapter.clear();
                                adapter.addAll(messageBaseJson.data.itemList);
                            }
                            // A single page leaves nothing to append, so pull-up is switched off.
                            // With totalPage 3 it stays on, so page 2 can be fetched.
                            if (messageBaseJson.data.totalPage ==1){
                                mRefresh.setLoadMore(false);
                            }else {
                                mRefresh.setLoadMore(true);
                            }
                            // The profile is refreshed only after a successful list load.
                            getUserInfo();
                        } else {
                            if (mStateView!=null)
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }
    /**
     * Appends the items of the page held in page. No empty or error view is shown here: on failure
     * the list stays as it was and only the counter is rolled back.
     */
    private void getMoreMessage() {
        ZMAPI.getZmApi(getApplicationContext()).getMessagePage(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<MessageBaseJson>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.finishRefreshLoadMore();
                    }
                    @Override
                    public void onError(Throwable e) {
                        page--;
                        mRefresh.finishRefreshLoadMore();
                    }
                    @Override
                    public void onNext(RxCacheResult<MessageBaseJson> resultObject) {
                        mRefresh.finishRefreshLoadMore();
                        MessageBaseJson messageBaseJson = resultObject.getResultModel();
                        if (messageBaseJson.code.equals("000000")) {
                            adapter.addAll(messageBaseJson.data.itemList);
                            // Load-more stops once page passes totalPage. With totalPage 3,
                            // fetching page 3 tests 4 <= 3, which is false, so it stays on; the
                            // next pull fetches page 4, and 4 <= 4 switches it off and shows the
                            // toast.
                            if (messageBaseJson.data.totalPage+1 <= page){
                                mRefresh.setLoadMore(false);
                                showToast("没有更多消息");
                            }
                        } else {
                            // A non-success code undoes the increment, so the same page is
                            // requested again next time.
                            page--;
                        }
                    }
                });
    }
    /**
     * Loads the current user's profile. On the success code it replaces ZUser.user and saves it
     * with ZUser.updateUser; errors and other codes are ignored.
     */
    private void getUserInfo() {
        ZMAPI.getZmApi(Global.getContext()).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> objectRxCacheResult) {
                        LoginJson loginJson = objectRxCacheResult.getResultModel();
                        if (loginJson.code.equals("000000")) {
                            ZUser.user = loginJson.data;
                            ZUser.user.messageNum = loginJson.data.messageNum;
                            ZUser.updateUser();
                        }
                    }
                });
    }
    @Override
    public int getLayoutResources() {
        return R.layout.page_just_list;
    }
}
