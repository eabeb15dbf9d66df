/*
 * Records each tap on its view as a Sensors Data click event and does nothing else.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClickTrackingListener implements View.OnClickListener{
    final SubAdapter subAdapter;

     ClickTrackingListener(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Runs on every tap with no guard, so each click, fast repeats included, becomes one
        // analytics event for this view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
};
