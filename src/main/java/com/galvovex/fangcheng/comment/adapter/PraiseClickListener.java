/*
 * Handles a tap on a row's praise button. If the row already shows the cancel icon, it only shows
 * a toast. Otherwise it sends a praise event for the row's comment and gives itself to a
 * PraiseResultCallback, which uses the holder, comment, colour and adapter kept here to update the
 * row when the request answers.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter.ViewHolder holder;
    final  NewsComment.ListEntity    comment;
    final  int                       dialogColor;
    final  CommentAdapter            adapter;

    PraiseClickListener(final CommentAdapter adapter,final CommentAdapter.ViewHolder holder,final NewsComment.ListEntity comment,final int dialogColor){
        this.adapter=adapter;
        this.holder=holder;
        this.comment=comment;
        this.dialogColor=dialogColor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The visible cancel icon is the only check here; it changes only after a successful
        // reply, so each tap made before then sends another request.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // userID holds the comment's ID, which is the event's first argument; the other three
        // arguments are fixed strings.
        String userID = comment.getCommentID() + "";
        NewsEventSender.getInstance().sendNewsEvent(userID, "1", "2", "0", new
                PraiseResultCallback(PraiseClickListener.this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
