/*
 * Shows a two-column grid of goods for one path and user, loaded page by page from the server.
 * Pull-to-refresh sets the adapter's page to 0 and reloads, while scrolling near the end asks for
 * the next page. Both go through getData, which asks the adapter which page to fetch and hands the
 * results back to it. Tapping an item's main view opens that goods item in a web page.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.index.adapter.DesignerGoodsAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YijiangListFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private DesignerGoodsAdapter adapter;

    private EndlessRecyclerOnScrollListener scrollListener;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    String path;
    long userId;

    /**
     * Path and user id travel in the fragment arguments, and initPage reads them back from there.
     */
    public static Fragment newInstance(Context context, String path, long userId) {
        Bundle args = new Bundle();
        YijiangListFragment fragment = new YijiangListFragment();
        args.putString("path", path);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_page_list, container,false);
        // Binds the annotated fields to this layout; onDestroyView unbinds them, so later
        // callbacks check swipeRefreshLayout for null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPage() {
        path = getArguments().getString("path");
        userId = getArguments().getLong("userId");

        scrollListener = new EndlessRecyclerOnScrollListener();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.addOnScrollListener(scrollListener);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setPageNow(0);
                getData();
            }
        });

        scrollListener.setOnLoadNextPage(new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
            @Override
            public void loadNextPage() {
                getData();
            }
        });

        adapter = new DesignerGoodsAdapter(getContext());
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only clicks on the item's main view open the goods page; other child views are
                // ignored.
                switch (view.getId()){
                    case R.id.main:
                        long goodsId = adapter.getItems().get(position).goodsId;
                        Bundle bundle = new Bundle();
                        bundle.putLong("goodsId", goodsId);
                        redirectActivity(NewWebPage.class, bundle);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter exists, because the request asks it for the
        // next page number.
        getData();
    }

     private void getData() {
         ZMAPI.getZmApi(getActivity())
                 .yijiangDesignerPage(path, userId, adapter.getNextPage())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                     @Override
                     public void onCompleted() {
                         // The null checks cover a response that arrives after onDestroyView has
                         // unbound the views.
                         if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                     }

                     @Override
                     public void onError(Throwable e) {
                         e.printStackTrace();
                         if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                         // The scroll listener's freshing flag is reset on the error path as well
                         // as after every response.
                         scrollListener.setFreshing(false);
                     }

                     @Override
                     public void onNext(RxCacheResult<YijiangGoodsJson> result) {
                         YijiangGoodsJson resultModel = result.getResultModel();
                         // Items are added only while the current page does not exceed totalPage.
                         // With pageNow 1 and totalPage 0 or 1, paging stops after this load. With
                         // pageNow 3 and totalPage 2, nothing is added, a toast says no more
                         // pages, and paging stops.
                         if ("000000".equals(resultModel.code)) {

                             //判断是否超出页数
                             if (resultModel.data.totalPage >= adapter.getPageNow()) {
                                 adapter.addAll(resultModel.data.itemList);
                             }

                             if (adapter.getPageNow() == 1 && (resultModel.data.totalPage == 0 || resultModel.data.totalPage == 1)) {
                                 scrollListener.setNoMoreRefresh(true);
                             } else if (adapter.getPageNow() > resultModel.data.totalPage) {
                                 showToast("不能再翻页了");
                                 scrollListener.setNoMoreRefresh(true);
                             }

                             if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                             scrollListener.setFreshing(false);
                         } else {
                             showToast(resultModel.msg);
                             scrollListener.setFreshing(false);
                         }
                     }
                 });
     }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
