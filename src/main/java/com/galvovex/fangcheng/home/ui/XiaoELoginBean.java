/*
 * Holds a login response parsed from JSON with Gson: a success flag, a message, and nested login
 * info whose data carries a token key and value, an expiry and user ids.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.Logger3;

import com.google.gson.Gson;

import java.io.Serializable;

public class XiaoELoginBean implements Serializable {

    public boolean success;
    public String msg;
    public XiaoELoginBean.loginInfoBean loginInfo;

    /**
     * Any parse failure is logged and turned into a null return, so callers must check for null.
     */
    public static XiaoELoginBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, XiaoELoginBean.class);
        }
        catch (Exception ex) {
            Logger3.e("XiaoELoginBean", "XiaoELoginBean解析失败=====" + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Gson fills these fields by matching JSON keys to the field names, so renaming a field stops
     * it from being filled.
     */
    public class dataBean implements Serializable {

        public int expires;
        public String token_key;
        public String token_value;
        public String user_id;
        public String sdk_user_id;
    }

    public class loginInfoBean implements Serializable {

        public String code;
        public String msg;
        public XiaoELoginBean.dataBean data;
    }
}
