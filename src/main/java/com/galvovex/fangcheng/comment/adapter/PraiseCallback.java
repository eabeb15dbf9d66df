/*
 * Handles the praise request's result for one comment row. On success it stores the server's count
 * in the comment, switches the row to praised state, and records the comment in the local store
 * that onBindViewHolder checks. On failure it shows a toast. It reaches the adapter, holder and
 * comment through the NewCommentPraiseClickListener it receives.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.hjq.toast.ToastUtils;

/**
 * 评论点赞请求的回调
 */

class   PraiseCallback implements RequestCallback<EventResponse> {
    final NewCommentPraiseClickListener clickListener;

    PraiseCallback(NewCommentPraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }


    @Override
    public void onFail(EventResponse response) {
        // Only a toast is shown; the row and the local store are left unchanged.
        ToastUtils.show(clickListener.commentAdapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse response) {
        try {
            // A null or unsuccessful response is treated like a failure.
            if (response != null && response.isSuccess()) {
                int countPraise = response.getCountPraise();
                clickListener.comment.setCountPraise(countPraise);
                CommentAdapterNew.ViewHolder holder = (CommentAdapterNew.ViewHolder) clickListener.viewHolder;
                //本地显示处理
                if (holder.newcommentGreatCount != null) {
                    holder.newcommentGreatImage.setVisibility(View.GONE);
                    holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    holder.newcommentGreatCount.setTextColor(clickListener.commentAdapter.themeColor);
                    // A count of 0 still sets the text to "0" but leaves visibility as it was. A
                    // count of 5 makes the view visible with "5". The raw number is shown here,
                    // not StringUtils.formatCount.
                    if (countPraise > 0) {
                        if (holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.newcommentGreatCount.setText(countPraise + "");
                }
                // Saving the comment makes later binds of this row show the praised state.
                clickListener.commentAdapter.commentHelper.insertComment(clickListener.comment);
            } else {
                ToastUtils.show(clickListener.commentAdapter.context.getString(R.string.base_operator_fail));
            }

        } catch (Exception e) {
            // Any exception in the update ends up here, and if it comes before the insert, the
            // local store is not updated.
            ToastUtils.show(clickListener.commentAdapter.context.getString(R.string.base_operator_fail));
        }
    }
}
