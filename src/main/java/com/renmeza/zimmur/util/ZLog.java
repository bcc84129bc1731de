package com.renmeza.zimmur.util;

import android.util.Log;

/**
 * App log helper. Messages without a tag go under the tag "zimmur".
 */
public class ZLog {
    private static final String TAG = "zimmur";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log.d rejects a null message, so null is logged as the text "null".
        Log.d(tag, String.valueOf(msg));
    }
}
