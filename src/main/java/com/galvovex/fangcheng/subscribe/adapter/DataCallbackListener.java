/*
 * Forwards each clicked item's data map to adapter.openNewsDetail without changing it.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.widget.OnItemClickListener;

import java.util.HashMap;

/**
 * Passes each clicked item's data map to adapter.openNewsDetail unchanged.
 */
class DataCallbackListener implements OnItemClickListener {

    final SubAdapter adapter;

    DataCallbackListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(HashMap<String, String> mapdata) {
        // null is passed as the first argument, because this callback has no view.
        adapter.openNewsDetail(null, mapdata);
    }
}
