/*
 * Opens the detail page for a tapped entry of the bottom scroll list. The entry at the tapped
 * position is serialized with Gson, and the adapter turns that JSON into a news map. The map is
 * marked as quick news and passed to openNewsDetail.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.widget.QuickItemData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

class BottomScrollItemCallback implements QuickItemData.ScrollItemListener {

    final List bottomScrollList;
    final SubAdapter subAdapter;

    BottomScrollItemCallback(final SubAdapter adapter, final List scrollList) {
        subAdapter = adapter;
        bottomScrollList = scrollList;
    }

    @Override
    public void onItemClick(int pos) {
        String json = (new Gson()).toJson(this.bottomScrollList.get(pos));
        HashMap map = subAdapter.getNewsMapFromJson(json);
        // If getNewsMapFromJson returns null, nothing opens and the tap has no effect.
        if (map != null) {
            map.put("isQuick", "true");
            subAdapter.openNewsDetail(null, map);
        }

    }
}
