/*
 * Shows a list of tip-off entries in a RecyclerView, each row with a title, status badge, time,
 * category and one thumbnail. The constructor reads app config once to fix the thumbnail's side
 * and the placeholder; onCreateViewHolder picks the row layout from that side, and
 * onBindViewHolder fills the views, loading the first image through Glide only when the theme's
 * Wi-Fi flag is set. A list holding one emptyData item shows an error hint instead of a row. The
 * list is shared with the caller: clearData empties it in place and notifies, setData swaps it
 * without notifying.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvovex.fangcheng.common.ImageUrlHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.model.TipOffListBean;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BaoliaoViewHolder> {
    Context context;
    /**
     * Passed to every Glide load; AUTOMATIC lets Glide choose what to keep on disk for each
     * source.
     */
    DiskCacheStrategy requestOptions = DiskCacheStrategy.AUTOMATIC;
    /**
     * Colour for the category label and its badge, and for the status label and badge while
     * replyStatus is 0.
     */
    int dialogColor;
    /**
     * Shown instead of images when they are not loaded, and as Glide's placeholder while one
     * loads; chosen once in the constructor.
     */
    private Drawable placeholderDrawable;
    private boolean newsImageLeft = true;
    /**
     * Application-wide theme state read for the placeholder choice, the Wi-Fi flag and the gray
     * theme.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private AdapterCommon commonAdapter;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    List<TipOffListBean.TipOffList> tipOffListBeans;

    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> tipOffListBeans, int dialogColor) {
        this.context = context;
        this.tipOffListBeans = tipOffListBeans;
        this.dialogColor = dialogColor;

        // The config string "0" selects the left-image layout and any other value the right one;
        // it is read once, so a config change needs a new adapter.
        newsImageLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        String leftRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // Placeholder by configured ratio: "1.3334" picks the 4:3 images, "1.7778" the 16:9 ones,
        // and any other string gets the same 4:3 choice. In each case the themed bitmap from
        // StoragePaths.imageDir is used only if themeData is non-null, its placeholderImg is set
        // and the file exists; otherwise the bundled drawable is used.
        if (leftRatio.equals("1.3334")) {//左图正常显示4:3
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftRatio.equals("1.7778")) {//左图正常显示16:9
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            if (themeData != null && !StringUtils.isNull(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // One AdapterCommon per adapter applies the shared title text size and line limit to each
        // row.
        commonAdapter = new AdapterCommon(context);
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too; with a null list
     * nothing happens and no change is announced.
     */
    public void clearData() {
        if (tipOffListBeans != null) {
            tipOffListBeans.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaoliaoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The layout is chosen once per adapter because newsImageLeft is fixed at construction. It
        // is inflated against the parent without attaching, so the root's layout_ attributes apply.
        View view = LayoutInflater.from(context).inflate(newsImageLeft ? R.layout.item_sub_baolaio_nomal : R.layout.item_sub_baolaio_nomal_right, viewGroup, false);
        return new BaoliaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaoliaoViewHolder holder, int position) {
        TipOffListBean.TipOffList tipOffListBean = tipOffListBeans.get(position);
        // The placeholder counts only when it is the sole item. An emptyData item in a longer list
        // is bound as a normal row. Any click listener is cleared in this branch.
        if (tipOffListBeans.size() == 1 && tipOffListBean.emptyData) {
            holder.itemView.setOnClickListener(null);
            holder.data_layout.setVisibility(View.GONE);
            holder.layout_error.setVisibility(View.VISIBLE);
            holder.view_error_tv.setText("" + tipOffListBean.emptyDataHint);
        } else {
            // Both visibilities are reset because a recycled holder may last have shown the error
            // layout.
            holder.layout_error.setVisibility(View.GONE);
            holder.data_layout.setVisibility(View.VISIBLE);
            holder.tvNewsItemTitle.setText(tipOffListBean.getTopic());
            commonAdapter.applyTitleTextSize(holder.tvNewsItemTitle);
            commonAdapter.applySmallTitleLines(holder.tvNewsItemTitle);
            // Only dark mode overrides the title colour; otherwise the layout's colour stays.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }
            // Badge background in dialogColor, built on every bind but used only when replyStatus
            // is 0.
            GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 6), dialogColor, false, DensityUtils.dp2px(context, 1f));
            // replyStatus 0: the time shows the creation time with the IP location appended, and
            // shStatus 0, 2 or 3 picks the label; for any other shStatus the label text is not set
            // here. Badge and text use dialogColor.
            if (tipOffListBean.getReplyStatus() == 0) {
                String shipping = tipOffListBean.getIpLocation();
                holder.baoliaoTime.setText(DateUtils.formatTime(tipOffListBean.getCreateTime()) + shipping);
                if (tipOffListBean.getShStatus() == 0) {
                    holder.political_item_status.setText("待审核");
                } else if (tipOffListBean.getShStatus() == 2) {
                    holder.political_item_status.setText("待回复");
                } else if (tipOffListBean.getShStatus() == 3) {
                    holder.political_item_status.setText("未通过");
                }
                holder.political_item_status.setBackground(gradientDrawable);
                holder.political_item_status.setTextColor(dialogColor);
            } else if (tipOffListBean.getShStatus() == 1) {
                holder.political_item_status.setText("已回复");
                holder.baoliaoTime.setText(DateUtils.formatTime(tipOffListBean.getReplyTime()));
                int color = context.getResources().getColor(R.color.gray_999999);
                GradientDrawable gradientDrawable2 = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 6), color, false, DensityUtils.dp2px(context, 1f));
                holder.political_item_status.setBackground(gradientDrawable2);
                holder.political_item_status.setTextColor(color);
            }
            // A blank category hides the label; otherwise its text and a dialogColor badge are
            // set.
            if (!StringUtils.isBlank(tipOffListBean.getClassifyName())) {
                holder.baoliao_type.setText("" + tipOffListBean.getClassifyName());
                holder.baoliao_type.setVisibility(View.VISIBLE);
                holder.baoliao_type.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 6), dialogColor, false, DensityUtils.dp2px(context, 1f)));
            } else {
                holder.baoliao_type.setVisibility(View.GONE);
            }
            holder.baoliao_type.setTextColor(dialogColor);
            holder.layoutAdRatio.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(1));
            // getAttachments() is dereferenced for all three lists, so every data row needs an
            // attachments object; each list inside it may be null.
            List<String> videos = tipOffListBean.getAttachments().getVideos();
            List<String> images = tipOffListBean.getAttachments().getPics();
            List<String> videoImgs = tipOffListBean.getAttachments().getVideoPics();
            // for video posts the video cover images are shown instead of the pictures
            if (videos != null && videos.size() > 0 && videoImgs != null && videoImgs.size() > 0) {
                images = videoImgs;
                holder.imgNumber.setVisibility(View.GONE);
            } else if (images != null) {
                holder.imgNumber.setText(images.size() + "图");
                holder.imgNumber.setVisibility(View.VISIBLE);
            } else {
                holder.imgNumber.setVisibility(View.GONE);
            }
            // Only the frame on the configured side is shown; its play icon appears when there is
            // at least one video.
            if (newsImageLeft) {
                holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
                holder.flNewsListNomalRightImage.setVisibility(View.GONE);
                if (videos != null && videos.size() > 0) {
                    holder.center_play_icon.setVisibility(View.VISIBLE);
                    holder.center_play_icon.setImageResource(R.drawable.video_play_start);
                } else {
                    holder.center_play_icon.setVisibility(View.GONE);
                    // The icon drawable is set in both branches so every row carries the same
                    // resource whatever it showed before.
                    holder.center_play_icon.setImageResource(R.drawable.video_play_start);
                }
            } else {
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
                if (videos != null && videos.size() > 0) {
                    holder.center_play_icon2.setVisibility(View.VISIBLE);
                    holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                } else {
                    holder.center_play_icon2.setVisibility(View.GONE);
                    holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                }
            }
            // Without the Wi-Fi flag no network load happens: both image views get the placeholder
            // and the frame on the configured side stays visible, even with no images.
            if (!themeData.isWiFi) {
                holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
            } else {
                if (images != null && images.size() > 0) {
                    // Only the first picture, or the first video cover for a video post, is shown.
                    String smallImagePath = images.get(0);

                    if (newsImageLeft) {
                        Glide.with(context).load(smallImagePath).diskCacheStrategy(requestOptions).placeholder(placeholderDrawable).into(holder.saImgNewsImageRou);
                    } else {
                        Glide.with(context).load(smallImagePath).diskCacheStrategy(requestOptions).placeholder(placeholderDrawable).into(holder.saImgNewsImageRightRou);
                    }
                    // With themeGray 1 both image views are grayed, including the one on the
                    // hidden side.
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.saImgNewsImageRightRou);
                        GrayscaleUtils.setGray(holder.saImgNewsImageRou);
                    }
                } else {
                    // With the Wi-Fi flag but no images, both image frames are hidden and the row
                    // shows text only.
                    holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                    holder.flNewsListNomalRightImage.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind; it reports the position given to this bind
            // rather than the holder's current adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                    // Sensors Data click tracking runs after the callback, and also when no
                    // listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A lone emptyData placeholder counts as one row.
        return tipOffListBeans.size();
    }

    /**
     * Clicks reach this listener only for data rows; the placeholder row has its item listener
     * removed.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference without notifying; the caller must call a notify method
     * afterwards for the change to show.
     */
    public void setData(List<TipOffListBean.TipOffList> data) {
        this.tipOffListBeans = data;
    }

    /**
     * Holds one row's views; one holder class serves both the left and right layouts, so each must
     * supply every bound id.
     */
    class BaoliaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.baoliao_type)
        TextView baoliao_type;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.img_number)
        TextView imgNumber;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.data_layout)
        LinearLayout data_layout;
        @BindView(R.id.layout_error)
        LinearLayout layout_error;
        @BindView(R.id.view_error_tv)
        TextView view_error_tv;

        public BaoliaoViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; its returned unbinder is
            // not kept, so these fields are never cleared.
            ButterKnife.bind(this, itemView);
        }
    }
}
