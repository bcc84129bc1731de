/*
 * Stand-in for the retrofit progress helper library (com.ljd.retrofit.progress): hands out the
 * OkHttpClient.Builder the caller configures further. No progress listener is registered by the app,
 * so nothing is added to the builder.
 */
package com.ljd.retrofit.progress;

import okhttp3.OkHttpClient;

public class ProgressHelper {

    /** Returns the given builder, or a new one when null is passed. */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        return builder != null ? builder : new OkHttpClient.Builder();
    }
}
