/*
 * Base class for search result screens that page through server results into a RecyclerView inside
 * a NestedScrollView. initPage reads the search key and typeFlag from the extras, asks the
 * subclass for the data path, adapter and layout manager, wires up scroll-to-load and
 * pull-to-refresh, and then runs the first search. search asks the subclass's getSearchResult for
 * the next page on the io scheduler and handles the reply on the main thread. There it clears or
 * appends to the adapter and tells the NestedScrollListener whether more pages remain. The toolbar
 * title and the SearchView share the key: submitting a query replaces it, resets paging and
 * searches again.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BasePageJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.NestedScrollListener;

import java.net.SocketTimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseSearchPage<T extends BasePageJson> extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Copied unchanged from the extras and passed to every getSearchResult call.
     */
    int typeFlag;
    private BaseRecyclerViewAdapter adapter;
    /**
     * The current search text. It comes from the extras, is replaced on each submitted query, and
     * is read by every search call.
     */
    String key;
    private SearchView searchView;
    private TextView actionBarTitleTextView;
    private LinearLayoutManager layoutManager;
    private NestedScrollListener nestedScrollListener;
    /**
     * Fetched once from getDataPath in initPage, then passed to each getSearchResult call.
     */
    String path;

    @Override
    public int getLayoutResources() {
        return R.layout.page_list;
    }

    @Override
    public void initPage() {
        // The action bar title stays empty because a separate TextView added to the toolbar shows
        // the key instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitleTextView = makeActionBarTitleTextView();
        actionBarTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the search field filled with the shown key, without
                // submitting it.
                searchView.setQuery(actionBarTitleTextView.getText(), false);
                searchView.onActionViewExpanded();
            }
        });
        toolbar.addView(actionBarTitleTextView);
        // The extras are expected to carry "key" and "typeFlag"; if "typeFlag" is missing,
        // Bundle.getInt returns 0.
        key = getExtras().getString("key");
        actionBarTitleTextView.setText(key);
        typeFlag=getExtras().getInt("typeFlag");
        path=getDataPath();
        //初始化recyclerview
        adapter = getAdapter();
        // The subclass supplies the adapter; this same instance is the one that search later
        // clears and fills.
        recyclerView.setAdapter(adapter);
        layoutManager = getLayoutManager();
        // Lets the list's child views go back to the shared pool when the RecyclerView is
        // detached.
        layoutManager.setRecycleChildrenOnDetach(true);
        int dividerWidth = (int) getResources().getDimension(R.dimen.c_6px);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", dividerWidth, 0, 0));
        //Cache
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
        recyclerView.setItemViewCacheSize(30);
        //Refresh
        nestedScrollListener = new NestedScrollListener();
        // When NestedScrollListener decides the end has been reached, the next page is loaded with
        // the current key.
        nestedScrollListener.setOnLoadingData(new NestedScrollListener.OnLoadingData() {
            @Override
            public void onLoading() {
                search(key);

            }
        });
        nestedScrollView.setOnScrollChangeListener(nestedScrollListener);
        nestedScrollView.setNestedScrollingEnabled(false);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at page 0 and re-enables loading before it searches.
                // Because swipeRefreshLayout is still refreshing when the reply arrives, onNext
                // clears the old rows first.
                nestedScrollListener.setPageNow(0);
                nestedScrollListener.setNoMoreFreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                search(key);
            }
        });
        // The first search runs last, after path, typeFlag, the adapter and the listener are all
        // set, because search reads each of them.
        search(key);
    }

    /**
     * Builds the toolbar title view in the main color and the large text size, given in pixels
     * through COMPLEX_UNIT_PX.
     */
    private TextView makeActionBarTitleTextView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(R.color.maincolor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.content_large_textsize));
        return textView;
    }

    /**
     * Builds a black divider one c_1px dimension thick; GoodsSearchPage overrides this method.
     */
    @NonNull
    protected RecyclerViewItemDecoration getItemDecoration() {
        int dividerWidth = (int) getResources().getDimension(R.dimen.c_1px);
        return new RecyclerViewItemDecoration(1, "#000000", dividerWidth, 0, 0);
    }

    @NonNull
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract String getShowTitle();

    /**
     * The page number comes from nestedScrollListener.getNextPage(), so paging state lives in the
     * listener. The request runs on Schedulers.io, and all callbacks run on the main thread, where
     * views may be touched.
     */
    private void search(String key) {
        getSearchResult(path, key, nestedScrollListener.getNextPage(),typeFlag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<? extends BasePageJson>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed on both completion and error, so it is closed
                        // however the request ends.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                        nestedScrollListener.setFreshing(false);
                        if (e instanceof SocketTimeoutException) {
                            showToast("连接服务器超时");
                        }

                    }

                    @Override
                    public void onNext(RxCacheResult<? extends BasePageJson> result) {
                        BasePageJson pageJson = result.getResultModel();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server's msg and leaves the list and the loading flags unchanged.
                        if ("000000".equals(pageJson.code)) {
                            // The list is cleared before adding when the user pulled to refresh or
                            // when the result has a single page. A one-page result therefore
                            // replaces the earlier rows instead of adding to them.
                            if (swipeRefreshLayout.isRefreshing() || pageJson.data.totalPage == 1) {
                                adapter.recycle();
                            }
                            // The branches compare totalPage with the listener's current page. A
                            // value of 0 means no results. totalPage below pageNow, for example 3
                            // pages when pageNow is 4, means paging has run past the end. Exactly
                            // 1 adds the rows and stops paging. Otherwise the rows are appended
                            // and loading is re-enabled for the next page.
                            if (pageJson.data.totalPage == 0) {
                                showToast("没有找到相关内容！");
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                            } else if (pageJson.data.totalPage < nestedScrollListener.getPageNow()) {
                                showToast("不能再翻页了");
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                            } else if (pageJson.data.totalPage == 1) {
                                nestedScrollListener.setNoMoreFreshing(true);
                                progressBar.setVisibility(View.GONE);
                                adapter.addAll(pageJson.data.itemList);
                            } else {
                                adapter.addAll(pageJson.data.itemList);
                                nestedScrollListener.setFreshing(false);
                            }
                            // Every success branch reaches this line, so the pull-to-refresh
                            // spinner stops once data arrives.
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            showToast(pageJson.msg);
                        }
                    }
                });

    }

    /**
     * Subclasses return the request for one page. The arguments are the path, key, page and
     * typeFlag held by this class, and an implementation may ignore any of them.
     */
    protected abstract Observable<RxCacheResult<T>> getSearchResult(String path,String key, int page,int typeFlag);

    /**
     * Called once from initPage; the result becomes the adapter that search clears and fills.
     */
    protected abstract BaseRecyclerViewAdapter getAdapter();


    /**
     * Called once in initPage; the returned value is stored in path.
     */
    protected abstract String getDataPath();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button first collapses an open search field, and leaves the page only when no
        // search field is shown.
        if (item.getItemId() == android.R.id.home) {
            if (searchView.isShown()) {
                searchView.onActionViewCollapsed();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 通过MenuInflater将menu.xml布局文件转换为Menu对象
        getMenuInflater().inflate(R.menu.jiading_search, menu);
        // 通过Menu查找SearchView
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Recolors the search text and replaces the close icon, finding both views by the support
        // library's ids search_src_text and search_close_btn.
        if (searchView != null) {
            SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
            AppCompatImageView closeButton = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
            searchAutoComplete.setTextColor(getResources().getColor(R.color.tab_drak));
            closeButton.setImageResource(R.mipmap.ic_closeedit);
        }
        // 为SearchView设置事件监听
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchView.setQuery(key, false);

            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // 响应点击事件，确认搜索内容
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting resets paging as pull-to-refresh does, but clears the adapter at
                // once. It then collapses the field, shows the new key as the title, and shows the
                // dialog that the request's callbacks dismiss.
                key = query;
                adapter.recycle();
                nestedScrollListener.setPageNow(0);
                nestedScrollListener.setNoMoreFreshing(false);
                progressBar.setVisibility(View.VISIBLE);
                search(key);
                searchView.onActionViewCollapsed();
                searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                actionBarTitleTextView.setText(query);
                getDialog().show();
                // Returning false lets the SearchView run its own default submit handling as well.
                return false;
            }

            // 用户输入字符时调用
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks each text change as handled, so typing alone starts no
                // search.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
