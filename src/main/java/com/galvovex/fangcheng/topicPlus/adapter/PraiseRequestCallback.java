/*
 * Handles the reply to a praise request sent from one comment row. On a successful reply it stores
 * the new count on the comment, switches that row's icon and count to the praised look, and saves
 * the comment in the local praise store. This stored record is what makes getView and
 * CommentPraiseClickListener treat the comment as praised later on. A null or unsuccessful reply,
 * or any exception during the update, shows a generic failure toast.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.hjq.toast.ToastUtils;

class PraiseRequestCallback implements RequestCallback<EventResponse> {

    final CommentPraiseClickListener clickListener;

    PraiseRequestCallback(CommentPraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        // A null reply is treated the same as an unsuccessful one.
        if (eventResponse != null && eventResponse.isSuccess()) {
            try {
                int countPraise = eventResponse.getCountPraise();
                clickListener.comment.setCountPraise(countPraise);
                // The count view is null after the holder has been unbound. The row views are then
                // skipped, but the comment is still stored.
                if (clickListener.holder.newcommentGreatCount != null) {
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    clickListener.holder.newcommentGreatCancleImage.setColorFilter(clickListener.adapter.dialogColor);
                    clickListener.holder.newcommentGreatCount.setText(countPraise + "");
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.adapter.dialogColor);
                    if (clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                }
                // Saving the record here is what makes later binds show the filled icon and block
                // a repeat praise.
                clickListener.adapter.commentHelper.insertComment(clickListener.comment);
            } catch (Exception e) {
                // Any exception while updating the row or the store ends in the same failure
                // toast. Changes made before the exception are not undone.
                onFailure(null);
            }
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(EventResponse s) {
        ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onStart() {

    }
}
