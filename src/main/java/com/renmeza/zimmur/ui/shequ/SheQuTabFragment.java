/*
 * Shows a community tab: an advertising banner, three switchable topic lists with an optional row
 * of recommended users, pull-to-refresh and paged loading. initPage wires the scroll, click and
 * refresh listeners and the adapters, then getdata fetches the index once and keeps it in
 * mShequIndexBean. setAdapter fills the lists from that cached index for the tab selected by
 * stage. getMoreData appends further pages for the current tab and guanzhu toggles a follow flag
 * on a recommended user. Views are bound by ButterKnife and unbound in onDestroyView, after which
 * the RxJava callbacks treat a null refresh field as a dead view.
 */
package com.renmeza.zimmur.ui.shequ;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.shequ.SheQuTopicsData;
import com.renmeza.zimmur.bean.shequ.ShequIndexBean;
import com.renmeza.zimmur.bean.shequ.ShequIndexJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.shequ.adapter.SheQuCyTopicAdapter;
import com.renmeza.zimmur.ui.shequ.adapter.SheQuRecommendAdapter;
import com.renmeza.zimmur.ui.shequ.adapter.SheQuTopiccontentAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The selected tab lives in stage (1, 2 or 3) and drives the recommend heading, the adapter placed
 * on rvTopic, which list getMoreData extends and which load-more limit applies.
 */
public class SheQuTabFragment extends BaseFragment {
    @Bind(R.id.bgaBanner)
    BGABanner bgaBanner;
    @Bind(R.id.tv_idea)
    TextView tvIdea;
    @Bind(R.id.view_idea)
    View viewIdea;
    @Bind(R.id.ll_idea)
    LinearLayout llIdea;
    @Bind(R.id.tv_master)
    TextView tvMaster;
    @Bind(R.id.view_master)
    View viewMaster;
    @Bind(R.id.ll_master)
    LinearLayout llMaster;
    @Bind(R.id.tv_create)
    TextView tvCreate;
    @Bind(R.id.view_create)
    View viewCreate;
    @Bind(R.id.ll_create)
    LinearLayout llCreate;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;
    @Bind(R.id.rv_topic)
    RecyclerView rvTopic;
    /**
     * Selected tab: 1 uses the cy topic list with hot users, 2 the dr topic list with daren users,
     * and 3 the qz topic list with the recommend row hidden. It is set to 1 in initPage and
     * changed only by the tab clicks.
     */
    int stage;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Image paths of the current banner. The list is cleared and refilled on each successful index
     * load and passed to the banner by setData.
     */
    List<String> mBannerList;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    /**
     * Only one adapter is shared by the horizontal recommend row for both hot users and daren
     * users, and it is refilled on each tab switch. The two topic adapters are swapped onto
     * rvTopic: tab 1 uses mCyTopicAdapter and tabs 2 and 3 share mTopiccontentAdapter.
     */
    SheQuRecommendAdapter mRecommendAdapter;
    SheQuCyTopicAdapter mCyTopicAdapter;
    SheQuTopiccontentAdapter mTopiccontentAdapter;
    @Bind(R.id.ll_tab_top)
    LinearLayout mTopTab;
    @Bind(R.id.ll_center_tab)
    LinearLayout mCenterTab;
    @Bind(R.id.tv_idea1)
    TextView tvIdea1;
    @Bind(R.id.view_idea1)
    View viewIdea1;
    @Bind(R.id.ll_idea1)
    LinearLayout llIdea1;
    @Bind(R.id.tv_master1)
    TextView tvMaster1;
    @Bind(R.id.view_master1)
    View viewMaster1;
    @Bind(R.id.ll_master1)
    LinearLayout llMaster1;
    @Bind(R.id.tv_create1)
    TextView tvCreate1;
    @Bind(R.id.view_create1)
    View viewCreate1;
    @Bind(R.id.ll_create1)
    LinearLayout llCreate1;
    /**
     * Last successful index response. It is null until the first load succeeds, and setAdapter
     * then skips filling any list.
     */
    ShequIndexBean mShequIndexBean;
    /**
     * Tracks scroll-driven paging (current and next page) and the shown or hidden state of the
     * back-to-top button. It is created in initPage, so setAdapter and the network callbacks rely
     * on initPage having run first.
     */
    NestedScrollListener nestedScrollListener;
    SensorManager mSensorManager;
    private View mainView;

