/*
 * Models one social feed item, which the field notes say may be a post or a comment, with nested
 * attachment, circle and publisher objects. Every parser here first rewrites the JSON text and
 * tries Gson, then on any exception tries fastjson. When both parsers throw, objectFromData
 * returns an empty bean, arrayListFromData returns an empty list, and the three nested
 * objectFromData methods return null. Several nested toString methods rebuild JSON-style text from
 * their fields.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.reflect.TypeToken;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DynamicSocialListBean implements Serializable{
   public String creatTime;//动态/评论 创建时间
    public String	modifyTime ;// 动态修改时间
    public String	id ;// 动态/评论ID
    public String	content ;//动态内容/评论内容
    public attachementsBean	attachements ;
    public String	isFollow;// 是否关注
    public circleInfoBean circleInfo;//圈子信息
    public String	areaName ;// 行政区名称
    public String	categoryName ;// 社区分类名称
    /**
     * A long, unlike most fields here, so a non-numeric areaID or categoryID in the JSON makes
     * Gson throw and hands the text to the fastjson fallback.
     */
    public long	areaID ;//归属部门/小区/行政区ID
    public long	categoryID ;//社区分类ID
    public String	takePhotoTime ;//拍照时间
    public String	gpsPosition ;//经纬度
    public String	takePhotoPosition ;//拍照地点
    public String	countPraise ;// 点赞数
    public String	countDiscuss ;//评论数
    public String	countClick ;//查看数
    public String	countShare ;//转发数
    public String	isPraise ;// 是否点赞
    /**
     * This flag, isHeaderView and isShowCustomList start as false and change only if the JSON or a
     * caller sets them.
     */
    public boolean	nodataFlag ;
    public userInfoBean userInfo;// 发布者圈子信息
    /**
     * ip and ipAddress have no accessors; getIpLocation is the only reader.
     */
    private String ip;
    private String ipAddress;
    public String status; // 动态/评论状态
    public    boolean isHeaderView = false;
    public String			attachmentType;// 动态类型
    public boolean isShowCustomList = false;


    /**
     * Leaves building the location text to ReaderApplication, passing ipAddress before ip.
     */
    public String getIpLocation() {
        return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
    }

    public static DynamicSocialListBean objectFromData(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            // attachements is an object field, so an empty array for it is rewritten to {} before
            // parsing; only the exact spacing "attachements":[] matches.
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            str = GsonUtils.replaceInnerQuotes(str);

            // Any exception lands in the catch. For a null str, the first replaceAll and the one
            // in the catch both throw, so an empty bean comes back.
            return new Gson().fromJson(str, DynamicSocialListBean.class);
        } catch (Exception e) {
            // 尝试使用fastJson来解析
            e.printStackTrace();
            try {
                // Typographic double quotes in the text are swapped for single quotes before
                // fastjson runs.
                str = str.replaceAll("“", "\'");
                str = str.replaceAll("”", "\'");
                // str already holds whatever rewrites succeeded before Gson failed.
                DynamicSocialListBean dynamicSocialListBean = JSON.parseObject(str, DynamicSocialListBean.class);
                return dynamicSocialListBean;
            } catch (Exception fastJsonError) {
                fastJsonError.printStackTrace();
                return new DynamicSocialListBean();
            }

        }
    }


    public static ArrayList<DynamicSocialListBean> arrayListFromData(String jsonString) {
        try {
            jsonString = jsonString.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            // Carriage returns and line feeds each become two spaces, so no raw line break reaches
            // either parser.
            jsonString = jsonString.replaceAll("\r", "  ");
            jsonString = jsonString.replaceAll("\n", "  ");
            jsonString = jsonString.replaceAll("\\\\/", "/");
            // The normalized text goes to Gson as json. The fallback below uses jsonString, which
            // has the four replacements but not replaceInnerQuotes.
            String json = GsonUtils.replaceInnerQuotes(jsonString);
            Type listType = new TypeToken<ArrayList<DynamicSocialListBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        } catch (Exception e) {
            // 尝试使用fastjson来解析
            e.printStackTrace();
            try {
                ArrayList<DynamicSocialListBean> dynamicSocialListBeanss = (ArrayList<DynamicSocialListBean>) JSON.parseArray((jsonString)
                    , DynamicSocialListBean.class);
                // A null result from fastjson becomes an empty list.
                if (dynamicSocialListBeanss == null) {
                    return new ArrayList<>();
                } else return dynamicSocialListBeanss;
            } catch (Exception E) {
                E.printStackTrace();
                return new ArrayList<DynamicSocialListBean>();
            }
        }
    }


    /**
     * Video details. Every value is a String, so length, size and videoRatio keep whatever text
     * the JSON held.
     */
    public static class videoInfoBean implements Serializable {
        public String cover;  //视频封面
        public String url;  //视频地址
        public String length;  //视频长度
        public String size;  //视频大小
        public String videoRatio;  //视频比例

        /**
         * Wraps every value in quotes; a null field is written as "null".
         */
        @Override
        public String toString() {
            return "{" +
                    "\"cover\":\"" + cover + '"' +
                    ", \"url\":\"" + url + '"' +
                    ", \"length\":\"" + length + '"' +
                    ", \"size\":\"" + size + '"' +
                    ", \"videoRatio\":\"" + videoRatio + '"' +
                    '}';
        }
    }

    public static class imagesBean implements Serializable {
        public String url; //图片地址
        public String width; //缩略图宽度
        public String height; //缩略图高度

        @Override
        public String toString() {
            return "{\"url\":\"" + url + "\", \"width\":\"" + width + "\", \"height\":\"" + height + "\"}";
        }
    }

    public static class attachementsBean implements Serializable {
        public String type;   //动态内的附件类型
        public videoInfoBean videoInfo;//视频说明
        public ArrayList<imagesBean> images;

        /**
         * Returns null when both Gson and fastjson throw, so callers get null rather than an empty
         * bean.
         */
        public static attachementsBean objectFromData(String str) {
            try {
                str = GsonUtils.replaceInnerQuotes(str);
                return new Gson().fromJson(str, attachementsBean.class);
            } catch (Exception e) {
                // 尝试使用fastJson来解析
                e.printStackTrace();
                try {
                    str = str.replaceAll("“", "\'");
                    str = str.replaceAll("”", "\'");
                    attachementsBean attachementsBeans = JSON.parseObject(str, attachementsBean.class);
                    return attachementsBeans;
                } catch (Exception fastJsonError) {
                    fastJsonError.printStackTrace();
                    return null;
                }

            }
        }

        @Override
        public String toString() {
            // A blank type becomes an empty string, null images leave nothing after the colon, and
            // videoInfo's own object text is placed inside quotes. For example, type img with
            // images and videoInfo null gives {"type":"img", "images":, "videoInfo":""}.
            return "{" +
                    "\"type\":\"" + (StringUtils.isBlank(type) ? "" : type) + '\"' +
                    ", \"images\":" + (images == null ? "" : images.toString()) +
                    ", \"videoInfo\":\"" + (videoInfo == null ? "" : videoInfo.toString()) + '\"' +
                    '}';
        }
    }

    /**
     * Circle the item belongs to, parsed with the same rewrite-then-fallback steps as the other
     * nested beans.
     */
    public static class circleInfoBean implements Serializable {
        public String type;
        public String uid;
        public String	title;
        public String fileID;

        public static circleInfoBean objectFromData(String str) {

            try {
                str = GsonUtils.replaceInnerQuotes(str);
                return new Gson().fromJson(str, circleInfoBean.class);
            } catch (Exception e) {
                // 尝试使用fastJson来解析
                e.printStackTrace();
                try {
                    str = str.replaceAll("“", "\'");
                    str = str.replaceAll("”", "\'");
                    circleInfoBean circleInfoBeans = JSON.parseObject(str, circleInfoBean.class);
                    return circleInfoBeans;
                } catch (Exception fastJsonError) {
                    fastJsonError.printStackTrace();
                    return null;
                }

            }
        }

    }

    /**
     * Publisher details; this isFollow is separate from the item-level isFollow.
     */
    public static class userInfoBean implements Serializable {
        public String	isFollow ;// 是否关注
        public String	nickName ;// 用户昵称
        public String	uid ;// 用户ID
        public String	avatar ;// 用户头像
        public String relateType;
        public String userTpye;


        /**
         * Same steps as attachementsBean.objectFromData, returning null when both parsers fail.
         */
        public static userInfoBean objectFromData(String str) {

            try {
                str = GsonUtils.replaceInnerQuotes(str);
                return new Gson().fromJson(str, userInfoBean.class);
            } catch (Exception e) {
                // 尝试使用fastjson来解析
                e.printStackTrace();
                try {
                    str = str.replaceAll("“", "\'");
                    str = str.replaceAll("”", "\'");
                    userInfoBean userInfoBeans = JSON.parseObject(str, userInfoBean.class);
                    return userInfoBeans;
                } catch (Exception fastJsonError) {
                    fastJsonError.printStackTrace();
                    return null;
                }

            }
        }
    }

}
