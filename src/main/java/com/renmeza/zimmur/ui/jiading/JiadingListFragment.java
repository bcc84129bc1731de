/*
 * Shows one sub-category's goods as a two-column grid that requests further pages through
 * EndlessRecyclerOnScrollListener. The category arrives from newInstance as a field and is saved
 * to and restored from instance state under "data". onCreateView builds the RecyclerView. initPage
 * then attaches the adapter and the load-more listener and requests the first page. Each later
 * page is requested by that listener through loadNextPage, and replies are appended to the
 * adapter, which supplies the page numbers. Tapping a goods image opens JiadingDetailsPage with
 * the goods id.
 */
package com.renmeza.zimmur.ui.jiading;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.jiading.adapter.JiadingIndexAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiadingListFragment extends BaseFragment{
    private RecyclerView recyclerView;

    TypeBean type;

    /**
     * The category is put straight on the field, not in the arguments bundle, and context is not
     * used; onSaveInstanceState is what keeps the category across recreation.
     */
    public static Fragment newInstance(Context context, TypeBean type){
        Bundle bundle = new Bundle();
        JiadingListFragment fragment = new JiadingListFragment();
        fragment.type = type;
        fragment.setArguments(bundle);
        return fragment;
    }

    JiadingIndexAdapter adapter;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Called by the scroll listener when more items are needed; each call requests the adapter's
     * next page.
     */
    EndlessRecyclerOnScrollListener.OnLoadNextPage loadNextPage = new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
        @Override
        public void loadNextPage() {
            getData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the category when the fragment is recreated and the field set by newInstance is
        // gone.
        if (savedInstanceState != null){
            type = (TypeBean) savedInstanceState.getSerializable("data");
        }
        recyclerView = (RecyclerView)inflater.inflate(R.layout.recyclerlist,null);
        int topBottomPadding = (int) getResources().getDimension(R.dimen.c_12px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(2,"#FFFFFF",topBottomPadding,0,0));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener());
        return recyclerView;
    }

    @Override
    public void initPage() {
        adapter = new JiadingIndexAdapter(getContext());
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Only taps on the goods image open the details page; position indexes the
                // adapter's current items.
                if (view.getId() == R.id.jiading_goods_image){
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId",adapter.getItems().get(position).goodsId);
                    redirectActivity(JiadingDetailsPage.class,bundle);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        /**
         * 列表刷新加载逻辑
         */
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        // Only this listener carries the load callback, and it is created after the adapter exists
        // because getData reads both.
        endlessRecyclerOnScrollListener.setOnLoadNextPage(loadNextPage);
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

        /** 加载数据 **/
        getData();
    }

    /**
     * Requires initPage to have run, since it reads adapter and endlessRecyclerOnScrollListener;
     * type.typeId selects the category and the adapter supplies the page number.
     */
    private void getData() {
        ZMAPI.getZmApi(getActivity())
                .getGoods("",type.typeId, adapter.getNextPage(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangGoodsJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The refreshing flag is cleared on failure too, as on every reply path
                        // below.
                        endlessRecyclerOnScrollListener.setFreshing(false);
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangGoodsJson> resultJson) {
                        YijiangGoodsJson result = resultJson.getResultModel();
                        if ("000000".equals(result.code)){
                            /**显示到UI上**/
                            if (result.data.totalPage>=adapter.getPageNow()){
                                // Items are appended only while the current page does not exceed
                                // totalPage; e.g. totalPage 3 and page 4 append nothing.
                                adapter.addAll(result.data.itemList);
                            }
                            // A first page with totalPage 0 or 1 leaves nothing more to fetch, so
                            // load-more stops; with totalPage 0 nothing was appended either, since
                            // 0 >= 1 fails.
                            if (adapter.getPageNow() == 1 && (result.data.totalPage == 0 || result.data.totalPage == 1)) {
                                /**只有第一页，且只有一页或者没有任何数据**/
                                endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                            } else if (adapter.getPageNow() > result.data.totalPage) {
                                //获取下一页大于总页数；表明要没有更多内容了
                                showToast("不能再翻页了");
                                // Past the last page, e.g. page 4 of 3, the user is told and
                                // load-more stops.
                                endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                            }
                            endlessRecyclerOnScrollListener.setFreshing(false);
                        }else {
                            // Any code other than "000000" shows the server's message.
                            showToast(result.msg);
                            endlessRecyclerOnScrollListener.setFreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null){
            type = (TypeBean) savedInstanceState.getSerializable("data");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the category under the key read back in onCreateView and onViewStateRestored.
        outState.putSerializable("data",type);
        super.onSaveInstanceState(outState);
    }
}
