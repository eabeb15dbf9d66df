/*
 * Maps a JSON settings payload of string fields and one integer into this class through Gson. It
 * offers the same whole-string and keyed factories as the other responses here. Each factory
 * handles failure differently, so callers must check for null, an empty list or an exception
 * depending on which one they use.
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

public class UploadParamsResponse implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String appKey;
    public String bucket;
    public String callbackBody;
    public String code;
    public String endpoint;
    public String name;
    public String picRoot;
    public String region;
    /**
     * Parsed as int; a non-numeric or oversized value makes the whole parse fail.
     */
    public int siteID;
    public String stsToken;
    public String uploadDir;
    public String uploadFile;
    public String webRoot;
    public String webUrl;


    /**
     * No try block: bad JSON throws, and null or empty input yields null.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public static UploadParamsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Catches only JSONException from the key lookup; a Gson error on the nested text still
     * propagates.
     */
    public static UploadParamsResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a new empty list when the outer JSON or the key is bad.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String cate) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(cate), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
