/*
 * Shared helper for column lists: it starts the token-then-request chain for a column's data,
 * fills a list item's name, description and head image, and decides which screen opens when an
 * item is tapped. requestPoliticalColumns only asks RequestManager for the app token;
 * ColumnRequestCallback and ColumnResponseCallback carry the request from there and may call
 * requestPoliticalColumns again after a token error. bindColumnItem attaches a click listener that
 * calls openPoliticalColumn with the bound column. The bind and open methods use the context
 * passed to them.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 封装栏目数据的请求及栏目点击后的跳转
 */
public class PoliticalCommon {

    Context context;
    public PoliticalCommon(Context context) {
        this.context = context;
    }



    /**
     * 获取栏目数据
     */
    public void requestPoliticalColumns(int columnID, RequestCallback<String> callBackListener) {
        // Column ID and listener travel inside ColumnRequestCallback, so separate requests share
        // no state here.
        RequestManager.getInstance().requestAppToken(new ColumnRequestCallback(this, columnID, callBackListener));
    }


    /**
     * 根据栏目的keyword跳转到对应的页面
     */
    public void openPoliticalColumn(Context context, HashMap<String, String> des, HashMap<String, String> detailDes, NewColumn politicalNewColumn) {
        // Taps within ClickUtil's fast-click window are dropped before any other check.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // 获取column(栏目)
        if (des == null) {
            return;
        }
        if (!des.containsKey("column")) {
            return;
        }
        String strColumn = des.get("column");
        if (StringUtils.isEmpty(strColumn)) {
            return;
        }
        String theAttKeyword;
        try {
            HashMap<String, String> mapAtt = new HashMap<>();
            // 解析json数据
            JSONObject jsonColumn = new JSONObject(strColumn);
            Iterator it = jsonColumn.keys();

            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                String value = jsonColumn.get(key).toString();
                mapAtt.put(key, value);
            }
            theAttKeyword = politicalNewColumn.keyword;
            // An empty keyword carries no routing data, so the detail screen opens directly.
            if (StringUtils.isEmpty(theAttKeyword)) {
                //用于判断跳转到哪个Activity
                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("political_column", politicalNewColumn);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            //showSubPolicy为1时，跳转到HomePoliticalActivity获取子栏目
            JSONObject json = new JSONObject(theAttKeyword);
            final int showSubPolicy = json.optInt("showSubPolicy");
            if (showSubPolicy == 1) {
                //用于判断跳转到哪个Activity
                Intent intent = new Intent(context, HomePoliticalActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("thisAttID", politicalNewColumn.columnID);
                bundle1.putString("theParentColumnName", politicalNewColumn.columnName);
                // The same column object is stored under both "column" and
                // "political_column_list".
                bundle1.putSerializable("column", politicalNewColumn);
                bundle1.putSerializable("political_column_list", politicalNewColumn);
                intent.putExtras(bundle1);
                context.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("political_column", politicalNewColumn);
                intent.putExtras(bundle1);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // If keyword is not valid JSON or starting the activity throws, the detail screen is
            // tried as a fallback; a failure there is only printed.
            try {
                //用于判断跳转到哪个Activity
                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("political_column", politicalNewColumn);
                intent.putExtras(bundle1);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * 用于绑定 politicalNewColumn数据
     */
    public void bindColumnItem(Context context, HashMap<String, String> des, NewColumn column,
                               HashMap<String, String> detailDes,
                               TextView tvHomePoliName, TextView tvHomePoliJop,
                               ImageView imgHomePoliticalItemHead, View itemView) {
        // A null column is replaced by an empty one so the text views below are cleared instead of
        // throwing.
        if (column == null) {
            column = new NewColumn();
        }
        final NewColumn finalColumn = column;
        // The application object is cast to ThemeData to read the Wi-Fi flag.
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        //设置栏目的名称
        if (!StringUtils.isEmpty(column.columnName)) {
            tvHomePoliName.setText(column.columnName);
        } else {
            tvHomePoliName.setText("");
        }
        //设置简介
        if (!StringUtils.isEmpty(column.description)) {
            tvHomePoliJop.setText(column.description);
        } else {
            tvHomePoliJop.setText("");
        }
        //设置头像
        int defaultHead;
        // Dark mode uses a black colour as placeholder, otherwise the plain-colour drawable.
        if (ReaderApplication.getInstace().isDarkMode) {
            defaultHead = R.color.black;
        } else {
            defaultHead = R.drawable.holder_pure_color;
        }
        // Off Wi-Fi the bundled head drawable is shown instead of downloading imgUrl.
        if (!themeData.isWiFi) {
            Glide.with(context).load(R.drawable.new_home_political_head).placeholder(defaultHead).centerCrop().into(imgHomePoliticalItemHead);
        } else {
            Glide.with(context).load(column.imgUrl).placeholder(defaultHead).centerCrop().into(imgHomePoliticalItemHead);
        }

        //给每一个item添加点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openPoliticalColumn(context, detailDes, des, finalColumn);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


}
