/*
 * Passes a tap on an inner view to the row's convertView, so the row's own click handling runs,
 * then records the tap for analytics.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConvertViewClickListener3 implements View.OnClickListener{
    final SubAdapter subAdapter;
    final View convertView;

     ConvertViewClickListener3(final SubAdapter subAdapter, final View convertView) {
        this.subAdapter = subAdapter;
        this.convertView = convertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // performClick runs first, so the row's handler fires before the event is recorded; the
        // recorded view is v, not the row.
        convertView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
};
