/*
 * Shows a screen with an auto-turning banner, a row of category entries and a topic list, all
 * inside a NestedScrollView. initPage wires up the widgets bound in onCreateView and calls
 * getData, which fetches the banner, the categories and the first topics and replaces what the
 * list held. getPageData is fired by the scroll listener and appends later topic pages. The
 * NestedScrollListener's page counter and loading flags are the state shared by scrolling, swipe
 * refresh and both loaders. Banner turning follows resume, stop and hide, and the toolbar search
 * box opens a search page with the typed query.
 */
package com.renmeza.zimmur.ui.jiading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.jiading.JiadingIndexJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BannerHolder;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.index.adapter.IndexAdapter;
import com.renmeza.zimmur.ui.search.ShequTopicSearchPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.widget.NestedScrollListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JiaDingFragment extends BaseFragment {

    private View mainView;
    /**
     * Shared by both loaders: getData clears it and fills it with the first topics, and
     * getPageData appends further pages to it.
     */
    IndexAdapter adapter;
    /**
     * Holds the paging state (current page, loading flag, no-more flag) that the scroll view,
     * swipe refresh and getPageData all read and reset.
     */
    NestedScrollListener nestedScrollListener;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.banner)
    ConvenientBanner<BannerBean> convenientBanner;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.jiading_typeLayout)
    LinearLayout jiadingTypeLayout;

    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The fragment takes no arguments, so the bundle stays empty.
     */
    public static JiaDingFragment newInstance() {
        JiaDingFragment fragment = new JiaDingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //必须设置,否则fragment的onCreateOptionsMenu不会被调用.
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated root detached; the container only supplies layout
        // params, and the fragment manager attaches the view returned here.
        mainView = inflater.inflate(R.layout.jiading_fragment, container, false);
        // Fills every @Bind field through the generated ViewBinder. initPage reads these fields,
        // so it depends on this bind having run first.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("家定");
        convenientBanner.setCanLoop(true);
        // Pages change every 2000 ms; onResume and onHiddenChanged restart turning with the same
        // interval.
        convenientBanner.startTurning(2000);
        convenientBanner.setManualPageable(true);
        // The two drawables are the unselected and selected indicator dots, in that order.
        convenientBanner.setPageIndicator(new int[]{R.mipmap.banner_normal, R.mipmap.banner_selected});

        nestedScrollListener = new NestedScrollListener();
        // getPageData runs whenever the listener fires its loading callback. The listener's own
        // counters decide which page is requested.
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                getPageData();
            }
        });
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        // Paging starts at page 1, the same value swipe refresh restores.
        nestedScrollListener.setPageNow(1);
        adapter = new IndexAdapter(getContext());
        // Clicking the item's image opens the topic details with its topic id and user. Clicking
        // the head opens that user's topic list. position indexes straight into
        // adapter.getItems().
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Both branches read the clicked item's user, which must be non-null.
                if (view.getId() == R.id.image) {
                    bundle.putLong("topicId", adapter.getItems().get(position).topicId);
                    bundle.putSerializable("user", adapter.getItems().get(position).user);
                    bundle.putLong("userId", adapter.getItems().get(position).user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                } else if (view.getId() == R.id.head) {
                    bundle.putLong("userId", adapter.getItems().get(position).user.userId);
                    bundle.putSerializable("user", adapter.getItems().get(position).user);
                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            }
        });

        // The dimension is read in pixels and truncated to an int for the item spacing.
        int space = (int) getResources().getDimension(R.dimen.c_12px);
        // 创建布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#FFFFFF",space,0,0));
        // With nested scrolling off, gestures scroll the enclosing NestedScrollView, whose scroll
        // listener is what triggers paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Refresh resets the page to 1 and clears both flags, so paging can start again after an
        // earlier page hit the end. The progress bar is shown again because getPageData hides it
        // once no pages remain.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nestedScrollListener.setPageNow(1);
                nestedScrollListener.setNoMoreFreshing(false);
                nestedScrollListener.setFreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                getData();
            }
        });
        // First load of banner, categories and topics when the page is set up.
        getData();
    }

    private void getPageData() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // may touch views directly.
        ZMAPI.getZmApi(getActivity())
                .getJiadingRecommandTopic(nestedScrollListener.getNextPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShequTopicPageJson>>() {
                    @Override
                    public void onCompleted() {
                        // The field is null once onDestroyView has unbound the views, which can
                        // happen before the response arrives.
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the loading flag lets a later scroll event try the request
                        // again.
                        nestedScrollListener.setFreshing(false);
                    }
                    @Override
                    public void onNext(RxCacheResult<ShequTopicPageJson> result) {
                        // A null progress bar means the view was already destroyed, so the result
                        // is dropped.
                        if (progressBar == null) return;
                        ShequTopicPageJson resp = result.getResultModel();
                        if ("000000".equals(resp.code)) {
                            // Items are appended only while the current page is within totalPage.
                            // For example, with totalPage 3 and page 4, nothing is added and the
                            // branch below stops paging.
                            if (resp.data.totalPage >= nestedScrollListener.getPageNow()) {
                                adapter.addAll(resp.data.itemList);
                            }
                            // With zero or one page in total, first-page loading ends quietly:
                            // paging stops and the progress bar hides without a toast.
                            if (nestedScrollListener.getPageNow() == 1 && (resp.data.totalPage == 0 || resp.data.totalPage == 1)) {
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                            } else if (nestedScrollListener.getPageNow() > resp.data.totalPage) {
                                showToast("不能再翻页了");
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                            }
                            // Clears the loading flag so the next scroll can request another page.
                            nestedScrollListener.setFreshing(false);
                        }
                    }
                });
    }

    private void getData() {
        // Loads the banner list, the category list and the first topic list in one request, on the
        // same threads as getPageData.
        ZMAPI.getZmApi(getActivity())
                .getJiadingIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<JiadingIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed reload also ends the pull-to-refresh spinner, since onCompleted
                        // does not follow an error.
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(RxCacheResult<JiadingIndexJson> result) {
                        // A null layout means the views were unbound after onDestroyView, so the
                        // response is ignored.
                        if (jiadingTypeLayout == null) return;
                        JiadingIndexJson resp = result.getResultModel();
                        if ("000000".equals(resp.code)) {
                            // Each good result, kept (cached) or fresh, replaces the topics, so the
                            // fresh one does not double the kept ones, and a failed reload leaves
                            // the list as it was.
                            adapter.recycle();
                            // Each banner page is drawn by a new BannerHolder for an entry of
                            // adBannerList.
                            convenientBanner.setPages(
                                    new CBViewHolderCreator<BannerHolder>() {
                                        @Override
                                        public BannerHolder createHolder(View view) {
                                            return new BannerHolder();
                                        }
                                    }, resp.data.adBannerList);
                            // Old entries are removed first, so a refresh rebuilds the row instead
                            // of adding a second copy.
                            jiadingTypeLayout.removeAllViews();
                            // weightSum equals the entry count, and each child gets weight 1. With
                            // 4 types the sum is 4, and each child takes an equal quarter of the
                            // row's spare width.
                            jiadingTypeLayout.setWeightSum(resp.data.goodsTypeList.size());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            for (int i = 0; i < resp.data.goodsTypeList.size(); i++) {
                                // Declared final so the click action below can capture this
                                // entry's type.
                                final TypeBean type = resp.data.goodsTypeList.get(i);
                               final LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                                        .inflate(R.layout.jiading_type, jiadingTypeLayout, false);
                                TextView textView = (TextView) view.findViewById(R.id.jiading_type_text);
                                ImageView imageView = (ImageView) view.findViewById(R.id.jiading_type_icon);
                                view.setLayoutParams(layoutParams);
                                textView.setText(type.typeName);
                                textView.setId(type.typeId);

                                // The icon path from the server is turned into a full URL before
                                // Glide loads it into the entry's image.
                                Glide.with(getActivity()).load(ImageUrlGenerator.getFullImageUrl(type.typeIcon)).into(imageView);
                                // Each click passes this entry's TypeBean, as a Serializable under
                                // "type", to JiadingFenleiPage.
                                RxView.clicks(view)
                                        .subscribe(new Action1<Void>() {
                                            @Override
                                            public void call(Void aVoid) {
                                                ZLog.d("press");
                                                Bundle b = new Bundle();
                                                b.putSerializable("type", type);
                                                redirectActivity(JiadingFenleiPage.class, b);

                                            }
                                        });
                                jiadingTypeLayout.addView(view);
                            }
                            // Topics go in after the category row is rebuilt, into the adapter
                            // cleared above.
                            adapter.addAll(resp.data.topicList);
                        }
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        // The action view of the search item is cast to the support SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Bundle b = new Bundle();
                b.putString("key", s);
                // The submitted text reaches the search page under the key "key".
                redirectActivity(ShequTopicSearchPage.class, b);
                searchView.onActionViewCollapsed(); // 收起键盘顺便也让SearchView回归初始状态
                // The IME action is set again after collapsing, so the keyboard shows a search key
                // the next time the box opens.
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // Returning false leaves the SearchView's own submit handling in place.
                // onQueryTextChange returns true, so typing is consumed with no further action.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        //开始自动翻页
        convenientBanner.startTurning(2000);
        super.onResume();
    }

    @Override
    public void onStop() {
        //停止自动翻页
        convenientBanner.stopTurning();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing a fragment through a transaction does not call onResume or onStop, so
        // banner turning is paired with visibility here as well.
        if (hidden) {
            convenientBanner.stopTurning();
        } else {
            convenientBanner.startTurning(2000);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the view fields that the pending network
        // callbacks check.
        ButterKnife.unbind(this);
    }

}
