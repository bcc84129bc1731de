/*
 * Loads clothing categories, accessory categories and designers in one request and shows them as
 * three tabbed pages. initPage creates the three argument bundles, sets up the refresh header, and
 * calls getData; each pull-down refresh calls getData again. A successful response goes to
 * initview, which fills the bundles and installs a new pager adapter with two CBclotnFragment
 * pages and one CBDesignerFragment page. mSubscription holds the latest request so onDestroyView
 * can cancel it.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.choosebuy.ClothTypeBean;
import com.renmeza.zimmur.bean.choosebuy.ClotnTypeJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选购页面
 * */
public class ChooseBuyFragment extends BaseFragment {
    @Bind(R.id.tab)
    SmartTabLayout mTab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    View mainView;

    /**
     * The three bundles are created once in initPage and reused; each successful load overwrites
     * their "data" and "type" entries before new pages are built.
     */
    Bundle clothBundle;
    Bundle decorationBundle;
    Bundle designerBundle;
    /**
     * Holds only the most recent request; a refresh replaces the reference.
     */
    Subscription mSubscription;

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static ChooseBuyFragment newInstance() {
        ChooseBuyFragment fragment = new ChooseBuyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.new_fragment_choosebuy, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // The bundles must exist before any response reaches initview, which writes into them.
        clothBundle = new Bundle();
        decorationBundle = new Bundle();
        designerBundle = new Bundle();

        // Only pull-down refresh is used here; there is nothing to page.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        //初始化获取数据
        getData();
    }

    /**
     * 更新选购数据
     * */
    private void getData(){
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views and toasts are touched.
        mSubscription = ZMAPI.getZmApi(getActivity()).getClotnType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ClotnTypeJson>>() {
                    @Override
                    public void onCompleted() {
                        // finishRefresh is called in every callback so the refresh header stops
                        // whether the request succeeds, fails, or completes.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(RxCacheResult<ClotnTypeJson> clotnTypeJsonRxCacheResult) {
                        mRefreshLayout.finishRefresh();
                        ClotnTypeJson clotnTypeJson = clotnTypeJsonRxCacheResult.getResultModel();
                        // Only code "000000" builds the pages; any other code shows the server's
                        // message and keeps the current pages.
                        if (clotnTypeJson.code.equals("000000")){
                            //成功
                            initview(clotnTypeJson.data);
                        }else {
                            showToast(clotnTypeJson.msg);
                        }
                    }
                });
    }

    /**
     * 初始化viewpage
     * */
    private void initview(ClothTypeBean bean){
        // The lists are cast to Serializable to go into the bundle; CBclotnFragment and
        // CBDesignerFragment read them back from "data".
        clothBundle.putSerializable("data",(Serializable) bean.clothTypeList);
        // Type 0 makes CBclotnFragment use the clothing "all" id, and type 1 the accessory one.
        clothBundle.putInt("type",0);
        decorationBundle.putSerializable("data",(Serializable) bean.decorationTypeList);
        decorationBundle.putInt("type",1);
        designerBundle.putSerializable("data",(Serializable) bean.designerList);
        FragmentPagerItems items = FragmentPagerItems.with(getActivity())
                .add("服装", CBclotnFragment.class,clothBundle)
                .add("配饰",CBclotnFragment.class,decorationBundle)
                .add("设计师",CBDesignerFragment.class,designerBundle)
                .create();
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),items);
        //设置预加载2个页面
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(adapter);
        // Must come after setAdapter, since the tab strip builds its tabs from the pager's adapter
        // and page titles.
        mTab.setViewPager(mViewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view destroyed before getData ever ran.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }
}
