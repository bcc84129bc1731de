/*
 * Search results page for designers: it reads the initial query from the launching extras, shows
 * it as a clickable toolbar title, and fills a two-column grid with results. search fetches page 1
 * and replaces the list, while loadMore fetches the page held in the shared page field and
 * appends. Pull-to-refresh, load-more and query submission all go through these two methods with
 * the shared key and page fields. The menu's SearchView lets the user change the query. searchView
 * is only set in onCreateOptionsMenu, so the title click and home handling rely on the menu having
 * been created.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangIndexJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.yijiang.YijiangDetailPage;
import com.renmeza.zimmur.ui.yijiang.adapter.YijiangGoodsTabAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YiJiangSearchPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_data_refresh)
    LinearLayout mLlDataRefresh;
    @Bind(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @Bind(R.id.ll_net_refresh)
    LinearLayout mLlNetRefresh;
    @Bind(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @Bind(R.id.rv_yijiang)
    RecyclerView mRvYijiang;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    private TextView actionBarTitleTextView;
    private SearchView searchView;
    /**
     * Current query, shared by refresh, load-more and the SearchView; replaced on each submitted
     * query.
     */
    String key;
    /**
     * One-based page index used only by loadMore; search always requests page 1 and callers reset
     * this to 1 alongside it.
     */
    int page = 1;
    YijiangGoodsTabAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.activity_yijiang_search;
    }

    @Override
    public void initPage() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is a separate TextView added to the toolbar, because the built-in title is
        // blanked above; tapping it copies its text into the SearchView and expands it for
        // editing.
        actionBarTitleTextView = makeActionBarTitleTextView();
        actionBarTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery(actionBarTitleTextView.getText(), false);
                searchView.onActionViewExpanded();
            }
        });
        mToolbar.addView(actionBarTitleTextView);
        // The launching activity must supply "key" in its extras. The loading dialog shown here is
        // dismissed by whichever search callback fires.
        key = getExtras().getString("key");
        getDialog().show();
        search(key);
        actionBarTitleTextView.setText(key);
        // c_16px sets the gap the item decoration puts between cells in the two-column grid.
        int space = (int) getResources().getDimension(R.dimen.c_16px);
        mRvYijiang.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //重写canScrollVertically，在页面禁止RecylerView滚动
                return false;
            }
        });
        mRvYijiang.addItemDecoration(new RecyclerViewItemDecoration(2, "#ffffff", space, 0, 0));
        mAdapter = new YijiangGoodsTabAdapter(YiJiangSearchPage.this);
        mRvYijiang.setAdapter(mAdapter);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                // Only the photo opens the detail page; clicks on other child views are ignored.
                if (view.getId() == R.id.iv_photo) {
                    Bundle bundle = new Bundle();
                    // Both values come from the item at the clicked position; nickName travels
                    // under the key "userName".
                    bundle.putLong("userId", mAdapter.getItems().get(pos).userId);
                    bundle.putSerializable("userName", mAdapter.getItems().get(pos).nickName);
                    redirectActivity(YijiangDetailPage.class, bundle);
                }
            }
        });
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh restarts paging so the next load-more asks for page 2.
                page = 1;
                search(key);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is advanced before the request; loadMore's error handler steps it back, so
                // a failed page is retried on the next pull.
                page++;
                loadMore( key);
            }
        });

    }

    private TextView makeActionBarTitleTextView() {
        // Full-width text whose size is given in pixels, because getDimension already returns a
        // pixel value; using sp or dp here would scale it twice.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextColor(getResources().getColor(R.color.maincolor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_large_textsize));
        return textView;
    }

    private void search(String key) {
        // Always requests page 1 regardless of the page field, then on code "000000" clears the
        // adapter and adds the new items. Each terminal callback ends the refresh animation and
        // dismisses the dialog. Load-more is re-enabled on every result and turned off again when
        // totalPage is 1. Any other code leaves the current list untouched.
        ZMAPI.getZmApi(getApplicationContext()).searchRecommonUser(key, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefresh != null)
                            mRefresh.finishRefresh();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangIndexJson> result) {
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();
                            mRefresh.setLoadMore(true);
                        }
                        getDialog().dismiss();
                        YijiangIndexJson mJson = result.getResultModel();
                        if (mJson.code.equals("000000")) {
                            mAdapter.recycle();
                            mAdapter.addAll(mJson.data.desigerVos.itemList);
                            if (mJson.data.desigerVos.totalPage == 1) {
                                mRefresh.setLoadMore(false);
                            }
                        }

                    }
                });
    }

    private void loadMore(String key) {
        // Appends the requested page to the existing list. Load-more is turned off once page
        // exceeds totalPage: with totalPage 3, page 3 still leaves it enabled, and the next pull
        // asks for page 4 and then disables it with a toast.
        ZMAPI.getZmApi(getApplicationContext()).searchRecommonUser(key, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<YijiangIndexJson>>() {
                    @Override
                    public void onCompleted() {
                        mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made before the call, so the failed page is
                        // requested again next time.
                        page--;
                        mRefresh.finishRefreshLoadMore();
                    }

                    @Override
                    public void onNext(RxCacheResult<YijiangIndexJson> result) {
                        mRefresh.finishRefreshLoadMore();
                        YijiangIndexJson mJson = result.getResultModel();
                        if (mJson.code.equals("000000")) {
                            mAdapter.addAll(mJson.data.desigerVos.itemList);
                            if (mJson.data.desigerVos.totalPage+1 <= page) {
                                mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        }

                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back first closes an open search field and only finishes the page when the field
                // is not showing; super is still called afterwards.
                if (searchView.isShown()) {
                    searchView.onActionViewCollapsed();
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView comes from the action view of the search item in the jiading_search menu.
        // Its inner text field and close button are found by the support library's ids and
        // restyled.
        getMenuInflater().inflate(R.menu.jiading_search, menu);
        //得到MenuItem
        MenuItem item = menu.findItem(R.id.search);
        //从MenuItem得到ActionView
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        //设置相关属性
        if (searchView != null) {
            SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)
                    searchView.findViewById(R.id.search_src_text);
            AppCompatImageView closeAction = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
            searchText.setTextColor(getResources().getColor(R.color.tab_drak));
            closeAction.setImageResource(R.mipmap.ic_closeedit);
        }
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the search field pre-fills it with the current query without submitting
                // it.
                searchView.setQuery(key, false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit replaces the query, resets paging and reloads page 1. It collapses the
                // field and mirrors the query into the toolbar title. The dialog shown at the end
                // is dismissed later, when the result arrives on the main thread.
                key = query;
                page = 1;
                search(key);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                actionBarTitleTextView.setText(query);
                getDialog().show();
                // Returning false lets the SearchView carry out its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Text changes are consumed with no action; only submission triggers a search.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
