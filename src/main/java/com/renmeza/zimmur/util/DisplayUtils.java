package com.renmeza.zimmur.util;

import android.content.Context;

/**
 * Screen measures for adapters that size their items from the screen.
 */
public class DisplayUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
