/*
 * Shows a row of live-stream lines in a RecyclerView, choosing one of two item styles from
 * lineStyle and sizing every item for either full-screen or normal mode. The item at
 * selectedPosition is drawn with a 1dp border and text in the application's dialogColor. Every
 * other item gets a transparent border and white text. The first four positions get fixed labels,
 * and the line name comes from each stream entry. A tap reports its position through
 * OnItemClickListener and is also passed to the analytics tracker. setFullScreen and
 * setSelectedPosition rebind all items, setLineStyle does not, and lineStyle has to be set before
 * the first layout.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * The context is used for inflation, dp conversion, resource lookups and Glide loads.
     */
    Context context;
    /**
     * Must be non-null before the list is laid out, because getItemViewType calls equals on it.
     */
    String lineStyle;// "2" selects the image item layout
    /**
     * Picks the larger full-screen size set when true.
     */
    boolean fullScreen;
    /**
     * Defaults to 0, so the first item is highlighted until a caller sets another position.
     */
    int selectedPosition;
    /**
     * Held as the caller passed it, so changes the caller makes to this list show up only after a
     * notify call.
     */
    ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreams;
    OnItemClickListener itemClickListener;

    public ChannelAdapter(Context mContext, ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray) {
        this.context = mContext;
        liveStreams = liveStreamArray;
    }

    /**
     * Every visible item is rebound, so all of them switch size sets together.
     */
    public void setFullScreen(boolean full) {
        this.fullScreen = full;
        notifyDataSetChanged();
    }

    /**
     * No bounds check is done; a value outside the list simply highlights no item.
     */
    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * No notify is sent here, so the change only reaches items that are created or rebound later.
     */
    public void setLineStyle(String lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "2" gives type 1, the image holder, while "1" or any other string gives
        // type 0; a null lineStyle throws.
        if (lineStyle.equals("2"))
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        if (liveStreams == null) return 0;
        // A single stream hides the whole row: size 1 gives a count of 0, while size 3 gives 3.
        if (liveStreams != null && liveStreams.size() <= 1) {
            return 0;
        }
        return liveStreams.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from lineStyle, so it has to match the type the holder was
        // created with, or the casts below fail.
        int viewType = getItemViewType(position);
        // The application-wide dialogColor drives the selected border and text colours in both
        // styles.
        int color = ReaderApplication.getInstace().dialogColor;
        if (viewType == 1) {
            ChannelImgViewHolder channelViewHolder = (ChannelImgViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = channelViewHolder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams lineDistanceParams = (ViewGroup.MarginLayoutParams) channelViewHolder.lineDistance.getLayoutParams();
            // In full-screen mode the item is 107x60 dp with a 12 dp top margin and 12 sp name
            // text, and otherwise it is 75x43 dp with 8 dp and 8 sp.
            if (fullScreen) {
                lineDistanceParams.topMargin = DensityUtils.dp2px(context, 12);
                layoutParams.width = DensityUtils.dp2px(context, 107);
                layoutParams.height = DensityUtils.dp2px(context, 60);
                channelViewHolder.channel_name.setTextSize(12);
            } else {
                lineDistanceParams.topMargin = DensityUtils.dp2px(context, 8);
                layoutParams.width = DensityUtils.dp2px(context, 75);
                layoutParams.height = DensityUtils.dp2px(context, 43);
                channelViewHolder.channel_name.setTextSize(8);
            }
            // The changed params are set back on the views so they lay out again at the new size.
            channelViewHolder.lineDistance.setLayoutParams(lineDistanceParams);
            channelViewHolder.lay_channel_item.setLayoutParams(layoutParams);

            LivingResponse.MainEntity.liveStreamArray item = liveStreams.get(position);

            String lineImage = item.getLiveLineImage();
            // Null and empty URLs are handled alike, and the holder_big_21 placeholder shows while
            // an image loads.
            if (TextUtils.isEmpty(lineImage))
                lineImage = "";
            Glide.with(context).load(lineImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_21).centerCrop().into(channelViewHolder.channelImg);
            // For the selected item, the overlay is hidden and both shapes get the highlight
            // border. Because the shapes are identical, the item looks the same whether it is
            // pressed or not.
            if (selectedPosition == position) {
                channelViewHolder.unSelectBg.setVisibility(View.GONE);
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DensityUtils.dp2px(context, 4));
                shape.setStroke(DensityUtils.dp2px(context, 1), color);
                GradientDrawable shapePressed = new GradientDrawable();
                shapePressed.setCornerRadius(DensityUtils.dp2px(context, 4));
                shapePressed.setStroke(DensityUtils.dp2px(context, 1), color);
                StateListDrawable stateListDrawable = BitmapUtils.newSelector(context, shape, shapePressed, shapePressed, shapePressed);
                channelViewHolder.lay_channel_item.setBackgroundDrawable(stateListDrawable);
                channelViewHolder.channel_line.setTextColor(color);
                channelViewHolder.channel_name.setTextColor(color);
            } else {
                channelViewHolder.unSelectBg.setVisibility(View.VISIBLE);
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DensityUtils.dp2px(context, 4));
                // A colour of 0 is fully transparent. The stroke keeps its 1 dp width, so selected
                // and unselected items stay the same size.
                shape.setStroke(DensityUtils.dp2px(context, 1), 0);
                GradientDrawable shapePressed = new GradientDrawable();
                shapePressed.setCornerRadius(DensityUtils.dp2px(context, 4));
                shapePressed.setStroke(DensityUtils.dp2px(context, 1), 0);
                StateListDrawable stateListDrawable = BitmapUtils.newSelector(context, shape, shapePressed, shapePressed, shapePressed);
                channelViewHolder.lay_channel_item.setBackgroundDrawable(stateListDrawable);
                // 0xFFFFFFFF is opaque white.
                channelViewHolder.channel_line.setTextColor(0xFFFFFFFF);
                channelViewHolder.channel_name.setTextColor(0xFFFFFFFF);
            }
            // Only positions 0 to 3 have labels; position 4 and later get an empty label.
            if (position == 0) {
                channelViewHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelViewHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelViewHolder.channel_line.setText("线路三");
            } else if (position == 3) {
                channelViewHolder.channel_line.setText("线路四");
            } else {
                channelViewHolder.channel_line.setText("");
            }
            channelViewHolder.channel_name.setText(item.getLiveLineName());
        } else {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            // Both the item and its inner lineLayout receive the same size, so neither one clips
            // the other.
            ViewGroup.LayoutParams layoutParams = channelViewHolder.lineLayout.getLayoutParams();
            ViewGroup.LayoutParams itemParams = channelViewHolder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams lineDistanceParams = (ViewGroup.MarginLayoutParams) channelViewHolder.lineDistance.getLayoutParams();
            // Full-screen mode uses 107x60 dp with name and line text at 15 and 12 sp, and normal
            // mode uses 75x45 dp with 12 and 10 sp.
            if (fullScreen) {
                lineDistanceParams.topMargin = DensityUtils.dp2px(context, 12);
                layoutParams.width = DensityUtils.dp2px(context, 107);
                layoutParams.height = DensityUtils.dp2px(context, 60);
                itemParams.width = DensityUtils.dp2px(context, 107);
                itemParams.height = DensityUtils.dp2px(context, 60);
                channelViewHolder.channel_name.setTextSize(15);
                channelViewHolder.channel_line.setTextSize(12);
            } else {
                lineDistanceParams.topMargin = DensityUtils.dp2px(context, 8);
                layoutParams.width = DensityUtils.dp2px(context, 75);
                layoutParams.height = DensityUtils.dp2px(context, 45);
                itemParams.width = DensityUtils.dp2px(context, 75);
                itemParams.height = DensityUtils.dp2px(context, 45);
                channelViewHolder.channel_name.setTextSize(12);
                channelViewHolder.channel_line.setTextSize(10);
            }
            channelViewHolder.lineDistance.setLayoutParams(lineDistanceParams);
            channelViewHolder.lay_channel_item.setLayoutParams(itemParams);
            channelViewHolder.lineLayout.setLayoutParams(layoutParams);
            int color1, color2;
            // color1 fills unselected items and color2 fills the selected one.
            if (fullScreen) {
                color1 = context.getResources().getColor(R.color.b3_black);
                color2 = context.getResources().getColor(R.color.D3_black);
            } else {
                color1 = context.getResources().getColor(R.color.b3_black);
                color2 = context.getResources().getColor(R.color.D3_black);
            }
            if (selectedPosition == position) {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DensityUtils.dp2px(context, 4));
                shape.setStroke(DensityUtils.dp2px(context, 1), color);
                shape.setColor(color2);
                GradientDrawable shapePressed = new GradientDrawable();
                shapePressed.setCornerRadius(DensityUtils.dp2px(context, 4));
                shapePressed.setStroke(DensityUtils.dp2px(context, 1), color);
                shapePressed.setColor(color2);
                StateListDrawable stateListDrawable = BitmapUtils.newSelector(context, shape, shapePressed, shapePressed, shapePressed);
                channelViewHolder.lay_channel_item.setBackgroundDrawable(stateListDrawable);
                channelViewHolder.channel_line.setTextColor(color);
                channelViewHolder.channel_name.setTextColor(color);
                // The selection marker is tinted with the same highlight colour as the border and
                // text.
                Drawable drawable = context.getResources().getDrawable(R.drawable.select_line_rect);
                channelViewHolder.imgSelelct.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(color)));
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DensityUtils.dp2px(context, 4));
                shape.setStroke(DensityUtils.dp2px(context, 1), 0);
                shape.setColor(color1);
                GradientDrawable shapePressed = new GradientDrawable();
                shapePressed.setCornerRadius(DensityUtils.dp2px(context, 4));
                shapePressed.setColor(color1);
                shapePressed.setStroke(DensityUtils.dp2px(context, 1), 0);
                StateListDrawable stateListDrawable = BitmapUtils.newSelector(context, shape, shapePressed, shapePressed, shapePressed);
                channelViewHolder.lay_channel_item.setBackgroundDrawable(stateListDrawable);
                channelViewHolder.channel_line.setTextColor(0xFFFFFFFF);
                channelViewHolder.channel_name.setTextColor(0xFFFFFFFF);
                // Unselected items show the untinted line_rect marker.
                channelViewHolder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect));
            }
            if (position == 0) {
                channelViewHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelViewHolder.channel_line.setText("线路二");
            } else if (position == 2) {
                channelViewHolder.channel_line.setText("线路三");
            } else if (position == 3) {
                channelViewHolder.channel_line.setText("线路四");
            } else {
                channelViewHolder.channel_line.setText("");
            }
            channelViewHolder.channel_name.setText(liveStreams.get(position).getLiveLineName());
        }
        // A new listener is set on each bind and captures that bind's position, so a recycled view
        // reports the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, the tap is ignored but still reaches the tracking call
                // below.
                if (itemClickListener != null) itemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the plain item layout, and any other type inflates the image
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
            return new ChannelViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_img_item, null);
        ChannelImgViewHolder viewHolder = new ChannelImgViewHolder(view);
        return viewHolder;

    }

    /**
     * Holder for the plain style. ButterKnife fills these fields in the constructor, and
     * lay_channel_item is only used here for layout params and the background.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.line_layout)
        LinearLayout lineLayout;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;


        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the image style. It adds the stream image and the unSelectBg overlay, which is
     * shown only on unselected items.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_img)
        ImageView channelImg;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;

        public ChannelImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of the tapped item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
