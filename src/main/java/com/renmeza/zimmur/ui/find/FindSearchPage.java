/*
 * Activity showing Dynamic results for a search keyword passed in the extras under "keyword", with
 * the same two-column grid, pull-to-refresh, load-more and card-click behaviour as FindFragment.
 * onCreate binds the views. initPage sets the title from the keyword, hides the search and shop
 * icons and sets up the list. getData sends the keyword with the shared mPage on every request,
 * and the back button finishes the activity.
 */
package com.renmeza.zimmur.ui.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.DynamicJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindSearchPage extends BasePage {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    FindAdapter mFindAdapter;
    /**
     * Page of the latest request; refresh resets it to 1, and load-more increments it before
     * calling getData.
     */
    int mPage;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;

    @Override
    public void initPage() {

        mPage = 1;
        // The same "keyword" extra is read again in getData, so it stays the query for every page.
        mTvTitle.setText(getExtras().getString("keyword"));
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        initview();

    }

    private void initview() {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        // The adapter takes the application context; its constructor measures the screen to size
        // the cards.
        mFindAdapter = new FindAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mFindAdapter);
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
        mFindAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle pageExtras = new Bundle();
                pageExtras.putString("url", Zimmur.Content.getRecommendPage(mFindAdapter.getItems().get(position).dynamicId, SharedPreferenceUtil.getString("token", "")));
                redirectActivity(NewWebPage.class, pageExtras);
            }
        });
        getData();
    }

    private void getData() {
        // The keyword is passed as the filter along with the current page; the callbacks are
        // delivered on the main thread, where they touch the views.
        ZMAPI.getZmApi(getApplicationContext()).dynamicList(getExtras().getString("keyword"), mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DynamicJson>>() {
                    @Override
                    public void onCompleted() {
                        // mPage is read when the response arrives, which selects finishRefresh for
                        // page 1 and finishLoadmore otherwise.
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // A failed load-more lowers mPage back, for example from 2 to 1, so the
                        // next load-more asks for page 2 again; page 1 is left unchanged.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DynamicJson> dyResult) {
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        DynamicJson dyjson = dyResult.getResultModel();
                        // Only a code equal to "000000" updates the list; page 1 first calls
                        // recycle() on the adapter, and later pages go straight to addAll.
                        if (dyjson.code.equals("000000")) {
                            if (mPage == 1)
                                mFindAdapter.recycle();
                            mFindAdapter.addAll(dyjson.data.itemList);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate; initPage dereferences mTvTitle, mIvSearch
        // and mIvShop, so it depends on this binding having run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Reached through the debounced listener that the binder attaches to iv_back.
        FindSearchPage.this.finish();
    }

    @Override
    public int getLayoutResources() {
        // Layout resource reported to BasePage; it must contain every id the binder requires.
        return R.layout.newac_normal_list;
    }
}
