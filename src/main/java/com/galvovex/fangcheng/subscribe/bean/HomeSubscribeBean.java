package com.galvovex.fangcheng.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reply of getMySubscribeDy: each subscribed column with its latest articles.
 */
public class HomeSubscribeBean implements Serializable {
    private List<SublistBean> sublist;

    public static HomeSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, HomeSubscribeBean.class);
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public static class SublistBean implements Serializable {
        private SubcolumnBean subcolumn;
        private List<SubArticallistBean> subArticallist;

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public List<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }
    }

    public static class SubcolumnBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * One article as the server sent it; every field is kept, since the list is written back to
     * JSON and read as article maps.
     */
    public static class SubArticallistBean extends LinkedHashMap<String, JsonElement> {
        public int getFileID() {
            JsonElement id = get("fileID");
            return id == null || id.isJsonNull() ? 0 : id.getAsInt();
        }
    }
}
