package com.renmeza.zimmur.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers.
 */
public class MyUtils {

    /**
     * Fixed tabs spread over the width when all tabs fit on the screen; scrollable tabs when they
     * are together wider than the screen. Call it after the tabs have been added.
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabsWidth = 0;
        if (tabLayout.getChildCount() > 0) {
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                tab.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                tabsWidth += tab.getMeasuredWidth();
            }
        }
        if (tabsWidth <= DisplayUtils.getScreenWidth(tabLayout.getContext())) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
