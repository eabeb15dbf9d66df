/*
 * Does the same like-tap handling for SocialCommentAdapter; it keeps the adapter, holder, comment
 * and dialogColor so that SocialPraiseResultCallback, which is given this listener, can update the
 * comment and the holder and colour the count when the server answers.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SocialPraiseClickListener implements View.OnClickListener {
    final NewsComment.ListEntity comment;
    final int dialogColor;
    final SocialCommentAdapter.ViewHolder viewHolder;
    final SocialCommentAdapter adapter;

    SocialPraiseClickListener(SocialCommentAdapter adapter, SocialCommentAdapter.ViewHolder viewHolder, NewsComment.ListEntity comment, int dialogColor) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.comment = comment;
        // dialogColor is not read in this class; the result callback uses it as the count's text
        // colour.
        this.dialogColor = dialogColor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A visible cancel image is the state SocialPraiseResultCallback leaves after a successful
        // like, so a repeat tap only shows the toast.
        if (viewHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //评论点赞
        NewsEventSender.getInstance().sendNewsEvent("" + comment.getCommentID(), "1", "2", "0", new SocialPraiseResultCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
