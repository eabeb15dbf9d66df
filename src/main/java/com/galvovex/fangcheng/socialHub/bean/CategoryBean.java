/*
 * Holds one category (id, name, catName) and turns a JSON array into a list of them, trying Gson
 * first and fastjson second.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryBean implements Serializable {

    public int id;
    public String name;

    public String catName;

    public static ArrayList<CategoryBean> arrayListFromData(String jsonString) {
        try {
            Type listType = new TypeToken<ArrayList<CategoryBean>>() {
            }.getType();

            return new Gson().fromJson(jsonString, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Runs only when Gson threw. The text first goes through
                // GsonUtils.replaceInnerQuotes, and a null result or a second exception gives an
                // empty list.
                ArrayList<CategoryBean> categoryBeans = (ArrayList<CategoryBean>) JSON.parseArray(GsonUtils.replaceInnerQuotes(jsonString), CategoryBean.class);
                if (categoryBeans == null) {
                    return new ArrayList<CategoryBean>();
                } else return categoryBeans;
            } catch (Exception E) {
                E.printStackTrace();
                return new ArrayList<CategoryBean>();
            }
        }
    }


}
