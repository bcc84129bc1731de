/*
 * Lets the user drill down through a tree of regions and returns the chosen path as a comma-joined
 * name. Without a "diqu" extra, the page parses the "diqu" asset into a CountryJson and lists its
 * provinces; with one, it lists that region's sub entries. Tapping a leaf returns its name with
 * RESULT_OK. Tapping a node opens another SelectDiquPage for a result, and onActivityResult
 * prefixes the node's name before passing the result up the chain.
 */
package com.renmeza.zimmur.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.other.CountryJson;
import com.renmeza.zimmur.bean.other.DiquBean;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.adapter.DiquAdapter;
import com.renmeza.zimmur.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectDiquPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    DiquAdapter adapter;
    /**
     * Starts as the region this page lists, then is overwritten by each tap with the tapped item,
     * so onActivityResult prefixes that item's name.
     */
    DiquBean diqu;
    /**
     * Request code for the nested page started when a node with sub entries is tapped.
     */
    private static final int SELECTDIQU = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.page_just_list;
    }

    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        // The list never reloads, so load-more is off and a pull only ends the refresh animation.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mRefresh.finishRefresh();
            }
        });
        diqu = (DiquBean) getExtras().getSerializable("diqu");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        if (diqu == null) {
            getSupportActionBar().setTitle("选择地区");
        } else {
            getSupportActionBar().setTitle(diqu.name);
        }

        adapter = new DiquAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int dimension = (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", dimension, 0, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                DiquBean item = adapter.getItems().get(position);
                diqu = item;
                Bundle bundle = new Bundle();
                // A null or empty sub list marks a leaf: its name is returned as the "name" result
                // and this page closes.
                if (item.sub == null || item.sub.size() == 0) {
                    bundle.putString("name", item.name);
                    Intent data = new Intent();
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    bundle.putSerializable("diqu", item);
                    redirectActivityForResult(SelectDiquPage.class, bundle, SELECTDIQU);
                }
            }
        });
        if (diqu != null) {
            adapter.addAll(diqu.sub);
        } else {
            // Because of observeOn, the subscriber body runs on the main thread, so the asset read
            // and JSON parse below happen there after the single emission of 0.
            Observable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    countryJson = new CountryJson();
                    InputStream is = null;
                    try {
                        is = getAssets().open("diqu");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String json = FileUtils.getStringFromInputStream(is);

                    Gson gson = new Gson();
                    // Parses into CountryJson using the runtime class of the empty instance; its
                    // provinces list fills the top level.
                    countryJson = gson.fromJson(json, countryJson.getClass());
                    adapter.addAll(countryJson.provinces);

                }
            });

        }
    }

    CountryJson countryJson;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECTDIQU && resultCode == RESULT_OK) {
            // The child's "name" already holds its own path, so each level prepends its tapped
            // item. With leaf "B" picked under node "A", the child returns "B" and this page
            // returns "A,B".
            final Bundle extras = data.getExtras();

            extras.putString("name", diqu.name + "," + extras.getString("name"));

            data.putExtras(extras);
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
