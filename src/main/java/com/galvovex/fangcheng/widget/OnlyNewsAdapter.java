/*
 * Binds up to three recommended articles of a column into reusable list rows, each with a title,
 * one thumbnail on the left or right, a tag, a read count, a publish time and, for live, ask and
 * vote items, a status icon with a countdown. The constructor reads list settings and the theme
 * once, fixing the image side, placeholder, read-count flags and tag colors. onBindViewHolder
 * reads further settings on each bind and resets per-row views; for timed items it asks
 * computeLivingStatus for a status code and time text. A row tap records a click event, greys the
 * title and opens a screen chosen by the article type.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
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

import cn.eltetor.AppLogger;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Package-private adapter. The list passed in is kept by reference, so changes to it appear on the
 * next count or bind, and only its first three entries are ever displayed.
 */
class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {
    /**
     * The same list is read by getItemCount, by onBindViewHolder and by each click listener at
     * click time.
     */
    private List<RecSubColumn.RecArticlesBean> recArticles;
    /**
     * Chooses the thumbnail branch in onBindViewHolder: "1" shows an image only when the item has
     * one, "2" always shows an image view with the placeholder as fallback, and any other value
     * hides it.
     */
    private String listStyle = "1";
    private boolean isGrayTheme;
    /**
     * Picked once in the constructor from the ratio setting; it is shown off WiFi, while Glide
     * loads, and in style "2" when there is no picture.
     */
    private Drawable placeholderDrawable;
    /**
     * Shared by every row. The constructor gives both a 45 px corner radius and a 1 px stroke in
     * the theme color.
     */
    private final GradientDrawable tagDrawable, liveTagDrawable;
    /**
     * Text color of the tag on every row; it is set together with the strokes in the constructor.
     */
    private int themeColorInt;
    /**
     * Used for inflation, resources, image loading, read-status lookup and navigation.
     */
    private Context context;
    /**
     * Supplies row padding, the shrinkArticle flag and the config read on each bind.
     */
    private AdapterCommon commonHelper;
    //新闻图片是否在左边
    private boolean imageOnLeft;
    /**
     * Put into the click map under "columnFullColumn" before navigation.
     */
    private String columnName;
    /**
     * columnId and column are handed to the navigation helpers. column may be null; click tracking
     * then sends an empty id and name.
     */
    private int columnId;
    Column column;
    /**
     * Keys of the time map that onBindViewHolder builds for each timed item and that
     * computeLivingStatus reads back. A lookup only hits when both sides use the same field.
     */
    private String liveStartKey = "直播开始时间", liveStartAltKey = "直播开始时间", liveEndKey = "直播结束时间", liveEndAltKey = "直播结束时间", activityStartKey = "活动开始时间", activityEndKey = "活动结束时间", voteStartKey = "投票开始时间", voteEndKey = "投票结束时间", askStartKey = "提问开始时间", askEndKey = "提问结束时间";
    /**
     * Read-count visibility for ordinary rows and for type 6 rows. Both come from config in the
     * constructor and are overwritten by setHideReadCount.
     */
    private boolean showReadCount;
    private boolean showLiveReadCount;
    /**
     * Assumes the application context is a ThemeData, otherwise the cast fails at construction.
     * Gray mode, theme color and WiFi state are read from it on every bind.
     */
    ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * False until setShowPublishTime(true) is called, so the publish time stays hidden by default.
     */
    private boolean showPublishTime;

