package com.galvovex.fangcheng.comment.bean;

/**
 * EventBus event posted after a comment is submitted: the server's message and whether it was
 * published without audit (1).
 */
public class CommentMsg {
    public String msg;
    public int noAudit;

    public CommentMsg(String msg, int noAudit) {
        this.msg = msg;
        this.noAudit = noAudit;
    }
}
