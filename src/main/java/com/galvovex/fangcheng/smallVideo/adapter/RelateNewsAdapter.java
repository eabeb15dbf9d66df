/*
 * Shows related items (SmallRelatedVideoBean) in a RecyclerView as news-style rows with a title, a
 * source, a relative publish time and an optional thumbnail, and sends a tap to a screen chosen by
 * the item's article type. onCreateViewHolder inflates relate_news_item, and MyViewHolder binds
 * its views through ButterKnife. onBindViewHolder then fills those views from items, reading dark
 * mode and list settings from the shared ReaderApplication instance. The screen width is captured
 * once in the constructor and sizes the text block. The items list is kept by reference, so
 * getItemCount and the click handler see whatever the caller's list holds at that moment.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RelateNewsAdapter extends RecyclerView.Adapter<RelateNewsAdapter.MyViewHolder> {
    Context context;
    /**
     * This is reassigned on every bind and used as both the loading placeholder and the error
     * image.
     */
    Drawable placeholderDrawable;
    List<SmallRelatedVideoBean> items;
    HashMap<String, String> dataMap;
    /**
     * This is read only on a type-0 click. An empty value is sent as "0"; any other value is
     * parsed as an integer, so non-numeric text throws there.
     */
    String columnId;
    /**
     * Holds the display size in pixels from the constructor. Only x is read, as the width of the
     * text block.
     */
    private Point screenSize = new Point();

    public RelateNewsAdapter(Context context, List<SmallRelatedVideoBean> items, HashMap<String, String> dataMap, String columnId) {
        this.context = context;
        this.items = items;
        this.dataMap = dataMap;
        this.columnId = columnId;
        // The metrics are read once, so a later width change reaches rows only if a new adapter is
        // built.
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenSize.x = displayMetrics.widthPixels;
        screenSize.y = displayMetrics.heightPixels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root means the RecyclerView gives the row its default layout
        // params when it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.relate_news_item, null);
        return new MyViewHolder(view);
    }

    /**
     * Parses timeStr, asks DateUtils.formatTimeAgo for text relative to now, and replaces a day
     * count above 7 with month, day and time. A null or unparsable input returns "". A failure
     * after formatTimeAgo keeps its relative text.
     */
    private String formatPublishTime(String timeStr) {
        String time = "";
        try {
            // The single m and s letters accept minute and second fields of one or two digits.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date mDate = mSimpleDateFormat.parse(timeStr);
            time = DateUtils.formatTimeAgo(new Date().getTime(), mDate.getTime());
            // More than 7 days ago: show the month and day instead
            if (time != null && time.contains("天前")) {
                // For "10天前", the text before "天" is "10", which parses to 10. Since 10 > 7, the
                // absolute format is used. "7天前" stays relative.
                int inf = Integer.parseInt(String.valueOf(time.substring(0, time.indexOf("天"))).trim());
                if (inf > 7) {
                    // The formatters are local, so no SimpleDateFormat instance is shared between
                    // calls.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    time = format.format(mDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        // Throws if the list has shrunk since the RecyclerView last learned its size.
        SmallRelatedVideoBean model = items.get(i);

        String title = model.getTitle();

        myViewHolder.tv_news_item_title.setText(title);

        String publishTime = model.getPublishTime();
        // Dereferences configBean and NewsListSetting, so both must be set before any row binds.
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;//新闻列表中的时间格式

        if (publishTime != null && !publishTime.equals("")) {
            // Strings containing "T" and ending in "Z" go to DateUtils.formatDate; every other
            // non-empty string goes to formatTime.
            if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                DateUtils.formatDate(publishTime, unifyPatternFormat);
            } else {
                DateUtils.formatTime(publishTime, unifyPatternFormat);
            }
        }

        // The raw publish time goes through formatPublishTime, so a missing or unparsable value
        // shows empty text.
        myViewHolder.tv_news_item_publish_time.setText(formatPublishTime(model.getPublishTime()));
        // This gray is the default; the dark-mode block below overrides it.
        myViewHolder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.gray_999999));

        //夜间模式下颜色变换
        if (ReaderApplication.getInstace().isDarkMode) {
            myViewHolder.news_item_sub_home_include_nomal_one.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            myViewHolder.tv_news_item_title.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            myViewHolder.tvSource.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            myViewHolder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            myViewHolder.bottom_splite_line.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
        }


        // The type badge is always hidden in these rows.
        myViewHolder.tv_news_item_type.setVisibility(View.GONE);
        String sourcename = model.getSource();

        myViewHolder.tvSource.setText(sourcename);
        // The source color is chosen per mode here, so it matches the theme either way.
        myViewHolder.tvSource.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.item_tag_color_dark : R.color.gray_999999));
        myViewHolder.tv_news_item_publish_time.setVisibility(View.VISIBLE);
        // The text block first spans the full screen width. Only the right-image branch narrows
        // it.
        ViewGroup.LayoutParams newLayoutParams = myViewHolder.abstract_layout.getLayoutParams();
        newLayoutParams.width = screenSize.x;
        myViewHolder.abstract_layout.setLayoutParams(newLayoutParams);

        if (!TextUtils.isEmpty(sourcename)) {
            myViewHolder.tvSource.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvSource.setVisibility(View.GONE);
        }
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);

        // "0" selects the left image frame, and any other value selects the right one. A null
        // setting would throw on equals.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0")) {
            myViewHolder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            myViewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            //左图右文模式
            Glide.with(context)
                    .load(model.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(myViewHolder.sa_img_news_image_rou);

        } else {
            myViewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            myViewHolder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            //右图左文模式
            Glide.with(context)
                    .load(model.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(myViewHolder.sa_img_news_image_right_rou);
            ViewGroup.LayoutParams newLayoutParams2 = myViewHolder.abstract_layout.getLayoutParams();

            // For example, on a 1080 px wide screen where 18 dp converts to 54 px, the text block
            // becomes 1026 px wide.
            newLayoutParams2.width = screenSize.x - DensityUtils.dp2px(context, 18.0F);
            myViewHolder.abstract_layout.setLayoutParams(newLayoutParams2);


        }

        // With no picture, both frames are hidden, overriding whichever branch ran above.
        if (StringUtils.isEmpty(model.getPic1())) {
            myViewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            myViewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        }


        // The listener captures i, the index at bind time, and reads items at click time. Types
        // with no matching branch, such as 5, do nothing.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = i;
                SmallRelatedVideoBean tt = items.get(position);

                if (items.get(position).getArticleType() == 0) {
                    // Passes the literal "title", the relId as a string, the normalised column id
                    // and the picture URL.
                    NavigationHelper.openNewsDetail(context, "title", "" + items.get(position).getRelId(), columnId.equals("") ? "0" : "" + Integer.parseInt(columnId), items.get(position).getPic1());
                } else if (items.get(position).getArticleType() == 2) {
                    NavigationHelper.openRelatedVideoDetail(context, tt);
                } else if (items.get(position).getArticleType() == 1) {
                    NavigationHelper.openRelatedImageDetail(context, tt);
                } else if (items.get(position).getArticleType() == 3) {
                    NavigationHelper.openRelatedSpecialDetail(context, tt);
                } else if (items.get(position).getArticleType() == 4) {
                    // Types 4 and 8 both open the item as a link.
                    NavigationHelper.openRelatedLink(context, tt);
                } else if (items.get(position).getArticleType() == 6) {
                    NavigationHelper.openRelatedLiveDetail(context, tt);
                } else if (items.get(position).getArticleType() == 7) {
                    NavigationHelper.openRelatedAskDetail(context, tt);
                } else if (items.get(position).getArticleType() == 8) {
                    NavigationHelper.openRelatedLink(context, tt);
                } else if (items.get(position).getArticleType() == 20) {
                    String fileID = tt.fileID;
                    String id = tt.getRelId() + "";
                    String typeString = tt.getArticleType() + "";
                    // The article type goes to a string and back, so 20 is passed as the Integer
                    // type.
                    Integer type = Integer.valueOf(typeString);
                    NavigationHelper.openActivityDetail(context, fileID, type, id, "0", "", tt.getPic1(), null);
                } else if (items.get(position).getArticleType() == 21) {
                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // SmallVideoListPlayerActivity receives a one-element list holding this video,
                    // and playback starts at index 0. The share, thumbs and discuss flags are all
                    // sent as "0".
                    ArrayList<HashMap<String, String>> taskls = new ArrayList<>();
                    taskls.add(new HashMap<>());
                    taskls.get(0).put("videoImgUrl", tt.getPic1());
                    taskls.get(0).put("fileID", "" + tt.getRelId());
                    taskls.get(0).put("countClick", "" + tt.countClick);
                    taskls.get(0).put("title", tt.title);
                    taskls.get(0).put("author", tt.author);
                    taskls.get(0).put("editor", tt.editor);
                    taskls.get(0).put("shareClosed", "0");
                    taskls.get(0).put("thumbsClosed", "0");
                    taskls.get(0).put("discussClosed", "0");
                    taskls.get(0).put("publishTime", tt.publishTime);

                    // ArrayList and HashMap are both Serializable, so the whole list fits in one
                    // extra.
                    bundle.putSerializable("dataMapList", taskls);
                    bundle.putInt("currentPostion", 0);
                    bundle.putString("aid", "" + tt.getRelId());
                    bundle.putString("columnID", "" + tt.getColumnID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (22 == items.get(position).getArticleType()) {
                    // Type 22 opens AudioDialogActivity with the relId as the item to play,
                    // arriving as a link with loading shown.
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    bundle.putString("columnID", "" + tt.getColumnID());
                    bundle.putInt("playingID", tt.getRelId());
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or this throws.
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;
        @BindView(R.id.tv_news_item_type)
        ImageView tv_news_item_type;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView sa_img_news_image_rou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView sa_img_news_image_right_rou;
        @BindView(R.id.tv_news_item_title)
        TextView tv_news_item_title;
        @BindView(R.id.tv_source)
        TypefaceTextViewInCircle tvSource;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tv_news_item_publish_time;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;
        /**
         * The id and field name differ. This field is the row container that takes the dark
         * background.
         */
        @BindView(R.id.include_news_list_item_include_nomal)
        LinearLayout news_item_sub_home_include_nomal_one;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
