/*
 * Binds a list of column tag beans to an adapter view, showing each tag's name in a recycled
 * channel_item row. setColumnList must be called before the view asks for getCount, and refresh
 * redraws the rows after the list changes. The text size is picked on every bind from the
 * application's olderVersion flag. Only the Context constructor sets the inflater that getView
 * needs.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.core.cache.CacheManager;

import java.util.ArrayList;

public class CustomUnderColumnAdapter extends BaseAdapter {

    private String tag = CustomUnderColumnAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewColumn.myTagsBean> columnList;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean darkMode = false;

    public CustomUnderColumnAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Read once here, so later changes to the application's dark mode flag do not reach this
        // adapter.
        darkMode = ReaderApplication.getInstace().isDarkMode;
    }

    public CustomUnderColumnAdapter() {
        super();
    }


    @Override
    public int getCount() {

        // Throws if setColumnList has not been called yet, since columnList starts as null.
        return columnList.size();
    }

    // 获取item
    @Override
    public NewColumn.myTagsBean getItem(int position) {

        return columnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when rows are inserted or removed.
        return position;
    }

    // 初始化item view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);

            holder.textView = (TextView) convertView.findViewById(R.id.text_item);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewColumn.myTagsBean column = getItem(position);

        boolean olderVersion = ReaderApplication.getInstace().olderVersion;

        // With olderVersion true the size is 16, otherwise 14.
        holder.textView.setTextSize(olderVersion ? (float) 16 :(float) 14);
        holder.textView.setText(column.tagName);

        return convertView;
    }

    // 设置绑定数据
    public void setColumnList(ArrayList<NewColumn.myTagsBean> columnList) {
        // Keeps the caller's list rather than a copy, so later edits to it show after refresh.
        this.columnList = columnList;
    }

    // 通知数据已变化
    public void refresh() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView textView;
        private RelativeLayout container;
    }
}
