/*
 * Models a reply made of a success flag and a list of entries, each with ids, a URL, titles, an
 * image, a position and begin and end times, and parses it from JSON with Gson and org.json. The
 * outer and entry classes each offer object and list parsers, either direct or from under a key of
 * an outer JSON object. Error handling differs by helper: the outer objectFromData(String) falls
 * back to an empty instance, the keyed helpers return null or an empty list on JSONException, and
 * the others let parse exceptions propagate.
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

public class HomeWxResponse implements Serializable {

    private boolean success;

    /**
     * Gson fills this private list by reflection; it stays null when the JSON has no wxList, so
     * getWxList() can return null.
     */
    private ArrayList<WxListEntity> wxList;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWxList(ArrayList<WxListEntity> wxList) {
        this.wxList = wxList;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public static class WxListEntity implements Serializable{

        private String sid;

        private String wxMsgUrl;

        private String wxMsgPageTitle;

        private String wxMsgImg;

        /**
         * For int fields a missing key gives 0, and a value Gson cannot read as an int, such as
         * 1.5, fails the whole parse.
         */
        private int wxMsgPos;

        private String wxMsgTitle;

        private int wxMsgID;

        private String beginTime;

        /**
         * Gson matches keys by field name, so this reads the JSON key endtime with a lower-case t,
         * while beginTime uses a capital T.
         */
        private String endtime;

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setWxMsgUrl(String wxMsgUrl) {
            this.wxMsgUrl = wxMsgUrl;
        }

        public void setWxMsgPageTitle(String wxMsgPageTitle) {
            this.wxMsgPageTitle = wxMsgPageTitle;
        }

        public void setWxMsgImg(String wxMsgImg) {
            this.wxMsgImg = wxMsgImg;
        }

        public void setWxMsgPos(int wxMsgPos) {
            this.wxMsgPos = wxMsgPos;
        }

        public void setWxMsgTitle(String wxMsgTitle) { this.wxMsgTitle = wxMsgTitle;}

        public void setWxMsgID(int wxMsgID) {
            this.wxMsgID = wxMsgID;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getSid() {
            return sid;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgTitle() {
            return wxMsgTitle;
        }

        public int getWxMsgID() {
            return wxMsgID;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndtime() {
            return endtime;
        }


        public static List<WxListEntity> arrayWxListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<WxListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * No try here, so malformed JSON throws Gson's exception to the caller instead of
         * returning null.
         */
        public static WxListEntity objectFromData(String str) {

            return new Gson().fromJson(str, WxListEntity.class);
        }

        /**
         * Bad outer JSON or a missing key prints the trace and gives null.
         */
        public static WxListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WxListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<WxListEntity> arrayWxListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<WxListEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }
    }

    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On any exception this returns a fresh empty instance rather than null, with isSuccess()
     * false and getWxList() null, so callers see a failed reply. Null or empty input still yields
     * null from Gson, not the empty instance.
     */
    public static HomeWxResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HomeWxResponse();
    }

    public static HomeWxResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeWxResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list on JSONException; Gson errors in the inner text are not caught.
     */
    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();


    }


}
