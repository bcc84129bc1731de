/*
 * Shows the list returned by mineDynamic as paged rows with pull-to-refresh and load-more, and
 * lets entries be deleted or opened. Refresh resets mPage to 1 and load-more increments it; both
 * call getData. getData fetches that page, replaces the adapter contents on page 1 and appends
 * otherwise, then enables or disables load-more from totalPage. The delete view asks for
 * confirmation before deleteDyc removes the item after the server reports success. An item with
 * checkStatus 1 opens NewWebPage on a url built from its dynamicId and the stored token.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.index.Dynamic;
import com.renmeza.zimmur.bean.index.DynamicJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.MyDycAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * *我的动态页面
 */
public class MyDycPage extends BasePage{

    @Bind(R.id.recyclerView)
    RecyclerView           mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout     mRefreshLayout;

    MyDycAdapter           mAdapter;

    /**
     * Page number of the latest request, starting at 1. getData's callbacks read it when the
     * response arrives to choose between refresh and load-more handling.
     */
    int                    mPage;

    @Override
    public void initPage() {
        mPage = 1;

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mPage = 1;

                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;

                getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyDycAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {

                //删除
                if(view.getId() == R.id.tv_delete){
                    new AlertDialog.Builder(MyDycPage.this, R.style.AppDialogTheme)
                            .setMessage("确定要删除此条动态吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteDyc(mAdapter.getItems().get(position));
                                }
                            }).show();
                }
                //跳转页面
                else if(mAdapter.getItems().get(position).checkStatus == 1){
                    Bundle              b   = new Bundle();
                    b.putString("url", Zimmur.Content.getRecommendPage(
                            mAdapter.getItems().get(position).dynamicId,
                            SharedPreferenceUtil.getString("token","")));
                    redirectActivity(NewWebPage.class, b);
                }
            }
        });

        // autoRefresh triggers the refresh listener above, which loads page 1. The adapter and
        // listeners must be set before this line for that first load.
        mRefreshLayout.autoRefresh();
    }

    private void getData(){

        Observable<RxCacheResult<DynamicJson>> observable = ZMAPI.getZmApi(getApplicationContext()).mineDynamic(mPage)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<RxCacheResult<DynamicJson>>() {
            @Override
            public void onCompleted() {
                // Refresh and load-more each show their own indicator, so the one finished depends
                // on which page was requested.
                if(mPage == 1){
                    mRefreshLayout.finishRefresh();
                }else {
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mPage == 1){
                    mRefreshLayout.finishRefresh();
                }else {
                    mRefreshLayout.finishLoadmore();
                    // A failed load-more undoes the increment so the next attempt asks for the
                    // same page again. Page 1 needs no rollback.
                    mPage--;
                }
            }

            @Override
            public void onNext(RxCacheResult<DynamicJson> dynamicJsonRxCacheResult) {
                DynamicJson  data = dynamicJsonRxCacheResult.getResultModel();

                // A response with any other code leaves the list and the load-more state
                // unchanged.
                if(data.code.equals("000000")){

                    if(mPage == 1){
                        // On page 1 the old items are cleared first, so a refresh replaces the
                        // list instead of appending duplicates.
                        mAdapter.recycle();
                    }
                    mAdapter.addAll(data.data.itemList);
                    // Load-more is turned off once mPage exceeds totalPage or when totalPage is 1.
                    // For example, with totalPage 1 it is off right after page 1, and no toast
                    // appears because mPage is not above 1.
                    if(data.data.totalPage + 1 <= mPage || data.data.totalPage == 1){
                        mRefreshLayout.setEnableLoadmore(false);
                        if(mPage > 1){
                            showToast("没有更多数据");
                        }
                    }else{
                        mRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }
        });
    }

    //删除动态
    private void deleteDyc(final Dynamic dyc){

        // The progress dialog stays up until onCompleted or onError dismisses it.
        dialogShow();

        Observable<RxCacheResult<BaseJson>> observable = ZMAPI.getZmApi(ZMApplication.getInstance()).deleteDynamic(dyc.dynamicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {
                dialogDismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialogDismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson data = baseJsonRxCacheResult.getResultModel();

                if (data.code.equals("000000")) {
                    //删除数据，刷新页面
                    int        position = mAdapter.getItems().indexOf(dyc);
                    mAdapter.getItems().remove(dyc);
                    mAdapter.notifyItemRemoved(position);

                    // Rebinding from the removed position onward refreshes the positions of the
                    // rows that moved up.
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
                }
                else {
                    showToast(data.msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPage uses mRecyclerView and mRefreshLayout, and those fields stay null until this
        // bind has run.
        ButterKnife.bind(this);
    }

    /**
     * Reached through the debounced back click attached in MyDycPage$$ViewBinder; finish closes
     * this page.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int   getLayoutResources() {
        return R.layout.ac_mydyc;
    }
}
