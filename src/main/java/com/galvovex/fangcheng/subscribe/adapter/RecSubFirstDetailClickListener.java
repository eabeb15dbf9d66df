/*
 * Opens the subscription detail screen for the first recommended subscription when its view is
 * tapped. It sends the column id, the name and a logo URL with an image-processing query appended.
 * It chooses between the two detail activities from the app-wide config's Subscribe_style, not
 * from a value given to the listener. Taps that ClickUtil reports as fast repeats skip navigation
 * but are still tracked.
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

import java.util.List;

class RecSubFirstDetailClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final List val$recSubList;

    RecSubFirstDetailClickListener(final SubAdapter subAdapter, final List recSubList) {
        this.subAdapter = subAdapter;
        this.val$recSubList = recSubList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            Intent intent = new Intent();
            // The list must hold at least one item at click time. String concatenation turns a
            // null id or name into the text "null" rather than a null extra.
            intent.putExtra("cid", "" + ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getColumnID());
            intent.putExtra("news_title", "" + ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getColumnName());
            intent.putExtra("columnFullName", "" + ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getColumnName());
            StringBuilder logoBuilder = new StringBuilder();
            boolean hasImgUrl = ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getImgUrl() != null;
            Object firstItem = this.val$recSubList.get(0);
            // The URL is appended before its suffix is chosen, so a null URL already contributes
            // the text "null" here.
            StringBuilder urlBuilder = logoBuilder.append(((RecSubColumn.RecSubsBean)firstItem).getImgUrl());
            String logoUrl;
            String suffix;
            // A missing URL, or one not ending in .gif or .GIF, gets the webp conversion; only GIF
            // URLs get the resize-only query.
            if (!hasImgUrl || !((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getImgUrl().toString().endsWith(".gif") && !((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getImgUrl().toString().endsWith(".GIF")) {
                suffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
            } else {
                suffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";
            }

            logoUrl = urlBuilder.append(suffix).toString();
            intent.putExtra("logourl", logoUrl);
            Intent launchIntent;
            // Style 0 opens SubDetailActivityK and any other value opens NewSubDetailActivityK.
            // The application, configBean and DetailsSetting chain must be non-null when the tap
            // happens.
            if (this.subAdapter.application.configBean.DetailsSetting.Subscribe_style == 0) {
                launchIntent = intent;
                intent.setClass(this.subAdapter.context, SubDetailActivityK.class);
            } else {
                launchIntent = intent;
                intent.setClass(this.subAdapter.context, NewSubDetailActivityK.class);
            }

            if (DeviceUtils.isLollipopOrAbove()) {
                this.subAdapter.context.startActivity(launchIntent);
            } else {
                this.subAdapter.context.startActivity(launchIntent);
            }
        }

        // This sits outside the fast-click check, so analytics record the tap even when no screen
        // was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
