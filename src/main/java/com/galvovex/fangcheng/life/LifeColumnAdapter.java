/*
 * Shows a horizontal strip of sub-columns as image cells, sized from the screen width, and opens
 * the tapped sub-column after recording a click event. onCreateViewHolder inflates one of two item
 * layouts, chosen by the application's older-version flag. onBindViewHolder works out one shared
 * cell width on the first bind and caches it. It then sizes the image, sets the margins and title
 * for the display mode, and hands the image to loadImage. loadImage fetches from the network only
 * when the application's picture-loading flag is set and the URL is non-empty; otherwise it shows
 * a local placeholder.
 */
package com.galvovex.fangcheng.life;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 生活频道新闻adapter
 */

public class LifeColumnAdapter extends RecyclerView.Adapter {

    private ArrayList<NewColumn> subColumns;
    private Context context;
    private Activity activity;
    private int showCount = 0;//展示方式 四图 三图 大图
    /**
     * 1 makes the three- and four-cell modes divide the screen by 3.5 or 4.5 instead of 3 or 4. 3
     * subtracts one fewer gap in the one- and two-cell modes.
     */
    private int columnStyle;
    private int screenWidth = 0;
    /**
     * Zero means not yet computed. It is set once in onBindViewHolder and reused for every later
     * bind, so it reflects the list size at the first bind.
     */
    private int itemWidth = 0;
    private boolean showTitle;
    Column column;

    public LifeColumnAdapter(Activity activity, Context context, ArrayList<NewColumn> newsSubColumnsList, int showCount, int lifeColumnStyle, boolean LifeColumnTitle, Column column) {
        this.activity = activity;
        this.context = context;
        this.subColumns = newsSubColumnsList;
        this.showCount = showCount;
        this.columnStyle = lifeColumnStyle;
        this.showTitle = LifeColumnTitle;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.column = column;
    }

