package com.galvovex.fangcheng.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A profile change waiting for review (auditStatusList of modifyUserInfoDy): type 1 is the avatar
 * (auditFaceUrl), type 2 the nickname (auditNickName).
 */
public class AuditBean implements Serializable {
    public int type;
    public String auditFaceUrl;
    public String auditNickName;

    public static List<AuditBean> arrayAuditBeanFromData(String str) {
        try {
            Type listType = new TypeToken<ArrayList<AuditBean>>() {
            }.getType();
            List<AuditBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
