package com.galvovex.fangcheng.comment.bean;

/**
 * EventBus event posted after a comment delete: the server's message, the comment's id (-1 when
 * unknown) and the outcome.
 */
public class CommentDeleteMsg {
    public String msg;
    private int commentID;
    private boolean success;

    public CommentDeleteMsg(String msg, int commentID, boolean success) {
        this.msg = msg;
        this.commentID = commentID;
        this.success = success;
    }

    public int getCommentID() {
        return commentID;
    }

    public boolean isSuccess() {
        return success;
    }
}
