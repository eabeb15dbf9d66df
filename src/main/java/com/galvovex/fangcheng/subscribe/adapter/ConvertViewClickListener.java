/*
 * Forwards a click from a child view to the stored item view by calling performClick on it, so the
 * item view's own click handler does the work. The original click is then reported to the
 * auto-track helper.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConvertViewClickListener implements View.OnClickListener {

    final SubAdapter subAdapter;
    final View convertView;

    ConvertViewClickListener(final SubAdapter adapter, final View finalConvertView) {
        subAdapter = adapter;
        convertView = finalConvertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        convertView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
