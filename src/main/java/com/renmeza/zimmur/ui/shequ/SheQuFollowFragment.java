/*
 * Shows the users the current user follows, split across three tabs, in a two-part flow of
 * first-page load and paged load-more. getdata fetches one combined response holding all three
 * lists. It caches that response in mFollowBean and fills the shared mData list from the list
 * chosen by stage. Tab clicks in onClick swap mData from the cache without a network call, while
 * pull-up calls getMoreData to append further pages for the current stage. The inner adapter
 * renders mData. Its row buttons either call guanzhu, which removes the row on success, or open
 * that user's topic list. initPage must run after onCreateView has bound the views, since it uses
 * them at once.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.SheQuFollowData;
import com.renmeza.zimmur.bean.shequ.ShequFollowBean;
import com.renmeza.zimmur.bean.shequ.ShequFollowJson;
import com.renmeza.zimmur.bean.yijiang.YijiangItem;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.NestedScrollListener;
import com.renmeza.zimmur.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SheQuFollowFragment extends BaseFragment {
    @Bind(R.id.tv_idea)
    TextView mTvIdea;
    @Bind(R.id.view_idea)
    View mViewIdea;
    @Bind(R.id.ll_idea)
    LinearLayout mLlRed;
    @Bind(R.id.tv_master)
    TextView mTvMaster;
    @Bind(R.id.view_master)
    View mViewMaster;
    @Bind(R.id.ll_master)
    LinearLayout mLlMaster;
    @Bind(R.id.tv_create)
    TextView mTvCreate;
    @Bind(R.id.view_create)
    View mViewCreate;
    @Bind(R.id.ll_create)
    LinearLayout mLlXiaKe;
    @Bind(R.id.gv_follow)
    NoScrollGridView mGvFollow;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    private View mainView;
    //1红人 2达人 3侠客
    int stage;
    /**
     * The same list instance is handed to the adapter, so every clear or addAll here only shows on
     * screen after mAdapter.notifyDataSetChanged().
     */
    private List<YijiangItem> mData;
    private SheQuFollowAdapter mAdapter;
    NestedScrollListener nestedScrollListener;
    /**
     * Last successful first-page response; it stays null until one arrives, and tab switches then
     * show an empty list with load-more turned off.
     */
    ShequFollowBean mFollowBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to container, which the fragment manager attaches
        // itself; binding right after makes the @Bind fields usable from here on.
        mainView = inflater.inflate(R.layout.fragment_shequ_follow, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // The listener tracks scroll position and the current page number; getMoreData and the tab
        // switches read and reset its page counter.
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
        // The first tab is selected by default, so the first response fills the list from
        // hotUserList.
        stage = 1;
        mTvIdea.setText("话题红人");
        mTvMaster.setText("达人");
        mTvCreate.setText("侠客");
        mData = new ArrayList<>();
        mAdapter = new SheQuFollowAdapter(getContext(), mData);
        mGvFollow.setAdapter(mAdapter);
        // Pull-down reloads page one of all three lists through getdata; pull-up appends the next
        // page of the current tab through getMoreData.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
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
        // The loading state stays up until the first response or error replaces it.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error and empty views each carry a retry button. Both show the loading state and
        // reload the first page.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getdata();
                    }
                }
        );
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getdata();
                    }
                }
        );
        // Starts the first load; its callbacks end the loading state set above.
        getdata();
    }

    /**
     * The request takes no page or tab argument: one response carries the first page of every tab,
     * which is why a later tab switch can reuse it.
     */
    private void getdata() {
        ZMAPI.getZmApi(getContext()).concernUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShequFollowJson>>() {
                    @Override
                    public void onCompleted() {
                        // A response can arrive after onDestroyView has unbound the views, so each
                        // bound view is checked for null before use.
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<ShequFollowJson> shequFollowJsonRxCacheResult) {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        // A fresh first page resets paging, so the next load-more asks for the
                        // page after page one.
                        nestedScrollListener.setPageNow(1);
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        ShequFollowJson resultModel = shequFollowJsonRxCacheResult.getResultModel();
                        // Only code "000000" replaces the list. "100200" puts the server message
                        // in the empty view, and any other code only shows it as a toast.
                        if (resultModel.code.equals("000000")) {
                            mFollowBean = resultModel.data;
                            mData.clear();
                            // Only the list for the tab visible when the response arrives is
                            // copied in; the other two stay in mFollowBean for later tab switches.
                            if (stage == 1) {
                                mData.addAll(resultModel.data.hotUserList.itemList);
                                // Load-more is offered only when the list has more than one page.
                                // Example: totalPage 1 gives false, totalPage 3 gives true.
                                mRefresh.setLoadMore(resultModel.data.hotUserList.totalPage != 1);
                            } else if (stage == 2) {
                                mData.addAll(resultModel.data.drUserList.itemList);
                                mRefresh.setLoadMore(resultModel.data.drUserList.totalPage != 1);
                            } else if (stage == 3) {
                                mData.addAll(resultModel.data.xkUserList.itemList);
                                mRefresh.setLoadMore(resultModel.data.xkUserList.totalPage != 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if ("100200".equals(resultModel.code)) {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                ((TextView) mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_msg)).setText(resultModel.msg);
                            }
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    //获取滚动条下拉后的数据
    private void getMoreData() {
        // Requests the listener's next page for the current stage, so each pull-up extends
        // whichever tab is showing.
        ZMAPI.getZmApi(getContext()).concernUserPage(nestedScrollListener.getNextPage(),stage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<SheQuFollowData>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps the listener's page counter back by one after a failed page load,
                        // keeping it at the last page that actually loaded.
                        nestedScrollListener.setPageNow(nestedScrollListener.getPageNow() - 1);
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<SheQuFollowData> sheQuFollowDataRxCacheResult) {
                        if (mRefresh != null)
                            mRefresh.finishRefreshLoadMore();
                        SheQuFollowData resultModel = sheQuFollowDataRxCacheResult.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            mData.addAll(resultModel.data.itemList);
                            mAdapter.notifyDataSetChanged();

                            // Once the page just loaded is the last one, load-more is switched off
                            // and a toast is shown. Example: totalPage 3 and pageNow 3 ends
                            // paging; at pageNow 2 paging continues.
                            if (resultModel.data.totalPage == nestedScrollListener.getPageNow()) {
                                if (mRefresh != null)
                                    mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        } else {
                            showToast(resultModel.msg);
                        }
                    }

                });
    }

    //关注接口
    private void guanzhu(Long userId, int neighborType, final int position) {
        // The item is captured now, not the index. Later inserts or removals in mData then cannot
        // make the response act on a different row.
        final YijiangItem item = mData.get(position);
        // The stage value is sent as the neighbor type, so the request applies to the tab the row
        // was tapped in.
        ZMAPI.getZmApi(getActivity()).shequFollowUser(userId, neighborType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {

                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            // Removes this user's row from the shared list, wherever it is when
                            // the response arrives.
                            mData.remove(item);
                            mAdapter.notifyDataSetChanged();
                            showToast("取消关注成功");
                        } else {
                            showToast(resultModel.msg);
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the binder's unbind; pending network callbacks
        // rely on the null checks that follow from this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_idea, R.id.ll_master, R.id.ll_create, R.id.top_button})
    public void onClick(View view) {
        // The three tab cases follow one pattern: highlight the chosen title, show only its
        // underline, refill mData from the cached response, and reset paging.
        switch (view.getId()) {
            case R.id.ll_idea:
                // Tapping the tab that is already active does nothing, so its loaded pages are not
                // thrown away.
                if (stage==1){
                    return;
                }
                stage = 1;
                mTvIdea.setTextColor(getResources().getColor(R.color.tab_drak));
                mTvMaster.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mTvCreate.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mViewIdea.setVisibility(View.VISIBLE);
                mViewMaster.setVisibility(View.GONE);
                mViewCreate.setVisibility(View.GONE);
                mData.clear();
                // Before any successful load the cache is null; the list is then simply left
                // empty.
                if (mFollowBean != null) {
                    mData.addAll(mFollowBean.hotUserList.itemList);
                }
                mAdapter.notifyDataSetChanged();
                nestedScrollListener.setPageNow(1);
                // Load-more is enabled only with a cached response whose chosen list spans more
                // than one page.
                mRefresh.setLoadMore(mFollowBean != null && mFollowBean.hotUserList.totalPage != 1);
                break;
            case R.id.ll_master:
                if (stage==2){
                    return;
                }
                stage = 2;
                mTvMaster.setTextColor(getResources().getColor(R.color.tab_drak));
                mTvIdea.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mTvCreate.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mViewMaster.setVisibility(View.VISIBLE);
                mViewIdea.setVisibility(View.GONE);
                mViewCreate.setVisibility(View.GONE);
                mData.clear();
                if (mFollowBean != null) {
                    mData.addAll(mFollowBean.drUserList.itemList);
                }
                mAdapter.notifyDataSetChanged();
                nestedScrollListener.setPageNow(1);
                mRefresh.setLoadMore(mFollowBean != null && mFollowBean.drUserList.totalPage != 1);
                break;
            case R.id.ll_create:
                if (stage==3){
                    return;
                }
                stage = 3;
                mTvCreate.setTextColor(getResources().getColor(R.color.tab_drak));
                mTvMaster.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mTvIdea.setTextColor(getResources().getColor(R.color.shequ_tab_light));
                mViewCreate.setVisibility(View.VISIBLE);
                mViewMaster.setVisibility(View.GONE);
                mViewIdea.setVisibility(View.GONE);
                mData.clear();
                if (mFollowBean != null) {
                    mData.addAll(mFollowBean.xkUserList.itemList);
                }
                mAdapter.notifyDataSetChanged();
                nestedScrollListener.setPageNow(1);
                mRefresh.setLoadMore(mFollowBean != null && mFollowBean.xkUserList.totalPage != 1);
                break;
            case R.id.top_button:
                // Scrolls the outer scroll view back to the top; the listener then hides this
                // button again.
                mNestedScrollView.smoothScrollTo(0, 0);
                break;

        }
    }


    //关注列表adapter
    class SheQuFollowAdapter extends BaseAdapter {
        /**
         * Used both to inflate rows and as the Glide context for loading avatars.
         */
        private Context context;
        private List<YijiangItem> mList;

        public SheQuFollowAdapter(Context context, List<YijiangItem> list) {
            this.context = context;
            // Holds the fragment's mData by reference rather than a copy, which is how the
            // fragment's edits reach the grid.
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, so ids are not stable across list changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a new view is inflated only when none is offered, and its child
            // lookups are cached in a ViewHolder stored as the view's tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_follow_tab, null);
                viewHolder = new ViewHolder();
                viewHolder.mName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.mPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                viewHolder.mFollowNum = (TextView) view.findViewById(R.id.tv_followNum);
                viewHolder.mHotNum = (TextView) view.findViewById(R.id.tv_hotNum);
                viewHolder.mBg = (LinearLayout) view.findViewById(R.id.ll_bg);
                viewHolder.mTopic = (ImageView) view.findViewById(R.id.iv_topic);
                viewHolder.mllFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
                viewHolder.mheart = (ImageView) view.findViewById(R.id.iv_heart);
                viewHolder.mtvFollow = (TextView) view.findViewById(R.id.tv_follow);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            //获取每一项的对应对象
            YijiangItem yijiangItem = mList.get(i);
            // Every field is set again on each call because a recycled view still shows the
            // previous row's data.
            viewHolder.mheart.setVisibility(View.GONE);
            viewHolder.mName.setText(yijiangItem.nickName);
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(yijiangItem.userIcon))
                    .into(viewHolder.mPhoto);
            viewHolder.mHotNum.setText(yijiangItem.hotNum);
            viewHolder.mFollowNum.setText(String.valueOf(yijiangItem.followNum));
            viewHolder.mTopic.setImageResource(R.mipmap.ic_topic_num);
            viewHolder.mtvFollow.setText("已关注");
            //关注点击事件
            viewHolder.mllFollow.setTag(i);
            viewHolder.mllFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    YijiangItem yijiangItem = mList.get(position);
                    // Passes the current tab stage and the row position on to the fragment's
                    // request; guanzhu captures the item at that position before the call.
                    guanzhu(yijiangItem.userId, stage, position);
                }
            });
            //点击任意区域跳到对应某个人的话题列表
            viewHolder.mBg.setTag(i);
            viewHolder.mBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    YijiangItem yijiangItem = mList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", yijiangItem.userId);
                    // Opens that user's topic list, passing the user id in the bundle under
                    // "userId".
                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            });
            return view;
        }

        /**
         * Caches the child views of one row so getView does not repeat findViewById on recycled
         * views.
         */
        class ViewHolder {
            TextView mName;
            ImageView mPhoto;
            ImageView mTopic;
            TextView mFollowNum;
            TextView mHotNum;
            LinearLayout mBg;
            LinearLayout mllFollow;
            ImageView mheart;
            TextView mtvFollow;
        }
    }

}
