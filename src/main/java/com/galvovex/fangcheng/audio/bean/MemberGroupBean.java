package com.galvovex.fangcheng.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One member-group (智库) card of a post list; the list shows it by nickName, recommendPic and uid.
 */
public class MemberGroupBean implements Serializable {

    public String uid;
    public String nickName;
    public String recommendPic;

    public static ArrayList<MemberGroupBean> jsonDataArticleList(String str) {
        try {
            ArrayList<MemberGroupBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<MemberGroupBean>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
