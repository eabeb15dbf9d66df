/*
 * Used on a big news item to forward a click to the holder's second stop-play control. The
 * forwarding happens only when the item uses the second angle style. In every case the click is
 * then reported to the auto-track helper.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderBigClass;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StopPlayClickListener implements View.OnClickListener {

    final boolean isAngleStyle2;
    final ViewHolderBigClass.ViewHolderBig holder;
    final SubAdapter subAdapter;

    StopPlayClickListener(final SubAdapter adapter, final boolean angleStyle2, final ViewHolderBigClass.ViewHolderBig viewHolderBig) {
        subAdapter = adapter;
        isAngleStyle2 = angleStyle2;
        holder = viewHolderBig;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without angle style 2, no stop action is forwarded.
        if (isAngleStyle2) {
            holder.controller_stop_play2.performClick();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
