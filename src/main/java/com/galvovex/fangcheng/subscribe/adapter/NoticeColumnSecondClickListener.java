/*
 * Opens the detail page for the second entry of a notice column. The entry at index 1 is
 * serialized with Gson, mapped by the adapter, marked with isQuick "true", and opened through
 * openNewsDetail.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

class NoticeColumnSecondClickListener implements View.OnClickListener {

    final NoticeColumn noticeColumn;
    final SubAdapter subAdapter;

    NoticeColumnSecondClickListener(final SubAdapter adapter, final NoticeColumn column) {
        subAdapter = adapter;
        noticeColumn = column;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The fixed index 1 requires at least two entries in the column list; otherwise get throws
        // before the map is built.
        String json = (new Gson()).toJson(this.noticeColumn.getList().get(1));
        HashMap map = subAdapter.getNewsMapFromJson(json);
        if (map != null) {
            map.put("isQuick", "true");
            subAdapter.openNewsDetail(null, map);
        }

        // The click is reported even when a null map left nothing to open.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
