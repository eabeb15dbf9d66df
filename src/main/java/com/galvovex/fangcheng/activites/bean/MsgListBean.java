/*
 * Parses a JSON array of system messages into a list, keeping every field as a string. Setters on
 * id, type and status let an entry be changed in place after parsing, for instance from status "3"
 * to "4".
 */
package com.galvovex.fangcheng.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A system message of the user's message box (getAppSysMsgList / getAppSysMsgInfo).
 * msgStatus "3" marks an unread message and "4" a read one; msgType tells the kind of message.
 */
public class MsgListBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String url;
    private String time;
    private String msgType;
    private String msgStatus;

    /**
     * Falls back to a new empty list on null, empty or malformed input. The exception is printed
     * and never escapes, so callers get no signal that parsing failed.
     */
    public static ArrayList<MsgListBean> arrayListFromData(String str) {
        try {
            Type listType = new TypeToken<ArrayList<MsgListBean>>() {
            }.getType();
            ArrayList<MsgListBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUrl() { return url; }
    public String getTime() { return time; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getMsgStatus() { return msgStatus; }
    public void setMsgStatus(String msgStatus) { this.msgStatus = msgStatus; }
}
