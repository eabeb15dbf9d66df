/*
 * Callback that tells a view whether a comment commit succeeded.
 */
package com.galvovex.fangcheng.comment.view;

import cn.eltetor.BaseView;

public interface CommentCommitView extends BaseView {
    void isCommitCommentSucess(String action, String sourceName, boolean isCommitSucess, int jifen);

}
