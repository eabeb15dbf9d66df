package com.galvovex.fangcheng.bean;

/**
 * Comment draft kept while the user is away: the article it belongs to and the text typed so far.
 */
public class remark {
    public String news_id;
    public String comment;
}
