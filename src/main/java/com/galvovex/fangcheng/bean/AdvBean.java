package com.galvovex.fangcheng.bean;

import java.io.Serializable;

/**
 * An ad inside an article or photo set (the article's adv list).
 */
public class AdvBean implements Serializable {
    public int adArticleType;
    public int adLinkType;
    public String adSubscript;
    public int advID;
    public int articleID;
    public int articleLinkID;
    public String contentUrl;
    public String endTime;
    public String imgUrl;
    public String sharePic;
    public String title;
    public int type;
}
