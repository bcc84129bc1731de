/*
 * Shows the community page: a notice ticker, a horizontal strip of recommended users and a
 * vertically paged list of topics, all filled from the server. initPage wires the lists, click
 * handlers, pull-to-refresh and the scroll listener. Every full load goes through
 * getPageObservable paired with a fresh makePageSubscribe subscriber, while scrolling to the end
 * calls getTopicByPage to append more topics. The shared NestedScrollListener holds the paging
 * state (current page, loading and no-more flags) that both paths read and reset. The handlers
 * switch between a content, a no-data and a no-network state, and the notice timer is stopped in
 * onDestroyView.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.shequ.ShequIndexJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.search.ShequTopicSearchPage;
import com.renmeza.zimmur.ui.shequ.adapter.ShequTopicAdapter;
import com.renmeza.zimmur.ui.user.adapter.GuanzhuAdapter;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommunityFragment extends BaseFragment {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_message)
    LinearLayout mMessage;
    @Bind(R.id.ll_nodata)
    LinearLayout mNoData;
    @Bind(R.id.ll_data_refresh)
    LinearLayout mDataRefresh;
    @Bind(R.id.ll_nonet)
    LinearLayout mNoNet;
    @Bind(R.id.ll_net_refresh)
    LinearLayout mNetRefresh;
    @Bind(R.id.shequ_gonggaotitle)
    TextSwitcher shequGonggaotitle;
    @Bind(R.id.shequ_gonggaoxinxi)
    TextSwitcher shequGonggaoxinxi;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerViewSecondary)
    RecyclerView topicRecyclerView;
    @Bind(R.id.recyclerViewPrimary)
    RecyclerView recommandUserRecyclerView;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    private View mainView;
    ShequTopicAdapter topicAdapter;
    GuanzhuAdapter recommandUserAdapter;
    NestedScrollListener nestedScrollListener;
    private LinearLayoutManager layoutManager;
    private Handler handler;
    /**
     * Handle to the notice ticker, so a new page load can stop the previous ticker and
     * onDestroyView can stop the last one.
     */
    private Subscription noticeSubscription;
    /**
     * Passes an empty arguments bundle; no parameters are read from it in this class.
     */
    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; binding right after fills every @Bind
        // field, and a missing id fails here rather than later in initPage.
        mainView = inflater.inflate(R.layout.community_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("POPOLOOK");
        nestedScrollListener = new NestedScrollListener();
        mTopButton.setVisibility(View.GONE);
        // The listener reports scroll position through two callbacks, which show and hide the
        // back-to-top button; the button starts hidden.
        nestedScrollListener.setOnScrolly(new NestedScrollListener.OnScrolly() {
            @Override
            public void onScrolly() {
                // 出现回到顶部按钮
                mTopButton.setVisibility(View.VISIBLE);
            }
        });
        nestedScrollListener.setOnNoScrolly(new NestedScrollListener.OnNoScrolly() {
            @Override
            public void onNoScrolly() {
                // 隐藏回到顶部按钮
                mTopButton.setVisibility(View.GONE);
            }
        });
        // Pixel size of the dividers, truncated to int; both lists use it with the same colour.
        int divider = (int) getResources().getDimension(R.dimen.c_24px);

        recommandUserRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recommandUserRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(1, "#EBEBEB", divider, 0, 0));
        recommandUserAdapter = new GuanzhuAdapter(getContext(), "h");
        recommandUserAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Looked up by position before branching so the follow branch and the open-profile
                // branch both work from the same bean.
                UserBean bean = recommandUserAdapter.getItems().get(position);
                if (view.getId() == R.id.guanzhu_cancel) {
                    // Logged-out taps put the button back to unselected with the '+关注' label and
                    // send nothing; logged-in taps go to guanzhu with the tapped label.
                    boolean status = CheckLoginStatus.checkStatus(getContext(), false);
                    if (!status) {// 没有登录
                        view.setSelected(status);
                        ((TextView) view).setText("+关注");
                    } else {
                        guanzhu(((TextView) view), position);
                    }
                } else if (view.getId() == R.id.main ||
                        view.getId() == R.id.guanzhu_image) {// 跳转到用户详情页面
                    // The user is passed both as the whole serialized bean and as a separate
                    // userId long.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", bean);
                    bundle.putLong("userId", bean.userId);
                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        topicRecyclerView.setLayoutManager(layoutManager);
        topicRecyclerView.setAdapter(topicAdapter);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling and its
        // scroll listener sees every movement, which paging relies on.
        topicRecyclerView.setNestedScrollingEnabled(false);
        topicRecyclerView.setHasFixedSize(false);
        topicAdapter = new ShequTopicAdapter(getContext());
        topicRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", divider, 0, 0));
        topicAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Taps on the image or the item body open the topic detail page with the topic id
                // and its author; the item's user must be non-null for the userId lookup.
                if (view.getId() == R.id.topic_image || view.getId() == R.id.main) {
                    // 话题主图片和主面板点击事件
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", topicAdapter.getItems().get(position).topicId);
                    bundle.putSerializable("user", topicAdapter.getItems().get(position).user);
                    bundle.putLong("userId", topicAdapter.getItems().get(position).user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                } else if (view.getId() == R.id.topic_guanzhu || view.getId() == R.id
                        .topic_shoucang) {
                    shoucangOrDianzanOrGuanzhu(view);// 收藏或点赞或关注事件

                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets the listener's page to 0 and clears the no-more flag, so the
                // request below starts paging over and scrolling can load further pages again.
                nestedScrollListener.setPageNow(0);
                nestedScrollListener.setNoMoreFreshing(false);
                getPageObservable().subscribe(makePageSubscribe());
            }
        });
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Without a network only the no-network panel is shown and no request is made; its retry
        // button, wired in addListener, starts the load later.
        if (!isNetworkAvailable(getContext())) {
            // 网络无效
            mNoNet.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mTopButton.setVisibility(View.GONE);
            mMessage.setVisibility(View.GONE);
        } else {
            getPageObservable().subscribe(makePageSubscribe());
        }
        // Its loading callback appends the next page of topics through getTopicByPage.
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                //翻页了
                getTopicByPage();
            }
        });
        addListener();

        //回到顶部
        setGotTopButton(nestedScrollView,mTopButton);
    }

    private void addListener() {
        // The no-data retry always requests again; the no-network retry first rechecks the network
        // and otherwise shows the same no-network state as initPage.
        RxView.clicks(mDataRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getPageObservable().subscribe(makePageSubscribe());
            }
        });
        RxView.clicks(mNetRefresh).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isNetworkAvailable(getContext())) {
                    getPageObservable().subscribe(makePageSubscribe());
                } else {
                    // 网络无效
                    mNoNet.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mTopButton.setVisibility(View.GONE);
                    mMessage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends a follow request for the recommended user at pos. When the server code is not
     * '000000', the label's selected state is flipped and its text set to match; on success the
     * label is left as it is. Either way the server message is shown as a toast, and errors are
     * only printed.
     */
    private void guanzhu(final TextView view, int pos) {
        // The user id is read when the request is built, so a later change to the list doesn't
        // change which user is followed.
        ZMAPI.getZmApi(getContext()).shequGuanzhu(recommandUserAdapter.getItems().get(pos).userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {

                        BaseJson resultModel = result.getResultModel();
                        if (!"000000".equals(resultModel.code)) {// 失败
                            view.setSelected(!view.isSelected());
                            if (view.isSelected()) {
                                view.setText("取消关注");
                            } else {
                                view.setText("+关注");
                            }
                        }
                        showToast(resultModel.msg);
                    }
                });
    }

    /**
     * Appends the next page of topics when the scroll listener asks for more, passing an empty
     * string as the first argument. On code '000000' the items are added, the loading flag is
     * cleared, and once the current page equals totalPage the no-more flag stops further paging:
     * with totalPage 3, the response that leaves pageNow at 3 sets it and shows the toast. Other
     * codes and errors leave the list unchanged.
     */
    private void getTopicByPage() {
        ZMAPI.getZmApi(getActivity()).getShequTopic("", nestedScrollListener.getNextPage()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<ShequTopicPageJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RxCacheResult<ShequTopicPageJson> shequTopicPageJsonRxCacheResult) {
                ShequTopicPageJson resultModle = shequTopicPageJsonRxCacheResult.getResultModel();
                if ("000000".equals(resultModle.code)) {
                    topicRecyclerView.setAdapter(topicAdapter);
                    topicAdapter.addAll(resultModle.data.itemList);
                    nestedScrollListener.setFreshing(false);
                    if (nestedScrollListener.getPageNow() == resultModle.data.totalPage) {
                        nestedScrollListener.setNoMoreFreshing(true);
                        showToast("不能再翻页了");
                    }
                }
            }
        });
    }

    /**
     * Builds a new request for the community index on each call, with the page number taken at
     * that moment, which is why the refresh handler resets the listener before calling it. Work
     * runs on io and results arrive on the main thread.
     */
    private Observable<RxCacheResult<ShequIndexJson>> getPageObservable() {
        return ZMAPI.getZmApi(getActivity().getApplicationContext()).getShequData(nestedScrollListener.getNextPage())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @NonNull
    private Subscriber<RxCacheResult<ShequIndexJson>> makePageSubscribe() {
        return new Subscriber<RxCacheResult<ShequIndexJson>>() {
            @Override
            public void onCompleted() {
                // The null check covers a response arriving after onDestroyView, when unbind has
                // cleared the views.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Any failed request shows the no-data panel, not the no-network one, since
                    // the error type isn't inspected.
                    mNoData.setVisibility(View.VISIBLE);
                    mNoNet.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mTopButton.setVisibility(View.GONE);
                    mMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(RxCacheResult<ShequIndexJson> shequIndexJsonRxCacheResult) {
                //swipeRefreshLayout可能已经就挂了
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                final ShequIndexJson json = shequIndexJsonRxCacheResult.getResultModel();
                // Only code '000000' changes the page; any other code just stops the refresh
                // spinner. An empty notice list counts as no data and returns before the ticker,
                // users and topics are touched.
                if ("000000".equals(json.code)) {
                    if (json.data.topicNoticeList.size() > 0) {
                        mNoNet.setVisibility(View.GONE);
                        mNoData.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        mMessage.setVisibility(View.VISIBLE);
                        // The back-to-top button starts hidden on the first page and shown on
                        // later ones.
                        if (nestedScrollListener.getPageNow() <= 1) {
                            mTopButton.setVisibility(View.GONE);
                        } else {
                            mTopButton.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mNoData.setVisibility(View.VISIBLE);
                        mNoNet.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        mTopButton.setVisibility(View.GONE);
                        mMessage.setVisibility(View.GONE);
                        return;
                    }
                    shequGonggaotitle.setInAnimation(getContext(), R.anim.slide_in_bottom);
                    shequGonggaotitle.setOutAnimation(getContext(), R.anim.slide_out_top);
                    // setFactory adds two views made by the factory to the switcher, so it is only
                    // called while the switcher has no children; later refreshes reuse those
                    // views.
                    if (shequGonggaotitle.getChildCount() == 0)
                    shequGonggaotitle.setFactory(new ViewSwitcher.ViewFactory() {

                        @Override
                        public View makeView() {
                            // Each title view is a single-line marquee with an icon on its left;
                            // focus is enabled because a marquee only scrolls on a focused or
                            // selected TextView.
                            final TextView textView = new TextView(getContext());
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.content_title_textsize));
                            textView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.mipmap.labi_main_05_normal), null, null, null);
                            textView.setTextColor(getResources().getColor(R.color.maincolor));
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            textView.setSingleLine();
                            textView.setFocusableInTouchMode(true);
                            textView.setFocusable(true);
                            textView.setMarqueeRepeatLimit(1);
                            textView.setClickable(true);

                            return textView;
                        }
                    });

                    shequGonggaoxinxi.setInAnimation(getContext(), R.anim.slide_in_bottom);
                    shequGonggaoxinxi.setOutAnimation(getContext(), R.anim.slide_out_top);
                    if (shequGonggaoxinxi.getChildCount() == 0)
                    shequGonggaoxinxi.setFactory(new ViewSwitcher.ViewFactory() {

                        @Override
                        public View makeView() {
                            final TextView textView = new TextView(getContext());
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                    .getDimensionPixelSize(R.dimen.content_smalltext_textsize));
                            textView.setTextColor(getResources().getColor(R.color
                                    .content_title_textcolor));
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            textView.setSingleLine();
                            textView.setFocusableInTouchMode(true);
                            textView.setFocusable(true);
                            textView.setMarqueeRepeatLimit(1);
                            return textView;
                        }
                    });
                    // The first notice is shown at once, which is why the ticker below starts from
                    // index 1.
                    shequGonggaoxinxi.setText(json.data.topicNoticeList.get(0).content);
                    shequGonggaotitle.setText(json.data.topicNoticeList.get(0).title);
                    // Stopping the previous ticker keeps a single timer running across refreshes;
                    // otherwise each reload would add another one switching the same views.
                    if (noticeSubscription != null) {
                        noticeSubscription.unsubscribe();
                    }
                    // Every 3000 ms after a first delay of 3000 ms the next notice is shown,
                    // wrapping to the start. With three notices the ticks show indexes 1, 2, then
                    // 0 (currentIndex reset to 0 and advanced to 1), then 1 again; with one notice
                    // each tick shows index 0 again. The views are checked for null because ticks
                    // can arrive after unbind.
                    noticeSubscription = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        int currentIndex = 1;

                        @Override
                        public void call(Long aLong) {

                            if (currentIndex < json.data.topicNoticeList.size()) {
                                if (shequGonggaoxinxi != null && shequGonggaotitle != null) {
                                    shequGonggaoxinxi.setText(json.data.topicNoticeList.get
                                            (currentIndex).content);
                                    shequGonggaotitle.setText(json.data.topicNoticeList.get
                                            (currentIndex++).title);
                                }
                            } else {
                                currentIndex = 0;
                                if (shequGonggaoxinxi != null && shequGonggaotitle != null) {
                                    shequGonggaoxinxi.setText(json.data.topicNoticeList.get
                                            (currentIndex).content);
                                    shequGonggaotitle.setText(json.data.topicNoticeList.get
                                            (currentIndex++).title);
                                }
                            }
                        }
                    });

                    // Users and topics are replaced only for page 1; recycle empties each adapter
                    // before addAll so a refresh doesn't append to the old items, and an empty
                    // list leaves the previous items in place.
                    if (nestedScrollListener.getPageNow() == 1) {
                        if (json.data.recommandUsers.size() > 0) {
                            recommandUserAdapter.recycle();
                            recommandUserAdapter.addAll(json.data.recommandUsers);
                            recommandUserRecyclerView.setAdapter(recommandUserAdapter);
                        }
                        if (json.data.topics.size() > 0) {
                            topicAdapter.recycle();
                            topicAdapter.addAll(json.data.topics);
                            topicRecyclerView.setAdapter(topicAdapter);
                        }
                    }
                }
            }
        };
    }

    /**
     * Favourite or follow action for a topic item. For a logged-out user, a CheckBox is unchecked
     * and nothing is sent. Otherwise the request is sent at once, after a second login check.
     */
    private void shoucangOrDianzanOrGuanzhu(View view) {
        if(!CheckLoginStatus.checkStatus(getContext(), false)) {
            if(view instanceof CheckBox){
                ((CheckBox) view).setChecked(false);
            }
            return;
        }
        // The id is read here so the io-thread code below can pick the request by which control
        // was tapped.
        final int id = view.getId();
        // One request is sent per tap; it runs on the io scheduler.
        Observable.just((Void) null).subscribeOn(Schedulers.io())
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return CheckLoginStatus.checkStatus(getContext(), false);
                    }
                }).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(final Void aVoid) {
                final Observable<RxCacheResult<BaseJson>> zmApi;
                if (id == R.id.topic_shoucang) {
                    // The control's tag must hold a Long: the topic id for the favourite control
                    // and the user id for the follow control. Unboxing a null or non-Long tag
                    // throws inside the stream and reaches the error action below.
                    final long topicId = ((Long) view.getTag());
                    zmApi = ZMAPI.getZmApi(ZMApplication.getInstance())
                            .shequShoucang(topicId);
                } else if (id == R.id.topic_guanzhu) {
                    final long userId = ((Long) view.getTag());
                    zmApi = ZMAPI.getZmApi(ZMApplication.getInstance())
                            .shequGuanzhu(userId);
                } else {
                    zmApi = null;
                }
                return zmApi;
            }
        }).map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
            @Override
            public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                // Only the response body is kept; the result is just logged and the control's
                // state isn't changed here.
                return baseJsonRxCacheResult.getResultModel();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseJson>() {

            @Override
            public void call(BaseJson baseJson) {
                ZLog.d(baseJson.msg);
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The publish page opens only for a logged-in user; the item is still passed to the base
        // handler afterwards.
        if(item.getItemId() == R.id.menu_fabutopic){
            if (CheckLoginStatus.checkStatus(getContext(), false)) {
                redirectActivity(ShequFabuPage.class);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_fabutopic, menu);

        // The search item's action view must be a support SearchView, as the cast assumes.
        final SearchView searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id
                .menu_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query opens the topic search page under the key 'key' and collapses
                // the search view; returning false leaves the SearchView's own submit handling in
                // place.
                Bundle bundle = new Bundle();
                bundle.putString("key",query);
                redirectActivity(ShequTopicSearchPage.class,bundle);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing is consumed without any filtering; only a submit starts a search.
                return true;
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all bound fields, which is what the null checks in the response handlers
        // and the ticker look for; the ticker is also stopped and its handle cleared so no tick
        // outlives the view.
        ButterKnife.unbind(this);
        if (noticeSubscription != null) {
            noticeSubscription.unsubscribe();
            noticeSubscription = null;
        }
    }

}
