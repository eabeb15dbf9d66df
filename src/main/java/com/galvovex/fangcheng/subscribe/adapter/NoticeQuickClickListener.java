/*
 * On tap, opens a news detail for the entry at index 1 of the notice column's list, flagged as a
 * quick notice.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

class NoticeQuickClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final NoticeColumn noticeColumn;

     NoticeQuickClickListener(final SubAdapter subAdapter, final NoticeColumn noticeColumn) {
        this.subAdapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Gson gson = new Gson();
        // The index is fixed at 1, so the list needs at least two entries or get throws. The entry
        // goes through JSON so that getNewsMapFromJson can turn it into a string map.
        String noticeJson = gson.toJson( noticeColumn.getList().get(1));
        HashMap<String, String> extraMap = subAdapter.getNewsMapFromJson(noticeJson);
        // When getNewsMapFromJson returns null, no detail opens, but the tap is still tracked
        // below.
        if (extraMap != null) {
            // isQuick is added as the string "true", next to the fields taken from the JSON.
            extraMap.put("isQuick", "true");
            subAdapter.openNewsDetail(null, extraMap);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
