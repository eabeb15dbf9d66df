/*
 * Opens the ranking link details for a recommended subscription. It first sends an article-click
 * tracking event. Both steps use the columnID and recName from the row map and the adapter's
 * current column.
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

class RecSubClickListener implements View.OnClickListener {

    final HashMap thisMap;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;
    final SubAdapter subAdapter;

    RecSubClickListener(final SubAdapter adapter, final HashMap finalThisMap, final RecSubColumn.RecSubsPhaseInfoBean rankInfo) {
        subAdapter = adapter;
        thisMap = finalThisMap;
        rankData = rankInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is ignored if it comes too soon after the previous one, if columnID is empty,
        // or if there is no rank data.
        if (!ClickUtil.isFastClick()&&!StringUtils.isEmpty((String) thisMap.get("columnID")) && rankData != null) {
            StatisticsTracker.getInstance().trackArticleClick("" + (String) thisMap.get("columnID"), "" + subAdapter.column.getColumnId(), subAdapter.column.getColumnName(), (String) thisMap.get("recName"));
            // The rank ID is turned into a string by prefixing "".
            NavigationHelper.openSubRankingLinkDetails(subAdapter.context, (String) thisMap.get("columnID"), (String) thisMap.get("recName"), "" + rankData.getRankID());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
