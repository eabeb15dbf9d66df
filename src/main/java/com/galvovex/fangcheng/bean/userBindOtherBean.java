/*
 * Turns a JSON reply about a user's linked accounts into a bean with a message, a success flag, a
 * type and a nested userInfoBean of three code and name pairs. objectFromData tries Gson first,
 * then fastjson, and returns null when both throw.
 */
package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.util.GsonUtils;
import com.google.gson.Gson;

import java.io.Serializable;

public class userBindOtherBean implements Serializable {
    private String msg;
    private boolean success;
    private String type;
    private userInfoBean userInfo;

    public static userBindOtherBean objectFromData(String str) {

        // str is reassigned before Gson parses it. If Gson then throws, the fastjson fallback
        // works on this processed text, not the caller's raw string.
        try {
            str = GsonUtils.replaceInnerQuotes(str);
            return new Gson().fromJson(str, userBindOtherBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fall back to fastjson with curly double quotes turned into single quotes
                return JSON.parseObject(str.replaceAll("“", "'").replaceAll("”", "'"), userBindOtherBean.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Both failures are only printed, so callers must check for null rather than catch
                // an exception.
                return null;
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This is a primitive, so it reads false when the JSON has no success key.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public userInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(userInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This must be Serializable too. Otherwise serializing a userBindOtherBean with a non-null
     * userInfo throws NotSerializableException.
     */
    public static class userInfoBean implements Serializable{
        private String qqcode;
        private String qqname;
        private String wbcode;
        private String wbname;
        private String wxcode;
        private String wxname;

        public String getQqcode() {
            return qqcode;
        }

        public void setQqcode(String qqcode) {
            this.qqcode = qqcode;
        }

        public String getQqname() {
            return qqname;
        }

        public void setQqname(String qqname) {
            this.qqname = qqname;
        }

        public String getWbcode() {
            return wbcode;
        }

        public void setWbcode(String wbcode) {
            this.wbcode = wbcode;
        }

        public String getWbname() {
            return wbname;
        }

        public void setWbname(String wbname) {
            this.wbname = wbname;
        }

        public String getWxcode() {
            return wxcode;
        }

        public void setWxcode(String wxcode) {
            this.wxcode = wxcode;
        }

        public String getWxname() {
            return wxname;
        }

        public void setWxname(String wxname) {
            this.wxname = wxname;
        }
    }
}