    /**
     * In image mode, holder is drawn while loading, and isScaleType adds centerCrop. Otherwise a
     * listener clears the background on success or sets defaultBackground on failure. It returns
     * false, so Glide still delivers the result to the view.
     */
    private void loadImage(final ImageView imageView, String url, int holder, final Drawable defaultBackground, boolean isScaleType, boolean isImageMode) {
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(url)) {
            if (isImageMode) {
                if (isScaleType) {
                    Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(holder).into(imageView);
                } else {
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(holder).into(imageView);
                }
            } else {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!isImageMode) {
                            imageView.setBackground(null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (!isImageMode) {
                            imageView.setBackground(defaultBackground);
                        }
                        return false;
                    }
                }).into(imageView);
            }
            // Grayscale is applied to the view after the load is started, whenever the
            // application's one-key-gray flag is on.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(imageView);
            }
        } else {
            // With loading off or no URL, nothing is requested. The view gets the placeholder
            // resource, or no image over the default background.
            if (isImageMode) {
                imageView.setImageResource(holder);
            } else {
                imageView.setImageDrawable(null);
                imageView.setBackground(defaultBackground);
            }
        }
    }

    @Override
    public int getItemCount() {
        // subColumns must be non-null; an empty list shows no cells.
        return subColumns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final NewColumn newColumn = subColumns.get(position);
        boolean isOlderVersion = ReaderApplication.getInstace().olderVersion;
        // Gap unit in dp: 10 for the single large image, 12 for the other modes.
        int space = showCount == 1 ? 10 : 12;
        if (itemWidth <= 0) {
            if (showCount == 3) {
                // For example, a 1080 px screen with style 1 gives (int)(1080 / 3.5) = 308 px, and
                // with other styles 360 px.
                itemWidth = (int) (screenWidth / (columnStyle == 1 ? 3.5 : 3));
            } else if (showCount == 4) {
                itemWidth = (int) (screenWidth / (columnStyle == 1 ? 4.5 : 4));
            } else if (showCount == 1) {
                // num is how many gaps are subtracted from the screen width. It is two when there
                // is only one item or style is 3, and three otherwise.
                int num = subColumns.size() == 1 || columnStyle == 3 ? 2 : 3;
                itemWidth = screenWidth - DensityUtils.dp2px(context, space * num);
            } else if (showCount == 2) {
                int num = columnStyle == 3 ? 3 : 4;
                // Two cells share the screen width less four gaps, or three gaps for style 3, so
                // each gets half.
                itemWidth = (screenWidth - DensityUtils.dp2px(context, space * num)) / 2;
            }
        }

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ViewGroup.MarginLayoutParams parentLayoutParams = (ViewGroup.MarginLayoutParams) itemHolder.parentLayout.getLayoutParams();
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) itemHolder.itemImg.getLayoutParams();
        parentLayoutParams.width = itemWidth;
        if (showCount == 1 || showCount == 2) {
            // The image height is a quarter of the cell width in single mode and half in two-cell
            // mode. This matches the 4:1 and 2:1 placeholders chosen below.
            int num = showCount == 1 ? 4 : 2;
            imgLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgLayoutParams.height = (parentLayoutParams.width / num);
            // Every cell gets a left gap, and only the last also gets a right gap, so the strip
            // ends with the same spacing it starts with.
            parentLayoutParams.setMargins(DensityUtils.dp2px(context, space), 0, position == subColumns.size() - 1 ? DensityUtils.dp2px(context, space) : 0, 0);
        } else {
            // The three- and four-cell modes use a square image whose dp size comes from
            // configuration, 7 dp larger in the older-version layout.
            int widthAndHeight = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
            imgLayoutParams.width = DensityUtils.dp2px(context, isOlderVersion ? widthAndHeight + 7 : widthAndHeight);
            imgLayoutParams.height = DensityUtils.dp2px(context, isOlderVersion ? widthAndHeight + 7 : widthAndHeight);
            // Holders are recycled, so margins are reset instead of kept from an earlier bind.
            imgLayoutParams.setMargins(0, 0, 0, 0);
        }

        // A title shows only in the three- and four-cell modes with showTitle set. A configured
        // top margin is applied only when positive, and only for Relative or Linear layout params.
        if ((showCount == 3 || showCount == 4) && showTitle) {
            itemHolder.title.setText(newColumn.columnName);
            itemHolder.title.setVisibility(View.VISIBLE);
            imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            int marginTop = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_img_margin;
            if (marginTop > 0) {
                ViewGroup.LayoutParams layoutParams = itemHolder.title.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(context, marginTop);
                    itemHolder.title.setLayoutParams(layoutParams);
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(context, marginTop);
                    itemHolder.title.setLayoutParams(layoutParams);
                }
            }
        } else {
            // Without a title, small square cells stay centred, while the wide one- and two-cell
            // images align to the start.
            itemHolder.title.setVisibility(View.GONE);
            if ((showCount == 3 || showCount == 4) && !showTitle) {
                imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                imgLayoutParams.gravity = Gravity.START;
            }
        }

        // The mutated params are set back so each view requests a new layout with the new sizes.
        itemHolder.itemImg.setLayoutParams(imgLayoutParams);
        itemHolder.parentLayout.setLayoutParams(parentLayoutParams);

        // Background passed to loadImage as the fallback for non-image mode.
        Drawable drawableBg = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
        if (showCount == 1) {
            // Wide images are centre-cropped into the 4:1 box and given 4-unit rounded corners;
            // the two-cell branch does the same with 2:1.
            loadImage(itemHolder.itemImg, newColumn.imgUrl, R.drawable.holder_41, drawableBg, true, true);
            itemHolder.itemImg.setBorderRadius(4);
        } else if (showCount == 2) {
            loadImage(itemHolder.itemImg, newColumn.imgUrl, R.drawable.holder_21, drawableBg, true, true);
            itemHolder.itemImg.setBorderRadius(4);
        } else {
            // Square cells load without centerCrop and keep the default corner radius.
            loadImage(itemHolder.itemImg, newColumn.imgUrl, R.drawable.holder_11, drawableBg, false, true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The event carries the tapped sub-column's id and name plus the parent column's
                // id and name, or empty strings when column is null.
                StatisticsTracker.getInstance().trackArticleClick("" + newColumn.getColumnID(), (column != null ? (column.getColumnId() + "") : ""),  (column != null ?column.getColumnName() : "") , newColumn.getColumnName());
                NavigationHelper.openNewColumn(activity, context, newColumn);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Must agree with the olderVersion check in onBindViewHolder, which enlarges square images
        // for the older layout.
        View view = inflater.inflate(ReaderApplication.getInstace().olderVersion ? R.layout.manual_scroll_item_layout_older : R.layout.manual_scroll_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Caches the parent layout, image and title found by id once per inflated view, so binds avoid
     * repeated lookups.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentLayout;
        private RoundImageView itemImg;
        private TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemImg = itemView.findViewById(R.id.item_img);
            parentLayout = itemView.findViewById(R.id.parent_layot);
        }
    }
}
