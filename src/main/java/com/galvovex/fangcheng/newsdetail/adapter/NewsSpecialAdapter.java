/*
 * Lists the sub-columns of a column that contains sub-columns. Each row shows the sub-column name,
 * a nested MyListView of its articles and a "more" link. getView turns each sub-column's article
 * list into JSON with GsonUtils, parses it back into one string map per article, and gives the
 * maps to a new NewsAdapter for the nested list. The "more" link opens HomeServiceNewsListActivity
 * for that sub-column through the stored activity, or shows a toast when the sub-column has no
 * articles.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.home.ui.service.HomeServiceNewsListActivity;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.widget.MyListView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 栏目包含子栏目的那种栏目
 */
public class NewsSpecialAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    /**
     * One entry per row; getCount and getView read it directly, so it must not be null.
     */
    private ArrayList<NewsSpecialDataResponse> subColumnData;

    public NewsSpecialAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;
    }

    /**
     * Turns a JSON array of objects into one map per object and stores every value through
     * toString, so numbers, booleans and nested objects become their text form. Objects with no
     * keys are skipped. Any exception stops parsing and returns the maps built so far, so an
     * invalid string gives an empty list.
     */
    private ArrayList<HashMap<String, String>> parseJsonToMaps(String jsonData) {
        ArrayList<HashMap<String, String>> beanList = new ArrayList<>();

        try {
            JSONArray dataArrays = new JSONArray(jsonData);
            HashMap<String, String> hashMap;
            if (dataArrays.length() > 0) {
                for (int i = 0; i < dataArrays.length(); i++) {
                    // Each element is parsed again from its string form, so an element that is not
                    // an object throws and ends the loop.
                    JSONObject temp = new JSONObject(dataArrays.get(i).toString());
                    hashMap = new HashMap<>();
                    Iterator<String> keys = temp.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        String value = temp.get(key).toString();
                        hashMap.put(key, value);
                    }
                    if (hashMap.size() > 0) {
                        beanList.add(hashMap);
                    }
                }
            }
        } catch (Exception e) {
        }
        return beanList;
    }

    /**
     * This only replaces the list reference; rows change after notifyDataSetChanged is called.
     */
    public void setData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }


    @Override
    public int getCount() {
        return subColumnData.size();
    }

    @Override
    public Object getItem(int i) {
        return subColumnData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is the id, so ids are not stable across setData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated with the parent's layout parameters and its ViewHolder is kept in
        // the tag; a recycled row reuses that holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_special_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getColumn() and getList() must not be null for any entry, because the title, the nested
        // list and the click handler all use them.
        NewsSpecialDataResponse.ColumnEntity subColumn = subColumnData.get(i).getColumn();
        String columnName = subColumn.getColumnName();
        viewHolder.tvSpecialSubColumnName.setText(columnName);

        List<NewsSpecialDataResponse.ListEntity> list = subColumnData.get(i).getList();

        // The JSON round trip turns typed ListEntity objects into the string maps NewsAdapter
        // takes. It runs on every bind, even when the list is empty.
        ArrayList<HashMap<String, String>> hashMapList = parseJsonToMaps(GsonUtils.toJsonNewsList(list));

        // Each bind builds a new NewsAdapter. An empty list sets the adapter to null, so a
        // recycled row does not show articles left over from another sub-column.
        if (list.size() > 0) {
            NewsAdapter adapter = new NewsAdapter(context, hashMapList, 0, columnName, ExchangeColumnBean.exchangeSpecialColumn(subColumn));
            viewHolder.mlvSubColumnList.setAdapter(adapter);
            viewHolder.mlvSubColumnList.setDividerHeight(0);
        } else {
            viewHolder.mlvSubColumnList.setAdapter(null);
        }

        // Each bind replaces the earlier listener, so a recycled row's link follows the subColumn
        // and list captured here.
        viewHolder.tvSpecialSubMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (list.size() > 0) {
                    Intent columnIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // Every extra is sent as a string, so the numeric id and flags arrive as text:
                    // id 12 becomes "12", and a null name becomes "null".
                    bundle.putString("thisAttID", subColumn.getColumnID() + "");
                    bundle.putString("columnName", subColumn.getColumnName() + "");
                    bundle.putString("showColRead", subColumn.showColRead + "");
                    bundle.putString("showColPubTime", subColumn.showColPubTime + "");
                    columnIntent.putExtras(bundle);
                    // The intent targets the activity class using the activity's base context, and
                    // it is started from the activity passed to the constructor.
                    columnIntent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                    activity.startActivity(columnIntent);

                } else
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.detail_column_no_data));
                // The click is reported to the tracker in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }


    /**
     * Holds the three row views found by ButterKnife.bind; the row's tag keeps it for reuse.
     */
    static class ViewHolder {

        @BindView(R.id.tv_special_sub_column_name)
        TextView tvSpecialSubColumnName;
        @BindView(R.id.tv_special_sub_more)
        TextView tvSpecialSubMore;
        @BindView(R.id.mlv_sub_column_list)
        MyListView mlvSubColumnList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
