/*
 * Handles a tap on a recommended subscription column by recording a statistics event and then
 * opening the ranking news list for that column. Navigation happens only when the tap is not a
 * fast repeat, the column map has a columnID, and ranking data is present. Click tracking runs in
 * every case.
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

/**
 * 推荐订阅栏目点击：上报统计后打开订阅排行新闻列表。
 */
class ColumnSubscribeClickListener implements View.OnClickListener {

    final SubAdapter adapter;

    private final HashMap map;          // 当前栏目数据
    /**
     * Ranking phase data; its rank id is passed to the ranking list, and a null value blocks
     * navigation.
     */
    private final RecSubColumn.RecSubsPhaseInfoBean rankData;

    ColumnSubscribeClickListener(SubAdapter adapter, HashMap map, RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.adapter = adapter;
        this.map = map;
        this.rankData = rankData;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            // Both conditions are required; otherwise the tap only reaches the tracking call.
            if (!StringUtils.isEmpty((String) map.get("columnID")) && rankData != null) {
                // The arguments are, in order: the recommended column's id, the adapter column's
                // id and name, and the recName shown on the card.
                StatisticsTracker.getInstance().trackArticleClick(
                        map.get("columnID") + "",
                        adapter.column.getColumnId() + "",
                        adapter.column.getColumnName(),
                        (String) map.get("recName"));
                // 打开订阅排行新闻列表页
                NavigationHelper.openSubRankingNewsList(
                        adapter.context,
                        (String) map.get("columnID"),
                        (String) map.get("recName"),
                        rankData.getRankID() + "");
            }

        }
        // Runs whether or not the guards above let navigation happen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
