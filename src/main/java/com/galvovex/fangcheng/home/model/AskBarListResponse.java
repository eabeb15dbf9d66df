/*
 * Gson models for a list of entries that carry many display fields, plus static helpers that build
 * them from JSON. Each type offers a plain parse of a whole string, into one object or into an
 * ArrayList through a TypeToken. It also offers a keyed parse that first opens the outer object
 * with org.json, takes the string under the key and passes that to Gson. Keyed object parses
 * return null and keyed list parses return an empty list on a JSONException; plain parses let
 * Gson's own exceptions through.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AskBarListResponse implements Serializable {
    /**
     * Holds the entries from the list key; null when that key is absent.
     */
    private ArrayList<ListEntity> list;
    /**
     * notFind and success are copied straight from the JSON booleans of the same names and stay
     * false when absent.
     */
    private boolean notFind;
    private boolean success;

    public static List<AskBarListResponse> arrayAskBarListResponseFromData(String str) {

        // The anonymous TypeToken subclass carries the full generic type so each element is built
        // as AskBarListResponse; without it Gson would produce maps.
        Type listType = new TypeToken<ArrayList<AskBarListResponse>>() {
        }.getType();

        // An empty string makes Gson return null, not an empty list.
        return (List<AskBarListResponse>) new Gson().fromJson(str, listType);
    }

    public static AskBarListResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A missing key or malformed outer JSON ends in the catch and gives null, so callers must
     * check the result.
     */
    public static AskBarListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString returns the nested object's JSON text, which Gson then parses a second
            // time.
            return new Gson().fromJson(jsonObject.getString(key), AskBarListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same two-step parse for an array under the key. A failure gives an empty list, just as an
     * empty JSON array does, so the two cases look the same to callers.
     */
    public static List<AskBarListResponse> arrayAskBarListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AskBarListResponse>>() {
            }.getType();

            return (List<AskBarListResponse>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * One list entry. Field names must match the JSON keys because Gson binds by field name.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        /**
         * abstract is a Java keyword, so the field has another name and this annotation maps the
         * JSON key abstract onto it.
         */
        @SerializedName("abstract")
        private String abstractStr;
        private String sharePic;
        private String description;
        private String tag;
        private String sid;
        /**
         * Counts, ids and flags are ints; a JSON value that is not a whole number makes Gson throw
         * during parsing.
         */
        private int discussClosed;
        private int askCount;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private String imgUrl;
        private int orderID;
        private int publishStatus;
        /**
         * Time values are kept as strings exactly as they appear in the JSON; no date parsing
         * happens here.
         */
        private String createtime;
        private String modifytime;
        private int authorID;
        private String asktime;
        private int interestCount;
        private String authorFace;
        private String beginTime;
        private String endTime;
        private int countPraise;
        private int countDiscuss;

        /**
         * These initializers hold when the keys are absent, because Gson creates the entry through
         * the implicit no-argument constructor and then sets only the keys it finds.
         */
        private int isFollow = 0;   // 是否关注
        private int askbarType = 0;  // 标签

        /**
         * Parses a bare JSON array of entries with no wrapper object.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return (List<ListEntity>) new Gson().fromJson(str, listType);
        }

        /**
         * Parses one bare entry object; malformed input throws from Gson.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        /**
         * Returns the value read from the JSON key abstract.
         */
        public String getAbstractStr() {
            return abstractStr;
        }

        public int getAid() {
            return aid;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getAskbarType() {
            return askbarType;
        }

        public String getAsktime() {
            return asktime;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDescription() {
            return description;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getInterestCount() {
            return interestCount;
        }

        /**
         * Reads 0 unless the JSON or setIsFollow supplied another value.
         */
        public int getIsFollow() {
            return isFollow;
        }


        public String getModifytime() {
            return modifytime;
        }

        public int getOrderID() {
            return orderID;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSid() {
            return sid;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setAbstractStr(String abstractStr) {
            this.abstractStr = abstractStr;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public void setAsktime(String asktime) {
            this.asktime = asktime;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public void setAuthorFace(String authorFace) {
            this.authorFace = authorFace;
        }

        public void setAuthorID(int authorID) {
            this.authorID = authorID;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Keyed variant that returns null when the outer JSON is malformed or the key is missing.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Keyed array variant that returns an empty list on a JSONException, so a missing key and
         * bad JSON both look like no entries.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return (List<ListEntity>) new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }
}
