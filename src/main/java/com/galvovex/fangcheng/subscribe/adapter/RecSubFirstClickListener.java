/*
 * Handles a tap on the first entry of a recommended-subscription list. Unless ClickUtil flags a
 * fast repeat, the tap is logged to StatisticsTracker with the entry's column and the adapter's
 * own column. NavigationHelper then opens the subscription detail with the entry's ID and name,
 * imgUrl and the holder's lv1_img view. The Sensors Data click event is sent in every case.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderSubMarkRankingClass;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class RecSubFirstClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final List recSubsList;
    final String imgUrl;
    final ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking holder;

     RecSubFirstClickListener(final SubAdapter subAdapter, final List recSubsList, final String imgUrl, final ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking holder) {
        this.subAdapter = subAdapter;
        this.recSubsList = recSubsList;
        this.imgUrl = imgUrl;
        this.holder = holder;
    }

    /**
     * Logging runs before navigation, so a tap is counted by StatisticsTracker even if opening the
     * detail then fails.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 跳转至个性化订阅文章页
        if (!ClickUtil.isFastClick()) {
            //动态统计订阅点击率
            StatisticsTracker.getInstance()
                    .trackArticleClick(""+((RecSubColumn.RecSubsBean)recSubsList.get(0)).getColumnID(), ""+subAdapter.column.getColumnId(), subAdapter.column.getColumnName(), ((RecSubColumn.RecSubsBean)recSubsList.get(0)).getColumnName());
            // recSubsList must hold a RecSubsBean at index 0, or get throws. The column ID gets a
            // "" prefix to become a String, so 105 becomes "105". The last argument is an empty
            // string.
            NavigationHelper.openSubscribeDetail(subAdapter.activity, subAdapter.context, ""+((RecSubColumn.RecSubsBean)recSubsList.get(0)).getColumnID(), ((RecSubColumn.RecSubsBean)recSubsList.get(0)).getColumnName(), imgUrl, holder.lv1_img, "");
        }
        // This is outside the fast-click guard, so every tap reaches analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
};
