/*
 * Gson model of an event-detail reply: objectFromData parses the JSON text into this wrapper,
 * whose info object carries the event's title, content and other fields. Fields are read only
 * through getters and are set by Gson by matching field names, so a JSON key must match a field's
 * name exactly to be kept. Both classes are Serializable; the nested InfoBean must be too, or Java
 * serialization of the wrapper would throw NotSerializableException.
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An event's details (getActiveInfo): the event itself is in info.
 */
public class ActivitesDetailsBean implements Serializable {
    /**
     * Null when the reply has no info key.
     */
    private InfoBean info;

    /**
     * Returns null when str is not valid JSON for this shape, after printing the exception, and
     * also when str is null or empty, for which Gson yields null; callers must check before
     * calling getInfo.
     */
    public static ActivitesDetailsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InfoBean getInfo() { return info; }

    public static class InfoBean implements Serializable {
        private int fileID;
        private String title;
        private String pic1;
        private String sharePic;
        private String activeContent;
        private String activeAdress;
        private String activeSponsorOrBus;
        /**
         * Gson fills these ints from JSON numbers; a missing key leaves 0, so an absent value and
         * 0 look the same.
         */
        private int activeType;
        private int activeListType;
        private int activeIsEnter;
        private int activeIntegral;
        private int activeDiscussClosed;
        private int activeShareClosed;
        private int activeTumbsClosed;
        private int activeOnlineNum;
        private int activeReservedNum;
        private double countSign;
        private int takePartStatus;
        /**
         * The four times are kept as the strings sent; nothing here parses them, so comparing or
         * formatting them is up to the caller.
         */
        private String enterStartTime;
        private String enterEndTime;
        private String activeStartTime;
        private String activeEndTime;

        public int getFileID() { return fileID; }
        public String getTitle() { return title; }
        public String getPic1() { return pic1; }
        public String getSharePic() { return sharePic; }
        public String getActiveContent() { return activeContent; }
        public String getActiveAdress() { return activeAdress; }
        public String getActiveSponsorOrBus() { return activeSponsorOrBus; }
        public int getActiveType() { return activeType; }
        public int getActiveListType() { return activeListType; }
        public int getActiveIsEnter() { return activeIsEnter; }
        public int getActiveIntegral() { return activeIntegral; }
        public int getActiveDiscussClosed() { return activeDiscussClosed; }
        public int getActiveShareClosed() { return activeShareClosed; }
        public int getActiveTumbsClosed() { return activeTumbsClosed; }
        public int getActiveOnlineNum() { return activeOnlineNum; }
        public int getActiveReservedNum() { return activeReservedNum; }
        /**
         * A fractional JSON number is accepted here, whereas a fraction in any int field makes
         * Gson throw, which objectFromData turns into null.
         */
        public double getCountSign() { return countSign; }
        public int getTakePartStatus() { return takePartStatus; }
        public String getEnterStartTime() { return enterStartTime; }
        public String getEnterEndTime() { return enterEndTime; }
        public String getActiveStartTime() { return activeStartTime; }
        public String getActiveEndTime() { return activeEndTime; }
    }
}
