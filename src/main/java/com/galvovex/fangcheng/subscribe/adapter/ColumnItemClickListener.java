/*
 * Opens a screen for a tapped row of the subscription column list, reading that row's data from
 * adapter.subColumnList by position. Rows whose columnStyle is the subscription-category value
 * open SubMoreActivity with the parent column id. All other rows open a detail screen chosen by
 * the configured subscribe style, with the column id, name, logo URL and, on newer Android
 * versions, subscription flags. Fast repeated taps open nothing but are still tracked.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * 订阅栏目列表 item 点击：订阅分类打开 SubMoreActivity，
 * 其他按订阅样式打开 SubDetailActivityK 或 NewSubDetailActivityK。
 */
class ColumnItemClickListener implements AdapterView.OnItemClickListener {

    final SubAdapter adapter;

    ColumnItemClickListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A fast repeat tap skips navigation but still reaches the tracking call at the end.
        if (!ClickUtil.isFastClick()) {
            {
            // Subscribe style from config: 0 selects SubDetailActivityK, and any other value
            // selects NewSubDetailActivityK.
            int t = adapter.application.configBean.DetailsSetting.Subscribe_style;
            // Each row of subColumnList must be a HashMap whose values are strings, because the
            // code casts both.
            HashMap map = ((HashMap) adapter.subColumnList.get(pos));

            if ("订阅分类".equals(map.get("columnStyle"))) {
                Intent intent = new Intent();
                intent.setClass(adapter.context, SubMoreActivity.class);
                // cid here is the parent column id, while columnID carries the tapped row's own
                // id.
                intent.putExtra("cid", String.valueOf(adapter.column.columnId));
                intent.putExtra("columnID", ((String) map.get("columnID")));
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                // Empty or null columnID and columnName become empty strings, so the extras are
                // never null.
                intent.putExtra("cid", !StringUtils.isEmpty(((String) map.get("columnID"))) ? ((String) map.get("columnID")) : "");
                intent.putExtra("news_title", !StringUtils.isEmpty(((String) map.get("columnName"))) ? ((String) map.get("columnName")) : "");
                intent.putExtra("columnFullName", !StringUtils.isEmpty(((String) map.get("columnName"))) ? ((String) map.get("columnName")) : "");
                // gif 图不转 webp
                intent.putExtra("logourl", (String) map.get("imgUrl") + (((map.get("imgUrl") != null) &&
                        (((String) map.get("imgUrl")).endsWith(".gif") || ((String) map.get("imgUrl")).endsWith(".GIF")))
                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                // getOrDefault needs API 24, so on older versions isUserSubscribe and userID are
                // not put at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Defaults are "0" for isUserSubscribe and "" for userID when the keys are
                    // absent.
                    String ks = (String) map.getOrDefault("isUserSubscribe", "0");
                    String vl = (String) map.getOrDefault("userID", "");
                    intent.putExtra("isUserSubscribe", ks);
                    intent.putExtra("userID", vl);
                }
                if (t == 0) {//订阅样式0
                    Logger3.d("zzz", "SubDetailActivityK得到订阅的样式值：" + t);
                    intent.setClass(adapter.context, SubDetailActivityK.class);
                } else {
                    Logger3.d("zzz", "121NewSubDetailActivityK得到订阅的样式值：" + t);
                    intent.setClass(adapter.context, NewSubDetailActivityK.class);
                }
                if (DeviceUtils.isLollipopOrAbove()) {
                    adapter.context.startActivity(intent);
                } else {
                    adapter.context.startActivity(intent);
                }
            }
            }
        }
        // Tracking runs for every tap, including fast repeats.
        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
    }
}
