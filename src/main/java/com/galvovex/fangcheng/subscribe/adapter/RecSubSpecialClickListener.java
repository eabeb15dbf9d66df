/*
 * Opens the special-topic screen for the first recommended subscription when it is tapped. It
 * first records an article click with the item's file id, the adapter's column id and name, and
 * the item's column name. It then starts NewsSpecialActivity with a bundle describing the topic.
 * An empty list or a fast repeated tap leads only to the analytics call at the end.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

class RecSubSpecialClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final List val$recSubList;

    RecSubSpecialClickListener(final SubAdapter subAdapter, final List recSubList) {
        this.subAdapter = subAdapter;
        this.val$recSubList = recSubList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            // Guards every get(0) below, so an empty list starts nothing instead of throwing.
            if (this.val$recSubList.size() > 0) {
                StatisticsTracker tracker = StatisticsTracker.getInstance();
                StringBuilder fileIdBuilder = (new StringBuilder()).append("");
                Object firstItem = this.val$recSubList.get(0);
                String fileId = fileIdBuilder.append(((RecSubColumn.RecSubsBean)firstItem).getFileID()).toString();
                String channelId = "" + this.subAdapter.columnId;
                String columnName = this.subAdapter.column.getColumnName();
                firstItem = this.val$recSubList.get(0);
                tracker.trackArticleClick(fileId, channelId, columnName, ((RecSubColumn.RecSubsBean)firstItem).columnName);
                Intent intent = new Intent(this.subAdapter.context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fileID", "" + ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getFileID());
                // specialTitle comes from the item's column name, and linkID from its column id
                // turned into text.
                bundle.putString("specialTitle", ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).columnName);
                bundle.putString("linkID", "" + ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).getColumnID());
                // The image URL is passed as stored, without the resize query that the
                // detail-screen listeners append.
                bundle.putString("titleImageUrl", ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).imgUrl);
                // The display rule travels as an int extra read straight from the bean's field.
                bundle.putInt("specialSubArticlsDisplayRule", ((RecSubColumn.RecSubsBean)this.val$recSubList.get(0)).specialSubArticlsDisplayRule);
                intent.putExtras(bundle);
                this.subAdapter.context.startActivity(intent);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
