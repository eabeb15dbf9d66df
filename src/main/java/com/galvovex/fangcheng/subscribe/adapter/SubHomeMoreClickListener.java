/*
 * Click handler that opens the "more" screen for a subscription section, passing the section name
 * from the constructor and the adapter's columnId. Fast repeated clicks start nothing, yet every
 * click is still reported to analytics.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.subscribe.ui.SubHomeMoreActivityK;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubHomeMoreClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final String recName;

    SubHomeMoreClickListener(final SubAdapter subAdapter, final String colName) {
        this.adapter = subAdapter;
        this.recName = colName;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SubHomeMoreActivityK.class);
            intent.putExtra("columnName", recName);
            // The column id is read from the adapter at click time, not captured in the
            // constructor.
            intent.putExtra("cid", adapter.columnId);
            adapter.context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
