/*
 * Opens the news list screen for a special-topic column. The column entity is converted into the
 * column object that NewsColumnListActivity reads from the "column" extra. Fast repeated taps open
 * nothing but are still tracked.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 专题栏目点击：跳转到 NewsColumnListActivity，打开对应栏目的新闻列表。
 */
class SpecialColumnClickListener implements View.OnClickListener {

    final SubAdapter adapter;

    /**
     * Special-topic column data, converted on each tap rather than when the listener is built.
     */
    private final NewsSpecialDataResponse.ColumnEntity columnEntity;

    SpecialColumnClickListener(SubAdapter adapter, NewsSpecialDataResponse.ColumnEntity columnEntity) {
        this.adapter = adapter;
        this.columnEntity = columnEntity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat tap skips navigation but still reaches the tracking call.
        if (!ClickUtil.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // 专题栏目转换成栏目列表页所需的栏目对象
            bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
            // The bundle's single "column" entry becomes the intent's extras.
            intent.putExtras(bundle);
            intent.setClass(adapter.context, NewsColumnListActivity.class);
            adapter.context.startActivity(intent);
        }
        // Runs for every tap, including fast repeats.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
