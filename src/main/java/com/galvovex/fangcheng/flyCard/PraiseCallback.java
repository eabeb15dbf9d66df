/*
 * Applies a successful like response to the screen and to the state it shares with
 * PraiseClickListener. It marks the item liked, reports the like to two trackers, tints the icon,
 * adds one to the count and refreshes the label. onStart and onFailure do nothing, so a failed
 * request changes no state and the button can be tapped again.
 */
package com.galvovex.fangcheng.flyCard;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.util.StatisticsTracker;

class PraiseCallback implements RequestCallback<EventResponse> {
    final PraiseClickListener clickListener;

    PraiseCallback(final PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        // Writes into the array the listener was built with, so its next onClick sees the saved
        // like state.
        clickListener.isPrise[0] = PriseModel.getInstance().savePrise(clickListener.activity, clickListener.finalFileID + "");
        // Column id and name fall back to "" when no column is selected.
        StatisticsTracker.getInstance().trackLikeClick(clickListener.finalFileID + "", clickListener.activity.currentColumn != null ? "" + clickListener.activity.currentColumn.columnID : "", clickListener.activity.currentColumn != null ? clickListener.activity.currentColumn.getColumnName() : "", clickListener.title, "", 4);
        StatisticsManager.getInstance().trackLike(clickListener.title, clickListener.activity.currentColumn != null ? clickListener.activity.currentColumn.columnName : "", clickListener.finalFileID + "");
        clickListener.activity.like_icon.setColorFilter(clickListener.activity.dialogColor);
        PriseModel.getInstance().savePrise(clickListener.activity, clickListener.finalFileID + "");
        clickListener.countPraise[0] += 1;
        // Counts above 99 show as "99+", whole numbers without the ".0" suffix
        String praiseCount = clickListener.countPraise[0] > 99 ? "99+" : clickListener.countPraise[0] + "".replace(".0", "");
        // For example, 5.0 becomes 6.0 and shows "6", while 99.0 becomes 100.0 and shows "99+".
        clickListener.activity.like_count.setText(praiseCount.replace(".0", ""));
        clickListener.activity.like_count.setVisibility(View.VISIBLE);
        clickListener.activity.updateCurrentData("countPraise");

    }

    @Override
    public void onFailure(EventResponse eventResponse) {

    }
}
