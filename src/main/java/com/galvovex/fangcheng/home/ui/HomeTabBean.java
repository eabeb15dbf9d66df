package com.galvovex.fangcheng.home.ui;

import java.io.Serializable;

/**
 * A tab of the personal centre; the home tab comparators sort tabs by order, smallest first.
 */
public class HomeTabBean implements Serializable {

    private int order;

    public int getOrder() {
        return order;
    }
}
