/*
 * Opens NewsColumnListActivity for one notice column when its view is tapped, unless ClickUtil
 * reports the tap as a fast repeat. The NoticeColumn is converted by
 * ExchangeColumnBean.exchangeNoticeColumn and passed as a Serializable extra under "column", and
 * the adapter's context starts the activity. The tap is recorded for analytics whether or not
 * navigation happened.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NoticeColumnFirstClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final NoticeColumn noticeColumn;

     NoticeColumnFirstClickListener(final SubAdapter subAdapter, final NoticeColumn noticeColumn) {
        this.subAdapter = subAdapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Navigation is skipped for taps that ClickUtil flags, so rapid repeated taps do not start
        // several copies of the list activity.
        if (!ClickUtil.isFastClick()) {
            Intent intentcol = new Intent();
            Bundle bundlecol = new Bundle();
            bundlecol.putSerializable("column",  ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
            intentcol.putExtras(bundlecol);
            // The adapter's context field is used both to target the activity and to start it, so
            // it must be set when the tap arrives.
            intentcol.setClass(subAdapter.context, NewsColumnListActivity.class);
            subAdapter.context.startActivity(intentcol);
        }
        // This is outside the guard, so fast repeat taps are still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
