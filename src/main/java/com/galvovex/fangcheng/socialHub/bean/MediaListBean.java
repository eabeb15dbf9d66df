/*
 * Holds a media listing response (msg, success flag, mediaType and four lists) and parses it from
 * JSON with Gson. All four lists use videoListBean, so every entry carries the same set of fields
 * whatever its media type.
 */
package com.galvovex.fangcheng.socialHub.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaListBean implements Serializable {

    public String msg;
    public boolean success;
    public String mediaType;
    /**
     * The image, ebook and audio lists share the videoListBean element type, so fields that an
     * entry does not use stay at their defaults.
     */
    public ArrayList<videoListBean> imageList;
    public ArrayList<videoListBean> videoList;
    public ArrayList<videoListBean> ebookList;
    public ArrayList<videoListBean> audioList;



    public static MediaListBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, MediaListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse exception this returns an empty bean: success is false and every list is
            // null.
            return new MediaListBean();
        }
    }

    public static class videoListBean implements Serializable{

        public int id;
        public String title;
        public String type;
        public String url;
        public String picUrl;
        public String createTime;
        public String modifyTime;
        public String status;
        public String transStatus;
        public int time;                        // 播放时长
        public int height;
        public int width;
        public float size;                      // 大小
        /**
         * A primitive long, so it reads 0 when the JSON has no imageGroupID.
         */
        public long imageGroupID;               // 组图id
        public long imageGroupOrder;            // 组图内的顺序
        public int imageGroupCount;             // 组图内和封面在一起的总张数
        public boolean customFlag ;//是否是自定义设置的封面

    }
}
