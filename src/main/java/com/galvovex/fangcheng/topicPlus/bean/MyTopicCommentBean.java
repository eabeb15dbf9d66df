package com.galvovex.fangcheng.topicPlus.bean;

import java.io.Serializable;

/**
 * A comment on, or a like of, one of the user's discussions (my topics: comments and likes).
 */
public class MyTopicCommentBean implements Serializable {
    public String avatar;
    public String columnID;
    public String commentContent;
    public int commentID;
    public String commentUserName;
    public String createTime;
    public int discussID;
    public int praiseID;
    public String praiseUserName;
    public String selfContent;
    public int topicID;
    public String topicTitle;
}
