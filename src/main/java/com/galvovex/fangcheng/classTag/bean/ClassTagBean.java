/*
 * Holds one interest tag decoded from JSON, plus the selection and follow flags the tag screens
 * set on it. The static parser returns an empty list instead of propagating parse errors.
 */
package com.galvovex.fangcheng.classTag.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassTagBean implements Serializable {

    public int id;
    public String tagName;
    public String createTime;

    public boolean isSelect;
    public boolean isFollow;
    public int cid;

    public int labelID;
    public int tagParentID;
    public String tagPic;

    /**
     * The anonymous TypeToken keeps the List<ClassTagBean> element type for Gson; any exception is
     * printed and replaced by a new empty list.
     */
    public static List<ClassTagBean> jsonDataArticleList(String jsonStr) {
        try {
            Type type = new TypeToken<List<ClassTagBean>>() {
            }.getType();
            return new Gson().fromJson(jsonStr, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
