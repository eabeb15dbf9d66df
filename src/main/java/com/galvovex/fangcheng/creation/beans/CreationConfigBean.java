/*
 * Holds a topic id and title parsed from JSON.
 */
package com.galvovex.fangcheng.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class CreationConfigBean {

        public int topicID;
        public String topicTitle;

    /**
     * Tries Gson first, then fastjson if Gson throws. If both fail it returns a bean with topicID
     * 0 and topicTitle null, so a parse error yields a default bean instead of an exception.
     */
    public static CreationConfigBean objectFromData2(String str) {

        CreationConfigBean result ;
        try{
            Gson gson=new Gson();
            result = gson.fromJson(str, CreationConfigBean.class);
        }catch (Exception e){
            e.printStackTrace();
            try{
                result = JSON.parseObject(str, CreationConfigBean.class);
            }catch (Exception ex){
                ex.printStackTrace();
                result=new CreationConfigBean();
            }
        }
        return result;
    }

}
