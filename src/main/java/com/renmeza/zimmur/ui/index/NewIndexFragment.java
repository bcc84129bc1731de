/*
 * Builds a home screen from a single network call. It has a pull-to-refresh container, a
 * scroll-to-top button, an image banner, a three-column goods grid tied to the selected banner
 * page, a vertical list of recommended blocks and a single picture ad. onCreateView inflates and
 * binds the views, initPage wires refresh and scrolling, initview sets up the adapters and getData
 * loads the page. A successful response is kept in mJson so the click handlers can map a position
 * or the picture ad to its bannerId. mSubscription holds the latest request so onDestroyView can
 * cancel it before the views are unbound.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.NewIndexJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.index.adapter.IndexBannerAdapter;
import com.renmeza.zimmur.ui.index.adapter.NewIndexRecommendAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.widget.NestedScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新首页
 */

public class NewIndexFragment extends BaseFragment {
    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static NewIndexFragment newInstance() {
        NewIndexFragment fragment = new NewIndexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    View mainView;

    @Bind(R.id.bgaBanner)
    BGABanner mBgaBanner;
    @Bind(R.id.rv_banner)
    RecyclerView mRvBanner;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.top_button)
    ImageView mTopButton;

    /**
     * Reports scroll state through the two callbacks set in initPage, which show or hide
     * mTopButton.
     */
    NestedScrollListener nestedScrollListener;
    NewIndexRecommendAdapter mIndexAdapter;
    IndexBannerAdapter mRecommendAdapter;

