/*
 * Applies the result of a like request to the row that was tapped. On success it stores the
 * returned count on the comment, switches the icon to liked, plays the like animation and saves
 * the comment locally; on failure it shows a toast.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class PriseResponseCallback implements RequestCallback<EventResponse> {
  final CommentPriseClickListener listener;

  PriseResponseCallback(CommentPriseClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStart() {}

  @Override
  public void onFail(EventResponse reason) {
    ToastUtils.show(this.listener.adapter.context.getString(R.string.base_operator_fail));
  }

  @Override
  public void onSuccess(EventResponse result) {
    // A null or unsuccessful response takes the same toast path as a failed request.
    if (result == null || !result.isSuccess()) {
      onFail(null);
      return;
    }
    try {
      float countPraise = result.getCountPraise();
      // The entity keeps a rounded int, so 10.6 becomes 11, while the label formats the float
      // itself.
      this.listener.comment.setCountPraise(Math.round(countPraise));
      if (this.listener.holder.newcommentGreatCount != null) {
        this.listener.holder.newcommentGreatImage.setVisibility(View.GONE);
        this.listener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this.listener.adapter.context, R.anim.dianzan);
        animation.setAnimationListener(new DianzanAnimationListener(this));
        this.listener.holder.dianzanTv.startAnimation(animation);
        this.listener.holder.newcommentGreatCount.setTextColor(this.listener.adapter.dialogColor);
        this.listener.holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
      }
      // Saving the comment makes later binds show it as liked with this count.
      this.listener.adapter.commentHelper.insertComment(this.listener.comment);
    } catch (Exception e) {
      onFail(null);
    }
  }
}
