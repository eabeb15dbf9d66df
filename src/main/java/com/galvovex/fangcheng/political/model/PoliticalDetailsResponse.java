package com.galvovex.fangcheng.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "info" of a question's detail reply.
 */
public class PoliticalDetailsResponse implements Serializable {

    private int fileID;
    private String title;
    private String createTime;
    private int currentStatus;

    public static PoliticalDetailsResponse PoliticalCataDetailsFromData(String str) {

        return new Gson().fromJson(str, PoliticalDetailsResponse.class);
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /** An attached picture, audio or video of a question. */
    public static class AttachmentBean implements Serializable {
        private String url;

        /** Parses a JSON array of attachments (the page passes it in its link). */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) {

            return new Gson().fromJson(str, new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType());
        }

        public String getUrl() {
            return url;
        }
    }
}
