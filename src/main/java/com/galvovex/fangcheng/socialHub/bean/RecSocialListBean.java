/*
 * Holds one recommended social-circle entry, with a nested user record, and turns a JSON array
 * string into a list of entries. The parser cleans the text and tries Gson first. On any exception
 * it retries with fastjson on the text after GsonUtils.replaceInnerQuotes, and returns an empty
 * list if that also throws or yields null.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecSocialListBean implements Serializable {

    public boolean customView;


    public String circleAvatar;

    public String imageUrl;
    public String title;
    public String description;

    public int listStyle;
    public int relColumnID;
    public int showPosition;

    public String createModuleName;
    public int showDayRank;
    public int showAreaRank;
    public int showRecommendRank;
    public int showRelCount;
    public String relArticle;
    public int showTakephotoTime;
    public int showTakephotoPosition;

    public String status;
    public String creatTime;
    public String countHot;
    public String fileID;
    public String showType;
    public String modifyTime;

    public String ipAddress;
    public String ip;

    public String isFollow;

    public userInfoBean userInfo;



    public static class userInfoBean implements Serializable{
        public String uid;
        public String nickName;
        public String avatar;
        public String userTpye;
    }

    /**
     * The two catch paths never return null, but the Gson result is returned as is, so callers
     * still check for null.
     */
    public static ArrayList<RecSocialListBean> arrayListFromData(String str) {
        try {
            // Normalize the raw JSON before Gson parsing; fastjson is the fallback
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            // Each raw CR or LF becomes two spaces, so a value "a\r\nb" reads as "a    b".
            str = str.replaceAll("\r", "  ");
            str = str.replaceAll("\n", "  ");
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<RecSocialListBean>>() {
            }.getType();
            return (new Gson()).fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                // When Gson was what failed, str here already holds the cleaned text from the
                // steps above.
                ArrayList<RecSocialListBean> list = (ArrayList<RecSocialListBean>)JSON.parseArray(GsonUtils.replaceInnerQuotes(str), RecSocialListBean.class);
                if(list == null){
                    return  new ArrayList<>();
                }
                return  list;
            } catch (Exception ex) {
                ex.printStackTrace();
                return  new ArrayList<>();
            }
        }
    }
}