    /**
     * Reads theme and list settings once. Later config changes reach rows only through the values
     * that onBindViewHolder reads itself.
     */
    public OnlyNewsAdapter(Context context, String columnName, int columnId, List<RecSubColumn.RecArticlesBean> recSubColumn, Column column) {
        this.context = context;
        isGrayTheme = themeData.themeGray == 1;
        this.recArticles = recSubColumn;
        this.columnName = columnName;
        this.columnId = columnId;
        String imageOnLeftStr = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft;
        // Only the exact value "0" puts the image on the left. The setting must not be null, since
        // equals is called on it.
        imageOnLeft = imageOnLeftStr.equals("0");
        // Ratio "1.3334" takes holder_43; any other value, including null, takes holder_big_169.
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        this.column = column;
        String showReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String showLiveReadCountStr = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Only the exact string "1" turns a count on; null or any other value leaves it off.
        showReadCount = "1".equals(showReadCountStr);
        showLiveReadCount = "1".equals(showLiveReadCountStr);

        // The radius is given in pixels, not dp.
        tagDrawable = new GradientDrawable();
        tagDrawable.setCornerRadius(45);
        liveTagDrawable = new GradientDrawable();
        liveTagDrawable.setCornerRadius(45);

        // Created after the context field is set, because the helper is built from it.
        commonHelper = new AdapterCommon(this.context);

        int themeGray = themeData.themeGray;
        // Gray theme wins, then a non-empty theme color from ThemeData, then the config theme
        // color. Color.parseColor throws IllegalArgumentException on a malformed string. In the
        // custom-color case the live tag keeps a fixed resource color.
        if (themeGray == 1) {
            tagDrawable.setStroke(1, this.context.getResources().getColor(R.color.one_key_grey));
            themeColorInt = this.context.getResources().getColor(R.color.one_key_grey);
            liveTagDrawable.setStroke(1, this.context.getResources().getColor(R.color.one_key_grey));
        } else if (themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            tagDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColorInt = Color.parseColor(themeData.themeColor);
            liveTagDrawable.setStroke(1, this.context.getResources().getColor(R.color.living_type_end_color));
        } else {
            tagDrawable.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            themeColorInt = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            liveTagDrawable.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
    }

    //获取直播状态
    private HashMap<String, String> computeLivingStatus(HashMap<String, String> item, String livingType) {
        // Turns a start/end pair from item into a status map. "livingStatus" is "0" before the
        // start, "1" between start and end, and "2" at or after the end; "showTime" holds the gap
        // to the relevant bound for 0 and 1. The map is empty when livingType is unknown, a time
        // is missing or unparseable, or the end is not after the start, so callers treat a missing
        // status as showing no badge.
        String startTime = "";
        String endTime = "";
        HashMap<String, String> livingStatusMap = new HashMap<>();
        // The first three types match ignoring case, while "ask" must match exactly; callers here
        // pass lower-case literals.
        if ("living".equalsIgnoreCase(livingType)) {
            startTime = item.get(liveStartKey);
            endTime = item.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(livingType)) {
            startTime = item.get(activityStartKey);
            endTime = item.get(activityEndKey);
        } else if ("vote".equalsIgnoreCase(livingType)) {
            startTime = item.get(voteStartKey);
            endTime = item.get(voteEndKey);
        } else if ("ask".equals(livingType)) {
            startTime = item.get(askStartKey);
            endTime = item.get(askEndKey);
        }
        // Checked before parsing, so a missing key (null) or a blank time returns an empty map.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime))
            return livingStatusMap;
        // All three times are parsed with the same minute-level pattern; a null parse result is
        // caught by the next check.
        Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
        // An end equal to or before the start gives no status. For example, a start of 10:00 with
        // an end of 10:00 is rejected.
        if (startDate == null || endDate == null || !endDate.after(startDate)) {
            return livingStatusMap;
        }
        // A time exactly equal to the start, to the minute, matches no timed branch and yields an
        // empty status; one equal to the end counts as ended. For a 10:00 to 11:00 window, 10:00
        // falls through to the last branch.
        if (now.before(startDate)) {//未开始
            // Counts down to the start. For example, with now at 9:30 and a start of 10:00, this
            // is DateUtils' text for the 30-minute gap, which the caller follows with
            // special_start.
            String showTime = DateUtils.getTimeDifference(null, now, startDate);
            livingStatusMap.put("livingStatus", "0");
            livingStatusMap.put("showTime", showTime);
        } else if (now.after(startDate) && now.before(endDate)) {//进行中
            // While the item is running, the countdown is to the end, and the caller appends
            // special_end.
            String showTime = DateUtils.getTimeDifference(null, now, endDate);
            livingStatusMap.put("livingStatus", "1");
            livingStatusMap.put("showTime", showTime);
        } else if (!now.before(endDate)) {
            String showTime = DateUtils.getTimeDifference(null, now, endDate);
            livingStatusMap.put("livingStatus", "2");
        } else {
            livingStatusMap.put("livingStatus", "");
        }
        return livingStatusMap;
    }

    //版权标识的样式
    private void applyCopyrightStyle(final TextView tvNewsItemCopyright) {
        // Returns without styling when there is no context.
        if (context == null)
            return;
        GradientDrawable tagDrawable = new GradientDrawable();
        // Gray theme uses the grey resource for both stroke and text. Otherwise
        // themeData.themeColor is parsed, so it must then be a valid color string.
        tagDrawable.setStroke(DensityUtils.dp2px(context, 0.5f), themeData.themeGray == 1 ? context
                        .getResources().getColor(R.color.one_key_grey) : 0
                        + Color.parseColor(themeData.themeColor));
        tagDrawable.setCornerRadius(DensityUtils.dp2px(context,
                3.f));
        tvNewsItemCopyright.setBackgroundDrawable(tagDrawable);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context
                .getResources().getColor(R.color.one_key_grey) : 0
                + Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    @Override
    public OnlyNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new OnlyNewsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Never more than three rows. For example, 5 articles give 3, 2 give 2 and 0 give 0.
        return recArticles.size() <= 3 ? recArticles.size() : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is always below 3 because of getItemCount.
        RecSubColumn.RecArticlesBean item = recArticles.get(position);
        String imageThumb1 = "";
        String imageThumb2 = "";
        String imageThumb3 = "";
        String newsTitle = "";
        String newsType = "";
        String newsTag = "";
        String newsPublishTime = "";
        String newsRealPublishTime = "";
        String newsReadCount = null;
        String newsCopyright = null;
        commonHelper.applyPadding(holder.news_item_sub_home_include_nomal_one, true, true);
        // A recommended picture, when set, replaces the first picture as the thumbnail.
        if (!StringUtils.isNull(item.recommendedPic)) {
            imageThumb1 = item.recommendedPic;
        } else {
            imageThumb1 = item.getPic1();
        }
        imageThumb2 = item.getPic2();
        imageThumb3 = item.getPic3();

        newsTitle = item.getTitle();
        // Concatenation turns the type into a string such as "6", which the branches below compare
        // as text.
        newsType = item.getArticleType() + "";
        newsTag = item.getTag();
        // Tags are cut to six characters; for example, a nine-character tag keeps its first six.
        // Type 6 rows cut the tag further to four below.
        if (newsTag != null && newsTag.length() > 6) {
            newsTag = newsTag.substring(0, 6);
        }
        // With unified formatting on, times that contain "T" and end in "Z" go through formatDate
        // with the configured pattern, and all others go through formatTime. With it off,
        // formatPublishTime is used. Null or empty times give an empty string.
        final boolean formatPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        final String pattern = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String publishTime = item.getPublishTime();
        if (publishTime != null && !publishTime.equals("")) {
            if (formatPublishTime) {
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                    newsPublishTime = DateUtils.formatDate(publishTime, pattern);
                } else {
                    newsPublishTime = DateUtils.formatTime(publishTime, pattern);
                }
            } else {
                newsPublishTime = DateUtils.formatPublishTime(publishTime);
            }
        } else {
            newsPublishTime = "";
        }
        // The real publish time follows the same rules; type 3 rows show it in place of the
        // publish time.
        String realPublishTime = item.getRealPublishTime();
        if (realPublishTime != null && !realPublishTime.equals("")) {
            if (formatPublishTime) {
                if (realPublishTime.contains("T") && realPublishTime.endsWith("Z")) {
                    newsRealPublishTime = DateUtils.formatDate(realPublishTime, pattern);
                } else {
                    newsRealPublishTime = DateUtils.formatTime(realPublishTime, pattern);
                }
            } else {
                newsRealPublishTime = DateUtils.formatPublishTime(realPublishTime);
            }
        } else {
            newsRealPublishTime = "";
        }
        // Type 6 counts get the people_join suffix and all others get people_read; formatCount
        // receives the click count as a float.
        if (!StringUtils.isEmpty(item.getCountClick() + ""))
            newsReadCount = "6".equals(newsType) ? StringUtils.formatCount(Float.valueOf(item.getCountClick())) + context.getResources().getString(R.string.people_join) : StringUtils.formatCount(Float.valueOf(item.getCountClick())) + context.getResources().getString(R.string.people_read);
        int news_list_small_title_length = commonHelper.config.NewsListSetting.news_list_small_title_length;
        // With three or more title lines, the abstract area wraps its content instead of keeping
        // its layout height.
        if (news_list_small_title_length >= 3) {
            ViewGroup.LayoutParams layoutParams = holder.abstract_layout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ViewGroup) holder.abstract_layout).setLayoutParams(layoutParams);
        }
        // 混合布局图片比例
        String sLeftImageShowNormalRatio = commonHelper.config.NewsListSetting.leftImageShowNormalRatio;
        // With a ratio set, the title gets a fixed line count and the image frame is sized from
        // the ratio. Without one, the title only gets a line cap and the frame keeps its layout
        // size.
        if (!StringUtils.isEmpty(sLeftImageShowNormalRatio)) {
            holder.tvNewsItemTitle.setLines(news_list_small_title_length);
            if (commonHelper.shrinkArticle) {
                holder.tvNewsItemTitle.setLineSpacing(0, 1.f);
            }
            // 为 true 时宽度以 dp 给出，需换算成像素
            boolean personPic;
            int newWidth = 0;
            // Only the exact string "1.7778" takes the dp branch. Its bottom title padding is 2 dp
            // when shrunk and 0 otherwise.
            if (sLeftImageShowNormalRatio.equals("1.7778")) {
                personPic = true;
                holder.tvNewsItemTitle.setPadding(0, 0, 0, commonHelper.shrinkArticle ? DensityUtils.dp2px(context, 2) : 0);
                newWidth = commonHelper.shrinkArticle ? 108 : 143;
            } else {
                personPic = false;
                // Here the width is already in pixels: 90 dp when shrunk, else a third of the
                // screen width less 30 dp. For example, a 1080 px screen at density 3 gives (1080
                // - 90) / 3 = 330 px.
                newWidth = commonHelper.shrinkArticle ? DensityUtils.dp2px(context, 90) : (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 30)) / 3;
                // When shrunk, ratios containing "1.5" get 3 dp of bottom padding and all others
                // get 10 dp.
                holder.tvNewsItemTitle.setPadding(0, 0, 0, commonHelper.shrinkArticle ? DensityUtils.dp2px(context, sLeftImageShowNormalRatio.contains("1.5") ? 3 : 10) : 0);
            }

            if (imageOnLeft) {
                ViewGroup.LayoutParams layoutParams = holder.flNewsListNomalLeftImage.getLayoutParams();
                layoutParams.width = personPic ? DensityUtils.dp2px(context, newWidth) : newWidth;
                // Height is the width divided by the ratio, truncated. For example, 330 / 1.3334 =
                // 247.5 gives 247, and 143 dp at density 3 (429 px) divided by 1.7778 gives 241.
                // The ratio string must parse as a float.
                layoutParams.height = (int) (layoutParams.width / Float.valueOf(sLeftImageShowNormalRatio));
                holder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.flNewsListNomalRightImage.getLayoutParams();
                layoutParams.width = personPic ? DensityUtils.dp2px(context, newWidth) : newWidth;
                layoutParams.height = (int) (layoutParams.width / Float.valueOf(sLeftImageShowNormalRatio));
                holder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
            }
        } else {
            holder.tvNewsItemTitle.setMaxLines(news_list_small_title_length);
        }

        // Exactly one frame is made visible, matching the side sized above; style "1" may still
        // hide it when there is no image.
        if (imageOnLeft) {
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }
        // Reset on every bind because rows are reused.
        holder.bottom_splite_line.setVisibility(View.VISIBLE);
        //图片处理
        holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRou.setAdjustViewBounds(true);
        holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRightRou.setAdjustViewBounds(true);
        // In style "1", a missing picture hides both the image view and its frame, so the title
        // takes the row.
        if ("1".equals(listStyle)) {//大小图
            if (!StringUtils.isEmpty(imageThumb1)) {
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                // Off WiFi no image is loaded, and both image views show the placeholder.
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    // Glide caches the decoded resource on disk and shows the placeholder while
                    // loading. In gray theme the target view is made grayscale.
                    Glide.with(context).load(imageThumb1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable)
                            .into(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    if (themeData.themeGray == 1)
                        GrayscaleUtils.setGray(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                }
            } else {
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.GONE);
                (imageOnLeft ? holder.flNewsListNomalLeftImage : holder.flNewsListNomalRightImage).setVisibility(View.GONE);
            }
        } else if ("2".equals(listStyle)) {//大图模式
            (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);

            // In style "2" the image view was already made visible above, so a missing picture
            // still leaves the placeholder on screen.
            if (!StringUtils.isEmpty(imageThumb1)) {
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    Glide.with(context).load(imageThumb1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable)
                            .into(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    if (themeData.themeGray == 1)
                        GrayscaleUtils.setGray(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                }
            } else {
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setImageDrawable(placeholderDrawable);
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setAdjustViewBounds(true);
                holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.saImgNewsImageRou.setAdjustViewBounds(true);
            }
        } else {
            (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.GONE);
        }
        holder.tvNewsItemTitle.setText(StringUtils.formatText(newsTitle, context));
        holder.tvNewsItemCopyright.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(newsCopyright))
            applyCopyrightStyle(holder.tvNewsItemCopyright);
        // Type 6 rows use the live read-count flag and a four-character tag limit; for example, a
        // six-character tag keeps four characters.
        if (newsType != null && newsType.equals("6")) {
            if (!StringUtils.isEmpty(newsTag) && newsTag.length() > 4) {
                newsTag = newsTag.substring(0, 4);
            }
            holder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
        } else
            holder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);

        // A null count sets empty text.
        holder.tvReadCount.setText(newsReadCount);
        // Type 3 prefers the real publish time when it is non-empty, then falls back to the
        // publish time, else shows blank.
        if (newsType.equals("3") && !StringUtils.isEmpty(newsRealPublishTime))
            holder.tvNewsItemPublishTime.setText(newsRealPublishTime);
        else if (!StringUtils.isEmpty(newsPublishTime))
            holder.tvNewsItemPublishTime.setText(newsPublishTime);
        else
            holder.tvNewsItemPublishTime.setText("");
        // The timed branches below hide the publish time again after this.
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(newsTag)) {
            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            holder.tvNewsItemTag.setText(newsTag);
        } else
            holder.tvNewsItemTag.setVisibility(View.GONE);

        // Both are reset before the type branches, since a reused row may still show them from an
        // earlier item.
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
        holder.tv_news_item_type_left.setVisibility(View.GONE);
        // Type 3 shows the special_title label in place of the type icon. Its color follows the
        // constructor's three-way theme rule, with a drawable resource as background in the
        // fallback case.
        if (newsType.equals("3")) {
            holder.tv_news_item_type_left.setVisibility(View.VISIBLE);
            holder.tvNewsItemType.setVisibility(View.GONE);
            int themeGray = themeData.themeGray;
            if (themeGray == 1) {
                holder.tv_news_item_type_left.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                holder.tv_news_item_type_left.setBackgroundDrawable(tagDrawable);
            } else if (themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                holder.tv_news_item_type_left.setBackgroundDrawable(tagDrawable);
            } else {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }
            holder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (newsType.equals("6")) { //type 6为进入直播
            // Every key is filled from the item, but computeLivingStatus reads only the pair for
            // the type it is given; the ask and vote branches build the same map.
            HashMap<String, String> livingStatusMap = null;
            HashMap<String, String> livingTimeMap = new HashMap<>();
            livingTimeMap.put(liveStartKey, item.直播开始时间);
            livingTimeMap.put(liveEndKey, item.直播结束时间);
            livingTimeMap.put(activityStartKey, item.活动开始时间);
            livingTimeMap.put(activityEndKey, item.活动结束时间);
            livingTimeMap.put(voteStartKey, item.投票开始时间);
            livingTimeMap.put(voteEndKey, item.投票结束时间);
            livingTimeMap.put(askStartKey, item.提问开始时间);
            livingTimeMap.put(askEndKey, item.提问结束时间);
            livingStatusMap = computeLivingStatus(livingTimeMap, "living");
            AppLogger.d("livingStatusMap", livingStatusMap.get("showTime") + " : " + newsTitle + " : " + livingStatusMap.get("livingStatus"));
            // Any status first shows the time text with special_start. Status 1 then replaces it
            // with special_end and status 2 hides it, so in effect only status 0 keeps this text.
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            }
            // Stays -1 when there is no status, and then none of the icon branches runs.
            int status = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {
                }
            }
            if (status == 0) {//未开始
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
            } else if (1 == status) {//进行中
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == status) {//已结束
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);

            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1)
                GrayscaleUtils.setGray(holder.tvNewsItemType);
        } else if (newsType.equals("0") && (!StringUtils.isEmpty(recArticles.get(position).提问开始时间) && !StringUtils.isEmpty(recArticles.get(position).提问结束时间))) {
            // Type 0 with both ask times takes this branch. It is tested before the vote branch,
            // so an item with both ask and vote times shows as ask.
            HashMap<String, String> livingStatusMap = null;
            HashMap<String, String> livingTimeMap = new HashMap<>();
            livingTimeMap.put(liveStartKey, item.直播开始时间);
            livingTimeMap.put(liveEndKey, item.直播结束时间);
            livingTimeMap.put(activityStartKey, item.活动开始时间);
            livingTimeMap.put(activityEndKey, item.活动结束时间);
            livingTimeMap.put(voteStartKey, item.投票开始时间);
            livingTimeMap.put(voteEndKey, item.投票结束时间);
            livingTimeMap.put(askStartKey, item.提问开始时间);
            livingTimeMap.put(askEndKey, item.提问结束时间);
            livingStatusMap = computeLivingStatus(livingTimeMap, "ask");
            AppLogger.d("askStatusMap", livingStatusMap.get("showTime") + " : " + newsTitle + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            }
            int status = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {
                }
            }
            if (status == 0) {//未开始
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_not_begin_icon));
            } else if (1 == status) {//进行中
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_ing_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == status) {//已结束
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.ask_end_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            }
            if (themeData.themeGray == 1)
                GrayscaleUtils.setGray(holder.tvNewsItemType);
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (newsType.equals("0") && (!StringUtils.isEmpty(recArticles.get(position).投票开始时间) && !StringUtils.isEmpty(recArticles.get(position).投票结束时间))) {
            // Reached for type 0 with both vote times but no complete ask pair.
            HashMap<String, String> livingStatusMap = null;
            HashMap<String, String> livingTimeMap = new HashMap<>();
            livingTimeMap.put(liveStartKey, item.直播开始时间);
            livingTimeMap.put(liveEndKey, item.直播结束时间);
            livingTimeMap.put(activityStartKey, item.活动开始时间);
            livingTimeMap.put(activityEndKey, item.活动结束时间);
            livingTimeMap.put(voteStartKey, item.投票开始时间);
            livingTimeMap.put(voteEndKey, item.投票结束时间);
            livingTimeMap.put(askStartKey, item.提问开始时间);
            livingTimeMap.put(askEndKey, item.提问结束时间);
            livingStatusMap = computeLivingStatus(livingTimeMap, "vote");
            AppLogger.d("voteStatusMap", livingStatusMap.get("showTime") + " : " + newsTitle + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            }
            int status = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {
                }
            }
            if (status == 0) {//未开始
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_not_begin_icon));
            } else if (1 == status) {//进行中
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.voteing_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == status) {//已结束
                holder.tvNewsItemType.setImageDrawable(context.getResources().getDrawable(R.drawable.vote_end_icon));
                holder.tvNewsItemLivingTime.setVisibility(View.GONE);
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1)
                GrayscaleUtils.setGray(holder.tvNewsItemType);
        } else {
            // Other types show no status icon.
            holder.tvNewsItemType.setVisibility(View.GONE);
        }

