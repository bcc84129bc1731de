/*
 * Shows a scrolling page with an ad banner and a list of items loaded through ZMAPI, plus
 * pull-to-refresh, paged load-more, a search box that opens a search page, and a message icon.
 * initPage wires the views and ends by calling getdata(), which resets the banner and the list to
 * page 1. getMore() then appends later pages, using the page counter kept by nestedScrollListener.
 * Both requests run on the io scheduler and deliver on the main thread, and their callbacks
 * null-check the bound views because onDestroyView unbinds them. A local-broadcast subscription
 * lives only between onResume and onPause and lights the message icon.
 */
package com.renmeza.zimmur.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.organization.OrganizationJson;
import com.renmeza.zimmur.bean.organization.OrganizationPageJson;
import com.renmeza.zimmur.bean.organization.organization;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.good.GoodDetailpage;
import com.renmeza.zimmur.ui.organization.Adapter.OrganizationAdapter;
import com.renmeza.zimmur.ui.search.OrganizationSearchPage;
import com.renmeza.zimmur.ui.user.MessageCenterPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.InputManager;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrganizationFragment extends BaseFragment {

    @Bind(R.id.bgaBanner)
    BGABanner mBgaBanner;
    @Bind(R.id.rv_topic)
    RecyclerView mRvTopic;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.tv_goodtitle)
    TextView mTitle;
    @Bind(R.id.et_edit)
    EditText mEditText;
    @Bind(R.id.iv_msg)
    ImageView mIvMsg;
    @Bind(R.id.stateView)
    MultiStateView mStateView;

    private View mainView;
    NestedScrollListener nestedScrollListener;
    /**
     * Image values for the current banner; the list is cleared and refilled on each full reload
     * and handed to the banner as its data.
     */
    List<String> mBannerList;
    OrganizationAdapter mAdapter;
    /**
     * Set to 1 while the title shows and the search box is hidden, and to 2 while the box is open;
     * onClick on iv_search flips between the two.
     */
    int stage = 1;
    /**
     * Created in onResume through toChaneMsg, then released and nulled in onPause, so each resume
     * starts a fresh subscription after the previous one has been released.
     */
    Subscription msgSubscription;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static OrganizationFragment newInstance() {
        Bundle args = new Bundle();
        OrganizationFragment fragment = new OrganizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding right after inflation fills every @Bind field from this view.
        mainView = inflater.inflate(R.layout.fragment_organization, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // The listener reports the scroll position: onScrolly shows the back-to-top button and
        // onNoScrolly hides it. It also holds the page counter that getdata resets and getMore
        // reads.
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
        mTopButton.setVisibility(View.GONE);
        mBannerList = new ArrayList<>();
        // The divider height comes from a dimension resource in pixels and is truncated to an int
        // for the item decoration.
        int dividerHeight = (int) getResources().getDimension(R.dimen.c_8px);
        // Whatever orientation is requested, this manager stays vertical. It also refuses vertical
        // scrolling, so the RecyclerView lays out its rows without scrolling itself.
        mRvTopic.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(VERTICAL);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvTopic.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", dividerHeight, 0, 0));
        mRvTopic.setFocusable(false);
        mAdapter = new OrganizationAdapter(getContext());
        mRvTopic.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only taps on the row background or its join button open the goods detail page.
                // The goods id is read from the adapter item at that position and passed under the
                // key goodsId.
                if (view.getId() == R.id.fl_bg || view.getId() == R.id.btn_join) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", mAdapter.getItems().get(position).goodsId);
                    redirectActivity(GoodDetailpage.class, bundle);
                }
            }
        });
        // Pulling down reloads from page 1 through getdata; pulling up appends the next page
        // through getMore.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                getMore();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search action is consumed even when the box is empty, so nothing else
                // handles it. Only non-empty text hides the keyboard and opens the search page,
                // passing the text under key. Other actions return false and fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEditText.getText().toString().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive())
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", mEditText.getText().toString());
                        redirectActivity(OrganizationSearchPage.class, bundle);
                    }
                    return true;
                }
                return false;
            }
        });
        /**
         * 初始化加载界面
         */
        mStateView.setViewState(mStateView.VIEW_STATE_LOADING);
        // The refresh areas in both the error view and the empty view put the page back into the
        // loading state and rerun the full reload.
        mStateView.getView(mStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(mStateView.VIEW_STATE_LOADING);
                getdata();
            }
        });
        mStateView.getView(mStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(mStateView.VIEW_STATE_LOADING);
                getdata();
            }
        });
        // First load; the state view already shows loading, and it stays there until onNext or
        // onError changes it.
        getdata();
    }

    private void getdata() {
        // Full reload. Each emitted result replaces the banner and the list. Completion and error
        // both end the pull-to-refresh animation.
        ZMAPI.getZmApi(getActivity()).getOrganizationData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<OrganizationJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        if (mStateView != null)
                            mStateView.setViewState(mStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(RxCacheResult<OrganizationJson> organizationJsonRxCacheResult) {
                        // Load-more is switched on here and then decided from the page count
                        // below. Null fields mean the view was unbound after the request started,
                        // so the result is dropped.
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }
                        if (mRefresh == null)
                            return;
                        OrganizationJson organizationJson = organizationJsonRxCacheResult.getResultModel();
                        // Only a code of "000000" fills the page; any other code shows the
                        // server message and the error view.
                        if (organizationJson.code.equals("000000")) {
                            // Shows the content view only when both the item list and the banner
                            // list are present, and the empty view otherwise; the code below runs
                            // either way.
                            if (organizationJson.data.organizationList.itemList != null && organizationJson.data.adBannerList != null) {
                                if (mStateView != null)
                                    mStateView.setViewState(mStateView.VIEW_STATE_CONTENT);
                            } else {
                                if (mStateView != null)
                                    mStateView.setViewState(mStateView.VIEW_STATE_EMPTY);
                            }
                            //广告
                            mBannerList.clear();
                            if (organizationJson.data.adBannerList != null && organizationJson.data.adBannerList.size() > 0) {
                                for (int i = 0; i < organizationJson.data.adBannerList.size(); i++) {
                                    mBannerList.add(organizationJson.data.adBannerList.get(i).image);
                                }
                                mBgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                        // Each banner slot expands its image path to a full URL
                                        // and loads it with Glide, using the request options from
                                        // GLideRequestOptionFactory.
                                        Glide.with(getContext()).load(ImageUrlGenerator.getFullImageUrl(model)).apply(GLideRequestOptionFactory.
                                                getDefaultPicKuan(getContext())).into(itemView);
                                    }
                                });
                                mBgaBanner.setData(mBannerList, null);
                            }
                            // Runs on every full reload before the new first page is added;
                            // getMore() only appends, going on from page 2.
                            mAdapter.recycle();
                            mAdapter.addAll(organizationJson.data.organizationList.itemList);
                            // Resets the page counter that getMore reads through getNextPage.
                            nestedScrollListener.setPageNow(1);
                            // A single page turns pull-up loading off. For example, totalPage 1
                            // disables it, while totalPage 3 leaves it on for getMore.
                            if (organizationJson.data.organizationList.totalPage == 1)
                                mRefresh.setLoadMore(false);
                            else
                                mRefresh.setLoadMore(true);
                        } else {
                            // Any code other than the success code switches to the error view and
                            // shows the server message as a toast.
                            if (mStateView != null)
                                mStateView.setViewState(mStateView.VIEW_STATE_ERROR);
                            showToast(organizationJson.msg);
                        }
                    }
                });
    }

    private void getMore() {
        // Requests the page number given by nestedScrollListener.getNextPage(). Unlike getdata, an
        // error or a non-success code leaves the list and the state view as they are and only ends
        // the load-more animation.
        ZMAPI.getZmApi(getActivity()).getOrganizationDataPage(nestedScrollListener.getNextPage()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<OrganizationPageJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<OrganizationPageJson> organizationPageJsonRxCacheResult) {
                        // Drops the result if the view was unbound while the request was running.
                        if (mRefresh == null)
                            return;
                        mRefresh.finishRefreshLoadMore();
                        OrganizationPageJson organizationPageJson = organizationPageJsonRxCacheResult.getResultModel();
                        if (organizationPageJson.code.equals("000000")) {
                            mAdapter.addAll(organizationPageJson.data.itemList);
                            // Stops load-more once the current page passes the total. With
                            // totalPage 3, load-more is turned off and the no-more-data toast
                            // appears when getPageNow() returns 4 or more.
                            if ((organizationPageJson.data.totalPage + 1) <= nestedScrollListener.getPageNow()) {
                                mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        } else
                            showToast(organizationPageJson.msg);
                    }
                });
    }

    @OnClick({R.id.iv_search, R.id.top_button, R.id.iv_msg})
    public void onClick(View view) {
        // Tapping iv_search in stage 1 hides the title, then shows, focuses and clears the box,
        // raises the keyboard and switches the icon to close. Tapping it in stage 2 reverses all
        // of that.
        switch (view.getId()) {
            case R.id.iv_search:
                if (stage == 1) {
                    stage = 2;
                    mTitle.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    mEditText.setText("");
                    InputManager.getInstances(getContext()).totleShowSoftInput();
                    mIvSearch.setImageResource(R.mipmap.ic_closeet);
                } else {
                    stage = 1;
                    mTitle.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                    InputManager.getInstances(getContext()).hideSoftInput(mEditText);
                    mIvSearch.setImageResource(R.mipmap.ic_search);
                }
                break;
            case R.id.top_button:
                // Scrolls the outer scroll view back to its top.
                mNestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.iv_msg:
                // Opens the message center only when CheckLoginStatus.checkStatus returns true.
                if (CheckLoginStatus.checkStatus(getContext(), false))
                    redirectActivity(MessageCenterPage.class);
                break;
        }


    }


    private void toChaneMsg() {
        // Listens for the local broadcast action havemessage and handles it on the main thread.
        // The subscription is stored so that onPause can release it.
        IntentFilter filter = new IntentFilter("havemessage");
        msgSubscription = RxBroadcast.fromLocalBroadcast(getContext(), filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        markHaveMessage();
                    }
                });
    }

    private void markHaveMessage() {
        // Records an unread message on the shared user and saves it through ZUser.updateUser
        // before switching the icon. onResume later reads messageNum > 0 to keep the icon lit.
        ZUser.user.messageNum = 1;
        ZUser.updateUser();
        mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the request callbacks test mRefresh and
        // mStateView for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks the icon from the stored unread count, treating a missing user as having no
        // messages. It then subscribes to message broadcasts for the resumed period.
        if (ZUser.user != null && ZUser.user.messageNum > 0)
            mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
        else
            mIvMsg.setImageResource(R.mipmap.ic_msg_no);
        toChaneMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released on every pause, so broadcasts reach the fragment only while it is resumed and
        // no old subscription remains when onResume creates a new one.
        if (msgSubscription != null) {
            msgSubscription.unsubscribe();
            msgSubscription = null;
        }
    }
}
