package com.galvovex.fangcheng.comment.bean;

import java.io.Serializable;

/**
 * A reply under a comment: who wrote it, what and when ("yyyy-MM-dd HH:mm:ss").
 */
public class Comment implements Serializable {
    private String content;
    private String created;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getUserName() {
        return userName;
    }
}