//title color 根据读状态
        boolean isRead = ReadStatusHelper.isNewsRead(context, recArticles.get(position).getFileID());
        // Read articles get the dark grey title; unread ones get the normal color for the current
        // dark or light mode.
        if (isRead) {
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        // Tag text always uses the theme color fixed in the constructor.
        holder.tvNewsItemTag.setTextColor(themeColorInt);
        // Each bind replaces the row's listener. The listener reads recArticles.get(position) at
        // click time, using the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //click 埋点
                StatisticsTracker.getInstance().trackArticleClick("" + recArticles.get(position).getColumnID(), column != null ? column.getColumnId() + "" : "",
                        column != null ? column.getColumnName() : "", recArticles.get(position).getTitle());
                // Greys the title at once, the same color read rows get on their next bind.
                holder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                // The bean is turned into a map whose "articleType" string picks the screen. Types
                // other than 0, 1, 2, 3, 4, 6, 7 and 8 only record the click and do not navigate.
                HashMap<String, String> map = com.galvovex.fangcheng.common.MapUtils.toMap(recArticles.get(position));
                String type = com.galvovex.fangcheng.common.MapUtils.getString(map, "articleType");
                map.put("columnFullColumn", columnName);//记录该新闻的来源栏目路径
                if (type.equalsIgnoreCase("0")) {
                    NavigationHelper.openColumnNewsDetailFromMap(context, map, columnId, column);
                } else if (type.equalsIgnoreCase("2")) {
                    NavigationHelper.openVideoOrNewsDetail(context, map, column);
                } else if (type.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageDetail(context, map, columnId);
                } else if (type.equalsIgnoreCase("3")) {
                    NavigationHelper.openColumnSpecialDetail(context, map, column);//专题页面
                } else if (type.equalsIgnoreCase("4")) {
                    NavigationHelper.openLink(context, map, type, column);
                } else if (type.equalsIgnoreCase("6")) {
                    NavigationHelper.openLiveDetail(context, map, column);
                } else if (type.equals("7")) {
                    NavigationHelper.openNewsDetailFromMap(context, map, columnId);
                } else if (type.equals("8")) {
                    NavigationHelper.openLink(context, map, type, column);
                }
                // Reports the view click to Sensors Data after navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Applies only to rows bound after the call.
     */
    public void setShowPublishTime(boolean showPublishTime) {
        this.showPublishTime = showPublishTime;
    }

    /**
     * The argument is stored unchanged in both read-count flags, so passing true shows counts on
     * normal and type 6 rows bound afterwards.
     */
    public void setHideReadCount(boolean hideReadCountFromServer) {
        showReadCount = hideReadCountFromServer;
        showLiveReadCount = hideReadCountFromServer;
    }

    /**
     * Its fields are filled through OnlyNewsAdapter$ViewHolder_ViewBinding, so every listed id
     * must exist in item_sub_home_include_nomal.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_sub_home_include_nomal_one)
        LinearLayout news_item_sub_home_include_nomal_one;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs all lookups once per created row, so every bind can use the fields directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
