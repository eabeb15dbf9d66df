package com.galvovex.fangcheng.bean;

/**
 * A recommended comment shown in the feed: the comment with its author and the article it is on.
 */
public class RecCommentsBean {
    private int fileID;
    private int columnID;
    private int articleType;
    private String title;
    private String content;
    private String userName;
    private int countPraise;
    private int discussClosed;

    public int getFileID() {
        return fileID;
    }

    public int getColumnID() {
        return columnID;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }
}
