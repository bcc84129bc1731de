/*
 * Shows a two-column grid of goods with pull-to-refresh, load-more, a filter page and a keyword
 * search. initPage reads the list type, data id and keyword from the extras, then getData loads
 * the first page and stores the server's searchParam and goodsKey. Every later refresh, load-more,
 * filter and keyword change goes through screenGoods, which sends mMap and the page number mPage.
 * The filter and search pages report back through onActivityResult, which rewrites mMap or keyword
 * and reloads from page 1. Tapping the heart on an item toggles its wish state on the server and
 * flips isCollect locally.
 */
package com.renmeza.zimmur.ui.good;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.index.GoodListJson;
import com.renmeza.zimmur.bean.screen.ScreenJson;
import com.renmeza.zimmur.bean.screen.SearchParam;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.adapter.IndexChildAdapter;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.user.NewShopcarPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllGoodListPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_screen)
    TextView mTvScreen;
    @Bind(R.id.tv_num)
    TextView mTvNum;

    /**
     * 列表类型，4 为关键词搜索
     */
    int mType;

    /**
     * 数据标识
     */
    String dataId;

    /**
     * 当前页码
     */
    int mPage;

    /**
     * 获取全部
     */
    int all = 0;

    /**
     * mType = 4 时 的keyword
     */
    String keyword = "";

    /**
     * Key issued by the server in getData's searchParam; it has to be put back into mMap whenever
     * the filter page replaces the map.
     */
    String goodsKey = "";

    /**
     * Query parameters for screenGoods. getData adds goodsKey, and a filter result replaces the
     * whole map.
     */
    Map<String, String> mMap = new HashMap<>();

    IndexChildAdapter mAdapter;

    /**
     * Stays null until getData succeeds; until then the screen button does nothing.
     */
    SearchParam mParam;

    @Override
    public void initPage() {

        // Pages are counted from 1, and mPage == 1 is how screenGoods tells a refresh from a
        // load-more.
        mPage = 1;

        mType = getExtras().getInt("type");

        dataId = getExtras().getString("dataId");

        // Bundle.getInt returns 0 for a missing key, so all stays 0 unless the caller passes a
        // nonzero value.
        if (getExtras().getInt("all") != 0) {
            all = getExtras().getInt("all");
        }

        // For other types keyword stays "" and is passed as "" to queryByParamGoodsList.
        if (mType == 4)
            keyword = getExtras().getString("keyword");


        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes through screenGoods rather than getData, so it relies on the
                // goodsKey that getData already put into mMap.
                mPage = 1;
                screenGoods();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request; screenGoods' onError steps it back
                // if the request fails.
                mPage++;
                screenGoods();
            }
        });
        // Both retry buttons only switch the state view to the loading state. They do not start a
        // new request.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAdapter = new IndexChildAdapter(getApplicationContext(), 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {

                // The heart toggles the wish only for a logged-in user; any other tap opens the
                // goods detail web page, built from the goodsId as a long and the saved token (""
                // when none).
                if (view.getId() == R.id.iv_heart) {//wish
                    if (CheckLoginStatus.checkStatus(getApplicationContext(), false)) {
                        addWish(position, mAdapter.getItems().get(position).goodsId);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mAdapter.getItems().get(position).goodsId),
                            SharedPreferenceUtil.getString("token", "")));
                    bundle.putInt("type", 2);
                    redirectActivity(NewWebPage.class,bundle);
                }
            }
        });
        // The first load uses type, dataId and keyword, not mMap.
        getData();
    }

    /**
     * Loads the first page for the current type, data id and keyword, and always replaces the
     * adapter contents whatever mPage holds. Each callback only ends the refresh animation and
     * never touches the dialog.
     */
    private void getData() {

        ZMAPI.getZmApi(getApplicationContext()).queryByParamGoodsList(mType, dataId, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ScreenJson>>() {
                    @Override
                    public void onCompleted() {
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh();

                    }

                    @Override
                    public void onNext(RxCacheResult<ScreenJson> ScreenJsonRxCacheResult) {
                        mRefreshLayout.finishRefresh();
                        ScreenJson resultModel = ScreenJsonRxCacheResult.getResultModel();

                        // Other codes leave the list, count and mParam unchanged, with no message.
                        if (resultModel.code.equals("000000")) {

                            mAdapter.recycle();
                            mAdapter.addAll(resultModel.data.goodsPage.itemList);
                            mTvNum.setText(resultModel.data.goodsPage.totalRecord + "件商品");
                            // Saved for the filter page and for later screenGoods calls, which
                            // need goodsKey in mMap.
                            mParam = resultModel.data.searchParam;
                            goodsKey = resultModel.data.searchParam.goodsKey;
                            mMap.put("goodsKey", goodsKey);

                            // Load-more turns off once mPage reaches totalPage, or when there is a
                            // single page. For example, with totalPage 3 it stays on for pages 1
                            // and 2 and turns off at page 3. With totalPage 0 it turns off at page
                            // 1.
                            if (resultModel.data.goodsPage.totalPage <= mPage || resultModel.data.goodsPage.totalPage==1 ) {
                                mRefreshLayout.setEnableLoadmore(false);
                            } else
                                mRefreshLayout.setEnableLoadmore(true);


                        }
                    }
                });

    }

    /**
     * Requests page mPage with the parameters in mMap. The same callbacks serve refresh, load-more
     * and the filter and search reloads.
     */
    private void screenGoods() {

        ZMAPI.getZmApi(getApplicationContext()).screenGoods(mMap, mPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed in every callback because onActivityResult shows
                        // it before calling this method.
                        getDialog().dismiss();
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else
                            mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else {
                            mRefreshLayout.finishLoadmore();
                            // Rolling back means the next load-more asks for the same page again,
                            // e.g. a failed page 3 leaves mPage at 2, so the retry requests 3.
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodListJson> GoodListJsonRxCacheResult) {
                        getDialog().dismiss();
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else
                            mRefreshLayout.finishLoadmore();
                        GoodListJson resultModel = GoodListJsonRxCacheResult.getResultModel();

                        if (resultModel.code.equals("000000")) {

                            // Page 1 replaces the list; later pages are appended.
                            if (mPage == 1)
                                mAdapter.recycle();
                            mAdapter.addAll(resultModel.data.itemList);
                            mTvNum.setText(resultModel.data.totalRecord + "件商品");

                            // With totalPage 3, load-more stays on for pages 1 to 3 (3 + 1 <= 3 is
                            // false) and turns off at page 4. With totalPage 1 or 0 it turns off
                            // at page 1. Each time it turns off, the toast is shown.
                            if (resultModel.data.totalPage + 1 <= mPage || resultModel.data.totalPage==1 ) {
                                mRefreshLayout.setEnableLoadmore(false);
                                showToast("没有更多数据");
                            } else
                                mRefreshLayout.setEnableLoadmore(true);

                        }
                    }
                });

    }

    /**
     * Calls updateWish for one goods id behind a dialog. On success it flips the item's local
     * isCollect and redraws only that row, using the position captured at tap time.
     */
    private void addWish(final int position, String goodsId) {
        dialogShow();
        ZMAPI.getZmApi(getApplicationContext()).updateWish(goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> BaseJsonRxCacheResult) {
                        BaseJson resultModel = BaseJsonRxCacheResult.getResultModel();

                        if (resultModel.code.equals("000000")) {

                            // Only 1 counts as collected; any other value becomes 1.
                            if (mAdapter.getItems().get(position).isCollect == 1)
                                mAdapter.getItems().get(position).isCollect = 0;
                            else
                                mAdapter.getItems().get(position).isCollect = 1;

                            mAdapter.notifyItemChanged(position);

                        } else
                            showToast(resultModel.msg);

                    }
                });
    }

    /**
     * Reached both through the ViewBinder's listeners and this annotation's ids.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_shop, R.id.tv_screen,R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The search page is opened with request code 2, but onActivityResult handles its
                // keyword by resultCode 6 alone.
                Bundle searchBundl=new Bundle();
                searchBundl.putInt("type", 1);
                searchBundl.putInt("need", 1);
                redirectActivityForResult(NewSearchPage.class, searchBundl, 2);
                break;
            case R.id.iv_shop:
                // The cart opens only when the login check passes.
                if (CheckLoginStatus.checkStatus(getApplicationContext(), false, true))
                    redirectActivity(NewShopcarPage.class);

                break;
            case R.id.tv_screen:
                // Needs the searchParam from a successful getData; before that the tap is ignored.
                if(mParam!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("param", mParam);
                    bundle.putInt("all",all);
                    // Request code 1 pairs with the filter branch in onActivityResult, which also
                    // requires resultCode 1.
                    redirectActivityForResult(ScreenListPage.class, bundle, 1);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Filter result: the returned map replaces the old one, and the current keyword and
        // goodsKey are added back so the server still gets them.
        if (requestCode == 1 && resultCode == 1) {

            mMap.clear();
            mMap = (Map<String, String>) data.getSerializableExtra("map");
            mMap.put("keyword", keyword);
            mMap.put("goodsKey", goodsKey);
            // Shown here and dismissed by screenGoods' callbacks.
            getDialog().show();
            mPage = 1;
            screenGoods();

        } else if (resultCode == 6) {
            // Result code 6 carries a new keyword from the search page, for any request code.
            mPage = 1;
            //关键词搜索
            if (mMap.size() > 1) {
                // More than one entry means filters are active, e.g. after a filter mMap holds at
                // least keyword and goodsKey, so the keyword is merged and screenGoods reloads.
                // Right after getData mMap holds only goodsKey (size 1), which leads to the else
                // branch.
                keyword = data.getStringExtra("keyword");
                mMap.put("keyword", keyword);
                screenGoods();
            } else {
                keyword = data.getStringExtra("keyword");
                // Type 4 makes getData send the keyword, and the whole list is fetched again from
                // the first page.
                mType = 4;
                getData();
            }
        }


    }

    @Override
    public int getLayoutResources() {
        // Layout inflated for this page, holding every id that the ViewBinder looks up.
        return R.layout.newac_goodlist;
    }
}
