/*
 * Follows page: a toolbar with a back arrow and a SlidingTabLayout over a ViewPager filled by
 * WodeguanzhuAdapter. The adapter reads parallel title and path string arrays. Each page is a
 * GuanzhuFragment made for the path at the same index, and the number of tabs follows the titles
 * array.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class WatchfulPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tablayout)
    SlidingTabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的关注");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WodeguanzhuAdapter adapter = new WodeguanzhuAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so their fragments aren't
        // rebuilt on nearby tab switches.
        pager.setOffscreenPageLimit(2);
        // The adapter is set on the pager before this call, which builds the tabs from the
        // adapter's page titles.
        tablayout.setViewPager(pager);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.wodeguanzhu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class WodeguanzhuAdapter extends FragmentPagerAdapter {
        String titles[];
        /**
         * Indexed together with titles; since getCount uses titles.length, path needs at least as
         * many entries, or getItem throws for the extra positions.
         */
        String path[];

        public WodeguanzhuAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.wodeguanzhu_title);
            path = getResources().getStringArray(R.array.wodeguanzhu_path);
        }

        @Override
        public Fragment getItem(int position) {
            // Position n gets the n-th path; for example, position 1 builds a GuanzhuFragment for
            // the second entry of wodeguanzhu_path.
            return GuanzhuFragment.newInstance(WatchfulPage.this.getBaseContext(),path[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Rebuilds the tag FragmentPagerAdapter gives its fragments from the pager's view id and
         * page index; for example, id 7 and index 0 give android:switcher:7:0.
         */
        public String getFragmentTag(int viewId, int index) {
            return "android:switcher:" + viewId + ":" + index;
        }
    }

}
