/*
 * Shows the user's notification messages in a paged list with pull-to-refresh and load-more.
 * getMessage loads the first page and replaces the list; getMoreMessage appends the page held in
 * page. The MultiStateView switches between loading, content, empty and error views, and the retry
 * buttons on the error and empty views reload the first page. Tapping a message opens either its
 * own URL or a web page chosen by its module. Each successful first-page load also refreshes the
 * stored user profile.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.bean.user.MessageBaseJson;
import com.renmeza.zimmur.bean.user.MessageBean;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.NotifyMsgAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.tencent.open.utils.Global;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通知消息页面
 */
public class SystemMessagePage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.stateView)//空布局视图
            MultiStateView mStateView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    /**
     * Holds the loaded messages; item clicks read their data from it by position.
     */
    NotifyMsgAdapter adapter;
    /**
     * Page number for the next load-more. Pull-to-refresh resets it to 1, and each load-more
     * increments it before requesting.
     */
    int page = 1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("通知消息");
        adapter = new NotifyMsgAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is one c_1px dimension high, drawn in #EBEBEB.
        int dividerHeight= (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", dividerHeight, 0, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (view.getId() == R.id.main) {
                    MessageBean bean = adapter.getItems().get(position);
                    Bundle bundle = new Bundle();
                    // A message of type "url" opens its own msgUrl in the browser page; every
                    // other message is routed by moduleId.
                    if ("url".equals(bean.msgType)) {
                        bundle.putString("url", bean.msgUrl);
                        redirectActivity(BrowserPage.class, bundle);
                    } else {
                        // Each known module builds a web page URL from dataId and the saved token
                        // (empty string if none) and passes a type of 1, 2 or 3 to NewWebPage.
                        // Modules not listed here do nothing on tap.
                        switch (bean.moduleId) {
                            case Zimmur.Module.SHEQU:
                                bundle.putString("url", Zimmur.Content.getTopicPage(bean.dataId, SharedPreferenceUtil.getString("token", "")));
                                bundle.putInt("type", 1);
                                redirectActivity(NewWebPage.class, bundle);
                                break;
                            case Zimmur.Module.ORGANIZATION:
                                // dataId is parsed to a long for the goods and designer pages but
                                // passed unchanged for topic pages.
                                bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(bean.dataId), SharedPreferenceUtil.getString("token", "")));
                                bundle.putInt("type", 2);
                                redirectActivity(NewWebPage.class, bundle);
                                break;
                            case Zimmur.Module.YIJIANG:
                                bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(bean.dataId),SharedPreferenceUtil.getString("token", "")));
                                bundle.putInt("type", 2);
                                redirectActivity(NewWebPage.class, bundle);
                                break;
                            case Zimmur.Module.YIJIANGINFO:
                                bundle.putString("url", Zimmur.Content.getDesignerPage(Long.valueOf(bean.dataId), SharedPreferenceUtil.getString("token", "")));
                                bundle.putInt("type", 3);
                                redirectActivity(NewWebPage.class, bundle);
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        });

//显示出请求网络的加载图
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh).setOnClickListener(new View.OnClickListener() {//网络不好的时候点击刷新按钮刷新界面
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getMessage();
            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh).setOnClickListener(new View.OnClickListener() {//如果数据为空，点击刷新，重新进行网络访问。
            @Override
            public void onClick(View view) {
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getMessage();
            }
        });

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh starts paging over from the first page.
                page = 1;
                getMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is raised before the request, so for example the first load-more after a
                // refresh asks for page 2.
                page++;
                getMoreMessage();
            }
        });
        // The first load starts with the loading view already showing.
        getMessage();
    }

    private void getMessage() {
        // Always asks for page 1, whatever page holds, so every path that calls this shows the
        // list from the start.
        ZMAPI.getZmApi(getApplicationContext()).getMessagePage(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<MessageBaseJson>>() {
                    @Override
                    public void onCompleted() {
                        //刷新完毕
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first-page load shows the error view, whose retry button calls
                        // this method again.
                        e.printStackTrace();
                        //刷新失败
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                        }
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);//网络错误
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<MessageBaseJson> resultResult) {
                        //刷新成功
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            // Load-more is switched on here and then switched again below once
                            // totalPage is known.
                            mRefresh.setLoadMore(true);
                        }
                        MessageBaseJson messageBaseJson = resultResult.getResultModel();
                        // "000000" is the success code; any other code shows the error view and
                        // the server's msg as a toast.
                        if ("000000".equals(messageBaseJson.code)) {
                            if (messageBaseJson.data.itemList == null || messageBaseJson.data.itemList.size() <= 0) {
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);//无数据
                                }
                            } else {//有数据
                                if (mStateView != null) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);//显示内容
                                }
                                // The old items are cleared only when new ones arrived, so an
                                // empty result changes the view state but leaves the adapter as it
                                // was.
                                adapter.recycle();//刷新的时候先删除

                                adapter.addAll(messageBaseJson.data.itemList);
                            }
                            // With a single page there is nothing to load more; any other
                            // totalPage keeps load-more on.
                            if(messageBaseJson.data.totalPage==1){
                                mRefresh.setLoadMore(false);
                            }else {
                                mRefresh.setLoadMore(true);
                            }
                            // The profile refresh runs only after a successful first-page load.
                            getUserInfo();
                        } else {
                            if (mStateView != null) {
                                mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            }
                            showToast(messageBaseJson.msg);
                        }

                    }
                });
    }

    private void getMoreMessage() {
        // Requests the page held in page and appends its items to the list.
        ZMAPI.getZmApi(getApplicationContext()).getMessagePage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<MessageBaseJson>>() {
                    @Override
                    public void onCompleted() {
                        //刷新完毕
                        mRefresh.finishRefreshLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //刷新失败
                        mRefresh.finishRefreshLoadMore();
                        // On a network failure the counter falls back to 1 and the error view
                        // replaces the list.
                        page = 1;
                        if (mStateView != null) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);//网络错误
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<MessageBaseJson> resultResult) {
                        //刷新成功
                        mRefresh.finishRefreshLoadMore();
                        MessageBaseJson messageBaseJson = resultResult.getResultModel();
                        if ("000000".equals(messageBaseJson.code)) {

                            // New items are appended after the ones already shown.
                            adapter.addAll(messageBaseJson.data.itemList);
                            //本页已超过总页数
                            if(messageBaseJson.data.totalPage+1 <=page){
                                mRefresh.setLoadMore(false);
                                showToast("没有更多消息");
                            }
                        } else {
                            // On a non-success code the counter steps back, so the next load-more
                            // asks for the same page again.
                            page--;
                            showToast(messageBaseJson.msg);
                        }


                    }
                });
    }

    /**
     * Fetches the current user's profile and, on the success code, replaces ZUser.user with it and
     * saves it through ZUser.updateUser. Errors are dropped without any change to the screen.
     */
    private void getUserInfo() {
        ZMAPI.getZmApi(Global.getContext())
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> loginJsonResultResult) {
                        if (loginJsonResultResult.getResultModel().code.equals("000000")) {
                            ZUser.user = loginJsonResultResult.getResultModel().data;
                            ZUser.user.messageNum = loginJsonResultResult.getResultModel().data.messageNum;
                            ZUser.updateUser();
                        }
                    }
                });
    }

    @Override
    public int getLayoutResources() {
        return R.layout.page_just_list;
    }
}
