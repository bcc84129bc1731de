/*
 * Shows a horizontal strip of tags above a two-column grid of items, and loads both through RxJava
 * requests that run on the io scheduler and deliver on the main thread. initPage wires the retry
 * buttons and pull-to-refresh, then calls initview, which builds the dialog, lists, adapters and
 * scroll listener and ends by calling initdata to fetch the index. Tapping a tag, refreshing and
 * loading more all go through getYijiangPageData. That method reads the shared page counter and
 * the selected tag (designStyleTagBean) and either replaces or appends grid items. Until the index
 * has arrived no tag is selected, so page requests fall back to the scroll listener's page number.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.DesignStyleTagBean;
import com.renmeza.zimmur.bean.yijiang.YijiangIndexJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.yijiang.adapter.TagsAdapter;
import com.renmeza.zimmur.ui.yijiang.adapter.YijiangGoodsTabAdapter;
import com.renmeza.zimmur.widget.NestedScrollListener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YijiangTabFragment extends BaseFragment {

    /**
     * Set by the ViewBinder when the view is bound and set to null on unbind. Callbacks that can
     * arrive late therefore null-check these views.
     */
    @Bind(R.id.rv_classify)
    RecyclerView classifyView;
    @Bind(R.id.rv_yijiang)
    RecyclerView yijiangView;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    /**
     * Created in initview rather than bound. It also supplies getNextPage for page requests made
     * while no tag is selected.
     */
    NestedScrollListener nestedScrollListener;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    private YijiangGoodsTabAdapter tabAdapter;
    private TagsAdapter mTagsAdapter;
    private RecyclerViewItemDecoration classifyDecoration;
    private RecyclerViewItemDecoration yijiangDecoration;

    private View mainView;

    /**
     * Holds the index request so onDestroyView can unsubscribe it.
     */
    private Subscription shouyeDataSubscription;

    /**
     * Selected tag, or null before the index has loaded. It decides which endpoint
     * getYijiangPageData calls.
     */
    private DesignStyleTagBean designStyleTagBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_yijiang_tab, container, false);
        return mainView;
    }

    /**
     * Created in each initview call. It is shown when a tag is tapped and dismissed by every
     * outcome of a page request.
     */
    private Dialog progressDialog;

    /**
     * One-based page number shared by requests and their callbacks. It is reset to 1 on refresh or
     * on a tag change, and raised by load-more.
     */
    int page;

    @Override
    public void initPage() {
        page = 1;
        // Needs the bound views, so initPage must run after binding. The loading state shows until
        // initdata's response switches it.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Retrying from the error view rebuilds everything through initview, which makes new
        // adapters and requests the index again.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initview();
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initview();
            }
        });
        // The empty view keeps its refresh button but hides its message text.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_msg).setVisibility(View.GONE);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 makes onNext clear the grid before adding, so a refresh replaces
                // the items instead of appending to them.
                page = 1;
                getYijiangPageData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Page is raised before the request. If it fails, onError lowers it again, so the
                // next load-more asks for the same page. For example, 2 becomes 3, the request
                // fails, and page goes back to 2.
                page++;
                getYijiangPageData();
            }
        });

        initview();
    }

    /**
     * Loads the index, which holds the first page of items and the tag list. On code "000000" both
     * lists are replaced and the first tag is selected. Any other code shows the server message
     * and the error view.
     */
    private void initdata() {
        // The result is kept only for this request, so onDestroyView can cancel it.
        shouyeDataSubscription = ZMAPI.getZmApi(getActivity()).getYijiangIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(final RxCacheResult<YijiangIndexJson> shouyePageJsonBeanRxCacheResult) {
                        final YijiangIndexJson json = shouyePageJsonBeanRxCacheResult.getResultModel();
                        // Only the exact code string counts as success. The error branch below
                        // shows the server's msg.
                        if ("000000".equals(json.code)) {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }

                            // recycle followed by addAll replaces the grid's contents with the
                            // index's first page.
                            tabAdapter.recycle();
                            tabAdapter.addAll(json.data.desigerVos.itemList);

                            mTagsAdapter.recycle();
                            // The first tag is marked chosen before it is added, so the adapter
                            // draws it as selected. get(0) needs at least one tag in the list.
                            json.data.taglibs.get(0).ischoose = true;
                            mTagsAdapter.addAll(json.data.taglibs);
                            designStyleTagBean = json.data.taglibs.get(0);
                            // The listener keeps a reference to this response's tag list.
                            // Selection state lives in that list and stays there until the next
                            // index load.
                            mTagsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                                @Override
                                public void onItemViewClick(View view, int position) {
                                    if (view.getId() == R.id.ll_bg) {
                                        // Page and the selected tag are set before the early
                                        // return. Tapping the tag that is already chosen therefore
                                        // changes no data and sends no request.
                                        page = 1;
                                        designStyleTagBean = json.data.taglibs.get(position);
                                        if (json.data.taglibs.get(position).ischoose()) {
                                            return;
                                        }
                                        json.data.taglibs.get(position).setIschoose(true);
                                        // Clears the chosen flag on every tag except the tapped
                                        // one, so only one tag stays selected.
                                        for (int i = 0; i < json.data.taglibs.size(); i++) {
                                            if (position != i) {
                                                json.data.taglibs.get(i).setIschoose(false);
                                            }
                                            mTagsAdapter.notifyDataSetChanged();
                                        }
                                        // The dialog stays visible until the page request calls
                                        // onNext, onError or onCompleted.
                                        progressDialog.show();
                                        getYijiangPageData();
                                    }
                                }
                            });
                        } else {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            showToast(json.msg);
                        }
                    }
                });
    }

    /**
     * Builds the page request from the selected tag and the page number. For example, with a tag
     * named "A" and page 3 it calls getYijiangByTag("A", 3). If no tag is selected, it asks the
     * index-page endpoint for the scroll listener's next page.
     */
    private void getYijiangPageData() {
        Observable<RxCacheResult<YijiangIndexJson>> pageObservable = null;
        if (designStyleTagBean != null) {
            // This one tag name is sent as an empty tag string instead of its own text.
            if (designStyleTagBean.tagName.equals("全部")) {
                pageObservable = ZMAPI.getZmApi(getActivity()).getYijiangByTag("", page);
            } else {
                pageObservable = ZMAPI.getZmApi(getActivity()).getYijiangByTag(designStyleTagBean.tagName, page);
            }
        } else {
            pageObservable = ZMAPI.getZmApi(getActivity()).getYijiangIndexPageData(nestedScrollListener.getNextPage());
        }
        pageObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        // Ends whichever indicator is active: page 1 means a refresh, and any
                        // higher page means a load-more.
                        progressDialog.dismiss();
                        if (null != mRefresh) {
                            if (page == 1) {
                                mRefresh.finishRefresh();
                            } else {
                                mRefresh.finishRefreshLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        if (null != mRefresh) {
                            if (page == 1) {
                                mRefresh.finishRefresh();
                            } else {
                                mRefresh.finishRefreshLoadMore();
                            }
                        }
                        // Page never drops below 1, so a failed refresh leaves it at 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(final RxCacheResult<YijiangIndexJson> shouyePageJsonBeanRxCacheResult) {
                        if (null != mRefresh) {
                            if (page == 1) {
                                mRefresh.finishRefresh();
                            } else {
                                mRefresh.finishRefreshLoadMore();
                            }
                            // Load-more is switched back on for every response and then switched
                            // off below if the result shows no further pages.
                            mRefresh.setLoadMore(true);
                        }
                        progressDialog.dismiss();
                        YijiangIndexJson json = shouyePageJsonBeanRxCacheResult.getResultModel();
                        if ("000000".equals(json.code)) {
                            // Page 1 replaces the grid, while higher pages append to it.
                            if (page == 1) {
                                tabAdapter.recycle();
                            }
                            // A result with a single page turns off load-more right away.
                            if (json.data.desigerVos.totalPage == 1 && null != mRefresh) {
                                mRefresh.setLoadMore(false);
                            }
                            // Catches a request past the last page. With totalPage 3, page 4 gives
                            // 3 + 1 <= 4, so it shows the toast, stops load-more and adds nothing.
                            // Page 3 gives 4 <= 3, which is false, so its items are appended. A
                            // code other than success changes nothing.
                            if (json.data.desigerVos.totalPage + 1 <= page) {
                                showToast("暂无更多数据");
                                if (null != mRefresh) {
                                    mRefresh.setLoadMore(false);
                                }
                                return;
                            }
                            tabAdapter.addAll(json.data.desigerVos.itemList);
                        }
                    }
                });
    }

    private void initview() {

        // A new cancelable dialog is built each time initview runs. Its window background is made
        // transparent so only the loading layout shows.
        progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        // The listener drives the top button: onScrolly shows it and onNoScrolly hides it.
        nestedScrollListener = new NestedScrollListener();
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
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
        mTopButton.setVisibility(View.GONE);
        int spacingInPixels = (int) getResources().getDimension(R.dimen.c_1px);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classifyView.setLayoutManager(layoutManager);
        // initview runs again on each retry, so the old decoration is removed first. Without this,
        // every retry would stack another spacing decoration on the list.
        if (classifyDecoration != null) {
            classifyView.removeItemDecoration(classifyDecoration);
        }
        classifyDecoration = new RecyclerViewItemDecoration(1, "#ffffff", spacingInPixels, 0, 0);
        classifyView.addItemDecoration(classifyDecoration);
        mTagsAdapter = new TagsAdapter(getContext());
        classifyView.setAdapter(mTagsAdapter);

        spacingInPixels = (int) getResources().getDimension(R.dimen.c_1px);
        // The grid does not scroll by itself; the surrounding NestedScrollView handles scrolling
        yijiangView.setLayoutManager(new GridLayoutManager(getContext(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (yijiangDecoration != null) {
            yijiangView.removeItemDecoration(yijiangDecoration);
        }
        yijiangDecoration = new RecyclerViewItemDecoration(2, "#ffffff", spacingInPixels, 0, 0);
        yijiangView.addItemDecoration(yijiangDecoration);
        // Recreating the adapter here means the grid starts empty until initdata or a page request
        // fills it.
        tabAdapter = new YijiangGoodsTabAdapter(getContext());
        yijiangView.setAdapter(tabAdapter);
        tabAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only taps on the photo open the detail page. The bundle carries the tapped
                // item's nickName and userId.
                if (view.getId() == R.id.iv_photo) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userName", tabAdapter.getItems().get(position).nickName);
                    bundle.putLong("userId", tabAdapter.getItems().get(position).userId);
                    redirectActivity(YijiangDetailPage.class, bundle);
                }
            }
        });
        setGotTopButton(nestedScrollView, mTopButton);

        // Called last so that the adapters and the dialog exist before the index response reaches
        // onNext.
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the index response from reaching views that are now unbound.
        shouyeDataSubscription.unsubscribe();
    }
}
