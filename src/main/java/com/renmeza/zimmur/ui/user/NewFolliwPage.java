/*
 * Shows the user's followed designers as a paged list with pull-to-refresh and load-more. initPage
 * sets mPage and hooks up the refresh layout, so a refresh reloads page 1 and a load-more fetches
 * the next page; it also wires item clicks. getData requests page mPage on an IO thread and
 * handles the reply on the main thread, replacing the list for page 1 and appending otherwise.
 * Tapping the follow button calls cancelshoucang, which sends the request for that designer and
 * removes the row when the reply code matches. Other taps open the designer's web page.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.renmeza.zimmur.bean.shequ.Designer;
import com.renmeza.zimmur.bean.shequ.DesignerPageListJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.MyFollowListAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFolliwPage extends BasePage {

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
     * Number of the page last requested, starting at 1. The listeners and the getData callbacks
     * share it, and the callbacks use it to choose between refresh and load-more handling.
     */
    int mPage;
    MyFollowListAdapter mAdapter;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_normal_list;
    }

    @Override
    public void initPage() {
        mPage = 1;
        // The search and shop icons are hidden, and onViewClicked does nothing for them.
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        mTvTitle.setText("我的关注");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // mPage is incremented before the request, and getData's onError steps it back if
                // the page fails.
                mPage++;
                getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyFollowListAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                switch (itemView.getId()) {
                    case R.id.tv_follow:
                        // The row's designer is looked up by position at click time, before any
                        // removal.
                        cancelshoucang(mAdapter.getItems().get(position));
                        break;
                    default:
                        Bundle bundle=new Bundle();
                        // The personal page URL is built from the designer's user id and the token
                        // saved in shared preferences.
                        bundle.putString("url", Zimmur.Content.PersonalPage(mAdapter.getItems().get(position).userId,SharedPreferenceUtil.getString("token","")));
                        bundle.putInt("type",3);
                        redirectActivity(NewWebPage.class,bundle);
                        break;
                }
            }
        });
    }

    /**
     * Fetches page mPage of the follow list. The callbacks read mPage when they run, so they
     * expect no other load to have changed it in between.
     */
    private void getData() {
        ZMAPI.getZmApi(ZMApplication.getInstance())
                .getFollowlist(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DesignerPageListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The field is null once the views are unbound, so a reply that arrives
                        // after the page has closed does nothing here.
                        if (mRefreshLayout != null) {
                            // Page 1 came from a refresh and any later page from load-more, so the
                            // matching indicator is stopped.
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            if (mPage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                        }
                        // Rolling back keeps the page count in step with the list. If page 3
                        // fails, mPage returns to 2 and the next load-more asks for page 3 again.
                        // Page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<DesignerPageListJson> result) {
                        DesignerPageListJson resultModel = result.getResultModel();
                        // Only a "000000" code updates the list. Any other code shows the server
                        // message and leaves the items as they are.
                        if (resultModel.code.equals("000000")) {
                            if (mPage == 1) {
                                // Page 1 replaces the list, so the old items are cleared before
                                // the new ones are added.
                                mAdapter.recycle();
                            }
                            mAdapter.addAll(resultModel.data.itemList);
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    /**
     * Sends concernDesigner for the given designer while the progress dialog is shown. On a
     * matching code the designer's row is removed from the list.
     */
    protected void cancelshoucang(final Designer designer) {
        dialogShow();
        ZMAPI.getZmApi(ZMApplication.getInstance())
                .concernDesigner(designer.userId)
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
                                   showToast("操作失败，请检查网络后重试");
                               }

                               @Override
                               public void onNext(RxCacheResult<BaseJson> result) {
                                   // The dialog is dismissed here and again in onCompleted or
                                   // onError, so every outcome closes it.
                                   dialogDismiss();
                                   BaseJson resultModel = result.getResultModel();
                                   if (resultModel.code.equals("000000")) {
                                       // The index is taken before removal so the adapter can be
                                       // told which row went.
                                       int i = mAdapter.getItems().indexOf(designer);
                                       mAdapter.getItems().remove(designer);
                                       mAdapter.notifyItemRemoved(i);
                                       // Rows after the removed one shift up, so they are rebound
                                       // to keep their click positions right. With five rows and i
                                       // = 1, the changed range starts at position 1.
                                       mAdapter.notifyItemRangeChanged(i, mAdapter.getItemCount());
                                   } else {
                                       showToast(resultModel.msg);
                                   }
                               }
                           }
                );
    }

    /**
     * Bound through the view binder for the three header images. Back closes the page and the
     * other two do nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                break;
            case R.id.iv_shop:
                break;
        }
    }
}
