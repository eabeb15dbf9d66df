package com.galvovex.fangcheng.welcome.beans;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.bean.NewColumn;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column with its sub-columns and channel groups (getColumnsDy). serviceOrLocalData tells whether it came from the server ("serviceData") or the cache ("localData").
 */
public class ColumnsResponse implements Serializable {
    public ArrayList<ChannelBean> channel;
    public String closeApp;
    public NewColumn column;
    public ArrayList<NewColumn> columns;
    public String serviceOrLocalData;

    /** Parses one ColumnsResponse from JSON with Gson, falling back to fastjson; null when both reject it. */
    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return JSON.parseObject(str, ColumnsResponse.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    public ColumnsResponse() {
        columns = new ArrayList<>();
        serviceOrLocalData = "";
    }

    public static class ChannelBean implements Serializable {
        public int id;
        public String name;
        public int type;
    }
}
