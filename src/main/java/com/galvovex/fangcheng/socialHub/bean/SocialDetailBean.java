/*
 * Models a post-detail response (the entry, a success flag, related audio articles, a message and
 * a notice list) and parses detail objects, single notices and notice arrays from JSON. Notice
 * parsing tries Gson after turning "\/" into "/", then falls back to fastjson. When both fail it
 * returns an empty value rather than null. The detail parser uses Gson alone.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialDetailBean implements Serializable {

    public RecSocialListBean info;
    public boolean success;
    public ArrayList<AudioArticleBean> relArticle;
    public String msg;

    public ArrayList<SocialDetailBean.infoBean> noticeList;



    /**
     * There is no cleanup or fallback here, so a Gson parse error reaches the caller.
     */
    public static SocialDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, SocialDetailBean.class);
    }

    public static infoBean objectFromData2(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            return new Gson().fromJson(str, infoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try{
                return JSON.parseObject(str, infoBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Both parsers failed, so the caller gets a notice whose fields are all null.
                return new infoBean();
            }
        }
    }

    public static class infoBean implements Serializable {

        public String aid;
        public String noticeID;
        public String title;
        public String content;
        public String status;
        public String creatTime;
        private String ip;
        private String ipAddress;
        /**
         * The private ip and ipAddress are read only here, where they are passed to the
         * application singleton to build the location text.
         */
        public String getIpLocation() {
            return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }
    }

    public static ArrayList<infoBean> arrayInfoListFromData(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<infoBean>>() {
            }.getType();
            return (new Gson()).fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Unlike the single-notice parser, this fallback first runs the text through
                // GsonUtils.replaceInnerQuotes.
                ArrayList<infoBean> list = (ArrayList<infoBean>)JSON.parseArray(GsonUtils.replaceInnerQuotes(str), infoBean.class);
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
