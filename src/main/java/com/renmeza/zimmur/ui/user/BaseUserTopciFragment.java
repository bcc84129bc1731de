/*
 * Shows a paged list of community topics in a RecyclerView; subclasses supply the adapter, the
 * request path and the empty-list message. onCreateView builds the list and its endless-scroll
 * listener, and initPage, which uses both, then wires item clicks, the divider and the next-page
 * callback before loading the first page. Every page load goes through getData with the page
 * number from adapter.getNextPage(), and results are appended to that one adapter. Tapping an
 * item's main view opens the topic details, and tapping any other clickable view in the item calls
 * shoucang for that topic.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.bean.shequ.ShequTopicListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.util.ZLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 各种话题列表的基类
 */
public abstract class BaseUserTopciFragment extends BaseFragment {

    /**
     * Set in onCreateView and read in initPage, so initPage must not run before the view exists.
     */
    private RecyclerView recyclerView;
    @NonNull
    private BaseRecyclerViewAdapter<? extends RecyclerView.ViewHolder, ShequTopicBean> adapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast straight to RecyclerView, so the recyclerlist layout must have
        // a RecyclerView as its root.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.recyclerlist, null);
        // The listener is created here but gets its page callback only in initPage, once the
        // adapter exists.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        return recyclerView;
    }

    @Override
    public void initPage() {
        // Fetched once and reused by the click handler and both getData calls, so every page is
        // appended to this same instance.
        adapter = getAdapter();
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // position indexes the adapter's current items, which hold every page loaded so
                // far.
                ShequTopicBean shequTopicBean = adapter.getItems().get(position);
                if (view.getId() == R.id.main) {
                    Bundle bundle = new Bundle();
                    // The details page receives the topic id, the author object and the author's
                    // user id, so shequTopicBean.user must be non-null here.
                    bundle.putLong("topicId", shequTopicBean.topicId);
                    bundle.putSerializable("user", shequTopicBean.user);
                    bundle.putLong("userId", shequTopicBean.user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                } else {
                    shoucang(shequTopicBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        int paddingPx = (int) getResources().getDimension(R.dimen.c_12px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", paddingPx, 0, 0));
        endlessRecyclerOnScrollListener.setOnLoadNextPage(new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
            @Override
            public void loadNextPage() {
                // Later pages use the same adapter-derived page number as the first load, so
                // paging state lives only in the adapter.
                getData(adapter.getNextPage());
            }
        });

        getData(adapter.getNextPage());
    }


    protected void shoucang(final ShequTopicBean shequTopicBean) {


        // Sends the collect request for the topic on the io scheduler with no main-thread hop, so
        // both callbacks run off the main thread and only log the server message or the stack
        // trace.
        ZMAPI.getZmApi(ZMApplication.getInstance()).shequShoucang(shequTopicBean.topicId)
                .map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
                    @Override
                    public BaseJson call(RxCacheResult<BaseJson> rxCacheResult) {
                        return rxCacheResult.getResultModel();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseJson>() {
                    @Override
                    public void call(BaseJson baseJson) {

                        ZLog.d(baseJson.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Fetches one page from getDataPath() at nextPage on io and delivers it on the main thread;
     * errors are only printed, leaving the list as it was.
     */
    private void getData(int nextPage) {
        ZMAPI.getZmApi(getContext())
                .getRelateTopic(getDataPath(), nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShequTopicListJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<ShequTopicListJson> shequTopicListJsonRxCacheResult) {
                        ShequTopicListJson resultModel = shequTopicListJsonRxCacheResult.getResultModel();
                        // "000000" is the success code these pages check; any other code toasts
                        // the server's msg instead.
                        if ("000000".equals(resultModel.code)) {
                            if (resultModel.data != null && resultModel.data.size() > 0) {
                                adapter.addAll(resultModel.data);
                            } else {
                                // An empty page past the first means paging has run out: with
                                // getPageNow() at 3 and zero items the no-more-pages toast shows,
                                // while a null list, or an empty one at page 1, shows
                                // noDataRemind().
                                if (resultModel.data != null && resultModel.data.size() == 0 && adapter.getPageNow() > 1) {//data是有的 size==0 并且页码大于1
                                    showToast("不能再翻页了");
                                } else {
                                    showToast(noDataRemind());
                                }
                            }
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }


    /**
     * Toast text for a successful response with no topics while paging is not past page one.
     */
    @NonNull
    protected abstract String noDataRemind();

    /**
     * 获取数据的地址
     */
    @NonNull
    protected abstract String getDataPath();

    /**
     * Called once per initPage; the adapter's getNextPage() and getPageNow() drive all paging
     * decisions above.
     */
    protected abstract BaseRecyclerViewAdapter<? extends RecyclerView.ViewHolder, ShequTopicBean> getAdapter();
}
