package com.galvovex.fangcheng.widget;

import java.util.HashMap;

/**
 * Click on an article item, given as its field map.
 */
public interface OnItemClickListener {
    void onItemClick(HashMap<String, String> item);
}
