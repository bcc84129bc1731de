/*
 * Shows a paged, pull-to-refresh list of community topics filtered by a keyword, and lets the user
 * share, like, collect or open each topic. initPage wires refresh, load-more and the retry buttons
 * of the state view; each of these resets or advances mPage and then calls getData. getData
 * fetches that page and either replaces or extends mList, which the adapter displays. Item actions
 * look up topics in mList by position: praiseTopic and shequShoucang flip local flags once the
 * server accepts, and topicshare reports a finished share. A keyword returned from search through
 * onActivityResult replaces the filter and reloads from page 1.
 */
package com.renmeza.zimmur.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.Topic;
import com.renmeza.zimmur.bean.shequ.TopicListJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.community.adapter.COMEditAdapter;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.user.NewShopcarPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicListPage extends BasePage {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent as the type filter with every request; nothing in this class changes it from the empty
     * string.
     */
    String mtype = "";

    /**
     * The adapter is built with this list, and the page only clears and appends to it before
     * notifying the adapter. Replacing the reference would leave the adapter showing the old list.
     */
    List<Topic> mList;
    /**
     * One-based number of the page last requested. getData's callbacks read it to tell a refresh
     * (1) from a load-more (above 1).
     */
    int mPage;
    COMEditAdapter mAdapter;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_normal_list;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("话题列表");
        mList = new ArrayList<>();
        mPage = 1;
        // The keyword must be read here, before the first fetch, because every getData call sends
        // it as the search filter.
        keyword = getExtras().getString("keyword");
        //初始化刷新控件
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));

        // The initial load comes from this automatic refresh through the onRefresh listener
        // attached just below, so the first request is for page 1.
        mRefreshLayout.autoRefresh();

        // A pull-to-refresh restarts at page 1, which makes onNext clear mList before adding the
        // new items.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });
        // The page number is advanced before the request. If the request fails, onError steps it
        // back, so the next load-more asks for the same page again.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPage++;
                getData();
            }
        });

        // The error view only appears when page 1 failed with nothing listed. Retrying shows the
        // loading state and starts over from page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        mPage = 1;
                        getData();
                    }
                });

        // The empty view appears when page 1 returned no items. Retrying behaves like the error
        // retry: loading state, then page 1.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        mPage = 1;
                        getData();
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new COMEditAdapter(getApplicationContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
        // Clicks are told apart by the id of the child view tapped, and position indexes into
        // mList.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.iv_share:
                        // The share target URL is built from the topic id with "&share=android"
                        // appended, and the cover image path is expanded to a full URL.
                        UMImage image = new UMImage(getApplicationContext(), ImageUrlGenerator.getFullImageUrl(mList.get(position).coverImage));
                        new ShareAction(TopicListPage.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                                .withTitle(mList.get(position).title)
                                .withText(TopicListPage.this.getString(R.string.topic_share))
                                .withMedia(image).withTargetUrl(Zimmur.Content.shareTopicPage(mList.get(position).topicId + "&share=android"))
                                .setCallback(umShareListener).open();
                        // The share callback receives no position, so the tapped topic's id is
                        // kept here for onResult to report.
                        topicId = mList.get(position).topicId;
                        break;
                    case R.id.iv_hot:
                        praiseTopic(position, mList.get(position).topicId);
                        break;
                    case R.id.iv_collect:
                        shequShoucang(position, mList.get(position).topicId);
                        break;
                    case R.id.rv_head:
                        // designerId is parsed with Long.valueOf, which throws
                        // NumberFormatException for a non-numeric id. The stored token defaults to
                        // an empty string when absent. The web page is opened with type 3 for a
                        // designer and type 1 for a topic.
                        bundle.putString("url", Zimmur.Content.getDesignerPage(Long.valueOf(mList.get(position).designerId), SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 3);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                    case R.id.iv_image:
                        bundle.putString("url", Zimmur.Content.getTopicPage(mList.get(position).topicId, SharedPreferenceUtil.getString("token", "")));
                        bundle.putInt("type", 1);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                }
            }
        });
    }

    String keyword;

    /**
     * Only a successful share reports back to the server through topicshare. An error just shows a
     * toast, and a cancel does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
            topicshare(topicId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    String topicId;

    /**
     * Requests the page in mPage with the current keyword and mtype. The work runs on the io
     * scheduler, and every callback runs on the main thread, so the callbacks can touch views and
     * mList directly.
     */
    private void getData() {
        ZMAPI.getZmApi(getApplicationContext())
                .getTopic(keyword, mtype, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TopicListJson>>() {
                    @Override
                    public void onCompleted() {
                        // Whichever indicator mPage points to is closed here as well as in onNext,
                        // so it also closes when the stream completes without emitting an item.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh keeps any items already shown and only switches to the
                        // error view when the list is empty. A failed load-more steps mPage back,
                        // for example from 3 to 2, so the next load-more asks for page 3 again.
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            if (mList.isEmpty()) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                        } else {
                            mPage--;
                            mRefreshLayout.finishLoadmore();
                        }

                    }

                    @Override
                    public void onNext(RxCacheResult<TopicListJson> topicListJsonRxCacheResult) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadmore();
                        }
                        TopicListJson topicListJson = topicListJsonRxCacheResult.getResultModel();
                        // Only code "000000" updates the list. Any other code leaves mList and the
                        // view state unchanged, and no message is shown. Load-more is re-enabled
                        // on each success before the totalPage check below can turn it off.
                        if (topicListJson.code.equals("000000")) {
                            mRefreshLayout.setEnableLoadmore(true);
                            if (mPage == 1) {
                                // A page-1 result replaces the whole list, and the state view
                                // follows whether that first page was empty.
                                mList.clear();
                                if (topicListJson.data.itemList.isEmpty()) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                } else {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }

                            }
                            mList.addAll(topicListJson.data.itemList);
                            // Load-more closes once mPage reaches totalPage, or right away when
                            // totalPage is 1. With totalPage 3, it turns off when page 3 is
                            // loaded.
                            if (topicListJson.data.totalPage <= mPage || topicListJson.data.totalPage == 1) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            // The whole list is redrawn because a refresh may have replaced every
                            // row.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * A progress dialog stays up until any callback arrives. On success the like flag is toggled
     * locally and the count is adjusted to match: isPraise 0 with praiseNum 5 becomes 1 with 6,
     * and the reverse. The response is read only for its code. Only that row is redrawn.
     */
    private void praiseTopic(final int position, String id) {
        dialogShow();
        ZMAPI.getZmApi(getApplicationContext())
                .praiseTopic(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();

                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        dialogDismiss();
                        BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                        if (baseJson.code.equals("000000")) {
                            if (mList.get(position).isPraise == 1) {
                                mList.get(position).isPraise = 0;
                                mList.get(position).praiseNum = mList.get(position).praiseNum - 1;
                            } else {
                                mList.get(position).isPraise = 1;
                                mList.get(position).praiseNum = mList.get(position).praiseNum + 1;
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            showToast(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * The topic id is parsed to a Long before the call. On success isCollect is toggled between 1
     * and 0 and the row is redrawn. The dialog closes in onCompleted or onError, not in onNext.
     */
    private void shequShoucang(final int position, String id) {
        dialogShow();
        ZMAPI.getZmApi(getApplicationContext())
                .shequShoucang(Long.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();

                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                        if (baseJson.code.equals("000000")) {
                            if (mList.get(position).isCollect == 1) {
                                mList.get(position).isCollect = 0;
                            } else {
                                mList.get(position).isCollect = 1;
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            showToast(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * Reports a completed share to the server. Every callback is empty, so the result and any
     * failure are ignored.
     */
    private void topicshare(String id) {
        ZMAPI.getZmApi(getApplicationContext())
                .topicshare(Long.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 is handled, whatever the request code was. The returned keyword
        // replaces the current one, and the list reloads from page 1.
        if (resultCode == 6) {
            keyword = data.getStringExtra("keyword");
            mPage = 1;
            getData();
        }
    }

    /**
     * The binder routes the back, search and shop icons here. Search opens with type 2, need 1 and
     * request code 1, and its answer comes back through onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Bundle searchBundle = new Bundle();
                searchBundle.putInt("type", 2);
                searchBundle.putInt("need", 1);
                redirectActivityForResult(NewSearchPage.class, searchBundle, 1);
                break;
            case R.id.iv_shop:
                redirectActivity(NewShopcarPage.class);

                break;
        }
    }
}
