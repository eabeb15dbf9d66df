/*
 * Handles taps on a comment row's praise area. If the row already shows the praised icon, it shows
 * a toast and stops. Otherwise it sends a praise event for the comment, and a
 * PraiseRequestCallback updates this same holder and comment when the reply arrives.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentPraiseClickListener implements View.OnClickListener {
    final DetailTopicDiscussCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity comment;
    final DetailTopicDiscussCommentListAdapter adapter;

    CommentPraiseClickListener(DetailTopicDiscussCommentListAdapter adapter, DetailTopicDiscussCommentListAdapter.ViewHolder holder, NewsComment.ListEntity comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The filled praised icon is visible only after a praise has been recorded, either from
        // the local store in getView or by PraiseRequestCallback, so this visibility check is what
        // blocks a repeat praise.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The comment ID goes out as a string with fixed arguments. The callback keeps this
        // listener so it can reach the holder, the comment and the adapter later.
        NewsEventSender.getInstance()
                .sendNewsEvent(comment.getCommentID() + "", "1", "2", "0", new PraiseRequestCallback(CommentPraiseClickListener.this));

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
