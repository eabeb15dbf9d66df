package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import java.io.Serializable;

/**
 * The reply to an event post (like, collect, read, share: eventPro): success, message and the new like count.
 */
public class EventResponse implements Serializable {
    public boolean success;
    public String msg;
    public int countPraise;

    public int getCountPraise() {
        return countPraise;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Parses one EventResponse from JSON with Gson, falling back to fastjson; null when both reject it. */
    public static EventResponse eventFromData(String str) {
        try {
            return new Gson().fromJson(str, EventResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return JSON.parseObject(str, EventResponse.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return "EventResponse{success=" + success + ", msg='" + msg + "', countPraise=" + countPraise + "}";
    }
}
