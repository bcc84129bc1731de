/*
 * Lists the user's favourites page by page and lets them open or un-favourite each item. initPage
 * sets up the toolbar, the adapter, pull-to-refresh and a NestedScrollListener that holds the
 * current page; getData loads that page and replaces the list, while getMoreData, fired when the
 * listener reports a scroll to the bottom, appends the next page. shoucangCancel removes an item
 * once the server confirms. The request callbacks and the two retry buttons in addListener decide
 * which of the list, the no-data panel and the no-network panel is visible.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.ShoucangAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.widget.NestedScrollListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectPage extends BasePage {
    @Bind(R.id.toolbar) Toolbar           toolbar;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.progressBar) ProgressBar   progressBar;

    @Bind(R.id.nestedScrollView) NestedScrollView      nestedScrollView;
    NestedScrollListener                               nestedScrollListener;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    ShoucangAdapter adapter;
    @Bind(R.id.ll_nodata) LinearLayout mNoData;
    @Bind(R.id.ll_data_refresh) LinearLayout mDataRefresh;
    @Bind(R.id.ll_net_refresh) LinearLayout mNetRefresh;
    @Bind(R.id.ll_nonet) LinearLayout mNoNet;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @Bind fields from the current content view; any of those fields
        // used before this line is still null, and a missing id makes the binder throw.
        ButterKnife.bind(this);
    }


    @Override public int getLayoutResources() {
        return R.layout.page_list;
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow set in initPage, closes the page; the event still goes on to the
        // superclass.
        if(item.getItemId()==android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的收藏");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nestedScrollListener = new NestedScrollListener();
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override public void onLoading() {
                progressBar.setVisibility(View.VISIBLE);
                getMoreData();
            }
        });
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        // Paging starts at page 1, which is the page the first getData requests.
        nestedScrollListener.setPageNow(1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // A pull resets paging to page 1 and clears both the end-reached and loading flags
                // so bottom-scroll loading can start over, then reloads the first page into the
                // list.
                nestedScrollListener.setPageNow(1);
                nestedScrollListener.setNoMoreFreshing(false);
                nestedScrollListener.setFreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                getData();
            }
        });
        adapter = new ShoucangAdapter(this);
        // 定义 RecyclerView 子控件的间距
        int margin = (int) getResources().getDimension(R.dimen.c_12px);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView, whose
        // scroll listener is what drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(0, "#EBEBEB", margin, 0, 0));
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override public void onItemViewClick(View view, int position) {
                // One click callback serves two views in a row: the cancel button un-favourites
                // the item, while a tap on the row body opens a detail page chosen by typeFlag.
                if(view.getId()==R.id.shoucang_quxiaoshoucang) {
                    YijiangGoodsBean shoucang = adapter.getItems().get(position);
                    shoucangCancel(shoucang);
                }else if(view.getId()==R.id.main){
                    YijiangGoodsBean shoucang = adapter.getItems().get(position);
                    Bundle bundle=new Bundle();
                    bundle.putLong("goodsId",shoucang.goodsId);
                    // typeFlag 1 opens a web page whose URL is built from goodsId and the saved
                    // token, 2 and 3 open native detail pages with goodsId in the bundle, and any
                    // other value does nothing.
                    if(shoucang.typeFlag==1) {
                        bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(shoucang.goodsId, SharedPreferenceUtil.getString("token", "")));
                        redirectActivity(NewWebPage.class, bundle);
                    }else if(shoucang.typeFlag==2){
                        redirectActivity(JiadingDetailsPage.class,bundle);

                    }else if(shoucang.typeFlag==3){
                        redirectActivity(OrganizationDetailPage.class,bundle);

                    }
                }
            }
        });
        // When offline at start, only the no-network panel shows and nothing is requested; its
        // retry button in addListener checks again.
        if(!isNetworkAvailable(this)){
            mNoNet.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }else{
            getData();
        }
        // Listeners are added in both branches so the retry buttons work whether or not the first
        // load ran.
        addListener();

    }

    private void addListener(){
        // The no-data retry reloads without checking the network; a failure then falls into
        // getData's error path, which shows the no-network panel.
        RxView.clicks(mDataRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                progressBar.setVisibility(View.VISIBLE);
                getData();
            }
        });
        RxView.clicks(mNetRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The no-network retry only sends a request when a connection exists; otherwise it
                // sets the same panels as the offline check in initPage.
                if(isNetworkAvailable(CollectPage.this)){
                    progressBar.setVisibility(View.VISIBLE);
                    getData();
                }else{
                    mNoNet.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    private void shoucangCancel(final YijiangGoodsBean goods) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so they can
        // touch views directly.
        ZMAPI.getZmApi(getApplicationContext()).goodsShoucang(goods.goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the list is left unchanged.
                        showToast("取消收藏失败");
                    }

                    @Override public void onNext(RxCacheResult<BaseJson> resultModels) {
                        BaseJson resultModel = resultModels.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // 查询当前收藏所在索引并移除，刷新数据
                            int index=adapter.getItems().indexOf(goods);
                            adapter.getItems().remove(goods);
                            adapter.notifyItemRemoved(index);
                            adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                            // When the last item goes, the adapter's page is set back to 0.
                            if(adapter.getItemCount()==0){
                                adapter.setPageNow(0);
                            }
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    private void getData() {
        // Requests whatever page the listener currently holds, which is 1 after setup or a
        // pull-to-refresh.
        ZMAPI.getZmApi(getApplicationContext()).getShoucangGoods(nestedScrollListener.getPageNow())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    // onCompleted ends both the pull indicator and the progress bar once the
                    // stream finishes without error.
                    @Override public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                    // Any error, from the network or from parsing, is shown as the no-network
                    // panel, which also hides the list.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        mNoNet.setVisibility(View.VISIBLE);
                        mNoData.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override public void onNext(RxCacheResult<YijiangGoodsJson> resultModels) {
                        YijiangGoodsJson resultModel = resultModels.getResultModel();
                        progressBar.setVisibility(View.GONE);
                        if ("000000".equals(resultModel.code)) {
                            // An empty page shows the no-data panel in place of the list. A
                            // non-empty one replaces the whole adapter contents rather than
                            // appending, so a refresh never duplicates rows.
                            if(resultModel.data.itemList.size()<1){
                                mNoData.setVisibility(View.VISIBLE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            }else {
                                mNoData.setVisibility(View.GONE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                adapter.clear();
                                adapter.addAll(resultModel.data.itemList);
                                adapter.notifyDataSetChanged();
                                nestedScrollListener.setFreshing(false);
                            }
                        } else {
                            // A non-success code keeps whatever panels were showing and only shows
                            // the server message.
                            showToast(resultModel.msg);
                        }
                    }
                });
    }
    private void getMoreData() {
        // The page number comes from the listener's getNextPage, unlike getData, which uses
        // getPageNow.
        ZMAPI.getZmApi(getApplicationContext()).getShoucangGoods(
                nestedScrollListener.getNextPage()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                    // A failed load-more only hides the progress bar; the rows already shown and
                    // all panels stay as they are.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override public void onNext(RxCacheResult<YijiangGoodsJson> resultModels) {
                        YijiangGoodsJson resultModel = resultModels.getResultModel();
                        progressBar.setVisibility(View.GONE);
                        if ("000000".equals(resultModel.code)) {
                            // Marks the end when the current page reaches totalPage, e.g. page 3 of
                            // 3, or page 2 of a single-page result.
                            if (nestedScrollListener.getPageNow() >= resultModel.data.totalPage) {
                                nestedScrollListener.setNoMoreFreshing(true);
                                showToast("不能再翻页了");
                            }
                            // New rows are appended after the existing ones, and the listener's
                            // loading flag is cleared afterwards.
                            adapter.addAll(resultModel.data.itemList);
                            nestedScrollListener.setFreshing(false);
                        }else {
                            // As in getData, a non-success code only shows the server message.
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

}
