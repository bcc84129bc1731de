package com.renmeza.zimmur.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device id sent with the tourist login, the launch ad request and the login/register forms.
 */
public class DeviceUtils {

    /**
     * The system's ANDROID_ID; when the system gives none, a random id made once and kept in the
     * preferences under "deviceId", so the same device always sends the same id.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SharedPreferenceUtil.getString("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPreferenceUtil.putString("deviceId", id);
        }
        return id;
    }
}
