/*
 * Binds a list of TvDateBean entries to rows showing a weekday and a date, and marks the row at
 * selectedPosition with a visible icon and black weekday text. The constructor picks that index by
 * matching currentDate against each bean's allDateStr. Clicks are forwarded to an optional
 * listener with the row position. The adapter never changes selectedPosition itself, so a caller
 * must assign the public field and refresh the list to move the mark.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.tvcast.bean.TvDateBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SelectTvDateListAdapter extends RecyclerView.Adapter<SelectTvDateListAdapter.MyViewHolder> {

    private ArrayList<TvDateBean> dataList;
    private Context context;
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int dialogColor;
    /**
     * Default 3 is kept when currentDate is empty or matches no entry; with fewer than four
     * entries and no match, no row shows as selected.
     */
    public int selectedPosition = 3;
    public String currentDate = "";
    private OnItemClickListener listener = null;

    public SelectTvDateListAdapter(ArrayList<TvDateBean> dataList, String currentDate,Context context) {
        this.dataList = dataList;
        this.context = context;
        this.currentDate = currentDate;
        dialogColor=theme.dialogColor;
        // The scan stops at the first match, so duplicate allDateStr values select the earliest
        // one; a non-empty currentDate requires a non-null dataList here, although getItemCount
        // tolerates null.
        if (!StringUtils.isEmpty(this.currentDate))
            for (int i = 0; i < dataList.size(); i++) {
                if (this.currentDate.equals(dataList.get(i).allDateStr)) {
                    selectedPosition = i;
                    break;
                }
            }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TvDateBean tvDateBean = dataList.get(position);

        // A null entry leaves the recycled row's old text, colors and click listener in place.
        if (tvDateBean != null) {

            holder.week.setText(tvDateBean.week);
            holder.date.setText(tvDateBean.date);

            // Both branches set visibility and weekday color, so a recycled holder never keeps
            // another row's selected look.
            if (selectedPosition == position) {
                holder.select_icon.setVisibility(View.VISIBLE);
                // Grayscale is applied only on the selected row, when the app-wide gray flag is
                // set.
                if(ReaderApplication.getInstace().isOneKeyGray){
                    GrayscaleUtils.setGray(holder.select_icon);
                }
                holder.week.setTextColor(Color.BLACK);
            }else {
                holder.select_icon.setVisibility(View.INVISIBLE);
                holder.week.setTextColor(Color.parseColor("#999999"));
            }

            // The listener field is read at click time, so one set after binding still gets
            // clicks; the position passed is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The olderVersion flag is read at inflation, so holders created before it changes keep
        // their layout.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.select_tv_date_list_item_layout_older : R.layout.select_tv_date_list_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Its three views are filled by ButterKnife through the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_icon)
        ImageView select_icon;
        @BindView(R.id.week)
        TextView week;
        @BindView(R.id.date)
        TextView date;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
