/*
 * Pager adapter that creates one ImageFragment per BannerBean, with the page count equal to the
 * list size. FragmentStatePagerAdapter keeps only saved state for pages that are off screen.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.ui.shequ.ImageFragment;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    List<BannerBean> mDatas;

    private static final String IMAGE_URL = "image";

    /**
     * The raw List is stored unchecked as List<BannerBean>, so callers must pass BannerBean
     * elements.
     */
    public ImageViewPagerAdapter(FragmentManager fm, List datas) {
        super(fm);
        mDatas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
