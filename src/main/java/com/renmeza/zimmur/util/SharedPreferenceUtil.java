package com.renmeza.zimmur.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renmeza.zimmur.ui.ZMApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * App-wide preferences (token, userId, the "user" JSON, screen size, ...), read and written
 * through the application context.
 */
public class SharedPreferenceUtil {
    private static final String NAME = "zimmur";
    /**
     * Serialized beans live in their own file, so a bean stored under a key never replaces the
     * string stored under the same key ("user" is both).
     */
    private static final String BEAN_NAME = "zimmur_beans";

    private static SharedPreferences preferences() {
        return ZMApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * Stores the bean as Base64 of its Java serialization. A bean that cannot be serialized is not
     * stored.
     */
    public static void putBean(Context context, String key, Serializable bean) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            String value = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            context.getSharedPreferences(BEAN_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (IOException e) {
            ZLog.d("putBean " + key + " failed: " + e);
        }
    }

    /**
     * Returns null when nothing is stored under the key or the stored bean cannot be read back.
     */
    public static Object getBean(Context context, String key) {
        String value = context.getSharedPreferences(BEAN_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            ZLog.d("getBean " + key + " failed: " + e);
            return null;
        }
    }
}
