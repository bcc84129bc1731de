/*
 * Shows a two-column grid of goods for one type id and lets the user order it by default, by sales
 * or by price, appending further pages when the NestedScrollListener calls onLoading. onCreateView
 * reuses a single inflated root across view recreations, binds the views, resets the sort state
 * and calls initview. initview wires the adapter, retry buttons, pull-to-refresh and the scroll
 * listener, then starts the first request through setSelect(0). Sort changes, retries and
 * refreshes go through initdata, which always fetches page 1; scrolling goes through initMoredata
 * for the next page. The sort fields and the listener's page number and flags are shared by all of
 * these paths.
 */
package com.renmeza.zimmur.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.index.adapter.QueryGoodsAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.widget.NestedScrollListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @类的功能描述：商品列表
 */
public class GoodsFragment extends Fragment {
    @Bind(R.id.stateView)
    MultiStateView mStateView;//页面状态控制
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoodsView;//列表显示
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;//综合
    @Bind(R.id.ll_normal)
    LinearLayout mLlNormal;
    @Bind(R.id.tv_saletitle)
    TextView mTvSaletitle;//销量
    @Bind(R.id.iv_saletop)
    ImageView mIvSaletop;
    @Bind(R.id.iv_salebottom)
    ImageView mIvSalebottom;
    @Bind(R.id.ll_sale)
    LinearLayout mLlSale;
    @Bind(R.id.tv_pricetitle)
    TextView mTvPricetitle;//价格
    @Bind(R.id.iv_pricetop)
    ImageView mIvPricetop;
    @Bind(R.id.iv_pricebottom)
    ImageView mIvPricebottom;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    int sale;//1 降序  2升序
    int price;//1 降序  2升序
    /**
     * Goods type id sent with every request; initview sets it from the "id" argument.
     */
    int typeId;
    /**
     * order is "asc", "desc" or empty, and clause is "saleNum", "price" or empty. Both are passed
     * unchanged to page-1 and next-page requests.
     */
    String order;
    String clause;
    int norstage;//0，综合，1销量，2价格
    QueryGoodsAdapter mGoodsAdapter;
    View mainView;
    int page;
    /**
     * Holds the page number and the loading and no-more flags that refresh, sort changes and
     * next-page loads all read and reset.
     */
    NestedScrollListener nestedScrollListener;
    /**
     * Stays true for the life of the fragment instance, matching the RecyclerView kept inside
     * mainView.
     */
    boolean dividerAdded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once per fragment instance. Later calls reuse it, so the same
        // view objects come back after onDestroyView.
        if(mainView==null){
            mainView=inflater.inflate(R.layout.fragment_goods,container,false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mainView.getParent();
        if (parent != null) {
            parent.removeView(mainView);
        }
        // Binding must be repeated on every call, because onDestroyView unbinds and nulls all the
        // view fields even though mainView is kept.
        ButterKnife.bind(this,mainView);
        // These defaults are restored on each view creation. typeId -1 remains when no arguments
        // exist, and sale and price at 1 mean the next tap on that column asks for ascending
        // order.
        typeId=-1;
        page=1;
        price=1;
        sale=1;
        order="";
        clause="";
        initview();
        return mainView;
    }

    private void initview() {
        if (getArguments()!=null){
            // Bundle.getInt returns 0 when arguments exist but hold no "id", so -1 survives only
            // when there are no arguments at all.
            typeId=getArguments().getInt("id");
        }
        //添加分割线
        int dividerHeight = (int)getResources().getDimension(R.dimen.c_12px);
        // initview runs on every view creation against the same reused RecyclerView. The flag
        // keeps a second decoration from being added on top of the first.
        if (!dividerAdded) {
            mRvGoodsView.addItemDecoration(new RecyclerViewItemDecoration(2, "#FFFFFF", dividerHeight, 0, 0));
            dividerAdded = true;
        }
        // With nested scrolling off, the surrounding NestedScrollView does the scrolling, and that
        // is where nestedScrollListener is attached to trigger paging.
        mRvGoodsView.setNestedScrollingEnabled(false);
        mRvGoodsView.setItemAnimator(new DefaultItemAnimator());
        mRvGoodsView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // A new adapter is built on each view creation and set on the reused RecyclerView at
        // setAdapter below.
        mGoodsAdapter=new QueryGoodsAdapter(getContext());
        //适配recyclerView点击事件
        mGoodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                    switch (view.getId()){
                    // Only clicks on the ll_bg view inside an item open the details page; clicks
                    // on other ids are ignored.
                    case R.id.ll_bg:
                        // position indexes the adapter's item list. The details page receives the
                        // id as the long extra "goodsId".
                        long goodsId=mGoodsAdapter.getItems().get(position).goodsId;
                        // 跳转到商品详情
                        Bundle bundle = new Bundle();
                        bundle.putLong("goodsId", goodsId);
                        Intent intent = new Intent(getContext(), NewWebPage.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
        mRvGoodsView.setAdapter(mGoodsAdapter);
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Retry repeats the last request with the current sort and direction.
                initdata(typeId,order,clause);
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry as the error view: reload page 1 with the current typeId, order and
                // clause.
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId,order,clause);
            }
        });
        // A new listener replaces the old one on the reused scroll view. Its pageNow starts at 1,
        // matching the page that initdata requests.
        nestedScrollListener=new NestedScrollListener();
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        nestedScrollListener.setPageNow(1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the no-more and loading flags before reloading. Next-page
                // loads can then resume even if an earlier load had reached the last page.
                nestedScrollListener.setPageNow(1);
                nestedScrollListener.setNoMoreFreshing(false);
                nestedScrollListener.setFreshing(false);
                initdata(typeId,order,clause);
            }
        });
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                // The progress bar is hidden again by initdata or initMoredata when no further
                // pages remain, or when a next-page request fails.
                mProgressBar.setVisibility(View.VISIBLE);
                initMoredata(order,clause);
            }
        });
        // Starts the first load with the default sort when the adapter reports no items.
        if (mGoodsAdapter.getItemCount()<=0) {
            setSelect(0);
        }
    }

    private void initdata(int typeId,String order, String clause) {
        // The page argument is fixed at 1. typeId here is the parameter, and every caller passes
        // the field.
        ZMAPI.getZmApi(getContext()).getGoods("",typeId,1,1,order,clause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                        // View fields are null-checked because the response can arrive after
                        // onDestroyView has unbound them.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> value) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        YijiangGoodsJson resultModel=value.getResultModel();
                        // "000000" is the only success code. Any other code shows the server's msg
                        // as a toast and switches to the error view.
                        if (resultModel.code.equals("000000")){
                            // A success code with a null or empty itemList shows the empty view,
                            // whose ll_data_refresh button retries.
                            if (resultModel.data.itemList!=null&&resultModel.data.itemList.size()!=0){
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                                //刷新成功
                                mGoodsAdapter.recycle();
                                mGoodsAdapter.addAll(resultModel.data.itemList);
                                nestedScrollListener.setFreshing(false);
                                // With a single page there is nothing to append, so the listener
                                // is flagged with setNoMoreFreshing(true) and the progress bar is
                                // hidden.
                                if (resultModel.data.totalPage==1){
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                    nestedScrollListener.setNoMoreFreshing(true);
                                }
                            }else{
                                //无数据
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }
                            }
                        }else{
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            Toast.makeText(getContext(),resultModel.msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Appends the listener's next page using the same order and clause as the page-1 request.
     * An error steps the page back, clears the loading flag and hides the progress bar.
     */
    private void initMoredata(String order, String clause) {
        // typeId is read from the field here rather than passed in, while order and clause come
        // from the onLoading caller's current field values.
        ZMAPI.getZmApi(getContext()).getGoods("", typeId, 1, nestedScrollListener.getNextPage(), order, clause)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        nestedScrollListener.setPageNow(nestedScrollListener.getPageNow() - 1);
                        nestedScrollListener.setFreshing(false);
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> value) {
                        YijiangGoodsJson resultModel = value.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            nestedScrollListener.setFreshing(false);
                            mGoodsAdapter.addAll(resultModel.data.itemList);
                            // The end is detected once pageNow exceeds totalPage. With totalPage
                            // 3, the check passes only when getPageNow() is 4 or more. The
                            // listener is then flagged with no more pages, and a toast says there
                            // are no more goods.
                            if (resultModel.data.totalPage + 1 <= nestedScrollListener.getPageNow()) {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                nestedScrollListener.setNoMoreFreshing(true);
                                Toast.makeText(getContext(), "暂无更多商品", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-success code here only shows the server's msg as a toast.
                            Toast.makeText(getContext(), resultModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all fifteen bound view fields. mainView, the adapter and the scroll listener are
        // unbound fields and are kept.
        ButterKnife.unbind(this);
    }
    /**
     * Every sort-row click first clears all highlights, so only the column chosen in setSelect
     * ends up colored.
     */
    @OnClick({R.id.ll_normal,R.id.ll_price,R.id.ll_sale})
    public void onClick(View view){
        resetImgs();
        switch (view.getId()){
            case R.id.ll_normal:
                setSelect(0);
                break;
            case R.id.ll_sale:
                setSelect(1);
                break;
            case R.id.ll_price:
                setSelect(2);
                break;
        }
    }
    /**
     * Every sort change restarts paging at page 1 and clears the listener's loading and no-more
     * flags before fetching.
     */
    private void setSelect(int i){
        nestedScrollListener.setPageNow(1);
        nestedScrollListener.setNoMoreFreshing(false);
        nestedScrollListener.setFreshing(false);
        switch (i){
            case 0://综合
                // Called here as well because initview reaches setSelect(0) directly, without
                // going through onClick.
                resetImgs();
                mTvTitle.setTextColor(getResources().getColor(R.color.goods_click));
                sale=1;
                price=1;
                clause="";
                order="";
                norstage=0;
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId,order,clause);
                break;
            case 1://销量
                // The direction toggles on each tap. The first tap on sales turns sale from 1 to 2
                // with order "asc" and the up arrow lit. The next tap turns it back from 2 to 1
                // with "desc" and the down arrow lit.
                if(sale==1){
                    sale=2;
                    mIvSaletop.setImageResource(R.mipmap.top_click);
                    order="asc";
                }else if(sale==2){
                    sale=1;
                    mIvSalebottom.setImageResource(R.mipmap.bottom_click);
                    order="desc";
                }
                // clause names the sort key sent to getGoods: "saleNum" here, "price" below, and
                // empty for the default order.
                norstage=1;
                clause="saleNum";
                mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId,order,clause);
                break;
            case 2://价格
                // price toggles independently of sale, so each column keeps its last direction
                // when the user switches columns. For example, after sales once (sale 2), then
                // price, tapping sales again gives "desc". Only case 0 resets both to 1.
                if(price==1){
                    price=2;
                    mIvPricetop.setImageResource(R.mipmap.top_click);
                    order="asc";
                }else if(price==2){
                    price=1;
                    mIvPricebottom.setImageResource(R.mipmap.bottom_click);
                    order="desc";
                }
                norstage=2;
                clause="price";
                mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_click));
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata(typeId,order,clause);
                break;
        }
    }
    /**
     * Restores the normal color of all three titles and the normal images of all four arrows;
     * setSelect then highlights the chosen column.
     */
    private void resetImgs(){
        mTvTitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvSaletitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mTvPricetitle.setTextColor(getResources().getColor(R.color.goods_normal));
        mIvPricebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSalebottom.setImageResource(R.mipmap.bottom_normal);
        mIvSaletop.setImageResource(R.mipmap.top_normal);
        mIvPricetop.setImageResource(R.mipmap.top_normal);
    }
}
