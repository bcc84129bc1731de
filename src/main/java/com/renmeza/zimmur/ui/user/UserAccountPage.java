/*
 * Shows the account screen as two tabs, each a UserAccountFragment built from one
 * AccountPageParams, with flag 1 first and flag 2 second. The inner AccountAdapter takes the tab
 * titles from a string array and creates the fragments on demand.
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

/**
 * Des: 我的账户界面（积分与余额两个标签页）
 */
public class UserAccountPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity, and the event still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("我的积分");
        // params[position] must line up with titles[position] from the user_account_title array.
        UserAccountFragment.AccountPageParams[] params =
                new UserAccountFragment.AccountPageParams[]{
                        new UserAccountFragment.AccountPageParams(1, R.mipmap.jifen_main_118_normal,
                                R.string.account_jifen_title, R.string.account_yue_remind),
                        new UserAccountFragment.AccountPageParams(2, R.mipmap.jinbi_main_19_normal,
                                R.string.account_yue_title, R.string.account_yue_remind)};
        AccountAdapter adapter = new AccountAdapter(getSupportFragmentManager(), params);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(0);
        tablayout.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.wodedingdan;
    }



    public class AccountAdapter extends FragmentPagerAdapter {
        private final String[] titles = getResources().getStringArray(R.array.user_account_title);
        private final UserAccountFragment.AccountPageParams[] params;

        public AccountAdapter(FragmentManager fm, UserAccountFragment.AccountPageParams[] paramses) {
            super(fm);
            this.params = paramses;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
         * FragmentManager. Restored fragments skip it, which is why UserAccountFragment can also
         * read its params from the arguments.
         */
        @Override
        public Fragment getItem(int position) {
            return UserAccountFragment.newInstance(getBaseContext(), params[position]);
        }

        @Override
        public int getCount() {
            // The count comes from the titles array, so the array must not be longer than params,
            // or getItem throws ArrayIndexOutOfBoundsException.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        /**
         * Builds the same tag format FragmentPagerAdapter gives its fragments, so a page fragment
         * can be found with findFragmentByTag.
         */
        public String getFragmentTag(int viewId, int position) {
            return "android:switcher:" + viewId + ":" + position;
        }

    }
}
