/*
 * Shows channel icons from a list of ColumnsBean and highlights the row at selectedPosition with
 * two rounded outline rings and a playing marker tinted with the theme's dialog color. Other rows
 * get their rings cleared and the marker hidden, so recycled holders drop an earlier highlight.
 * Clicks on each row's shadow container go to an optional listener with the position. The
 * selection changes only when a caller writes the public selectedPosition and refreshes the list.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TvChannelListAdapter extends RecyclerView.Adapter<TvChannelListAdapter.MyViewHolder> {

    private ArrayList<ColumnClassifyResponse.ColumnsBean> dataList;
    private Context context;
    /**
     * The application context is cast to ThemeData, so building the adapter throws
     * ClassCastException if the application is not one.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int dialogColor;
    /**
     * The first row starts as selected.
     */
    public int selectedPosition = 0;
    private OnItemClickListener listener = null;

    public TvChannelListAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        // The dialog color is read once here; a later theme change needs a new adapter.
        dialogColor = theme.dialogColor;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry leaves the recycled row's icon, rings and listener as they were.
        final ColumnClassifyResponse.ColumnsBean columnsBean = dataList.get(position);

        if (columnsBean != null) {
            Glide.with(context).load(columnsBean.imgUrl)
                    .placeholder(R.drawable.holder_11).into(holder.icon);

            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(holder.icon);
            }

            if (selectedPosition == position) {
                // Inner ring: 8dp corner radius, 1.2dp stroke in the dialog color, not filled.
                int raduis = DensityUtils.dp2px(context, 8);
                boolean isSolid = false;
                int strokeWidth = DensityUtils.dp2px(context, 1.2f);
                int strokeColor = dialogColor;
                GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(raduis, strokeColor, isSolid, strokeWidth);
                holder.select_bg.setBackground(gradientDrawable);

                // Outer ring: 9dp radius and 2dp stroke, drawn on the second background image.
                raduis = DensityUtils.dp2px(context, 9);
                strokeWidth = DensityUtils.dp2px(context, 2f);
                // Replacing "#" with "#50" adds an alpha of 0x50, e.g. "#1A2B3C" becomes
                // "#501A2B3C"; this parses only if themeColor is six-digit #RRGGBB. Gray mode uses
                // #999999 instead.
                strokeColor = ReaderApplication.getInstace().isOneKeyGray ? Color.parseColor("#999999") : Color.parseColor(theme.themeColor.replace("#", "#50"));
                gradientDrawable = ViewStyleUtil.getRoundDrawable(raduis, strokeColor, isSolid, strokeWidth);
                holder.select_bg2.setBackground(gradientDrawable);

                // The cast requires top_round_red_bg to be a shape drawable; its fill is then set
                // to the dialog color for the playing marker.
                GradientDrawable soildBg = (GradientDrawable) context.getResources().getDrawable(R.drawable.top_round_red_bg);
                soildBg.setColor(dialogColor);
                holder.playing_icon.setBackground(soildBg);
                holder.playing_icon.setVisibility(View.VISIBLE);
            } else {
                holder.playing_icon.setVisibility(View.GONE);
                holder.select_bg.setBackground(null);
                holder.select_bg2.setBackground(null);
            }

            // Clicks are taken on the shadow container, not on itemView; the position is the one
            // captured at bind time.
            holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The olderVersion flag is read at inflation, so holders created earlier keep their
        // layout.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.tv_channel_list_item_layout_older : R.layout.tv_channel_list_item_layout, parent, false);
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

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.select_bg)
        ImageView select_bg;
        @BindView(R.id.select_bg2)
        ImageView select_bg2;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;
        @BindView(R.id.playing_icon)
        ImageView playing_icon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
