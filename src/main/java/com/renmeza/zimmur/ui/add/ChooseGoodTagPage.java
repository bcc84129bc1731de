/*
 * Searches goods by keyword in pages and returns the tapped item to the caller. Pressing Enter in
 * the search box, or pulling to refresh, loads page 1. Loading more increments mPage, and getData
 * fetches that page with the current text. The adapter is cleared only for page 1. When an item is
 * tapped, its title and goodsId go back with result code 1 and the page closes.
 */
package com.renmeza.zimmur.ui.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.GoodListJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseGoodTagPage extends BasePage{

    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    GoodTagsAdapter mAdapter;
    /**
     * The page being loaded. It is rolled back after a failed load-more so the next attempt asks
     * for the same page.
     */
    int mPage;
    /**
     * One map is reused, and each call overwrites its keyword.
     */
    Map<String, String> mMap = new HashMap<>();

    @Override
    public int getLayoutResources() {
        return R.layout.ac_choosegoods;
    }

    @Override
    public void initPage() {
        mPage = 1;
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPage++;
                getData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodTagsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The calling Intent is reused as the result carrier, with extras "data" (title)
                // and "id" (goodsId).
                Intent intent = getIntent();
                intent.putExtra("data", mAdapter.getItems().get(position).title);
                intent.putExtra("id", mAdapter.getItems().get(position).goodsId);
                setResult(1, intent);
                finish();
            }
        });

        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mEtContent.getText().toString().isEmpty())
                        showToast("请输入您要查询的关键字");
                    else {
                        // a new search always starts from the first page
                        mPage = 1;
                        getData();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
    }

    private void getData() {

        // The keyword is read again on every call, so load-more uses whatever text is in the box
        // at that moment.
        mMap.put("keyword", mEtContent.getText().toString());
        ZMAPI.getZmApi(getApplicationContext()).screenGoods(mMap, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<GoodListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The page number decides which indicator to stop, refresh for page 1 and
                        // load-more otherwise.
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPage == 1)
                            mRefreshLayout.finishRefresh();
                        else {
                            mRefreshLayout.finishLoadmore();
                            // An error on a later page undoes the increment made in onLoadmore.
                            // Page 1 needs no rollback.
                            mPage--;
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<GoodListJson> result) {
                        GoodListJson resultModel = result.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            if (mPage == 1)
                                mAdapter.recycle();
                            mAdapter.addAll(resultModel.data.itemList);
                            // Load-more stays enabled while mPage is at most totalPage, unless
                            // totalPage is 1. For example, with totalPage 3 it is still on at page
                            // 3. Page 4 then gives 4 > 4 false, which turns it off and shows the
                            // no-more-data toast.
                            if (resultModel.data.totalPage + 1 > mPage && resultModel.data.totalPage != 1) {
                                mRefreshLayout.setEnableLoadmore(true);
                            } else {
                                mRefreshLayout.setEnableLoadmore(false);
                                if (mPage > 1)
                                    showToast("没有更多数据");
                            }
                        } else if (mPage > 1) {
                            mRefreshLayout.finishLoadmore();
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the tv_back click to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
