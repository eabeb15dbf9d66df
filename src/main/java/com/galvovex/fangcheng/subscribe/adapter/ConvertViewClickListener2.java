/*
 * Forwards a tap on a sub-view to the row's convertView, so the whole item's click handler runs,
 * and then records the click.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 把点击转交给整个 item 的 convertView，使该区域触发整个 item 的点击行为。
 */
class ConvertViewClickListener2 implements View.OnClickListener {

    final SubAdapter adapter;

    /** 接收转交点击的 item 视图 */
    final View convertView;

    ConvertViewClickListener2(SubAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.convertView = convertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // performClick runs convertView's own click listener, if one is set.
        convertView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
