/*
 * Shows a list of trade items in a RecyclerView, where each item is a map of strings. The
 * constructor reads list settings and theme data from the application once. From them it fixes the
 * placeholder, the display flags, a stroke colour and two rounded stroke drawables.
 * onBindViewHolder copies map values into the five row text views, tints the optional type label
 * with the stroke colour, greys the titles of items already read, and opens the item's detail page
 * on tap. The list passed in is kept without copying, so the item count and contents always come
 * straight from the caller's list.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.ViewHolder> {
    /**
     * The placeholder depends on the configured left-image ratio. The exact string "1.3334" (any
     * letter case) selects holder_43, and any other value, including null, selects holder_big_169.
     */
    private Drawable placeholderDrawable;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or creating the adapter fails with a ClassCastException.
     */
    private ThemeData themeData = (ThemeData) com.galvovex.fangcheng.ReaderApplication.applicationContext;
    private Context context;
    private ArrayList<HashMap<String, String>> itemList;
    private int columnType = 1;
    /**
     * This flag is true exactly when the config value newListImageIsLeft equals "0".
     */
    private boolean imageOnLeft;//图片是否在左边
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    /**
     * Set once in the constructor. It is the grey colour when themeGray is 1, the theme colour
     * when themeGray is 0 and a theme colour is set, and the config's overall theme_color in every
     * other case. Bound rows use it for the type label's text and fill.
     */
    private int themeStrokeColor;
    /**
     * Passed to the detail page navigation when a row is tapped.
     */
    private int parentColumnId;
    private String ignoredText;
    /**
     * Both drawables have 45 px corners and a 1 px stroke.
     */
    private final GradientDrawable themeStrokeDrawable;
    private final GradientDrawable liveStrokeDrawable;

    /**
     * @param parentColumn_ 父栏目id
     * @param columnType_   栏目类型
     */
    public TradeAdapter(int parentColumn_, Context ctx, int columnType_, ArrayList<HashMap<String, String>> itemList_) {
        parentColumnId = parentColumn_;
        context = ctx;
        itemList = itemList_;
        this.columnType = columnType_;
        // equals is called on newListImageIsLeft itself, so that config value must not be null
        // here.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            placeholderDrawable = ctx.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholderDrawable = ctx.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // Only the exact string "1" turns these flags on. Null or any other value leaves them off.
        showReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount) ? true : false;
        showLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount) ? true : false;
        String tempIsShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Whenever themeData is non-null, its isHideAllPublishDate flag alone decides. The config
        // value is consulted only when themeData is null: "0" hides the time, and empty or any
        // other value shows it.
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            showPublishTime = true;
        } else if (!StringUtils.isEmpty(tempIsShowPublishTime) && tempIsShowPublishTime.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }
        themeStrokeDrawable = new GradientDrawable();
        themeStrokeDrawable.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            themeStrokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeStrokeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot read.
            themeStrokeDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeStrokeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeStrokeDrawable.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            themeStrokeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The live drawable uses the same grey in grey mode. In the theme-colour case it uses
        // living_type_end_color. In the remaining case it reuses themeStrokeColor, so it must be
        // built after that colour is set above.
        liveStrokeDrawable = new GradientDrawable();
        liveStrokeDrawable.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            liveStrokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            liveStrokeDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            liveStrokeDrawable.setStroke(1, themeStrokeColor);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The item map is shared with the caller's list. The click listener below writes into it.
        final HashMap<String, String> item = itemList.get(position);
        if (item.containsKey("isCopyright")) {
            String isCopyright = item.get("isCopyright");
        }

        final String img1 = item.get("pic1");
        final String img2 = item.get("pic2");
        final String img3 = item.get("pic3");
        final String title1 = item.get("title");
        final String articleType = item.get("articleType");
        // Row text comes from these keys: keywords goes to publish_time, subTitle to type,
        // leadTitle to time_limit and reporter to money.
        final String publishTime = item.get("keywords");
        final String publishTime2 = item.get("subTitle");
        final String publishTime3 = item.get("leadTitle");
        final String titleTwo = item.get("reporter");

        // Both publish times follow the same rule. Null or empty values stay as they are. When
        // unify is on, a value containing "T" and ending in "Z" goes through formatDate, and any
        // other value goes through formatTime, both with unifyPatternFormat. When unify is off,
        // formatPublishTime is used.
        final boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        final String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        //历史发布时间
        String articleHistoryPublishTime = item.get("publishTime");
        if (null != articleHistoryPublishTime && !"".equals(articleHistoryPublishTime)) {
            if (isUnifyPublishTimeFormat) {
                if (articleHistoryPublishTime.contains("T") && articleHistoryPublishTime.endsWith("Z")) {
                    articleHistoryPublishTime = DateUtils.formatDate(articleHistoryPublishTime, unifyPatternFormat);
                } else {
                    articleHistoryPublishTime = DateUtils.formatTime(articleHistoryPublishTime, unifyPatternFormat);
                }
            } else {
                //显示发布时间
                articleHistoryPublishTime = DateUtils.formatPublishTime(articleHistoryPublishTime);
            }
        }

        String articleRealPublishTime = item.get("realPublishTime");
        if (null != articleRealPublishTime && !"".equals(articleRealPublishTime)) {
            if (isUnifyPublishTimeFormat) {
                if (articleRealPublishTime.contains("T") && articleRealPublishTime.endsWith("Z")) {
                    articleRealPublishTime = DateUtils.formatDate(articleRealPublishTime, unifyPatternFormat);
                } else {
                    articleRealPublishTime = DateUtils.formatTime(articleRealPublishTime, unifyPatternFormat);
                }
            } else {
                //显示发布时间
                articleRealPublishTime = DateUtils.formatPublishTime(articleRealPublishTime);
            }
        }
        // countClick is parsed with Float.valueOf, which throws NumberFormatException for
        // non-numeric text. Article type "6" gets the people_join suffix and every other type gets
        // people_read.
        String readCount = "";
        if (!StringUtils.isEmpty(item.get("countClick"))) {
            float readCountFloat = Float.valueOf(item.get("countClick"));
            if ("6".equals(articleType))
                readCount = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_join);
            else
                readCount = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_read);
        }
        holder.title.setText(title1);

        // The type label shows only when subTitle is non-empty. Both its text and its background
        // fill use themeStrokeColor, and the fill alpha of 50 out of 255 keeps the tint faint. The
        // layout's background for this view must be a GradientDrawable, or the cast throws.
        if (!StringUtils.isEmpty(publishTime2)) {
            holder.type.setText(publishTime2);
            holder.type.setTextColor(themeStrokeColor);
            holder.type.setVisibility(View.VISIBLE);
            GradientDrawable myGrad = (GradientDrawable) holder.type.getBackground();
            myGrad.setColor(themeStrokeColor);
            myGrad.setAlpha(50);
        } else {
            // Visibility is set in both branches because a recycled holder may still show the
            // previous row's label.
            holder.type.setVisibility(View.GONE);
        }
        holder.time_limit.setText(publishTime3);
        holder.publish_time.setText(publishTime);
        holder.money.setText(titleTwo);


        // Read status is looked up by the item's fileID. Both branches set a colour so a recycled
        // row never keeps the previous row's grey or normal title.
        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
            holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }

        // A new listener is set on every bind and replaces the recycled view's old one. On tap the
        // title turns grey at once and the map gets jrnshHide set to "1". Then the detail page
        // opens with parentColumnId, and the click is reported to Sensors Data tracking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                holder.title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                item.put("jrnshHide", "1");
                NavigationHelper.openNewsDetailFromMap(context, item, parentColumnId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent supplies the layout params, while false leaves attaching the view to
        // the RecyclerView itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.trade_child_item2_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list, so it follows any changes the caller makes to that
        // list.
        return itemList.size();
    }

    /**
     * The five fields are filled by the constructor's ButterKnife.bind call and cleared by
     * TradeAdapter$ViewHolder_ViewBinding.unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 新闻标题
        @BindView(R.id.title)
        TypefaceTextViewInCircle title;
        @BindView(R.id.type)
        TypefaceTextViewInCircle type;
        @BindView(R.id.time_limit)
        TypefaceTextViewInCircle time_limit;
        @BindView(R.id.money)
        TypefaceTextViewInCircle money;
        // 时间
        @BindView(R.id.publish_time)
        TypefaceTextViewInCircle publish_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The bind call needs all five ids to be present in trade_child_item2_layout, or it
            // throws.
            ButterKnife.bind(this, itemView);

        }

    }
}
