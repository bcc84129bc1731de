/*
 * Shows a pageable grid of YijiangItem rows fetched with getConcernDesigner, with pull-to-refresh,
 * load-more, a back-to-top button and loading, empty and error states. initPage wires the
 * listeners and creates mData, the same list object the adapter renders, then calls getdata for
 * page 1. getdata replaces mData and picks the state view; getMoreData appends the next page and
 * turns load-more off once the page counter kept in nestedScrollListener passes totalPage. Tapping
 * a row's follow view calls toFollow, which removes that row on success; tapping the row
 * background opens YijiangDetailPage.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGuanzhuJson;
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

/**
 * 一匠 关注
 */
public class FollowTabFragment extends BaseFragment {
    /**
     * Reports scrolling of mNestedScrollView to show or hide mTopButton, and holds the page
     * counter that getdata resets to 1 and getMoreData reads the next page from.
     */
    NestedScrollListener nestedScrollListener;
    @Bind(R.id.rv_follow)
    NoScrollGridView mGridView;
    @Bind(R.id.top_button)
    ImageView mTopButton;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    private View mainView;
    private FollowTabAdapter tabAdapter;
    /**
     * Shared with the adapter by reference, so clear, addAll and remove here followed by
     * notifyDataSetChanged are how the grid changes.
     */
    private List<YijiangItem> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates; the bound fields are first used in initPage, so binding has to happen
        // before initPage runs.
        mainView=inflater.inflate(R.layout.fragment_follow,container,false);

