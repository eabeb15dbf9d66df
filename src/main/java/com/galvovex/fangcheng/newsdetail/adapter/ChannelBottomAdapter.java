/*
 * Shows the live-stream lines as either image cards or text cards, and picks the card kind from
 * lineStyle: "3" gives image cards. Callers build the adapter with the stream list and must set
 * lineStyle before the first layout. They may also set a margin, full-screen mode and the selected
 * index; the last two refresh every item. onCreateViewHolder inflates the layout for the view
 * type. onBindViewHolder sizes each card, styles it as selected or unselected using themeColor,
 * labels the first four positions and forwards clicks to the ItemClickListener.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;

public class ChannelBottomAdapter extends RecyclerView.Adapter {

    /**
     * Read at bind time for each position's image URL and line name. A list with zero or one
     * entries shows nothing.
     */
    ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreams;

    /**
     * Must be non-null before the first layout pass, because getItemViewType calls equals on it.
     */
    String lineStyle;
    Context context;

    /**
     * The application context cast to ThemeData. Its themeGray flag is read on every bind; when it
     * equals 1, the line and name texts in every branch take themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    ItemClickListener itemClickListener;

    /**
     * Right margin in pixels for each card. Zero means unset and is replaced by 10dp at the first
     * bind; after that, unselected image cards use grey text instead of white.
     */
    int itemMargin;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 存放选中频道的position
     */
    int selectedPosition;

    /**
     * Copied once from the application's dialogColor at construction. Borders, selected text and
     * the selected marker tint all use this copy, so later changes to dialogColor are not seen.
     */
    int themeColor;

    /**
     * Switches the card size between 107x60dp and 90x52dp. For text cards it also changes the
     * fill, border and text colors.
     */
    boolean fullScreen;

    public ChannelBottomAdapter(Context mContext, ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray) {
        this.context = mContext;
        this.liveStreams = liveStreamArray;
        themeColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * Rebinds every item, since card size and colors depend on this flag.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;

        notifyDataSetChanged();
    }

    /**
     * Rebinds all items so both the old and the new selection are restyled. An index outside the
     * list matches no position, so every card shows as unselected.
     */
    public void setSelectedPosition(int selectPostion) {
        this.selectedPosition = selectPostion;
        notifyDataSetChanged();
    }

    /**
     * Only affects later binds; it does not call notifyDataSetChanged itself.
     */
    public void setLineStyle(String liveLineStyle) {
        this.lineStyle = liveLineStyle;
    }

    /**
     * A pixel value that the next bind uses as the card's right margin. Passing 0 lets that bind
     * replace it with 10dp.
     */
    public void setItemMargin(int distance) {
        this.itemMargin = distance;
    }

    @Override
    public int getItemCount() {
        // Lists with one entry or none show no items. For example, size 1 returns 0 and size 3
        // returns 3.
        if (liveStreams == null)
            return 0;
        if (liveStreams != null && liveStreams.size() <= 1) {
            return 0;
        }
        return liveStreams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same result, so all items in one list share a view type.
        // Changing lineStyle needs a refresh to swap card kinds.
        if (lineStyle.equals("3")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setItemClickListener(ItemClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Type 1 binds an image card and any other type binds a text card. The cast holds because
        // onCreateViewHolder built the holder for the same type.
        if (getItemViewType(position) == 1) {//图片样式
            ChannelImgViewHolder channelImgViewHolder = (ChannelImgViewHolder) holder;

            // The 10dp default is written back to the field, so it also drives the grey text check
            // below and every later bind.
            if (itemMargin == 0) {
                itemMargin = DensityUtils.dp2px(context, 10);
            }

            // Card size and right spacing are set on lineDistance's params, which must be
            // MarginLayoutParams for this cast to succeed.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) channelImgViewHolder.lineDistance.getLayoutParams();
            margin.rightMargin = itemMargin;

            if (fullScreen) {
                margin.width = DensityUtils.dp2px(context, 107);
                margin.height = DensityUtils.dp2px(context, 60);
            } else {
                margin.width = DensityUtils.dp2px(context, 90);
                margin.height = DensityUtils.dp2px(context, 52);
            }
            channelImgViewHolder.lineDistance.setLayoutParams(margin);

            int roundRadius = DensityUtils.dp2px(context, 4); // 矩形圆角半径
            int strokeWidth = DensityUtils.dp2px(context, 1); // 边框宽度

            // A null or empty URL becomes an empty string, so Glide receives a non-null String,
            // and the placeholder is set on the view.
            String liveLineImage = liveStreams.get(position).getLiveLineImage();
            if (TextUtils.isEmpty(liveLineImage)) {
                liveLineImage = "";
            }
            Glide.with(context).load(liveLineImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_21).centerCrop().into(channelImgViewHolder.channelImg);

            // A selected image card hides unSelectBg and gets a 1dp themeColor border with 4dp
            // corners.
            if (selectedPosition == position) {

                channelImgViewHolder.unSelectBg.setVisibility(View.GONE);

                // 圆角矩形
                GradientDrawable	hing = new GradientDrawable();//创建drawable
                hing.setCornerRadius(roundRadius);
                hing.setStroke(strokeWidth, themeColor);

                GradientDrawable	hing1 = new GradientDrawable();//创建drawable
                hing1.setCornerRadius(roundRadius);
                hing1.setStroke(strokeWidth, themeColor);
                channelImgViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.buildBackground(context,hing,hing1,hing1,hing1));
                channelImgViewHolder.channel_line.setTextColor(themeColor);
                channelImgViewHolder.channel_name.setTextColor(themeColor);
                if (themeData.themeGray == 1){
                    channelImgViewHolder.channel_line.setTextColor(themeColor);
                    channelImgViewHolder.channel_name.setTextColor(themeColor);
                }
            } else {
                int textColor = Color.WHITE;
                // Grey text is used only when the margin equals exactly 10dp, for example after
                // the default replaced a zero margin. Any other margin keeps the text white.
                if (DensityUtils.dp2px(context, 10) == itemMargin) {
                    textColor = context.getResources().getColor(R.color.text_color_666);
                }
                channelImgViewHolder.unSelectBg.setVisibility(View.VISIBLE);

                // 圆角矩形
                GradientDrawable hing = new GradientDrawable();//创建drawable
                hing.setCornerRadius(roundRadius);
                // Same shape as the selected card, but with a transparent stroke so no border
                // shows.
                hing.setStroke(strokeWidth, Color.TRANSPARENT);

                GradientDrawable hing1 = new GradientDrawable();//创建drawable
                hing1.setCornerRadius(roundRadius);
                hing1.setStroke(strokeWidth, Color.TRANSPARENT);
                channelImgViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.buildBackground(context,hing,hing1,hing1,hing1));
                channelImgViewHolder.channel_line.setTextColor(textColor);
                channelImgViewHolder.channel_name.setTextColor(textColor);

                if (themeData.themeGray == 1){
                    channelImgViewHolder.channel_line.setTextColor(themeColor);
                    channelImgViewHolder.channel_name.setTextColor(themeColor);
                }
            }

            // Positions 0 to 3 get named labels; later positions get none.
            if (position == 0) {
                channelImgViewHolder.channel_line.setText("线路一");
            } else if (position == 1) {
                channelImgViewHolder.channel_line.setText("线路二");

            } else if (position == 2) {
                channelImgViewHolder.channel_line.setText("线路三");

            } else if (position == 3) {
                channelImgViewHolder.channel_line.setText("线路四");

            } else {
                channelImgViewHolder.channel_line.setText("");
            }

            //文字
            channelImgViewHolder.channel_name.setText(liveStreams.get(position).getLiveLineName());
        } else {

            // The text card branch. Its corner radius of 20 is in raw pixels, unlike the 4dp used
            // for image cards.
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;

            if (itemMargin == 0) {
                itemMargin = DensityUtils.dp2px(context, 10);
            }

            int colorId = 0;
            int textColor = 0;

            // colorId is the unselected fill in full-screen mode, and the border and text color
            // otherwise. textColor is only used as the selected fill in full-screen mode.
            if (fullScreen) {
                colorId = context.getResources().getColor(R.color.b3_black);
                textColor = context.getResources().getColor(R.color.D3_black);
            } else {
                colorId = context.getResources().getColor(R.color.gray_999999);
                textColor = context.getResources().getColor(R.color.D3_black);
            }
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) channelViewHolder.lineDistance.getLayoutParams();
            margin.rightMargin = itemMargin;

            // In full-screen mode the name text gets a 5dp top gap and the card is 107x60dp;
            // otherwise the gap is 0dp and the card is 90x52dp.
            ViewGroup.MarginLayoutParams textViewParams = (ViewGroup.MarginLayoutParams) channelViewHolder.channel_name.getLayoutParams();
            if (fullScreen) {
                margin.width = DensityUtils.dp2px(context, 107);
                margin.height = DensityUtils.dp2px(context, 60);
                textViewParams.topMargin = DensityUtils.dp2px(context, 5);
            } else {
                margin.width = DensityUtils.dp2px(context, 90);
                margin.height = DensityUtils.dp2px(context, 52);
                textViewParams.topMargin = DensityUtils.dp2px(context, 0);

            }
            channelViewHolder.lineDistance.setLayoutParams(margin);
            if (selectedPosition == position) {
                GradientDrawable hing = new GradientDrawable();//创建drawable
                hing.setCornerRadius(20);
                hing.setStroke(DensityUtils.dp2px(context, 1), themeColor);
                if (fullScreen) {
                    hing.setColor(textColor);        // 内部矩形颜色
                } else {
                    hing.setColor(Color.WHITE);        // 内部矩形颜色
                }

                GradientDrawable hing1 = new GradientDrawable();//创建drawable
                hing1.setCornerRadius(20);
                hing1.setStroke(DensityUtils.dp2px(context, 1), themeColor);
                if (fullScreen) {
                    hing1.setColor(textColor);        // 内部矩形颜色
                } else {
                    hing1.setColor(Color.WHITE);        // 内部矩形颜色
                }
                channelViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.buildBackground(context,hing,hing1,hing1,hing1));
                channelViewHolder.channel_line.setTextColor(themeColor);
                channelViewHolder.channel_name.setTextColor(themeColor);
                if (themeData.themeGray == 1){
                    channelViewHolder.channel_line.setTextColor(themeColor);
                    channelViewHolder.channel_name.setTextColor(themeColor);
                }

                // The selected marker is select_line_rect tinted with themeColor through
                // BitmapUtils.tintDrawable.
                Drawable tintedDrawable;
                Drawable drawable = context.getResources().getDrawable(R.drawable.select_line_rect);

                ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
                tintedDrawable = BitmapUtils.tintDrawable(drawable, colorStateList);
                channelViewHolder.imgSelelct.setImageDrawable(tintedDrawable);
            } else {

                GradientDrawable hing = new GradientDrawable();//创建drawable
                hing.setCornerRadius(20);
                if (fullScreen) {
                    hing.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                } else {
                    hing.setStroke(DensityUtils.dp2px(context, 1), colorId);
                }
                if (fullScreen) {
                    hing.setColor(colorId);        // 内部矩形颜色
                } else {
                    hing.setColor(Color.WHITE);        // 内部矩形颜色
                }
                GradientDrawable hing1 = new GradientDrawable();//创建drawable
                hing1.setCornerRadius(20);
                if (fullScreen) {
                    hing1.setColor(colorId);        // 内部矩形颜色
                } else {
                    hing1.setColor(Color.WHITE);        // 内部矩形颜色
                }
                if (fullScreen) {
                    hing1.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                } else {
                    hing1.setStroke(DensityUtils.dp2px(context, 1), colorId);
                }
                channelViewHolder.lay_channel_item.setBackgroundDrawable(BitmapUtils.buildBackground(context,hing,hing1,hing1,hing1));
                // Unselected markers use line_rect in full-screen mode and line_rect_gray
                // otherwise, with white or colorId text to match.
                if (fullScreen) {
                    channelViewHolder.channel_line.setTextColor(Color.WHITE);
                    channelViewHolder.channel_name.setTextColor(Color.WHITE);
                    channelViewHolder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect));
                } else {
                    channelViewHolder.channel_line.setTextColor(colorId);
                    channelViewHolder.channel_name.setTextColor(colorId);
                    channelViewHolder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect_gray));
                }
                if (themeData.themeGray == 1){
                    channelViewHolder.channel_line.setTextColor(themeColor);
                    channelViewHolder.channel_name.setTextColor(themeColor);
                }
            }

            // Same labels as the image branch: positions 0 to 3 are named and later positions are
            // left blank.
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

            //文字
            channelViewHolder.channel_name.setText(liveStreams.get(position).getLiveLineName());
        }

        // A new listener is set on every bind and captures that bind's position. When no
        // ItemClickListener is set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the text card layout and any other type the image layout, matching the 0
        // and 1 from getItemViewType.
        if (viewType == 0) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied at
            // this point.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_item, null);

            return new ChannelViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_img_item, null);

            return new ChannelImgViewHolder(view);
        }

    }

    /**
     * Holds the image card's views. ButterKnife.bind fills the annotated fields from itemView by
     * id.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.channel_img)
        ImageView channelImg;
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelImgViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the text card's views. lay_channel_item is a plain View here, since only its
     * background is set.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
