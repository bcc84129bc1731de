/*
 * Shows one goods category as a swipeable set of sub-category tabs. initPage reads the parent
 * category passed as the "type" extra and uses its name as the toolbar title, with a back arrow.
 * It then asks the server for that category's children. When a non-cached successful reply
 * arrives, JiadingFenleiAdapter turns each child into a JiadingListFragment page whose tab label
 * is the child's typeName, and the tab strip is attached to the pager.
 */
package com.renmeza.zimmur.ui.jiading;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.flyco.tablayout.SlidingTabLayout;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiadingFenleiPage extends BasePage {


    /**
     * TAB View Pager
     **/
    @Bind(R.id.pager) ViewPager pager;


    /**
     * toolbar
     **/
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Bind(R.id.tablayout) SlidingTabLayout tablayout;

    /**
     * Parent category from the launching intent; it must be present, because initPage dereferences
     * it at once.
     */
    TypeBean typeBean;

    public class JiadingFenleiAdapter extends FragmentPagerAdapter {
        List<TypeBean> types;
        public JiadingFenleiAdapter(FragmentManager fm, List<TypeBean> types) {
            super(fm);
            this.types = types;
        }

        @Override
        public Fragment getItem(int position) {
            return JiadingListFragment.newInstance(getBaseContext(),types.get(position));
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).typeName;
        }

        /**
         * Rebuilds the tag FragmentPagerAdapter gives its fragments when item ids equal positions,
         * so an existing page fragment can be looked up in the FragmentManager; e.g. view id 100
         * and position 2 give "android:switcher:100:2".
         */
        public String getFragmentTag(int viewId, int position){
            return "android:switcher:"+viewId+":"+position;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this page; the event is still passed on to super
                // afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.jiading_fenlei;
    }

    @Override
    public void initPage() {
        typeBean = (TypeBean) getExtras().getSerializable("type");
        // Must run before getSupportActionBar, which otherwise has no toolbar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(typeBean.typeName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        ZMAPI.getZmApi(getApplicationContext())
                .getGoodsCategory(2,typeBean.typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TypeJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(RxCacheResult<TypeJson> typeJsonRxCacheResult) {
                        TypeJson typeJson = typeJsonRxCacheResult.getResultModel();
                        // Cached replies are ignored, so the tabs are built only from a result not
                        // flagged as cached.
                        if (!typeJsonRxCacheResult.isCache()){
                            if ("000000".equals(typeJson.code)){
                                JiadingFenleiAdapter fragmentPagerAdapter = new JiadingFenleiAdapter(getSupportFragmentManager(),typeJson.data);
                                pager.setAdapter(fragmentPagerAdapter);
                                // Keeps every page alive, e.g. 4 sub-categories give a limit of 3;
                                // ViewPager treats values below 1 as 1.
                                pager.setOffscreenPageLimit(typeJson.data.size()-1);
                                // The tab strip reads its tabs from the pager's adapter, so this
                                // call has to follow setAdapter.
                                tablayout.setViewPager(pager);
                            }else {
                                showToast(typeJson.msg);
                            }
                        }
                    }
                });
    }
}
