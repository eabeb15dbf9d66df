/*
 * Models a JSON response that holds success and notFind flags plus a list of question entries,
 * each entry carrying question, answer, asker and answerer fields. Static helpers on the outer
 * class and on the nested entry class turn JSON text into objects. Gson parses whole documents,
 * org.json first pulls out one named member for Gson to parse, and the single-object parse falls
 * back to fastjson when Gson throws. Both classes are Serializable, so instances can be put into
 * Android bundles. The entry's location text is computed on demand through the application
 * instance rather than stored.
 */
package com.galvovex.fangcheng.askbarPlus.bean;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAskBarQuestionBean implements Serializable {

    /**
     * Gson and fastjson fill these fields by matching JSON member names to field names, so
     * renaming a field changes which JSON key it reads.
     */
    private boolean notFind;
    private boolean success;
    private List<ListEntity> list;

    /**
     * Parses a JSON array into a list. The anonymous TypeToken subclass keeps the
     * ArrayList<MyAskBarQuestionBean> element type that erasure would otherwise lose, so elements
     * become beans rather than maps. Malformed JSON makes Gson throw uncaught, and a null string
     * gives null.
     */
    public static List<MyAskBarQuestionBean> arrayMyAskBarQuestionBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyAskBarQuestionBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson is tried first, and any exception sends the same text to fastjson; if fastjson also
     * fails, its exception reaches the caller.
     */
    public static MyAskBarQuestionBean objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, MyAskBarQuestionBean.class);
        } catch (Exception ex) {
            return JSON.parseObject(str, MyAskBarQuestionBean.class);
        }
    }

    /**
     * Reads the member under key as text and parses it with Gson. A bad outer document or a
     * missing key throws JSONException, which is printed and yields null, while a Gson parse error
     * is not caught.
     */
    public static MyAskBarQuestionBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyAskBarQuestionBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the single-object variant, a JSON error here returns an empty list instead of null,
     * so callers can iterate the result without a null check when the key is absent; Gson errors
     * still propagate.
     */
    public static List<MyAskBarQuestionBean> arrayMyAskBarQuestionBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyAskBarQuestionBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One question entry in the list; its static helpers follow the outer class's four parsing
     * routes with the same failure behaviour.
     */
    public static class ListEntity implements Serializable {

        private String sid;
        private String createTime;
        private String ipAddress;
        private String content;
        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON holds, for example a
         * Double for a number or a String for text, and callers must check the type before using
         * it.
         */
        private Object orderID;
        private int qid;
        /**
         * Neither ip nor ipAddress has a getter of its own; both are read only through
         * getIpLocation.
         */
        private String ip;
        private int askbarID;
        private String sharePic;
        private int askStatus;
        private int uid;
        private int praiseCount;
        private String askbarTopImg;
        private String answerFaceUrl;
        private String answerName;
        private String answerContent;
        private String askFaceUrl;
        private String askUserName;
        private String answerTime;
        private String askbarTitle;

        /**
         * The TypeToken keeps the element type, so items come back as ListEntity rather than
         * generic maps; a null string gives null.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * If Gson throws for any reason, fastjson gets the same text, and its own failure is not
         * caught.
         */
        public static ListEntity objectFromData(String str) {

            try {
                Gson gson = new Gson();
                return gson.fromJson(str, ListEntity.class);
            } catch (Exception ex) {
                return JSON.parseObject(str, ListEntity.class);
            }
        }

        /**
         * A bad outer document or a missing key is printed and gives null; Gson errors on the
         * member's text propagate.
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
         * Returns an empty list, never null, when the outer JSON is bad or the key is missing.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Not backed by a field: each call asks the application instance to build the text from
         * ipAddress and ip, so the value is recomputed every time and needs that instance to
         * exist.
         */
        public String getIpLocation() {
            return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }

        public Object getOrderID() {
            return orderID;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getQid() {
            return qid;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public void setAskbarTitle(String askbarTitle) {
            this.askbarTitle = askbarTitle;
        }

        public void setAskbarTopImg(String askbarTopImg) {
            this.askbarTopImg = askbarTopImg;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
