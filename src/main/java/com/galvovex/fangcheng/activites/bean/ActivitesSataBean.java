/*
 * Reads one JSON object holding an event's counts and the user's praise and collect flags, all
 * kept as strings.
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Counts of an event (praises, comments) and whether the user praised or collected it ("1" = yes).
 */
public class ActivitesSataBean implements Serializable {
    private String countPraise;
    private String countDiscuss;
    private String isPraise;
    private String isCollect;

    /**
     * Returns null, not an empty bean, when the JSON is null, empty or malformed, so callers must
     * check before reading the counts.
     */
    public static ActivitesSataBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesSataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCountPraise() { return countPraise; }
    public String getCountDiscuss() { return countDiscuss; }
    public String getIsPraise() { return isPraise; }
    public String getIsCollect() { return isCollect; }
}
