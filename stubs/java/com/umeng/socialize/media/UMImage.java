/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize, 6.x API): an image attached to a share,
 * given as a drawable resource or as a URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;
    final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
