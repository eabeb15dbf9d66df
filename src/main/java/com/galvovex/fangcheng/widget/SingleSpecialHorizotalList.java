/*
 * Builds one home-feed card for a recommended special column and picks its layout from the
 * "titleType" entry of the config map. The choices are a horizontal strip of image cards, a strip
 * of image-only or text-only cards, a four-cell story grid, one or two horizontal RecyclerView
 * strips, a vertical news list, or a league layout with one large lead article followed by a
 * strip. The constructor stores its arguments, then calls initView, initTitle and
 * initBorderDrawable in that order. initView inflates the layout, binds the child views and hands
 * off to exactly one layout setup method. Clicks from the strips and the story grid go through
 * dealItemClick, which picks a detail screen by article type and starts it with a Bundle. As a
 * scroll listener, the card shifts its horizontal strip in step with vertical page scrolling when
 * subShowStyle is "4", keeping the last vertical offset in lastScrollX.
 */
package com.galvovex.fangcheng.widget;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.ClickUtil;
import cn.eltetor.EventRegistry;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoadingView;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ScrollListener;
import cn.eltetor.SubColumnFollower;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.trade.SpecialColumnAdapter;
import com.galvovex.fangcheng.home.ui.trade.TradeIconAdapter;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The LoadingView callbacks at the end of the class are empty, so this view ignores loading, error
 * and network states. The View.OnClickListener side serves the four story cells, the entry link
 * and the "more" text. The ScrollListener side drives the horizontal strip.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements LoadingView, View.OnClickListener, ScrollListener {
    private String extraInfo;
    private TypefaceTextView story4Abstract;
    private TypefaceTextViewInCircle bigLivingTime;
    private TypefaceTextView story1See;
    private ImageView bigTypeIcon;
    private TextView moreTv;
    private TypefaceTextView story2See;
    private ImageView bigTagIcon;
    private TextView moreTv2;
    private TypefaceTextView story3See;
    private LinearLayout bigContextLayout;
    ReportPresenterImpl statPresenter;
    private TypefaceTextView story4See;
    private TypefaceTextView moreTvNew;
    private LinearLayout titleTypeLayout;
    private TypefaceTextView story1Time;
    private LinearLayout newStyleParentLayout;
    private TypefaceTextView story2Time;
    private RoundImageView story1Img;
    private TypefaceTextView story3Time;
    private RoundImageView story4Img;
    private TypefaceTextView story4Time;
    private AdapterCommon adapterCommon;
    private TypefaceTextView story1LivingTag;
    private TypefaceTextView story1LivingTime;
    private TypefaceTextView story4LivingTime;
    private EllipsisTextView story4LivingTag;
    private LinearLayout story1Click;
    private RelativeLayout story2Click;
    private RelativeLayout story3Click;
    private RoundImageView story4ImgRight;
    private LinearLayout story4Click;
    private ImageView story1Icon;
    private ImageView story1PlayIcon;
    private ImageView story4Icon;
    private ImageView story4PlayIcon;
    private ImageView story4PlayIconRight;
    private TypefaceTextView story1Title;
    private RatioFrameLayout story4RatioLayout;
    private RatioFrameLayout story4RatioLayoutRight;
    /**
     * Rounded, stroked background that setLivingStatus puts behind the status tag in gray mode. It
     * is created by initBorderDrawable, which the constructor calls after initView.
     */
    private GradientDrawable borderDrawable;
    private int itemCount;
    private SlideHorizontalScrollView horizontalScrollView;
    /**
     * True when the config setting newListImageIsLeft is "0". The fourth story cell then uses its
     * left image, play icon and ratio frame; otherwise it uses the right-hand ones.
     */
    private boolean imageOnLeft;
    private LinearLayout newStyle2ParentLayout;
    private TypefaceTextView style2RightInto;
    private TypefaceTextView subTypeTv3;
    private View subTypeView3;
    private TextView titleTv;
    private MarqueeViewCustom marqueeTitle;
    private TextView titleTv2;
    private TypefaceTextView titleTv3;
    private LinearLayout homeLayout;
    private RecyclerView style2RecyclerView;
    private LinearLayout contextLayout;
    private View bottomSplitLine;
    private RelativeLayout moreLayout;
    private View topSplitLine;
    private RelativeLayout moreLayout2;
    private RecyclerView style3RecyclerView;
    private RelativeLayout moreLayout3;
    private RelativeLayout leagueParentLayout;
    /**
     * The next three fields are copied from thisMap in initView. A subShowMoreType of "1" shows
     * the entry link, and onClick turns subShowMoreCid (parsed as an integer) and
     * subShowMoreCidName into a ColumnEvent.
     */
    private String subShowMoreType;
    private String subShowMoreCidName;
    private String subShowMoreCid;
    /**
     * Read from thisMap in initView before the layout is chosen. initTitle and setNewStyleItemData
     * rely on it having been set by then. It stays null when the map has no "titleType" key or the
     * article list is empty.
     */
    private String titleType;
    private RoundImageView bigImage;
    private RecyclerView leagueRecyclerView;
    private TypefaceTextViewInCircle bigTitle;
    private TypefaceTextView story4Title;
    private TypefaceTextView story2Title;
    private TypefaceTextView story3Title;
    private TypefaceTextView story1Abstract;
    private TypefaceTextViewInCircle bigTag;
    private TypefaceTextViewInCircle bigTypeLeft;
    private TypefaceTextViewInCircle bigCopyright;
    private int dialogColor;
    private TypefaceTextView story2Abstract;
    private TypefaceTextViewInCircle bigReadCount;
    private TypefaceTextView story3Abstract;
    private TypefaceTextViewInCircle bigPublishTime;
    /**
     * Used only by getAccountInfo, which reads the cached "login" entry.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    private SubColumnFollower followPresenter = null;
    private int listStyle = 1;
    /**
     * The application context is cast to ThemeData, so the application object must be that type.
     * Gray mode (themeGray == 1), the custom theme colour string and the isWiFi flag used for
     * image loading are all read from it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Filled only by addDefaultStyleItems, one title view per article in list order. dealItemClick
     * greys the entry at the clicked position, so index i here must match article i.
     */
    List<TextView> titleViews = new ArrayList<>();
    // last vertical scroll offset that the horizontal list followed
    private int lastScrollX = 0;
    private Context context;
    private String recName;
    private String recType;
    private String recParentID;
    /**
     * The same list object passed to the constructor. setLeagueStyleViews and the type-3 branch of
     * setNewStyle23Views remove items from it in place. setNewStyleTongYeViews may replace the
     * field with a two-item subList view of it.
     */
    private List<RecSubColumn.RecArticlesBean> recArticlesList;
    private List<RecSubColumn.RecSubsBean> recSubList;
    private boolean hideReadCountFromServer;
    private String tag;
    private String livingKeyStartData;
    private String livingKeyEndData;
    /**
     * The config map for the card. Keys read from it include titleType, subShowStyle,
     * subShowMore*, recName, columnID, imgUrl and advID. initView calls containsKey on it without
     * a null check whenever articles exist.
     */
    private HashMap<String, String> thisMap;
    private String activeStartTime;
    private boolean isShowReadCount;
    private boolean isShowPublishTime;
    private int line;
    private Column column;
    /**
     * Layout variant for the strip. "5" turns the default and new-style strips into a two-per-page
     * banner, and "4" makes the scroll callbacks move the strip.
     */
    private String subShowStyle;

    /**
     * Stores every argument, then builds the views. initView must run before initTitle, because
     * initTitle reads titleType, which initView copies out of thisMap. initBorderDrawable runs
     * last.
     */
    public SingleSpecialHorizotalList(Context context, String recName, String recType, String recParentID,
            List<RecSubColumn.RecArticlesBean> recArticlesList, int listStyle,
            List<RecSubColumn.RecSubsBean> recSubList, boolean hideReadCountFromServer, String tag,
            String livingKeyStartData, String livingKeyEndData, HashMap<String, String> thisMap, String activeStartTime,
            boolean isShowReadCount, boolean isShowPublishTime, int line, Column column) {
        super(context);
        this.context = context;
        this.recName = recName;
        this.recType = recType;
        this.recParentID = recParentID;
        this.recArticlesList = recArticlesList;
        this.listStyle = listStyle;
        this.recSubList = recSubList;
        this.hideReadCountFromServer = hideReadCountFromServer;
        this.tag = tag;
        this.livingKeyStartData = livingKeyStartData;
        this.livingKeyEndData = livingKeyEndData;
        this.thisMap = thisMap;
        this.activeStartTime = activeStartTime;
        this.isShowReadCount = isShowReadCount;
        this.isShowPublishTime = isShowPublishTime;
        this.line = line;
        this.column = column;
        // subShowStyle falls back to "3" when the map lacks it or holds an empty value. When
        // thisMap itself is null the field stays null, and every "4"/"5" comparison on it is
        // false.
        if (thisMap != null) {
            subShowStyle = thisMap.get("subShowStyle");
            if (StringUtils.isEmpty(subShowStyle)) {
                subShowStyle = "3";
            }
        }
        initView();
        initTitle();
        initBorderDrawable();
    }

    /**
     * Null and empty strings are returned as they are. Otherwise the app config decides between
     * one fixed pattern (unifyPatternFormat) and the relative form produced by
     * DateUtils.formatRelativeTime.
     */
    private String formatPublishTime(String time) {
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (time != null && !time.equals("")) {
            if (isUnifyPublishTimeFormat) {
                // A value shaped like an ISO-8601 UTC timestamp (contains the "T" separator and
                // ends with "Z") goes through formatDate. Any other value is treated as a plain
                // time string for formatTime, using the same pattern.
                if (time.contains("T") && time.endsWith("Z")) {
                    time = DateUtils.formatDate(time, unifyPatternFormat);
                } else {
                    time = DateUtils.formatTime(time, unifyPatternFormat);
                }
            } else {
                time = DateUtils.formatRelativeTime(time);
            }
        }
        return time;
    }

    /**
     * Works out whether a living, activity or vote article has not started (0), is running (1) or has ended (2).
     */
    private HashMap<String, String> getLivingStatus(RecSubColumn.RecArticlesBean data, String type) {
        // The result holds "livingStatus" ("0", "1", "2" or "") and, for states 0 and 1,
        // "showTime", the remaining span from DateUtils.getTimeDiff. An empty map means no status
        // could be worked out.
        HashMap<String, String> map = new HashMap<>();
        String startTime;
        String endTime;
        if ("living".equalsIgnoreCase(type)) {
            startTime = data.直播开始时间;
            endTime = data.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)) {
            startTime = data.活动开始时间;
            endTime = data.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)) {
            startTime = data.投票开始时间;
            endTime = data.投票结束时间;
        } else {
            // Any other type leaves both times empty, so the check below fails and the method
            // returns an empty map.
            endTime = "";
            startTime = "";
        }
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // The current time is formatted and parsed with the same minute-level pattern as the
            // start and end, so every comparison below works at whole-minute precision.
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
            // If either time fails to parse, nothing is put in the map and callers leave their
            // status views unchanged.
            if (startDate != null && endDate != null) {
                if (endDate.after(startDate)) {
                    // Worked case: with a start of 10:00 and an end of 12:00, a current time of
                    // 09:30 gives status "0" and the span until 10:00. 11:00 gives "1" and the
                    // span until 12:00. 12:00 or later gives "2" with no showTime.
                    if (now.before(startDate)) {
                        String showTime = DateUtils.getTimeDiff(null, now, startDate);
                        map.put("livingStatus", "0");
                        map.put("showTime", showTime);
                    } else if (now.after(startDate) && now.before(endDate)) {
                        String showTime = DateUtils.getTimeDiff(null, now, endDate);
                        map.put("livingStatus", "1");
                        map.put("showTime", showTime);
                    } else if (!now.before(endDate)) {
                        DateUtils.getTimeDiff(null, now, endDate);
                        map.put("livingStatus", "2");
                    } else {
                        // This branch is reached only when now equals the start to the minute,
                        // because before and after are both strict. The empty status makes
                        // callers show the generic label.
                        map.put("livingStatus", "");
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {
                    DateUtils.getTimeDiff(null, now, endDate);
                    map.put("livingStatus", "2");
                }
            }
        }
        return map;
    }

    /**
     * Puts recName into all title views. It picks either the scrolling marquee or the static
     * titleTv3 for the compact header, then wires or hides the "more" entries.
     */
    private void initTitle() {
        titleTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
        titleTv2.setText(!StringUtils.isEmpty(recName) ? recName : "");
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            // The marquee is used only when the config flag is on, titleType is "8" and the name
            // is longer than five characters. A six-character name scrolls, while a five-character
            // one uses the static titleTv3. marqueeTitle is bound in initView only under the same
            // flag, so this branch never runs while it is null.
            if (!StringUtils.isEmpty(titleType) && "8".equalsIgnoreCase(titleType) && recName.length() > 5) {
                marqueeTitle.setVisibility(View.VISIBLE);
                titleTv3.setVisibility(View.GONE);
                marqueeTitle.setText(!StringUtils.isEmpty(recName) ? recName : "");
                marqueeTitle.setTextColor(Color.parseColor("#333333"));
                marqueeTitle.setScrollType(3);
                marqueeTitle.setSpeedType(4);
            } else {
                titleTv3.setText(!StringUtils.isEmpty(recName) ? recName : "");
                titleTv3.setVisibility(View.VISIBLE);
                marqueeTitle.setVisibility(View.GONE);
            }
        } else {
            titleTv3.setText(!StringUtils.isEmpty(recName) ? recName : "");
        }
        // recType must be non-null here. A value of "5" hides both "more" labels and attaches no
        // click listeners.
        if (recType.equals("5")) {
            moreTv.setVisibility(View.GONE);
            moreTv2.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreTv2.setVisibility(View.VISIBLE);
            // Opens the special page for the first sub-column in recSubList. The click is tracked
            // first with that entry's IDs and the card column's ID and name. The fast-click guard
            // and the non-empty list check stop duplicate launches and out-of-range reads.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick() && recSubList.size() > 0) {
                        StatisticsTracker.getInstance()
                                .trackArticleClick("" + recSubList.get(0).getColumnID(),
                                "" + column.getColumnId(),
                                column.getColumnName(),
                                recSubList.get(0).getColumnName());
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", "" + recSubList.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", recSubList.get(0).specialSubArticlsDisplayRule);
                        if (recSubList.size() > 0) {
                            bundle.putString("specialTitle", recSubList.get(0).getColumnName());
                            bundle.putString("linkID", "" + recSubList.get(0).getColumnID());
                            bundle.putString("titleImageUrl", recSubList.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Same launch as the listener above, but without the click tracking call.
            moreLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick() && recSubList.size() > 0) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", "" + recSubList.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", recSubList.get(0).specialSubArticlsDisplayRule);
                        if (recSubList.size() > 0) {
                            bundle.putString("specialTitle", recSubList.get(0).getColumnName());
                            bundle.putString("linkID", "" + recSubList.get(0).getColumnID());
                            bundle.putString("titleImageUrl", recSubList.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Must stay after the recType block, because it overrides the VISIBLE set there. An
        // articleType of "24" hides moreTv but leaves moreTv2 as it is.
        if (thisMap != null && "24".equals(thisMap.get("articleType"))) {
            moreTv.setVisibility(View.GONE);
        }
    }

    /**
     * An 8-pixel corner radius and a 1-pixel stroke in the app's dialog colour. The values are raw
     * pixels, not dp. The fill is left unset, so only the outline shows.
     */
    private void initBorderDrawable() {
        borderDrawable = new GradientDrawable();
        borderDrawable.setCornerRadius(8.0F);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        borderDrawable.setStroke(1, dialogColor);
    }

    /**
     * Layout for titleType "2", "3" and "4". The story area and the second header are hidden. Each
     * article then becomes either a banner page item or an inflated card whose look
     * setNewStyleItemData switches by titleType.
     */
    private void addNewStyleItems(View view, LinearLayout linearLayout) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        // For the banner variant the page count is the article count divided by two, rounded up.
        // Five articles give three pages and four give two. Banner clicks pass the bean itself, so
        // dealItemClick does not index the list (position -1).
        if ("5".equalsIgnoreCase(subShowStyle)) {
            // Slide interception on the scroll view is switched on for the banner variant and off
            // for the per-item variant below.
            horizontalScrollView.setInterceptSlide(true);
            int pageCount = recArticlesList.size() % 2 == 0 ? recArticlesList.size() / 2 : recArticlesList.size() / 2 + 1;
            GlobalRecBannerView bannerView = new GlobalRecBannerView(this, "2", context, recArticlesList, 2, pageCount);
            bannerView.setArticles(recArticlesList);
            linearLayout.addView(bannerView);
            bannerView.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean bean) {
                    dealItemClick(-1, bean);
                }
            });
        } else {
            horizontalScrollView.setInterceptSlide(false);
            for (int index = 0; index < recArticlesList.size(); index++) {
                RecSubColumn.RecArticlesBean bean = recArticlesList.get(index);
                View itemView = View.inflate(context, R.layout.news_list_special_col_item_new, null);
                linearLayout.addView(itemView);
                ImageView itemImage = (ImageView) itemView.findViewById(R.id.special_col_item_iv);
                TypefaceTextView bottomTitle = (TypefaceTextView) itemView.findViewById(R.id.special_col_item_bottom_tv);
                LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.special_col_item_lay);
                ImageView centerIcon = (ImageView) itemView.findViewById(R.id.center_icon);
                LinearLayout plainTextLayout = (LinearLayout) itemView.findViewById(R.id.plain_text_layout);
                TypefaceTextViewNoPadding plainTitle = (TypefaceTextViewNoPadding) itemView.findViewById(R.id.special_col_item_plain_tv);
                TypefaceTextView plainTime = (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_time);
                TypefaceTextView plainSee = (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_see);
                // Only the last card gets an 8dp right margin, so the strip ends with a gap after
                // its final item.
                if (index == recArticlesList.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) itemLayout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context,
                            8.0F);
                }
                setNewStyleItemData(recArticlesList.get(index), centerIcon, itemImage, bottomTitle, plainTitle, plainSee, plainTime, plainTextLayout);
                if (ReaderApplication.getInstace().isDarkMode) {
                    // The dark-mode background is set before setNewStyleItemData would override
                    // it. For titleType "3" that method then applies its own dark drawable to the
                    // same layout.
                    plainTextLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_border_bg_dark));
                }
                // With exactly two articles each card takes half of the screen width minus 31dp.
                // On a 1080-pixel screen at density 3 that is (1080 - 93) * 0.5 = 493.5, truncated
                // to 493 pixels. Other counts keep the layout's own width.
                if (recArticlesList.size() == 2) {
                    int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels
                            - DensityUtils.dp2px(context, 31.0F)) * 0.5);
                    ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemLayout.setLayoutParams(layoutParams);
                }
                // A per-iteration copy of the loop index so the anonymous listener can capture it.
                // The listener passes no bean, so dealItemClick reads recArticlesList at this
                // position.
                int position = index;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        dealItemClick(position, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Default layout, also used as the fallback for titleType "5"/"6" when the article count does
     * not fit the story grid. It builds a banner when subShowStyle is "5", otherwise one inflated
     * card per article with title, time, read count, image and centre icon.
     */
    private void addDefaultStyleItems(View view, LinearLayout linearLayout) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        if ("5".equalsIgnoreCase(subShowStyle)) {
            horizontalScrollView.setInterceptSlide(true);
            int pageCount = recArticlesList.size() % 2 == 0 ? recArticlesList.size() / 2 : recArticlesList.size() / 2 + 1;
            GlobalRecBannerView bannerView = new GlobalRecBannerView(this, "1", context, recArticlesList, 2, pageCount);
            bannerView.setArticles(recArticlesList);
            linearLayout.addView(bannerView);
            bannerView.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean bean) {
                    dealItemClick(-1, bean);
                }
            });
        } else {
            horizontalScrollView.setInterceptSlide(false);
            int next;
            // The loop steps through next, which is set to index + 1 further down. Each article
            // therefore yields exactly one card, and next also marks the last item.
            for (int index = 0; index < recArticlesList.size(); index = next) {
                View itemView = View.inflate(context, R.layout.news_list_special_col_item, null);
                linearLayout.addView(itemView);
                ImageView itemImage = (ImageView) itemView.findViewById(R.id.special_col_item_iv);
                TextView itemTitle = (TextView) itemView.findViewById(R.id.special_col_item_name_title);
                TextView itemTime = (TextView) itemView.findViewById(R.id.special_col_item_des_time);
                TextView itemReadNum = (TextView) itemView.findViewById(R.id.special_col_item_des_readnum);
                LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.special_col_item_lay);
                LinearLayout itemHomeLayout = (LinearLayout) itemView.findViewById(R.id.special_col_item_home_lay);
                ImageView centerIcon = (ImageView) itemView.findViewById(R.id.center_icon);
                // The dark-mode card background is applied before the optional two-item width fix
                // below, so both take effect.
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }
                if (recArticlesList.size() == 2) {
                    int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels
                            - DensityUtils.dp2px(context, 31.0F)) * 0.5);
                    ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemLayout.setLayoutParams(layoutParams);
                }
                int position = index;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dealItemClick(position, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // When next equals the list size the item is the last one and gets 30 pixels (not
                // dp) of right padding on its outer layout. All other items are reset to zero
                // padding.
                int size = recArticlesList.size();
                next = index + 1;
                if (size == next) {
                    itemHomeLayout.setPadding(0, 0, 30, 0);
                } else {
                    itemHomeLayout.setPadding(0, 0, 0, 0);
                }
                // Added in the same order as the cards. dealItemClick uses the clicked position to
                // grey this title after a tap.
                titleViews.add(itemTitle);
                setDefaultItemData(recArticlesList.get(index), centerIcon, itemTitle, itemTime, itemReadNum, itemImage);
            }
        }
    }

    /**
     * Inflates the card layout, binds all child views and styles the sub-type marker. It then
     * reads the layout keys from thisMap and calls exactly one setup method chosen by titleType.
     * For a null or empty article list only the binding and marker styling happen, and no layout
     * setup runs.
     */
    @SuppressLint("NewApi")
    private void initView() {
        // Inflated with no parent and added to this LinearLayout further down. The layout params
        // from the XML root are therefore not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        titleTv = (TextView) view.findViewById(R.id.item_special_title_tv);
        titleTv2 = (TextView) view.findViewById(R.id.item_special_title_tv2);
        this.contextLayout = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2);
        moreTv = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        moreTv2 = (TextView) view.findViewById(R.id.news_sub_item_more_tv2);
        TextView subTypeTv = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        TextView subTypeTv2 = (TextView) view.findViewById(R.id.news_list_item_single_sub_type2);
        View subTypeView = view.findViewById(R.id.news_list_item_single_sub_view);
        View subTypeView2 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) view.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout = (LinearLayout) view.findViewById(R.id.new_style_parent_layout);
        horizontalScrollView = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        story1Img = (RoundImageView) view.findViewById(R.id.story_tpye_1_img);
        story1Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_tv);
        story1Abstract = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_abs);
        story1See = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_see);
        story1Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_time);
        story2Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_tv);
        story2Abstract = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_abs);
        story2See = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_see);
        story2Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_time);
        story3Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_tv);
        story3Abstract = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_abs);
        story3See = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_see);
        story3Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_time);
        story4Img = (RoundImageView) view.findViewById(R.id.story_tpye_4_img);
        story4ImgRight = (RoundImageView) view.findViewById(R.id.story_tpye_4_img_right);
        story4Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_tv);
        story4Abstract = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_abs);
        story4See = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_see);
        story4Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_time);
        story1LivingTag = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag = (EllipsisTextView) view.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_living_time);
        story1Click = (LinearLayout) view.findViewById(R.id.story_type1_click);
        story2Click = (RelativeLayout) view.findViewById(R.id.story_type2_click);
        story3Click = (RelativeLayout) view.findViewById(R.id.story_type3_click);
        story4Click = (LinearLayout) view.findViewById(R.id.story_type4_click);
        story1Icon = (ImageView) view.findViewById(R.id.story_tpye_1_icon);
        story1PlayIcon = (ImageView) view.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon = (ImageView) view.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight = (ImageView) view.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        story4Icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        story4RatioLayout = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout);
        story4RatioLayoutRight = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout_right);
        // All four story cells share this view's onClick, which maps each cell ID to article
        // position 0 to 3.
        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);
        moreTvNew = (TypefaceTextView) view.findViewById(R.id.news_sub_item_more_tv_new);
        // The marquee view is looked up only when this config flag is on. initTitle reads it only
        // under the same flag.
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            marqueeTitle = (MarqueeViewCustom) view.findViewById(R.id.item_special_title_tv2_2_marquee);
        }
        newStyle2ParentLayout = (LinearLayout) view.findViewById(R.id.new_style2_parent_layout);
        style2RightInto = (TypefaceTextView) view.findViewById(R.id.news_style2_right_into);
        subTypeTv3 = (TypefaceTextView) view.findViewById(R.id.news_list_item_single_sub_type2_2);
        subTypeView3 = view.findViewById(R.id.news_list_item_single_sub_view2_2);
        titleTv3 = (TypefaceTextView) view.findViewById(R.id.item_special_title_tv2_2);
        style2RecyclerView = (RecyclerView) view.findViewById(R.id.new_style2_recyclerview);
        bottomSplitLine = view.findViewById(R.id.bottom_splite_line);
        topSplitLine = view.findViewById(R.id.top_splite_line);
        moreLayout3 = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2_2);
        style3RecyclerView = (RecyclerView) view.findViewById(R.id.new_style3_recy_layout);
        leagueParentLayout = (RelativeLayout) view.findViewById(R.id.league_parent_layout);
        leagueRecyclerView = (RecyclerView) view.findViewById(R.id.league_reyclerview);
        bigTitle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_title);
        bigTypeLeft = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_type_left);
        bigCopyright = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_copyright);
        bigReadCount = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_read_count);
        bigPublishTime = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_publish_time);
        bigTypeIcon = (ImageView) view.findViewById(R.id.tv_news_item_type);
        bigLivingTime = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) view.findViewById(R.id.img_news_item_big_riv_image);
        bigTagIcon = (ImageView) view.findViewById(R.id.img_news_item_tag);
        bigContextLayout = (LinearLayout) view.findViewById(R.id.item_sub_home_big_context_lay);
        bigTag = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_tag);
        style2RightInto.setOnClickListener(this);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        String tag = this.tag;
        boolean isSpecialRecStyle4 = false;
        // With a non-empty tag the text markers show the tag on a rounded dialog-colour
        // background, and the plain colour bars are hidden. Without a tag the bars are shown in
        // dialog colour and the text markers are hidden.
        if (tag != null && !tag.equals("")) {
            subTypeTv.setVisibility(View.VISIBLE);
            subTypeTv2.setVisibility(View.VISIBLE);
            subTypeTv3.setVisibility(View.VISIBLE);
            subTypeView.setVisibility(View.GONE);
            subTypeView2.setVisibility(View.GONE);
            subTypeView3.setVisibility(View.GONE);
            subTypeTv.setText(this.tag);
            subTypeTv2.setText(this.tag);
            subTypeTv3.setText(this.tag);
            subTypeTv.setTextColor(context.getResources().getColor(R.color.white));
            subTypeTv2.setTextColor(context.getResources().getColor(R.color.white));
            // One drawable instance is shared as the background of all three tag views, so a
            // change to it would show on each of them.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5.0F);
            drawable.setColor(dialogColor);
            subTypeTv.setBackgroundDrawable(drawable);
            subTypeTv2.setBackgroundDrawable(drawable);
            subTypeTv3.setBackgroundDrawable(drawable);
        } else {
            subTypeView.setVisibility(View.VISIBLE);
            subTypeView2.setVisibility(View.VISIBLE);
            subTypeView3.setVisibility(View.VISIBLE);
            subTypeTv.setVisibility(View.GONE);
            subTypeTv2.setVisibility(View.GONE);
            subTypeTv3.setVisibility(View.GONE);
            subTypeView.setBackgroundColor(dialogColor);
            subTypeView2.setBackgroundColor(dialogColor);
            subTypeView3.setBackgroundColor(dialogColor);
        }
        addView(view);
        // Config value "0" puts the fourth story cell's image on the left. Any other value uses
        // the right-hand image views.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        LinearLayout contextLayout = this.contextLayout;
        // Horizontal so that the default and new-style strips lay their cards side by side inside
        // the scroll view.
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        List<RecSubColumn.RecArticlesBean> articles = recArticlesList;
        if (articles != null && articles.size() > 0) {
            // From here on thisMap must be non-null. Missing keys leave the related fields
            // unchanged (null), and the dispatch below then falls back to the default strip.
            boolean containsKey = thisMap.containsKey("titleType");
            if (containsKey) {
                titleType = thisMap.get("titleType");
            }
            if (thisMap.containsKey("subShowMoreType")) {
                subShowMoreType = thisMap.get("subShowMoreType");
            }
            if (thisMap.containsKey("subShowMoreCidName")) {
                subShowMoreCidName = thisMap.get("subShowMoreCidName");
            }
            if (thisMap.containsKey("subShowMoreCid")) {
                subShowMoreCid = thisMap.get("subShowMoreCid");
            }
            // A subShowMoreType of "1" shows the entry link. Otherwise it is made INVISIBLE, which
            // keeps its space in the header.
            if (!StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
                style2RightInto.setVisibility(View.VISIBLE);
            } else {
                style2RightInto.setVisibility(View.INVISIBLE);
            }
            // A titleType of "13" is routed to setNewStyleTongYeViews with the special flag set,
            // which caps the list at two items.
            if (containsKey && "13".equalsIgnoreCase(titleType)) {
                isSpecialRecStyle4 = true;
            }
            // Title type "6" uses the story layout when there are at least three articles. Type
            // "5" uses it only when there are exactly four. Otherwise both fall back to the
            // default strip.
            if (containsKey && ("5".equalsIgnoreCase(titleType) || "6".equalsIgnoreCase(titleType))) {
                if (recArticlesList.size() != 4 && (!"6".equalsIgnoreCase(titleType) || recArticlesList.size() < 3)) {
                    addDefaultStyleItems(view, contextLayout);
                } else {
                    setStoryStyleViews();
                }
            } else if (containsKey && "2".equalsIgnoreCase(titleType) || containsKey && "3".equalsIgnoreCase(titleType)
                    || containsKey && "4".equalsIgnoreCase(titleType)) {
                addNewStyleItems(view, contextLayout);
            } else if (containsKey && "7".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(2);
            } else if (containsKey && "8".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(3);
            } else if (containsKey && "9".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(4);
            } else if (containsKey && "10".equalsIgnoreCase(titleType) || isSpecialRecStyle4) {
                setNewStyleTongYeViews(isSpecialRecStyle4);
            } else if (containsKey && "11".equalsIgnoreCase(titleType)) {
                setLeagueStyleViews();
            } else {
                addDefaultStyleItems(view, contextLayout);
            }
        }
    }

    /**
     * Compares the pixel width of the fourth cell's living time text with this view's width minus
     * its horizontal padding. Before layout getWidth() is 0, so the available width is zero or
     * negative and any non-empty text counts as overflowing.
     */
    private boolean isLivingTimeOverflow() {
        return story4LivingTime.getPaint().measureText(story4LivingTime.getText().toString()) > getAvailableWidth();
    }

    /**
     * Fills a status tag and its time view from a getLivingStatus map. type selects the label set:
     * 6 for live, 7 for vote, 0 for activity. An empty or missing status leaves both views
     * untouched.
     */
    private void setLivingStatus(HashMap<String, String> livingStatusMap, TypefaceTextView tv, TypefaceTextView tv_time, int type) {
        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
            tv.setVisibility(View.VISIBLE);
            // Provisional text that each status branch below replaces. It remains only when status
            // is 0, 1 or 2 and type is not 0, 6 or 7.
            tv.setText(livingStatusMap.get("showTime")
                    + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            // A status that fails to parse stays at -1 and falls through to the generic label
            // branch at the end.
            int livingStatus = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception ignored) {}
            }
            if (livingStatus == 0) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                // Gray mode uses grey text on borderDrawable. Because the constructor calls
                // initBorderDrawable after initView, which calls this method, borderDrawable is
                // set here only if this method is called again later.
                if (themeData.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                // Before the start, the time view shows the span with the start suffix. While
                // running it shows the span with the end suffix. After the end it is hidden.
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime")
                        + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == livingStatus) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime")
                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == livingStatus) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                tv_time.setVisibility(View.GONE);
            } else {
                tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // Applied after the status branches and overriding their background and text colour.
            // List style 2 gives an outlined pill in dialog colour with 5dp by 1.5dp padding.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                tv.setBackgroundDrawable(ViewStyleUtil.getBorderRoundDrawable(30, 0, dialogColor, 1));
                tv.setTextColor(dialogColor);
                tv.setPadding(DensityUtils.dp2px(context, 5.0F), DensityUtils.dp2px(context, 1.5F),
                        DensityUtils.dp2px(context, 5.0F), DensityUtils.dp2px(context, 1.5F));
            }
        }
    }

    /**
     * Layout for titleType "11". The first article is shown large with its title, counts, tag,
     * type badge, image and its own click routing. The remaining articles go into a horizontal
     * SpecialColumnAdapter strip with style 4. An empty list hides both parent layouts.
     */
    private void setLeagueStyleViews() {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.GONE);
        style3RecyclerView.setVisibility(View.GONE);
        style2RecyclerView.setVisibility(View.GONE);
        moreLayout3.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        style2RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        style2RightInto.setText("\u8fdb\u5165");
        style2RightInto.setCompoundDrawables(null, null, null, null);
        if (recArticlesList.size() > 0) {
            newStyle2ParentLayout.setVisibility(View.VISIBLE);
            newStyle2ParentLayout.setPadding(0, 0, 0, 0);
            leagueParentLayout.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(45.0F);
            int themeGray = themeData.themeGray;
            if (themeGray == 1) {
                drawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            } else if (themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                drawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
            } else {
                drawable.setStroke(1, dialogColor);
            }
            // the first article is shown large, the rest go into the horizontal list
            RecSubColumn.RecArticlesBean firstBean = recArticlesList.get(0);
            // Removed from the shared list after being read, so the strip below starts at the
            // second article. The list object given to the constructor shrinks by one.
            recArticlesList.remove(0);
            String realPublishTime = firstBean.getRealPublishTime();
            String publishTime = firstBean.getPublishTime();
            String articleType = "" + firstBean.getArticleType();
            bigTitle.setText(StringUtils.formatText(firstBean.getTitle(), context));
            if (adapterCommon == null) {
                adapterCommon = new AdapterCommon(context);
            }
            adapterCommon.applyTitleTextSize(bigTitle);
            adapterCommon.setTitleTypeface(bigTitle);
            if (articleType != null && articleType.equals("6")) {
                bigReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
            } else {
                bigReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
            }
            // Live articles (type 6) get one fixed suffix after the click count and all others get
            // another. The same rule is used by the story cells and the default item binder.
            if ("6".equals(articleType)) {
                bigReadCount.setText(firstBean.getCountClick() + "\u4eba\u53c2\u4e0e");
            } else {
                bigReadCount.setText(firstBean.getCountClick() + "\u9605\u8bfb");
            }
            // Specials (type 3) show their real publish time when it is present. Every other case
            // uses the normal publish time. When both are empty the text is left as it was.
            if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                bigPublishTime.setText(formatPublishTime(realPublishTime));
            } else if (!StringUtils.isEmpty(publishTime)) {
                bigPublishTime.setText(formatPublishTime(publishTime));
            }
            bigPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(firstBean.getTag())) {
                bigTag.setVisibility(View.VISIBLE);
                String tag = firstBean.getTag();
                // Tags longer than six characters are cut to their first six. "ABCDEFGH" is shown
                // as "ABCDEF".
                String shortTag = tag.length() > 6 ? tag.substring(0, 6) : tag;
                bigTag.setText(shortTag);
            } else {
                bigTag.setVisibility(View.GONE);
            }
            bigCopyright.setVisibility(View.GONE);
            StringUtils.isEmpty("");
            bigLivingTime.setVisibility(View.GONE);
            // Specials get the left type badge. Its colour comes from gray mode, then from a
            // custom theme colour, then from the configured overall theme colour with a fixed
            // background resource.
            if (articleType.equals("3")) {
                bigTypeIcon.setVisibility(View.GONE);
                bigTypeLeft.setVisibility(View.VISIBLE);
                GradientDrawable typeDrawable = new GradientDrawable();
                typeDrawable.setCornerRadius(45.0F);
                dialogColor = ReaderApplication.getInstace().dialogColor;
                typeDrawable.setStroke(1, dialogColor);
                int themeGrayValue = themeData.themeGray;
                if (themeGrayValue == 1) {
                    bigTypeLeft.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    bigTypeLeft.setBackgroundDrawable(typeDrawable);
                } else if (themeGrayValue == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    bigTypeLeft.setTextColor(Color.parseColor(themeData.themeColor));
                    bigTypeLeft.setBackgroundDrawable(typeDrawable);
                } else {
                    bigTypeLeft.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                    bigTypeLeft.setBackgroundResource(R.drawable.sub_item_type_zt);
                }
                bigTypeLeft.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
            } else if (articleType.equals("6")) {
                // For live articles the icon follows the status (not begun, live, ended). The time
                // view shows the remaining span, is re-labelled with the end suffix while live and
                // is hidden once ended. Publish time is always hidden for live items.
                HashMap<String, String> map = getLivingStatus(firstBean, "living");
                if (!StringUtils.isEmpty(map.get("livingStatus"))) {
                    bigLivingTime.setVisibility(View.VISIBLE);
                    bigLivingTime.setText(map.get("showTime")
                            + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                    if ("0".equals(map.get("livingStatus"))) {
                        bigTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                    } else if ("1".equals(map.get("livingStatus"))) {
                        bigTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                        bigLivingTime.setText(map.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if ("2".equals(map.get("livingStatus"))) {
                        bigTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                        bigLivingTime.setVisibility(View.GONE);
                    }
                }
                bigTypeIcon.setVisibility(View.VISIBLE);
                bigPublishTime.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(bigTypeIcon);
                }
            } else {
                bigTypeIcon.setVisibility(View.GONE);
            }
            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigImage.setAdjustViewBounds(true);
            // The placeholder is used when pic1 is empty and recommendedPic is null. When both
            // exist, recommendedPic is the one loaded. Off WiFi the placeholder is shown whatever
            // images exist.
            if (StringUtils.isEmpty(firstBean.getPic1()) && StringUtils.isNull(firstBean.recommendedPic)) {
                bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            } else {
                String pic1 = firstBean.getPic1();
                if (!StringUtils.isNull(firstBean.recommendedPic)) {
                    pic1 = firstBean.recommendedPic;
                }
                if (!themeData.isWiFi) {
                    bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                } else {
                    Glide.with(context).load(pic1)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getResources().getDrawable(R.drawable.holder_31))
                            .error(getResources().getDrawable(R.drawable.holder_31)).into(bigImage);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(bigImage);
                    }
                }
            }
            // Visibility is first set by the video type. An audio file then forces it visible with
            // the voice icon. Without audio the video drawable is set, but the visibility from the
            // type check is kept.
            if (articleType.equals("2")) {
                bigTagIcon.setVisibility(View.VISIBLE);
            } else {
                bigTagIcon.setVisibility(View.GONE);
            }
            String audioFile = firstBean.音频文件;
            if (audioFile != null && audioFile.length() > 0) {
                bigTagIcon.setVisibility(View.VISIBLE);
                bigTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                bigTagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bigTagIcon.setAdjustViewBounds(true);
            } else {
                bigTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                bigTagIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bigTagIcon.setAdjustViewBounds(true);
            }
            // The read state here is looked up by the first article's own file ID.
            boolean isRead = ReadStatusHelper.isNewsRead(context, firstBean.getFileID());
            int darkTextColor = R.color.new_list_text_color_nomal_dark;
            if (isRead) {
                bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                bigTitle.setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                        : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, firstBean.getFileID())) {
                    bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                            : R.color.new_list_text_color_nomal));
                }
            }
            bigTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
            // Taps grey the big title at once, convert the bean to a map and track the click. The
            // map's articleType then picks the target screen. A type-4 item with a non-empty
            // question start time opens the ask page before the plain link case is reached.
            bigContextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    HashMap<String, String> articleMap = MapUtils.toMap(firstBean);
                    articleMap.put("columnFullColumn", thisMap.get("recName"));
                    StatisticsTracker.getInstance()
                            .trackArticleClick("" + thisMap.get("columnID"), "", "", thisMap.get("recName"));
                    String clickType = MapUtils.getString(articleMap, "articleType");
                    String questionStartTime = articleMap.get("\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4");
                    if (clickType.equalsIgnoreCase("4") && questionStartTime != null
                            && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
                        NavigationHelper.openAskDetail(context, articleMap);
                    } else if ("22".equalsIgnoreCase(clickType)) {
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        if (articleMap.containsKey("originColumnID")) {
                            bundle.putString("columnID", "" + articleMap.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", "" + articleMap.get("columnID"));
                        }
                        // The audio screen is given the file ID as an int parsed from the map's
                        // string value, and the original column ID when the map has one.
                        bundle.putInt("playingID", Integer.parseInt(articleMap.get("fileID")));
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (clickType.equalsIgnoreCase("0")) {
                        NavigationHelper.openColumnNewsDetailFromMap(context, articleMap,
                                Integer.valueOf(thisMap.get("columnID")), column);
                    } else if (articleType.equalsIgnoreCase("2")) {
                        NavigationHelper.openVideoOrNewsDetail(context, articleMap, column);
                    } else if (articleType.equalsIgnoreCase("21")) {
                        NavigationHelper.openSmallVideoPlayer(context, articleMap, column);
                    } else if (articleType.equalsIgnoreCase("1")) {
                        NavigationHelper.openColumnImageDetail(context, articleMap,
                                Integer.valueOf(thisMap.get("columnID")), column);
                    } else if (articleType.equalsIgnoreCase("3")) {
                        NavigationHelper.openColumnSpecialDetail(context, articleMap, column);
                    } else if (articleType.equalsIgnoreCase("4")) {
                        NavigationHelper.openLink(context, articleMap, articleType, column);
                    } else if (articleType.equalsIgnoreCase("6")) {
                        NavigationHelper.openLiveDetail(context, articleMap, column);
                    } else if (articleType.equals("7")) {
                        NavigationHelper.openColumnNewsDetailFromMap(context, articleMap,
                                Integer.valueOf(thisMap.get("columnID")), column);
                    } else if (articleType.equals("8")) {
                        NavigationHelper.openLink(context, articleMap, articleType, column);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Recolours the title once more. Of the read-state checks in this method this last one
            // sets the colour that is shown, and it uses the same rule as the one at the start.
            if (ReadStatusHelper.isNewsRead(context, firstBean.getFileID())) {
                bigTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                bigTitle.setTextColor(context.getResources()
                        .getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : darkTextColor));
            }
            // Whatever remains after the removal above goes into the horizontal strip. With a
            // single article only the big item shows and the strip is hidden. thisMap must hold a
            // numeric "columnID", because Integer.valueOf throws NumberFormatException otherwise.
            if (recArticlesList.size() > 0) {
                SpecialColumnAdapter adapter = new SpecialColumnAdapter(4,
                        thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), context, recArticlesList, column);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                leagueRecyclerView.setLayoutManager(manager);
                leagueRecyclerView.setAdapter(adapter);
                leagueRecyclerView.setVisibility(View.VISIBLE);
            } else {
                leagueRecyclerView.setVisibility(View.GONE);
            }
        } else {
            leagueParentLayout.setVisibility(View.GONE);
            newStyle2ParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the four-cell story grid. Cells 1 and 4 carry images and status tags, while cells 2
     * and 3 are text-only. initView calls this only with at least three articles (exactly four for
     * type "5", three or more for type "6"), so the get(0) to get(2) calls below are in range.
     */
    private void setStoryStyleViews() {
        newStyle2ParentLayout.setVisibility(View.GONE);
        titleTypeLayout.setVisibility(View.VISIBLE);
        newStyleParentLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.GONE);
        // In dark mode the header and fourth cell get dark rounded backgrounds, and the bottom
        // split line hidden a few lines up is shown again.
        if (ReaderApplication.getInstace().isDarkMode) {
            moreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_top_radius_bg_dark));
            story4Click.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bottom_radius_bg_dark));
            bottomSplitLine.setVisibility(View.VISIBLE);
            newStyleParentLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        } else {
            newStyleParentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_ededed));
        }
        // The "more" text appears only for titleType "6" with subShowMoreType "1". Its tap goes to
        // onClick, which posts a ColumnEvent for subShowMoreCid.
        if ("6".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
            moreTvNew.setVisibility(View.VISIBLE);
            moreTvNew.setOnClickListener(this);
        } else {
            moreTvNew.setVisibility(View.GONE);
        }
        RecSubColumn.RecArticlesBean bean = recArticlesList.get(0);
        // A live tag needs type 6 plus both live times. Vote and activity times are checked
        // whatever the type. The first pair that is fully present decides the tag, and with none
        // present the tag views stay as inflated.
        if (bean.getArticleType() == 6 && !StringUtils.isEmpty(bean.直播开始时间) && !StringUtils.isEmpty(bean.直播结束时间)) {
            setLivingStatus(getLivingStatus(bean, "living"), story1LivingTag, story1LivingTime, 6);
        } else if (!StringUtils.isEmpty(bean.投票开始时间) && !StringUtils.isEmpty(bean.投票结束时间)) {
            setLivingStatus(getLivingStatus(bean, "vote"), story1LivingTag, story1LivingTime, 7);
        } else if (!StringUtils.isEmpty(bean.活动开始时间) && !StringUtils.isEmpty(bean.活动结束时间)) {
            setLivingStatus(getLivingStatus(bean, "active"), story1LivingTag, story1LivingTime, 0);
        }
        if (!themeData.isWiFi) {
            story1Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            // Prefers recommendedPic over pic1, crops to fill and caches the decoded resource. Off
            // WiFi only the placeholder is set and nothing is loaded.
            Glide.with(context)
                    .load(!StringUtils.isNull(bean.recommendedPic) ? bean.recommendedPic : bean.getPic1()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(story1Img);
        }
        story1Title.setText(StringUtils.formatText(bean.getTitle(), context));
        story1Time.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        story1Time.setText(formatPublishTime(bean.getPublishTime()));
        story1See.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (bean.getArticleType() == 6) {
            story1See.setText(bean.getCountClick() + "\u4eba\u53c2\u4e0e");
        } else {
            story1See.setText(bean.getCountClick() + "\u9605\u8bfb");
        }
        // Gray mode desaturates the image and the video icon. Otherwise the icon is tinted with
        // the custom theme colour, or with the configured theme colour when that is empty.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(story1Img);
            GrayscaleUtils.setGray(story1Icon);
        } else {
            // themeColor is parsed as a colour string whenever gray mode is off. An empty value
            // falls back to the configured theme colour.
            story1Icon.setColorFilter(Color.parseColor(!StringUtils.isEmpty(themeData.themeColor)
                    ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        // The video corner icon and the play overlay appear only for type 2 articles.
        if (bean.getArticleType() == 2) {
            story1Icon.setVisibility(View.VISIBLE);
            story1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            story1Icon.setVisibility(View.GONE);
            story1PlayIcon.setVisibility(View.GONE);
        }
        // Cells 2 and 3 take title, time and count only, with no image, status tag or video icon.
        RecSubColumn.RecArticlesBean secondBean = recArticlesList.get(1);
        story2Title.setText(StringUtils.formatText(secondBean.getTitle(), context));
        story2Time.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        story2Time.setText(formatPublishTime(secondBean.getPublishTime()));
        story2See.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (secondBean.getArticleType() == 6) {
            story2See.setText(secondBean.getCountClick() + "\u4eba\u53c2\u4e0e");
        } else {
            story2See.setText(secondBean.getCountClick() + "\u9605\u8bfb");
        }
        RecSubColumn.RecArticlesBean thirdBean = recArticlesList.get(2);
        story3Title.setText(StringUtils.formatText(thirdBean.getTitle(), context));
        // give the two middle titles the same number of lines so the cells line up
        story3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int story2LineCount = story2Title.getLineCount();
                int story3LineCount = story3Title.getLineCount();
                if (story2LineCount != story3LineCount) {
                    if (story2LineCount > story3LineCount) {
                        story2Title.setLines(story2LineCount);
                        story3Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 2.0F));
                    } else {
                        story2Title.setLines(story3LineCount);
                        story3Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 0.0F));
                    }
                    if (story2LineCount > story3LineCount) {
                        story3Title.setLines(story2LineCount);
                        story2Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 0.0F));
                    } else {
                        story3Title.setLines(story3LineCount);
                        story2Title.setPadding(0, 0, 0, DensityUtils.dp2px(context, 2.0F));
                    }
                }
                story3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        story3Time.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        story3Time.setText(formatPublishTime(thirdBean.getPublishTime()));
        story3See.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (thirdBean.getArticleType() == 6) {
            story3See.setText(thirdBean.getCountClick() + "\u4eba\u53c2\u4e0e");
        } else {
            story3See.setText(thirdBean.getCountClick() + "\u9605\u8bfb");
        }
        // Each of the first three titles turns dark grey once its own file ID is recorded as read.
        // Otherwise it uses the normal list text colour for the current mode.
        boolean isRead = ReadStatusHelper.isNewsRead(context, bean.getFileID());
        int darkTextColor = R.color.new_list_text_color_nomal_dark;
        if (isRead) {
            story1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story1Title.setTextColor(context.getResources()
                    .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, secondBean.getFileID())) {
            story2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story2Title.setTextColor(context.getResources()
                    .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, thirdBean.getFileID())) {
            story3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story3Title.setTextColor(context.getResources()
                    .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }
        // With fewer than four articles the method stops here. The fourth cell is then never
        // set.
        if (recArticlesList != null && recArticlesList.size() < 4) {
            return;
        }
        RecSubColumn.RecArticlesBean fourthBean = recArticlesList.get(3);
        if (fourthBean.getArticleType() == 6 && !StringUtils.isEmpty(fourthBean.直播开始时间) && !StringUtils.isEmpty(fourthBean.直播结束时间)) {
            setLivingStatus(getLivingStatus(fourthBean, "living"), story4LivingTag, story4LivingTime, 6);
        } else if (!StringUtils.isEmpty(fourthBean.投票开始时间) && !StringUtils.isEmpty(fourthBean.投票结束时间)) {
            setLivingStatus(getLivingStatus(fourthBean, "vote"), story4LivingTag, story4LivingTime, 7);
        } else if (!StringUtils.isEmpty(fourthBean.活动开始时间) && !StringUtils.isEmpty(fourthBean.活动结束时间)) {
            setLivingStatus(getLivingStatus(fourthBean, "active"), story4LivingTag, story4LivingTime, 0);
        }
        story4Title.setText(StringUtils.formatText(fourthBean.getTitle(), context));
        story4Time.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        story4Time.setText(formatPublishTime(fourthBean.getPublishTime()));
        // When the status tag text is cut off with an ellipsis, the publish time is hidden to
        // leave it room. It shows again only if the tag fits and publish times are enabled.
        story4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsis(boolean isEllipsis, int ellipsisCount) {
                story4Time.setVisibility(!isEllipsis && isShowPublishTime ? View.VISIBLE : View.GONE);
            }
        });
        story4See.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (fourthBean.getArticleType() == 6) {
            story4See.setText(fourthBean.getCountClick() + "\u4eba\u53c2\u4e0e");
        } else {
            story4See.setText(fourthBean.getCountClick() + "\u9605\u8bfb");
        }
        // Only the image view on the configured side receives the placeholder or the loaded
        // picture. The other side's view is left untouched.
        if (!themeData.isWiFi) {
            if (imageOnLeft) {
                story4Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                story4ImgRight.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }
        } else {
            Glide.with(context)
                    .load(!StringUtils.isNull(fourthBean.recommendedPic) ? fourthBean.recommendedPic : fourthBean.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(imageOnLeft ? story4Img : story4ImgRight);
        }
        // With both picture fields empty the image frame on the active side collapses. Any picture
        // makes it visible.
        if (StringUtils.isEmpty(fourthBean.getPic1()) && StringUtils.isEmpty(fourthBean.recommendedPic)) {
            if (imageOnLeft) {
                story4RatioLayout.setVisibility(View.GONE);
            } else {
                story4RatioLayoutRight.setVisibility(View.GONE);
            }
        } else if (imageOnLeft) {
            story4RatioLayout.setVisibility(View.VISIBLE);
        } else {
            story4RatioLayoutRight.setVisibility(View.VISIBLE);
        }
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(imageOnLeft ? story4Img : story4ImgRight);
            GrayscaleUtils.setGray(story4Icon);
        } else {
            story4Icon.setColorFilter(Color.parseColor(!StringUtils.isEmpty(themeData.themeColor)
                    ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        // For video articles the corner icon and the play overlay on the active side are shown.
        // For other types they are hidden. The opposite side's play icon is not changed.
        if (fourthBean.getArticleType() == 2) {
            story4Icon.setVisibility(View.VISIBLE);
            if (imageOnLeft) {
                story4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                story4PlayIconRight.setVisibility(View.VISIBLE);
            }
        } else {
            story4Icon.setVisibility(View.GONE);
            if (imageOnLeft) {
                story4PlayIcon.setVisibility(View.GONE);
            } else {
                story4PlayIconRight.setVisibility(View.GONE);
            }
        }
        if (ReadStatusHelper.isNewsRead(context, fourthBean.getFileID())) {
            story4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            story4Title.setTextColor(context.getResources()
                    .getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : darkTextColor));
        }
    }

    /**
     * Gives a text view a 0.5dp outline with 3dp corners in grey (gray mode) or in the parsed
     * custom theme colour, and makes it visible. Outside gray mode themeData.themeColor must be a
     * colour string that Color.parseColor accepts. A null context returns before anything is
     * changed.
     */
    private void setCopyrightStyle(TextView tvNewsItemCopyright) {
        if (context == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtils.dp2px(context, 0.5F);
        drawable.setStroke(strokeWidth,
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
        tvNewsItemCopyright.setBackgroundDrawable(drawable);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Inner width of this view. It is zero before the first layout pass, so callers get a
     * meaningful value only after measurement.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Layout for titleType "7", "8" and "9", passed in as type 2, 3 and 4. Types 2 and 4 show one
     * horizontal SpecialColumnAdapter strip. Type 3 shows an icon strip for the first five
     * articles and a second strip for the rest.
     */
    private void setNewStyle23Views(int type) {
        titleTypeLayout.setVisibility(View.GONE);
        leagueParentLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        // The bottom split line is hidden only for types 2 and 3 in light mode. Type 4, or dark
        // mode, shows it with a 12dp top margin.
        if (type != 4 && !ReaderApplication.getInstace().isDarkMode) {
            bottomSplitLine.setVisibility(View.GONE);
        } else {
            bottomSplitLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomSplitLine.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
            bottomSplitLine.setLayoutParams(layoutParams);
        }
        topSplitLine.setVisibility(View.GONE);
        newStyle2ParentLayout.setVisibility(View.VISIBLE);
        // Type 4 runs edge to edge with no padding. Types 2 and 3 get 13dp sides and 12dp top and
        // bottom, so their rounded backgrounds sit inset as a card.
        newStyle2ParentLayout.setPadding(type == 4 ? 0 : DensityUtils.dp2px(context, 13.0F),
                type == 4 ? 0 : DensityUtils.dp2px(context, 12.0F),
                type == 4 ? 0 : DensityUtils.dp2px(context, 13.0F),
                type == 4 ? 0 : DensityUtils.dp2px(context, 12.0F));
        // The strip always keeps a 13dp left inset. The right inset is dropped for type 4, and
        // only types 2 and 3 get a 13dp bottom inset.
        style2RecyclerView.setPadding(DensityUtils.dp2px(context, 13.0F), 0,
                type == 4 ? 0 : DensityUtils.dp2px(context, 13.0F),
                type != 2 && type != 3 ? 0 : DensityUtils.dp2px(context, 13.0F));
        if (type == 4) {
            moreLayout3.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                    ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
            style2RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                    ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        } else {
            moreLayout3.setBackground(context.getResources()
                    .getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_top_radius_bg_dark
                    : R.drawable.white_top_radius_bg));
            // mutate() gives this view its own drawable state, so later changes to it do not reach
            // other views that use the same resource.
            style2RecyclerView.setBackground(context.getResources()
                    .getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_bottom_radius_bg_dark
                    : R.drawable.white_bottom_radius_bg).mutate());
        }
        // Every type gets the same entry text. Types 2 and 3 add a right arrow whose bounds are
        // set from its intrinsic size, which setCompoundDrawables needs in order to draw it.
        if (type != 2 && type != 3) {
            style2RightInto.setText("\u8fdb\u5165");
            style2RightInto.setCompoundDrawables(null, null, null, null);
        } else {
            style2RightInto.setText("\u8fdb\u5165");
            Drawable drawable = context.getResources().getDrawable(R.drawable.right_back_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            style2RightInto.setCompoundDrawables(null, null, drawable, null);
        }
        if (type == 3) {
            style3RecyclerView.setVisibility(View.VISIBLE);
            // the first five articles go into the top list, the rest into the lower one
            List<RecSubColumn.RecArticlesBean> list = new ArrayList<>();
            // Copies at most five articles into a new list for the top strip. With 8 articles the
            // top gets 5 and the bottom 3. With 4 articles the top gets all 4 and the bottom strip
            // is hidden.
            for (int index = 0; index < (recArticlesList.size() > 5 ? 5 : recArticlesList.size()); index++) {
                list.add(recArticlesList.get(index));
            }
            TradeIconAdapter topAdapter = new TradeIconAdapter(context, thisMap.get("recName"),
                    Integer.valueOf(thisMap.get("columnID")), list, column);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            style3RecyclerView.setLayoutManager(manager);
            style3RecyclerView.setAdapter(topAdapter);
            if (recArticlesList.size() > 5) {
                style2RecyclerView.setVisibility(View.VISIBLE);
                // Drops the first five from the shared list in place. The bottom adapter then
                // receives only the remainder, while the top list holds its own references.
                for (int index = 0; index < 5; index++) {
                    recArticlesList.remove(0);
                }
                SpecialColumnAdapter adapter = new SpecialColumnAdapter(type,
                        thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), context, recArticlesList, column);
                LinearLayoutManager bottomManager = new LinearLayoutManager(context);
                bottomManager.setOrientation(RecyclerView.HORIZONTAL);
                style2RecyclerView.setLayoutManager(bottomManager);
                style2RecyclerView.setAdapter(adapter);
                style3RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                        ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            } else {
                style2RecyclerView.setVisibility(View.GONE);
                // Without a bottom strip the icon strip itself takes the rounded bottom
                // background. It is mutated first, so setting its stroke and fill to the card
                // colour does not change the shared resource.
                GradientDrawable drawable = (GradientDrawable) getResources()
                        .getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                int color;
                if (ReaderApplication.getInstace().isDarkMode) {
                    color = context.getResources().getColor(R.color.item_bg_color_dark);
                } else {
                    color = Color.WHITE;
                }
                drawable.setStroke(DensityUtils.dp2px(context, 1.0F), color);
                drawable.setColor(color);
                style3RecyclerView.setBackground(drawable);
            }
        } else {
            style3RecyclerView.setVisibility(View.GONE);
            style2RecyclerView.setVisibility(View.VISIBLE);
            style3RecyclerView.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                    ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            // Types 2 and 4 show the whole article list in one horizontal strip. The style number
            // is passed to the adapter.
            SpecialColumnAdapter adapter = new SpecialColumnAdapter(type,
                    thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), context, recArticlesList, column);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            style2RecyclerView.setLayoutManager(manager);
            style2RecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Vertical list of articles using OnlyNewsAdapter, with hidden read counts and publish-time
     * display passed through. The special style 4 flag (titleType "13") caps the list at two,
     * hides the lower header and shows the top "more" bar at 35dp.
     */
    private void setNewStyleTongYeViews(boolean isSpecialRecStyle4) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.VISIBLE);
        style3RecyclerView.setVisibility(View.GONE);
        leagueParentLayout.setVisibility(View.GONE);
        newStyle2ParentLayout.setVisibility(View.VISIBLE);
        if (isSpecialRecStyle4) {
            moreLayout3.setVisibility(View.GONE);
            if (recArticlesList != null && recArticlesList.size() > 2) {
                // subList returns a view backed by the original list, and the field now points at
                // that view rather than at the list from the constructor.
                recArticlesList = recArticlesList.subList(0, 2);
            }
            moreLayout.setVisibility(View.VISIBLE);
            style2RightInto.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = moreLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 35.0F);
            moreLayout.setLayoutParams(layoutParams);
            topSplitLine.setVisibility(View.GONE);
        }
        newStyle2ParentLayout.setPadding(DensityUtils.dp2px(context, 0.0F), 0, DensityUtils.dp2px(context, 0.0F), 0);
        style2RecyclerView.setPadding(0, 0, 0, 0);
        moreLayout3.setBackgroundColor(ReaderApplication.getInstace().isDarkMode
                ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        style2RecyclerView.setBackground(null);
        style2RightInto.setText("\u67e5\u770b\u66f4\u591a");
        style2RightInto.setCompoundDrawables(null, null, null, null);
        OnlyNewsAdapter adapter = new OnlyNewsAdapter(context, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), recArticlesList, column);
        adapter.setHideReadCount(hideReadCountFromServer);
        adapter.setShowPublishTime(isShowPublishTime);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        style2RecyclerView.setLayoutManager(manager);
        style2RecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the detail page for an article, taken from the list by position when no bean is given.
     */
    private void dealItemClick(int position, RecSubColumn.RecArticlesBean bean) {
        RecSubColumn.RecArticlesBean clickedBean;
        // Banner clicks supply the bean directly. Strip and story clicks pass a position and a
        // null bean, and the article is read from recArticlesList.
        if (bean != null) {
            clickedBean = bean;
        } else {
            // Only the default strip fills titleViews. For other layouts the list is empty and no
            // title is recoloured. When it is filled the position must be a valid index into it.
            if (titleViews.size() > 0 && titleViews.get(position) != null) {
                titleViews.get(position)
                        .setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                        : R.color.dark_gray));
            }
            clickedBean = recArticlesList.get(position);
        }
        StatisticsTracker.getInstance()
                .trackArticleClick("" + clickedBean.getColumnID(), "" + column.getColumnId(), column.getColumnName(), clickedBean.getTitle());
        // Routes by article type: 6 live, 20 activity, 1 image gallery, 2 video (only with the
        // new-video config flag, otherwise the generic branch), 3 special, 7 article, 22 audio, 4
        // link, anything else the generic article screen. Types 20, 22, 2 and the generic branch
        // have no fast-click guard.
        int articleType = clickedBean.getArticleType();
        if (articleType == 6) {
            SeeLiving living = new SeeLiving();
            living.fileId = String.valueOf(clickedBean.getFileID());
            living.linkID = String.valueOf(clickedBean.getLinkID());
            living.title = clickedBean.getTitle();
            if (!ClickUtil.isFastClick()) {
                Intent intent = new Intent(context, LivingListItemDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", living);
                bundle.putInt("column_id", clickedBean.getColumnID());
                // The live start and end times come from the constructor arguments, not from the
                // clicked bean. Every live item in this card therefore gets the same pair.
                bundle.putSerializable("liveStartTime", livingKeyStartData);
                bundle.putSerializable("liveEndTime", livingKeyEndData);
                bundle.putSerializable("liveJoinCount", clickedBean.getCountClick());
                bundle.putString("share_pic", clickedBean.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Click reporting runs only when the config flag is on. statPresenter is created
                // on first use and reused for later clicks.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statPresenter == null) {
                        statPresenter = new ReportPresenterImpl();
                    }
                    statPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + living.fileId
                            + "\",\"category_column_source\":\"\u76f4\u64ad\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                }
            }
        } else if (articleType == 20) {
            Intent intent = new Intent(context, ActivitesDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("activites_sharePic", clickedBean.sharePic);
            int fileID = clickedBean.fileID;
            int linkID = clickedBean.linkID;
            // The activity ID is the link ID when it is non-zero, otherwise the file ID. With
            // linkID 0 and fileID 42 the value is "42", and article_fileid is always the file ID.
            bundle.putString("activites_fileid", (linkID == 0 ? fileID : linkID) + "");
            bundle.putString("article_fileid", "" + fileID);
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", clickedBean.title);
            bundle.putInt("activites_activeListType", 0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (articleType == 1) {
            if (!ClickUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putInt("news_id", clickedBean.getFileID());
                bundle.putString("news_title", clickedBean.getTitle());
                bundle.putString("news_abstract", clickedBean.getAbstractX());
                bundle.putInt("countComment", clickedBean.getCountDiscuss());
                bundle.putInt("countPraise", clickedBean.getCountPraise());
                bundle.putInt("discussClosed", clickedBean.getDiscussClosed());
                bundle.putInt("column_id", clickedBean.getColumnID());
                bundle.putString("share_pic", clickedBean.getSharePic());
                intent.putExtras(bundle);
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statPresenter == null) {
                        statPresenter = new ReportPresenterImpl();
                    }
                    statPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + clickedBean.getFileID()
                            + "\",\"category_column_source\":\"\u7ec4\u56fe\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                }
            }
        } else if (articleType == 2
                && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", clickedBean.getCountPraise());
            bundle.putInt("countComment", clickedBean.getCountDiscuss());
            Logger3.i("dealItemClick", "" + clickedBean.getCountDiscuss());
            bundle.putInt("news_id", clickedBean.getFileID());
            bundle.putString("news_title", clickedBean.getTitle());
            bundle.putString("news_abstract", clickedBean.getAbstractX());
            bundle.putSerializable("Column", column);
            String pic1 = clickedBean.getPic1();
            String sharePic = clickedBean.getSharePic();
            bundle.putString("leftImageUrl", pic1);
            bundle.putString("share_pic", sharePic);
            bundle.putString("column_url", clickedBean.getContentUrl());
            bundle.putInt("discussClosed", clickedBean.getDiscussClosed());
            bundle.putInt("column_id", clickedBean.getColumnID());
            bundle.putString("article_type", String.valueOf(2));
            bundle.putString("isShowReadCount", "" + isShowReadCount);
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (statPresenter == null) {
                    statPresenter = new ReportPresenterImpl();
                }
                statPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + clickedBean.getFileID()
                        + "\",\"category_column_source\":\"\u89c6\u9891\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
            }
        } else if (articleType == 3) {
            if (!ClickUtil.isFastClick()) {
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putString("specialTitle", clickedBean.getTitle());
                bundle.putString("abstract", clickedBean.getAbstractX());
                bundle.putString("linkID", "" + clickedBean.getLinkID());
                bundle.putString("fileID", "" + clickedBean.getFileID());
                bundle.putInt("specialSubArticlsDisplayRule", clickedBean.specialSubArticlsDisplayRule);
                bundle.putInt("column_id", clickedBean.getColumnID());
                bundle.putString("titleImageUrl", clickedBean.getPic1());
                bundle.putString("share_pic", clickedBean.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statPresenter == null) {
                        statPresenter = new ReportPresenterImpl();
                    }
                    statPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + clickedBean.getFileID()
                            + "\",\"category_column_source\":\"\u4e13\u9898\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                }
            }
        } else if (articleType == 7) {
            if (!ClickUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putInt("countPraise", clickedBean.getCountPraise());
                bundle.putInt("countComment", clickedBean.getCountDiscuss());
                Logger3.i("dealItemClick", "" + clickedBean.getCountDiscuss());
                bundle.putInt("news_id", clickedBean.getFileID());
                bundle.putString("news_title", clickedBean.getTitle());
                bundle.putString("news_abstract", clickedBean.getAbstractX());
                String pic1 = clickedBean.getPic1();
                String sharePic = clickedBean.getSharePic();
                // A pic1 that is null, the text "null" or empty is replaced by the card's "imgUrl"
                // from thisMap for the detail header image.
                bundle.putString("leftImageUrl",
                        pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)
                        ? MapUtils.getString(thisMap, "imgUrl") : pic1);
                bundle.putString("share_pic", sharePic);
                bundle.putString("column_url", clickedBean.getContentUrl());
                bundle.putInt("discussClosed", clickedBean.getDiscussClosed());
                bundle.putInt("column_id", clickedBean.getColumnID());
                bundle.putString("article_version", "" + clickedBean.getVersion());
                bundle.putString("article_audiourl", MapUtils.getString(thisMap, "\u97f3\u9891\u6587\u4ef6"));
                // activeStartTime is used as a key into thisMap, not as a time value. A non-empty,
                // non-"null" entry under it marks the detail as an activity with isactive 1.
                String activeTime = MapUtils.getString(thisMap, activeStartTime);
                if (activeTime != null && !"null".equalsIgnoreCase(activeTime) && activeTime.length() > 0) {
                    bundle.putInt("isactive", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (statPresenter == null) {
                        statPresenter = new ReportPresenterImpl();
                    }
                    statPresenter.reportEvent("news_page_click",
                            "{\"news_id\":\"" + clickedBean.getFileID()
                            + "\",\"category_column_source\":\"\u56fe\u6587\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                }
            }
        } else if (articleType == 22) {
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            HashMap<String, String> map = MapUtils.toMap(clickedBean);
            if (map.containsKey("originColumnID")) {
                bundle.putString("columnID", "" + map.get("originColumnID"));
            } else {
                bundle.putString("columnID", "" + map.get("columnID"));
            }
            // The audio screen gets the file ID parsed to int from the map built out of the bean,
            // and the original column ID when the map contains one.
            bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (articleType == 4) {
            if (!ClickUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                Logger3.d("zzz", "dfjdakf:" + clickedBean.getTitle());
                bundle.putString("news_title", clickedBean.getTitle());
                bundle.putString("news_abstract", clickedBean.getAbstractX());
                bundle.putString("article_type", "" + articleType);
                bundle.putInt("countPraise", clickedBean.getCountPraise());
                bundle.putInt("countComment", clickedBean.getCountDiscuss());
                if (4 == articleType) {
                    bundle.putInt("news_id", clickedBean.getFileID());
                    bundle.putString("newsLink", clickedBean.getContentUrl());
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statPresenter == null) {
                            statPresenter = new ReportPresenterImpl();
                        }
                        statPresenter.reportEvent("news_page_click",
                                "{\"news_id\":\"" + clickedBean.getFileID()
                                + "\",\"category_column_source\":\"\u94fe\u63a5\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                    }
                } else {
                    bundle.putInt("news_id", MapUtils.getInt(thisMap, "advID"));
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statPresenter == null) {
                            statPresenter = new ReportPresenterImpl();
                        }
                        statPresenter.reportEvent("news_page_click",
                                "{\"news_id\":\"" + clickedBean.getFileID()
                                + "\",\"category_column_source\":\"\u5e7f\u544a\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
                    }
                }
                String pic1 = clickedBean.getPic1();
                String sharePic = clickedBean.getSharePic();
                bundle.putString("leftImageUrl",
                        pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)
                        ? MapUtils.getString(thisMap, "imgUrl") : pic1);
                bundle.putString("share_pic", sharePic);
                bundle.putInt("discussClosed", clickedBean.getDiscussClosed());
                if (thisMap.containsKey("columnID")) {
                    bundle.putInt("column_id", clickedBean.getColumnID());
                }
                intent.putExtras(bundle);
                // Link targets are chosen by URL. Points-mall URLs go to StringUtils.openUrl with
                // a callback. URLs that isXiaoETongUrl does not consume are checked next for a
                // fixed marker, then plain non-empty links open the link page, and a null or empty
                // URL only shows a toast.
                String contentUrl = clickedBean.getContentUrl();
                if (StringUtils.isMaileJifenUrl(contentUrl)) {
                    String jifenUrl = contentUrl;
                    StringUtils.openUrl(contentUrl, context, true, new RequestCallback<String>() {
                        @Override
                        public void onStart() {
                            if (!LoginState.isLogin) {
                                ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                            }
                            // Stores the pending URL before the load starts. A user who is not
                            // logged in is also flagged, so the app can return to this URL after
                            // login.
                            ReaderApplication.getInstace().preparLoadMaileJifenUrl = jifenUrl;
                        }

                        @Override
                        public void onFail(String result) {}

                        @Override
                        public void onSuccess(String result) {}
                    });
                } else if (!StringUtils.isXiaoETongUrl(contentUrl, context, true)) {
                    if (contentUrl != null && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
                        // When an account is cached, its uid is appended as a query parameter
                        // before the credit screen opens. Without one the URL is passed on
                        // unchanged.
                        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                        if (accountInfo != null) {
                            contentUrl = contentUrl + "&uid=" + accountInfo.getUid();
                        }
                        intent.putExtra("url", contentUrl);
                        Logger3.i("duiba url", contentUrl);
                        intent.setClass(context, CreditActivity.class);
                        context.startActivity(intent);
                    } else if (contentUrl != null && !contentUrl.equals("")) {
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        context.startActivity(intent);
                    } else {
                        com.hjq.toast.ToastUtils.show("\u6682\u65e0\u4fe1\u606f");
                    }
                }
            }
        } else {
            // Fallback for every unlisted type, and for video when the new video detail flag is
            // off. It opens the standard article detail with counts, images, the URL and the
            // column.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column", column);
            bundle.putInt("countPraise", clickedBean.getCountPraise());
            bundle.putInt("countComment", clickedBean.getCountDiscuss());
            Logger3.i("dealItemClick", "" + clickedBean.getCountDiscuss());
            bundle.putInt("news_id", clickedBean.getFileID());
            bundle.putString("news_title", clickedBean.getTitle());
            bundle.putString("news_abstract", clickedBean.getAbstractX());
            String pic1 = clickedBean.getPic1();
            String sharePic = clickedBean.getSharePic();
            bundle.putString("leftImageUrl", pic1);
            bundle.putString("share_pic", sharePic);
            bundle.putString("column_url", clickedBean.getContentUrl());
            bundle.putInt("discussClosed", clickedBean.getDiscussClosed());
            bundle.putInt("column_id", clickedBean.getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (statPresenter == null) {
                    statPresenter = new ReportPresenterImpl();
                }
                statPresenter.reportEvent("news_page_click",
                        "{\"news_id\":\"" + clickedBean.getFileID()
                        + "\",\"category_column_source\":\"\u56fe\u6587\",\"section_source\":\"\u65b0\u95fb\u56fe\u6587\u5217\u8868\u680f\"}");
            }
        }
    }

    /**
     * Binds one default strip card. The centre icon shows play for video without audio, the audio
     * icon when an audio file exists or the type is 22, and otherwise stays INVISIBLE so the card
     * keeps its space. It also sets the read-state title colour, time, count and the lazily loaded
     * image.
     */
    public void setDefaultItemData(RecSubColumn.RecArticlesBean bean, ImageView center_icon, TextView specialColItemTitle,
            TextView specialColItemTime, TextView specialColtemReadnum, ImageView specialColItemIv) {
        int articleType = bean.getArticleType();
        if (2 == articleType && StringUtils.isEmpty(bean.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            center_icon.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(bean.音频文件) && bean.getArticleType() != 22) {
            center_icon.setVisibility(View.INVISIBLE);
        } else {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            center_icon.setVisibility(View.VISIBLE);
        }
        specialColItemTitle.setText(StringUtils.formatText(bean.getTitle(), context));
        if (ReadStatusHelper.isNewsRead(context, bean.getFileID())) {
            specialColItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            specialColItemTitle.setTextColor(context.getResources()
                    .getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }
        String publishTime = bean.getPublishTime();
        int countClick = bean.getCountClick();
        Logger3.d("zzz", "\u70b9\u51fb\u6570\uff1a" + countClick);
        specialColItemTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        specialColItemTime.setText(formatPublishTime(publishTime));
        specialColtemReadnum.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (bean.getArticleType() == 6) {
            specialColtemReadnum.setText(countClick + "\u4eba\u53c2\u4e0e");
        } else {
            specialColtemReadnum.setText(countClick + "\u9605\u8bfb");
        }
        // Off WiFi only the 16:9 placeholder is set. On WiFi recommendedPic is preferred over
        // pic1, and gray mode desaturates the result.
        if (!themeData.isWiFi) {
            specialColItemIv.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(context)
                    .load(!StringUtils.isNull(bean.recommendedPic) ? bean.recommendedPic : bean.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(specialColItemIv);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(specialColItemIv);
            }
        }
    }

    /**
     * Binds one new-style card, whose look follows titleType. "2" shows the image with a title
     * below, "3" a bordered text-only block with count and time, and "4" the image alone.
     * titleType is non-null here because only types "2" to "4" reach this path.
     */
    public void setNewStyleItemData(RecSubColumn.RecArticlesBean bean, ImageView center_icon, ImageView special_col_item_iv,
            TextView special_col_item_bottom_tv, TextView special_col_item_plain_tv,
            TextView special_col_item_plain_see, TextView special_col_item_plain_time, LinearLayout plain_text_layout) {
        // Text-only cards ("3") never show a centre icon. Others show play for video without audio
        // and the audio icon whenever an audio file exists.
        if (!"3".equalsIgnoreCase(titleType) && 2 == bean.getArticleType() && StringUtils.isEmpty(bean.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            center_icon.setVisibility(View.VISIBLE);
        } else if (!"3".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(bean.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            center_icon.setVisibility(View.VISIBLE);
        } else {
            center_icon.setVisibility(View.INVISIBLE);
        }
        special_col_item_bottom_tv.setText(bean.getTitle());
        special_col_item_plain_tv.setText(bean.getTitle());
        special_col_item_plain_see.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
        if (bean.getArticleType() == 6) {
            special_col_item_plain_see.setText(bean.getCountClick() + "\u4eba\u53c2\u4e0e");
        } else {
            special_col_item_plain_see.setText(bean.getCountClick() + "\u9605\u8bfb");
        }
        special_col_item_plain_time.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
        special_col_item_plain_time.setText(formatPublishTime(bean.getPublishTime()));
        if (!themeData.isWiFi) {
            special_col_item_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(context)
                    .load(!StringUtils.isNull(bean.recommendedPic) ? bean.recommendedPic : bean.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(special_col_item_iv);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(special_col_item_iv);
            }
        }
        if (titleType.equalsIgnoreCase("2")) {
            special_col_item_iv.setVisibility(View.VISIBLE);
            special_col_item_bottom_tv.setVisibility(View.VISIBLE);
            plain_text_layout.setVisibility(View.GONE);
        } else if (titleType.equalsIgnoreCase("3")) {
            special_col_item_iv.setVisibility(View.GONE);
            special_col_item_bottom_tv.setVisibility(View.GONE);
            plain_text_layout.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode) {
                plain_text_layout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }
        } else if (titleType.equalsIgnoreCase("4")) {
            special_col_item_bottom_tv.setVisibility(View.GONE);
            plain_text_layout.setVisibility(View.GONE);
            special_col_item_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStart() {
        if (horizontalScrollView != null) {
            "4".equalsIgnoreCase(subShowStyle);
        }
    }

    /**
     * Only for subShowStyle "4". With L = lastScrollX and a move larger than 10 pixels, the shift
     * is -(L - |y|), or -L when |y| exceeds L. L = 50 and y = 30 shift left by 20, and L = 20 and
     * y = 30 shift left by 20. The first event, or a move of 10 pixels or less, shifts right by 1.
     */
    @Override
    public void onScrollDown(int y) {
        if (horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            int scrollX;
            if (lastScrollX != 0 && Math.abs(y) > 10) {
                scrollX = lastScrollX - Math.abs(y);
                if (scrollX < 0) {
                    scrollX = -lastScrollX;
                }
                if (scrollX > 0) {
                    scrollX = -scrollX;
                }
            } else {
                scrollX = 1;
            }
            Logger3.i("types_25", recName + " \u4e0b\u6ed1\uff1a" + y + "  lifeLastScrollX \uff1a" + lastScrollX + "  y2:" + scrollX);
            horizontalScrollView.scrollBy(scrollX, 0);
            // Stores the size of this vertical offset, which the next scroll callback compares
            // against.
            lastScrollX = Math.abs(y);
        }
    }

    /**
     * Moves the strip right. With L = lastScrollX, nothing moves when L is 0. A smaller |y| moves
     * by |y| itself, and a larger one by the difference. L = 30 and y = 50 move by 20, and L = 30
     * and y = 10 move by 10.
     */
    @Override
    public void onScrollUp(int y) {
        if (horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            int scrollX;
            if (lastScrollX == 0) {
                scrollX = 0;
            } else if (Math.abs(y) - lastScrollX < 0) {
                scrollX = Math.abs(y);
            } else {
                scrollX = Math.abs(y) - lastScrollX;
            }
            Logger3.i("types_25", "\u4e0a\u6ed1\uff1a" + y + "  lifeLastScrollX \uff1a" + lastScrollX + "  y2:" + scrollX);
            horizontalScrollView.scrollBy(scrollX, 0);
            lastScrollX = Math.abs(y);
        }
    }

    /**
     * Clears the stored offset, so the next scroll counts as a first event, and animates the strip
     * back to its start.
     */
    @Override
    public void onScrollReset() {
        if (horizontalScrollView != null && "4".equalsIgnoreCase(subShowStyle)) {
            lastScrollX = 0;
            horizontalScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Reads the cached "login" string. A null or blank value returns null, and any other value is
     * parsed into an Account.
     */
    public Account getAccountInfo() {
        String loginData = cacheManager.getAsString("login");
        return loginData != null && !loginData.trim().equals("") ? Account.objectFromData(loginData) : null;
    }

    /**
     * The entry link and the "more" text post a ColumnEvent when subShowMoreCid is non-empty, and
     * that value must parse as an integer. Story cells map to positions 0 to 3. The fourth is
     * ignored unless more than three articles remain, which covers the three-article grid.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.news_style2_right_into && id != R.id.news_sub_item_more_tv_new) {
            switch (id) {
                case R.id.story_type1_click:
                    dealItemClick(0, null);
                    break;
                case R.id.story_type2_click:
                    dealItemClick(1, null);
                    break;
                case R.id.story_type3_click:
                    dealItemClick(2, null);
                    break;
                case R.id.story_type4_click:
                    if (recArticlesList.size() > 3) {
                        dealItemClick(3, null);
                    }
                    break;
                default:
                    break;
            }
        } else if (!StringUtils.isEmpty(subShowMoreCid)) {
            EventBus.getDefault().post(new EventMessages.ColumnEvent(Integer.valueOf(subShowMoreCid), subShowMoreCidName));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Registers with EventRegistry each time the window becomes visible and unregisters on any
     * other visibility, so events reach the card only while it is on screen.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            EventRegistry.getInstance().register(this);
        } else {
            EventRegistry.getInstance().unregister(this);
        }
    }

    /**
     * Each call creates a new SubColumnFollower for this view and replaces the previous one.
     */
    @Override
    public void subColFollow() {
        followPresenter = new SubColumnFollower(this);
    }

    /**
     * The XML constructors only call super. None of the view binding or layout setup runs, so all
     * view fields stay null, and the scroll callbacks skip their work because horizontalScrollView
     * is null.
     */
    public SingleSpecialHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void hideLoading() {}

    @Override
    public void showError(String msg) {}

    @Override
    public void showException(String msg) {}

    @Override
    public void showLoading() {}

    @Override
    public void showNetError() {}
}
