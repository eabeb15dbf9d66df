/*
 * Parses a reply carrying a message and a success flag from JSON, either as one object or as a
 * list, and either directly or from under a key of an outer object.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable {


    public String msg;

    public boolean success;

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns null on any parse error, and Gson also returns null for null or empty input, so
     * check for null before reading success.
     */
    public static BaoliaoResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only JSONException is caught: a missing key or bad outer JSON gives null, while malformed
     * inner JSON throws.
     */
    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list when the outer JSON or the key fails.
     */
    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();


    }

}
