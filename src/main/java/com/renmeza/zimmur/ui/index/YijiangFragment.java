/*
 * Shows a server-provided list in a RecyclerView with thin dividers and a letter index beside it.
 * initPage wires the adapter, the letter listener, the error-view retry and pull-to-refresh, then
 * calls initdata. A successful response replaces the adapter items and rebuilds characterList,
 * which holds each item's prefix at the same index as the item. Tapping a letter looks up its
 * first index in characterList with getScrollPosition and scrolls the list there. MultiStateView
 * moves from loading to content or to error depending on the result.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangListBean;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.index.adapter.YijiangAdapter;
import com.renmeza.zimmur.util.LetterView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设计师汇归列表
 */

public class YijiangFragment extends BaseFragment {

    @Bind(R.id.rv_yijiang)
    RecyclerView mRvYijiang;
    @Bind(R.id.letter_view)
    LetterView mletterView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    YijiangAdapter madapter;
    /**
     * Kept in a field because the letter listener scrolls through it rather than through the
     * RecyclerView.
     */
    LinearLayoutManager layoutManager;

    /**
     * Parallel to the adapter's items: entry i is the prefix of item i.
     */
    List<String> characterList;


    View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.index_yijiang, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }


    @Override
    public void initPage() {
        characterList = new ArrayList<>();
        madapter = new YijiangAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());

        // getDimension returns pixels as a float, and the cast truncates it to a whole pixel count
        // for the divider height.
        int itemDecorationHeight = (int) getResources().getDimension(R.dimen.c_1px);
        mRvYijiang.setLayoutManager(layoutManager);
        mRvYijiang.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", itemDecorationHeight, 0, 0));
        mRvYijiang.setFocusable(false);
        mRvYijiang.setAdapter(madapter);

        mletterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // An offset of 0 puts the matched item at the top. For example, with characterList
                // [A, A, B], tapping B scrolls to position 2.
                layoutManager.scrollToPositionWithOffset(getScrollPosition(character), 0);

            }

            @Override
            public void clickArrow() {

            }
        });

        // The loading state shows until the first response or error switches it.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The retry control lives inside the error view. It returns to loading and requests the
        // list again.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });

        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata();
            }
        });


        initdata();
    }

    private void initdata() {
        // The request runs on the io scheduler and is delivered on the main thread. No
        // Subscription is kept, so nothing cancels it.
        ZMAPI.getZmApi(getContext()).getYijiangList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The views can be null if they were unbound before the response arrived.
                        if(mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        if(mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangListBean> yijiangListBeanRxCacheResult) {
                        if(mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                        YijiangListBean bean = yijiangListBeanRxCacheResult.getResultModel();
                        if(bean.code.equals("000000")){
                            // A missing list is treated as an empty one. Switches to content
                            // for every result, so the first load never stays in loading.
                            if (bean.data == null) {
                                bean.data = new ArrayList<>();
                            }
                            if(mStateView != null){
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            // The adapter and characterList are rebuilt from the same list in the
                            // same order, which keeps their indices in step.
                            madapter.clear();
                            madapter.addAll(bean.data);
                            characterList.clear();
                            for (int i = 0; i < bean.data.size(); i++) {
                                characterList.add(bean.data.get(i).prefix);
                            }
                        } else {
                            // A non-success code shows the server message and the error view,
                            // and keeps the current list.
                            if(mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            // The message comes from the response's msg field.
                            showToast(bean.msg);
                        }
                    }
                });
    }

    /**
     * 根据索引获取索引的key集合中，索引所在位置。
     *
     * @param index 索引
     * @return 索引key集合的下标
     */
    public int getScrollPosition(String index) {
        // Returns the first index whose prefix equals index, or -1 when no entry matches. For
        // example, with [A, B, B], "B" gives 1 and "C" gives -1.
        if (characterList.contains(index)) {
            for (int i = 0; i < characterList.size(); i++) {
                String s = characterList.get(i);
                //判断子条目的拼音信息是否等于该索引
                if (s.equals(index)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
