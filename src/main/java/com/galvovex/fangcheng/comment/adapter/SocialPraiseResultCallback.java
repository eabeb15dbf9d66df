/*
 * Applies a like reply to the comment and holder of a SocialPraiseClickListener: on success it
 * stores the new count, records a comment like, shows the cancel image and the count in
 * dialogColor, then saves the comment through the adapter's commentHelper; otherwise it shows the
 * failure toast.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.hjq.toast.ToastUtils;

/**
 * Applies a like result to the comment and holder captured by the SocialPraiseClickListener.
 */
class SocialPraiseResultCallback implements RequestCallback<EventResponse> {
    private final SocialPraiseClickListener praiseClickListener;

    SocialPraiseResultCallback(SocialPraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        // A null reply, or one with success false, gets the failure toast, and nothing on the
        // comment or holder changes.
        if (eventResponse != null && eventResponse.isSuccess()) {
            try {
                int newCount = eventResponse.getCountPraise();
                praiseClickListener.comment.setCountPraise(newCount);

                //计数
                try {
                    // The tracker call has its own try, so a failing count stops neither the view
                    // update nor the save.
                    StatisticsTracker.getInstance().trackCommentLike();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The views are changed only when the count view exists; the comment is saved
                // either way.
                if (praiseClickListener.viewHolder.newcommentGreatCount != null) {
                    praiseClickListener.viewHolder.newcommentGreatImage.setVisibility(View.GONE);
                    praiseClickListener.viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                    praiseClickListener.viewHolder.newcommentGreatCount.setTextColor(praiseClickListener.dialogColor);
                    // A count of 0 keeps the count view's visibility as it was, though its text is
                    // still set to "0".
                    if (newCount > 0) {
                        if (praiseClickListener.viewHolder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                            praiseClickListener.viewHolder.newcommentGreatCount.setVisibility(View.VISIBLE);
                        }
                    }
                    praiseClickListener.viewHolder.newcommentGreatCount.setText(newCount + "");
                }
                praiseClickListener.adapter.commentHelper.insertComment(praiseClickListener.comment);
            } catch (Exception e) {
                ToastUtils.show(praiseClickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.show(praiseClickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }

    @Override
    public void onFail(EventResponse err) {
        ToastUtils.show(praiseClickListener.adapter.context.getString(R.string.base_operator_fail));
    }
}
