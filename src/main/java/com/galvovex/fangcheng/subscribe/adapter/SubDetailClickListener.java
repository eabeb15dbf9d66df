/*
 * Click handler for a recommended subscription column that opens its detail screen, passing the
 * column id, name and a resized logo URL as extras. A configuration value picks which of two
 * detail activities is started, and fast repeated clicks are ignored.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubDetailClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final RecSubColumn.RecSubsBean recSub;
    final String subImgUrl;

    SubDetailClickListener(final SubAdapter subAdapter, final RecSubColumn.RecSubsBean rec, final String img) {
        this.adapter = subAdapter;
        this.recSub = rec;
        this.subImgUrl = img;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks judged too quick are dropped, but the analytics tracking at the end still runs
        // for every click.
        if (!ClickUtil.isFastClick()) {
            Intent intent = new Intent();
            intent.putExtra("cid", "" + recSub.getColumnID());
            intent.putExtra("news_title", "" + recSub.getColumnName());
            intent.putExtra("columnFullName", "" + recSub.getColumnName());
            // A 480×480 fill-resize image-processing query is appended to the logo URL; GIFs keep
            // their format, while every other image also asks for WebP conversion.
            intent.putExtra("logourl", subImgUrl + (subImgUrl != null && (subImgUrl.toString().endsWith(".gif") || subImgUrl.toString().endsWith(".GIF")) ?
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" :
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // Subscribe_style 0 opens SubDetailActivityK; any other value opens
            // NewSubDetailActivityK.
            if (adapter.application.configBean.DetailsSetting.Subscribe_style == 0) {
                intent.setClass(adapter.context, SubDetailActivityK.class);
            } else {
                intent.setClass(adapter.context, NewSubDetailActivityK.class);
            }
            if (DeviceUtils.isLollipopOrAbove()) {
                adapter.context.startActivity(intent);
            } else {
                adapter.context.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
