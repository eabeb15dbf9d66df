package com.galvovex.fangcheng.memberCenter.beans;

import android.app.Activity;
import android.content.Context;

import cn.eltetor.SignUtil;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.List;

/**
 * The logged-in user as the login, register and user-info endpoints return it (profile fields
 * come from AccountBaseInfo). Kept as JSON in the cache under "login".
 */
public class Account extends AccountBaseInfo {
    private boolean success;
    private String msg;
    private String sid;
    private String countryCode;
    private String bindDataCode;
    private String fullName;
    private int uType;
    private boolean firstRegister;
    private boolean isThirdPartyLogin;
    private boolean needBindPhone;
    private List<UserGroupInfoEntity> userGroupInfo;
    public String inviteCode;
    public String userID;

    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The saved login password (stored AES-encrypted in the "user_info" preferences) as its MD5
     * hex digest, or "" when none is saved.
     */
    public static String getAesToMd5Pwd(Activity activity) {
        String saved = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "");
        if (saved == null || saved.length() == 0) {
            return "";
        }
        try {
            String plain = SignUtil.decrypt("YOUR_ENCRYPTION_KEY", saved);
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The user info handed to H5 pages through postUserInfo(...): a JSON object, empty when no
     * one is logged in.
     */
    public static String getPostUserInfo(Account account, String password) {
        JSONObject json = new JSONObject();
        if (account != null) {
            try {
                json.put("uid", account.getUid());
                json.put("sid", account.getSid());
                json.put("nickName", account.getNickName());
                json.put("faceUrl", account.getFaceUrl());
                json.put("mobile", account.getMobile());
                json.put("sex", account.getSex());
                json.put("address", account.getAddress());
                json.put("uType", account.getuType());
                json.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * The argument of the H5 userLogout(...) call: the id of the user who logged out.
     */
    public static String userLogout(String uid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid == null ? "" : uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public String getSid() { return sid; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getBindDataCode() { return bindDataCode; }
    public String getFullName() { return fullName; }
    public int getuType() { return uType; }
    public boolean isFirstRegister() { return firstRegister; }
    public boolean isIsThirdPartyLogin() { return isThirdPartyLogin; }
    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) { this.isThirdPartyLogin = isThirdPartyLogin; }
    public boolean isNeedBindPhone() { return needBindPhone; }
    public List<UserGroupInfoEntity> getUserGroupInfo() { return userGroupInfo; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
