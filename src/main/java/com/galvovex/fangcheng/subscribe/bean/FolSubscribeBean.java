/*
 * Holds the parsed reply of a follow or unfollow request, read from JSON with Gson: the type of
 * request and, for each column id, whether the change succeeded and a message.
 */
package com.galvovex.fangcheng.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of subColFollowDy: the follow type ("0" follow, "1" cancel) and one result per column id.
 */
public class FolSubscribeBean implements Serializable {
    private String type;
    private List<CidsBean> cids;

    public static FolSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, FolSubscribeBean.class);
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean implements Serializable {
        private String cid;
        /**
         * This is false when the key is missing from the JSON.
         */
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
