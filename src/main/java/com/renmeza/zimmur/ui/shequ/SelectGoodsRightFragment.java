/*
 * Shows goods of the checked category in a two-column grid with paging on scroll, and keeps the
 * list of goods chosen so far. checkChange resets paging and clears the adapter, then loadData
 * asks for the next page; later pages come from the scroll listener calling loadData. Every
 * response goes through RxGoodsSubscriber, which fills the adapter, decides when paging stops, and
 * clears the loading flag and the dialog. The chosen-goods list set by the host activity is shared
 * with the adapter and read back when the page returns its result.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.index.adapter.SelectGoodsAdapter;
import com.renmeza.zimmur.util.ZLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectGoodsRightFragment extends BaseFragment {

    RecyclerView recyclerView;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    SelectGoodsAdapter selectGoodsAdapter;
    private int checkId;
    BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick;
    List<YijiangGoodsBean> justSelectedGoods;

    public void setJustSelectedGoods(List<YijiangGoodsBean> justSelectedGoods) {
        this.justSelectedGoods = justSelectedGoods;
        // The adapter must already exist, so this has to follow initPage. A null list is still
        // handed to the adapter but leaves the title unchanged.
        selectGoodsAdapter.setJustSelectedGoods(justSelectedGoods);
        if(justSelectedGoods!=null){
            ZLog.d("justSelectedGoods "+justSelectedGoods.toString());
            getSupportActionBar().setTitle("选择了"+justSelectedGoods.size()+"件");
        }
    }

    public List<YijiangGoodsBean> getJustSelectedGoods() {
        return justSelectedGoods;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        return recyclerView;
    }

    @Override
    public void initPage() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        endlessRecyclerOnScrollListener.setOnLoadNextPage(new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
            @Override
            public void loadNextPage() {
                loadData();
            }
        });
        onItemViewClick = new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Recomputes the title from justSelectedGoods after each item click, so the list
                // must be non-null here.
                getSupportActionBar().setTitle(String.format("选择了%d件",justSelectedGoods.size()));
                ZLog.d(String.format("选择了%d件",justSelectedGoods.size()));
            }
        };
        selectGoodsAdapter = new SelectGoodsAdapter(getContext());
        recyclerView.setAdapter(selectGoodsAdapter);
        // Two columns per row. The endless listener added next triggers loadData when scrolling
        // nears the end.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        selectGoodsAdapter.setOnItemViewClick(onItemViewClick);
    }

    private void loadData() {
        Observable<RxCacheResult<YijiangGoodsJson>> observable;
        // The favorites endpoint is chosen when the checked id equals R.id.radioButton; any other
        // id is sent to getGoods as the category id.
        if (checkId == R.id.radioButton)    //收藏的商品
            observable = ZMAPI.getZmApi(getActivity()).getShoucangGoods(selectGoodsAdapter.getNextPage());
        else
            observable = ZMAPI.getZmApi(getActivity()).getGoods("", checkId, selectGoodsAdapter.getNextPage(), 1);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxGoodsSubscriber());
    }

    public void checkChange(int checkId) {
        getDialog().show();
        this.checkId = checkId;
        // Page 0 together with recycle() makes the next request start from the beginning of the
        // new category, and clearing the no-more flag lets scrolling load again.
        selectGoodsAdapter.setPageNow(0);
        endlessRecyclerOnScrollListener.setNoMoreRefresh(false);
        selectGoodsAdapter.recycle();//分页器缓存器初始化
        loadData();
    }

    private class RxGoodsSubscriber extends Subscriber<RxCacheResult<YijiangGoodsJson>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            getDialog().dismiss();
            // Clearing the loading flag on failure lets the next scroll try again instead of
            // staying blocked.
            endlessRecyclerOnScrollListener.setFreshing(false);
        }

        @Override
        public void onNext(RxCacheResult<YijiangGoodsJson> yijiangGoodsJsonRxCacheResult) {
            YijiangGoodsJson goodsJson = yijiangGoodsJsonRxCacheResult.getResultModel();
            // Only code "000000" counts as success; any other code shows msg without stopping
            // pagination.
            if ("000000".equals(goodsJson.code)) {
                if (selectGoodsAdapter.getPageNow() == 1) // 到了第一页，刷新数据
                    selectGoodsAdapter.recycle();
                // Items are added only while the current page is within totalPage, so a response
                // for a page past the end adds nothing.
                if (goodsJson.data.totalPage >= selectGoodsAdapter.getPageNow())  //该页面数量在总数量以内，加入适配器
                    selectGoodsAdapter.addAll(goodsJson.data.itemList);
                // With totalPage 3, pages 1 to 3 are added and loading continues, and page 4 shows
                // the toast and stops. With totalPage 0 or 1, paging stops right after page 1.
                if (selectGoodsAdapter.getPageNow() == 1 && (goodsJson.data.totalPage == 0 || goodsJson.data.totalPage == 1)) {
                    endlessRecyclerOnScrollListener.setNoMoreRefresh(true); // 不足一页，停止刷新
                } else if (selectGoodsAdapter.getPageNow() > goodsJson.data.totalPage) {//翻多页了
                    showToast("不能再翻页了");
                    endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                }
                endlessRecyclerOnScrollListener.setFreshing(false);
            } else {
                showToast(goodsJson.msg);
                endlessRecyclerOnScrollListener.setFreshing(false);
            }
            getDialog().dismiss();
        }
    }
}
