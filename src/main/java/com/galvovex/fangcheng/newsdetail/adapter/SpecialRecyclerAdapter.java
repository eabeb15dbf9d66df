/*
 * Shows sub-columns as rows of title text, each taken from the "title" entry of a map in dataList,
 * and reports taps on a title to one OnItemClickListener with the bound position. The row layout
 * is chosen when each view is created, from the application's olderVersion flag. Clicks also go to
 * Sensors Data auto-tracking, both from the title listener and from the row's own listener.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题子栏目列表的Adapter
 */

public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.MyViewHolder> {

    Context context;
    ArrayList<HashMap<String, Object>> dataList;

    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> dataPosListTemp) {
        this.context = context;
        this.dataList = dataPosListTemp;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder != null) {
            // The "title" value must be a String or null; any other type throws ClassCastException
            // at this cast.
            String title = (String) dataList.get(position).get("title");
            holder.titleView.setText(title);
            // A new listener is attached on every bind and replaces the one a recycled holder had.
            // It reads the listener field at click time, so setOnItemClickListener may be called
            // before or after binding.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When olderVersion is true the _older layout is used. Both layouts must contain
        // sp_sub_column_gv_item, because the holder's binding requires it.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion == true ? R.layout.special_sub_column_gridview_item_older : R.layout.special_sub_column_gridview_item, null);
        return new MyViewHolder(view);
    }

    /**
     * 设置点击事件
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.sp_sub_column_gv_item)
        TypefaceTextView titleView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps on the row outside the title reach only the tracker in onClick below, not the
            // item listener.
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
