/*
 * Builds the order list screen. initPage makes the toolbar the action bar with an up arrow,
 * attaches a four-page DingdanStatusAdapter to the pager, jumps to the page named in the extras
 * and links the tab strip to the pager. Each page is a DingdanListFragment built from matching
 * entries of the status and path string arrays. onActivityResult passes results of requests the
 * activity started itself to the fragment of the visible page, found by the tag
 * FragmentPagerAdapter gives it. The nested three-tab adapter and PageFragment pair the icons in
 * bgs with placeholder titles.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen with a toolbar, a tab strip and a pager of four pages. It opens on the page
 * given by the "showItem" extra.
 */
public class MyOrderPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.pager)
    ViewPager pager;

    private DingdanStatusAdapter pagerAdapter;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives with the framework's home id. Finishing here closes the screen, and
        // the item still goes on to the superclass.
        if(item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Index of the page to open, read from the extras in initPage.
     */
    int showItem;
    @Override
    public void initPage() {

        // getSupportActionBar below relies on this toolbar having been set as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("我的订单");
        // A missing extra means the first page, index 0. The value must be below the adapter's
        // count of 4.
        showItem=getExtras().getInt("showItem",0);
        pagerAdapter=new DingdanStatusAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        pager.setOffscreenPageLimit(0);
        // The current item is set before the tab strip is linked, so setupWithViewPager selects
        // the matching tab.
        pager.setCurrentItem(showItem,true);
        tablayout.setupWithViewPager(pager);

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by a fragment were already delivered by the superclass.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        // Passes the result to the attached fragment shown at the visible page index.
        Fragment current = getSupportFragmentManager().findFragmentByTag(
                pagerAdapter.getFragmentTag(pager.getId(), pager.getCurrentItem()));
        // findFragmentByTag returns null before the pager has added that page, and in that case
        // the result is dropped.
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tab icons indexed by position. SampleFragmentPagerAdapter.getPageTitle reads entries 0 to 2
     * of these four.
     */
    private int[] bgs = {
            R.drawable.tab_order_all,
            R.drawable.tab_order_willget,
            R.drawable.tab_order_willpay,
            R.drawable.tab_order_done
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Three-tab adapter whose pages are PageFragments numbered 1 to 3. Titles come from tabTitles
     * and icons from bgs or bgss, so any position must be below 3.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 3;
        private String tabTitles[] = new String[]{"TAB1", "TAB2", "TAB3"};
        private Context context;
        private int[] bgss = {
                R.drawable.tab_order_all,
                R.drawable.tab_order_willget,
                R.drawable.tab_order_willpay,
                R.drawable.tab_order_done
        };

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Inflates a custom tab with no parent and fills its text and image by position. For
         * position 2 it shows "TAB3" with the third drawable of bgss.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(context).inflate(R.layout.newview_tablayout, null);
            TextView tv = (TextView) v.findViewById(R.id.news_title);
            tv.setText(tabTitles[position]);
            ImageView img = (ImageView) v.findViewById(R.id.imageView);
            img.setImageResource(bgss[position]);
            return v;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Page numbers start at 1, so position 0 becomes page 1.
            return PageFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Drawable image = context.getResources().getDrawable(bgs[position]);
            // ImageSpan draws the drawable inside its bounds, so the bounds are set to the
            // intrinsic size first.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // Show the tab icon in place of the leading blank
            SpannableString sb = new SpannableString("   " + tabTitles[position]);
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            // The span covers only the first of the three spaces. For position 1 the text is "
            // TAB2", with the icon drawn over index 0 and two spaces left before the title.
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
    }

    public static class PageFragment extends android.support.v4.app.Fragment {
        public static final String ARG_PAGE = "ARG_PAGE";

        private int mPage;

        /**
         * The page number travels in the arguments bundle, which the fragment manager keeps when
         * it recreates the fragment, and onCreate reads it back.
         */
        public static PageFragment newInstance(int page) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, page);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments is non-null only for instances made by newInstance.
            mPage = getArguments().getInt(ARG_PAGE);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_follow, container, false);
        }
    }


    @Override
    public int getLayoutResources() {
        return R.layout.wodedingdan;
    }

    /**
     * Pager adapter holding four DingdanListFragments that are created up front. titles, status
     * and path are read from the outer activity's resources when the adapter is built.
     */
    public class DingdanStatusAdapter extends FragmentPagerAdapter {

        String[] titles = getResources().getStringArray(R.array.dingdan_title);
        String[] status=getResources().getStringArray(R.array.dingdan_status);
        String[] path=getResources().getStringArray(R.array.dingdan_path);
        List<Fragment> fragments = new ArrayList<>();

        public DingdanStatusAdapter(FragmentManager fm) {
            super(fm);
            // Fragment i gets status[i] and path[i], so both arrays need at least four entries.
            fragments.add(DingdanListFragment.newInstance(getBaseContext(), status[0], path[0]));
            fragments.add(DingdanListFragment.newInstance(getBaseContext(), status[1], path[1]));
            fragments.add(DingdanListFragment.newInstance(getBaseContext(), status[2], path[2]));
            fragments.add(DingdanListFragment.newInstance(getBaseContext(), status[3], path[3]));
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment. FragmentPagerAdapter calls this only when no fragment
            // with the page's tag is attached yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles while fragments holds four. titles must therefore have
            // no more than four entries, or getItem fails on the extra positions.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public String getFragmentTag(int viewPagerId, int index) {
            // FragmentPagerAdapter tags the fragments it adds with this same pattern, for example
            // "android:switcher:" + pagerId + ":2" for the third page. That is how
            // onActivityResult finds the visible fragment.
            return "android:switcher:" + viewPagerId + ":" + index;

        }
    }
}
