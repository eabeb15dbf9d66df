/*
 * Shows column names in a grid, one centred single-line text per column. The column whose ID
 * equals the one given at construction takes the base class's dialogColor, and the others are grey
 * according to its isDarkMode. The list is held by reference and never copied here, so changes to
 * it show only after the owner calls notifyDataSetChanged.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * Grid of home location columns by name; the current column is drawn in the theme colour.
 */
public class LocationGridAdapter extends BaseThemeAdapter {
    private final Context context;
    private final ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    private final int currentColumnID;

    public LocationGridAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int currentColumnID) {
        this.context = context;
        this.columns = columns;
        this.currentColumnID = currentColumnID;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Only a newly created one gets the centring, single
        // line, 14sp text and 40dp height, and those settings then stay with it through every
        // reuse.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(14);
            // AbsListView.LayoutParams is required because the parent is a list-style grid; other
            // LayoutParams types would not fit that parent.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 40)));
        }
        ColumnClassifyResponse.ColumnsBean column = columns.get(position);
        textView.setText(column.getColumnName());
        // Matches by ID, not by name. With currentColumnID 5, only the column with ID 5 gets
        // dialogColor; every other column gets LTGRAY in dark mode and DKGRAY otherwise.
        boolean selected = column.getColumnID() == currentColumnID;
        textView.setTextColor(selected ? dialogColor : (isDarkMode ? Color.LTGRAY : Color.DKGRAY));
        return textView;
    }
}
