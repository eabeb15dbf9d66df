/*
 * Opens the ranking news list when the title of a recommended subscription is tapped. It first
 * records an article-click event. Unlike the row click, the tracked name is the "title" from the
 * adapter's currentNewsData, not recName.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

class RecSubTitleClickListener implements View.OnClickListener {

    final HashMap thisMap;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;
    final SubAdapter subAdapter;

    RecSubTitleClickListener(final SubAdapter adapter, final HashMap finalThisMap, final RecSubColumn.RecSubsPhaseInfoBean rankInfo) {
        subAdapter = adapter;
        thisMap = finalThisMap;
        rankData = rankInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Same guards as the row click: not a fast repeat, non-empty columnID, and rank data
        // present.
        if (!ClickUtil.isFastClick() &&
            !StringUtils.isEmpty((String) thisMap.get("columnID")) &&
            rankData != null) {
            // The title comes from currentNewsData as it stands at click time, not from this row's
            // map.
            StatisticsTracker.getInstance().trackArticleClick("" + (String) thisMap.get("columnID"), "" + subAdapter.column.getColumnId(), subAdapter.column.getColumnName(), MapUtils.getString(subAdapter.currentNewsData, "title"));
            // The list is opened with columnID, recName and the rank ID as a string.
            NavigationHelper.openSubRankingNewsList(subAdapter.context, (String) thisMap.get("columnID"), (String) thisMap.get("recName"), "" + rankData.getRankID());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
