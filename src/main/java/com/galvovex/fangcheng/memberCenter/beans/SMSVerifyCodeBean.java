/*
 * Carries the four strings csessionid, nc_token, scenenc and sig, parsed from one JSON object by
 * Gson.
 */
package com.galvovex.fangcheng.memberCenter.beans;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SMSVerifyCodeBean implements Serializable {
    /**
     * Gson fills these package-private fields by reflection and matches JSON keys to the field
     * names exactly.
     */
    String csessionid;
    String nc_token;
    String scenenc;
    String sig;

    /**
     * Parses one JSON object, not a list; the TypeToken resolves to the plain class type, so this
     * acts the same as passing SMSVerifyCodeBean.class.
     */
    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str) {

        Type listType = new TypeToken<SMSVerifyCodeBean>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getScenenc() {
        return scenenc;
    }

    public String getSig() {
        return sig;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public void setScenenc(String scenenc) {
        this.scenenc = scenenc;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
