package com.renmeza.zimmur.ui;

import android.app.Application;

import com.tencent.open.utils.Global;

/**
 * The application (declared in the manifest). It hands out the application context to classes
 * that have none of their own: SharedPreferenceUtil, the response cache of ZMAPI, the Tencent
 * SDK's Global.
 */
public class ZMApplication extends Application {
    private static ZMApplication instance;

    public static ZMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Global.setContext(this);
    }
}
