/*
 * Carries one tip-off submission (text, user and device fields, topic, source, category id,
 * latitude, longitude, address, reporter, an attachment string and a sign) and builds it, or lists
 * of it, from JSON with Gson and org.json. Only objectFromData(String) limits parsing to @Expose
 * fields, so attachmentBean is skipped there but filled by the default-Gson helpers. The nested
 * AttachmentBean holds pics, videos and videoPics string lists and has the same four parse
 * helpers. Failure results differ by helper: null, an empty list, or a thrown Gson exception.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.core.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {

    @Expose
    public String sid;
    @Expose
    public String content;
    @Expose
    public String userName;
    @Expose
    public String phone;
    @Expose
    public String userID;
    @Expose
    public String topic;
    @Expose
    public String deviceID;
    @Expose
    public String source;

    @Expose
    public int classifyID;//类目ID
    @Expose
    public double locationLatitude;//纬度
    @Expose
    public double locationLongitude;//经度
    @Expose
    public String locationAddress;//地址
    @Expose
    public String reporterName;//记者名字
    @Expose
    public String reporterID;//记者ID

    @Expose
    public String attachment;
    @Expose
    public String sign;

    public AttachmentBean attachmentBean;


    public static class AttachmentBean implements Serializable{

        public List<String> pics;

        public List<String> videos;

        public  List<String> videoPics;


        /**
         * No try here, so malformed JSON throws Gson's exception; null or empty input gives null.
         */
        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Turns any parse exception into null.
         */
        public static AttachmentBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A missing key or bad outer JSON throws JSONException and yields null, but a Gson error
         * in the inner text is not caught.
         */
        public static AttachmentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The array form of the keyed parser; it returns a new empty list when the outer JSON or
         * the key fails.
         */
        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }


    }


    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static BaoliaoPostBean objectFromData(String str) {

        // With this setting, fields without @Expose stay at their defaults even when the JSON
        // contains them.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        try {
            return gson.fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Includes sid, content, user, phone, topic, device, source and attachment; classifyID,
     * location, reporter and sign values are left out.
     */
    @Override
    public String toString() {
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }

    /**
     * Uses a default Gson, so attachmentBean is filled when the inner JSON has it; a missing key
     * prints the trace and gives null.
     */
    public static BaoliaoPostBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list on JSONException, while Gson errors in the inner text still propagate.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();


    }

}
