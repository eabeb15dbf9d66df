package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.common.NavigationHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click handler for the related-column floating icon. It ignores rapid repeat taps; otherwise it
 * asks NavigationHelper to fetch and open the column whose id the ColumnFetchCallback holds,
 * passing true where the first fetch passed false. Each tap, including ignored ones, is reported
 * to Sensors analytics.
 */
class ColumnIconClickListener implements View.OnClickListener {
    final ColumnFetchCallback callback;

    ColumnIconClickListener(final ColumnFetchCallback callback) {
        this.callback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NavigationHelper.requestAndOpenColumn(callback.fragment.activity, callback.columnId, true, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
