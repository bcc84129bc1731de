/*
 * Shows a list of designers handed in through the fragment arguments and lets the user open a
 * designer's goods or follow and unfollow them. onCreateView inflates the shared list layout and
 * binds the views. initPage then needs those bound views: it sets up the refresh header and the
 * state-view buttons, then fills the adapter from the "data" argument. The adapter's item list is
 * the shared state: click positions index into it, and guanzhu flips the clicked item's isConcern
 * flag in place after a successful request.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.Designer;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.community.adapter.DesignerListAdapter;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CBDesignerFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Kept so onCreateView returns the same root that ButterKnife bound the fields against.
     */
    private View mainView;
    DesignerListAdapter mAdapter;
    /**
     * Designers read from the "data" argument, added to the adapter once in initPage.
     */
    List<Designer> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mainView = inflater.inflate(R.layout.newfragment_cb_list,container,false);
        // Binding here fills the @Bind fields, which initPage dereferences, so it has to come
        // before initPage runs.
        ButterKnife.bind(this,mainView);
        return this.mainView;
    }

    @Override
    public void initPage() {
        mList = new ArrayList<>();
        // The caller stores this list under "data" as a Serializable. The cast is unchecked, so a
        // list of another element type passes here and fails only when an item is read as a
        // Designer.
        mList = (List<Designer>) getArguments().get("data");

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is offered; this list has no paging.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        // The retry area inside the error layout switches the state view to its loading layout.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });
        // Same for the retry area inside the empty layout.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DesignerListAdapter(getContext());
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // A tap on the rl_bg view opens the designer's goods list; a tap on any other reported
        // child view of the row is treated as the follow toggle.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (view.getId()==R.id.rl_bg){
                    Bundle bundle = new Bundle();
                    // The position indexes the adapter's items, which hold the designers in the
                    // same order as mList.
                    bundle.putString("dataId",mAdapter.getItems().get(position).userId);
                    // Type 3 tells AllGoodListPage that dataId is a designer's userId; the
                    // category list passes type 2 instead.
                    bundle.putInt("type",3);
                    redirectActivity(AllGoodListPage.class,bundle);
                }else {
                    guanzhu(position,mAdapter.getItems().get(position).userId);
                }
            }
        });

        // Every designer from the arguments is shown, in argument order.
        mAdapter.addAll(mList);

    }

    /**
     * 关注与取消关注-设计师
     * */
    protected void guanzhu(int position,String designerId) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext changes adapter data and shows toasts.
        ZMAPI.getZmApi(ZMApplication.getInstance()).concernDesigner(designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or otherwise, shows a generic retry toast and
                        // leaves the item's flag unchanged.
                        showToast("操作失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> stringRxCacheResult) {
                        BaseJson baseJson = stringRxCacheResult.getResultModel();

                        // Only code "000000" counts as success; then the local flag is flipped to
                        // match the server without reloading the list.
                        if (baseJson.code.equals("000000")){
                            // A value of 1 becomes 0, and any other value becomes 1; for example,
                            // a followed designer (1) becomes 0 and an unfollowed one (0) becomes
                            // 1.
                            if (mAdapter.getItems().get(position).isConcern==1){
                                mAdapter.getItems().get(position).isConcern = 0;
                            }else {
                                mAdapter.getItems().get(position).isConcern = 1;
                            }
                            // Redraws only the toggled row so its follow button reflects the new
                            // flag.
                            mAdapter.notifyItemChanged(position);
                        }else {
                            // On a non-success code the server's own message is shown and the flag
                            // stays as it was.
                            showToast(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is destroyed so the bound fields stop referencing the old views.
        ButterKnife.unbind(this);
    }

}
