/*
 * Handles taps on the like button. If the item is already liked, it shows a notice and stops;
 * otherwise it sends a like event whose PraiseCallback applies the result. The single-element
 * arrays let this listener and its callback update state owned by the code that created them.
 */
package com.galvovex.fangcheng.flyCard;

import android.view.View;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PraiseClickListener implements android.view.View.OnClickListener {
    final FlyCardHomeActivity activity;
    final boolean[] isPrise;
    final String finalFileID;
    final String title;
    final float[] countPraise;

    PraiseClickListener(final FlyCardHomeActivity activity, final boolean[] isPrise, final String finalFileID, final String title, final float[] countPraise) {
        this.activity = activity;
        this.isPrise = isPrise;
        this.finalFileID = finalFileID;
        this.title = title;
        this.countPraise = countPraise;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // isPrise[0] changes only in PraiseCallback.onSuccess, so it stays false until a response
        // arrives.
        if (isPrise[0]) {
            ToastUtils.show(activity.getResources().getText(R.string.comment_dianzan_des));
            // The click is reported on both paths, before the early return as well as after
            // sending.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        NewsEventSender.getInstance().sendNewsEvent(finalFileID + "", "0", "2", "0", new PraiseCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
