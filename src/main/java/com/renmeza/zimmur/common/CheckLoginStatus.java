/*
 * Reports whether the stored user id differs from its fallback default, which means someone is
 * logged in. The two shorter overloads pass true for each flag they omit. When no one is logged
 * in, it can broadcast a notice and open the login page, and then returns false.
 */
package com.renmeza.zimmur.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

public class CheckLoginStatus {
    public static boolean checkStatus(Context context) {
        return checkStatus(context, true);
    }

    public static boolean checkStatus(Context context, boolean showToast) {
        return checkStatus(context, showToast, true);
    }

    public static boolean checkStatus(Context context, boolean showToast, boolean jumpLoginPage) {
        // the default user id marks a tourist who has not logged in
        if (SharedPreferenceUtil.getString("userId", "3614").equals("3614")) {
            if (showToast) {
                // LocalBroadcastManager delivers this only to receivers inside this app that are
                // registered for this action; no toast is shown here.
                Intent intent = new Intent("tourist_notaccess");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            if (jumpLoginPage) {
                Intent intent = new Intent();
                // This flag is required because the context may not be an Activity, and starting
                // an activity from such a context without it throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, LoginPage.class);
                context.startActivity(intent);
            }
            return false;
        } else {
            return true;
        }
    }
}
