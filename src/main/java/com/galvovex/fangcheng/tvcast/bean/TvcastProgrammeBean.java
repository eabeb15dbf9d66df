/*
 * Two entry points turn a JSON array into a list: one of programmes, one of bare schedule items.
 * Each returns the list Gson built, or a new empty list when Gson returns null or throws.
 * getSvaList never returns null, but when the field is null it returns a fresh list that is not
 * stored.
 */
package com.galvovex.fangcheng.tvcast.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A TV/radio programme (getSvaProListDy) and its schedule items (getSvaListDy).
 */
public class TvcastProgrammeBean implements Serializable {

    private int fileId;
    private String title;
    /** The day of this schedule, yyyy-MM-dd. */
    private String svaTime;
    private ArrayList<SvaListBean> svaList;

    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {
        try {
            // The anonymous TypeToken subclass keeps the element type at runtime. Without it,
            // erasure would make Gson fill the list with generic maps instead of beans.
            ArrayList<TvcastProgrammeBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<TvcastProgrammeBean>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int getFileId() { return fileId; }
    public String getTitle() { return title; }
    public String getSvaTime() { return svaTime; }
    /**
     * Adding items to the list returned here for a null field is lost, because that list is not
     * kept in the field.
     */
    public ArrayList<SvaListBean> getSvaList() { return svaList == null ? new ArrayList<SvaListBean>() : svaList; }

    /** One schedule item: type 1 plays svaAddress (live), type 2 publishUrl (replay). */
    public static class SvaListBean implements Serializable {
        private int fileId;
        private int type;
        private String title;
        private String startTime;
        private String poster;
        private String publishUrl;
        private String svaAddress;

        /**
         * Same pattern as objectFromData2, for an array of bare items. Null or empty input and
         * malformed JSON all give an empty list.
         */
        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {
            try {
                ArrayList<SvaListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<SvaListBean>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public int getFileId() { return fileId; }
        public int getType() { return type; }
        public String getTitle() { return title; }
        public String getStartTime() { return startTime; }
        public String getPoster() { return poster; }
        public String getPublishUrl() { return publishUrl; }
        public String getSvaAddress() { return svaAddress; }
    }
}
