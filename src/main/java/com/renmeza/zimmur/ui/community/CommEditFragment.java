/*
 * Shows a list of topics whose first page arrives in the fragment arguments, and appends later
 * pages from the server on load-more. Taps on parts of a row open designer or topic web pages,
 * play a video, toggle like or collect through the server and then locally, or open a share panel.
 * A successful share is reported back to the server. The shared state is mList, which the adapter
 * is given and which each request updates before notifying it; mPage, the last page requested; and
 * topicId, the topic last offered for sharing, which the share callback reads.
 */
package com.renmeza.zimmur.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.Topic;
import com.renmeza.zimmur.bean.shequ.TopicListJson;
import com.renmeza.zimmur.bean.shequ.Topicpagelist;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.community.adapter.COMEditAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社区专题页面
 * 内专题部分
 */
public class CommEditFragment extends BaseFragment {

    /**
     * These four are filled by the ViewBinder in onCreateView and cleared in onDestroyView.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.ll_design)
    LinearLayout mDesignLayout;
    /**
     * The first page passed in by the caller; its itemList becomes mList.
     */
    Topicpagelist mData;
    List<Topic> mList;
    COMEditAdapter mAdapter;
    /**
     * The number of the last page requested; it starts at 1 because the arguments already hold
     * page 1.
     */
    int mPage ;
    /**
     * Set when the share panel opens and read by umShareListener when a share succeeds.
     */
    String topicId;

    private View mainView;

    /**
     * Only the load-more request is kept here, so it alone can be cancelled in onDestroyView.
     */
    private Subscription mLoadSubscription;

