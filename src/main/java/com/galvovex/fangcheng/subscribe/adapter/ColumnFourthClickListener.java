/*
 * Opens a screen for the fourth entry of the adapter's data list when its view is tapped. The
 * entry is a HashMap. If its columnStyle is the 订阅分类 marker, the listener launches SubMoreActivity
 * with the parent column id. Otherwise it builds a subscription-detail intent from the entry's id,
 * name and logo, and picks the detail screen from the style number given at construction. Each tap
 * is reported to the Sensors analytics helper at the end, including a tap dropped as a fast
 * repeat.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import cn.eltetor.ClickUtil;
import cn.eltetor.Logger3;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

class ColumnFourthClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    /**
     * The style is fixed when the listener is built. 0 selects SubDetailActivityK; any other
     * value, such as 1 or 2, selects NewSubDetailActivityK.
     */
    final int val$subStyle;

    ColumnFourthClickListener(SubAdapter subAdapter, int subStyle) {
        this.subAdapter = subAdapter;
        this.val$subStyle = subStyle;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            // Index 3 is read at click time, so the list must hold at least four entries by then,
            // or get throws IndexOutOfBoundsException.
            HashMap map = (HashMap) this.subAdapter.dataList.get(3);
            if ("订阅分类".equals(map.get("columnStyle"))) {
                Intent moreIntent = new Intent();
                moreIntent.setClass(this.subAdapter.context, SubMoreActivity.class);
                // cid is the adapter's own column id, while columnID carries the tapped entry's
                // id.
                moreIntent.putExtra("cid", String.valueOf(this.subAdapter.column.columnId));
                moreIntent.putExtra("columnID", (String) map.get("columnID"));
                this.subAdapter.context.startActivity(moreIntent);
            } else {
                Intent intent = new Intent();
                String defaultValue = "";
                // Any field that StringUtils.isEmpty treats as empty is sent as "" instead of its
                // raw value.
                intent.putExtra("cid", !StringUtils.isEmpty((String) map.get("columnID")) ? (String) map.get("columnID") : defaultValue);
                intent.putExtra("news_title", !StringUtils.isEmpty((String) map.get("columnName")) ? (String) map.get("columnName") : defaultValue);
                intent.putExtra("columnFullName", !StringUtils.isEmpty((String) map.get("columnName")) ? (String) map.get("columnName") : defaultValue);
                String imgUrl = (String) map.get("imgUrl");
                // If imgUrl is null, StringBuilder appends the text "null", and that becomes the
                // start of logourl.
                StringBuilder logoBuilder = (new StringBuilder()).append(imgUrl);
                String suffix;
                // A URL ending in .gif or .GIF gets the resize-only query. Every other URL,
                // including a null one, also gets format,webp. Example: a.png becomes
                // a.png?…auto-orient,1/format,webp.
                if (map.get("imgUrl") != null && (((String) map.get("imgUrl")).endsWith(".gif") || ((String) map.get("imgUrl")).endsWith(".GIF"))) {
                    suffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";
                } else {
                    suffix = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
                }

                intent.putExtra("logourl", logoBuilder.append(suffix).toString());
                // Map.getOrDefault exists only from API 24, so older devices put neither
                // isUserSubscribe nor userID in the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // An absent key gives "0" or "". A key that is present but mapped to null
                    // still gives null.
                    String isUserSubscribe = (String) map.getOrDefault("isUserSubscribe", "0");
                    String userId = (String) map.getOrDefault("userID", "");
                    intent.putExtra("isUserSubscribe", isUserSubscribe);
                    intent.putExtra("userID", userId);
                }

                if (this.val$subStyle == 0) {
                    Logger3.d("zzz", "SubDetailActivityK得到订阅的样式值：" + this.val$subStyle);
                    intent.setClass(this.subAdapter.context, SubDetailActivityK.class);
                } else {
                    Logger3.d("zzz", "125NewSubDetailActivityK得到订阅的样式值：" + this.val$subStyle);
                    intent.setClass(this.subAdapter.context, NewSubDetailActivityK.class);
                }

                if (DeviceUtils.isLollipopOrAbove()) {
                    this.subAdapter.context.startActivity(intent);
                } else {
                    this.subAdapter.context.startActivity(intent);
                }
            }
        }

        // This call sits outside the fast-click check, so every tap is tracked even when
        // navigation was skipped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
