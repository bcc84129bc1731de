/*
 * Stand-in for the Tencent Open SDK's com.tencent.open.utils.Global: holds the application context the
 * Application hands over at start-up.
 */
package com.tencent.open.utils;

import android.content.Context;

public final class Global {

    private static Context context;

    private Global() {
    }

    /** The application context set by setContext, or null before that. */
    public static Context getContext() {
        return context;
    }

    /** Called by the Application in onCreate; keeps the application context. */
    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
