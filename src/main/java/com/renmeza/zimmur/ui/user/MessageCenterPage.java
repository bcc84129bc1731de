/*
 * Lists notifications in a pull-to-refresh RecyclerView under a toolbar. initPage only sets up the
 * toolbar, the list and the listeners. The list is filled by getMessage, which runs on every
 * onResume, on each pull to refresh and on each new intent. Each accepted response replaces the
 * adapter's contents, and tapping a row's ll_bg view opens SystemMessagePage.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.MessageCenterJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.user.adapter.MessageAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCenterPage extends BasePage {


    MessageAdapter adapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the page; other items fall through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("消息中心");
        adapter = new MessageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is c_1px thick and coloured #cdcdcd. The float dimension is cast to int,
        // which truncates it.
        int c_1px = (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#cdcdcd", c_1px, 0, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Every row opens the same SystemMessagePage; position is not used.
                if (view.getId() == R.id.ll_bg) {
                    redirectActivity(SystemMessagePage.class);
                }
            }
        });

        // Only pull-down refresh is enabled; the load-more gesture is turned off.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getMessage();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a page that is already running triggers a fresh load.
        getMessage();
    }

    /**
     * Fetches on the io scheduler and handles results on the main thread. onNext, onError and
     * onCompleted each stop the refresh spinner, so it stops whether the call succeeds or fails.
     */
    private void getMessage() {
        ZMAPI.getZmApi(getApplicationContext())
                .getMessageCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<MessageCenterJson>>() {

                    @Override
                    public void onCompleted() {
                        // mRefresh is null once the binder's unbind has run, so a late result
                        // skips the view.
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                            // The error toast is shown only while the views are still bound.
                            showToast("网络错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<MessageCenterJson> messageCenterJsonRxCacheResult) {
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                        MessageCenterJson model = messageCenterJsonRxCacheResult.getResultModel();
                        if ("000000".equals(model.code)) {
                            // On "000000" the adapter is emptied first, so a response with a null
                            // notify list leaves the list empty. Any other code shows the server's
                            // msg and keeps the current rows.
                            adapter.recycle();
                            if (model.data.notify!=null){
                                adapter.add(model.data.notify);
                            }
                        } else {
                            showToast(model.msg);
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, since initPage does not fetch. Returning from
        // SystemMessagePage reloads the list as well.
        getMessage();
    }

    /**
     * Only delegates; page setup happens in initPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutResources() {
        return R.layout.page_just_list;
    }
}
