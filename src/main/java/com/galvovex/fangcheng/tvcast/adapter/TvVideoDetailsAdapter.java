/*
 * Lists videos described by string maps, reading the keys videoImgUrl and title, in a
 * RecyclerView. The row at selectedPosition gets the theme colour. In player mode, that row also
 * gets an icon reflecting the public playing flag, while other rows show the start icon. Row
 * clicks go to the position listener. Title clicks, wired only in player mode, go to the video
 * listener with the position, the current playing flag and the row's map. Callers change
 * selectedPosition or playing and must then refresh the adapter for rows to redraw.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class TvVideoDetailsAdapter extends RecyclerView.Adapter<TvVideoDetailsAdapter.VideoViewHolder> {
    Context context;
    ArrayList<HashMap<String, String>> dataLists;
    private OnItemVideoClickListener videoClickListener;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    int selectedPosition;
    OnItemPositionClickListener itemPositionListener;
    /**
     * The application context cast to ThemeData supplies themeGray and themeColor for every bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean videoPlayerMode;
    /**
     * Read both while binding and when a title is clicked, so the click reports the value at click
     * time, not at bind time.
     */
    public boolean playing=true;

    public TvVideoDetailsAdapter(Context mContext, ArrayList<HashMap<String, String>> dataLists, boolean videoPlayerMode) {
        this.context = mContext;
        this.videoPlayerMode=videoPlayerMode;
        this.dataLists = dataLists;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        HashMap<String, String> data = dataLists.get(position);

        holder.videoImg.setRatio(1.7778f);
        Glide.with(context).load(data.get("videoImgUrl")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.videoImg);
        // Grayscale is applied only when themeGray is exactly 1.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(holder.videoImg);
        }

        if (selectedPosition == position) {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable
            // colour string.
            holder.videoName.setTextColor(Color.parseColor(themeData.themeColor));
            if (videoPlayerMode){
                holder.video_icon.setImageDrawable(context.getResources()
                        .getDrawable(playing ? R.drawable.video_play_pause : R.drawable.video_play_start));
            }

        } else {
            // Unselected rows use the dark title colour in dark mode and black otherwise, and
            // always show the start icon in player mode.
            holder.videoName.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
            if (videoPlayerMode){
                holder.video_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
            }
        }
        holder.videoName.setText(data.get("title"));

        if (videoPlayerMode){
            holder.video_icon.setVisibility(View.VISIBLE);
            holder.videoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoClickListener != null) {
                        // position is the value passed to this bind; playing is read from the
                        // field when the click happens.
                        videoClickListener.onVideoClick(position,playing,data);
                    }
                }
            });
        }
        // Set on every bind, replacing the listener from the row's previous binding; nothing
        // happens while no position listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPositionListener!=null){
                    itemPositionListener.onPositionClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes are not applied to the
        // row.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_video_details_item, null));
    }

    public void setOnItemPositionClickListener(OnItemPositionClickListener onItemPositionClickListener) {
        this.itemPositionListener = onItemPositionClickListener;
    }

    /**
     * 回调返回位置
     */
    public interface OnItemPositionClickListener {
        void onPositionClick(int position);
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.voideo_img)
        SelfadaptionImageView videoImg;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.video_icon)
        ImageView video_icon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemVideoClickListener(OnItemVideoClickListener onItemVideoClickListener) {
        this.videoClickListener = onItemVideoClickListener;
    }
    /**
     * Only stores the index; the adapter must be notified for the highlight to move.
     */
    public void setSelectedPosition(int selectPostion){
        selectedPosition=selectPostion;
    }

    /**
     * 播放点击回调
     */
    public interface OnItemVideoClickListener {
        void onVideoClick(int position,boolean isPlay,HashMap<String, String> hashMap);
    }
}
