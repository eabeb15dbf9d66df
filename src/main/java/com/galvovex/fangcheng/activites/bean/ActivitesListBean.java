/*
 * Holds one event as Gson reads it from the event-list JSON, and turns a JSON array of events into
 * a list. The class is Serializable, so an item can be put into a Bundle or Intent extra. Numeric
 * type and status codes stay plain ints, and the four time fields stay unparsed strings, so each
 * reader interprets them itself.
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One event (活动) of an event list: title, pictures, sign-up and event dates and the user's state.
 */
public class ActivitesListBean implements Serializable {
    private int fileID;
    private String title;
    private String pic1;
    private String sharePic;
    /**
     * This is a number, not a picture address like pic1. Any field missing from the JSON keeps its
     * Java default, so absent codes read as 0 and absent strings as null.
     */
    private int bigPic;
    private String tag;
    private int activeType;
    private int activeListType;
    private int activeIsEnter;
    private int takepartStatus;
    private String enterStartTime;
    private String enterEndTime;
    private String activeStartTime;
    private String activeEndTime;

    /**
     * Never returns null: null, empty or malformed input yields a new empty list, and the parse
     * exception is printed instead of thrown.
     */
    public static ArrayList<ActivitesListBean> arrayListFromData(String str) {
        try {
            // The TypeToken subclass carries the element type past erasure so Gson builds
            // ActivitesListBean items, not maps.
            Type listType = new TypeToken<ArrayList<ActivitesListBean>>() {
            }.getType();
            ArrayList<ActivitesListBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int getFileID() { return fileID; }
    public String getTitle() { return title; }
    public String getPic1() { return pic1; }
    public String getSharePic() { return sharePic; }
    public int getBigPic() { return bigPic; }
    public String getTag() { return tag; }
    public int getActiveType() { return activeType; }
    public int getActiveListType() { return activeListType; }
    public int getActiveIsEnter() { return activeIsEnter; }
    public int getTakepartStatus() { return takepartStatus; }
    public String getEnterStartTime() { return enterStartTime; }
    public String getEnterEndTime() { return enterEndTime; }
    public String getActiveStartTime() { return activeStartTime; }
    public String getActiveEndTime() { return activeEndTime; }
}
