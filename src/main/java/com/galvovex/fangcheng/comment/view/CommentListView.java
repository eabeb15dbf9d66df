/*
 * Callbacks a comment list screen implements to receive hot comments, normal comments with a
 * total, real-time normal comments, and the has-more state after a load.
 */
package com.galvovex.fangcheng.comment.view;

import cn.eltetor.BaseView;

import com.galvovex.fangcheng.comment.bean.NewsComment;

import java.util.List;

public interface CommentListView extends BaseView {

    void getHotCommentsData(List<NewsComment.ListEntity> mHotCommentData);
    void getNomalCommentsData(List<NewsComment.ListEntity> mNomalCommentData,String total);
    void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> mNomalCommentData);
    void setHasMoretData(boolean isFromFooterView,String action,int jifen);

}
