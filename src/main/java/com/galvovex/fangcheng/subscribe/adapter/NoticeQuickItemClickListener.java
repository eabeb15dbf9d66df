/*
 * Handles taps on marquee items. The tapped index selects an entry in the notice column's list.
 * That entry is turned into a string map through JSON and opened as a quick news detail.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.google.gson.Gson;

import java.util.HashMap;

class NoticeQuickItemClickListener implements MarqueeView.MarqueeItemClickListener {
    final SubAdapter subAdapter;
    final NoticeColumn noticeColumn;

     NoticeQuickItemClickListener(final SubAdapter subAdapter, final NoticeColumn noticeColumn) {
        this.subAdapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onItemClick(int i) {
        Gson gson = new Gson();
        // i is used directly as the list index, so it must fall within getList()'s size.
        String noticeJson = gson.toJson(noticeColumn.getList().get(i));
        HashMap<String, String> extraMap = subAdapter.getNewsMapFromJson(noticeJson);
        // No map, no navigation; this listener makes no analytics call.
        if (extraMap != null) {
            extraMap.put("isQuick", "true");
            subAdapter.openNewsDetail(null, extraMap);
        }
    }
}
