/*
 * Gson parses either reply into a success flag and a list of entries, each holding a nickname,
 * avatar URL, amount and time, all as strings.
 */
package com.galvovex.fangcheng.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of payApi/getArticalPayUserList (who paid (赞赏) for an article) and payApi/getMyPayList (the user's own payments).
 */
public class PayCommentBean implements Serializable {
    /**
     * A missing key reads as false.
     */
    private boolean success;
    private List<ListBean> list;

    /**
     * Prints the stack trace and returns null on failure; null or empty text also returns null.
     */
    public static PayCommentBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PayCommentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String nickName;
        private String faceUrl;
        /**
         * Kept as text and shown as received, with no number formatting.
         */
        private String amount;
        private String createTime;

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
