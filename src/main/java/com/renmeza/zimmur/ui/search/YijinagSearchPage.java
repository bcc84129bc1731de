/*
 * Designer search page built on BaseSearchPage, supplying the data path, the title and an adapter
 * with click handling. Item clicks dispatch on the clicked view's id: they open a designer's page,
 * send a follow request, open a goods web page keyed by the view's tag, or open the browser page.
 * The follow request goes through guanzhu, which turns clicks on the given view into throttled API
 * calls.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.view.View;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.RecommandDesignerJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.yijiang.PersonDesignPage;
import com.renmeza.zimmur.ui.yijiang.adapter.YijiangIndexAdapter;
import com.renmeza.zimmur.util.ZLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 类描述：意匠搜索逻辑
 */
public class YijinagSearchPage extends BaseSearchPage<RecommandDesignerJson> {


    @Override
    protected String getDataPath() {
        return "maker/goodsquery";
    }

    @Override
    protected String getShowTitle() {
        return "搜索";
    }

    @Override
    protected Observable<RxCacheResult<RecommandDesignerJson>> getSearchResult(String path, String key, int page, int typeFlag) {
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // The listener and the redirects read items from this same adapter instance, which is why
        // it is final.
        final YijiangIndexAdapter userGoodsAdapter = new YijiangIndexAdapter(this);
        userGoodsAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (view.getId() == R.id.yijiang_main) {
                    Bundle bundle = new Bundle();
                    // The id comes from the item's designerUser, and the whole designerUser object
                    // is passed along under "user".
                    bundle.putLong("userId", userGoodsAdapter.getItems().get(position).designerUser.userId);
                    bundle.putSerializable("user", userGoodsAdapter.getItems().get(position).designerUser);
                    redirectActivity(PersonDesignPage.class, bundle);
                } else if (view.getId() == R.id.yijiang_guanzhu) {
                    // The follow button and the goods view must carry a Long tag; an unset tag
                    // fails on unboxing.
                    long userId = (Long) view.getTag();
                    guanzhu(view, userId);
                } else if (view.getId() == R.id.main) {
                    long goodsId = (Long) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", goodsId);
                    redirectActivity(NewWebPage.class, bundle);
                } else if (view.getId() == R.id.yijiang_head) {
                    Bundle bundle = new Bundle();
                    // Opens BrowserPage with an empty bundle, so it receives no extras from here.
                    redirectActivity(BrowserPage.class,bundle);
                }
            }
        });
        return userGoodsAdapter;
    }

    private void guanzhu(View view, final long userId) {
        // Each call subscribes to click events on the view rather than firing once. Within each
        // one-second window, throttleLast keeps only the last click, and each kept click issues
        // one follow request for userId. The response model is unwrapped and delivered on the main
        // thread, where its msg is logged and errors are printed.
        RxView.clicks(view)
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                        return ZMAPI.getZmApi(ZMApplication.getInstance()).shequGuanzhu(userId);
                    }
                }).map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
            @Override
            public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                return baseJsonRxCacheResult.getResultModel();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        ZLog.d(baseJson.msg);
                    }
                });
    }
}
