package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.home.adapter.TopFlashAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Opens a tapped flash-list notice through the adapter's normal item path.
 */
class NoticeItemCallback implements TopFlashAdapter.OnItemClickListener{
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeItemCallback(final SubAdapter subAdapter, final NoticeColumn nc) {
        this.adapter = subAdapter;
        this.noticeColumn = nc;
    }

    @Override
    public void onItemClick(int position) {
        // The item is turned into JSON so getNewsMapFromJson gets it in the same form as other items. A
        // null parse result is ignored, and "isQuick" marks the item as coming from this list.
        String nc = new Gson().toJson(noticeColumn.getList().get(position));
        HashMap noticeItem = adapter.getNewsMapFromJson(nc);
        if (noticeItem != null) {
            noticeItem.put("isQuick", "true");
            adapter.openNewsDetail(null, noticeItem);
        }
    }
}
