package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply to a QR code check of an image (checkQRCodeDy): the codes found, each with its link.
 */
public class QRCodeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<ListBean> list;

    /** Parses the reply with Gson, falling back to fastjson; an empty bean when both reject it. */
    public static QRCodeBean objectFromData(String str) {
        QRCodeBean bean;
        try {
            bean = new Gson().fromJson(str, QRCodeBean.class);
        } catch (Exception e) {
            try {
                bean = JSON.parseObject(str, QRCodeBean.class);
            } catch (Exception e1) {
                bean = null;
            }
        }
        return bean != null ? bean : new QRCodeBean();
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
