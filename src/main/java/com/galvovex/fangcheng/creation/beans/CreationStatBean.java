/*
 * Carries creation statistics split into a daily group (daylize) and a running-total group
 * (totlize), filled from JSON by objectFromData2.
 */
package com.galvovex.fangcheng.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.Serializable;

public class CreationStatBean implements Serializable{

    /**
     * 创作数据统计
     */

        public daylizeBean daylize;
        public totlizeBean totlize;

        /**
         * These are non-static inner classes, so each instance is tied to an enclosing
         * CreationStatBean.
         */
        public class daylizeBean implements Serializable{
            public long discussNum;
            public long discussCount;
            public long praiseCount;//今日点赞数
            public long readNum;
            public long contributePraiseNum;
            public long readCount;//已入库的阅读量


        }

        public class totlizeBean implements Serializable{
            public long discussNum;
            public long getPraiseNum;//总获赞
            public long followNum;
            public long contributeNum;
            public long readNum;
            public long postNum;//总发文
            public long contributePraiseNum;
            public long fansNum;
            public String contributeTime;//贡献开始时间

        }

    public static CreationStatBean objectFromData2(String str) {
        CreationStatBean result ;
        try{
            // Turns JSON's optional slash escape into a plain slash before parsing, so the text
            // a\/b becomes a/b; the regex matches a backslash followed by a slash.
            str = str.replaceAll("\\\\/", "/");
            Gson gson=new Gson();
            result = gson.fromJson(str, CreationStatBean.class);
        }catch (Exception e){
            e.printStackTrace();
            try{
                // Uses the same fallback order as CreationConfigBean: fastjson after a Gson
                // failure, then an empty bean with both groups null.
                result = JSON.parseObject(str, CreationStatBean.class);
            }catch (Exception ex){
                ex.printStackTrace();
                result=new CreationStatBean();
            }
        }
        return result;
    }

}
