/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), in the variant this app uses:
 * a ViewPager banner with one page per item, built by the holders the CBViewHolderCreator makes, an
 * optional row of indicator dots, turning pages on a timer, and a click listener per page.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's banner, touching a page here does not pause timed turning: turnTask keeps
 * firing while the user holds or drags a page.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final BannerPager pager;
    private final LinearLayout indicator;
    private CBViewHolderCreator holderCreator;
    private List<T> datas = Collections.emptyList();
    private int[] indicatorRes;
    /**
     * canLoop only affects timed turning in turnTask here, so a swipe stops at the first and last
     * page, whereas the library's looping pager also lets the user swipe from the last page on to
     * the first.
     */
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private OnItemClickListener itemClickListener;
    private final SparseArray<View> pages = new SparseArray<>();

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!turning || count < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= count) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            pager.setCurrentItem(next);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /** Shows one page per item; each page gets its own holder from holderCreator. */
    public void setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas == null ? Collections.<T>emptyList() : datas;
        pages.clear();
        pager.setAdapter(new BannerAdapter());
        buildIndicator();
    }

    /** Whether timed turning wraps from the last page back to the first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Whether the user may swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        pager.manualPageable = manualPageable;
    }

    /** Indicator dots: {normal, selected} drawable resources. */
    public void setPageIndicator(int[] pageIndicatorId) {
        indicatorRes = pageIndicatorId;
        buildIndicator();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        for (int i = 0; i < pages.size(); i++) {
            listenForClick(pages.valueAt(i), pages.keyAt(i));
        }
    }

    /** Turns to the next page every time milliseconds while the banner is on screen. */
    public void startTurning(long time) {
        removeCallbacks(turnTask);
        turning = true;
        turningTime = time;
        if (ViewCompat.isAttachedToWindow(this)) {
            postDelayed(turnTask, turningTime);
        }
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** Shows page item of the pages already set; before setPages there is none to show. */
    public void setcurrentitem(int item) {
        if (item >= 0 && item < datas.size()) {
            pager.setCurrentItem(item, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicator.addView(dot);
        }
        selectIndicator(pager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == position ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private void listenForClick(View page, final int position) {
        if (itemClickListener == null) {
            return;
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        /** The page click listener is set first, so a holder that sets its own in UpdateUI wins. */
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder(null);
            View page = holder.createView(getContext(), container);
            listenForClick(page, position);
            holder.UpdateUI(getContext(), position, datas.get(position), datas);
            container.addView(page);
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** A ViewPager that can be kept from following the user's swipes. */
    private static class BannerPager extends ViewPager {

        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
