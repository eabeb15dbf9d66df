/*
 * Handles a tap on a comment's like button in CommentAdapterNew: when the holder already shows the
 * cancel image it only shows a toast; otherwise it posts the like event for the comment and hands
 * the reply to PraiseCallback.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 评论点赞的点击监听
 */

class NewCommentPraiseClickListener implements View.OnClickListener {
    final CommentAdapterNew commentAdapter;
    final RecyclerView.ViewHolder viewHolder;
    final NewsComment.ListEntity comment;

    NewCommentPraiseClickListener(CommentAdapterNew commentAdapter, RecyclerView.ViewHolder viewHolder, NewsComment.ListEntity comment) {
        this.commentAdapter = commentAdapter;
        this.viewHolder = viewHolder;
        this.comment = comment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The holder must be a CommentAdapterNew.ViewHolder or the cast throws; a visible cancel
        // image means the like is already applied, so no event is sent.
        if (((CommentAdapterNew.ViewHolder)viewHolder).newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(commentAdapter.context.getString(R.string.comment_dianzan_des));
            // Each way out of onClick records the click with the tracker exactly once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        NewsEventSender.getInstance().sendNewsEvent(comment.getCommentID()+"", "1", "2", "0", new PraiseCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
