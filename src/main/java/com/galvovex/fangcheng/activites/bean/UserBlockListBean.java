/*
 * Models one entry of a user block list (block type, blocked uid, face URL, id, nick name) and
 * parses it from JSON with Gson, either as a single object or as a list; on parse failure both
 * factories return an empty value rather than null.
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserBlockListBean implements Serializable {

    private String blockType;
    private String blockUid;
    private String faceUrl;
    private String id;
    private String nickName;

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<UserBlockListBean> past
     * erasure, so Gson builds each array element as a UserBlockListBean. On any exception the
     * method returns a new empty list.
     */
    public static ArrayList<UserBlockListBean> arrayListFromData(String str) {

        try {
            Type listType = new TypeToken<ArrayList<UserBlockListBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * On failure this returns a fresh bean whose fields are all null, so a caller cannot tell a
     * parse error apart from an empty object by checking for null.
     */
    public static UserBlockListBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UserBlockListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new UserBlockListBean();
    }

    public String getBlockType() {
        return blockType;
    }

    public String getBlockUid() {
        return blockUid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setBlockUid(String blockUid) {
        this.blockUid = blockUid;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
