/*
 * Applies the server's answer to a praise request. On a successful response it stores the returned
 * count in the comment, switches the row to the cancel icon and the accent count colour, and
 * records the comment in the adapter's commentHelper. A failed request, an unsuccessful response
 * or any exception in that work shows the generic operation-failed toast.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.hjq.toast.ToastUtils;

class PraiseResultCallback implements RequestCallback<EventResponse> {

   final PraiseClickListener clickListener;

    PraiseResultCallback(final PraiseClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse obj) {
        // A null response and one whose isSuccess is false are treated alike and get the failure
        // toast.
        if (obj != null && obj.isSuccess()) {
            try {
                int countPraise = obj.getCountPraise();
                clickListener.comment.setCountPraise(countPraise);
                // The tracking call has its own catch, so a tracking error does not stop the row
                // update and the local record below.
                try{
                    StatisticsTracker.getInstance().trackCommentLike();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Only newcommentGreatCount is checked, which covers a holder whose fields were
                // all cleared together by its binding's unbind.
                if(null != clickListener.holder.newcommentGreatCount){
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.dialogColor);
                    if(countPraise>0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE){
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                    // The count appears here as plain digits; getView formats it with
                    // StringUtils.formatCount on the row's next bind.
                    clickListener.holder.newcommentGreatCount.setText(countPraise+"");
                }

                // This record makes later binds show the cancel icon, and PraiseClickListener then
                // refuses a repeat praise on seeing that icon.
                clickListener.adapter.commentHelper.insertComment(clickListener.comment);
            } catch (Exception e) {
                ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }

    @Override
    public void onFail(EventResponse obj) {
        ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }
}
