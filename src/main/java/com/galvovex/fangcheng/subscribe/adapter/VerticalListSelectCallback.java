/*
 * Passes the map of a tapped vertical-list item straight to openNewsDetail with a null view.
 * Unlike the Gson-based callbacks, it adds no isQuick flag.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.subscribe.ui.SubNewsVerticalList;

import java.util.HashMap;

class VerticalListSelectCallback implements SubNewsVerticalList.OnSubNewsItemClickListener {

    final SubAdapter subAdapter;

    VerticalListSelectCallback(final SubAdapter adapter) {
        subAdapter = adapter;
    }

    @Override
    public void onItemClick(HashMap<String, String> map) {
        subAdapter.openNewsDetail(null, map);
    }
}
