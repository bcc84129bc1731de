/*
 * Shows the subcategories of one goods category as swipeable tabs. initPage reads the category
 * list and the chosen position from the extras, titles the toolbar, shows the progress dialog, and
 * calls loadSubType. loadSubType fetches the subtypes off the main thread and, on success, builds
 * one GoodsFragment per subtype for the pager and its tab strip. The subscription is kept in a
 * field so onDestroy can cancel a request that is still pending.
 */
package com.renmeza.zimmur.ui.index;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.index.adapter.BaseFragmentAdapter;
import com.renmeza.zimmur.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FenleiGoodsPage extends BasePage {

    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private int lastPageSelectedPosition;
    List<TypeBean> types;
    private BaseFragmentAdapter fragmentAdapter;
    private Subscription subTypeSubscription;

    @Override
    public void initPage() {

        // The extras must hold a serializable "types" list and an int "position" inside its
        // bounds; a missing position reads as 0, which selects the first type.
        types = (List<TypeBean>) getExtras().getSerializable("types");
        lastPageSelectedPosition = getExtras().getInt("position");
        // Keeps up to two pages on each side of the current one alive, so nearby subtype lists are
        // not rebuilt when swiping.
        mViewPager.setOffscreenPageLimit(2);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        // The title is the selected top-level type's name; for example, position 2 gives the third
        // entry's typeName.
        getSupportActionBar().setTitle(types.get(lastPageSelectedPosition).typeName);
        // Shown before the request starts; onCompleted, onError and onNext each dismiss it.
        getDialog().show();
        loadSubType(types.get(lastPageSelectedPosition));
    }

    private void loadSubType(TypeBean typeBean) {

        // The request runs on the io scheduler, and results are delivered on the main thread, so
        // onNext can touch the views.
        subTypeSubscription = ZMAPI.getZmApi(getApplicationContext()).getGoodsTypes(typeBean.typeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TypeJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<TypeJson> typeJsonRxCacheResult) {
                        // Dismissed before the code is checked, so the dialog also closes on an
                        // error code or empty data.
                        getDialog().dismiss();
                        TypeJson resultModel = typeJsonRxCacheResult.getResultModel();
                        // Only code "000000" counts as success; any other code shows the server
                        // message as a toast and leaves the pager empty.
                        if ("000000".equals(resultModel.code)) {
                            // Null or empty data returns early, so no adapter is ever set on the
                            // pager.
                            if (null == resultModel.data) return;
                            if (0 >= resultModel.data.size()) return;
                            List<String> mTitles = new ArrayList<>();
                            List fragments = new ArrayList<>();
                            // Titles and fragments are filled in the same order, so tab i labels
                            // fragment i.
                            for (int i = 0; i < resultModel.data.size(); i++) {
                                mTitles.add(resultModel.data.get(i).typeName);
                                fragments.add(createListFragments(resultModel.data.get(i)));
                            }
                            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
                            mViewPager.setAdapter(fragmentAdapter);
                            // The tabs take their labels from the adapter's titles; a later
                            // response would replace both adapter and tabs.
                            mTabs.setupWithViewPager(mViewPager);
                            MyUtils.dynamicSetTabLayoutMode(mTabs);
                        } else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }


    private GoodsFragment createListFragments(TypeBean typeBean) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle b = new Bundle();
        // The subtype id is passed under the key "id" for the fragment to read from its arguments.
        b.putInt("id", typeBean.typeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        // The field stays null if the page is destroyed before loadSubType runs. Unsubscribing
        // stops later callbacks from reaching destroyed views.
        if (subTypeSubscription != null) {
            subTypeSubscription.unsubscribe();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public int getLayoutResources() {
        return R.layout.activity_tab_goods;
    }
}
