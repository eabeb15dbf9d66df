/*
 * Opens a subscription ranking detail when tapped. The arguments come from the columnID and
 * recName entries of map and from rankData's rank ID. The tap is logged to StatisticsTracker
 * first, then NavigationHelper opens the page. The Sensors Data click event is sent on every tap.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

class RecSubRankClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final HashMap<String, String> map;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;

     RecSubRankClickListener(final SubAdapter subAdapter, final HashMap<String, String> map, final RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.subAdapter = subAdapter;
        this.map = map;
        this.rankData = rankData;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps that ClickUtil flags as fast repeats skip both logging and navigation.
        if (!ClickUtil.isFastClick()) {
            // Without a non-empty columnID or a non-null rankData, the tap only reaches the
            // analytics call. map itself must be non-null.
            if (!StringUtils.isEmpty(map.get("columnID")) && rankData != null) {
                //动态统计订阅点击率
                StatisticsTracker.getInstance()
                        .trackArticleClick("" + map.get("columnID"), ""+subAdapter.column.getColumnId(), subAdapter.column.getColumnName(), map.get("recName"));
                // The "" prefix turns the rank ID into its String form before it reaches
                // NavigationHelper.
                NavigationHelper.openSubRankingLinkDetails(subAdapter.context,map.get("columnID"), map.get("recName"), "" + rankData.getRankID());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
};
