/*
 * Runs the home screen: a banner, a row of category buttons, an organization list and a paged
 * topic list inside one NestedScrollView, plus a title bar whose search icon switches between a
 * title and a search field. initPage wires the views and calls getIndexData, which fills all four
 * sections from one response. getPageData then appends later topic pages, numbered by the page
 * counter in the shared NestedScrollListener. A failed request or an empty list swaps the content
 * for a no-data panel, and a missing network shows a no-network panel; both panels have refresh
 * buttons that call getIndexData again. The message icon is set from ZUser in onResume and updated
 * by a local broadcast subscription that lives until onPause.
 */
package com.renmeza.zimmur.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.index.IndexJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.index.adapter.IndexAdapter;
import com.renmeza.zimmur.ui.index.adapter.IndexOrganizationAdapter;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;
import com.renmeza.zimmur.ui.search.ShequTopicSearchPage;
import com.renmeza.zimmur.ui.search.TopicSearchPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.user.MessageCenterPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.InputManager;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新首页
 */

public class IndexFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills these fields and ButterKnife.unbind in onDestroyView
     * sets them back to null, so they are usable only while the view exists.
     */
    @Bind(R.id.tv_goodtitle)
    TextView mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.banner)
    ConvenientBanner<BannerBean> convenientBanner;
    @Bind(R.id.bgaBanner)
    BGABanner mBanner;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rv_ogran)
    RecyclerView ogranView;
    @Bind(R.id.type_layout)
    LinearLayout typeLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.appbl)
    AppBarLayout appBarLayout;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.ll_nodata)
    LinearLayout mNoData;
    @Bind(R.id.ll_data_refresh)
    LinearLayout mDataRefresh;
    @Bind(R.id.ll_nonet)
    LinearLayout mNoNet;
    @Bind(R.id.ll_net_refresh)
    LinearLayout mNetRefresh;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.et_edit)
    EditText mEtEdit;
    @Bind(R.id.iv_msg)
    ImageView mIvMsg;
    @Bind(R.id.ll_toorg)
    LinearLayout mOrgLayout;
    @Bind(R.id.tv_org)
    TextView mtvorg;




    //1为显示title,2为显示输入框
    int editstage;
    /**
     * Adapter for the topic list: getIndexData clears it and adds the first page, and getPageData
     * appends every later page.
     */
    IndexAdapter adapter;
    IndexOrganizationAdapter mOrganizationAdapter;
    NestedScrollListener nestedScrollListener;//为recycleview提供滚动底部加载处理器
    /**
     * Image strings taken from adBannerList; cleared and refilled on each accepted index result,
     * then handed to mBanner.
     */
    List<String> mBannerList;
    /**
     * Display width in pixels, read once in initPage.
     */
    private int width;
    private int itemwidth;
    /**
     * The category list from the most recent accepted index result.
     */
    List<TypeBean> typeList;
    View mainView;
    /**
     * Kept so that a new getIndexData call and onDestroyView can cancel a request still in flight.
     */
    private Subscription indexSubscription;
    /**
     * Subscription to the message broadcast; created in onResume and ended in onPause.
     */
    private Subscription msgSubscription;

    public static IndexFragment newInstance() {
        // No arguments are read from the bundle; an empty one is still set.
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu would not be called, and the search
        // menu would not appear.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        mainView = inflater.inflate(R.layout.index_fragment, container, false);
        // Every field marked @Bind is null until this call, so nothing may touch the views before
        // onCreateView has run.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        //1为显示title,2为显示输入框
        editstage=1;
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("POPOLOOK");
        toolbar.setNavigationIcon(R.mipmap.ic_toleft);
        mBannerList = new ArrayList<>();
        // When the listener asks for more data, onLoading calls getPageData to fetch the next
        // topic page.
        nestedScrollListener = new NestedScrollListener();
        nestedScrollListener
                .setOnLoadingData(new NestedScrollListener.OnLoadingData() {
                    @Override
                    public void onLoading() {
                        getPageData();
                    }
                });
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        // Page 1 is taken as already shown because getIndexData delivers the first topics;
        // getPageData moves back one page whenever a request fails, so this counter is the only
        // record of the last page loaded.
        nestedScrollListener.setPageNow(1);//设置nestedView的第几页
        mTopButton.setVisibility(View.GONE);
        //获取始终置顶按钮的状态
        nestedScrollListener
                .setOnScrolly(new NestedScrollListener.OnScrolly() {
                    @Override
                    public void onScrolly() {
                        mTopButton.setVisibility(View.VISIBLE);
                    };
                });
        nestedScrollListener
                .setOnNoScrolly(new NestedScrollListener.OnNoScrolly() {
                    @Override
                    public void onNoScrolly() {
                        mTopButton.setVisibility(View.GONE);
                    };
                });
        //监听首页下图中社区内容的点击
        adapter = new IndexAdapter(getActivity());
        // Taps are told apart by the id of the tapped child view: the image opens the topic
        // details, and the head opens that user's topic list. position must be a valid index into
        // the adapter's items.
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                Bundle bundle;
                if (v.getId() == R.id.image) {
                    bundle = new Bundle();
                    bundle.putLong("topicId", adapter.getItems().get(position).topicId);
                    bundle.putSerializable("user", adapter.getItems().get(position).user);
                    bundle.putLong("userId",adapter.getItems().get(position).user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                } else if (v.getId() == R.id.head) {
                    bundle = new Bundle();
                    bundle.putLong("userId", adapter.getItems().get(position).user.userId);
                    bundle.putSerializable("user", adapter.getItems().get(position).user);
                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            }
        });
        //输入框
        mEtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It returns true even when the
                // field is empty, so an empty query is swallowed; any other action returns false
                // and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (mEtEdit.getText().toString().length()>0){
                        //隐藏输入框
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard only if the input method is active, before opening
                        // the search page with the typed text under "key".
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("key",mEtEdit.getText().toString());
                        redirectActivity(TopicSearchPage.class,bundle);
                    }
                    return true;
                }
                return false;
            }
        });

        Resources resources = getResources();
        // getDimension returns pixels as a float; the cast to int drops the fraction.
        int size = (int) resources.getDimension(R.dimen.c_12px);
        RecyclerViewItemDecoration decoration1 = new RecyclerViewItemDecoration(0, "#EBEBEB", size, 0, 0);
        recyclerView.addItemDecoration(decoration1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so its
        // listener sees the scroll positions that drive paging and the top button.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);//自适应内容高度
        recyclerView.setAdapter(adapter);
        // Keeps the list from taking focus, so the outer scroll view is not pulled down to it when
        // its items arrive.
        recyclerView.setFocusable(false);
        //专场
        mOrganizationAdapter = new IndexOrganizationAdapter(getActivity());
        mOrganizationAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // A tap on either the item background or its join button opens the organization
                // details for that item's goodsId.
                if (v.getId() == R.id.rl_bg || v.getId() == R.id.btn_join) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", mOrganizationAdapter.getItems().get(position).goodsId);
                    redirectActivity(OrganizationDetailPage.class, bundle);
                }
            }
        });
        int size2 = (int) resources.getDimension(R.dimen.c_10px);
        RecyclerViewItemDecoration decoration2 = new RecyclerViewItemDecoration(0, "#ffffff", size2, 0, 0);
        ogranView.addItemDecoration(decoration2);
        ogranView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ogranView.setNestedScrollingEnabled(false);
        ogranView.setHasFixedSize(false);//自适应内容高度
        ogranView.setAdapter(mOrganizationAdapter);
        ogranView.setFocusable(false);
        //刷新操作
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull to refresh restarts paging at page 1 and undoes the end-of-list
                        // and loading flags that getPageData sets, then reloads the whole page.
                        nestedScrollListener.setPageNow(1);
                        nestedScrollListener.setNoMoreFreshing(false);
                        nestedScrollListener.setFreshing(false);
                        progressBar.setVisibility(View.VISIBLE);
                        getIndexData();
                    }
                }
        );
        // With no network, the no-network panel is shown, the content is hidden, and no request is
        // made until its refresh button is tapped.
        if (!isNetworkAvailable(getContext())) {
            mNoNet.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mTopButton.setVisibility(View.GONE);
        } else {
            getIndexData();
        }
        addListener();
        setGotTopButton(nestedScrollView, appBarLayout, mTopButton);
    }



    //按钮的点击事件
    private void addListener() {
        RxView.clicks(mDataRefresh)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //refresh
                        getIndexData();
                    }
                });
        RxView.clicks(mNetRefresh)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The no-network refresh checks the network first; if it is still missing,
                        // the same panel stays and nothing is requested.
                        if (isNetworkAvailable(getContext())) {
                            getIndexData();
                        } else {
                            mNoNet.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            mTopButton.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //获取社区内容的下一页
    private void getPageData() {
        // Asks for the page after the listener's current one. Work runs on the io scheduler and
        // results return on the main thread, where the views are touched.
        ZMAPI.getZmApi(getActivity())
                .getIndexTopic(nestedScrollListener.getNextPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShequTopicPageJson>>() {
                    @Override
                    public void onCompleted() {
                        // The null check covers the case where the view was unbound after
                        // ButterKnife.unbind cleared the field and before this callback ran.
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                        // Moving back one page and clearing the loading flag lets the next scroll
                        // to the bottom retry the same page.
                        nestedScrollListener.setPageNow(nestedScrollListener.getPageNow() - 1);
                        nestedScrollListener.setFreshing(false);
                    }

                    @Override
                    public void onNext(RxCacheResult<ShequTopicPageJson> shequTopicsPageJson) {
                        // After the view is unbound, the response is ignored entirely.
                        if (swipeRefreshLayout == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        ShequTopicPageJson resultModel = shequTopicsPageJson.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // Paging stops when pageNow equals totalPage or totalPage is 0, and in
                            // that case the response's items are not appended. For example, with
                            // totalPage 3 a reply at pageNow 2 is appended, but a reply at pageNow
                            // 3 sets the end-of-list flag instead.
                            if (nestedScrollListener.getPageNow() == resultModel.data.totalPage || resultModel.data.totalPage == 0) {
                                progressBar.setVisibility(View.GONE);
                                //不在翻页
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                                showToast("不能再翻页了");
                            } else {
                                //数据解析
                                adapter.addAll(resultModel.data.itemList);
                                nestedScrollListener.setFreshing(false);
                            }
                        } else {
                            // Any code other than "000000" is handled like an error: the page
                            // number goes back one and loading can run again.
                            nestedScrollListener.setPageNow(nestedScrollListener.getPageNow() - 1);
                            nestedScrollListener.setFreshing(false);
                        }
                    }
                });
    }
    //获取首页的所有信息
    private void getIndexData() {
        // Cancelling the earlier request means an older response cannot arrive after a newer one
        // and overwrite it.
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
        indexSubscription = ZMAPI.getZmApi(getActivity())
                .getIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<IndexJson>>() {
                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        // On failure the no-data panel replaces the content; its refresh button
                        // calls this method again.
                        mNoData.setVisibility(View.VISIBLE);
                        mNoNet.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        mTopButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RxCacheResult<IndexJson> indexJsonRxCacheResult) {
                        // A response whose code is not "000000" changes nothing on screen; only
                        // onCompleted then stops the refresh spinner.
                        if ("000000".equals(indexJsonRxCacheResult.getResultModel().code)) {
                            IndexJson resultModel = indexJsonRxCacheResult.getResultModel();
                            // If any one of the banner, category or topic lists is empty, the
                            // whole page shows the no-data panel, and the method returns before
                            // any list is changed.
                            if (resultModel.data.adBannerList.size()==0 || resultModel.data.goodsTypeList.size()==0 || resultModel.data.topicList.size()==0) {
                                mNoData.setVisibility(View.VISIBLE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                mTopButton.setVisibility(View.GONE);
                                return;
                            } else {
                                mNoData.setVisibility(View.GONE);
                                mNoNet.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                // The top button is shown here only when the listener's page
                                // counter is 0; for any other value it is hidden.
                                if (nestedScrollListener.getPageNow() == 0) {
                                    mTopButton.setVisibility(View.VISIBLE);
                                } else {
                                    mTopButton.setVisibility(View.GONE);
                                }
                            }
                            // Every good result clears the topic list, and a non-cached one the
                            // category row too. A network result that follows a cached one therefore
                            // replaces what the cached one filled in, and a reload whose network
                            // result fails does not double the topics.
                            adapter.recycle();
                            if (!indexJsonRxCacheResult.isCache()) {
                                typeLayout.removeAllViews();
                            }
                            //机构通知
                            mtvorg.setText(resultModel.data.organizationNotify);
                            //广告数据列表
                            mBannerList.clear();
                            // Only the image string of each banner item is kept; the same order is
                            // used for display.
                            for (int i = 0; i < resultModel.data.adBannerList.size(); i++) {
                                mBannerList.add(resultModel.data.adBannerList.get(i).image);
                            }
                            // A new adapter is set on each result. The model it receives is one
                            // string from mBannerList, which is expanded into a full image URL for
                            // Glide.
                            mBanner.setAdapter(new BGABanner.Adapter() {
                                @Override
                                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                                    Glide.with(getContext())
                                            .load(ImageUrlGenerator.getFullImageUrl((String) model))
                                            .apply(GLideRequestOptionFactory.getDefaultPicKuan(getContext()))
                                            .into((ImageView) itemView);
                                }
                            });
                            mBanner.setData(mBannerList, null);
                            //专场数据列表
                            mOrganizationAdapter.recycle();
                            mOrganizationAdapter.addAll(resultModel.data.goodsOrganizationList);
                            // The topics are appended to the list that adapter.recycle() emptied
                            // above, so after this call the list holds only page one.
                            adapter.addAll(resultModel.data.topicList);
                            //分类信息
                            typeList = resultModel.data.goodsTypeList;
                            // Buttons are built only when the row is empty. The first result fills
                            // it, a later cached result leaves it as it is, and a network result
                            // rebuilds it because the row was cleared above.
                            if(typeLayout.getChildCount()==0) {
                                for (int i = 0; i < resultModel.data.goodsTypeList.size(); i++) {
                                    TypeBean typeBean = resultModel.data.goodsTypeList.get(i);
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.index_type_btn, typeLayout, false);
                                    ImageView iv=(ImageView) view.findViewById(R.id.image);
                                    TextView tv=(TextView) view.findViewById(R.id.text);
                                    // Each button gets the full category and banner lists plus its
                                    // own index i, so the next page can show every category with
                                    // this one selected.
                                    view.setOnClickListener(new TypeClickListener(resultModel.data.goodsTypeList,resultModel.data.adBannerList, i));
                                    tv.setText(typeBean.typeDesc);
                                    Glide.with(getActivity())
                                            .load(ImageUrlGenerator.getFullImageUrl(typeBean.typeIcon))
                                            .apply(GLideRequestOptionFactory.getDefaultCircleIcon(getContext()))
                                            .into(iv);
                                    typeLayout.addView(view);
                                }
                            }
                        }
                    }
                });
    }

    //点击事件的响应
    @OnClick({R.id.iv_left, R.id.iv_search, R.id.iv_msg, R.id.ll_toorg})
    public void onClick(View view) {
        // This is the single handler for the four views whose clicks the binder forwards here.
        switch (view.getId()) {
            case R.id.iv_left:
                //打开侧滑栏
                Intent intent = new Intent("openleft");
                LocalBroadcastManager lm = LocalBroadcastManager.getInstance(getContext().getApplicationContext());
                lm.sendBroadcast(intent);
                break;
            case R.id.iv_msg:
                // The message center opens only when the login check returns true.
                if (CheckLoginStatus.checkStatus(getContext(), false)) {
                    redirectActivity(MessageCenterPage.class);
                }
                break;
            case R.id.iv_search:
                //根据现有模式做切换
                //1为显示title,2为显示输入框
                if (editstage==1){
                    editstage=2;
                    mTvTitle.setVisibility(View.GONE);
                    mEtEdit.setVisibility(View.VISIBLE);
                    mEtEdit.requestFocus();
                    mEtEdit.setText("");
                    //弹出键盘
                    InputManager.getInstances(getContext().getApplicationContext()).totleShowSoftInput();
                    mIvSearch.setImageResource(R.mipmap.ic_closeet);
                }else{
                    editstage=1;
                    mTvTitle.setVisibility(View.VISIBLE);
                    mEtEdit.setVisibility(View.GONE);
                    //隐藏键盘
                    InputManager.getInstances(getContext().getApplicationContext()).hideSoftInput(mEtEdit);
                    mIvSearch.setImageResource(R.mipmap.ic_search);
                }
                break;
            case R.id.ll_toorg:
                // The organization entry sends the "toOrganization" local broadcast and starts no
                // screen of its own.
                Intent openOrg = new Intent("toOrganization");
                LocalBroadcastManager toOrg = LocalBroadcastManager.getInstance(getContext().getApplicationContext());
                toOrg.sendBroadcast(openOrg);
                break;
        }
    }

    //消息的监听
    private void toChaneMsg() {
        // Each "havemessage" local broadcast is delivered on the main thread and marks the message
        // icon. onResume calls this method and onPause ends the subscription, so a new
        // subscription is made on every resume.
        IntentFilter intentFilter = new IntentFilter("havemessage");
        msgSubscription = RxBroadcast.fromLocalBroadcast(getContext(),intentFilter).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                markHaveMessage();
            }
        });
    }

    private void markHaveMessage() {
        // ZUser.user must not be null here. The count is set to 1, which is enough for onResume's
        // messageNum>0 check to keep showing the marked icon.
        ZUser.user.messageNum = 1;
        ZUser.updateUser();
        mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        // Submitting a query in the menu's SearchView opens ShequTopicSearchPage, while the search
        // field in the title bar opens TopicSearchPage.
        final SearchView search = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle bundle=new Bundle();
                bundle.putString("key",query);
                redirectActivity(ShequTopicSearchPage.class,bundle);
                search.onActionViewCollapsed();
                search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // Returning false leaves the SearchView's own submit handling in place after the
                // page opens.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are consumed with no action; searching happens only on submit.
                return true;
            }
        });
    }

    //滚动到top
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.scrollTop();
    }

    //页面销毁时
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getIndexData's callbacks use the bound views directly, so its request is cancelled
        // before unbind sets those fields to null.
        if (indexSubscription != null) {
            indexSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is recomputed on every resume, so a message count changed while the fragment
        // was paused is picked up here.
        if (ZUser.user != null && ZUser.user.messageNum>0){
            mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
        }else{
            mIvMsg.setImageResource(R.mipmap.ic_msg_no);
        }
        toChaneMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending the subscription here pairs with the one made in onResume, so broadcasts are not
        // handled while the fragment is paused.
        if (msgSubscription != null) {
            msgSubscription.unsubscribe();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 点击进入某种分类
     */
    class TypeClickListener implements View.OnClickListener {
        List<TypeBean> types;
        List<BannerBean> banners;
        int position;

        public TypeClickListener(List<TypeBean> types, List<BannerBean> banners, int position) {
            this.types = types;
            this.banners = banners;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("types", (Serializable) types);
            bundle.putSerializable("banners", (Serializable) banners);
            bundle.putInt("position", position);
            redirectActivity(FenleiGoodsPage.class, bundle);

        }
    }

}
