/*
 * Starts loading the hot-search articles for the home marquee. Page 0 is requested only if the
 * activity is not finishing and the search text view exists. The result goes to a
 * SearchHotMarqueeCallback, which reads this runnable's fields to update the views.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.TextView;

import cn.eltetor.SearchHotRequest;

class MarqueeLoadRunnable implements Runnable {

    final HomeActivityNew activity;
    final TextView logoLeftSearchTv;
    /**
     * The view searched for the marquee once the data arrives.
     */
    final View finalView;

    MarqueeLoadRunnable(final HomeActivityNew activity, final TextView logoLeftSearchTv, final View finalView) {
        this.activity = activity;
        this.logoLeftSearchTv = logoLeftSearchTv;
        this.finalView = finalView;
    }

    @Override
    public void run() {
        if ((!activity.isFinishing()) && (null != logoLeftSearchTv)) {
            SearchHotRequest searchHotRequest = new SearchHotRequest(activity, null);
            searchHotRequest.page = 0;
            searchHotRequest.load(new SearchHotMarqueeCallback(this));
        }
    }

}
