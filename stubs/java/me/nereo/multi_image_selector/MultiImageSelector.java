/*
 * Stand-in for the multi-image-selector library (me.nereo.multi_image_selector): starts
 * MultiImageSelectorActivity (declared in the app's manifest), which returns the picked image paths as the
 * String ArrayList extra "select_result".
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {

    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "select_multi";
    static final String EXTRA_RESULT = "select_result";

    private int count = 9;
    private boolean multi = true;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Most images that may be picked. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several images may be picked (up to count). */
    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_MULTI, multi);
        activity.startActivityForResult(intent, requestCode);
    }
}
