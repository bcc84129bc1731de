package com.renmeza.zimmur.bean;

import com.google.gson.Gson;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

public class ZUser {

    public static UserBean user;



    public static void fillUser(String userStr) {
    }

    public static void updateUser() {
        // Writes the static user as JSON under the key "user"; a null user is stored as the text
        // "null".
        SharedPreferenceUtil.putString("user", new Gson().toJson(user));
    }
}
