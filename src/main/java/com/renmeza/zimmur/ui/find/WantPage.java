/*
 * Shows a two-column staggered grid of goods for the id passed in the extras, with two tabs
 * choosing which list key the request sends. initPage starts on tab 1, page 1, then sets up the
 * grid and refresh layout and loads the first page. Pull-to-refresh resets to page 1, load-more
 * moves to the next page, and a tab switch reloads page 1. Each request records its tab and page.
 * A page-1 response replaces the grid, a later page appends, and a response for a tab no longer
 * shown is dropped.
 */
package com.renmeza.zimmur.ui.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.GoodPageListJson;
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

public class WantPage  extends BasePage{
    /**
     * The first argument of goodsUserWant: U_HAVE when type is 1, U_WANT otherwise.
     */
    public static final String U_HAVE = "goodsUserHave";
    public static final String U_WANT = "goodsUserWant";
    WantAdapter mAdapter;
    /**
     * 1 selects U_HAVE and 2 selects U_WANT; only onViewClicked changes it after initPage.
     */
    int type;
    /**
     * The 1-based page most recently requested; the value 1 means the grid is to be replaced
     * rather than appended to.
     */
    int mPage;

    @Override
    public void initPage() {

        type=1;
        mPage=1;

        initview();

    }

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_have)
    TextView mTvHave;
    @Bind(R.id.tv_want)
    TextView mTvWant;


    /**
     * Dereferences the bound views, so the views must be bound before this runs.
     */
    private void initview() {
        mRecyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
               );

        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);

        mAdapter=new WantAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onNext clear the adapter before adding results.
                mPage=1;
                getData();
            }


        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request; onError steps it back if that request
                // fails.
                mPage++;
                getData();

            }


        });

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle b=new Bundle();

                // The detail page URL is built from the tapped item's goods id and the stored
                // token, and type 2 is passed along to the web page.
                b.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId),
                        SharedPreferenceUtil.getString("token", "")));
                b.putInt("type",2);
                redirectActivity(NewWebPage.class,b);

            }
        });
        getData();
    }

    private void getData() {

        // Snapshots, because a tab switch, refresh or load-more can change type and mPage before
        // this response arrives.
        final int reqType = type;
        final int reqPage = mPage;
        ZMAPI.getZmApi(getApplicationContext()).goodsUserWant(type==1?U_HAVE:U_WANT,getExtras().getString("id"),mPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodPageListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The layout is null once the views are unbound, so a response that
                        // arrives after the screen is gone is ignored here. reqPage, the page this
                        // request was made for, decides which spinner to stop.
                        if (mRefreshLayout!=null) {
                            if (reqPage==1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if nothing has moved the page since. For example, a
                        // failed load of page 3 turns mPage from 3 into 2, so the next load-more
                        // asks for 3 again. If a refresh has already set mPage to 1, the value is
                        // left alone.
                        if (reqPage > 1 && mPage == reqPage) {
                            mPage--;
                        }
                        if (mRefreshLayout!=null) {
                            if (reqPage==1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }


                    }

                    @Override
                    public void onNext(RxCacheResult<GoodPageListJson> goodPageListJsonRxCache) {


                        GoodPageListJson json = goodPageListJsonRxCache.getResultModel();

                        // Any other code, or a response for a tab no longer shown, leaves the grid
                        // as it was, and the spinner is still stopped in onCompleted.
                        if (json.code.equals("000000") && reqType == type) {
                            // A page-1 result replaces the grid's contents, while later pages
                            // append to it.
                            if (reqPage == 1) {
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(json.data.itemList);
                        }

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the click handler through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_want;

    }


    /**
     * A tab click does nothing if that tab is already shown. Otherwise it colours the chosen tab
     * white with b39 text and the other e5 with b48 text, then reloads page 1. Old items stay
     * visible until that reply replaces them.
     */
    @OnClick({R.id.iv_back, R.id.tv_have, R.id.tv_want})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_have:
                if (type!=1) {
                    type =1;
                    mTvHave.setBackgroundColor(getResources().getColor(R.color.white));
                    mTvHave.setTextColor(getResources().getColor(R.color.b39));
                    mTvWant.setBackgroundColor(getResources().getColor(R.color.e5));
                    mTvWant.setTextColor(getResources().getColor(R.color.b48));
                    mPage=1;
                    getData();
                }
                break;
            case R.id.tv_want:
                if (type!=2) {
                    type =2;
                    mTvWant.setBackgroundColor(getResources().getColor(R.color.white));
                    mTvWant.setTextColor(getResources().getColor(R.color.b39));
                    mTvHave.setBackgroundColor(getResources().getColor(R.color.e5));
                    mTvHave.setTextColor(getResources().getColor(R.color.b48));
                    mPage=1;
                    getData();
                }
                break;
        }
    }
}
