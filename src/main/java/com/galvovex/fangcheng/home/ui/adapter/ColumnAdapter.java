package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;

/**
 * 栏目管理中频道栏目的adapter: the columns of one channel (更多 or a custom channel) that can be
 * added to my columns. A leading entry with columnID -1 in a list of several is not shown, as the
 * grid's click handler expects.
 */
public class ColumnAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private boolean isDarkMode;
    /** Shown while the channel has no column left. */
    private TextView noDataView;
    /** 频道id: removed columns whose defaultShow equals it come back to this channel. */
    public int channelId;

    public ColumnAdapter(Context context, boolean isDarkMode, TextView noDataView, int channelId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isDarkMode = isDarkMode;
        this.noDataView = noDataView;
        this.channelId = channelId;
    }

    public void setData(ArrayList<NewColumn> columns) {
        this.columns = columns == null ? new ArrayList<NewColumn>() : columns;
        notifyDataSetChanged();
    }

    /** Takes the channel's list after a column came back to it and shows or hides the empty text. */
    public void updateColumns(ArrayList<NewColumn> columns) {
        setData(columns);
        if (noDataView != null) {
            noDataView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    private int offset() {
        return columns.size() > 1 && columns.get(0).columnID == -1 ? 1 : 0;
    }

    @Override
    public int getCount() {
        return columns.size() - offset();
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position + offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text_item);
        textView.setText(getItem(position).columnName);
        textView.setTextSize(ReaderApplication.getInstace().olderVersion ? 16 : 14);
        textView.setTextColor(context.getResources().getColor(isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        return convertView;
    }
}
