/*
 * Shows a scrolling feed of designers' goods with a picture banner, a row of style-tag buttons and
 * a search box, and loads more pages as the user scrolls. initPage connects the views:
 * pull-to-refresh, the retry buttons and the first load call getBannerData and
 * getYijiangIndexData, which fill the banner, the tag row and page one. A NestedScrollListener
 * holds the page counter and calls getYijiangPageData for later pages. Tapping a tag calls
 * loadTag, which stores the tag in designStyleTagBean so that later pages come from the by-tag
 * endpoint until a refresh or the all button clears it. Empty, no-network and list layouts are
 * swapped by visibility according to each result.
 */
package com.renmeza.zimmur.ui.yijiang;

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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.BannerJson;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.DesignStyleTagBean;
import com.renmeza.zimmur.bean.yijiang.YijiangIndexJson;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.search.YijinagSearchPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.yijiang.adapter.YijiangIndexAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Most view fields are filled by the binder before they are used; initPage and the callbacks
 * dereference them without null checks except where noted.
 */
public class CapenterClothFragment extends BaseFragment {
    @Bind(R.id.userGoodsRecyclerView)
    RecyclerView userGoodsRecyclerView;
    /**
     * Holds the feed rows. It is cleared and refilled by the index load, and appended to by paged
     * loads.
     */
    YijiangIndexAdapter userGoodsAdapter;

    @Bind(R.id.ll_nodata)
    LinearLayout mNoData;
    @Bind(R.id.ll_data_refresh)
    LinearLayout mDataRefresh;
    @Bind(R.id.ll_nonet)
    LinearLayout mNoNet;
    @Bind(R.id.ll_net_refresh)
    LinearLayout mNetRefresh;

    /**
     * Keeps the root view inflated in onCreateView; nothing else in this class reads it.
     */
    private View mainView;

    /**
     * Inflates without attaching (false), because the fragment framework adds the returned view to
     * the container itself.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.capentercloth_fragment, container,
                false);
        return mainView;
    }

    @Bind({R.id.banner})
    ConvenientBanner<BannerBean> convenientBanner;

    @Bind(R.id.bgaBanner)
    BGABanner mBanner;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.type_layout)
    LinearLayout typeLayout;

    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.top_button)
    ImageView mTopButton;

    /**
     * Shared page state for scrolling: the current page, whether a load is in progress (freshing)
     * and whether there are no more pages. Refresh, loadTag and the page callbacks all read or
     * reset it.
     */
    NestedScrollListener nestedScrollListener;