    /**
     * Inflates the tab layout without attaching it. The bound views are looked up from this root
     * and used in initPage.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_shequ_tab, container, false);
        return mainView;
    }

    /**
     * Order matters here: nestedScrollListener and the adapters are created before
     * setAdapter(stage) and getdata are called, since both use them.
     */
    @Override
    public void initPage() {
        // The scroll listener reports when the page has scrolled far enough to show the
        // back-to-top button and when it should hide again. The button starts hidden.
        nestedScrollListener = new NestedScrollListener();
        mNestedScrollView.setOnScrollChangeListener(nestedScrollListener);

        mTopButton.setVisibility(View.GONE);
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

        // The banner's fixed layout height serves as the threshold for the sticky tab row. It is
        // read once here, so a later change to the banner height is not picked up.
        final int bannerHeight = bgaBanner.getLayoutParams().height;
        // This replaces the listener set a few lines above, because a NestedScrollView holds only
        // one OnScrollChangeListener at a time, so each change is passed on to that listener.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                nestedScrollListener.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
                // Past the banner, for example at scrollY 500 with a banner 400 high, the top tab
                // row appears and the centre row turns INVISIBLE, so it keeps its space and the
                // content does not jump. At or above the threshold the top row is GONE again.
                if (scrollY > bannerHeight) {
                    mTopTab.setVisibility(View.VISIBLE);
                    mCenterTab.setVisibility(View.INVISIBLE);
                } else {
                    mTopTab.setVisibility(View.GONE);
                    mCenterTab.setVisibility(View.VISIBLE);
                }
            }
        });

        // Resets to tab 1 and starts an empty banner list. Both must exist before the first
        // response arrives.
        stage = 1;
        mBannerList = new ArrayList<>();
        mRecommendAdapter = new SheQuRecommendAdapter(getContext());
        mTopiccontentAdapter = new SheQuTopiccontentAdapter(getContext());
        // Clicking an item's ll_bg area opens the topic detail page with the topic id, the author
        // object and the author's id. Each item's user is therefore expected to be non-null.
        mTopiccontentAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.ll_bg) {
                    bundle.putLong("topicId", mTopiccontentAdapter.getItems().get(position).topicId);
                    bundle.putSerializable("user", mTopiccontentAdapter.getItems().get(position).user);
                    bundle.putLong("userId", mTopiccontentAdapter.getItems().get(position).user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                }
            }
        });
        mCyTopicAdapter = new SheQuCyTopicAdapter(getContext());
        mCyTopicAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.ll_bg) {
                    bundle.putLong("topicId", mCyTopicAdapter.getItems().get(position).topicId);
                    bundle.putSerializable("user", mCyTopicAdapter.getItems().get(position).user);
                    bundle.putLong("userId", mCyTopicAdapter.getItems().get(position).user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                }
            }
        });

        // The 16px dimension resource is converted to whole pixels for the divider decoration.
        int ItemDecoration_top = (int) getResources().getDimension(R.dimen.c_16px);
        // Any call to setOrientation, whatever its argument, sets HORIZONTAL, which fixes the
        // recommend row as a horizontal strip.
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(LinearLayoutManager.HORIZONTAL);
            }
        });
        rvRecommend.addItemDecoration(new RecyclerViewItemDecoration(1, "#ebebeb", ItemDecoration_top, 0, 0));
        rvRecommend.setAdapter(mRecommendAdapter);
        // In a recommend item, ll_follow toggles following through guanzhu with the current tab
        // and position, and rl_bg opens that user's topic list. The bundle is filled only for
        // rl_bg.
        mRecommendAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The current stage goes to the server with the follow request, so the same user
                // could be followed from tab 1 or tab 2 with different stage values.
                if (view.getId() == R.id.ll_follow) {
                    guanzhu(mRecommendAdapter.getItems().get(position).userId, stage, position);
                } else if (view.getId() == R.id.rl_bg) {
                    bundle.putLong("userId", mRecommendAdapter.getItems().get(position).userId);
                    bundle.putSerializable("user", mRecommendAdapter.getItems().get(position));

                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            }
        });


        int ItemDecoration_top1 = (int) getResources().getDimension(R.dimen.c_16px);
        // The topic list never scrolls vertically on its own and its orientation stays VERTICAL,
        // so the enclosing NestedScrollView scrolls the whole page, including the banner and the
        // tabs.
        rvTopic.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(LinearLayoutManager.VERTICAL);
            }
        });
        rvTopic.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", ItemDecoration_top1, 0, 0));
        // The list is kept out of focus so that gaining focus does not pull the scroll view to it.
        rvTopic.setFocusable(false);
        // On the first call mShequIndexBean is still null, so only the tab 1 heading and the
        // recommend row visibility are set.
        setAdapter(stage);
        // Pull-down reloads the whole index from page 1, and pull-up appends the next page of the
        // current tab's topics.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                getMoreData();
            }
        });
        // The loading state is shown until getdata's callback switches to content or error.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry areas in the error and empty views both return to loading and refetch the
        // index.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getdata();
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getdata();
            }
        });
        getdata();
    }

    /**
     * Refills the recommend row and rvTopic from the cached index for tab sta and decides whether
     * pull-up loading is allowed. The page counter goes back to 1 on each call, because the
     * adapters are refilled with the first page of the index.
     */
    private void setAdapter(int sta) {
        nestedScrollListener.setPageNow(1);
        if (sta == 1) {
            tvRecommend.setText("猜你喜欢的社区话题红人");
            llRecommend.setVisibility(View.VISIBLE);
            // Without an index only the heading and row visibility change, and the lists keep
            // whatever they held.
            if (mShequIndexBean != null) {
                mRecommendAdapter.clear();
                mRecommendAdapter.addAll(mShequIndexBean.hotUserList);

                mCyTopicAdapter.clear();
                mCyTopicAdapter.addAll(mShequIndexBean.cyTopicList.itemList);
                rvTopic.setAdapter(mCyTopicAdapter);
                // Load-more is disabled only when the tab's list reports exactly one page. Any
                // other totalPage, including 0, leaves it enabled.
                if (mShequIndexBean.cyTopicList.totalPage == 1) {
                    refresh.setLoadMore(false);
                } else {
                    refresh.setLoadMore(true);
                }
            }
        } else if (sta == 2) {
            tvRecommend.setText("猜你喜欢的时尚达人");
            llRecommend.setVisibility(View.VISIBLE);
            if (mShequIndexBean != null) {

                mRecommendAdapter.clear();
                mRecommendAdapter.addAll(mShequIndexBean.darenUserList);

                mTopiccontentAdapter.clear();
                mTopiccontentAdapter.addAll(mShequIndexBean.drTopicList.itemList);
                rvTopic.setAdapter(mTopiccontentAdapter);
                if (mShequIndexBean.drTopicList.totalPage == 1) {
                    refresh.setLoadMore(false);
                } else {
                    refresh.setLoadMore(true);
                }
            }
        } else if (sta == 3) {
            // Tab 3 has no recommended users, so the row is hidden and mRecommendAdapter keeps its
            // previous contents.
            llRecommend.setVisibility(View.GONE);
            if (mShequIndexBean != null) {

                mTopiccontentAdapter.clear();
                mTopiccontentAdapter.addAll(mShequIndexBean.qzTopicList.itemList);
                rvTopic.setAdapter(mTopiccontentAdapter);
                if (mShequIndexBean.qzTopicList.totalPage == 1) {
                    refresh.setLoadMore(false);
                } else {
                    refresh.setLoadMore(true);
                }
            }
        }
    }

    /**
     * Fetches page 1 of the community index. On success it caches the index, rebuilds the banner
     * and refills the lists for the current tab. On failure it shows the error state and keeps the
     * old data.
     */
    private void getdata() {
        // Requests run on the io scheduler and results arrive on the main thread, because the
        // callbacks touch views.
        ZMAPI.getZmApi(getActivity()).getShequData(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<ShequIndexJson>>() {
            @Override
            public void onCompleted() {
                // refresh is null once ButterKnife has unbound the fragment, so each callback
                // checks it before touching views.
                if (SheQuTabFragment.this.refresh != null) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (SheQuTabFragment.this.refresh != null) {
                    refresh.finishRefresh();
                }
                if (mStateView != null) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }

            @Override
            public void onNext(RxCacheResult<ShequIndexJson> result) {
                // A result that arrives after the view is gone is dropped completely and does not
                // update mShequIndexBean.
                if (SheQuTabFragment.this.refresh == null) {
                    return;
                }
                // A fresh index starts paging over from page 1. Load-more is first switched on
                // here, and setAdapter below switches it off again for a single-page list.
                nestedScrollListener.setPageNow(1);
                if (SheQuTabFragment.this.refresh != null) {
                    refresh.finishRefresh();
                    refresh.setLoadMore(true);
                }
                ShequIndexJson resultModel = result.getResultModel();
                // Only the code "000000" is treated as success. Any other code shows the server
                // message and the error view, and keeps the previous data.
                if (resultModel.code.equals("000000")) {
                    if (mStateView != null) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    mShequIndexBean = resultModel.data;
                    // The banner list is cleared even when the new response has no banners. In
                    // that case the banner adapter and data are left unchanged.
                    mBannerList.clear();
                    if (resultModel.data.adBannerList != null && resultModel.data.adBannerList.size() > 0) {
                        for (int i = 0; i < resultModel.data.adBannerList.size(); i++) {
                            mBannerList.add(resultModel.data.adBannerList.get(i).image);
                        }
                        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                Glide.with(SheQuTabFragment.this.getContext()).load(ImageUrlGenerator.getFullImageUrl(model)).apply(GLideRequestOptionFactory.getDefaultPicKuan(SheQuTabFragment.this.getContext())).into(itemView);
                            }
                        });
                        bgaBanner.setData(mBannerList, null);

                        // With one image the interval is 999999 ms, about 16.7 minutes, so it
                        // practically never advances. With two or more it turns every 2000 ms.
                        if (mBannerList.size() == 1) {
                            bgaBanner.setAutoPlayInterval(999999);
                        } else {
                            bgaBanner.setAutoPlayInterval(2000);
                        }
                    }
                    // stage is always 1, 2 or 3, so this amounts to setAdapter(stage) and redraws
                    // the selected tab from the new index.
                    if (stage == 1) {
                        setAdapter(1);
                    } else if (stage == 2) {
                        setAdapter(2);
                    } else if (stage == 3) {
                        setAdapter(3);
                    }
                } else {
                    if (mStateView != null) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    showToast(resultModel.msg);
                }
            }
        });
    }

    /**
     * Loads the next page for the current tab and appends it to the adapter that setAdapter placed
     * on rvTopic. The page number comes from nestedScrollListener.getNextPage() and stage tells
     * the server which list to page.
     */
    private void getMoreData() {
        ZMAPI.getZmApi(getActivity()).getShequMoreData(nestedScrollListener.getNextPage(), stage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<SheQuTopicsData>>() {
            @Override
            public void onCompleted() {
                if (SheQuTabFragment.this.refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (SheQuTabFragment.this.refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                // A failed load lowers the listener's current page by one.
                nestedScrollListener.setPageNow(nestedScrollListener.getPageNow() - 1);
            }

            @Override
            public void onNext(RxCacheResult<SheQuTopicsData> result) {
                // When the view is already unbound the page is discarded and the listener's page
                // count is left as it stands.
                if (SheQuTabFragment.this.refresh == null) {
                    return;
                }
                refresh.finishRefreshLoadMore();
                SheQuTopicsData resultModel = result.getResultModel();
                if (resultModel.code.equals("000000")) {
                    // Tab 1 appends to the cy adapter, while tabs 2 and 3 both append to
                    // mTopiccontentAdapter, which is the one shown for those tabs.
                    if (stage == 1) {
                        mCyTopicAdapter.addAll(resultModel.data.itemList);
                    } else {
                        mTopiccontentAdapter.addAll(resultModel.data.itemList);
                    }

                    // The limit is totalPage plus one, for example with totalPage 3 load-more
                    // stops and the toast shows once getPageNow() is 4 or more.
                    int totalPage = resultModel.data.totalPage + 1;
                    if (totalPage <= nestedScrollListener.getPageNow()) {
                        refresh.setLoadMore(false);
                        showToast("没有更多数据");
                    }
                } else {
                    showToast(resultModel.msg);
                }
            }
        });
    }

    /**
     * Sends a follow toggle for userId and, on a success code, flips that recommend item's
     * isConcern flag between 0 and 1 and redraws only that row. The stage parameter shadows the
     * field and carries the tab at click time.
     */
    private void guanzhu(Long userId, int stage, final int position) {
        ZMAPI.getZmApi(getActivity()).shequFollowUser(userId, stage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RxCacheResult<BaseJson> result) {
                BaseJson resultModel = result.getResultModel();

                if (resultModel.code.equals("000000")) {
                    // Any value other than 0 is treated as followed and becomes 0, and a toast
                    // reports the new state.
                    if (mRecommendAdapter.getItems().get(position).isConcern == 0) {
                        mRecommendAdapter.getItems().get(position).isConcern = 1;
                        showToast("关注成功");
                    } else {
                        mRecommendAdapter.getItems().get(position).isConcern = 0;
                        showToast("取消关注");
                    }
                    // Only the changed row is redrawn, so the rest of the recommend list keeps its
                    // scroll position.
                    mRecommendAdapter.notifyItemChanged(position);
                } else {
                    showToast(resultModel.msg);
                }
            }
        });
    }

    /**
     * Unbinding after super nulls every bound view field. Callbacks still in flight use the null
     * refresh field to detect this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The two tab rows have matching containers, so each tab is handled twice, once per row, and
     * both rows are restyled together whichever row was clicked.
     */
    @OnClick({R.id.ll_idea, R.id.ll_idea1, R.id.ll_master, R.id.ll_create, R.id.ll_master1, R.id.ll_create1, R.id.top_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_idea:
                // Clicking the tab that is already selected does nothing, which avoids refilling
                // the lists and resetting paging.
                if (stage != 1) {
                    changeColor();
                    stage = 1;
                    tvIdea.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewIdea.setVisibility(View.VISIBLE);
                    // The matching tab in the other row is highlighted as well, so the sticky row
                    // and the centre row always show the same selection.
                    tvIdea1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewIdea1.setVisibility(View.VISIBLE);
                    setAdapter(stage);
                }
                break;
            case R.id.ll_idea1:
                if (stage != 1) {
                    changeColor();
                    stage = 1;
                    tvIdea.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewIdea.setVisibility(View.VISIBLE);
                    tvIdea1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewIdea1.setVisibility(View.VISIBLE);
                    setAdapter(stage);
                }
                break;
            case R.id.ll_master:
                if (stage != 2) {
                    changeColor();
                    stage = 2;
                    tvMaster.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewMaster.setVisibility(View.VISIBLE);
                    tvMaster1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewMaster1.setVisibility(View.VISIBLE);
                    setAdapter(stage);
                }
                break;
            case R.id.ll_master1:
                if (stage != 2) {
                    changeColor();
                    stage = 2;
                    tvMaster.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewMaster.setVisibility(View.VISIBLE);
                    tvMaster1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewMaster1.setVisibility(View.VISIBLE);
                    setAdapter(stage);
                }
                break;
            // For tab 3 the highlight is applied before stage changes. setAdapter still runs only
            // after stage has its new value, and that order is the one that matters.
            case R.id.ll_create:
                if (stage != 3) {
                    changeColor();
                    tvCreate.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewCreate.setVisibility(View.VISIBLE);
                    tvCreate1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewCreate1.setVisibility(View.VISIBLE);
                    stage = 3;
                    setAdapter(stage);
                }
                break;
            case R.id.ll_create1:
                if (stage != 3) {
                    changeColor();
                    tvCreate.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewCreate.setVisibility(View.VISIBLE);
                    tvCreate1.setTextColor(getResources().getColor(R.color.tab_drak));
                    viewCreate1.setVisibility(View.VISIBLE);
                    stage = 3;
                    setAdapter(stage);
                }
                break;
            // The back-to-top button scrolls the whole page to the top. The scroll listener then
            // hides the button and shows the centre tab row again.
            case R.id.top_button:
                mNestedScrollView.smoothScrollTo(0,0);
                break;
        }
    }

    /**
     * Resets all six tab labels in both rows to the light colour and hides all six underlines.
     * Callers then highlight only the selected tab, so exactly one tab per row stays marked.
     */
    private void changeColor() {
        tvIdea.setTextColor(getResources().getColor(R.color.shequ_tab_light));
        tvMaster.setTextColor(getResources().getColor(R.color.shequ_tab_light));
        tvCreate.setTextColor(getResources().getColor(R.color.shequ_tab_light));

        viewIdea.setVisibility(View.GONE);
        viewMaster.setVisibility(View.GONE);
        viewCreate.setVisibility(View.GONE);

        tvIdea1.setTextColor(getResources().getColor(R.color.shequ_tab_light));
        tvMaster1.setTextColor(getResources().getColor(R.color.shequ_tab_light));
        tvCreate1.setTextColor(getResources().getColor(R.color.shequ_tab_light));

        viewIdea1.setVisibility(View.GONE);
        viewMaster1.setVisibility(View.GONE);
        viewCreate1.setVisibility(View.GONE);
    }
}
