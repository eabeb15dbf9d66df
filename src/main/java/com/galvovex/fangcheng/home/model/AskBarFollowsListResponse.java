/*
 * Gson models for a list of follow records, plus static helpers that parse them from a whole JSON
 * string or from the value under one key of an outer JSON object. The keyed helpers read the key
 * with org.json and hand its string form to Gson. On a JSONException they return null for single
 * objects and an empty list for lists.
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

public class AskBarFollowsListResponse implements Serializable {
    /**
     * Gson fills this from the JSON key list; it stays null when the key is absent.
     */
    private ArrayList<AskBarFollow> list;
    private boolean notFind;
    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds AskBarFollowsListResponse elements rather than maps.
        Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
        }.getType();
        // Gson returns null for an empty string rather than an empty list.
        return (List<AskBarFollowsListResponse>) new Gson().fromJson(str, listType);
    }

    public static AskBarFollowsListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarFollowsListResponse.class);
    }

    public ArrayList<AskBarFollow> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setList(ArrayList<AskBarFollow> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    /**
     * One follow record. Gson matches fields by name, so int fields missing from the JSON stay 0
     * and string fields stay null.
     */
    public static class AskBarFollow implements Serializable {
        private int fid;
        private int uid;
        private int aid;
        private String sid;
        private String createTime;

        public int getAid() {
            return aid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFid() {
            return fid;
        }

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public static List<AskBarFollow> arrayFollowFromData(String str) {
            Type listType = new TypeToken<ArrayList<AskBarFollow>>() {
            }.getType();
            return (List<AskBarFollow>) new Gson().fromJson(str, listType);
        }

        /**
         * getString throws JSONException when the key is missing, which lands in the catch and
         * yields an empty list. A nested array value comes back as its JSON text for Gson to parse
         * a second time.
         */
        public static List<AskBarFollow> arrayFollowFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AskBarFollow>>() {
                }.getType();
                return (List<AskBarFollow>) new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public static AskBarFollow objectFromData3(String str) {
            return new Gson().fromJson(str, AskBarFollow.class);
        }

        /**
         * Returns null when the outer JSON is malformed or has no such key, so callers must check
         * the result.
         */
        public static AskBarFollow objectFromData2(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), AskBarFollow.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Uses the same two-step parse as the nested helpers: org.json extracts the keyed value and
     * Gson maps its text, with null on a JSONException.
     */
    public static AskBarFollowsListResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AskBarFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
            }.getType();
            return (List<AskBarFollowsListResponse>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
