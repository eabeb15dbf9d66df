package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galvovex.fangcheng.bean.Column;

/**
 * The subscription column of a home or service tab bar: my subscriptions, recommended columns and
 * rankings, for the "column" argument.
 */
public class SubscribeFragment extends SubListTabBarFragment {

    public SubscribeFragment() {
    }

    /**
     * Home-page variant. The subscription list leaves the host's header as it is, so of the header
     * views only the tab's place in the bar is kept.
     */
    public SubscribeFragment(Toolbar homeToolbar, LinearLayout toolbarContainer, View toolbarTopV1,
                             LinearLayout logoSearchLayout, View toolHeaderLine, int currentIndex, View toolbarTopV0) {
        this.pageIndex = currentIndex;
    }

    public Column getColumn() {
        return getArguments() == null ? null : (Column) getArguments().getSerializable("column");
    }
}
