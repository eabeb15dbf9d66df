/*
 * Opens the first entry of a notice column in quick mode. The entry is serialized with Gson and
 * converted back through the adapter into the news map format that openNewsDetail expects.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * 通知栏目点击：以快速模式（isQuick=true）打开通知栏目的第一条。
 */
class NoticeColumnFirstItemClickListener implements View.OnClickListener {

    final SubAdapter adapter;

    final NoticeColumn noticeColumn ;

    NoticeColumnFirstItemClickListener(SubAdapter adapter, NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn =  noticeColumn;
    }

    /**
     * noticeColumn.getList() must contain at least one entry, because get(0) throws on an empty
     * list.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 首项转成 JSON 再转成 HashMap
        String s = new Gson().toJson(noticeColumn.getList().get(0));
        // Converting to JSON and back gives the same map shape as other news items.
        HashMap follow = adapter.getNewsMapFromJson(s);
        // If getNewsMapFromJson returns null, nothing opens, but the click is still tracked.
        if(follow!=null){
            // The flag is stored as the string "true", like the other values in the news map.
            follow.put("isQuick","true");
            adapter.openNewsDetail(null, follow);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
