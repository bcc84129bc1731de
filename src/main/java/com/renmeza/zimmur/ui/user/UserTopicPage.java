/*
 * Topics page: a toolbar with a back arrow and a TabLayout over a ViewPager whose pages come from
 * UserTopicAdapter. The number of tabs and their titles come from the user_topic_title string
 * array. Position 0 shows MyTopicFragment and every other position shows RelateTopciFragment.
 * setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter is set first.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class UserTopicPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的话题");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        UserTopicAdapter adapter = new UserTopicAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs doesn't rebuild their fragments.
        pager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(pager);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.user_wodehuati;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class UserTopicAdapter extends FragmentPagerAdapter {
        String tabs[];

        public UserTopicAdapter(FragmentManager fm) {
            super(fm);
            // Uses the outer page's resources, which this inner class can reach.
            tabs = getResources().getStringArray(R.array.user_topic_title);

        }

        @Override
        public Fragment getItem(int position) {
            if(position==0){
                // Fragment.instantiate creates the class by name with no arguments; the array
                // length alone decides how many pages exist, and every page past 0 is a
                // RelateTopciFragment.
                return MyTopicFragment.instantiate(UserTopicPage.this, MyTopicFragment.class.getName());
            }else{
                return RelateTopciFragment.instantiate(UserTopicPage.this, RelateTopciFragment.class.getName());
            }

        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        /**
         * Rebuilds the tag FragmentPagerAdapter gives its fragments from the pager's view id and
         * page index; for example, id 5 and index 1 give android:switcher:5:1.
         */
        public String getFragmentTag(int viewId, int index) {
            return "android:switcher:" + viewId + ":" + index;
        }
    }

}
