/*
 * Parses a JSON array of event categories (id and name) into a list for the event page's tabs.
 * Parsing never throws and never returns null.
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * An event category (a tab of the event page).
 */
public class ActivitesGroupBean implements Serializable {
    private int id;
    private String name;

    /**
     * Returns the parsed list. Null, empty or malformed input gives a new empty list: Gson returns
     * null for empty input and throws on bad JSON, and that exception is caught and printed here.
     */
    public static ArrayList<ActivitesGroupBean> arrayListFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type past erasure, so
            // Gson builds ActivitesGroupBean items instead of maps.
            Type listType = new TypeToken<ArrayList<ActivitesGroupBean>>() {
            }.getType();
            ArrayList<ActivitesGroupBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
