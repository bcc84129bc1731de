package com.renmeza.zimmur.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;

public class ZUser {

    public static UserBean user;



    /**
     * Fills user from the stored "user" JSON: the login pages store the whole login reply
     * ({code, msg, data: user}), updateUser stores the user itself. "{}", and text that is no
     * JSON object, give an empty user.
     */
    public static void fillUser(String userStr) {
        try {
            JsonObject json = new JsonParser().parse(userStr).getAsJsonObject();
            JsonElement data = json.get("data");
            if (data != null && data.isJsonObject()) {
                json = data.getAsJsonObject();
            }
            user = new Gson().fromJson(json, UserBean.class);
        } catch (RuntimeException e) {
            ZLog.d("stored user unreadable: " + e);
            user = new UserBean();
        }
    }

    public static void updateUser() {
        // Writes the static user as JSON under the key "user"; a null user is stored as the text
        // "null".
        SharedPreferenceUtil.putString("user", new Gson().toJson(user));
    }
}
