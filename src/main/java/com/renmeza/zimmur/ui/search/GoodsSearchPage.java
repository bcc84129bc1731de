/*
 * Goods search screen built on BaseSearchPage. It loads results from ZMAPI's getGoods and shows
 * them in a two-column grid through a SearchGoodsAdapter. Before the base setup runs, it reads an
 * optional typeId from the extras, defaulting to -1, and sends it with the key, page and typeFlag
 * on each request. Clicking an item's main view opens NewWebPage with that item's goodsId.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.search.adapter.SearchGoodsAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;

import rx.Observable;

public class GoodsSearchPage extends BaseSearchPage<YijiangGoodsJson> {
    /**
     * Category filter sent with every goods request; it is -1 when the extras lack "typeId".
     */
    private int typeId;

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        final SearchGoodsAdapter adapter=new SearchGoodsAdapter(this);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // Only clicks on R.id.main open the goods details; other views are ignored.
                switch (v.getId()){
                    case R.id.main:
                        // Looks up the item by the position captured at bind time and passes its
                        // id to the web page in a Bundle under "goodsId".
                        long goodsId=adapter.getItems().get(position).goodsId;
                        Bundle bundle=new Bundle();
                        bundle.putLong("goodsId",goodsId);
                        redirectActivity(NewWebPage.class,bundle);
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    @NonNull
    protected LinearLayoutManager getLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so the base class accepts it; the 2 sets
        // two columns.
        return new GridLayoutManager(this,2);
    }

    @Override
    protected Observable<RxCacheResult<YijiangGoodsJson>> getSearchResult(String path,String key, int page,int typeFlag) {
        // The path argument is not passed on. The request uses the key, the stored typeId, the
        // page and typeFlag.
        return ZMAPI.getZmApi(getApplicationContext()).getGoods(key, typeId, page,typeFlag);
    }

    @Override
    protected RecyclerViewItemDecoration getItemDecoration() {
        int dividerWidth=(int)getResources().getDimension(R.dimen.c_12px);
        return new RecyclerViewItemDecoration(1,"#FFFFFF",0,0,0);
    }

    @Override
    public void initPage() {
        // This must come before super.initPage, because that call ends with the first search,
        // which already sends typeId.
        typeId=getExtras().getInt("typeId",-1);
        super.initPage();
    }

    @Override
    protected String getDataPath() {
        // The base class stores this as path, but getSearchResult here does not pass it on.
        return "maker/goodsquery";
    }

    @Override
    protected String getShowTitle() {
        return "搜索";
    }

}
