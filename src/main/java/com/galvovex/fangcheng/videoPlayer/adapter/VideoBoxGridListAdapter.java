/*
 * Shows video-box entries in a RecyclerView grid, each entry a string map read by the keys bigPic,
 * pic1, title and tag. onBindViewHolder picks a placeholder and aspect ratio from bigPic, loads
 * pic1 with Glide unless it is empty or the application's isAgreeWifiLoadPic flag is off, shows
 * the tag only when it is non-empty, and styles the title through AdapterCommon. Taps go to the
 * optional BoxItemClickListener with the view and position, then to Sensors Data tracking. addData
 * appends without refreshing, while replaceData swaps the list and refreshes.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频盒子列表adapter
 */

public class VideoBoxGridListAdapter extends RecyclerView.Adapter<VideoBoxGridListAdapter.MyViewHolder> {

    /**
     * The list passed in is stored as is; it is the one addData appends to and each bind reads
     * from.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private Context context;
    private BoxItemClickListener onItemClickListener = null;
    private AdapterCommon adapterCommon;

    /**
     * Both placeholders are loaded once in the constructor and shared by every row, so a bind only
     * chooses between them.
     */
    private Drawable placeholderSmall;
    private Drawable placeholderBig;

    public VideoBoxGridListAdapter(ArrayList<HashMap<String, String>> dataList, Context mContext) {
        this.dataList = dataList;
        this.context = mContext;
        adapterCommon = new AdapterCommon(mContext);

        initPlaceholders();
    }

    private void initPlaceholders() {
        placeholderSmall = context.getResources().getDrawable(R.drawable.holder_31);
        placeholderBig = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    /**
     * Appends to the current list without notifying the RecyclerView, so the caller must trigger a
     * refresh; both the current list and the argument must be non-null.
     */
    public void addData(ArrayList<HashMap<String, String>> data) {
        dataList.addAll(data);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //绑定视频的数据
        final HashMap<String, String> item = dataList.get(position);
        // A null entry skips all binding below, so a recycled holder keeps its previous content,
        // but its click listener is still set.
        if (item != null) {
            Drawable placeHolder;
            String bigPic = item.get("bigPic");
            // For example, bigPic "0" or "2" gives the small placeholder and ratio 3.0, while "1",
            // null or any other value gives the big placeholder and ratio 1.7778; the literal is
            // the receiver, so a null bigPic does not throw.
            if ("0".equalsIgnoreCase(bigPic)) {//小图
                placeHolder = placeholderSmall;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            } else if ("2".equalsIgnoreCase(bigPic)) {
                placeHolder = placeholderSmall;
                holder.ratioFrameLayout.setRatioCusCode(3.0f);
            } else {//大图
                placeHolder = placeholderBig;
                holder.ratioFrameLayout.setRatioCusCode(1.7778f);
            }

            String pic1 = item.get("pic1");
            String title = item.get("title");
            String tag = item.get("tag");

            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // When the picture is skipped, the grayscale step below is skipped too.
            if (StringUtils.isEmpty(pic1) || !ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                holder.imageview.setImageDrawable(placeHolder);
            } else {
                // The chosen placeholder shows until Glide has loaded pic1.
                Glide.with(context).load(pic1)
                        .placeholder(placeHolder)
                        .into(holder.imageview);

                // Grayscale is applied only on the Glide path, and only while isOneKeyGray is set.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.imageview);
                }
            }

            // Visibility is set both ways on every bind so a recycled holder does not keep an
            // earlier row's tag.
            if (!StringUtils.isEmpty(tag)) {
                holder.tag.setText(tag);
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.GONE);
            }

            holder.content.setText(StringUtils.formatText(title, context));

            // Text size and line limit are applied on every bind through the single AdapterCommon
            // built in the constructor.
            adapterCommon.applyTitleTextSize(holder.content);
            adapterCommon.applySmallTitleLines(holder.content);

            // The radius is header_round_size in dp, converted to pixels; this needs configBean
            // and its BannerSetting to be non-null.
            holder.cardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));//设置图片圆角角度
        }

        // The position reported is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every item, since viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.video_box_grid_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Unlike addData, this takes the new list as is and refreshes every item.
     */
    public void replaceData(ArrayList<HashMap<String, String>> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;

        @BindView(R.id.imageview)
        ImageView imageview;

        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.content)
        TextView content;

        @BindView(R.id.cardView)
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the tapped item view and the adapter position captured when it was bound.
     */
    public interface BoxItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(BoxItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
