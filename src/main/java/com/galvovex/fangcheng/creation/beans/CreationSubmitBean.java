/*
 * Holds the fields of an article being submitted or saved as a draft: its text, cover image paths,
 * optional video local and server paths, topic and selected labels.
 */
package com.galvovex.fangcheng.creation.beans;

import java.io.Serializable;
import java.util.HashMap;

public class CreationSubmitBean implements Serializable {

        public int aid;
        public String sign;
        public String title;
        public String content;
        public int titleImageType;
        public int bigPic;
        public long linkID;
        public String pic1;//主图1
        public String pic2;//主图2
        public String pic3;//主图3
        public boolean isVideoArticle;//是否上传的视频文章
        public String videoFilePath;//本地文件路径
        public String videoHttpPath;//返回的服务器地址
        public String videoPicHttpPath;//返回的服务器地址
        public String videoPicPath;//本地文件地址
        public int isDarft;//是否存草稿：0发布 1存草稿
        public String topicName;//话题名
        public boolean saveFlag;//是否适存草稿
        public int isThreeArticleImg;//是否三图文
        /**
         * Maps a label id to the selected id as text, the same shape LabelColumnAdapter.setColumns
         * reads to mark selected tags.
         */
        public HashMap<Integer,String> currentLabelID;
        public long topicID;//话题ID
        public CreationSubmitBean() {
        }
}
