/*
 * Shows a server-fetched list of designers, with follow toggles, a search entry and a link to the
 * shopping cart. initPage sets up the state view, list and adapter, then calls getData. getData
 * loads designers for the current keyword and switches the MultiStateView to error, empty or
 * content. Tapping an item's follow view calls guanzhu, which flips that item's isConcern flag
 * locally once the server accepts. Any other tap opens the designer's web page, and a keyword
 * returned from the search page reloads the list.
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
import com.renmeza.zimmur.bean.shequ.DesignerListJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.community.adapter.DesignerListAdapter;
import com.renmeza.zimmur.ui.search.NewSearchPage;
import com.renmeza.zimmur.ui.user.NewShopcarPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DesignerListPage extends BasePage {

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
     * Created in initPage; the positions used by the click handler, guanzhu and getData all index
     * into its items.
     */
    DesignerListAdapter mAdapter;
    /**
     * Sent with every list request; it starts empty and only onActivityResult replaces it.
     */
    String keyword = "";

    @Override
    public int getLayoutResources() {
        return R.layout.newac_normal_list;
    }

    @Override
    public void initPage() {
        mTvTitle.setText("设计师列表");

        // With pull-to-refresh and load-more both off, the only reloads are the retry buttons on
        // the state views and a keyword returned by the search page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

        // Retry on the error view shows the loading state first, and getData's callbacks later
        // replace it.
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getData();
                    }
                });
        // The empty view's retry follows the same loading-then-fetch sequence as the error view.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        getData();
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new DesignerListAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // A tap on the follow view toggles following; a tap anywhere else in the row opens
                // the designer page.
                if (v.getId() == R.id.tv_follow)
                    guanzhu(position,
                            mAdapter.getItems().get(position).userId);
                else {
                    Bundle data = new Bundle();
                    // The designer's userId string is parsed as a Long, and the saved token is
                    // added to the URL, with an empty string used when no token is stored.
                    data.putString("url", Zimmur.Content.getDesignerPage(Long.valueOf(mAdapter.getItems().get(position).userId), SharedPreferenceUtil.getString("token", "")));
                    data.putInt("type", 3);
                    redirectActivity(NewWebPage.class, data);
                }
            }
        });
        // The first load runs only after the adapter is attached, because onNext writes into
        // mAdapter.
        getData();
    }

    // 关注和取消关注
    protected void guanzhu(final int position, String userId) {
        // The request runs on the io scheduler and is observed on the main thread, so onNext can
        // change the adapter and show toasts.
        ZMAPI.getZmApi(ZMApplication.getInstance())
                .concernDesigner(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("操作失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {
                        BaseJson model = result.getResultModel();
                        if (model.code.equals("000000")) {
                            // The flag flips between 1 and 0: 1 becomes 0 and any other value
                            // becomes 1. For example, isConcern 0 turns into 1, and only that row
                            // is redrawn.
                            if (mAdapter.getItems().get(position).isConcern == 1)
                                mAdapter.getItems().get(position).isConcern = 0;
                            else mAdapter.getItems().get(position).isConcern = 1;
                            mAdapter.notifyItemChanged(position);
                        } else {
                            // When the code is not "000000", the item is left unchanged and the
                            // server's message is shown instead.
                            showToast(model.msg);
                        }
                    }
                });
    }

    private void getData() {
        // Each load sends the current keyword, so after a search the list holds only matching
        // designers.
        ZMAPI.getZmApi(getApplicationContext()).getDesignerList(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DesignerListJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(RxCacheResult<DesignerListJson> result) {
                        DesignerListJson model = result.getResultModel();
                        if (model.code.equals("000000")) {
                            // An empty result shows the empty view, with its retry button, and
                            // leaves the adapter's items as they were.
                            if (model.data.isEmpty()) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                // On every non-empty load, recycle runs on the adapter before the
                                // new rows are added.
                                mAdapter.recycle();
                                mAdapter.addAll(model.data);
                            }
                        } else {
                            // When the code is not "000000", only a toast appears and the state
                            // view keeps its current state.
                            showToast(model.msg);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 triggers a reload; the request code 1 used when opening search is not
        // checked.
        if (resultCode == 6) {
            keyword = data.getStringExtra("keyword");
            getData();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Bundle data = new Bundle();
                data.putInt("type", 3);
                data.putInt("need", 1);
                // Search opens with request code 1, and its type and need values are passed
                // through unchanged so a keyword can come back through onActivityResult.
                redirectActivityForResult(NewSearchPage.class, data, 1);
                break;
            case R.id.iv_shop:
                redirectActivity(NewShopcarPage.class);
                break;
        }
    }
}