    /**
     * Sets up the toolbar, listeners, list and paging, then starts the first load only when the
     * network is available.
     */
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("POPOLOOK");
        mBannerList = new ArrayList<>();
        addListener();
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
            }
        });
        // A pull resets paging to page 1 and clears the tag, so later scroll pages go back to all
        // designers. It then reloads the banner and the index. The callback reads
        // nestedScrollListener, which is assigned a few lines below and before any pull can
        // happen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                designStyleTagBean = null;
                nestedScrollListener.setPageNow(1);
                nestedScrollListener.setNoMoreFreshing(false);
                nestedScrollListener.setFreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                getBannerData();
                getYijiangIndexData();
            }
        });

        // Paging runs off the NestedScrollView's scroll events: when the listener decides to load,
        // it calls getYijiangPageData.
        nestedScrollListener = new NestedScrollListener();
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        nestedScrollListener.setPageNow(1);
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                getYijiangPageData();
            }
        });
        // The back-to-top button starts hidden and is shown or hidden by the listener's scrolly
        // and no-scrolly callbacks.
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

        // getDimension returns pixels as a float, and the cast truncates it to a whole-pixel
        // divider height.
        int dividerHeight = (int) getResources().getDimension(R.dimen.c_24px);
        userGoodsAdapter = new YijiangIndexAdapter(getContext());
        userGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userGoodsRecyclerView.setAdapter(userGoodsAdapter);
        // Nested scrolling is off for the list, so the list does not take part in nested
        // scrolling; paging relies on the NestedScrollView's scroll listener.
        userGoodsRecyclerView.setNestedScrollingEnabled(false);
        userGoodsRecyclerView.setHasFixedSize(false);
        userGoodsRecyclerView.setFocusable(false);
        userGoodsRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", dividerHeight, 0, 0));
        // Sends clicks to an action by child view id. The designer area and avatar both open the
        // designer page with the row's user. The follow button starts a follow request. The goods
        // area opens a web page for the goods id.
        userGoodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                if (view.getId() == R.id.yijiang_main) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userGoodsAdapter.getItems().get(pos).designerUser.userId);
                    bundle.putSerializable("user", userGoodsAdapter.getItems().get(pos).designerUser);
                    redirectActivity(PersonDesignPage.class, bundle);
                } else if (view.getId() == R.id.yijiang_guanzhu) {
                    // The tag is unboxed as a long, so the adapter must have stored a Long on this
                    // view, or the cast throws.
                    long userId = (long) view.getTag();
                    guanzhu(view, userId, pos);
                } else if (view.getId() == R.id.main) {
                    long goodsId = (long) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", goodsId);
                    redirectActivity(NewWebPage.class, bundle);
                } else if (view.getId() == R.id.yijiang_head) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userGoodsAdapter.getItems().get(pos).designerUser.userId);
                    bundle.putSerializable("user", userGoodsAdapter.getItems().get(pos).designerUser);
                    redirectActivity(PersonDesignPage.class, bundle);
                }

            }
        });

        // Without a network the request is skipped and only the no-network layout shows.
        // mNetRefresh retries from there.
        if (!isNetworkAvailable(getContext())) {
            mNoNet.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mTopButton.setVisibility(View.GONE);
        } else {
            getBannerData();
            getYijiangIndexData();
        }

        setGotTopButton(nestedScrollView,mTopButton);
    }

    /**
     * Sets up the two retry buttons. The no-data retry reloads without checking the network, while
     * the no-network retry checks first and, if still offline, keeps the no-network layout shown.
     */
    private void addListener() {
        RxView.clicks(mDataRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getBannerData();
                getYijiangIndexData();
            }
        });


        RxView.clicks(mNetRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (isNetworkAvailable(getContext())) {
                    getBannerData();
                    getYijiangIndexData();

                } else {
                    mNoNet.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);

                    mTopButton.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Loads the page that nestedScrollListener.getNextPage() reports. It uses the tag endpoint
     * when a tag is selected and the plain index endpoint when designStyleTagBean is null, and
     * adds the items to the adapter on the main thread.
     */
    private void getYijiangPageData() {
        // Raw type. Both endpoints emit RxCacheResult<YijiangIndexJson>, the type the subscriber
        // reads.
        Observable observable;
        if (designStyleTagBean == null) {
            observable = ZMAPI.getZmApi(getContext()).getYijiangIndexPageData(nestedScrollListener.getNextPage());
        } else {
            observable = ZMAPI.getZmApi(getContext()).getYijiangByTag(designStyleTagBean.tagName, nestedScrollListener.getNextPage());
        }
        // The request runs on an io thread and the callbacks run on the main thread, where the
        // views are touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is dismissed on error as well as on success, so the one shown
                        // by loadTag does not stay up. Clearing freshing lets the next scroll try
                        // again.
                        getDialog().dismiss();
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                        nestedScrollListener.setFreshing(false);

                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangIndexJson> result) {
                        getDialog().dismiss();
                        // A null progressBar means the views were unbound by the time the result
                        // arrived, so the result is dropped.
                        if (progressBar == null) return;

                        YijiangIndexJson recommandDesignerJson = result.getResultModel();

                        // Only code "000000" updates the list. Any other code hides the spinner and
                        // clears the freshing flag so a later scroll can retry; the dialog is still dismissed.
                        if ("000000".equals(recommandDesignerJson.code)) {
                            // The list is cleared only when the listener reports page 1; any other
                            // page appends.
                            if (nestedScrollListener.getPageNow() == 1) {
                                userGoodsAdapter.recycle();
                            }
                            userGoodsAdapter.addAll(recommandDesignerJson.data.goodsView);
                            // Reaching the last page, or a total of zero, hides the spinner and
                            // marks no more pages. For example, with totalPage 3 and page 3,
                            // paging stops, and freshing is then reset because 3 is not above 3.
                            // With totalPage 0 and page 1, a toast is also shown, and since 1 > 0
                            // freshing is left as is.
                            if (nestedScrollListener.getPageNow() == recommandDesignerJson.data.desigerVos.totalPage || recommandDesignerJson.data.desigerVos.totalPage == 0) {
                                progressBar.setVisibility(View.GONE);
                                nestedScrollListener.setNoMoreFreshing(true);
                                if (recommandDesignerJson.data.desigerVos.totalPage == 0) {
                                    showToast("不能再翻页了");
                                }
                            }
                            // Only a page past the reported total skips clearing freshing. The
                            // page-count check uses desigerVos.totalPage, while the items come
                            // from goodsView.
                            if (nestedScrollListener.getPageNow() > recommandDesignerJson.data.desigerVos.totalPage) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                nestedScrollListener.setFreshing(false);
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            nestedScrollListener.setFreshing(false);
                        }
                    }
                });
    }

    /**
     * Starts a follow stream on the clicked button. It listens for clicks on that view from now
     * on, keeps the last click in each one-second window, drops it unless the login check passes,
     * then posts a follow request for userId and unwraps the cached result. pos is not read.
     */
    private void guanzhu(View view, long userId, int pos) {
        RxView.clicks(view)
                .throttleLast(1, TimeUnit.SECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The second argument is passed as false to CheckLoginStatus.checkStatus;
                        // a false return ends that click here.
                        return CheckLoginStatus.checkStatus(getContext(), false);
                    }
                })
                .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                        return ZMAPI.getZmApi(ZMApplication.getInstance())
                                .shequGuanzhu(userId);

                    }
                })
                .map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
                    @Override
                    public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        return baseJsonRxCacheResult.getResultModel();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // The reply message is logged whatever the code, and nothing on screen
                        // changes either way.
                        if ("000000".equals(baseJson.code)) {
                        }
                        ZLog.d(baseJson.msg);
                    }
                });
    }

    /**
     * Loads page one of the index together with the tag list. The subscription is kept so onDetach
     * can cancel it.
     */
    private void getYijiangIndexData() {

        shouyeDataSubscription = ZMAPI.getZmApi(getActivity()).getYijiangIndexData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after a successful stream, not after an error, so the
                        // all-types button is added only when the index load completes.
                        if (swipeRefreshLayout == null) return;
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        addAllType();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String msg = e.getMessage();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangIndexJson> indexJsons) {
                        YijiangIndexJson yijiangIndexJson = indexJsons.getResultModel();

                        // A code other than "000000" leaves the list, the tags and the visible
                        // layout as they were.
                        if ("000000".equals(yijiangIndexJson.code)) {
                            // An empty goods list shows the no-data layout in place of the list,
                            // and its retry button calls this method again.
                            if (yijiangIndexJson.data.goodsView.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                mTopButton.setVisibility(View.GONE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                // The top button is shown only when the listener is past page 1,
                                // for example after paging down and then refreshing from an older
                                // cached state.
                                if (nestedScrollListener.getPageNow() <= 1) {
                                    mTopButton.setVisibility(View.GONE);
                                } else {
                                    mTopButton.setVisibility(View.VISIBLE);
                                }
                            }
                            // With the cache wrapper, a cached result and then a fresh network
                            // result each clear the list first. So when both arrive, the network
                            // items replace the cached ones, and a reload whose network result
                            // fails does not double them.
                            userGoodsAdapter.recycle();
                            // addType2Layout removes every child of typeLayout before adding the
                            // tags. The all-types button is added afterwards in onCompleted.
                            addType2Layout(yijiangIndexJson.data.taglibs);
                            userGoodsAdapter.addAll(yijiangIndexJson.data.goodsView);

                        }

                    }
                });
    }

    /**
     * Builds the all-types button and puts it first in the tag row. allTypeView keeps the previous
     * one, so repeated completions, including those whose tag list was not redrawn, replace the
     * button rather than stacking copies. The local tag bean is not passed anywhere.
     */
    private void addAllType() {
        final DesignStyleTagBean designStyleTagBean = new DesignStyleTagBean();
        designStyleTagBean.tagName = "";
        View view = LayoutInflater.from(getContext()).inflate(R.layout.index_type_btn, typeLayout, false);
        final ImageView image = ((ImageView) view
                .findViewById(R.id.image));
        TextView text = ((TextView) view.findViewById(R.id.text));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTag(null);
                ScaleAnimation scaleAnimation;
                AnimationSet animationSet = new AnimationSet(true);
                // scaleState alternates between two states. From 1, the icon grows to 1.2 times
                // its width and 1.22 times its height about its centre and stays there because of
                // fillAfter. From 2, a 1.0 animation puts it back to normal size. Either way
                // loadTag(null) has already reloaded all designers.
                if (scaleState == 1) {
                    scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.22f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleState = 2;
                } else {
                    scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleState = 1;
                }
                scaleAnimation.setDuration(300);
                animationSet.addAnimation(scaleAnimation);

                animationSet.setFillAfter(true);

                image.startAnimation(animationSet);
            }
        });
        text.setVisibility(View.GONE);
        Glide.with(getActivity())
                .load(R.mipmap.qubu_main_01_highlight)
                .apply(GLideRequestOptionFactory.getDefaultCircleIcon(getContext()))
                .into(image);

        // removeView does nothing when the old button is no longer a child, as after
        // addType2Layout's removeAllViews.
        if (allTypeView != null) {
            typeLayout.removeView(allTypeView);
        }
        allTypeView = view;
        typeLayout.addView(view,0);
    }


    /**
     * Fetches the banner for the YIJIANG module and shows each item's image in the BGABanner. The
     * list is cleared first, so the cached and network results each replace the previous list.
     */
    private void getBannerData() {
        ZMAPI.getZmApi(getActivity()).tuijianBanner(Zimmur.Module.YIJIANG).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BannerJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final RxCacheResult<BannerJson> bannerBeanRxCacheResult) {
                        // Ends early when the views have been unbound, because mBanner is then
                        // null.
                        if (mBanner == null) return;
                        mBannerList.clear();
                        for (int i = 0; i < bannerBeanRxCacheResult.getResultModel().data.size(); i++) {
                            mBannerList.add(bannerBeanRxCacheResult.getResultModel().data.get(i).image);
                        }
                        // Each item model is the image path string from mBannerList, which is
                        // turned into a full URL before Glide loads it. A new adapter is set on
                        // every result.
                        mBanner.setAdapter(new BGABanner.Adapter() {
                            @Override
                            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                                Glide.with(getContext())
                                        .load(ImageUrlGenerator.getFullImageUrl((String) model))
                                        .apply(GLideRequestOptionFactory.getDefaultPicKuan(getContext()))
                                        .into(((ImageView) itemView));
                            }
                        });
                        mBanner.setData(mBannerList, null);


                    }
                });

    }

    /**
     * Loads the first page for a tag, or for all designers when tag is null. The tag is remembered
     * so that later scroll-triggered pages stay on it until a pull-to-refresh or the all button
     * clears it.
     */
    private void loadTag(DesignStyleTagBean tag) {
        designStyleTagBean = tag;
        // Page 0 is used here, while a refresh sets 1, because this path requests getNextPage()
        // through getYijiangPageData. The refresh path calls the index endpoint, which takes no
        // page argument.
        nestedScrollListener.setPageNow(0);
        nestedScrollListener.setNoMoreFreshing(false);
        nestedScrollListener.setFreshing(false);
        progressBar.setVisibility(View.VISIBLE);
        getDialog().show();
        getYijiangPageData();
    }

    /**
     * Rebuilds the tag row with one icon button per tag, and each button calls loadTag with its
     * own tag. A null list leaves the row untouched, while an empty list clears it.
     */
    private void addType2Layout(List<DesignStyleTagBean> taglibs) {
        if (taglibs == null) {
            return;
        }
        // Removing all children also drops the current all-types button, which addAllType adds
        // back.
        typeLayout.removeAllViews();
        for (final DesignStyleTagBean designStyleTagBean : taglibs) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.index_type_btn, typeLayout, false);
            ImageView image = ((ImageView) view
                    .findViewById(R.id.image));
            TextView text = ((TextView) view.findViewById(R.id.text));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTag(designStyleTagBean);
                }
            });
            text.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(ImageUrlGenerator.getFullImageUrl(designStyleTagBean.icon))
                    .apply(GLideRequestOptionFactory.getDefaultCircleIcon(getContext()))
                    .into(image);

            typeLayout.addView(view);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the search box appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        final SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(menu.findItem(R.id.menu_search));
        // Submitting a query opens the search page with the text as key and typeFlag 1, then
        // collapses the search view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                Bundle bundle = new Bundle();
                bundle.putString("key", s);
                bundle.putInt("typeFlag", 1);
                redirectActivity(YijinagSearchPage.class, bundle);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // Returning false lets SearchView also run its default submit action after the
                // page is opened.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning true marks each text change as handled, so SearchView takes no default
                // action while typing.
                return true;
            }
        });
    }

    /**
     * Stops the banner's auto-turn while the fragment is hidden and restarts it every 2000 ms when
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            convenientBanner.stopTurning();
        } else {
            convenientBanner.startTurning(2000);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Auto-turn restarts on each resume and stops on each stop, matching the fragment's visible
     * lifetime.
     */
    @Override
    public void onResume() {
        convenientBanner.startTurning(2000);
        super.onResume();
    }

    @Override
    public void onStop() {
        convenientBanner.stopTurning();
        super.onStop();
    }

    /**
     * The selected style tag, or null for all designers. getYijiangPageData uses it to choose the
     * endpoint.
     */
    private DesignStyleTagBean designStyleTagBean;

    /**
     * Arguments are set to an empty Bundle, and this class reads no arguments.
     */
    public static CapenterClothFragment newInstance() {
        CapenterClothFragment fragment = new CapenterClothFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by getYijiangIndexData. Each call replaces the stored subscription, so onDetach can
     * cancel only the latest one.
     */
    private Subscription shouyeDataSubscription;

    /**
     * Cancels the latest index request if it is still running, so its callbacks do not run after
     * the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (shouyeDataSubscription != null && !shouyeDataSubscription.isUnsubscribed()) {
            shouyeDataSubscription.unsubscribe();
        }
    }

    /**
     * Image paths for the BGABanner. It is created in initPage and refilled by each banner result.
     */
    List<String> mBannerList;

    /**
     * 1 means the all-types icon is at normal size and 2 means it is enlarged. It is stored on the
     * fragment, so it carries over when the button is rebuilt.
     */
    int scaleState = 1;

    /**
     * The all-types button now in typeLayout, or null before the first successful index load.
     */
    private View allTypeView;
}
