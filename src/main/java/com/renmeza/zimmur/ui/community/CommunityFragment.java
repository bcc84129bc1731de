/*
 * Shows the community screen: a banner carousel above three tabbed pages, all filled from one
 * topic-index request that pull-to-refresh repeats. initPage creates the three page bundles, sets
 * up the refresh layout and banner adapter, then calls getData. getData runs the request on an IO
 * thread and handles results on the main thread, where a successful response fills the banner,
 * sets its click delegate and autoplay, and rebuilds the pager through initview. Banner taps go to
 * tobanner, which picks a web page by banner type. onDestroyView cancels the request before
 * unbinding the views, so no callback reaches the cleared fields.
 */
package com.renmeza.zimmur.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Banner;
import com.renmeza.zimmur.bean.shequ.TopicBean;
import com.renmeza.zimmur.bean.shequ.TopicJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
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

public class CommunityFragment extends BaseFragment {

    /**
     * The fragment carries an empty arguments bundle; all its content comes from the network
     * request.
     */
    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.bgaBanner)
    BGABanner mBgaBanner;
    @Bind(R.id.tab)
    SmartTabLayout mTab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    private View mainView;
    /**
     * Holds only the most recent request, because each refresh overwrites it; onDestroyView
     * cancels just this one.
     */
    private Subscription mTopicSubscription;
    /**
     * Cover image paths for the carousel, cleared and refilled on every successful response; the
     * banner adapter casts each entry back to String.
     */
    List<String> mBannerList = new ArrayList<>();
    @Bind(R.id.rl_banner)
    RelativeLayout mRlBnaner;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.newfragment_community, container, false);
        // The @Bind fields stay null until this call, so nothing may touch them before
        // onCreateView has run.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // These bundles are created once and reused; every refresh puts new values into them in
        // initview, overwriting the same keys.
        recommendBundle = new Bundle();
        designerBundle = new Bundle();
        editorBundle = new Bundle();
        // Only pull-down refresh is enabled; each pull reruns the whole getData request.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        mBgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // The model is one of the String paths passed to setData, expanded to a full URL
                // before Glide loads it into the item's ImageView.
                Glide.with(getContext()).load(ImageUrlGenerator.getFullImageUrl((String) model)).apply(GLideRequestOptionFactory.getBannerIcon()).into((ImageView) view);
            }
        });
        getData();
    }

    private void getData() {
        // Every callback below stops the refresh spinner, so it is cleared after a result, an
        // error or completion alike.
        mTopicSubscription = ZMAPI.getZmApi(getActivity()).getTopicIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<TopicJson>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(RxCacheResult<TopicJson> topicJsonRxCacheResult) {
                mRefreshLayout.finishRefresh();
                final TopicJson topicJson = topicJsonRxCacheResult.getResultModel();
                // Only the code "000000" counts as success; any other code leaves the banner and
                // pages as they were.
                if (topicJson.code.equals("000000")) {
                    mBannerList.clear();
                    for (int i = 0; i < topicJson.data.adBannerList.size(); i++) {
                        mBannerList.add(topicJson.data.adBannerList.get(i).coverImage);
                    }
                    // With no cover images the whole banner container is hidden instead of showing
                    // an empty carousel.
                    if (mBannerList.size() > 0) {
                        mRlBnaner.setVisibility(View.VISIBLE);
                        mBgaBanner.setData(mBannerList, null);
                    } else {
                        mRlBnaner.setVisibility(View.GONE);
                    }
                    mBgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            // position indexes adBannerList directly, which works because
                            // mBannerList was filled from it one to one in the same order.
                            final Banner adBanner = topicJson.data.adBannerList.get(position);
                            tobanner(adBanner);
                        }
                    });
                    if (mBannerList != null) {
                        // With two or more images the banner rotates every 3000 ms; with one or
                        // none the interval is 9999999 ms (about 2.8 hours), which in practice
                        // keeps it still.
                        if (mBannerList.size() > 1) {
                            mBgaBanner.setAutoPlayInterval(3000);
                        } else {
                            mBgaBanner.setAutoPlayInterval(9999999);
                        }
                    }
                    initview(topicJson.data);
                }
            }
        });
    }

    /**
     * Chooses the target by banner type. "make" and "home" open a goods page with type 2, "topic"
     * opens a topic page with type 1, and "designer" opens a designer page with type 3. Any other
     * type opens banner.url with no type extra. The stored token, or "" if none is stored, goes
     * into the built URLs. Long.valueOf throws NumberFormatException when dataId is not numeric.
     */
    private void tobanner(Banner banner) {
        Bundle bundle = new Bundle();
        if (banner.type.equals("make") || banner.type.equals("home")) {
            bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(banner.dataId), SharedPreferenceUtil.getString("token", "")));
            bundle.putInt("type", 2);

            redirectActivity(NewWebPage.class, bundle);
        } else if (banner.type.equals("topic")) {
            bundle.putString("url", Zimmur.Content.getTopicPage(banner.dataId, SharedPreferenceUtil.getString("token", "")));
            bundle.putInt("type", 1);
            redirectActivity(NewWebPage.class, bundle);
        } else if (banner.type.equals("designer")) {
            bundle.putString("url", Zimmur.Content.getDesignerPage(Long.valueOf(banner.dataId), SharedPreferenceUtil.getString("token", "")));
            bundle.putInt("type", 3);
            redirectActivity(NewWebPage.class, bundle);
        } else {
            bundle.putString("url", banner.url);
            redirectActivity(NewWebPage.class, bundle);
        }
    }

    Bundle recommendBundle;
    Bundle designerBundle;
    Bundle editorBundle;
    /**
     * Builds three tabs from the same CommEditFragment class. Each tab differs only in its
     * serialized page data and its "designer" string: "0", "1" or "2".
     */
    private void initview(TopicBean data) {

        recommendBundle.putSerializable("data", data.recommendPage);
        recommendBundle.putString("designer", "0");
        designerBundle.putSerializable("data", data.designerPage);
        designerBundle.putString("designer", "1");
        editorBundle.putSerializable("data", data.editorPage);
        editorBundle.putString("designer", "2");
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("编辑推荐", CommEditFragment.class, recommendBundle)
                .add("设计师空间", CommEditFragment.class, designerBundle)
                .add("互娱演出", CommEditFragment.class, editorBundle)
                .create();
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment; each refresh creates a new adapter that replaces the previous one.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // A limit of 2 keeps both neighbours of the current page alive, so all three tabs stay in
        // memory.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(adapter);
        mTab.setViewPager(mViewpager);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTopicSubscription != null) {
            // Stops delivery of a pending response so that onNext cannot run against views that
            // are about to be unbound.
            mTopicSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }


    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
}
