/*
 * Feeds a list widget with one SpecialItemView per NewsSpecialDataResponse and binds each row with
 * its entry and a flag for hiding read counts. Callers swap the list with setSubColumnData and
 * change the flag with setHideReadCount. Neither call notifies the widget, so the caller must call
 * notifyDataSetChanged afterwards for visible rows to change.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题列表的adapter
 */
public class SpecialItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsSpecialDataResponse> subColumnData;
    private Activity activity;
    /**
     * Defaults to false and is passed to bindData on every getView, so a change takes effect the
     * next time a row is redrawn.
     */
    private boolean hideReadCount = false;

    public SpecialItemAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        super();
        this.activity = activity;
        this.context = context;
        this.subColumnData = subColumnData;
    }

    /**
     * 解析数据
     */
    private ArrayList<HashMap<String, String>> parseColumnData(String columnDataList) {
        ArrayList<HashMap<String, String>> columnDataListTemp = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray jsonArray = new JSONArray(columnDataList);
            if (jsonArray.length() > 0) {// 解析栏目集的过程
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());
                    HashMap<String, String> hmColumn = new HashMap<String, String>();
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String json_key = iterator.next().toString();
                        hmColumn.put(json_key, jsonObj.get(json_key).toString());
                    }
                    if (hmColumn.size() > 0) {
                        columnDataListTemp.add(hmColumn);
                    }
                }
            }
        } catch (Exception e) {
            // 解析失败时返回已解析的数据
        }
        return columnDataListTemp;
    }

    public void setSubColumnData(ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.subColumnData = subColumnData;
    }

    /**
     * 留给外部设置是否显示访问量
     */
    public void setHideReadCount(boolean hideReadCountFromServer) {
        this.hideReadCount = hideReadCountFromServer;
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, because its size is read without a check.
        return subColumnData.size();
    }

    @Override
    public Object getItem(int item) {
        return subColumnData.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the row id, so ids shift whenever the list changes.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows build a SpecialItemView and keep it in a ViewHolder attached with setTag, while
        // recycled rows get the holder back from the tag. Both paths then rebind with the data at
        // the current position, so a reused row does not keep the previous entry's content.
        ViewHolder holder;
        if (convertView == null) {
            SpecialItemView specialItem = new SpecialItemView(context, activity, subColumnData, position);
            convertView = specialItem;
            holder = new ViewHolder();
            holder.view = specialItem;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppLogger.e("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:" + hideReadCount);
        holder.view.bindData(subColumnData.get(position), hideReadCount);
        return convertView;
    }

    static class ViewHolder {
        SpecialItemView view;
    }

}
