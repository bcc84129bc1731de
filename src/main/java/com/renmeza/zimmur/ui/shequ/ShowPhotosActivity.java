/*
 * Shows a full-screen, swipeable pager of the photos passed in the intent under photos, starting
 * at the index given in position. A text indicator shows the current page and the page count, and
 * it is refreshed on every page change. The current page is saved across recreation and, when
 * present, wins over the intent's position.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.ui.shequ.adapter.ImageViewPagerAdapter;
import com.renmeza.zimmur.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的页面
 */
public class ShowPhotosActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    HackyViewPager pager;

    /**
     * Bundle key under which the current page index survives recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    ImageViewPagerAdapter adapter;//图片Adapter

    List<BannerBean> mList = new ArrayList<>();//图片list

    TextView mIndicator;

    int position = 0;
    /**
     * The title bar is removed and full-screen is set before super.onCreate and setContentView,
     * because the window feature must be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showphotos);
        position = getIntent().getIntExtra("position",0);
        mList = (List<BannerBean>) getIntent().getSerializableExtra("photos");
        pager = (HackyViewPager) findViewById(R.id.pager);
        mIndicator = (TextView) findViewById(R.id.indicator);
        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(),mList);
        // A saved index overrides the intent's, so rotation keeps the page the user was on.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
        }
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        // The index is zero-based, so showing it adds one: index 2 of 5 photos is passed as 3 and
        // 5 to viewpager_indicator.
        CharSequence text = getString(R.string.viewpager_indicator, position+1  , pager.getAdapter().getCount());
        mIndicator.setText(text);
        pager.setOnPageChangeListener(this);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Redraws the indicator with the newly selected index in the same one-based form as onCreate.
     */
    @Override
    public void onPageSelected(int position) {
        CharSequence text = getString(R.string.viewpager_indicator, position+1  , pager.getAdapter().getCount());
        mIndicator.setText(text);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
