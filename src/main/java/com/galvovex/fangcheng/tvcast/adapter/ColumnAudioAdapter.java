/*
 * Shows one image cell per ColumnsBean in a RecyclerView, reading the list that was passed to the
 * constructor. onCreateViewHolder inflates the item layout, and AudioViewHolder looks up the image
 * and its circle background once per view. onBindViewHolder then does one of two things: it hides
 * the cell for beans with customFlag set, or it loads the image with Glide and attaches a click
 * handler. Clicks go to the OnItemClickListener. That listener field is read when the click
 * happens, so setOnItemClickListener still takes effect for cells bound before it was called.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ColumnAudioAdapter extends RecyclerView.Adapter<ColumnAudioAdapter.AudioViewHolder> {
    /**
     * The constructor stores the caller's list object itself, so later changes the caller makes to
     * that list appear after the RecyclerView is told to refresh.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> dataList = null;
    private ColumnAudioAdapter.OnItemClickListener onItemClickListener = null;
    private Context context;
    private int themeColor;

    public ColumnAudioAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> dataList, int themeColor, Context mContext) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = mContext;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        // A null entry binds nothing, so the holder keeps the visibility and listener from its
        // previous binding.
        final ColumnClassifyResponse.ColumnsBean bean = this.dataList.get(position);
        if (bean != null) {
            if(bean.customFlag){
                // INVISIBLE rather than GONE keeps the cell's size, so neighbouring cells do not
                // shift. This branch clears any click listener left from an earlier binding.
                holder.image.setVisibility(View.INVISIBLE);
                holder.bgCircle.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            }else{
                holder.image.setVisibility(View.VISIBLE);
                holder.bgCircle.setVisibility(View.VISIBLE);
                // Glide ties the request to context and shows holder_11 until the image arrives.
                Glide.with(context)
                        .load(bean.imgUrl)
                        .placeholder(R.drawable.holder_11)
                        .into(holder.image);
                // With the app-wide gray mode on, the image view is grayed right after its load is
                // started.
                if(ReaderApplication.getInstace().isOneKeyGray){
                    GrayscaleUtils.setGray(holder.image);
                }

                // A fresh listener is set on every bind and captures bean and position at bind
                // time, so the index passed on is the position this cell was bound at.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(bean, position);
                        }
                        // Click tracking runs on every tap, whether or not a listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            }
        }
    }

    @Override
    public ColumnAudioAdapter.AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tvcast_audio_item_layout, parent, false);
        return new ColumnAudioAdapter.AudioViewHolder(view);
    }

    public void setOnItemClickListener(ColumnAudioAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView bgCircle;

        public AudioViewHolder(View view) {
            super(view);
            // Both ids must exist in tvcast_audio_item_layout, otherwise the fields stay null and
            // onBindViewHolder fails when it sets visibility.
            image = (ImageView) view.findViewById(R.id.img);
            bgCircle=(ImageView) view.findViewById(R.id.bg_circle);
        }
    }
    /**
     * Receives the tapped bean and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(ColumnClassifyResponse.ColumnsBean itemData, int index);
    }



}
