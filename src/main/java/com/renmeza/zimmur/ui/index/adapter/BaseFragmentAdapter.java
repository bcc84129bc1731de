/*
 * Supplies a pager with fragments looked up by position in a list given at construction, plus
 * optional page titles from a second list read at the same index. Both lists are kept by
 * reference, and getCount reads the fragment list's size on every call.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The empty list here is always replaced by the constructor argument, so a null argument
     * leaves this null and getItem and getCount then throw NullPointerException.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives an empty title for every page; otherwise the title at
        // the same index is used, so a title list shorter than the fragment list throws for the
        // later positions.
        return isNullOrEmpty(mTitles) ? "" : mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * 返回集合是否为空.
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
