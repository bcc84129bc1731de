/*
 * Lists goods categories in a ListView, fetched with getGoodsTypeList and shown inside a
 * MultiStateView that switches between loading, content and error. onCreateView inflates and binds
 * the layout. initPage sets up pull-to-refresh with load-more off, the adapter over mList and the
 * error-view retry, then starts the first request. Every refresh and retry goes through initdata.
 * initdata empties mList, refills it from the response and notifies the adapter, so the adapter
 * and the fragment work on that one list.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeIndexBean;
import com.renmeza.zimmur.bean.yijiang.TypeIndexJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.index.adapter.GoodsIndexAdapter;
import com.renmeza.zimmur.ui.index.adapter.GoodsListviewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @类的功能描述：商品分类
 */
public class GoodsTypesFragment extends BaseFragment {
    @Bind(R.id.rv_goods)
    RecyclerView mRecyclerView;//商品类别recycleview
    @Bind(R.id.lv_goods)
    ListView mListView;//商品类别列表
    @Bind(R.id.stateView)
    MultiStateView mStateView;//页面状态控制
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    GoodsIndexAdapter mIndexAdapter;
    GoodsListviewAdapter mAdapter;
    View mainView;
    private List<TypeIndexBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated anew on every call, so each view creation gets fresh views to bind.
        mainView=inflater.inflate(R.layout.activity_index_goodstype,container,false);
        ButterKnife.bind(this,mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // Only pull-to-refresh is used, because getGoodsTypeList takes no page argument and
        // returns the whole category list.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata();
            }
        });
        mList=new ArrayList<>();

        // The adapter is given mList itself, and initdata updates it by changing that list in
        // place and calling notifyDataSetChanged.
        mAdapter=new GoodsListviewAdapter(getContext(),mList);
        mListView.setAdapter(mAdapter);

        // Loading stays visible until the first response or error arrives.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                initdata();
            }
        });
        initdata();
    }

    private void initdata() {
        ZMAPI.getZmApi(getContext()).getGoodsTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TypeIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        // finishRefresh is called from onNext, onError and onCompleted, so the
                        // pull indicator stops whichever way the request ends; the null check
                        // covers a response arriving after unbinding.
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mStateView!=null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<TypeIndexJson> value) {
                        if (mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                        TypeIndexJson resultModel = value.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            // With a success code but null data, the list is still cleared and the
                            // view state is left as it was.
                            if (mStateView != null && resultModel.data != null) {//刷新成功
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            mList.clear();
                            if (resultModel.data != null) {
                                mList.addAll(resultModel.data);
                            }
                            mAdapter.notifyDataSetChanged();
                        }else{
                            if (mStateView!=null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            // showToast comes from BaseFragment and displays the server's msg.
                            showToast(resultModel.msg);
                        }
                    }
                });
    }
}
