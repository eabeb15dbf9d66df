/*
 * Shows a carousel of article headers above a list. This LinearLayout inflates a header layout,
 * sizes a Banner from bannerRatio and BannerSetting flags, and binds each page from a
 * HashMap<String, String> record through BannerPagerAdapter and BannerViewHolder. A parameterised
 * constructor stores the options, calls initViews, and then sets read-count and publish-time
 * visibility. setData must follow: it attaches the adapter, picks an indicator and computes
 * themeColorValue, which binding reads. With followBannerBg set, each image's colour is fetched
 * from the server or extracted with Palette, cached by URL in a ReaderApplication map, and
 * reported to a global listener.
 */
package com.galvovex.fangcheng.widget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestManager;
import cn.eltetor.FlaggedResultCallback;
import androidx.palette.graphics.Palette;

import com.galvovex.fangcheng.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DynamicHeightImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    LayoutInflater inflater;
    private View rootView;

    public TextView topNewsTitle;
    public ImageView topNewsImage;
    public TextView tagView;
    public TextView bottomTag;
    public FrameLayout tagFrame;
    public CornerTipView cornerTip;
    private TextView originalLabel;
    private TextView leftTagView;
    public TextView headerTagText;
    public TextView topNewsTag;
    public TextView readCount;
    public TextView readCount2;
    public TextView publishTime;
    public TextView timeSecondary;
    public TextView copyrightView;
    public FrameLayout viewLayout;
    public LinearLayout bottomLay1;
    public FrameLayout bottomLay2;
    private View bottomDivider;
    FrameLayout bottomLay1Parent;
    public LinearLayout bottomLay11;
    private LinearLayout bottomBar;
    LinearLayout normalLayout;
    LinearLayout galleryLayout;
    FrameLayout noPaddingLayout;
    private TextView noPaddingTitle;
    private TextView noPaddingCount;

    FrameLayout headerFrame;
    CardView cardView;
    TextView bottomTitle;
    public TextView bottomTitle2;

    RelativeLayout bannerLayout;
    Banner banner;
    FrameLayout bannerFragment;
    CircleInEqualdicator circleIndicator;
    RectangleIndicator rectangleIndicator;
    private ArrayList<View> dotViews = null;
    /**
     * currentPosition is the last page index passed to onPageSelected after folding by
     * topArticleNum. lastPosition is the page whose indicator onPageSelected resets next. setData
     * puts both back to 0.
     */
    private int currentPosition = 0;
    private int lastPosition = 0;

    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    public boolean grayApplied = false;
    private boolean followBannerBg;
    /**
     * Stays true until the colour of the first page (position 0) has been sent once to
     * ReaderApplication.followBannerScroll. Whichever of the server colour callback or the Palette
     * callback finishes first clears it, and the other one then only caches its colour.
     */
    private boolean bannerScrollPending = true;
    /**
     * Selects the title layout in onBindView: 1 shows bottomLay2 with bottomTitle2 and the left
     * tags, and any other value shows bottomLay1. A value of 0 also hides bottomDivider in
     * initViews. Constructors without a topStyle parameter keep 1.
     */
    private int topStyle = 1;

    /**
     * Both are pixels. The one-shot layout listener in setData sets them and the per-page layout
     * listener in onBindView reads them; before that listener runs they are 0. indicatorCenterX
     * holds (bannerWidth - indicatorWidth) / 2 + indicatorWidth, which is the right edge of a
     * centred indicator.
     */
    private int bannerWidth;
    private int indicatorCenterX;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Drawable placeholder43;
    private Drawable placeholder169;
    /**
     * Theme flags (gray mode, theme colour, WiFi state, custom placeholder) come from the
     * application context object cast to ThemeData. setData and onBindView may change its
     * themeGray, and every other reader of that same object sees the change.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Theme colour for tags, page numbers and indicator dots, computed at the end of setData.
     * onBindView reads it, so a page bound before setData has run would get 0.
     */
    private int themeColorValue;
    /**
     * Two full-width spaces. They form the gap after the original label in the hidden title
     * prefix, and the no-padding title shortening also subtracts their length.
     */
    private String indentText = "　　";
    /**
     * Size in dip of the transparent title prefix in older mode; normal mode uses 10.
     */
    private int smallTextSize = 15;
    Column column;
    private int columnId;
    private OnItemClickListener clickListener;
    boolean audioListState;
    ArrayList<HashMap<String, String>> dataList;
    Activity hostActivity;

    /**
     * Width divided by height of a banner image. Every parameterised constructor replaces this
     * default with ConfigBean.getGlobalBannerRatio() before initViews, which may lower it for the
     * no-padding style. onMeasure, initViews and the placeholder choice in onBindView all divide
     * by it or compare it.
     */
    private double bannerRatio = 1.333299994468689;
    private NewHeaderView ownerView = null;
    private Context context = null;
    public Activity activity = null;
    private int topArticleNum = 0;
    public ArrayList<HashMap<String, String>> bannerData = new ArrayList<>();
    /**
     * Configured header margin, converted from dp to pixels in initViews. It is added to the
     * measured height and used as card and indicator margins.
     */
    private float marginSize;
    private boolean autoScroll = true;
    private int autoScrollTime;

    /**
     * Configured split-line top margin in pixels, capped at 10dp in initViews. It is added to the
     * banner heights and becomes the divider's top margin.
     */
    private int splitLineMargin;
    /**
     * Read from BannerSetting in initViews. When true, pages use the no-padding layout with a
     * two-digit page number unless the gallery title style applies; the ratio is also lowered and
     * the chosen indicator is hidden.
     */
    private boolean noPaddingStyle;
    BannerPagerAdapter adapter;
    private DynamicHeightImageView vignetteImage;
    /**
     * In top-quick mode several top and bottom margins are dropped in initViews, onBindView and
     * the margin setup of setData and setISTopQuick. The flag is also passed on to
     * followBannerScroll.
     */
    boolean isTopQuick;
    private static final String TAG = "NewHeaderViewForNew";

    /**
     * Inflation constructors. They set none of the options and do not call initViews, so child
     * view fields such as banner stay unassigned and the configured ratio is not loaded.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHeaderView(Context context) {
        super(context);
    }

    /**
     * The Banner's click callback. The clicked object is ignored and only the page position is
     * used, to index bannerData.
     */
    private void onBannerClick(Object object, int position) {
        onItemClick(position);
    }

    /**
     * The colour is the RGB of the first non-null swatch of dark vibrant, then vibrant. With neither, 0
     * is stored. That 0 also stops later retries for this URL, because callers only check the
     * cache for null.
     */
    private void applyPaletteColor(Bitmap bitmap, final String url, final int position) {
        // Palette generates asynchronously and calls onGenerated later, so the cache entry and the
        // first-page report can arrive after other pages are already bound. maximumColorCount(10)
        // limits the palette to ten colours.
        Palette.from(bitmap).maximumColorCount(10).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@NonNull Palette palette) {
                Palette.Swatch vibrant = palette.getVibrantSwatch();
                Palette.Swatch Dvibrant = palette.getDarkVibrantSwatch();
                palette.getLightVibrantSwatch();
                palette.getMutedSwatch();
                palette.getLightMutedSwatch();
                palette.getDarkMutedSwatch();
                palette.getDominantSwatch();
                int bgColor = 0;
                if (Dvibrant != null) {
                    bgColor = Dvibrant.getRgb();
                } else if (vibrant != null) {
                    bgColor = vibrant.getRgb();
                }
                ReaderApplication.getInstace().fllowBannerBgColorMap.put(url, bgColor);
                // Only the first page's colour is reported here, and only once per view, because
                // bannerScrollPending is cleared. A missing colour is sent as Color.WHITE, so with
                // no vibrant swatch the listener receives white while the cache holds 0.
                if (bannerScrollPending && position == 0) {
                    bannerScrollPending = false;
                    if (ReaderApplication.followBannerScroll != null) {
                        int transparentColor = bgColor != 0 ? bgColor : Color.WHITE;
                        ReaderApplication.followBannerScroll.onFollowBannerScroll(url, transparentColor, position, isTopQuick);
                    }
                }
            }
        });
    }

    /**
     * Binds each record of the banner list into a BannerViewHolder. It reads the outer view's
     * state (context, themeColorValue, topStyle, flags, bannerRatio), so it only works after
     * initViews, and after setData for themeColorValue.
     */
    public class BannerPagerAdapter extends BannerAdapter<HashMap<String, String>, BannerViewHolder> {

        Context adapterContext;

        /**
         * The list passed here is what BannerAdapter holds as mDatas; replaceData changes that
         * list in place.
         */
        public BannerPagerAdapter(List<HashMap<String, String>> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerViewHolder holder, HashMap<String, String> dataMap, int position, int size) {
            holder.cardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            // In gallery mode each card gets marginSize as its bottom margin, except in top-quick
            // mode, where the layout's own margin is kept.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery != 0) {
                if (!isTopQuick) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                    lp.bottomMargin = (int) marginSize;
                    holder.cardView.setLayoutParams(lp);
                }
            }
            // A value of "1" in lunboArticleHideTitle marks the record's title as hidden. Every
            // title setText below is skipped when this is true, and the gallery title view is
            // hidden.
            boolean closeTitle = "1".equals(dataMap.get("lunboArticleHideTitle"));
            // Three mutually exclusive page layouts: the gallery layout when header_gallery is 1
            // and header_abel is 0, the no-padding layout when noPaddingStyle is set, and
            // otherwise the normal layout, which is made visible only when header_abel is 1.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {// 轮播图底部标题样式
                holder.galleryLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.bottomTitle.setText(dataMap.get("title"));
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_title_show == 1 || closeTitle) {
                    holder.bottomTitle.setVisibility(View.GONE);
                }
            } else if (noPaddingStyle) {
                holder.galleryLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.noPaddingLayout.setVisibility(View.VISIBLE);
                if (!closeTitle) {
                    holder.noPaddingTitle.setText(dataMap.get("title"));
                }
                // Page numbers are 1-based and padded to two digits: position 0 gives "01",
                // position 8 gives "09" and position 12 gives "13".
                int number = position + 1;
                String pos = number < 10 ? "0" + number : "" + number;
                holder.noPaddingCount.setTextColor(themeColorValue);
                holder.noPaddingCount.setText(pos);
                // Runs once after layout. If the last line is ellipsized, the text is cut by
                // ellipsisCount plus the indent length plus one character, and "..." is appended.
                // For 30 characters with ellipsisCount 5, the first 22 are kept. A null layout
                // means the title was not laid out, and nothing changes.
                holder.noPaddingTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.noPaddingTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = holder.noPaddingTitle.getLayout();
                        if (layout == null) return;

                        int ellipsisCount = layout.getEllipsisCount(holder.noPaddingTitle.getLineCount() - 1);
                        if (ellipsisCount > 0) {
                            String newTitle = holder.noPaddingTitle.getText().toString().substring(0, holder.noPaddingTitle.getText().length() - ellipsisCount - indentText.length() - 1) + "...";
                            if (!closeTitle) holder.noPaddingTitle.setText(newTitle);
                        }
                    }
                });
            } else {
                holder.galleryLayout.setVisibility(View.GONE);
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 1) {
                    holder.normalLayout.setVisibility(View.VISIBLE);
                }
            }

            String articleType = dataMap.get("articleType");
            // countText starts as the raw countClick followed by the home_read_people string, or
            // that string alone when countClick is null. A non-empty countClick is then parsed as
            // a float (a non-numeric value throws NumberFormatException) and formatted. Live
            // articles (type "6") get people_join after the number and all other types get
            // people_read.
            String countClick = dataMap.get("countClick");
            // 阅读数（无阅读数的显示默认值）
            String countText = (countClick == null ? "" : countClick) + context.getString(R.string.home_read_people);
            if (!StringUtils.isEmpty(dataMap.get("countClick"))) {
                float count = Float.valueOf(dataMap.get("countClick"));
                // 直播文章显示参与人数，普通文章显示阅读数
                countText = StringUtils.formatCount(count) +
                        context.getString("6".equals(articleType) ? R.string.people_join : R.string.people_read);
            }

            String pubTime = null;
            String realTime = null;
            // pubTime is the formatted publishTime and drives the time views. realTime comes from
            // realPublishTime and only replaces the shown text for topic articles (type "3")
            // further down. Each stays null when its field is missing or empty.
            String createTime = dataMap.get("publishTime");
            // 显示文章发布时间
            if (!StringUtils.isEmpty(createTime)) {
                pubTime = DateUtils.formatTime(createTime);
            }
            String realPublishTime = dataMap.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realTime = DateUtils.formatTime(realPublishTime);
            }
            String isCopyright = null;
            if (dataMap.containsKey("isCopyright")) {
                isCopyright = dataMap.get("isCopyright");
            }

            // Takes the first non-empty of pic1, pic2 and pic3. It is the image URL for every type
            // except small videos ("21") and ads ("8").
            String imagePath1 = dataMap.get("pic1");
            if (StringUtils.isEmpty(imagePath1))
                imagePath1 = dataMap.get("pic2");
            if (StringUtils.isEmpty(imagePath1))
                imagePath1 = dataMap.get("pic3");
            String imgUrl = dataMap.get("imgUrl");
            //头条新闻标题
            String title = dataMap.get("title");
            // Title size in sp from BannerSetting, using the older value when the app runs in
            // older mode. It is applied to all four title views, whichever layout is shown.
            int titleSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older : ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
            holder.bottomTitle.setTextSize(titleSize);
            holder.topNewsTitle.setTextSize(titleSize);
            holder.bottomTitle2.setTextSize(titleSize);
            holder.noPaddingTitle.setTextSize(titleSize);

            // headerBottomBgAlpha is parsed on every bind; a null or non-numeric string throws. At
            // 0.5 the layout's own backgrounds are kept. At 1 news_top_shape_bg3 is used, at any
            // other non-zero value news_top_shape_bg2, and at 0 the backgrounds are cleared. The
            // same alpha then applies to all three bottom areas.
            float alpha = Float.parseFloat(ReaderApplication.getInstace().configBean.BannerSetting.headerBottomBgAlpha);
            if (alpha != 0.5f) {
                Drawable drawable = null;
                if (alpha == 1f) {
                    drawable = getResources().getDrawable(R.drawable.news_top_shape_bg3);
                } else if (alpha != 0f) {
                    drawable = context.getResources().getDrawable(R.drawable.news_top_shape_bg2);
                }
                holder.galleryBottomBg.setBackground(drawable);
                holder.galleryBottomBg2.setBackground(drawable);
                holder.bottomLay11.setBackground(drawable);

                holder.galleryBottomBg.setAlpha(alpha);
                holder.galleryBottomBg2.setAlpha(alpha);
                holder.bottomLay11.setAlpha(alpha);
            }

            // Ad corner text, empty when the record has no adSubscript. It is shown in readCount
            // or topNewsTag for ads and for records without an articleType, and it is appended to
            // ad titles.
            String bannerSubscript = "";
            if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "adSubscript"))) {
                bannerSubscript = MapUtils.getString(dataMap, "adSubscript");
            }
            // topStyle 1 uses bottomLay2. Ads get one title line there and other types two, though
            // news_head_title_rows below may override both.
            if (topStyle == 1) {
                holder.bottomLay1.setVisibility(View.GONE);
                holder.bottomLay2.setVisibility(View.VISIBLE);
                holder.bottomLay11.setVisibility(View.GONE);
                holder.bottomLay1Parent.setVisibility(View.GONE);

                if ("8".equalsIgnoreCase(articleType)) {
                    holder.bottomTitle2.setMaxLines(1);
                } else {
                    holder.bottomTitle2.setMaxLines(2);
                }
            } else {
                holder.bottomLay1.setVisibility(View.VISIBLE);
                holder.bottomLay2.setVisibility(View.GONE);
                holder.bottomLay11.setVisibility(View.VISIBLE);
                holder.bottomLay1Parent.setVisibility(View.VISIBLE);
            }
            if (!closeTitle) {
                holder.topNewsTitle.setText(dataMap.get("title"));
            }
            // Only topStyle 1 builds the tag-prefixed title in bottomTitle2. The original label
            // shows when isCopyright is "1".
            if (topStyle == 1) {
                if (!StringUtils.isEmpty(isCopyright) && "1".equalsIgnoreCase(isCopyright)) {
                    holder.originalLabel.setVisibility(View.VISIBLE);
                    setTagColor(holder.originalLabel, themeColorValue);
                } else {
                    holder.originalLabel.setVisibility(View.GONE);
                }
                // Article types "20", "3", "6", "0" and "4" may carry a left tag. Topics get a
                // fixed label and live articles a label from their live times and countClick. The
                // others get a label from activity times, or failing those, from vote times. An
                // empty label hides the tag.
                if ("20".equals(articleType) || "3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) {
                    holder.leftTag.setVisibility(View.VISIBLE);
                    String labelText = "";
                    if ("3".equals(articleType)) {
                        labelText = "专题";
                        setTagColor(holder.leftTag, themeColorValue);
                    } else if ("6".equals(articleType)) {
                        // getLivingStatus returns "0", "1" or "2" in livingStatus. An empty or
                        // unparsable value leaves -1, and then no branch sets a label. Status 2
                        // uses a fixed grey instead of the theme colour.
                        HashMap<String, String> livingStatusMap = getLivingStatus(dataMap, "living");

                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                            } catch (Exception e) {
                            }

                            if (livingStatus == 0) {
                                labelText = "预告 " + DateUtils.convertFormat(dataMap.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                                setTagColor(holder.leftTag, themeColorValue);
                            } else if (1 == livingStatus) {
                                // countClick is parsed again here without the emptiness check made
                                // for the read count, so it must hold a number for a running or
                                // ended live article.
                                labelText = "直播 " + StringUtils.formatCount(Float.valueOf(dataMap.get("countClick"))) + "人参与";
                                setTagColor(holder.leftTag, themeColorValue);
                            } else if (2 == livingStatus) {
                                labelText = "回顾 " + StringUtils.formatCount(Float.valueOf(dataMap.get("countClick"))) + "人已看";
                                setTagColor(holder.leftTag, Color.parseColor("#FF999999"));
                            }
                        }
                    } else if (!StringUtils.isEmpty(dataMap.get("activeStartTime")) && !StringUtils.isEmpty(dataMap.get("activeEndTime"))) { // 活动
                        HashMap<String, String> livingStatusMap = getLivingStatus(dataMap, "active");

                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                            } catch (Exception e) {
                            }

                            if (livingStatus == 0) {
                                setTagColor(holder.leftTag, themeColorValue);
                                labelText = "活动未开始";
                            } else if (1 == livingStatus) {
                                setTagColor(holder.leftTag, themeColorValue);
                                labelText = "活动进行中";
                            } else if (2 == livingStatus) {
                                setTagColor(holder.leftTag, Color.parseColor("#FF999999"));
                                labelText = "活动已结束";
                            } else {
                                labelText = "";
                            }
                        } else {
                            labelText = "";
                        }
                    } else if (!StringUtils.isEmpty(dataMap.get("投票开始时间")) && !StringUtils.isEmpty(dataMap.get("投票结束时间"))) { // 投票
                        HashMap<String, String> livingStatusMap = getLivingStatus(dataMap, "vote");

                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                            } catch (Exception e) {
                            }

                            if (livingStatus == 0) {
                                setTagColor(holder.leftTag, themeColorValue);
                                labelText = "投票未开始";
                            } else if (1 == livingStatus) {
                                setTagColor(holder.leftTag, themeColorValue);
                                labelText = "投票进行中";
                            } else if (2 == livingStatus) {
                                setTagColor(holder.leftTag, Color.parseColor("#FF999999"));
                                labelText = "投票已结束";
                            } else {
                                labelText = "";
                            }
                        } else {
                            labelText = "";
                        }
                    } else {
                        labelText = "";
                    }
                    if (!StringUtils.isEmpty(labelText)) {
                        holder.leftTag.setText(labelText);
                        String originalLabelText = "";
                        if (holder.originalLabel.getVisibility() == View.VISIBLE) {
                            originalLabelText = holder.originalLabel.getText().toString() + "　 ";
                        }
                        SpannableStringBuilder ssb = new SpannableStringBuilder(holder.leftTag.getText() + originalLabelText + "　 " + title);
                        ssb.setSpan(new ForegroundColorSpan(0x00000000), 0, holder.leftTag.getText().length() + originalLabelText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // AbsoluteSizeSpan with dip set to true: 15dip in older mode and 10dip
                        // otherwise. The hidden prefix is therefore sized independently of the
                        // title's own text size.
                        ssb.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ? smallTextSize : 10, true), 0, holder.leftTag.getText().length() + originalLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!closeTitle) {
                            holder.bottomTitle2.setText(ssb);
                        }
                        // Posted so that the line count is known. With two or more lines on a
                        // screen under 2200 pixels high, the left tag moves down 2dp and the
                        // original label 4dp. Otherwise both margins are reset to 0, which also
                        // undoes a shift from an earlier bind of the same holder. Example:
                        // screenHeight 2400 gives 0.
                        holder.bottomTitle2.post(new Runnable() {
                            @Override
                            public void run() {
                                int titleLine = holder.bottomTitle2.getLineCount();
                                boolean fourK = ReaderApplication.getInstace().screenHeight >= 2200;
                                LinearLayout.LayoutParams tagParam = (LinearLayout.LayoutParams) holder.leftTag.getLayoutParams();
                                tagParam.topMargin = DensityUtils.dp2px(context, titleLine >= 2 && !fourK ? 2 : 0);
                                holder.leftTag.setLayoutParams(tagParam);

                                if (holder.originalLabel.getVisibility() == View.VISIBLE) {
                                    LinearLayout.LayoutParams originalLabelParam = (LinearLayout.LayoutParams) holder.originalLabel.getLayoutParams();
                                    originalLabelParam.topMargin = DensityUtils.dp2px(context, titleLine >= 2 && !fourK ? 4 : 0);
                                    holder.originalLabel.setLayoutParams(originalLabelParam);
                                }
                            }
                        });

                    } else {
                        // No label: the left tag is hidden. Only the original label, when shown,
                        // gets the transparent prefix, here followed by indentText.
                        holder.leftTag.setVisibility(View.GONE);
                        if (holder.originalLabel.getVisibility() == View.VISIBLE) {
                            String originalLabelText = holder.originalLabel.getText().toString() + indentText;
                            SpannableStringBuilder ssb = new SpannableStringBuilder(originalLabelText + title);
                            ssb.setSpan(new ForegroundColorSpan(0x00000000), 0, originalLabelText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ? smallTextSize : 10, true), 0, originalLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (!closeTitle) {
                                holder.bottomTitle2.setText(ssb);
                            }
                        } else {
                            if (!closeTitle) {
                                holder.bottomTitle2.setText(StringUtils.formatText(title, context));
                            }
                        }
                    }
                } else if ("8".equals(articleType)) {
                    holder.leftTag.setVisibility(View.GONE);
                    if (!closeTitle) {
                        holder.bottomTitle2.setText(StringUtils.formatText(title, context));
                    }
                    // For ads, an ellipsized title keeps its length minus ellipsisCount minus the
                    // subscript length, plus "...". Example: 40 characters, ellipsisCount 6 and a
                    // 2-character subscript keep 32. When the title fits, the appended tail is a
                    // space plus the subscript, styled with header_view_title_start_tab_style, and
                    // topNewsTag is hidden.
                    String subscript = bannerSubscript;
                    // 标题被省略时显示单独的角标，否则把角标拼在标题后面
                    holder.bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout layout = holder.bottomTitle2.getLayout();
                            if (layout != null) {
                                int ellipsisCount = layout.getEllipsisCount(holder.bottomTitle2.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    if (!StringUtils.isEmpty(subscript)) {
                                        int length = subscript.length();
                                        holder.topNewsTag.setVisibility(View.VISIBLE);
                                        if (!closeTitle) {
                                            holder.bottomTitle2.setText(holder.bottomTitle2.getText().toString()
                                                    .substring(0, holder.bottomTitle2.getText().length() - ellipsisCount - length) + "...");
                                        }
                                    }
                                } else if (!StringUtils.isEmpty(subscript)) {
                                    String tail = " " + subscript;
                                    holder.topNewsTag.setVisibility(View.GONE);
                                    SpannableString spannable = new SpannableString(title + tail);
                                    spannable.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style),
                                            title.length(), title.length() + tail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    if (!closeTitle) {
                                        holder.bottomTitle2.setText(spannable, TextView.BufferType.SPANNABLE);
                                    }
                                }
                            }
                        }
                    });
                } else {

                    // Other types: there is no left tag, and the original label alone reserves its
                    // width with the same transparent prefix.
                    holder.leftTag.setVisibility(View.GONE);
                    if (holder.originalLabel.getVisibility() == View.VISIBLE) {
                        String originalLabelText = "" + holder.originalLabel.getText().toString() + indentText;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(originalLabelText + title);
                        ssb.setSpan(new ForegroundColorSpan(0x00000000), 0, originalLabelText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ? smallTextSize : 10, true), 0, originalLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!closeTitle) {
                            holder.bottomTitle2.setText(ssb);
                        }
                    } else {
                        if (!closeTitle) {
                            holder.bottomTitle2.setText(StringUtils.formatText(title, context));
                        }
                    }
                }
            }
            // Resolves an unset theme: gray mode 0 without a theme colour becomes 2 on the shared
            // themeData. setData treats 2 as "use the configured theme colour".
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            // news_head_title_rows 1 gives two lines and centres bottomLay1 vertically, and 0
            // gives a single line. Other values keep the limits set above.
            if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 1) {
                holder.topNewsTitle.setMaxLines(2);
                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLay1.setGravity(Gravity.CENTER_VERTICAL);
            } else if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 0) {
                holder.topNewsTitle.setSingleLine();
                holder.bottomTitle2.setSingleLine();
            }
            // The record's tag is only shown outside topStyle 1. headerTagPosition 0 puts it in
            // bottomTag, cut to its first six characters ("ABCDEFGH" becomes "ABCDEF"). Other
            // positions show it in the corner tip in the theme colour. tagView is hidden in every
            // case.
            if (!StringUtils.isEmpty(dataMap.get("tag")) && topStyle != 1) {
                if (ReaderApplication.getInstace().configBean.BannerSetting.headerTagPosition == 0) {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.GONE);
                    holder.bottomTag.setVisibility(View.VISIBLE);
                    String bottomTagText = dataMap.get("tag");
                    if (bottomTagText != null && bottomTagText.length() > 6) {
                        bottomTagText = bottomTagText.substring(0, 6);
                    }
                    holder.bottomTag.setText(bottomTagText);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.VISIBLE);
                    holder.cornerTip.setText(dataMap.get("tag"));
                    holder.headerTagText.setText(dataMap.get("tag"));
                    holder.cornerTip.setTipBackgroundColor(themeColorValue);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.tagFrame.setVisibility(View.GONE);
            }
            // Records with a type other than ad get read counts. Live articles follow
            // showLiveReadCount and the rest follow showReadCount, and the gallery count appears
            // only in the new gallery style with header_abel 0. Ads and records without a type
            // show bannerSubscript in readCount instead, in the theme colour.
            if (articleType != null && !articleType.equals("8")) {
                // 阅读数显示
                if (!StringUtils.isEmpty(countText) && showReadCount && !articleType.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(countText);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(countText);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.galleryReadCount.setText(countText);
                        holder.galleryReadCount.setVisibility(View.VISIBLE);
                    }
                } else if (!StringUtils.isEmpty(countText) && showLiveReadCount && articleType.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(countText);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(countText);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.galleryReadCount.setText(countText);
                        holder.galleryReadCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.galleryReadCount.setVisibility(View.GONE);
                    holder.readCount.setVisibility(View.GONE);
                    holder.readCount2.setVisibility(View.GONE);
                }
            } else {
                holder.readCount.setVisibility(View.VISIBLE);
                holder.readCount.setTextColor(themeColorValue);
                holder.readCount.setText(bannerSubscript);
                // For ads, topNewsTag is hidden here and left to the title layout listener above.
                // Only records without an articleType show it, and only under topStyle 1.
                holder.topNewsTag.setVisibility(topStyle == 1 && !"8".equals(articleType) ? View.VISIBLE : View.GONE);
                if (topStyle == 1) {
                    holder.topNewsTag.setText(bannerSubscript);
                }
            }
            // 时间显示
            if (StringUtils.isEmpty(pubTime) || !showPublishTime) {
                // A missing publish time, or publish time turned off for this header, hides both
                // time views.
                holder.publishTime.setVisibility(View.GONE);
                holder.timeSecondary.setVisibility(View.GONE);
            } else {
                holder.publishTime.setVisibility(View.VISIBLE);
                holder.publishTime.setText(pubTime);
                holder.timeSecondary.setVisibility(View.VISIBLE);
                holder.timeSecondary.setText(pubTime);
                // The gallery layouts get their own padding. The new gallery style uses 6dp on
                // three sides and 12dp at the bottom. The classic gallery without indicators uses
                // 6dp at the sides, 20dp on top and 5dp at the bottom.
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                    holder.galleryTime.setVisibility(View.VISIBLE);
                    holder.galleryTime.setText(pubTime);
                    // 计算合适的内边距
                    int startPadding = DensityUtils.dp2px(context, 6);
                    int topPadding = DensityUtils.dp2px(context, 12);
                    // 设置新的内边距
                    holder.galleryChildLayout.setPadding(startPadding, startPadding, startPadding, topPadding);
                } else if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {
                    int startPadding = DensityUtils.dp2px(context, 6);
                    int topPadding = DensityUtils.dp2px(context, 20);
                    int bottomPadding = DensityUtils.dp2px(context, 5);
                    // 设置新的内边距
                    holder.galleryChildLayout.setPadding(startPadding, topPadding, startPadding, bottomPadding);
                }
                // 在布局完成后添加检查逻辑
                holder.readCount2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCount2.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // 获取相关组件的宽度
                        int timeSecondaryWidth = holder.timeSecondary.getMeasuredWidth();
                        int rightBottomLayoutWidth = holder.rightBottomLayout.getMeasuredWidth();
                        // Checked once after layout. If indicatorCenterX plus the width of the
                        // bottom-right group reaches bannerWidth, the secondary time is hidden. If
                        // the group minus the time's width still reaches it, readCount2 is hidden
                        // too. Example: bannerWidth 1080, indicatorCenterX 590 and a 520-pixel
                        // group give 1110, so the time is hidden; a 150-pixel time leaves 960, so
                        // the count stays.
                        int tabLayoutCenterX = NewHeaderView.this.indicatorCenterX;
                        // 如果右下角区域超出banner范围，隐藏secondaryTime

                        if (tabLayoutCenterX + rightBottomLayoutWidth >= NewHeaderView.this.bannerWidth) {
                            holder.timeSecondary.setVisibility(View.GONE);

                            // 如果隐藏时间后还是超出范围，隐藏阅读数
                            if (tabLayoutCenterX + (rightBottomLayoutWidth - timeSecondaryWidth) >= NewHeaderView.this.bannerWidth) {
                                holder.readCount2.setVisibility(View.GONE);
                            }
                        }
                    }
                });

            }
            // Topics show realPublishTime instead. Visibility was already decided from publishTime
            // above, so a topic with only realPublishTime keeps its time views hidden, and one
            // with only publishTime shows empty text.
            if (articleType != null && articleType.equals("3")) {
                holder.publishTime.setText(realTime);
                holder.timeSecondary.setText(realTime);
            }
            // Hidden first so that a reused holder does not keep the label from an earlier record.
            // setCopyrightStyle shows it again for isCopyright "1".
            holder.copyrightView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                setCopyrightStyle(holder.copyrightView);
            }

            // Small videos load pic1, ads load imgUrl, and the rest load the first non-empty
            // picture. This URL is also the page's key in the colour cache.
            String bannerImgUrl = "";
            if (articleType != null && articleType.equals("21")) {
                // 小视频
                bannerImgUrl = dataMap.get("pic1");
            } else if (articleType != null && articleType.equals("8")) {
                // 广告图片
                bannerImgUrl = imgUrl;
            } else {
                bannerImgUrl = imagePath1;
            }
            if (bannerImgUrl != null && !bannerImgUrl.equals("")) {
                // Placeholder by ratio: 3.0 uses holder_31, 1.3 up to 1.7 (1.5 included) uses
                // holder_43, and 1.7 up to 1.8 uses holder_big_169. Every other ratio keeps the
                // default holder_43. With the default 1.3333, holder_43 is used.
                Drawable placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                if (bannerRatio == 3.0) {
                    if (!bannerImgUrl.endsWith(".gif")) {
                        bannerImgUrl.endsWith(".GIF");
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (bannerRatio >= 1.3 && bannerRatio < 1.7) {
                    if (!bannerImgUrl.endsWith(".gif")) {
                        bannerImgUrl.endsWith(".GIF");
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (bannerRatio >= 1.7 && bannerRatio < 1.8) {
                    if (!bannerImgUrl.endsWith(".gif")) {
                        bannerImgUrl.endsWith(".GIF");
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
                } else if (bannerRatio == 1.5) {
                    if (!bannerImgUrl.endsWith(".gif")) {
                        bannerImgUrl.endsWith(".GIF");
                    }
                } else if (bannerRatio == 2.0 && !bannerImgUrl.endsWith(".gif")) {
                    bannerImgUrl.endsWith(".GIF");
                }

                boolean cornerStyle = noPaddingStyle;
                // WIFI状态下显示大图，非wifi不显示
                if (themeData.isWiFi) {
                    // Images load only on WiFi; otherwise the page shows the placeholder. With
                    // followBannerBg, each page's colour comes from one of two paths and is cached
                    // by image URL.
                    if (followBannerBg) {
                        // The colour request adds x-oss-process=image/average-hue as a further
                        // query parameter. "a.jpg" becomes
                        // "a.jpg?x-oss-process=image/average-hue", while "a.jpg?w=1" is joined
                        // with "&" instead of "?".
                        String newImageUrlInit = bannerImgUrl + (bannerImgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                        // A server colour is requested only for uncached URLs containing one of
                        // three fixed host substrings. The Glide listener below handles all other
                        // URLs with Palette, so each URL has a single colour source.
                        if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(bannerImgUrl) == null && (newImageUrlInit.contains("newaircloud") || newImageUrlInit.contains("fcgxw") || newImageUrlInit.contains("xkycs"))) {
                            // bannerImgUrl is assigned more than once, so it is not effectively final
                            // and the anonymous callback cannot capture it. This copy can be
                            // captured.
                            String finalBannerImgUrl = bannerImgUrl;
                            RequestManager.getInstance().simpleGetWithListener(newImageUrlInit, new FlaggedResultCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(boolean isFailover, String errorMsg) {
                                }

                                @Override
                                public void onSuccess(boolean isFailover, String result) {
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String RGB = jsonObject.optString("RGB");
                                            int color = 0;
                                            if (!StringUtils.isBlank(RGB)) {
                                                // The response's RGB field has a "0x" prefix, which
                                                // is turned into "#" for Color.parseColor. A blank
                                                // field stores 0, which callers treat as cached and
                                                // report as white.
                                                color = Color.parseColor(RGB.replace("0x", "#"));
                                            }
                                            ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalBannerImgUrl, color);
                                            if (bannerScrollPending && position == 0) {
                                                bannerScrollPending = false;
                                                if (ReaderApplication.followBannerScroll != null) {
                                                    int transparentColor = color != 0 ? color : Color.WHITE;
                                                    ReaderApplication.followBannerScroll.onFollowBannerScroll(finalBannerImgUrl, transparentColor, position, isTopQuick);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // onError has an empty body, so bad JSON or an empty
                                            // response stores nothing, and the next bind of this
                                            // URL asks again.
                                            onError(false, "");
                                        }
                                    } else {
                                        onError(false, "");
                                    }
                                }
                            });
                        }
                        // Loaded as a Bitmap so that the listener can hand it to Palette.
                        // Returning false from both listener methods lets Glide go on to show the
                        // bitmap, or handle the failure, in topNewsImage as usual.
                        String finalBannerImgUrl = bannerImgUrl;
                        Glide.with(context).asBitmap().load(bannerImgUrl).listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                        // This is the opposite host check to the server request
                                        // above. Any cached colour, including 0, skips Palette on
                                        // later binds.
                                        if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(finalBannerImgUrl) == null && !StringUtils.isBlank(finalBannerImgUrl) && !newImageUrlInit.contains("newaircloud") && !newImageUrlInit.contains("fcgxw") && !newImageUrlInit.contains("xkycs")) {
                                            applyPaletteColor(bitmap, finalBannerImgUrl, position);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                        return false;
                                    }
                                }).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder)
                                .into(holder.topNewsImage);
                    } else {
                        // Without followBannerBg the image is loaded directly, with no listener
                        // and no colour work.
                        Glide.with(context)
                                .load(bannerImgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder)
                                .into(holder.topNewsImage);
                    }

                    if (themeData.themeGray == 1 && !grayApplied && !grayApplied) {
                        GrayscaleUtils.setGray(holder.topNewsImage);
                    }
                } else {
                    holder.topNewsImage.setImageDrawable(placeholder);
                }
            } else {
                // Without an image URL the placeholder alone is shown. This table differs from the
                // one above in that a ratio of 2.0 uses holder_big_21.
                Drawable placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                if (bannerRatio == 3.0) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (bannerRatio >= 1.3 && bannerRatio < 1.7) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (bannerRatio == 2.0) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_21);
                } else if (bannerRatio >= 1.7 && bannerRatio < 1.8) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
                holder.topNewsImage.setImageDrawable(placeholder);
            }
        }

        /**
         * Swaps the records in place and rebinds every page. bannerData, which onItemClick and the
         * page listener index, is changed here only if it is the same list object.
         */
        public void replaceData(List<HashMap<String, String>> data) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The page layout follows the app's older mode, matching the header layout chosen in
            // initViews.
            View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.top_new_viewpager_item_older : R.layout.top_new_viewpager_item, parent, false);
            return new BannerViewHolder(view);
        }
    }

    /**
     * 根据开始、结束时间计算直播、活动、投票等的状态
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> dataMap, String livingStatus) {
        // "livingStatus" in the result is "0" before the start, "1" strictly between start and
        // end, and "2" from the end on. "showTime" is stored only for "0" and "1". All three times
        // use the "yyyy-MM-dd HH:mm" pattern, so when now equals the start the status is "". An
        // empty map means missing or unparsable times, or an end before the start.
        // Identical start and end strings count as ended.
        HashMap<String, String> livingStatusMap = new HashMap<String, String>();
        // Each kind reads its own pair of keys. "active" falls back to activeStartTime and
        // activeEndTime when its primary keys are blank, and "ask" is matched case-sensitively
        // while the others ignore case. Any other kind leaves both dates empty and returns an
        // empty map.
        String beginDate = "";
        String endDate = "";

        // dataMap中取相应的key值
        if ("living".equalsIgnoreCase(livingStatus)) {
            beginDate = dataMap.get("直播开始时间");
            endDate = dataMap.get("直播结束时间");
        } else if ("active".equalsIgnoreCase(livingStatus)) {
            beginDate = dataMap.get("活动开始时间");

            if (StringUtils.isBlank(beginDate)) {
                beginDate = dataMap.get("activeStartTime");
            }

            endDate = dataMap.get("活动结束时间");

            if (StringUtils.isBlank(endDate)) {
                endDate = dataMap.get("activeEndTime");
            }
        } else if ("vote".equalsIgnoreCase(livingStatus)) {
            beginDate = dataMap.get("投票开始时间");
            endDate = dataMap.get("投票结束时间");
        } else if ("ask".equals(livingStatus)) {
            beginDate = dataMap.get("提问开始时间");
            endDate = dataMap.get("提问结束时间");
        }

        // 开始时间为空或结束时间为空，不返回状态
        if (!StringUtils.isEmpty(beginDate) && !StringUtils.isEmpty(endDate)) {
            // Example with a start of 10:00 and an end of 12:00 on the same day. Now 09:30 gives
            // "0", with showTime counting down to 10:00. Now 11:00 gives "1", and 12:00 or later
            // gives "2".
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date beginTime = DateUtils.parseDate(beginDate, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm");

            if (beginTime != null && endTime != null) {
                if (endTime.after(beginTime)) {
                    if (currentTime.before(beginTime)) { // 未开始
                        String showTime = DateUtils.formatDuration(null, currentTime, beginTime);// 规定时间-当前时间
                        livingStatusMap.put("livingStatus", "0");

                        livingStatusMap.put("showTime", showTime);
                    } else if (currentTime.after(beginTime) && currentTime.before(endTime)) { // 举办中
                        String showTime = DateUtils.formatDuration(null, currentTime, endTime);// 规定时间-当前时间
                        livingStatusMap.put("livingStatus", "1");
                        livingStatusMap.put("showTime", showTime);
                    } else if (!currentTime.before(endTime)) { // 已结束
                        String showTime = DateUtils.formatDuration(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", "2");
                    } else {
                        livingStatusMap.put("livingStatus", "");
                    }

                } else {
                    if (beginDate.equalsIgnoreCase(endDate)) {
                        String showTime = DateUtils.formatDuration(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", "2");
                    }
                }
            }
        }

        return livingStatusMap;
    }

    /**
     * 设置标签的文字色与边框色
     */
    private void setTagColor(TextView tagView, int color) {
        // The view's background must already be a GradientDrawable, or the cast throws
        // ClassCastException. The stroke is 0.5dp in the same colour as the text, and it changes
        // that background drawable itself.
        tagView.setTextColor(color);
        ((GradientDrawable) tagView.getBackground()).setStroke(DensityUtils.dp2px(context, (float) 0.5), color);
    }

    /**
     * Installs newData as bannerData and as the list of a fresh adapter, then sets the margins,
     * the indicator and themeColorValue. It needs initViews to have run, because banner and both
     * indicators are used without checks.
     */
    public void setData(ArrayList<HashMap<String, String>> newData) {
        bannerData = newData;
        adapter = new BannerPagerAdapter(newData);
        banner.setAdapter(adapter);

        // With at least one record and line-style dots outside top-quick mode, gallery mode gets a
        // 10dp top margin and 10dp bottom padding, and other modes get 0. Every other non-empty
        // case resets both to 0. An empty or null list changes the margins only in no-padding
        // style. setISTopQuick repeats this choice when the flag changes.
        if (bannerData != null && bannerData.size() >= 1) {
            if (!isTopQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dp2px(context, 10) : 0;
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dp2px(context, 10) : 0);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 0);
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
            }

        } else {
            if (noPaddingStyle) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 0);
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
            }
        }


        banner.setOnBannerListener((object, position) -> onBannerClick(object, position));
        // Dot style 0 uses the circle indicator with a 5dp selected width. Any other style uses
        // the rectangle indicator, 15dp selected and 10dp normal. In no-padding style the chosen
        // indicator is still attached but hidden.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 0) {
            circleIndicator.setVisibility(noPaddingStyle ? GONE : VISIBLE);
            rectangleIndicator.setVisibility(GONE);
            banner.setIndicator(circleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));

        } else {
            circleIndicator.setVisibility(GONE);
            rectangleIndicator.setVisibility(noPaddingStyle ? GONE : VISIBLE);
            banner.setIndicator(rectangleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(10));
        }
        // The classic gallery without the indicator flag hides both indicators after the choice
        // above.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {
            circleIndicator.setVisibility(GONE);
            rectangleIndicator.setVisibility(GONE);
        }


        // Runs once, on the next layout. Example: bannerWidth 1080 and an indicator 100 wide give
        // (1080 - 100) / 2 + 100 = 590. onBindView's overflow check reads the result.
        rectangleIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，避免重复调用
                rectangleIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerWidth = banner.getMeasuredWidth();
                int indicatorWidth = rectangleIndicator.getMeasuredWidth();
                indicatorCenterX = (bannerWidth - indicatorWidth) / 2 + indicatorWidth;
            }
        });

        // themeGray 1 uses the one_key_grey colour, and 0 with a theme colour parses that colour.
        // Anything else, including the 2 set just above, parses OverallSetting.theme_color. A
        // malformed colour string makes Color.parseColor throw IllegalArgumentException.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = Color.parseColor(ReaderApplication.getInstace()
                    .configBean.OverallSetting.theme_color);
        }
        // viewLayout is hidden again, and the indicator positions start over at page 0 for the new
        // data.
        viewLayout.setVisibility(View.GONE);
        currentPosition = 0;
        lastPosition = 0;

    }

    /**
     * Builds a fresh outlined background with 3dp corners. Text and outline use the grey colour in
     * gray mode while grayApplied is false. Otherwise they use themeColor, or the configured theme
     * colour when themeColor is empty.
     */
    private void setCopyrightStyle(TextView copyrightLabel) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setStroke(DensityUtils.dp2px(context, (float) 0.5), themeData.themeGray == 1 && !grayApplied ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isEmpty(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        myGrad.setCornerRadius(DensityUtils.dp2px(context, 3));
        copyrightLabel.setBackgroundDrawable(myGrad);
        copyrightLabel.setTextColor(themeData.themeGray == 1 && !grayApplied ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isEmpty(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        copyrightLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Records the click with StatisticsTracker, then opens a screen chosen by articleType; types
     * not listed here do nothing. position indexes bannerData, so it must match the list the
     * adapter is showing.
     */
    private void onItemClick(int position) {
        HashMap<String, String> map = bannerData.get(position);
        String articleType = MapUtils.getString(map, "articleType");

        StatisticsTracker.getInstance().trackArticleClick(MapUtils.getInt(map, "fileID") + "", columnId + "",
                column.getColumnName(), MapUtils.getString(map, "columnFullColumn"));

        // Type "0" is the only one given audioListState and dataList, as passed to the
        // constructor.
        if (articleType.equalsIgnoreCase("0")) {
            NavigationHelper.openAudioListNewsDetail(context, map, columnId, audioListState, dataList, column);
        } else if (articleType.equalsIgnoreCase("2")) {
            NavigationHelper.openVideoOrNewsDetail(context, map, column);
        } else if (articleType.equalsIgnoreCase("1")) {
            NavigationHelper.openImageDetail(context, map, columnId);
        } else if (articleType.equalsIgnoreCase("3")) {//专题
            NavigationHelper.openSpecialDetail(context, map);
        } else if (articleType.equalsIgnoreCase("4")) {
            NavigationHelper.openLink(context, map, articleType, column);
        } else if (articleType.equalsIgnoreCase("6")) {
            NavigationHelper.openLiveDetail(context, map, column);
        } else if (articleType.equals("7")) {
            NavigationHelper.openNewsDetailFromMap(context, map, columnId);
        } else if (articleType.equals("8")) {
            // Ads: adLinkType 1 opens contentUrl when present, and adLinkType 2 opens an in-app
            // target built from the record. Other link types do nothing.
            int adType = MapUtils.getInt(map, "adLinkType");
            if (adType == 1) {
                if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                    // A contentUrl containing a fixed substring, compared in lower case, opens
                    // CreditActivity with the url plus "&uid=" and the user's uid when an account
                    // is returned. Other URLs open as links. hostActivity must be a BaseActivity
                    // for the account lookup.
                    if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                        Bundle bundle = new Bundle();
                        Account account = ((BaseActivity) hostActivity).getAccountInfo();
                        String url = map.get("contentUrl");
                        if (account != null) {
                            url = url + "&uid=" + account.getUid();
                        }
                        bundle.putString("url", url);
                        Intent intent = new Intent(context, CreditActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        NavigationHelper.openLink(context, map, articleType, column);
                    }
                }
            } else if (adType == 2) {
                int adArticleType = MapUtils.getInt(map, "adArticleType");
                int articleId = MapUtils.getInt(map, "articleLinkID");
                int articleIdOri = MapUtils.getInt(map, "articleID");
                // Ad articles of type 6 or 3 use articleLinkID as id, and all others use
                // articleID. aid uses articleLinkID only for type 20. Example: type 3 with
                // articleLinkID 55 and articleID 9 puts id 55 and aid 9 in the bundle.
                int fileId = adArticleType == 6 || adArticleType == 3 ? articleId : articleIdOri;
                int aid = adArticleType == 20 ? articleId : articleIdOri;
                String title = MapUtils.getString(map, "title");
                String link = MapUtils.getString(map, "contentUrl");
                Bundle bundle = new Bundle();
                bundle.putInt("id", fileId);
                bundle.putInt("aid", aid);
                bundle.putString("ti", title);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", link);
                // BaseActivity maps the bundle to an Intent. A null result means there is no
                // screen, and nothing starts.
                Intent intent = ((BaseActivity) hostActivity).getActivityFromLinkType(bundle);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (articleType.equals("21")) { // 小视频播放
            NavigationHelper.openSmallVideoPlayer(context, map, column);
        } else if (articleType.equals("20")) {
            String activeType = map.get("activeListType");
            String fileID = map.get("fileID");

            int active = -1;
            // An empty or missing activeListType becomes -1. Any other value must be an integer,
            // or Integer.valueOf throws NumberFormatException.
            if (activeType == null || StringUtils.isEmpty(activeType) == true) {
                active = -1;
            } else {
                active = Integer.valueOf(activeType);
            }

            NavigationHelper.openActivityDetail(context, fileID, active,
                    map.get("activityFileID"), "0",
                    map.get("columnFullColumn"), map.get("sharePic"),
                    column);
        } else if ("22".equalsIgnoreCase(articleType)) {
            // Type 22 opens the audio dialog directly, and fileID must parse as an int.
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + map.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    /**
     * onPageSelected folds banner positions by this count, so it must stay positive while that
     * callback can run.
     */
    public void setTopArticleNum(int num) {
        if (topArticleNum != num) {
            topArticleNum = num;
        }
    }

    /**
     * Gallery mode sets its own height and measures all children at exactly that size. Other modes
     * defer to LinearLayout and use the computed height only for the shared banner position.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Default height: width / bannerRatio plus marginSize and splitLineMargin, truncated to
        // int. Example: width 1080, ratio 1.3333 and both margins 0 give 810.
        int height = (int) (width / bannerRatio + marginSize) + 0 + splitLineMargin;

        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            if (marginSize > 0) {
                // With a margin, the 16dp gallery inset comes off the width first. At density 3,
                // (1080 - 48) / 1.3333 gives 774, before the margins are added.
                height = (int) ((width - DensityUtils.dp2px(context, 16)) / bannerRatio + 0 + splitLineMargin + marginSize);
            } else {
                ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
                int bannerHeight = bannerParams.height;

                if (bannerHeight > 0) {
                    // Without a margin, a positive banner height set in initViews wins, adding
                    // twice splitLineMargin, marginSize and 4dp. A WRAP_CONTENT or MATCH_PARENT
                    // value, which is negative, falls back to the width formula.
                    height = (int) (bannerHeight + splitLineMargin * 2 + marginSize + DensityUtils.dp2px(context, 4));
                } else {
                    height = (int) ((width + 0) / bannerRatio + 0 + splitLineMargin + marginSize);
                }
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            String widthModeText = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
            String heightText = MeasureSpec.toString(height);

            setMeasuredDimension(width, height);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (followBannerBg) {
            // Recorded while the stored value is 1 or less, so the first measure that stores
            // something larger fixes it. location[1] is the view's top on screen, so the stored
            // value is its bottom, using the computed height.
            if (ReaderApplication.getInstace().bannerBottomOnScreenY <= 1) {//只用获取一次即可
                try {
                    View v = this;
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    ReaderApplication.getInstace().bannerBottomOnScreenY = location[1] + height;
                    ReaderApplication.getInstace().bannerHeight = height;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions fold into the real page count: with 5 articles, position 7 becomes 2.
        // lastPosition has already been folded the same way.
        position = position % topArticleNum;
        currentPosition = position;
        // The radius here and the stroke below are in raw pixels, not dp.
        GradientDrawable bgSelected = new GradientDrawable();
        int radius = 15;
        bgSelected.setCornerRadius(radius);

        GradientDrawable bgPrevious = new GradientDrawable();
        bgSelected.setColor(themeColorValue);
        bgPrevious.setColor(themeColorValue);
        bgPrevious.setCornerRadius(radius);
        // bgPrevious has the selected fill colour and radius plus a transparent 4px stroke. It is used
        // for the previous dot outside topStyle 1.
        bgPrevious.setStroke(4, context.getResources().getColor(R.color.transparent));

        boolean lineStyle = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1;

        int layoutHeight = DensityUtils.dp2px(context, 2.5f);
        int lineWidth = DensityUtils.dp2px(context, 15);
        int dotWidth = DensityUtils.dp2px(context, 10);


        // Line-style dots under topStyle 1 are resized too: the selected one to 15dp by 2.5dp and
        // the previous one to 10dp by 2.5dp. Both get 6-pixel side margins and 4-pixel top and
        // bottom margins.
        if (lineStyle && topStyle == 1) {
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, layoutHeight);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotWidth, layoutHeight);
            int all = 6;
            int topHei = 4;
            lineParams.setMargins(all, topHei, all, topHei);
            dotParams.setMargins(all, topHei, all, topHei);

            dotViews.get(position).setLayoutParams(lineParams);
            dotViews.get(lastPosition).setLayoutParams(dotParams);
        }


        // Resource backgrounds are set first and then overwritten by the branch below, which
        // decides the final look. topStyle 1 uses the white and grey resources, with bgSelected
        // for a non-line selected dot in gray mode. Other styles use the two theme-coloured
        // drawables.
        dotViews.get(position).setBackgroundResource(topStyle == 1 ? lineStyle ? R.drawable.focused_white_line : R.drawable.focused_white : R.drawable.focused);
        dotViews.get(lastPosition).setBackgroundResource(topStyle == 1 ? lineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray : R.drawable.normal);

        if (topStyle == 1) {
            if (themeData.themeGray == 1 && !grayApplied) {
                dotViews.get(position).setBackgroundDrawable(lineStyle ? getResources().getDrawable(R.drawable.focused_white_line) : bgSelected);
            } else {
                dotViews.get(position).setBackgroundResource(lineStyle ? R.drawable.focused_white_line : R.drawable.focused_white);
            }
            dotViews.get(lastPosition).setBackgroundResource(lineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);
        } else {
            dotViews.get(position).setBackgroundDrawable(bgSelected);
            dotViews.get(lastPosition).setBackgroundDrawable(bgPrevious);
        }
        // Saved so that the next call resets this dot.
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Applies only with auto scroll. The banner loop starts when the window becomes visible
        // and stops otherwise. With followBannerBg, the visibility is passed on to the global
        // listener first.
        if (autoScroll && banner != null) {
            if (followBannerBg) {
                if (ReaderApplication.banneronWindowVisibilityChangedListener != null) {
                    ReaderApplication.banneronWindowVisibilityChangedListener.onBannerWindowVisibilityChanged(visibility);
                }
            }
            if (visibility == VISIBLE) {//在前台启动
                banner.start();
            } else {
                banner.stop();
            }
        }
    }

    /**
     * Stores the flag and reapplies setData's banner margin choice for the current bannerData.
     * initViews has already used the earlier flag for card and indicator margins, and this does
     * not redo those.
     */
    public void setISTopQuick(boolean topQuick) {
        this.isTopQuick = topQuick;
        if (bannerData != null && bannerData.size() >= 1) {
            if (!topQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dp2px(context, 10) : 0;
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dp2px(context, 10) : 0);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 0);
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
            }

        } else {
            if (noPaddingStyle) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 0);
                banner.setLayoutParams(lp);
                banner.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
            }
        }
    }

    /**
     * Sets only the vignette's height-to-width ratio, 1 / ratio, so 2.0 makes it half as tall as
     * it is wide. bannerRatio and the banner size are unchanged.
     */
    public void setRatio(double ratio) {
        vignetteImage.setHeightRatio(1d / ratio);
    }

    public void setVignetResource(int res) {
        vignetteImage.setBackgroundResource(res);
    }

    /**
     * Adds a new listener to the Banner each time it is called; initViews calls it once. The
     * listener does nothing without followBannerBg and a global followBannerScroll listener.
     */
    public void setupPageChangeListener() {
        if (banner != null) {
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (followBannerBg) {
                        if (ReaderApplication.followBannerScroll != null) {
                            // position indexes bannerData at the time of the callback. The colour
                            // key matches the bound image: imgUrl for ads, pic1 for small videos,
                            // otherwise the first non-empty of pic1, pic2 and pic3. An uncached URL
                            // reports Color.WHITE.
                            HashMap<String, String> map = bannerData.get(position);
                            String key = "8".equals(map.get("articleType")) ? "imgUrl"
                                    : (!StringUtils.isEmpty(map.get("pic1")) || "21".equals(map.get("articleType"))) ? "pic1"
                                    : StringUtils.isEmpty(map.get("pic2")) ? "pic3" : "pic2";
                            String imgUrl = map.get(key);

                            Integer bgColor = ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl) == null ? Color.WHITE : ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl);
                            ReaderApplication.followBannerScroll.onFollowBannerScroll(imgUrl, bgColor, position, isTopQuick);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

    }

    /**
     * Views of one banner page, looked up by id in the page layout. They are separate from the
     * same-named fields of the outer view, which point into the header's own layout.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout headerFragment;
        TextView originalLabel;
        TextView leftTag;

        FrameLayout noPaddingLayout;
        TextView noPaddingTitle;
        TextView noPaddingCount;

        LinearLayout normalLayout;
        TextView topNewsTitle;
        TextView bottomTitle2;
        TextView topNewsTag;
        ImageView topNewsImage;
        TextView tagView;
        TextView bottomTag;
        FrameLayout tagFrame;
        CornerTipView cornerTip;
        TextView headerTagText;
        TextView readCount;
        TextView readCount2;
        TextView publishTime;
        TextView timeSecondary;
        TextView copyrightView;
        LinearLayout bottomLay1;
        FrameLayout bottomLay2;

        FrameLayout bottomLay1Parent;
        LinearLayout bottomLay11;

        LinearLayout galleryLayout;
        LinearLayout galleryChildLayout;
        TextView bottomTitle;
        TextView galleryTime;
        TextView galleryReadCount;
        FrameLayout galleryBottomBg;
        FrameLayout galleryBottomBg2;

        CardView cardView;
        LinearLayout rightBottomLayout;

        /**
         * Any id absent from the inflated page layout leaves its field null.
         */
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            noPaddingLayout = (FrameLayout) itemView.findViewById(R.id.no_padding_style_layout);
            noPaddingTitle = (TextView) itemView.findViewById(R.id.no_padding_style_title);
            noPaddingCount = (TextView) itemView.findViewById(R.id.no_padding_style_count);

            galleryLayout = (LinearLayout) itemView.findViewById(R.id.layout_gallery);
            normalLayout = (LinearLayout) itemView.findViewById(R.id.layout_normal);
            galleryTime = (TextView) itemView.findViewById(R.id.gallery_time);
            galleryReadCount = (TextView) itemView.findViewById(R.id.gallery_read_count);

            galleryChildLayout = (LinearLayout) itemView.findViewById(R.id.gallery_child_layout);
            galleryBottomBg = (FrameLayout) itemView.findViewById(R.id.gallery_bottom_bg_layout);
            galleryBottomBg2 = (FrameLayout) itemView.findViewById(R.id.gallery_bottom_bg_layout2);

            bottomTitle = (TextView) itemView.findViewById(R.id.header_bottom_title);
            cardView = (CardView) itemView.findViewById(R.id.header_cardView);

            headerFragment = (FrameLayout) itemView.findViewById(R.id.header_fragment);
            originalLabel = (TextView) itemView.findViewById(R.id.header_left_original);
            leftTag = (TextView) itemView.findViewById(R.id.header_left_tag);

            topNewsTitle = (TextView) itemView.findViewById(R.id.title);
            bottomTitle2 = (TextView) itemView.findViewById(R.id.header_bottom_title2);
            topNewsTag = (TextView) itemView.findViewById(R.id.header_tag_tg);
            topNewsImage = (ImageView) itemView.findViewById(R.id.img_top_news_image);

            tagView = (TextView) itemView.findViewById(R.id.header_tag);
            bottomTag = (TextView) itemView.findViewById(R.id.tv_bottom_tag);
            tagFrame = (FrameLayout) itemView.findViewById(R.id.header_tag_fl);
            cornerTip = (CornerTipView) itemView.findViewById(R.id.header_tag_ctv);
            copyrightView = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);

            headerTagText = (TextView) itemView.findViewById(R.id.header_tag_tv);

            readCount = (TextView) itemView.findViewById(R.id.read_count);
            readCount2 = (TextView) itemView.findViewById(R.id.read_count_2);
            publishTime = (TextView) itemView.findViewById(R.id.time);
            timeSecondary = itemView.findViewById(R.id.time_2);

            bottomLay1 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay1);
            bottomLay2 = (FrameLayout) itemView.findViewById(R.id.header_bottom_lay2);
            bottomLay1Parent = (FrameLayout) itemView.findViewById(R.id.header_bottom_lay1_parent);
            bottomLay11 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay1_1);

            rightBottomLayout = itemView.findViewById(R.id.right_bottom_layout);
        }
    }

    /**
     * Takes no topStyle, followBannerBg or isTopQuick, so those keep 1, false and false. dataList
     * also stays null and audioListState false. bannerRatio is set before initViews, which sizes
     * the views from it.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnId, boolean hideReadCountFromServer,
                         Column column, OnItemClickListener clickListener, Activity activity) {
        super(context);
        this.column = column;
        this.columnId = columnId;
        this.topArticleNum = topArticleNum;
        this.bannerRatio = ConfigBean.getGlobalBannerRatio();
        this.hostActivity = activity;
        this.clickListener = clickListener;
        // autoScroll only gates onWindowVisibilityChanged. initViews sets the Banner's own looping
        // straight from the same config.
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        // A custom placeholder file replaces each built-in one when ThemeData names a placeholder
        // image and the file exists under StoragePaths.baseDir. Otherwise the holder_big resources
        // are used.
        String bitmap_md;
        // 默认头条新闻图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md43.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md43.png";
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md169.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md169.png";
            placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        initViews(context);
        String isHeadViewShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isHeadViewLiveShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        // Read-count precedence: the ThemeData flag that hides all read counts wins, then a column
        // with showColRead "1", then a config value of "0" for each kind; otherwise counts are
        // shown. hideReadCountFromServer only matters when themeData is null.
        if (themeData != null && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                        && isHeadViewShowReadCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                        && isHeadViewLiveShowReadCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                    && isHeadViewShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !hideReadCountFromServer;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                    && isHeadViewLiveShowReadCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !hideReadCountFromServer;
            }
        }

        // Publish-time precedence: the ThemeData hide-all flag wins, then a column with
        // showColPubTime "1", then a config value of "0"; otherwise the time is shown.
        String isHeadViewShowPublishTime = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * Same as the constructor above, plus audioListState and dataList, which onItemClick passes on
     * for type "0" articles. topStyle stays 1.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnId, boolean hideReadCountFromServer,
                         Column column, OnItemClickListener clickListener, boolean audioListState,
                         ArrayList<HashMap<String, String>> dataList, Activity activity) {
        super(context);
        this.columnId = columnId;
        this.topArticleNum = topArticleNum;
        this.bannerRatio = ConfigBean.getGlobalBannerRatio();
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.column = column;
        this.dataList = dataList;
        this.hostActivity = activity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        String bitmap_md;
        // 默认头条新闻图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md43.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md43.png";
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md169.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md169.png";
            placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        initViews(context);
        String isHeadViewShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isHeadViewLiveShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        if (themeData != null && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                        && isHeadViewShowReadCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                        && isHeadViewLiveShowReadCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                    && isHeadViewShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !hideReadCountFromServer;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                    && isHeadViewLiveShowReadCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !hideReadCountFromServer;
            }
        }

        String isHeadViewShowPublishTime = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * Adds topStyle, which initViews reads for the divider, so it is assigned before initViews
     * runs.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnId, boolean hideReadCountFromServer,
                         int topStyle, Column column, OnItemClickListener clickListener,
                         boolean audioListState, ArrayList<HashMap<String, String>> dataList, Activity activity) {
        super(context);
        this.column = column;
        this.columnId = columnId;
        this.topArticleNum = topArticleNum;
        this.bannerRatio = ConfigBean.getGlobalBannerRatio();
        this.topStyle = topStyle;
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.dataList = dataList;
        this.hostActivity = activity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        String bitmap_md;
        // 默认头条新闻图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md43.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md43.png";
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md169.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md169.png";
            placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        initViews(context);
        String isHeadViewShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isHeadViewLiveShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        if (themeData != null && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                        && isHeadViewShowReadCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                        && isHeadViewLiveShowReadCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                    && isHeadViewShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !hideReadCountFromServer;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                    && isHeadViewLiveShowReadCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !hideReadCountFromServer;
            }
        }

        String isHeadViewShowPublishTime = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * The only constructor that sets followBannerBg and isTopQuick. Both are assigned before
     * initViews, which prefetches colours from dataList and picks margins from them, so dataList
     * must not be null when isFllowBannerBg is true.
     */
    public NewHeaderView(Context context, boolean isFllowBannerBg, int topArticleNum, int columnId, boolean hideReadCountFromServer,
                         int topStyle, Column column, OnItemClickListener clickListener,
                         boolean audioListState, ArrayList<HashMap<String, String>> dataList, boolean isTopQuick, Activity activity) {
        super(context);
        this.followBannerBg = isFllowBannerBg;
        this.columnId = columnId;
        this.topArticleNum = topArticleNum;
        this.bannerRatio = ConfigBean.getGlobalBannerRatio();
        this.column = column;
        this.topStyle = topStyle;
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.dataList = dataList;
        this.isTopQuick = isTopQuick;
        this.hostActivity = activity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        String bitmap_md;
        // 默认头条新闻图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md43.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md43.png";
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(
                StoragePaths.baseDir + "/" + "bitmap_md169.png").exists()) {
            bitmap_md = StoragePaths.baseDir + "/" + "bitmap_md169.png";
            placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(bitmap_md));
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        initViews(context);
        String isHeadViewShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isHeadViewLiveShowReadCount = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        if (themeData != null && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                        && isHeadViewShowReadCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                        && isHeadViewLiveShowReadCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount)
                    && isHeadViewShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !hideReadCountFromServer;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount)
                    && isHeadViewLiveShowReadCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !hideReadCountFromServer;
            }
        }

        String isHeadViewShowPublishTime = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;

        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                        && isHeadViewShowPublishTime.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowPublishTime)
                    && isHeadViewShowPublishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
    }

    /**
     * Inflates the header into this view and sizes it. It prefetches colours, selects the layout
     * style, sets banner, card and indicator sizes from bannerRatio and BannerSetting, registers
     * the page listener, and binds the header-level view fields. Because inflation attaches to
     * this view, a second call would add a second copy.
     */
    private void initViews(Context context) {
        if (followBannerBg) {
            // 预取前三张轮播图的主色
            int len = dataList.size();
            // At most the first three records are prefetched: 5 records give 3, and 2 give 2. Only
            // server-coloured hosts are requested here, and the results are cached without being
            // reported.
            if (dataList.size() > 3) {
                len = 3;
            }
            for (int i = 0; i < len; i++) {
                HashMap<String, String> map = dataList.get(i);
                String articleType = map.get("articleType");
                String imgUrl = "";
                // For small videos this picks pic2 before pic1, while onBindView and the page
                // listener key small videos by pic1. The prefetched entry is therefore found there
                // only when the two URLs agree.
                if (articleType != null && articleType.equals("21")) {
                    // 小视频
                    imgUrl = map.get("pic2");
                    if (StringUtils.isEmpty(imgUrl)) imgUrl = map.get("pic1");
                } else if (articleType != null && articleType.equals("8")) {
                    // 广告图片
                    imgUrl = map.get("imgUrl");
                } else {
                    imgUrl = map.get("pic1");
                }
                if (!StringUtils.isBlank(imgUrl)) {
                    String newImageUrlInit = imgUrl + (imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                    if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl) == null && (newImageUrlInit.contains("newaircloud") || newImageUrlInit.contains("fcgxw") || newImageUrlInit.contains("xkycs"))) {
                        String finalImgUrl = imgUrl;
                        RequestManager.getInstance().simpleGetWithListener(newImageUrlInit, new FlaggedResultCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(boolean isFailover, String errorMsg) {
                            }

                            @Override
                            public void onSuccess(boolean isFailover, String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String RGB = jsonObject.optString("RGB");
                                        int color = 0;
                                        if (!StringUtils.isBlank(RGB)) {
                                            color = Color.parseColor(RGB.replace("0x", "#"));
                                        }
                                        ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, color);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        onError(false, "");
                                    }
                                } else {
                                    onError(false, "");
                                }
                            }
                        });
                    }
                }
            }
        }
        ownerView = this;
        this.context = context;
        // The context must be an Activity, because it is cast and stored in activity.
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Inflated with this view as the root, so the layout's views become children of the
        // header.
        rootView = inflater.inflate(ReaderApplication.getInstace().olderVersion ? R.layout.new_headerview_older : R.layout.new_headerview, ownerView);

        normalLayout = (LinearLayout) rootView.findViewById(R.id.layout_normal);
        galleryLayout = (LinearLayout) rootView.findViewById(R.id.layout_gallery);
        noPaddingLayout = (FrameLayout) rootView.findViewById(R.id.no_padding_style_layout);
        noPaddingTitle = rootView.findViewById(R.id.no_padding_style_title);
        noPaddingCount = (TextView) rootView.findViewById(R.id.no_padding_style_count);
        noPaddingStyle = ReaderApplication.getInstace().configBean.BannerSetting.header_no_padding_new_style;
        // Applies to the header-level layouts the same choice that onBindView makes for each page.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {// 轮播图底部标题样式
            normalLayout.setVisibility(GONE);
            galleryLayout.setVisibility(VISIBLE);
            noPaddingLayout.setVisibility(GONE);
        } else {
            if (noPaddingStyle) {
                normalLayout.setVisibility(GONE);
                galleryLayout.setVisibility(GONE);
                noPaddingLayout.setVisibility(VISIBLE);
            } else {
                normalLayout.setVisibility(VISIBLE);
                galleryLayout.setVisibility(GONE);
                noPaddingLayout.setVisibility(GONE);
            }
        }
        bottomTitle = rootView.findViewById(R.id.header_bottom_title);

        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.header_banner_layout);
        banner = rootView.findViewById(R.id.header_banner);
        // Looping and its interval come straight from BannerSetting. autoScroll only decides
        // whether visibility changes start and stop the loop.
        banner.isAutoLoop(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll);
        int loopTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;
        banner.setLoopTime(loopTime);
        bannerFragment = (FrameLayout) rootView.findViewById(R.id.header_bannner_fragment);

        circleIndicator = rootView.findViewById(R.id.circle_indicator);
        rectangleIndicator = rootView.findViewById(R.id.rectang_indicator);

        cardView = (CardView) rootView.findViewById(R.id.headed_newcardView);
        LinearLayout fragmentLayout = (LinearLayout) rootView.findViewById(R.id.header_fragment);
        int bottomLine = 0;
        // bottomLine is 4dp when the bottom line is shown, and it is subtracted from the gallery
        // banner height below.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show)
            bottomLine = DensityUtils.dp2px(context, 4);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        cardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        if (noPaddingStyle) {
            // The no-padding style lowers the ratio, which makes the banner taller. Ratios from
            // 1.3 to 1.4 drop by 0.2, ratios from 1.7 to 1.8 drop by 0.4, and exactly 3 becomes 2.
            // Example: at 1080 pixels wide, 1.3333 becomes 1.1333 and the height grows from 810 to
            // 952.
            if (bannerRatio >= 1.3 && bannerRatio <= 1.4) {
                bannerRatio = bannerRatio - 0.2;
            } else if (bannerRatio >= 1.7 && bannerRatio <= 1.8) {
                bannerRatio = bannerRatio - 0.4;
            } else if (bannerRatio == 3) {
                bannerRatio = bannerRatio - 1;
            }
        } else {
            int headerGallery = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery;
        }
        marginSize = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
        int magin = ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size;
        // A configured value above 10 is capped at 10dp: 14 gives 10dp and 6 gives 6dp.
        splitLineMargin = DensityUtils.dp2px(context, magin > 10 ? 10 : magin);
        // Base height for both the banner layout and the banner: screen width / bannerRatio,
        // truncated, minus marginSize plus splitLineMargin. Example: 1080 / 1.3333 gives 810, and
        // a 36-pixel margin brings it to 774.
        int bannerH = (int) (((int) (screenWidth / bannerRatio)) - marginSize + 0 + splitLineMargin);

        ViewGroup.LayoutParams fragmentParams = fragmentLayout.getLayoutParams();
        fragmentParams.height = LayoutParams.WRAP_CONTENT;
        fragmentLayout.setLayoutParams(fragmentParams);

        ViewGroup.LayoutParams layout = bannerLayout.getLayoutParams();
        layout.height = bannerH;
        bannerLayout.setLayoutParams(layout);

        ViewGroup.LayoutParams p = banner.getLayoutParams();
        p.height = bannerH;
        banner.setLayoutParams(p);

        // Gallery mode applies the library's gallery effect with arguments 6 and 10 and recomputes
        // the heights below. With a margin, a 16dp inset is removed from the width and bottomLine
        // is subtracted. At density 3, (1080 - 48) / 1.3333 gives 774 before the line and split
        // margin.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {// 轮播图底部标题样式
            banner.setBannerGalleryEffect(6, 10);
            if (marginSize > 0) {
                int size16 = DensityUtils.dp2px(context, 16);
                int widthR = (screenWidth) - size16;
                int hightH = (int) (widthR / bannerRatio) - bottomLine + 0 + splitLineMargin;
                ViewGroup.LayoutParams pp = banner.getLayoutParams();
                pp.height = hightH;
                banner.setLayoutParams(pp);

                ViewGroup.MarginLayoutParams cardParam = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                cardParam.height = hightH;
                cardView.setLayoutParams(cardParam);

                // Indicator bottom margins are header_cardView_marin_size in dp plus marginSize,
                // leaving out marginSize in top-quick mode. Another 10dp is added in ThemeData's
                // older mode.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick) {
                    lp.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                } else {
                    lp.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0));
                }
                circleIndicator.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (isTopQuick) {
                    rectangleParams.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                } else {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0));
                }
                rectangleIndicator.setLayoutParams(rectangleParams);

                ViewGroup.MarginLayoutParams cardMarginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                cardMarginParams.leftMargin = 0;
                cardMarginParams.rightMargin = 0;
                cardMarginParams.topMargin = (int) marginSize;
                if (isTopQuick) cardMarginParams.topMargin = 0;
                cardView.setLayoutParams(cardMarginParams);

                // On the first tab of HomeActivityNew with follow_banner_change on, the banner
                // background is made transparent.
                if (hostActivity != null && hostActivity instanceof HomeActivityNew && ((HomeActivityNew) hostActivity).currentIndex == 0 && ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change) {
                    banner.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // Gallery without a margin: the height comes from the width less 5dp, plus
                // splitLineMargin. The circle indicator sits 23dp up, plus 10dp in ThemeData's
                // older mode. In the app's older mode it moves up another 10dp, plus 10dp more
                // when both older modes are on. The rectangle sits 13dp up plus the first 10dp.
                // Example: with both older modes, the circle is at 53dp.
                ViewGroup.MarginLayoutParams cardParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                cardParam.height = ((int) ((((screenWidth) - DensityUtils.dp2px(context, 5)) / bannerRatio)) + 0 + splitLineMargin);
                banner.setLayoutParams(cardParam);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                lp.bottomMargin = DensityUtils.dp2px(context, 23) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                if (ReaderApplication.getInstace().olderVersion) {
                    if (themeData.olderVersion) {
                        lp.bottomMargin = lp.bottomMargin + DensityUtils.dp2px(context, 10) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                    } else {
                        lp.bottomMargin = lp.bottomMargin + DensityUtils.dp2px(context, 10) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                    }
                }

                circleIndicator.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectangleParams.bottomMargin = (DensityUtils.dp2px(context, 13)) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                rectangleIndicator.setLayoutParams(rectangleParams);
            }
        } else {
            // Non-gallery: side margins come from header_left_right_magin. With a margin, the card
            // is inset by marginSize on the sides, by marginSize minus 4dp at the bottom, and by
            // marginSize on top unless top-quick or followBannerBg is set.
            ViewGroup.MarginLayoutParams cardParam = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            cardParam.leftMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            cardParam.rightMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            banner.setLayoutParams(cardParam);
            if (marginSize > 0) {
                ViewGroup.MarginLayoutParams cardMarginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                if (isTopQuick) {
                    cardMarginParams.topMargin = 0;
                } else {
                    cardMarginParams.topMargin = followBannerBg ? 0 : (int) marginSize;
                }
                cardMarginParams.leftMargin = (int) marginSize;
                cardMarginParams.rightMargin = (int) marginSize;
                cardMarginParams.bottomMargin = (int) marginSize - DensityUtils.dp2px(context, 4);
                cardView.setLayoutParams(cardMarginParams);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick) {
                    lp.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                } else {
                    lp.bottomMargin = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                }
                circleIndicator.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (isTopQuick) {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                } else {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                }
                rectangleIndicator.setLayoutParams(rectangleParams);
            } else {
                // With no margin, both indicators sit header_cardView_marin_size in dp up, plus
                // 10dp in ThemeData's older mode.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                lp.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                circleIndicator.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectangleParams.bottomMargin = (int) (DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize) + (themeData.olderVersion ? DensityUtils.dp2px(context, 10) : 0);
                rectangleIndicator.setLayoutParams(rectangleParams);
            }
        }

        // Registered once here. The listener only acts when followBannerBg is set.
        setupPageChangeListener();

        // Header-level fields. They point into the header's own layout, while pages are drawn from
        // BannerViewHolder views.
        topNewsTitle = (TextView) rootView.findViewById(R.id.title);
        bottomTitle2 = (TextView) rootView.findViewById(R.id.header_bottom_title2);
        topNewsImage = (ImageView) rootView.findViewById(R.id.img_top_news_image);
        tagView = (TextView) rootView.findViewById(R.id.header_tag);
        tagFrame = (FrameLayout) rootView.findViewById(R.id.header_tag_fl);
        cornerTip = (CornerTipView) rootView.findViewById(R.id.header_tag_ctv);
        bottomTag = (TextView) rootView.findViewById(R.id.tv_bottom_tag);
        headerTagText = (TextView) rootView.findViewById(R.id.header_tag_tv);
        topNewsTag = (TextView) rootView.findViewById(R.id.header_tag_tg);
        readCount = (TextView) rootView.findViewById(R.id.read_count);
        readCount2 = (TextView) rootView.findViewById(R.id.read_count_2);
        publishTime = (TextView) rootView.findViewById(R.id.time);
        timeSecondary = rootView.findViewById(R.id.time_2);
        copyrightView = (TextView) rootView.findViewById(R.id.tv_news_item_copyright);
        viewLayout = (FrameLayout) rootView.findViewById(R.id.header_view_lay);
        cardView = (CardView) rootView.findViewById(R.id.headed_newcardView);
        cardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        int bannerTitleFontSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older : ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
        noPaddingTitle.setTextSize(bannerTitleFontSize);
        bottomTitle.setTextSize(bannerTitleFontSize);
        bottomTitle2.setTextSize(bannerTitleFontSize);
        topNewsTitle.setTextSize(bannerTitleFontSize);

        // Gallery mode drops the corner radius just applied. Each page's own card still gets the
        // configured radius in onBindView.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            cardView.setRadius(0);//去除圆角
        }
        // With followBannerBg the card is transparent, so whatever is drawn behind the header
        // shows through; otherwise the card is white.
        cardView.setCardBackgroundColor(context.getResources().getColor(followBannerBg ? R.color.transparent : R.color.white));

        bottomLay1 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1);
        bottomLay2 = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = rootView.findViewById(R.id.header_view_bottom_v);
        originalLabel = (TextView) rootView.findViewById(R.id.header_left_original);
        leftTagView = (TextView) rootView.findViewById(R.id.header_left_tag);
        bottomLay1Parent = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay1_parent);
        bottomLay11 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1_1);

        // The divider shows only when topStyle is not 0 and the bottom line is enabled. A positive
        // configured margin then becomes its top margin.
        bottomDivider.setVisibility(topStyle == 0 || !ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show ? View.GONE : View.VISIBLE);
        if (bottomDivider.getVisibility() == View.VISIBLE && ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            lp.topMargin = splitLineMargin;
            bottomDivider.setLayoutParams(lp);
        }
        viewLayout.setVisibility(View.GONE);
        vignetteImage = (DynamicHeightImageView) rootView.findViewById(R.id.vignetting);
        // The vignette uses the possibly lowered bannerRatio as height over width: 1.3333 gives
        // 0.75.
        vignetteImage.setHeightRatio(1d / bannerRatio);

    }

}