        return mainView;
    }

    @Override
    public void initPage() {
        nestedScrollListener=new NestedScrollListener();
        mNestedScrollView.setOnScrollChangeListener(nestedScrollListener);

        // Hidden at start and toggled only by the listener's two callbacks, so it appears once the
        // listener reports a scroll.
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

        mData=new ArrayList<>();
        // The adapter keeps this exact list reference; assigning a new list to mData later would
        // leave the grid showing the old one.
        tabAdapter=new FollowTabAdapter(getContext(),mData);
        mGridView.setAdapter(tabAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        mTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNestedScrollView.smoothScrollTo(0,0);
            }
        });

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more asks for the page after the listener's counter, while pull-to-refresh
                // always restarts from page 1.
                super.onRefreshLoadMore(materialRefreshLayout);
                getMoreData();
            }
        });

        // Loading shows until the first response. The error and empty views each carry a retry
        // control that returns to loading and refetches page 1.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getdata();
                    }
                });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getdata();
                    }
                });

        getdata();

    }

    /**
     * Requests page 1 on the io scheduler and handles it on the main thread. The null checks on
     * mRefresh and mStateView are needed because a response can arrive after the views are unbound
     * and those fields set to null.
     */
    private void getdata() {
        ZMAPI.getZmApi(getContext()).getConcernDesigner(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGuanzhuJson>>() {
                    @Override
                    public void onCompleted() {
                        if(mRefresh!=null) mRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mRefresh!=null) mRefresh.finishRefresh();
                        if(mStateView!=null)
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGuanzhuJson> yijiangGuanzhuJsonRxCacheResult) {

                        // The counter is reset before the code is checked, so it returns to 1 even
                        // when the body reports a failure code. Load-more is re-enabled on every
                        // refresh and switched off again below only when totalPage is 1.
                        nestedScrollListener.setPageNow(1);
                        if(mRefresh!=null){
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }

                        YijiangGuanzhuJson resultModel= yijiangGuanzhuJsonRxCacheResult.getResultModel();
                        // "000000" is handled as success: a null or empty itemList shows the empty
                        // view, anything else the content view.
                        if("000000".equals(resultModel.code)){
                            if(resultModel.data.itemList == null || resultModel.data.itemList.size() == 0){
                                if(mStateView!=null)
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }else{
                                if(mStateView!=null)
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }

                            // Refresh replaces rather than appends, so rows added by earlier
                            // load-more pages are dropped.
                            mData.clear();
                            if(resultModel.data.itemList != null)
                            mData.addAll(resultModel.data.itemList);

                            tabAdapter.notifyDataSetChanged();

                            // A single page leaves nothing to load, so the footer is turned off;
                            // with totalPage 3 it stays on until getMoreData's check turns it off.
                            if(resultModel.data.totalPage==1 && mRefresh!=null){
                                mRefresh.setLoadMore(false);
                            }
                        }else if("100200".equals(resultModel.code)){
                            if(mStateView!=null){
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            TextView empty_msg= (TextView) mStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                                    .findViewById(R.id.tv_msg);
                            empty_msg.setText(resultModel.msg);
                            }
                        }else{
                            // Any other code leaves the rows as they are, shows the error view
                            // and the server message.
                            if(mStateView!=null)
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            showToast(resultModel.msg);
                        }
                    }
                });
    }


    /**
     * Appends the page after the listener's current one. Every outcome only finishes the load-more
     * footer; an error leaves the rows and the state view unchanged.
     */
    private void getMoreData() {
        ZMAPI.getZmApi(getContext()).getConcernDesigner(nestedScrollListener.getNextPage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGuanzhuJson>>() {
                    @Override
                    public void onCompleted() {
                        if(mRefresh!=null) mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mRefresh!=null) mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGuanzhuJson> yijiangGuanzhuJsonRxCacheResult) {
                        if(mRefresh!=null) mRefresh.finishRefreshLoadMore();
                        YijiangGuanzhuJson resultModel= yijiangGuanzhuJsonRxCacheResult.getResultModel();
                        if("000000".equals(resultModel.code)){
                            if(resultModel.data.itemList != null)
                            mData.addAll(resultModel.data.itemList);
                            tabAdapter.notifyDataSetChanged();

                            // Stops load-more once the counter passes the last page: with
                            // totalPage 3 the check holds when getPageNow() returns 4 or more,
                            // which disables the footer and shows a no-more-data toast.
                            if(resultModel.data.totalPage+1<=nestedScrollListener.getPageNow()){
                                if(mRefresh!=null) mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        }else{
                            // Any other code only shows the server message; rows already loaded
                            // stay.
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    /*关注接口*/
    private void toFollow(Long UserId, final int index) {
        // Calls shequGuanzhu for UserId and, on "000000", removes the row at index, the position
        // the row had when its view was bound. The toast with the server message at the end runs
        // for every response, so success shows two toasts.
        ZMAPI.getZmApi(getContext()).shequGuanzhu(UserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the grid and state view stay as they are.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson resultModel= baseJsonRxCacheResult.getResultModel();
                        if("000000".equals(resultModel.code)){
                            mData.remove(index);
                            tabAdapter.notifyDataSetChanged();
                            showToast("取消关注成功");
                        }
                        showToast(resultModel.msg);
                    }
                });
    }

    /**
     * Renders mList, which is the fragment's mData, into item_follow_tab rows; item ids are just
     * positions.
     */
    class FollowTabAdapter extends BaseAdapter {
        private Context context;
        private List<YijiangItem> mList;

        public FollowTabAdapter(Context context, List<YijiangItem> list) {
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A view is inflated and its children cached in a ViewHolder tag only when there is no
            // convertView; recycled views take their holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_tab, null);
                holder = new ViewHolder();
                holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.mFollowNum = (TextView) convertView.findViewById(R.id.tv_followNum);
                holder.mFollow = (TextView) convertView.findViewById(R.id.tv_follow);
                holder.mHotNum = (TextView) convertView.findViewById(R.id.tv_hotNum);
                holder.mBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // bean is captured by the background click listener, so that listener opens the item
            // bound at this position.
            final YijiangItem bean = mList.get(position);

            holder.mName.setText(bean.nickName);
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.userIcon))
                    .into(holder.mPhoto);
            holder.mHotNum.setText(bean.hotNum);
            holder.mFollowNum.setText(String.valueOf(bean.followNum));

            // The position goes into the follow view's tag and is read back at click time; a
            // recycled view gets a new position, and its tag and listener are reset, on each
            // getView call.
            holder.mFollow.setTag(position);
            holder.mFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    YijiangItem item=mList.get(index);
                    toFollow(item.userId,index);
                }
            });

            holder.mBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's userId as a long and its nickName as a Serializable under
                    // "userName" to YijiangDetailPage.
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", bean.userId);
                    bundle.putSerializable("userName",bean.nickName);
                    redirectActivity(YijiangDetailPage.class, bundle);
                }
            });
            return convertView;

        }

        /**
         * Holds the row's child views so findViewById runs once per inflated row rather than on
         * every bind.
         */
        class ViewHolder {
            TextView mName;
            ImageView mPhoto;
            TextView mFollowNum;
            TextView mFollow;
            TextView mHotNum;
            LinearLayout mBg;
        }

    }


}
