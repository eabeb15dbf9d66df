/*
 * Daily paper dates with a status, parsed by Gson either from a whole JSON string or from the text
 * under one key of a JSON object. The single-object parsers return null on failure. The keyed list
 * parsers return an empty list when the outer JSON cannot be read. The unkeyed list parsers catch
 * nothing, so Gson's exceptions reach the caller.
 */
package com.galvovex.fangcheng.digital.epaperhistory.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日报
 */
public class PerEpaperResponse implements Serializable{

    public String msg;
    public boolean success;
    public int version;
    public List<EpaperData> dates;


    /**
     * Null, empty or "null" text (in any case) is rejected before parsing.
     */
    public static PerEpaperResponse objectFromData(String str) {
        if (str == null||"".equals(str)||"null".equalsIgnoreCase(str))
            return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key is read as text and parsed a second time. Only JSONException is caught,
     * so a Gson syntax error in that value propagates.
     */
    public static  PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key),PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<PerEpaperResponse> so
        // Gson can build the elements.
        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing key or unreadable outer JSON gives an empty list rather than null.
        return new ArrayList<PerEpaperResponse>();
    }


    /**
     * One date entry, with the same parsing rules as the outer class's methods.
     */
    public static class EpaperData implements Serializable{

        public int id;
        public String date;
        public static   EpaperData objectFromData(String str) {
            if (str == null||"".equals(str)||"null".equalsIgnoreCase(str))
                return null;
            try {
                Gson gson = new Gson();
                return gson.fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static  EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Gson gson = new Gson();
                return gson.fromJson(jsonObject.getString(key),EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns an empty list, as the outer keyed list parser does.
            return new ArrayList<EpaperData>();
        }

    }
}
