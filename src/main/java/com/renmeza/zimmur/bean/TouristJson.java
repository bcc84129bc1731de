/*
 * Reply that keeps data as a raw Gson JsonObject, to be read by key.
 */
package com.renmeza.zimmur.bean;

import com.google.gson.JsonObject;

public class TouristJson extends BaseJson {
    public JsonObject data;
}
