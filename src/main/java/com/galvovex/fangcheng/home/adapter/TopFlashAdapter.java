/*
 * Binds up to five items of a top NoticeColumn into a RecyclerView. The column's articleShowStyle
 * picks the row type: style 0 gives text rows, and any other value gives image rows loaded with
 * Glide. A text row shows its title as fixed or scrolling text, depending on topColumnType, plus
 * either a bar (top flag, tag, read count, publish time) or a plain fixed tag marker. Scrolling
 * rows report completion into completedMap; once every shown row has finished, the adapter waits
 * 1000 ms, switches to delayed scroll starts and rebinds everything, so the rows cycle together.
 * The row layout, scrolling text and tag bar all pass taps to one position callback.
 */
package com.galvovex.fangcheng.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.HorizontalScrollTextView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TopFlashAdapter extends RecyclerView.Adapter<TopFlashAdapter.TopFlashViewHolder> {

    private boolean followBannerBg;
    /**
     * Starts false, so the first pass scrolls at once. After the first full cycle it becomes true,
     * and later binds start scrolling 1000 ms late.
     */
    private boolean delayScroll = false;
    /**
     * Set by refresh and cleared once refreshCount equals getItemCount during binding.
     */
    public boolean refreshing = false;
    public int refreshCount = 0;

    /**
     * Position-to-finished flags for the scrolling rows. resetCompletion rebuilds it with one
     * false entry for each item.
     */
    private LinkedHashMap<Integer,Boolean> completedMap = new LinkedHashMap<>();

    private RecyclerView recyclerView;
    private NoticeColumn column;
    private OnItemClickListener clickListener;
    private List<NoticeColumn.ListBean> items = new ArrayList<>();
    private Context context;
    /**
     * Parsed from the column's article title color. It stays 0 when that color is empty, and bind
     * treats 0 as "no custom color".
     */
    private int textColor;
    /**
     * The column's articleShowStyle: 0 selects text rows and any other value selects image rows.
     * It is also 0 when the column is null.
     */
    private int showStyle;

    public TopFlashAdapter(boolean followBannerBg, RecyclerView recyclerView, NoticeColumn column, Context context, OnItemClickListener listener) {
        this.followBannerBg = followBannerBg;
        this.recyclerView = recyclerView;
        this.column = column;
        this.clickListener = listener;
        // A null column leaves items empty, so getItemCount is 0 and onBindViewHolder never runs,
        // even though it reads column without a null check.
        if (column !=null&& column.getList().size() > 0) {
            items.addAll(column.getList());
        }
        this.context = context;
        if (column != null && !StringUtils.isEmpty(column.getColumn().getArticleTitleColor())) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // configured value must be a hex color or a color name it knows.
            textColor = Color.parseColor(column.getColumn().getArticleTitleColor());
        }
        if (column != null) {
            showStyle = column.getColumn().articleShowStyle;
        }
        // Must come after items is filled, since the map is sized from items.
        resetCompletion();
    }

    /**
     * Holds the parts of both row types: fixLayout and the tag views for text rows, ratioLayout
     * and picImage for image rows. Bind makes one set visible and hides the other.
     */
    public class TopFlashViewHolder extends RecyclerView.ViewHolder {

        RatioFrameLayout ratioLayout;
        LinearLayout fixLayout;

        TextView fixedText;
        HorizontalScrollTextView scrollText;
        LinearLayout parentLayout;

        LinearLayout tagParentLayout;
        TextView topFlag;
        TextView newsTag;
        TextView readCount;
        View fixedTag;
        RoundImageView picImage;
        TextView publishTime;

        public TopFlashViewHolder(View itemView) {
            super(itemView);

            fixLayout = itemView.findViewById(R.id.fix_layout);
            ratioLayout = itemView.findViewById(R.id.ratioLayout);
            picImage = itemView.findViewById(R.id.pic);
            fixedText = itemView.findViewById(R.id.fixed_text);
            scrollText = itemView.findViewById(R.id.scroll_text);
            parentLayout = itemView.findViewById(R.id.parent_layot);

            tagParentLayout = itemView.findViewById(R.id.tag_parent_layout);
            topFlag = itemView.findViewById(R.id.top_flag);
            newsTag = itemView.findViewById(R.id.news_tag);
            readCount = itemView.findViewById(R.id.read_count);
            fixedTag = itemView.findViewById(R.id.fixed_tag);
            publishTime = itemView.findViewById(R.id.publish_time);
        }
    }

    @Override
    public TopFlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.top_flash_item_layout, parent, false);
        return new TopFlashViewHolder(itemView);
    }

    /**
     * Starts a refresh pass, clears the completion flags and rebinds all rows. Scrolling rows then
     * reset their scroll until getItemCount binds have been counted.
     */
    public void refresh() {
        refreshing = true;
        refreshCount = 0;

        resetCompletion();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TopFlashViewHolder holder, final int position) {

        // Positions never exceed 4, because getItemCount caps the row count at five.
        NoticeColumn.ListBean listBean = items.get(position);

        String title = listBean.getTitle();
        // topColumnType and topColumnShowSign come from the column, not the item, so every row in
        // one pass takes the same branches below.
        String topColumnType = column.getColumn().topColumnType;
        String topColumnShowSign = column.getColumn().topColumnShowSign;

        float fontSize;
        float tagTextSize ;
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        ConfigBean.NewsListSettingBean newsListSetting = ReaderApplication.getInstace().configBean.NewsListSetting;
        // olderVersion chooses between the two configured sizes, once for the title font and once
        // for the tag texts.
        if (olderVersion) {
            fontSize = newsListSetting.top_quick_font_size_older;
        } else {
            fontSize = newsListSetting.top_quick_font_size_normal;
        }

        if (olderVersion) {
            tagTextSize = ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_older;
        } else {
            tagTextSize = ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_tag_size_normal;
        }

        // Text-row style. Build either the tag bar or the fixed tag marker, then show the title as
        // fixed or scrolling text.
        if (showStyle == 0) {
            // 是否显示置顶标识 1 显示置顶标识 0 不显示置顶标识
            if ("1".equals(topColumnShowSign)) {
                holder.tagParentLayout.setVisibility(View.VISIBLE);
                holder.fixedTag.setVisibility(View.GONE);

                String isTop = listBean.getIsTop();

                //阅读数 1:不显示
                String showColRead = column.getColumn().getShowColRead();
                //发布时间 1:不显示
                String showColPubTime = column.getColumn().getShowColPubTime();

                // The top flag uses the grey color in one-key-gray mode and the app's dialog color
                // otherwise, at the tag text size.
                if ("1".equals(isTop)) {
                    if (ReaderApplication.getInstace().isOneKeyGray) {
                        holder.topFlag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        holder.topFlag.setTextColor(ReaderApplication.getInstace().dialogColor);
                    }

                    holder.topFlag.setVisibility(View.VISIBLE);
                    holder.topFlag.setTextSize(tagTextSize);
                } else {
                    holder.topFlag.setVisibility(View.GONE);
                }

                // An empty or null tag hides the tag view instead of leaving old text from a
                // recycled row.
                if (!StringUtils.isEmpty(listBean.getTag())) {
                    holder.newsTag.setText(listBean.getTag());
                    holder.newsTag.setTextSize(tagTextSize);
                    holder.newsTag.setVisibility(View.VISIBLE);
                } else {
                    holder.newsTag.setVisibility(View.GONE);
                }

                if ("1".equals(showColRead)) {
                    holder.readCount.setVisibility(View.GONE);
                } else {
                    // Any value other than "1", including null, shows the read count: the click
                    // count formatted by StringUtils.formatCount, followed by the people_read
                    // string.
                    holder.readCount.setText(StringUtils.formatCount(listBean.getCountClick()) + context.getResources().getString(R.string.people_read));
                    holder.readCount.setTextSize(tagTextSize);
                    holder.readCount.setVisibility(View.VISIBLE);
                }

                if ("1".equals(showColPubTime)) {
                    holder.publishTime.setVisibility(View.GONE);
                } else {
                    holder.publishTime.setVisibility(View.VISIBLE);
                    holder.publishTime.setTextSize(tagTextSize);
                    boolean isUnify = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                    String unifyFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                    String publishTimeText;

                    // A null or empty time shows an empty string. With the unified format on, a
                    // time containing "T" and ending in "Z" goes through formatDate, and any other
                    // time through formatTime, both using unifyPatternFormat. With it off,
                    // formatPublishTime produces the text.
                    String publishTime = listBean.getPublishTime();
                    if (publishTime != null && !publishTime.equals("")) {
                        if (isUnify) {
                            if(publishTime.contains("T") && publishTime.endsWith("Z")){
                                publishTimeText = DateUtils.formatDate(publishTime, unifyFormat);
                            } else {
                                publishTimeText = DateUtils.formatTime(publishTime, unifyFormat);
                            }
                        } else {
                            publishTimeText = DateUtils.formatPublishTime(publishTime);
                        }
                    } else {
                        publishTimeText = "";
                    }

                    holder.publishTime.setText(publishTimeText);
                }
            } else {
                // Without the top sign, the tag bar is hidden and a plain fixed tag marker is
                // shown instead.
                holder.tagParentLayout.setVisibility(View.GONE);
                holder.fixedTag.setVisibility(View.VISIBLE);

                // The custom title color wins when it is set. Otherwise the configured
                // top_quick_bg_color is used, swapped for dialogColor when isThemeColor returns
                // true for it, and parsed directly when it returns false.
                if (textColor != 0 && !StringUtils.isEmpty(column.getColumn().articleTitleColor)) {
                    holder.fixedTag.setBackgroundColor(textColor);
                } else {
                    if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color)) {
                        holder.fixedTag.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                    } else {
                        holder.fixedTag.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_bg_color));
                    }
                }
            }

            // Text rows hide the image container, since a recycled holder may have shown it
            // before.
            holder.ratioLayout.setVisibility(View.GONE);
            holder.fixLayout.setVisibility(View.VISIBLE);

            // topColumnType "1" shows the title as fixed text: bulRollStyle "2" lets it wrap to
            // any number of lines, and any other value clamps it to one line.
            if ("1".equals(topColumnType)) {
                if("2".equals(column.getColumn().bulRollStyle)){
                    holder.fixedText.setMaxLines(Integer.MAX_VALUE);
                }else{
                    holder.fixedText.setMaxLines(1);
                }

                holder.fixedText.setVisibility(View.VISIBLE);
                holder.fixedText.setTextSize(fontSize);
                holder.fixedText.setText(title);

                holder.scrollText.setVisibility(View.GONE);

                // With textColor 0 the fixed text keeps the color it already has.
                if (textColor != 0) {
                    holder.fixedText.setTextColor(textColor);
                }
                // No scroll listener is attached in this branch, so resetting here keeps every
                // flag false for fixed rows.
                resetCompletion();
            } else {
                holder.fixedText.setVisibility(View.GONE);

                holder.scrollText.setVisibility(View.VISIBLE);
                holder.scrollText.setTextSize(fontSize);
                holder.scrollText.setText(title);

                if (textColor != 0) {
                    // The scrolling view draws its own text, so the custom color is set on its
                    // paint rather than through setTextColor.
                    holder.scrollText.setPaintColor(textColor);
                }

                // Stops any scroll left from the holder's previous binding before the new one
                // starts.
                holder.scrollText.stopScroll();

                // After the first full cycle, each row waits 1000 ms before scrolling, which gives
                // a pause between cycles.
                if (delayScroll) {
                    final TopFlashViewHolder finalHolder = holder;
                    holder.scrollText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finalHolder.scrollText.startScroll();
                        }
                    }, 1000);
                } else {
                    holder.scrollText.startScroll();
                }

                // Counts binds during a refresh and resets each row's scroll. For example, with 5
                // shown rows the fifth counted bind clears refreshing.
                if (refreshing) {
                    refreshCount++;
                    holder.scrollText.resetScroll();
                    if (refreshCount == getItemCount()) {
                        refreshing = false;
                    }
                }
                // Marks this position finished, then counts the true flags over keys 0 to size -
                // 1. For example, with 3 shown rows, after rows 0 and 2 finish the count is 2;
                // when row 1 finishes it reaches 3, equals getItemCount, and the full rebind is
                // scheduled.
                holder.scrollText.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
                    @Override
                    public void onScrollComplete() {
                        String s = "轮播完成" + position + "";
                        completedMap.put(position, true);

                        int count = 0;
                        for (int j = 0; j < completedMap.size(); j++) {
                            boolean b = completedMap.get(j);
                            if (b) {
                                count++;
                            }
                        }

                        // Restart all items once every one has finished scrolling
                        if (count == getItemCount()) {
                            final TopFlashViewHolder finalHolder1 = holder;
                            finalHolder1.itemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // From this point every bind waits 1000 ms before starting its
                                    // scroll. Clearing the flags lets the next cycle count up from
                                    // zero.
                                    delayScroll = true;
                                    resetCompletion();
                                    // Rebinds every row, so each one stops, resets its listener
                                    // and scrolls again together.
                                    notifyDataSetChanged();
                                }
                            }, 1000);

                        }
                    }
                });
            }
        } else {
            // Image style. Side padding is the header margin and top padding is 4dp. Bottom
            // padding is the header margin for the last shown item and 6dp for every other
            // item.
            holder.ratioLayout.setVisibility(View.VISIBLE);
            holder.fixLayout.setVisibility(View.GONE);
            holder.tagParentLayout.setVisibility(View.GONE);


            // header_marin_size is in dp and converted to px. For example, with a 12dp margin and
            // 5 rows, position 4 gets 12dp bottom padding and positions 0 to 3 get 6dp.
            int marin1 = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
            int mariBottom = DensityUtils.dp2px(context, 4f);
            int marin2 = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);

            int marin3;
            if(position == getItemCount()-1){
                marin3 = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
            }else{
                marin3 = DensityUtils.dp2px(context, 6f);
            }

            holder.parentLayout.setPadding(marin1, mariBottom, marin2, marin3);


            // Loads pic1 center-cropped into the image view, showing holder_61 until it arrives,
            // with Glide's AUTOMATIC disk cache strategy.
            Glide.with(context)
                    .load(listBean.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_61))
                    .into(holder.picImage);

            // In one-key-gray mode the picture is also turned to grayscale, matching the grey used
            // for text.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(holder.picImage);
            }
        }


        // Taps on the row pass the bound position to the callback when one is set, and the tap is
        // always reported to Sensors Analytics.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Taps on the scrolling text are routed through the row layout, so they fire the same
        // callback and tracking call.
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnTextClickListener() {
            @Override
            public void onTextClick() {
                holder.parentLayout.performClick();
            }
        });

        // Taps on the tag bar also go through the row layout's click, and the tag bar's own click
        // is tracked as well.
        holder.tagParentLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                holder.parentLayout.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Clears the map, then puts false for every index from 0 to items.size() - 1, including items
     * past the fifth that are never shown.
     */
    public void resetCompletion() {
        this.completedMap.clear();
        for (int i = 0 ; i < items.size() ; i++) {
            completedMap.put(i,false);
        }
    }

    // Shows at most five items
    @Override
    public int getItemCount() {
        int size = 0;
        if (items == null) {
            size = 0;
        } else if(items.size() <= 5) {
            size = items.size();
        }else {
            size = 5;
        }
        return size;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
