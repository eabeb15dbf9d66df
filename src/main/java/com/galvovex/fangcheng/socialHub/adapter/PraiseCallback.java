/*
 * Applies a successful praise request to one social post row. It updates the like count label and
 * recolors the like icon and text with the app's dialog color. It then marks the bean as praised
 * and saves the praise in the local cache. The row, bean and activity are all reached through the
 * PraiseClickListener that created it.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class PraiseCallback implements RequestCallback<EventResponse> {
    final PraiseClickListener listener;

    PraiseCallback(final PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(EventResponse result) {
        if (result != null) {
            // With no positive count in the response, the label is bumped locally: "12" becomes
            // "13", and a non-numeric label becomes "1".
            if (result.getCountPraise() <= 0) {
                String num = listener.holder.dianzan_tv.getText().toString().trim();
                if (StringUtils.isNumeric(num)) {
                    listener.holder.dianzan_tv.setText("" + (Integer.valueOf(num) + 1));
                } else {
                    listener.holder.dianzan_tv.setText("1");
                }
            } else {
                listener.holder.dianzan_tv.setText("" + result.getCountPraise());
            }
            listener.holder.dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
            listener.holder.dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
            listener.holder.dianzan_iv.setImageDrawable(listener.owner.activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));

            ToastUtils.show("点赞成功");
            // Once isPraise is "1", the next tap on this row only shows the already-praised toast
            // and sends nothing.
            listener.bean.isPraise = "1";
            //点赞数据本地缓存
            PriseModel.getInstance().savePrise(listener.owner.activity, listener.bean.id);
        }
    }

    @Override
    public void onFailure(EventResponse result) {

    }

    @Override
    public void onStart() {

    }
}
