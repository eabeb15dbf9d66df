/*
 * RecyclerView adapter that shows episode labels as a single-choice list. Each row is inflated
 * from the episode item layout. The row at selectedPosition gets the theme text color and a
 * translucent rounded background, and every other row gets gray text on white. A row click stores
 * its position as the selection, then passes the view and position to the registered
 * OnItemClickListener.
 */
package com.galvovex.fangcheng.audio.download;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class EpisodesListAdapter extends RecyclerView.Adapter<EpisodesListAdapter.MyViewHolder> {

    private OnItemClickListener listener = null;

    private ArrayList<String> episodes;
    private int themeColor;
    private Context context;
    /**
     * Read for its themeColor string, which supplies the RGB part of the selected row's
     * background.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Starts at the position passed to the constructor and is replaced by row clicks.
     */
    public int selectedPosition = 0;//选中的position

    public EpisodesListAdapter(ArrayList<String> dataList, int themeColor, Context mContext, int currentEpisodesPos) {
        this.episodes = dataList;
        this.themeColor = themeColor;
        this.context = mContext;
        this.selectedPosition = currentEpisodesPos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.episodes_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are marked non-recyclable, so a bound row is not put back into the pool for
        // reuse.
        holder.setIsRecyclable(false);
        holder.episodes_tv.setText(episodes.get(position));

        if (position == selectedPosition) {
            holder.episodes_tv.setTextColor(themeColor);

            // Eight hex digits parse as alpha then RGB, so the leading 50 is the alpha byte. The
            // theme color after its '#' replaces the RGB part, e.g. #FF6600 becomes #50FF6600.
            String color = "5013b7f6";
            if (!StringUtils.isEmpty(themeData.themeColor)){
                color = "50" +themeData.themeColor.split("#")[1];
            }
            holder.episodes_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4.0F),Color.parseColor("#"+color),true,0));
        }else {
            holder.episodes_tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.episodes_tv.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4.0F),0xFFFFFFFF,true,0));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the field changes here; row colors follow it the next time onBindViewHolder
                // runs. The position used is the one captured when this row was bound.
                selectedPosition  = position;
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return episodes == null ? 0 : episodes.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episodes_tv)
        TextView episodes_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
