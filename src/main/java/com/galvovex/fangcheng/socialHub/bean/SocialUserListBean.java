/*
 * Models a user-list response and parses a JSON array of user entries. Each entry has relation
 * ids, a nickname, a face image, a mutual-follow flag and counts kept as strings.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialUserListBean implements Serializable {

    public String type;
    public boolean success;
    public String msg;
    public ArrayList<SocialUserListBean.listBean> list;

    public static ArrayList<SocialUserListBean.listBean> arrayInfoListFromData(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<SocialUserListBean.listBean>>() {
            }.getType();
            // Quotes are fixed before the only Gson attempt, and there is no fastjson fallback:
            // any exception yields an empty list.
            str = GsonUtils.replaceInnerQuotes(str);
            return (new Gson()).fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static class listBean implements Serializable {

        public String id;
        public String relateType;
        public String relateUid;
        public String nickName;
        public String faceUrl;
        /**
         * Stays false when the key is missing, since Gson builds each entry with the default
         * constructor.
         */
        public boolean isEachFollow=false;
        public String fansNum;
        public String postNum;
        public String followNum;
        public String getPraiseNum;
        public String relateTime;
    }
}
