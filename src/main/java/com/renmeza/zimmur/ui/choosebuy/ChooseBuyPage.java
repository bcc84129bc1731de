/*
 * Shows the shopping category screen: it fetches category data from the server and builds three
 * tabbed pages from it, for clothing, accessories and designers. initPage prepares three argument
 * bundles, the pull-to-refresh header and the title bar, then calls getData, and every pull-down
 * calls getData again. getData requests on an I/O thread and handles the answer on the main
 * thread. It stops the refresh animation and, on a success code, passes the data to initview,
 * which fills the bundles and attaches a new pager adapter and tab strip.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.choosebuy.ClothTypeBean;
import com.renmeza.zimmur.bean.choosebuy.ClotnTypeJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseBuyPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.tab)
    SmartTabLayout mTab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * There is one argument bundle per tab. They are created once in initPage and refilled by
     * initview on every successful load, so they must exist before the first response arrives.
     */
    Bundle clothBundle;
    Bundle decorationBundle;
    Bundle designerBundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields that the rest of the class reads: the refresh layout, title,
        // icons, tab strip and pager.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.new_fragment_choosebuy;
    }


    @Override
    public void initPage() {
        clothBundle = new Bundle();
        decorationBundle = new Bundle();
        designerBundle = new Bundle();
        // Only pull-down refresh is used; loading more at the bottom is switched off.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        mTvTitle.setText("选购分类");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        // The first load starts here; later loads come from the refresh listener above.
        getData();
    }

    private void getData() {
        // The request runs on the I/O scheduler, and results are delivered on the main thread
        // because every callback touches views.
        ZMAPI.getZmApi(getApplicationContext())
                .getClotnType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ClotnTypeJson>>() {
                    @Override
                    public void onCompleted() {
                        // finishRefresh is called on completion, on error and on each result, so
                        // the spinner stops whatever the outcome. An error shows nothing else.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(RxCacheResult<ClotnTypeJson> result) {
                        mRefreshLayout.finishRefresh();
                        ClotnTypeJson resultModel = result.getResultModel();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server's msg as a toast and leaves the current tabs as they are.
                        if (resultModel.code.equals("000000")) {
                            initview(resultModel.data);

                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });

    }

    private void initview(ClothTypeBean data) {
        // Each list goes in as a Serializable extra under "data". The "type" value 0 or 1 lets one
        // fragment class tell clothing from accessories, and the designer bundle gets no type.
        clothBundle.putSerializable("data", (Serializable) data.clothTypeList);
        clothBundle.putInt("type", 0);
        decorationBundle.putSerializable("data", (Serializable) data.decorationTypeList);
        decorationBundle.putInt("type", 1);
        designerBundle.putSerializable("data", (Serializable) data.designerList);


        FragmentPagerItems pages = FragmentPagerItems.with(getApplicationContext())
                .add("服装", CBclotnFragment.class, clothBundle)
                .add("配饰", CBclotnFragment.class, decorationBundle)
                .add("设计师", CBDesignerFragment.class, designerBundle)
                .create();
        // A new adapter is built on every successful load, so a refresh replaces all three tab
        // pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // With three pages, a limit of 2 keeps every page alive while any one of them is shown.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(adapter);
        mTab.setViewPager(mViewpager);
    }


    /**
     * Bound to the back arrow; closes this page.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
