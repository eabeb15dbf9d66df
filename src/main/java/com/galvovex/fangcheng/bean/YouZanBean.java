/*
 * Decodes the token reply into private fields through Gson, which sets them by reflection without
 * setters, and always hands callers a non-null bean.
 */
package com.galvovex.fangcheng.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Reply of the Youzan token calls (youzanLogin / youzanInitToken): success, msg and the token the
 * Youzan shop page is logged in with.
 */
public class YouZanBean implements Serializable {

    private boolean success;
    private String msg;
    private DataBean data;

    public static YouZanBean objectFromData(String str) {
        try {
            YouZanBean bean = new Gson().fromJson(str, YouZanBean.class);
            // A null from Gson, as for empty text, is replaced by an empty bean whose success is
            // false.
            return bean != null ? bean : new YouZanBean();
        } catch (Exception e) {
            e.printStackTrace();
            return new YouZanBean();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply had no data object, including the empty bean from a failed parse.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Underscored names match the JSON keys directly.
         */
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
