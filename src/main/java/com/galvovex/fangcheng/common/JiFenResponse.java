/*
 * Gson-mapped result holding a message, a score and a success flag. Static helpers parse one
 * object or a list, either from the whole JSON text or from the value under a named key.
 */
package com.galvovex.fangcheng.common;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenResponse implements Serializable {

    private String msg;
    private int score;
    private boolean success;

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<JiFenResponse> element type
        // available to Gson.
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        // There is no catch here, so malformed text passes Gson's exception on to the caller.
        return new Gson().fromJson(str, listType);
    }

    public static JiFenResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getScore() {
        return score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Only a JSONException is caught, from the outer parse or a missing key, and it gives
            // null. A Gson failure on the extracted value still propagates.
            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing key or bad outer JSON yields an empty list, not null.
        return new ArrayList<JiFenResponse>();
    }
}
