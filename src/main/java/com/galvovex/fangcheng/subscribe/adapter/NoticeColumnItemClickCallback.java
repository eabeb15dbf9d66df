/*
 * Handles item clicks from the quick-flash list of a notice column. The column entry at the
 * clicked position goes through Gson and getNewsMapFromJson, is marked as quick news, and is
 * opened with openNewsDetail.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.home.adapter.QuickFlashAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

class NoticeColumnItemClickCallback implements QuickFlashAdapter.OnItemClickListener {

    final NoticeColumn noticeColumnBlend;
    final SubAdapter subAdapter;

    NoticeColumnItemClickCallback(final SubAdapter adapter, final NoticeColumn column) {
        subAdapter = adapter;
        noticeColumnBlend = column;
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes the column's list directly, so it must match the order the flash adapter
        // displays.
        String json = (new Gson()).toJson(this.noticeColumnBlend.getList().get(pos));
        HashMap map = subAdapter.getNewsMapFromJson(json);
        if (map != null) {
            map.put("isQuick", "true");
            subAdapter.openNewsDetail(null, map);
        }

    }
}
