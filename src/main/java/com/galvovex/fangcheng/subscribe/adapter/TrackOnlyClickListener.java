/*
 * Click listener that only records the click for analytics and takes no other action.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 仅做点击埋点的 OnClickListener，无业务跳转逻辑。
 */
class TrackOnlyClickListener implements View.OnClickListener {

    final SubAdapter adapter;

    TrackOnlyClickListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking is the whole action; the view's state is left unchanged.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
