/*
 * Handles a tap on a comment's like area. If the row already shows the liked icon it only shows a
 * toast; otherwise it sends a like event for the comment and hands itself to a
 * PriseResponseCallback. That callback later reads this listener's adapter, holder and comment to
 * update the row. The analytics helper records the tap on both paths.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentPriseClickListener implements View.OnClickListener {
  final DetailAskBarPlusQuestionCommentListAdapter adapter;

  final DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder;

  final NewsComment.ListEntity comment;

  CommentPriseClickListener(DetailAskBarPlusQuestionCommentListAdapter adapter, DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder,
                            NewsComment.ListEntity comment) {
    this.adapter = adapter;
    this.holder = holder;
    this.comment = comment;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // A visible filled icon means already liked. The user gets a toast and no
    // request is sent.
    if (this.holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
      ToastUtils.show(this.adapter.context.getString(R.string.comment_dianzan_des));
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    // The row does not change here; PriseResponseCallback updates it only after the request
    // succeeds.
    NewsEventSender.getInstance().sendNewsEvent(this.comment.getCommentID() + "", "1", "2", "0", new PriseResponseCallback(this));
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