    /**
     * Cover image paths, one per banner entry in the same order, so banner position i maps to
     * bannerAdList index i. The list is reused and cleared on every successful load.
     */
    List<String> mBannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.new_index_fragment, container, false);
        // Fields annotated with @Bind stay null until this call, so initPage and getData depend on
        // it having run.
        ButterKnife.bind(this,mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        //下拉刷新控件设置
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is used; there is no paging.
        mRefreshLayout.setEnableLoadmore(false);
        nestedScrollListener = new NestedScrollListener();
        mNestedScrollView.setOnScrollChangeListener(nestedScrollListener);

        // Starts hidden; the onScrolly callback below shows it and onNoScrolly hides it again.
        mTopButton.setVisibility(View.GONE);
        setGotTopButton(mNestedScrollView, mTopButton);
        nestedScrollListener.setOnScrolly(new NestedScrollListener.OnScrolly() {
            @Override
            public void onScrolly() {
                mTopButton.setVisibility(View.VISIBLE);
            }
        });
        nestedScrollListener.setOnNoScrolly(new NestedScrollListener.OnNoScrolly() {
            @Override
            public void onNoScrolly() {
                mTopButton.setVisibility(View.GONE);
            }
        });

        // A pull re-runs getData, and every callback of that request ends the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        initview();
    }

    private void initview() {
        mRecommendAdapter =new IndexBannerAdapter(getContext());
        // With three columns, a goods list of 7 items fills two full rows plus one item in a third
        // row.
        mRvBanner.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Disables nested scrolling so the outer NestedScrollView scrolls the grid together with
        // the rest of the page. The same settings are used for mRecyclerView below.
        mRvBanner.setNestedScrollingEnabled(false);
        mRvBanner.setHasFixedSize(false);
        mRvBanner.setFocusable(false);
        mRvBanner.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int pos) {
                Bundle bundle = new Bundle();
                // goodsId is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException. The token comes from shared preferences, with "" when it
                // is unset.
                bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mRecommendAdapter.getItems().get(pos).goodsId),SharedPreferenceUtil.getString("token","")));
                bundle.putInt("type",2);
                redirectActivity(NewWebPage.class,bundle);
            }
        });

        mIndexAdapter = new NewIndexRecommendAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(mIndexAdapter);
        mIndexAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int pos) {
                // Only taps on the rl_more view open the full goods list for that block's
                // bannerId. Taps on other views in an item do nothing.
                if(v.getId() == R.id.rl_more){
                    Bundle bundle = new Bundle();
                    bundle.putString("dataId",mIndexAdapter.getItems().get(pos).bannerId);
                    bundle.putInt("type",1);
                    redirectActivity(AllGoodListPage.class,bundle);
                }

            }
        });

        // Each banner model is one of the cover path strings from mBannerList. It is turned into a
        // full URL and loaded into the item, which is cast to ImageView.
        mBgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                Glide.with(getContext())
                        .load(ImageUrlGenerator.getFullImageUrl((String) model))
                        .apply(GLideRequestOptionFactory.getBannerIcon())
                        .into((ImageView) itemView);
            }
        });

        // Runs the first load; later loads come only from pull-to-refresh.
        getData();
    }

    private void getData() {
        // The request runs on the io scheduler and its results arrive on the main thread. Each
        // call replaces mSubscription with the newest request.
        mSubscription = ZMAPI.getZmApi(getContext()).getNewIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<NewIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        // mRefreshLayout is null once ButterKnife.unbind has run, so a late
                        // callback must check it before use.
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<NewIndexJson> newIndexJsonRxCacheResult) {
                        if(mRefreshLayout != null){
                            mRefreshLayout.finishRefresh();
                        }
                        // Stops here if the view has been unbound or the fragment is detached,
                        // because Glide and the adapters below need both.
                        if(mRecyclerView == null || getContext() == null){
                            return;
                        }

                        final NewIndexJson json = newIndexJsonRxCacheResult.getResultModel();
                        // Only a response with code "000000" updates the page. Any other code just
                        // ends the refresh and leaves the current content in place.
                        if(json.code.equals("000000")){
                            // Kept for onViewClicked and the banner delegate, which read bannerIds
                            // from it after this callback has returned.
                            mJson = json;
                            // recycle followed by addAll replaces the list contents rather than
                            // appending to them.
                            mIndexAdapter.recycle();
                            if(json.data.recommendAdList != null){
                                mIndexAdapter.addAll(json.data.recommendAdList);
                            }

                            mRecommendAdapter.recycle();
                            // Shows the goods of the first banner page until onPageSelected swaps
                            // them. An empty bannerAdList or a null goodsList leaves the grid empty.
                            if(!json.data.bannerAdList.isEmpty() && json.data.bannerAdList.get(0).goodsList != null){
                                mRecommendAdapter.addAll(json.data.bannerAdList.get(0).goodsList);
                            }

                            // Loads the picture ad cover into mIvImg, with default_newgood as the
                            // default image.
                            Glide.with(getContext())
                                .load(ImageUrlGenerator.getFullImageUrl(json.data.pictureAd.coverImage))
                                .apply(GLideRequestOptionFactory.getDefaultIcon(R.mipmap.default_newgood))
                                .into(mIvImg);

                            mBannerList.clear();
                            for (int i = 0; i < json.data.bannerAdList.size(); i++) {
                                mBannerList.add(json.data.bannerAdList.get(i).coverImage);
                            }
                            mBgaBanner.setData(mBannerList,null);
                            mBgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                                @Override
                                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                    Bundle bundle = new Bundle();
                                    // Reads from mJson, so after a later refresh a click resolves
                                    // against the newest response.
                                    bundle.putString("dataId",mJson.data.bannerAdList.get(position).bannerId);
                                    bundle.putInt("type",1);
                                    redirectActivity(AllGoodListPage.class,bundle);
                                }
                            });

                            if(mBannerList != null){
                                // With 2 or more banners, auto-play uses 3000. With 1 banner or
                                // none, the value is 9999999.
                                if(mBannerList.size() > 1){
                                    mBgaBanner.setAutoPlayInterval(3000);
                                }else{
                                    mBgaBanner.setAutoPlayInterval(9999999);
                                }
                            }

                            // Registered again on each successful load. The listener captures that
                            // load's json, so the grid follows the response the banner was built
                            // from.
                            mBgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Swaps the grid to the goods of the page now shown. A page
                                    // with a null goodsList leaves the grid empty.
                                    mRecommendAdapter.recycle();
                                    if(json.data.bannerAdList.get(position).goodsList != null){
                                        mRecommendAdapter.addAll(json.data.bannerAdList.get(position).goodsList);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        }
                    }
                });
    }

    /**
     * Cancels the pending request first, then unbinds, after which the bound fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Bind(R.id.iv_img)
    ImageView mIvImg;

    /**
     * Stays null until the first successful load, so onViewClicked does nothing before then.
     */
    NewIndexJson mJson;

    Subscription mSubscription;


    @OnClick(R.id.iv_img)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        if(mJson != null){
            if(mJson.data != null){
                bundle.putString("dataId",mJson.data.pictureAd.bannerId);
                bundle.putInt("type",1);
                redirectActivity(AllGoodListPage.class,bundle);
            }

        }
    }
}
