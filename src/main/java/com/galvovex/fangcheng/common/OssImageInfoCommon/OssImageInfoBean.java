/*
 * Holds image metadata parsed from JSON with Gson, where each of the four properties is a nested
 * object carrying one string value. Gson maps the JSON keys FileSize, Format, ImageHeight and
 * ImageWidth onto the same-named fields, so {"ImageWidth":{"value":"640"}} makes
 * getImageWidth().getValue() return "640". The one-argument factories parse the whole string. The
 * two-argument ones first open it with org.json, take the text stored under key and parse that.
 */
package com.galvovex.fangcheng.common.OssImageInfoCommon;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {

    /**
     * Every property uses FileSizeEntity because each JSON entry has the same value shape; the
     * capitalised names must match the JSON keys for Gson to fill them.
     */
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    /**
     * The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
     * builds OssImageInfoBean items rather than maps.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static OssImageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    /**
     * Returns null when str is not a JSON object or lacks key; only JSONException is caught, so
     * Gson errors on the inner text reach the caller.
     */
    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the object variant, a missing key or non-object input yields an empty list instead of
     * null.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    /**
     * Wraps the single string each image property carries; numeric properties such as width arrive
     * as text and are not converted here.
     */
    public static class FileSizeEntity implements Serializable {

        private String value;

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Same lookup as the outer two-argument factory, returning null on JSONException.
         */
        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}