    /**
     * The "designer" argument: "1" shows the designer entry, and the value is also sent to
     * getTopic on each page load.
     */
    String mtype;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fields are bound here, and initPage reads them, so binding must happen before it
        // runs.
        mainView = inflater.inflate(R.layout.newfragment_cb_list, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        topicId="";
        mList=new ArrayList<>();
        mPage = 1;
        // Both arguments are needed, since mtype.equals and mData.itemList are dereferenced
        // straight away.
        mData = (Topicpagelist) getArguments().getSerializable("data");
        mtype = getArguments().getString("designer");
        if (mtype.equals("1")) {
            mDesignLayout.setVisibility(View.VISIBLE);
        } else {
            mDesignLayout.setVisibility(View.GONE);
        }
        // The rows from the arguments are shown at once, with no request for page 1.
        mList = mData.itemList;
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Pull-to-refresh is off, so reaching the bottom of the list is the only action that
        // triggers a page request.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request and is rolled back on failure.
                mPage++;
                // Example: after the given page 1 the first load-more asks for page 2; if that
                // fails mPage returns to 1, so the next attempt asks for 2 again.
                getData();
            }
        });
        // Both retry buttons only switch the state view to loading and send no request.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });

        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new COMEditAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mAdapter);
        // The tapped child view's id picks the action, and position indexes mList.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.rv_head:
                        // designerId goes through Long.valueOf, so a non-numeric id throws; when
                        // no token is stored, an empty string is sent.
                        bundle.putString("url",
                                Zimmur.Content.getDesignerPage(Long.valueOf(mList.get(position).designerId), SharedPreferenceUtil.getString("token","")));
                        bundle.putInt("type", 3);
                        redirectActivity(NewWebPage.class,bundle);
                        break;
                    case R.id.iv_image:
                        bundle.putString("url",
                                Zimmur.Content.getTopicPage(mList.get(position).topicId, SharedPreferenceUtil.getString("token","")));
                        bundle.putInt("type", 1);
                        redirectActivity(NewWebPage.class,bundle);
                        break;
                    case R.id.iv_play:
                        // A row with an empty video URL ignores the tap.
                        if (!mList.get(position).vedioUrl.isEmpty()) {
                            Intent intent = new Intent(getContext(), BrowserPage.class);
                            intent.putExtra("url", mList.get(position).vedioUrl);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_collect:
                        // The collect request is sent only when checkStatus returns true.
                        if (CheckLoginStatus.checkStatus(getContext(), false)) {
                            shequShoucang(position, mList.get(position).topicId);
                        }
                        break;
                    case R.id.iv_share:
                        // The share shows the full cover image and title, and its link is the
                        // topic page built from the id with "&share=android" appended.
                        UMImage image = new UMImage(getContext(), ImageUrlGenerator.getFullImageUrl(mList.get(position).coverImage));
                        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                                .withTitle(mList.get(position).title)
                                .withText(getString(R.string.topic_share))
                                .withMedia(image)
                                .withTargetUrl(Zimmur.Content.shareTopicPage(mList.get(position).topicId + "&share=android"))
                                .setCallback(umShareListener).open();
                        // The result callback fires after the user picks a platform, so by then
                        // topicId holds this row's topic.
                        topicId=mList.get(position).topicId;
                        break;
                    case R.id.iv_hot:
                        // Unlike collect, a like is sent without a login check.
                        praiseTopic(position, mList.get(position).topicId);
                        break;
                }
            }
        });
    }

    private void getData() {
        // The request is made on the io scheduler and observed on the main thread, so mList, the
        // adapter and the refresh layout are touched on the UI thread.
        mLoadSubscription = ZMAPI.getZmApi(getActivity())
                .getTopic("", mtype, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TopicListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The load-more footer is finished in all three callbacks, so it stops
                        // whichever way the request ends.
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolling back the page lets the next load-more ask for the same page
                        // again.
                        mPage--;
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onNext(RxCacheResult<TopicListJson> json) {
                        TopicListJson topicListJson = json.getResultModel();
                        mRefreshLayout.finishLoadmore();
                        // Only code "000000" appends rows; with any other code nothing is added
                        // and mPage keeps its increment.
                        if (topicListJson.code.equals("000000")) {
                            // Items are appended after the existing rows, then the whole list is
                            // redrawn.
                            for (int i = 0; i < topicListJson.data.itemList.size(); i++) {
                                mList.add(topicListJson.data.itemList.get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The progress dialog is shown before the request and dismissed in each callback, so the
     * dialog closes whichever way the request ends.
     */
    private void praiseTopic(final int position, final String id) {
        dialogShow();
        ZMAPI.getZmApi(getContext())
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
                    public void onNext(RxCacheResult<BaseJson> json) {
                        dialogDismiss();
                        BaseJson data = json.getResultModel();
                        if (data.code.equals("000000")) {
                            // After the server accepts, the like flips locally: a liked row with
                            // praiseNum 5 becomes unliked with 4, and an unliked row with 5
                            // becomes liked with 6.
                            if (mList.get(position).isPraise == 1) {
                                mList.get(position).isPraise = 0;
                                mList.get(position).praiseNum = mList.get(position).praiseNum - 1;
                            } else {
                                mList.get(position).isPraise = 1;
                                mList.get(position).praiseNum = mList.get(position).praiseNum + 1;
                            }
                            // Only the row at the position captured at tap time is redrawn.
                            mAdapter.notifyItemChanged(position);
                        } else {
                            showToast(data.msg);
                        }
                    }
                });
    }

    /**
     * id goes through Long.valueOf, so a non-numeric topicId throws before any request is made.
     */
    private void shequShoucang(final int position, String id) {
        dialogShow();
        ZMAPI.getZmApi(getContext())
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
                    public void onNext(RxCacheResult<BaseJson> json) {
                        // Here the dialog is dismissed only in onCompleted or onError, not in
                        // onNext.
                        BaseJson data = json.getResultModel();
                        if (data.code.equals("000000")) {
                            // The collect flag flips between 1 and 0, with no count to adjust.
                            if (mList.get(position).isCollect == 1) {
                                mList.get(position).isCollect = 0;
                            } else {
                                mList.get(position).isCollect = 1;
                            }
                            mAdapter.notifyItemChanged(position);
                        } else {
                            showToast(data.msg);
                        }
                    }
                });
    }

    /**
     * On success this shows a toast and reports topicId to the server; on failure it only shows a
     * toast; a cancel does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            // topicId was set when the share panel opened, so the report names the shared topic.
            topicshare(topicId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * The report's result is ignored in every callback, and since the subscription is not kept, it
     * is not cancelled in onDestroyView.
     */
    private void topicshare(String topicId) {
        ZMAPI.getZmApi(getContext())
                .topicshare(Long.valueOf(topicId))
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
                    public void onNext(RxCacheResult<BaseJson> json) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is cancelled before unbinding, so its callbacks cannot reach the cleared
        // mRefreshLayout; the like, collect and share requests are not cancelled.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }


    /**
     * The ViewBinder wires the ll_design tap to this method, which opens the designer list.
     */
    @OnClick(R.id.ll_design)
    public void onViewClicked() {
        redirectActivity(DesignerListPage.class);
    }
}
