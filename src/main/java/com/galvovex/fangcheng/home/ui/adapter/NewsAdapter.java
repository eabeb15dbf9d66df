/*
 * Feeds a ListView with news items held as string maps: an optional banner header built from
 * qualifying top items, an optional sub-column grid row, then one row per article whose layout
 * follows its articleType, bigPic and time keys. The constructors read list settings from the app
 * config and theme to choose image-size suffixes, placeholders and read-count and time visibility,
 * then split the list through applyDataList. getCount, getItem and getItemViewType share one
 * position arithmetic over topArticleCount and columnList, and getView relies on it. Clicks route
 * to detail screens through onNewsItemClick, and a big video row can host a single inline player.
 */
package com.galvovex.fangcheng.home.ui.adapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import cn.eltetor.AppLogger;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.widget.NewHeaderView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.MonitorTimer;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import android.widget.RelativeLayout;
import cn.eltetor.Logger3;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.bean.RecCommentsBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RippleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.galvovex.fangcheng.widget.RoundImageView4;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * Extends BaseAdapter, so the hosting ListView calls getCount, getItemViewType, getItem and
 * getView for each visible position. All four must agree on which article a position stands for,
 * and they do so through the same offsets built from topArticleCount and columnList.
 */
public class NewsAdapter extends BaseAdapter {

    private static final String TAG = "NewsAdapter";
    boolean audioListState;
    public ArrayList<NewColumn> newColumnList;
    /** Theme colour for subscribe buttons in recommended-column rows. */
    public int themeColor = ReaderApplication.getInstace().dialogColor;
    private int currentPosition;
    private HashMap<String, String> currentArticle;
    HashMap<String, String> clickedArticle;
    private boolean isScrolling;
    /**
     * Holder of the banner header. getView builds it the first time it is needed and then returns
     * that same view for position 0, never inflating or recycling it through convertView.
     */
    private HeaderHolder headerHolder;
    int headerPosition;
    private AliyunVodPlayerView playerView;
    /**
     * Row that currently hosts the inline player. setupVideoPlayer sets it, releaseVideo clears
     * it, and setPlayerView needs it non-null. Each new play calls releaseVideo first, so only one
     * row holds the player at a time.
     */
    private ViewHolderBig bigViewHolder;
    /**
     * Row-type codes returned by articleItemType and resolveItemType. getView checks for types 2,
     * 7, 8, 9 to 15 and 16; every other code falls through to the plain row layout.
     */
    private final int itemTypeCount = 29;
    private final int itemType0 = 0;
    private final int itemType1 = 1;
    private final int itemType2 = 2;
    private final int itemType3 = 3;
    private final int itemType4 = 4;
    private final int itemType5 = 5;
    private final int itemType6 = 6;
    private final int itemType7 = 7;
    private final int itemType8 = 8;
    private final int itemType16 = 16;
    private final int itemType18 = 18;
    private final int itemType19 = 19;
    private final int itemType20 = 20;
    private final int itemType9 = 9;
    private final int itemType10 = 10;
    private final int itemType11 = 11;
    private final int itemType12 = 12;
    private final int itemType13 = 13;
    private final int itemType14 = 14;
    private final int itemType15 = 15;
    private final int itemType21 = 21;
    private final int itemType22 = 22;
    private final int itemType23 = 23;
    private final int itemType24 = 24;
    private final int itemType25 = 25;
    private final int itemType26 = 26;
    /**
     * The list that rows are read from. Both constructors and every setter store the caller's list
     * object itself, so later changes by the caller appear on the next getView, while topItems
     * only changes when applyDataList runs again.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> topArticleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> extraArticleList = new ArrayList<>();
    public int clickPosition = 0;
    private String columnParams = "";
    private String columnIdParam = "&columnId=";
    private int startIndex = 0;
    /**
     * Sub-columns shown per page in the sub-column row, passed to ViewPagerGridView. The first
     * constructor takes it from the column keyword's showCols and keeps it within 1 to 4; the
     * second constructor leaves it at 4.
     */
    private int showColumns = 4;
    private String columnLifeBg = "";
    private boolean isVideoPlaying = false;
    private boolean isAudioPlaying = false;
    private boolean isPlayerPaused = false;
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeText = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeText = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartTimeLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndTimeLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartTimeLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndTimeLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndTimeLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    private ThemeData themeData;
    private ViewHolderQuick quickViewHolder;
    /**
     * These private fields are only assigned in the constructors, to -1 and null. So
     * getPlayingPosition always returns -1, and getTopArticleView and getLastItemView always
     * return null.
     */
    private int highlightPosition;
    private int focusPosition;
    private View playingTopView;
    private View lastItemView;
    Activity activity;
    Context context;
    public int topArticleCount;
    private Column column;
    private int livingReminderState;
    private String imageSuffix;
    private String gifImageSuffix;
    private int placeholderResId;
    private Drawable listPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable placeholder31;
    private Drawable placeholderBig11;
    private Drawable placeholder43;
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    /**
     * Screen width in pixels, used by the first constructor to size the three-image cells; the
     * second constructor stores the width in displayWith instead. Both fall back to 1080 when the
     * activity is finishing or destroyed.
     */
    private int screenWidth;
    private float listThreeImageRatio;
    private String imageSuffix2;
    private String gifSuffix;
    private Drawable threeImagePlaceholder;
    private int imageWidth;
    private int imageHeight;
    private String columnStyle;

    /**
     * First constructor. It reads display options from the column's keyword JSON and the app
     * config, splits the list with applyDataList, picks image suffixes and placeholders, and sizes
     * the three-image cells. The column must be non-null, because its keyword is read before any
     * check.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> articleList,
                       int topArticleCount, Column column) {
        // Field initializers run before this body, so this replaces the CacheManager.getInstance
        // value from the field declaration; the second constructor keeps that value. The flags set
        // on the next lines likewise override their declared defaults until updateReadCountFlags
        // recomputes the read-count and time flags.
        articleCache = CacheManager.get(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        defaultTypeId = "1";
        flagFour = false;
        hideReadFlag = false;
        flagSix = true;
        listPaddingDp = 35;
        lastPosition = 0;
        // The application context is cast to ThemeData. themeData is null only if
        // applicationContext is null, a case the later themeData != null checks allow for.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        quickViewHolder = null;
        highlightPosition = -1;
        focusPosition = -1;
        playingTopView = null;
        lastItemView = null;

        // The context must be an Activity, or this cast throws ClassCastException. activity is
        // later used for lifecycle checks, for the player and for BaseActivity calls.
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = articleList;
        this.topArticleCount = topArticleCount;
        this.column = column;
        String param = column.keyword;
        if (!StringUtils.isEmpty(param)) {
            try {
                // Parse errors and missing keys both land in the empty catch. getInt throws when
                // hideReadCount is absent, so hideReadFlag stays false, while a showCols value
                // read before that point is kept.
                JSONObject jsonObject = new JSONObject(param);
                if (jsonObject.has("showCols")) {
                    // Values outside 1 to 4 become 4: showCols 3 stays 3, while 0, 6 or a negative
                    // value give 4.
                    showColumns = jsonObject.getInt("showCols");
                    if (showColumns <= 4 && showColumns > 0) {
                        showColumns = showColumns;
                    } else {
                        showColumns = 4;
                    }
                }


                //隐藏阅读量
                int flagHideread = jsonObject.getInt("hideReadCount");
                if (1 == flagHideread) {
                    hideReadFlag = true;
                }
            } catch (Exception e) {

            }
        }

        // A null colLifeBg is stored as an empty string, so columnLifeBg is never null after
        // construction.
        columnLifeBg = column.colLifeBg;
        if (columnLifeBg == null) {
            columnLifeBg = "";
        }

        try {
            livingReminderState = 1;
        } catch (Exception e) {

        }

        // topArticleCount and articleList must be set first, because the split reads
        // topArticleCount. The call also runs notifyDataSetChanged before the rest of this
        // constructor has run.
        applyDataList(articleList);
        updateReadCountFlags();

        // leftImageShowNormalRatio picks the list thumbnail size. "1.7778" requests a 240×135 fill
        // crop (240/135 ≈ 1.778) with the holder_big_169 placeholder. "1.3334" and any other value
        // request 240×180 (≈ 1.333) with holder_43. The GIF suffix leaves out the webp format
        // step.
        String prefix = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (prefix.equals("1.3334")) {
            //4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;

            // A themed placeholder is used only when the theme names one and the matching bitmap
            // file exists in StoragePaths.themeImageDir; otherwise the bundled drawable is used.
            // The same pattern repeats below for bigPlaceholder, placeholder31, placeholderBig11
            // and placeholder43.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                String imagePath = StoragePaths.themeImageDir;
                if (new File(imagePath + "/bitmap_md43.png").exists()) {
                    listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md43.png"));
                } else {
                    listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }

        } else if (prefix.equals("1.7778")) {
            //16：9
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_big_169;

            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                String imagePath = StoragePaths.themeImageDir;
                if (new File(imagePath + "/bitmap_md169.png").exists()) {
                    listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md169.png"));
                } else {
                    listPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }

        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;

            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                String imagePath = StoragePaths.themeImageDir;
                if (new File(imagePath + "/bitmap_md43.png").exists()) {
                    listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md43.png"));
                } else {
                    listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }

        // flagSix is true only when newListImageIsLeft is exactly "0"; any other value, including
        // an empty string, sets it false.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0")) {
            flagSix = true;
        } else {
            flagSix = false;
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md169.png").exists()) {
                bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md169.png"));
            } else {
                bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md31.png").exists()) {
                placeholder31 = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md31.png"));
            } else {
                placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md11.png").exists()) {
                placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md11.png"));
            } else {
                placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md43.png").exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(imagePath + "/bitmap_md43.png"));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        // The screen is measured only for an activity that is neither destroyed nor finishing;
        // otherwise a width of 1080 pixels is assumed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            AppLogger.e(TAG, "NewsAdapter-displayWith-" + screenWidth);

        } else {
            screenWidth = 1080;
        }

        // Float.valueOf throws NumberFormatException for a non-numeric ratio, which aborts
        // construction. The same string then picks the three-image suffix and placeholder:
        // "1.7778" gives 240×135 and bigPlaceholder, and anything else gives 240×180 and
        // placeholder43.
        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        String prefixThree = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (prefixThree.equals("1.3334")) {
            //4：3
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;

        } else if (prefixThree.equals("1.7778")) {
            //16：9
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = bigPlaceholder;

        } else {
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }

        // Each of the three cells gets a third of the width left after 35dp of padding. On a
        // 1080-pixel screen at density 3, 35dp is 105px, so imageWidth is (1080 − 105) / 3 = 325.
        // imageHeight is then 325 / 1.3334 = 243 after truncation, or 182 for a ratio of 1.7778.
        this.imageWidth = (screenWidth - DensityUtils.dp2px(context, listPaddingDp)) / 3;
        this.imageHeight = (int) (imageWidth / listThreeImageRatio);

        AppLogger.e(TAG, "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    /**
     * Tag object stored on the header view. getView keeps it in headerHolder so the single header
     * view survives across binds.
     */
    private static class HeaderHolder {
        NewHeaderView header;
    }






    /**
     * Package-private and never assigned in this class, so it reads 0 unless same-package code
     * sets it. It is passed to the player constructor and used as a colour value for the progress
     * tint and for the see label in comment views.
     */
    int selectedPosition;

    private boolean isDataLoaded;
    /**
     * Full column name used for detail screens and tracking; onNewsItemClick prefers it over
     * column.getFullNodeName(). It is set by the second constructor and by
     * setArticleListWithColumn.
     */
    private String columnFullName;
    // An item's activity, vote and ask times, under the names the list gives them.
    private static String activeIdKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4", activeKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4",
        secondLinkKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4", secondLinkUrlKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4",
        askKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    /**
     * Written by setAudioListState. It is passed to the header when the header is first built, and
     * to openAudioListNewsDetail when an articleType "0" row is clicked.
     */
    boolean hideHeaderFlag;
    private boolean activityEnabled, isAdReady;


    /**
     * Player of the inline video row. setupVideoPlayer creates a new one for each play;
     * releaseVideo, and onPrepared once the activity is gone, release it and set it to null;
     * setPlayerView can swap in another. isPlaying and getPlayerView read it, so callers must
     * expect null.
     */
    private AliyunVodPlayerView videoPlayerView;




/**************************************************************************************************/


    /**
     * setting player view
     */
    private void setupVideoPlayer(final ViewHolderBig holder, String title) {
        // Installs a fresh player into the given big row and wires its callbacks to that row's
        // views. It does not start playback; playVideo does that with the videoPlayerView left set
        // here. The holder becomes bigViewHolder, so a later releaseVideo restores this row.
        bigViewHolder=holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        videoPlayerView = new AliyunVodPlayerView(context, activity, selectedPosition, themeData.themeGray == 1, "");
        // videoPlayerView has already been replaced above, so any older player must be released
        // before this method runs, as the play-button handler in getView does with releaseVideo.
        // Clearing the layout keeps only the new player in it.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null)
            return;

        videoPlayerView.setCastMode(false);
        videoPlayerView.setKeepScreenOn(true);

        String mSDCardPath = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext());
        String cacheRoot = mSDCardPath + "/video_save_cache"; // 设置缓存根目录

        // Playback caching is turned on under a video_save_cache folder inside the storage
        // directory returned by DeviceUtils.getStorageDir.
        videoPlayerView.setCacheConfig(true, cacheRoot, 3600, 300);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoPlayerView.setAutoPlay(false);//控制自动播放
        videoPlayerView.setOpenGesture(false);
        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setSmallBackVisible(false);
            videoPlayerView.getmControlView().setCenterBtnShown(true);
            videoPlayerView.getmControlView().setTitleTxt(title);
        }

        // In the gray theme the seek bar gets the gray progress drawable. Otherwise, from Lollipop
        // on (where setProgressTintList exists), it is tinted with selectedPosition taken as a
        // colour.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(selectedPosition));
        }

        videoPlayerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void start() {
                AudioPlayerManager.releaseAll(false);
            }

            @Override
            public void pause() {

            }
        });


        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.i("小窗视频", "===onPrepared==");
                // When isAtLeastJellyBeanMr1 is false, isDestroyed is not called and the activity
                // counts as alive. If the activity is alive and a player surface exists, the
                // player view is made visible. Otherwise the surface is hidden (API 26 and up),
                // the player is released and set to null, so isPlaying and later callbacks find no
                // player.
                if ((!DeviceUtils.isAtLeastJellyBeanMr1() || !activity.isDestroyed()) && videoPlayerView != null) {
                    if (videoPlayerView.getPlayerView() != null) {
                        if (videoPlayerView.getVisibility() != View.VISIBLE) {
                            videoPlayerView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                } else {
                    // the activity is gone: hide the player view and release the player
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && videoPlayerView.getPlayerView() != null) {
                        videoPlayerView.getPlayerView().setVisibility(View.GONE);
                    }
                    videoPlayerView.release();
                    videoPlayerView = null;
                    return;
                }
            }
        });

        videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once the first frame renders, the seek bar's maximum becomes the media duration,
                // so the positions set in onPositionChanged share its units. Without media info
                // the maximum is left unchanged.
                if (videoPlayerView.getCurrentMediaInfo() != null) {
                    int duration = videoPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });

        videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });

        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // 增加首页返回功能
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1 * 1000L).start();
                }
                LogUtils.d("小窗视频", "onCompletion=====播放结束");
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });

        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.i("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int currentBrightness) {
                // Brightness set by the player gesture is applied to the window when the activity
                // is a BaseActivity, and passed back to the player while it still exists.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(currentBrightness);
                }
                if (videoPlayerView != null)
                    videoPlayerView.setScreenBrightness(currentBrightness);

            }
        });
        videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float currentVolume) {
                // The reported volume is divided by 100 before it reaches the player, so a
                // reported 50 becomes 0.5.
                videoPlayerView.setCurrentVolume(currentVolume / 100);
            }
        });

        videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertHide() {
                holder.video_top_layout.setVisibility(View.GONE);
            }

            @Override
            public void onNetAlertShow() {

            }
        });

        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long currentPosition) {
                int current = (int) currentPosition;
                // Positions beyond the media duration are dropped, so the bar never passes the
                // maximum set at first render. The long position is narrowed to int for the seek
                // bar.
                if (current > videoPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(current);
            }
        });

        if (videoPlayerView != null && videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean visibility) {
                    // While the cover is showing, changes in control visibility leave the bar
                    // alone. Otherwise the thin bottom bar shows only while the player controls
                    // are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(visibility ? View.GONE : View.VISIBLE);
                }
            });
            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back from full screen returns the player to the small mode; in small mode,
                    // back does nothing here.
                    if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        videoPlayerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }
    }



/**************************************************************************************************/

    private void applyDataList(
        ArrayList<HashMap<String, String>> dataList) {
        // Splits the given list into topItems for the banner header and bannerList for the rest,
        // clamps topArticleCount to the number found, and asks the list to redraw. Because it
        // reads topArticleCount, callers must set that field first.
        isDataLoaded = true;
        activityEnabled = true;
        isAdReady = true;
        // With no top count there is no split: bannerList becomes the very same list object as the
        // input, and topItems keeps whatever it held before.
        if (topArticleCount == 0) {
            this.bannerList = dataList;
        } else {
            // Only items whose articleType is a number from 0 to 8 go to the header, in list order
            // and up to the top count, wherever they sit. With topArticleCount 3 and types 9, 0,
            // 0, 0, 0, items 1 to 3 become topItems and items 0 and 4 go to bannerList. If only
            // one item qualifies, topArticleCount drops to 1.
            int numberOfArticles = Math.min(topArticleCount, dataList.size());
            topItems.clear();
            bannerList = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> itemData = dataList.get(i);
                String type = MapUtils.getString(itemData, "articleType");
                if (topItems.size() < numberOfArticles && StringUtils.isNumeric(type) && Integer.parseInt(type) >= 0 && Integer.parseInt(type) <= 8) {
                    topItems.add(itemData);
                } else {
                    bannerList.add(itemData);
                }
            }
            topArticleCount = Math.min(topArticleCount, topItems.size());
        }
        notifyDataSetChanged();
    }

    /**
     * True for an item with a filled pair of time keys (activeIdKey with activeKey, or
     * secondLinkKey with secondLinkUrlKey), or for an articleType "6" item whose bigPic is not
     * "0". getView uses it to decide whether a type-7 row shows a status. An empty map returns
     * false at once.
     */
    private boolean isSpecialItem(HashMap<String, String> thisMap) {
        if (thisMap.size() <= 0) return false;

        boolean result = (thisMap.containsKey(activeIdKey)
            && !StringUtils.isBlank(thisMap.get(activeIdKey)) && !StringUtils.isBlank(thisMap.get(activeKey))) || (thisMap
            .containsKey(secondLinkKey) && !StringUtils.isBlank(thisMap.get(secondLinkKey)) && !StringUtils
            .isBlank(thisMap.get(secondLinkUrlKey))) || (thisMap.containsKey("articleType") && thisMap.get("articleType")
            .equalsIgnoreCase("6")
            && !thisMap.get("bigPic").equalsIgnoreCase("0"));
        return result;
    }

    /**
     * Opens the detail screen for a clicked row and records the view for statistics. The title
     * turns dark gray, the item's map gets a columnFullColumn entry, and the articleType picks
     * exactly one route. Types with no route, such as "5", open nothing but are still tracked.
     */
    private void onNewsItemClick(TextView textViewTitle, HashMap<String,String> data){
        if (textViewTitle != null) {
            textViewTitle.setTextColor(context.getResources().getColor(
                R.color.dark_gray));
        }

        final String articleType = MapUtils.getString(data, "articleType");
        // The ask start value. A non-empty value that is not the text "null" turns an articleType
        // "4" item into an ask, which opens the ask detail instead of the link.
        String isAd = data.get(askKey);
        if (articleType != null) {
            String columnFullName;

            // The name comes from the adapter's columnFullName, else the column's full node name,
            // else an empty string. It is written into the row's own map, so the list item keeps
            // it afterwards.
            if(!StringUtils.isBlank(this.columnFullName)){
                columnFullName = this.columnFullName;
            }else if(!StringUtils.isBlank(column.getFullNodeName())){
                columnFullName = column.getFullNodeName();
            }else{
                columnFullName = "";
            }
            data.put("columnFullColumn",columnFullName);


            // Image, news-detail and political screens get the item's column_id when it is
            // present, and pageIndex otherwise. Integer.valueOf throws NumberFormatException for a
            // non-numeric column_id.
            int columnId = pageIndex;
            if(data.get("column_id") != null){
                columnId = Integer.valueOf(data.get("column_id"));
            }
            // Each branch checks handled, so only the first matching route runs. The ask test has
            // to come before the plain articleType "4" link branch, which would otherwise catch
            // asks too.
            boolean handled = false;
                if (articleType.equalsIgnoreCase("4")
                    && isAd != null
                    && !"null".equalsIgnoreCase(isAd)
                    && isAd.length() > 0) {
                    handled = true;
                    NavigationHelper.openAskDetail(context, data);

                }
                if (articleType.equalsIgnoreCase("0") && !handled) {
                    handled = true;
                    NavigationHelper.openAudioListNewsDetail(context, data, pageIndex,hideHeaderFlag,articleList,column);
                }
                if (articleType.equalsIgnoreCase("2") && !handled) {
                    handled = true;
                    NavigationHelper.openVideoOrNewsDetail(context, data, column);

                }
                if (articleType.equalsIgnoreCase("1") && !handled) {
                    handled = true;

                    NavigationHelper.openImageDetail(context, data,columnId);
                }
                if (articleType.equalsIgnoreCase("3") && !handled) {
                    handled = true;
                    NavigationHelper.openSpecialDetail(context, data);

                }
                if (articleType.equalsIgnoreCase("4") && !handled) {
                    handled = true;
                    NavigationHelper.openLink(context, data, articleType,column);
                }

                if (articleType.equalsIgnoreCase("6") && !handled) {
                    handled = true;
                    NavigationHelper.openLiveDetail(context, data, column);

                }
                if(articleType.equals("7") && !handled){
                    handled = true;

                    NavigationHelper.openNewsDetailFromMap(context, data,columnId);
                }
                if(articleType.equals("8") && !handled){
                    handled = true;
                    // Ads route by adLinkType. 1 opens contentUrl, and nothing happens when it is
                    // blank. 2 builds a Bundle for BaseActivity.getActivityFromLinkType. Any other
                    // value does nothing. The marker path and type 2 both cast activity to
                    // BaseActivity.
                    int sponsorLinkType = MapUtils.getInt(data, "adLinkType");
                    if(sponsorLinkType == 1){
                        if (!StringUtils.isBlank(data.get("contentUrl"))) {
                            // A contentUrl containing the lowercase marker opens CreditActivity.
                            // For a logged-in user, the uid is appended to the URL as &uid=.
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account userMain = ((BaseActivity) activity).getAccountInfo();
                                String linkUrl = (null == userMain) ? data.get("contentUrl") :
                                    data.get("contentUrl") + "&uid=" + userMain.getUid();

                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", linkUrl);
                                context.startActivity(intent);

                            } else {
                                NavigationHelper.openLink(context, data, articleType, column);
                            }
                        }
                    }else if (sponsorLinkType == 2){
                        int tyId = MapUtils.getInt(data, "adArticleType");
                        int sponsorLinkID = MapUtils.getInt(data, "articleLinkID");
                        int sponsorArticleID = MapUtils.getInt(data, "articleID");

                        String sponsorName = MapUtils.getString(data, "title");
                        String sponsorUrl = MapUtils.getString(data,"contentUrl");

                        Bundle bundle = new Bundle();
                        // The ids sent depend on adArticleType. For 3 or 6, id is articleLinkID
                        // and aid is articleID; for 20, id is articleID and aid is articleLinkID;
                        // otherwise both are articleID. For example, adArticleType 3 with linkID
                        // 55 and articleID 12 gives id 55 and aid 12. A null intent opens nothing.
                        int articleID = (tyId == 6 || tyId == 3) ? sponsorLinkID : sponsorArticleID;
                        bundle.putInt("id", articleID);
                        bundle.putInt("aid", (tyId != 20) ? sponsorArticleID : sponsorLinkID);
                        bundle.putString("ti", sponsorName);
                        bundle.putInt("ty", tyId);
                        bundle.putString("link", sponsorUrl);
                        Intent intent = ((BaseActivity)activity).getActivityFromLinkType(bundle);
                        if (intent != null) context.startActivity(intent);

                    }
                }
                if(articleType.equals("16") && !handled){
                    handled = true;
                    // discussClosed defaults to 0 when blank. fileID must be numeric, or
                    // Integer.valueOf throws.
                    NavigationHelper.openPoliticalDetail(context, MapUtils.getString(data, "sharePic"),
                        Integer.valueOf(MapUtils.getString(data, "fileID")),
                        !StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? Integer.valueOf(MapUtils.getString(data, "discussClosed")) : 0,
                        MapUtils.getString(data, "title"),
                        MapUtils.getString(data, "content"),
                        columnId,false);
                }

            LogUtils.verbose("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + data);
            // Tracking runs for every non-null articleType, whether or not a route matched, with
            // the resolved column name and the item's fileID.
            StatisticsManager.getInstance().trackShowStub(columnFullName, MapUtils.getString(data, "fileID"));

        }
    }

    /**
     * Shows a list image that fills and crops its bounds. On Wi-Fi, Glide loads imgUrl plus
     * gifSuffix for a .gif or .GIF URL and imageSuffix2 for any other, caching the transformed
     * resource on disk with a placeholder while loading, and the image is grayed in the gray
     * theme. Off Wi-Fi, only the placeholder shows and no request is made.
     */
    private void loadImage(String imgUrl, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(threeImagePlaceholder);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ? gifSuffix : imageSuffix2))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .placeholder(threeImagePlaceholder)).into(imageView);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(imageView);
            }
        }
    }

    private void setCopyrightStyle(TextView tvNewsItemCopyright) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f),
            this.themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 3.0f));// 设置四个角的弧度
        tvNewsItemCopyright.setBackgroundDrawable(gradientDrawable);
        tvNewsItemCopyright.setTextColor(this.themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    //阅读量显示
    private void updateReadCountFlags() {
        // Recomputes showReadCount, showLiveReadCount and showPublishTime from the theme, the
        // column and the config; getView calls it for every bound article row. With a theme
        // present, a column flag of "1" hides the value. Otherwise a config flag of exactly "0"
        // hides it, while a blank or any other value shows it.
        String readCountFlag = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String liveReadCountFlag = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        if(this.themeData != null && this.themeData.isHideAllReadCount){
            this.showReadCount = this.showLiveReadCount = false;
        }else if(this.themeData != null && !this.themeData.isHideAllReadCount){
            if(this.column!=null && this.column.showColRead!=null && this.column.showColRead.equals("1")){
                this.showReadCount = this.showLiveReadCount = false;
            }else{
                if (StringUtils.isBlank(readCountFlag)
                    || !readCountFlag.equals("0")) {
                    this.showReadCount = true;
                }else{
                    this.showReadCount = false;
                }
                if (StringUtils.isBlank(liveReadCountFlag)
                    || !liveReadCountFlag.equals("0")) {
                    this.showLiveReadCount = true;
                }else{
                    this.showLiveReadCount = false;
                }
            }
        }else{
            // hideReadFlag only counts when there is no theme: a config flag other than "0" then
            // shows read counts unless hideReadFlag is set. For example, with a theme present,
            // isHideAllReadCount false, showColRead null, isShowReadCount "0" and
            // isShowLiveReadCount empty, showReadCount is false and showLiveReadCount is true.
            if (StringUtils.isBlank(readCountFlag)
                || !readCountFlag.equals("0")) this.showReadCount = !this.hideReadFlag;
            else showReadCount = false;
            if (StringUtils.isBlank(liveReadCountFlag)
                || !liveReadCountFlag.equals("0")) this.showLiveReadCount = !this.hideReadFlag;
            else showLiveReadCount = false;
        }

        // 显示发布时间
        String publishTimeFlag = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Publish time follows the same three cases through isHideAllPublishDate, the column's
        // showColPubTime and isShowPublishTime, but never reads hideReadFlag.
        if(this.themeData != null && this.themeData.isHideAllPublishDate){
            this.showPublishTime = false;
        }else if(this.themeData != null && !this.themeData.isHideAllPublishDate){
            if(this.column!=null && this.column.showColPubTime!=null && this.column.showColPubTime.equals("1")){
                this.showPublishTime = false;
            }else {
                if (StringUtils.isBlank(publishTimeFlag)
                        || !publishTimeFlag.equals("0")) {
                    this.showPublishTime = true;
                }else{
                    this.showPublishTime = false;
                }
            }
        }else{
            if (StringUtils.isBlank(publishTimeFlag)
                    || !publishTimeFlag.equals("0"))
                this.showPublishTime = true;
            else showPublishTime = false;
        }
    }


	/**
	 * End-time key for an ask in computeStatusMap; it holds the same string as askEndKey and
	 * askEndTimeLabel.
	 */
	private String extraKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
	/**
	 * Sub-columns for the extra grid row. When non-empty, getCount adds one row, and getItem and
	 * getItemViewType shift article positions to match. The field is public, so the adapter must
	 * be notified after it changes.
	 */
	public ArrayList<NewColumn> columnList;

	private int currentIndex;
	private HashMap<String, String> currentData;

	HashMap<String,String> itemData;

	/**
	 * Flattens one JSON object into a string map. Each top-level value is stored through toString,
	 * so nested objects and arrays become their JSON text and a JSON null becomes "null".
	 * Malformed JSON is logged and gives an empty map.
	 */
	private HashMap<String,String> parseJsonToMap(String json){
		HashMap<String, String> map = new HashMap<String, String>();
		JSONObject object = null;
		try {
			object = new JSONObject(json);
			Iterator it = object.keys();
			while(it.hasNext()) {
				String key = it.next().toString();
				String value = object.get(key).toString();
				map.put(key,value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Inflates one comment view per bean, in order; an empty list gives an empty result. The
	 * content area is fixed at 42dp high and the source-title line is capped at 210dp wide.
	 */
	private List<View> buildCommentViews(List<RecCommentsBean> recCommentsBeans) {
		List<View> views = new ArrayList<>();
		for (int i = 0; i < recCommentsBeans.size(); i++) {
			View view = View.inflate(context, R.layout.recommend_commtent_item, null);
			TypefaceTextView username = view.findViewById(R.id.recommend_top_username);
			TypefaceTextViewNoPadding content = view.findViewById(R.id.recommend_top_content);
			TypefaceTextView bottomContent = view.findViewById(R.id.recommend_bottom_content);
			TypefaceTextView seeTv = view.findViewById(R.id.see_tv);
			RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
			contentParams.height = DensityUtils.dp2px(context, 42);
			content.setLayoutParams(contentParams);
			RecCommentsBean bean = recCommentsBeans.get(i);
			content.setText(bean.getContent());
			String userName = bean.getUserName();
			// Names longer than 10 characters are cut to their first 10 plus "...", so a
			// 12-character name keeps 10 characters and gains the dots. Empty names pass through
			// unchanged.
			if (!StringUtils.isEmpty(userName)&&userName.length()>10){
				userName=userName.substring(0,10)+"...";
			}
			username.setText("用户"+userName+"说：");
			bottomContent.setMaxWidth(DensityUtils.dp2px(context,210));
			bottomContent.setText("原文："+bean.getTitle());
			seeTv.setTextColor(selectedPosition);
			views.add(view);
		}
		return views;

	}

	/**
	 * Types the article at a list index, or returns 16 for the sub-column row. Passing isTop false
	 * lets getItemViewType get an article type at an index that would otherwise report the
	 * sub-column row. Returning 16 also sets flagFour, which turns on the position remapping in
	 * getItemViewType.
	 */
	private int resolveItemType(int index, boolean isTop) {
		HashMap<String, String> t = null;
		if (index == 0) {
			if (articleList != null && articleList.size() > 0) {
				t = articleList.get(index);
			}
			// With sub-columns and no top count, index 0 is the sub-column row.
			if (columnList != null && columnList.size() > 0 && (topArticleCount == 0) && isTop && index == 0) {
				flagFour = true;
				return 16;
			}
		} else {
			if (topArticleCount == 0) {
				if (articleList != null && articleList.size() > 0) {
					t = articleList.get(index);
				}
				if (columnList != null && columnList.size() > 0) {
					if (isTop && index == 0) {
						flagFour = true;
						return 16;
					}
				}
			} else {
				// With a top count, index 1 is the sub-column row, after the header at 0. An index
				// past the end of the list gives no item, and an index equal to the size reads the
				// last item instead.
				if (articleList.size() < index) {
					t = null;
				} else {
					//当切换列表时，articleList可能先更新为新列表,这样articleList可能与物理数组长度一样
					//造成数组越界异常
					if (articleList.size() == index) {
						if (articleList.size() >= (index - 1)) {
							t = articleList.get(index - 1);
						} else {
							t = articleList.get(index);
						}
					} else {
						t = articleList.get(index);
					}
				}
				if (columnList != null && columnList.size() > 0) {
					if (index == 1 && isTop) {
						flagFour = true;
						return 16;
					}
				}
			}
		}

		// 99 marks an index with no article behind it.
		if (t == null) {
			return 99;
		}

		// bigPicMode is a field that changes only when the item has a bigPic value, so an item
		// without one is typed with the value left by the item typed before it.
		if (!StringUtils.isEmpty(MapUtils.getString(t, "bigPic"))) {
			bigPicMode = Integer.parseInt(MapUtils.getString(t, "bigPic"));//bigPic
		}
		return articleItemType(t, bigPicMode);
	}

	/** An article's row type by its articleType (a big picture when bigPicMode > 0); RvNewsAdapter types its rows by it too. */
	static int articleItemType(HashMap<String, String> t, int bigPicMode) {
		// Each big-picture code is its base code plus 8; for example, articleType "2" gives 3, or
		// 11 when bigPicMode is 1. "9" to "15" give 20 to 26, and "110" and "111" give 18 and 19,
		// none with a big variant. "5" and unknown values share 1 and 9.
		String articleType = MapUtils.getString(t, "articleType");
		int itemType;
		switch (articleType) {
			case "0":
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
			case "1":
				itemType = 2;
				if (bigPicMode > 0) {
					itemType = 10;
				}
				break;
			case "2":
				itemType = 3;
				if (bigPicMode > 0) {
					itemType = 11;
				}
				break;
			case "3":
				itemType = 4;
				if (bigPicMode > 0) {
					itemType = 12;
				}
				break;
			case "4":
				itemType = 5;
				if (bigPicMode > 0) {
					itemType = 13;
				}
				String voteValue = MapUtils.getString(t, secondLinkKey);//投票
				String askValue = MapUtils.getString(t, askKey);//问答
				if((voteValue!=null&&!"null".equalsIgnoreCase(voteValue)&&voteValue.length()>0)||(askValue!=null&&!"null".equalsIgnoreCase(askValue)&&askValue.length()>0)){
					itemType = 7;
				}
				break;
			case "5":
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
			case "6":
				itemType = 6;
				if (bigPicMode > 0) {
					itemType = 14;
				}
				break;
			case "7":
				itemType = 7;
				if (bigPicMode > 0) {
					itemType = 15;
				}
				break;
			case "8":
				itemType = 8;
				break;
			case "9":
				itemType = 20;
				break;
			case "10":
				itemType = 21;
				break;
			case "11":
				itemType = 22;
				break;
			case "12":
				itemType = 23;
				break;
			case "13":
				itemType = 24;
				break;
			case "14":
				itemType = 25;
				break;
			case "15":
				itemType = 26;
				break;
			case "110":
				itemType = 18;
				break;
			case "111":
				itemType = 19;
				break;
			default:
				itemType = 1;
				if (bigPicMode > 0) {
					itemType = 9;
				}
				break;
		}
		// Whatever the articleType, an item with a filled value under activeIdKey, secondLinkKey
		// or askKey becomes 7, overriding the big-picture and fixed codes. A value of the text
		// "null" counts as empty.
		String activeValue = MapUtils.getString(t, activeIdKey);//活动
		String voteValue = MapUtils.getString(t, secondLinkKey);//投票
		String askValue = MapUtils.getString(t, askKey);//问答
		if((activeValue!=null&&!"null".equalsIgnoreCase(activeValue)&&activeValue.length()>0)||(voteValue!=null&&!"null".equalsIgnoreCase(voteValue)&&voteValue.length()>0) || (askValue!=null&&!"null".equalsIgnoreCase(askValue)&&askValue.length()>0)){
			itemType = 7;
		}

		return itemType;
	}

	/**
	 * 计算状态和时间显示
	 * */
	private HashMap<String, String> computeStatusMap(HashMap<String, String> map , String activeType) {
		// Returns livingStatus "0" (not started; showTime is the gap to the start), "1" (running;
		// showTime is the gap to the end) or "2" (ended; no showTime). The map is empty when the
		// type is unknown, a time is missing or parses to null, or the end comes before the start.
		String startTimeStr = "";
		String endTimeStr = "";
		HashMap<String ,String> statusMap = new HashMap<>();
		// living, active and vote are matched ignoring case; ask matches only in lower case.
		if("living".equalsIgnoreCase(activeType)){//直播
			startTimeStr = map.get(liveStartKey);
			endTimeStr = map.get(liveEndKey);
		}else if("active".equalsIgnoreCase(activeType)){
			startTimeStr = map.get(activeIdKey);
			endTimeStr = map.get(activeKey);
		}else if("vote".equalsIgnoreCase(activeType)){
			startTimeStr = map.get(secondLinkKey);
			endTimeStr = map.get(secondLinkUrlKey);
		}else if("ask".equals(activeType)){
			startTimeStr = map.get(askKey);
			endTimeStr = map.get(extraKey);
		}


		if(StringUtils.isEmpty(startTimeStr)||StringUtils.isEmpty(endTimeStr)){
			return statusMap;
		}
		Logger3.e(TAG,"NewsAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
		// The current time goes through the same yyyy-MM-dd HH:mm parse as the stored times, so
		// the comparison is made on equal terms.
		Date now = DateUtils.parseDate(DateUtils.getCurrentTime(),"yyyy-MM-dd HH:mm");
		Date startTime = DateUtils.parseDate(startTimeStr,"yyyy-MM-dd HH:mm");
		Date endTime = DateUtils.parseDate(endTimeStr,"yyyy-MM-dd HH:mm");

		if(startTime!=null&&endTime!=null){
			// before and after are strict. With start 10:00 and end 12:00, now at 9:30 gives "0",
			// 11:00 gives "1", and 12:00 or later gives "2". Exactly 10:00 falls to the last
			// branch and gets an empty status.
			if(endTime.after(startTime)){
				// 是否已经超过时间范围
				if (now.before(startTime)) {  //未开始
					String time = DateUtils.getTimeDiff(null,now,startTime);
					statusMap.put("livingStatus","0");
					statusMap.put("showTime",time);
					Logger3.e(TAG,"NewsAdapter-sortLivingListData-1-"+time);
				} else if(now.after(startTime) && now.before(endTime)){  //进行中
					String time = DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","1");
					statusMap.put("showTime",time);
				} else if(!now.before(endTime)) {  //已结束
					DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","2");
				} else {
					statusMap.put("livingStatus","");
				}
			}else{
				// A start equal to the end counts as ended; an end before the start leaves the map
				// empty.
				if(startTimeStr.equalsIgnoreCase(endTimeStr)) { //已结束
					DateUtils.getTimeDiff(null,now,endTime);
					statusMap.put("livingStatus","2");
				}
			}
		}

		return  statusMap;
	}

	public View getLastItemView(){
	    return lastItemView;
    }
	/**
	 * 当前视频是否再播放
	 * */
	public boolean isPlaying(){
		// Returns false when no player exists, including after releaseVideo or after onPrepared
		// released it.
		if(videoPlayerView == null){
			return  false;
		}
		return videoPlayerView.isPlaying();
	}

	public void setCurrentData(HashMap currentData) {
		this.currentData = currentData;
	}

	public void setCurrentIndex(int position) {
		this.currentIndex = position;
	}

	/**
	 * Stores hideRead and recomputes only showReadCount, not the live or time flags; a column flag
	 * of "1" returns early. getView recomputes the flag through updateReadCountFlags on each bind,
	 * so the stored hideReadFlag is what lasts, and that method reads it only when themeData is
	 * null.
	 */
	public void refreshShowReadCount(boolean hideRead){
        hideReadFlag=hideRead;
		String showRead = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
		if (themeData != null && themeData.isHideAllReadCount) {//始终隐藏文章阅读量
			showReadCount = false;
		} else if (themeData != null && !themeData.isHideAllReadCount) {//文章阅读量
			//判断后台是否有设置当前频道是否显示阅读量
			if (column!=null && column.showColRead!=null && column.showColRead.equals("1")){//后台设置栏目不显示阅读量，则不显示文章阅读量
				showReadCount = false;
				return;
			}else if (!StringUtils.isEmpty(showRead) && showRead.equals("0")) {//关闭阅读量，则不显示文章阅读量
				showReadCount = false;
			}else {
				showReadCount = true;
			}
		}else if (!StringUtils.isEmpty(showRead) && showRead.equals("0")) {//关闭阅读量，则不显示文章阅读量
			showReadCount = false;
		}else {
			showReadCount = !hideRead;
		}
	}

	public void setItemData(HashMap<String, String> map) {
		this.itemData = map;
	}

	/**
	 * Each list setter stores the new list object and reruns applyDataList with the current
	 * topArticleCount, which redraws the list. If the count changes too, set it first with
	 * setTopArticleCount.
	 */
	public void setArticleList(ArrayList<HashMap<String, String>> articleList) {
		this.articleList = articleList;
		applyDataList(articleList);
	}
	public void setArticleListWithTop(ArrayList<HashMap<String, String>> articleList,int lastPosition){
	    this.articleList = articleList;
	    this.lastPosition = lastPosition;
	    applyDataList(articleList);
    }
	public void setArticleListWithColumn(ArrayList<HashMap<String, String>> articleList, String columnName){
  	    this.articleList = articleList;
		this.columnFullName = columnName;
		applyDataList(articleList);
    }

	/** 播放视频*/
	public void playVideo(AliyunVodPlayerView aliyunVodPlayerView, String url, String title){
		// Plays a URL in the given player. It hides the player's surface and controls, puts a
		// 30-second timeout, five retries and the WebView user agent on its config, then hands
		// over a UrlSource and posts MessageEvent(true, "") on the default EventBus. A null player
		// does nothing.
		if(aliyunVodPlayerView == null){
			return;
		}
		if(aliyunVodPlayerView.getPlayerView() != null && aliyunVodPlayerView.getmControlView() != null){
			aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
			aliyunVodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = aliyunVodPlayerView.getPlayerConfig();
		if(playerConfig != null){
			playerConfig.mNetworkTimeout = 30 * 1000;  //播放超时(单位毫秒)
			playerConfig.mNetworkRetryCount = 5;  //重试次数
			playerConfig.mUserAgent = WebViewUtils.getUserAgent();
			aliyunVodPlayerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		aliyunVodPlayerView.playSource(source, false);
		EventBus.getDefault().post(new EventMessages.MessageEvent(true,""));
	}

    /**
     * Changes only the count. topItems and bannerList keep the last split, and the list is not
     * told to redraw, until a set*ArticleList call runs applyDataList; getCount and getItem use
     * the new count at once.
     */
    public void setTopArticleCount(int topArticleCount) {
        this.topArticleCount = topArticleCount;
    }
	/**
	 * Both marquee methods act only while quickViewHolder and its marquee exist; the constructors
	 * leave quickViewHolder null.
	 */
	public void stopMarquee() {
		if (quickViewHolder != null && quickViewHolder.quickMarquee != null) {
			quickViewHolder.quickMarquee.stopFlipping();
		}
	}

	/**
	 * 销毁播放器
	 */
	public void releaseVideo(){
		// Puts the hosting row back in its cover state and releases the player; from API 26 the
		// player surface is hidden first. A player is released only while a row holds it.
		// Afterwards videoPlayerView and bigViewHolder are both null, so isPlaying returns false
		// and setPlayerView must wait for the next setupVideoPlayer.
		if (bigViewHolder != null) {
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (videoPlayerView != null) {
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && videoPlayerView.getPlayerView() != null){
					videoPlayerView.getPlayerView().setVisibility(View.GONE);
				}
				videoPlayerView.release();
				videoPlayerView = null;
			}
			bigViewHolder = null;
		}
	}

	public void startMarquee() {
		if (quickViewHolder != null && quickViewHolder.quickMarquee != null) {
			quickViewHolder.quickMarquee.startFlipping();
		}
	}

	public void setAudioListState(boolean hideFlag) {
		this.hideHeaderFlag = hideFlag;
	}

	@Override
	public int getCount() {
		// One row per article, plus the extra rows, minus the articles folded into the header.
		// With sub-columns, 10 articles and topArticleCount 3, there are 2 + 7 = 9 rows: header,
		// sub-columns, 7 articles. Without sub-columns the same list gives 1 + 7 = 8 rows. A top
		// count at or above the list size leaves only the fixed rows.
		if (columnList != null && columnList.size() > 0) {
			if (topArticleCount > 0) {
				if (articleList != null && articleList.size() > topArticleCount) {
					return 2 + (articleList.size() - topArticleCount);
				} else {
					return 2;
				}
			} else {
			    return articleList != null ? 1 + articleList.size() : 1;
			}
		} else {
			// With no sub-columns and no articles the count is 0, so an empty list shows nothing,
			// not even the header.
			if (articleList == null || articleList.size() == 0) {
				return 0;
			} else {
				if (topArticleCount > 0) {
                    if(articleList!=null&&articleList.size()>topArticleCount){
						return 1 + (articleList.size() - topArticleCount);
					}else {
						return 1 ;
					}
				} else {
					return articleList.size();
				}

			}
		}
	}

	@Override
	public Object getItem(int position) {
		// Maps a row to its article. With sub-columns and a top count, row p reads index
		// topArticleCount + p − 2 (topArticleCount 3, row 2 gives index 3). With sub-columns only
		// it reads p − 1; with a top count only, topArticleCount + p − 1; otherwise p. Row 0 of
		// the sub-columns-only layout has no article and returns null.
		if (columnList != null && columnList.size() > 0) {
			if (topArticleCount == 0 && position == 0) {
				return null;
			}
			return topArticleCount != 0 ? articleList.get(topArticleCount + position - 2) : articleList.get(position - 1);
		} else {
			return topArticleCount != 0 ? articleList.get(topArticleCount + position - 1) : articleList.get(position);
		}
	}


	@Override
	public int getItemViewType(int position) {
		// Must map positions exactly as getItem does. Row 0 with a top count is the header, type
		// 0. Row 0 without one is typed at index 0, which gives 16 when sub-columns exist.
		if (position == 0) {
			if (topArticleCount == 0) {
				return resolveItemType(position, true);
			}
		} else {
			// The shift for rows after the sub-column row only applies once flagFour is set, which
			// happens when that row (position 0 or 1) is typed, so that row must be typed first.
			// With topArticleCount 1, position 2 maps to index 1, and isTop false keeps
			// resolveItemType from reporting the sub-column row there.
			if (topArticleCount > 0 && flagFour) {
				if (columnList != null && columnList.size() > 0) {
					if (topArticleCount == 1) {
						if (position == 2) {
							return resolveItemType(1, false);
						}
					}
					if (position >= 2) {
						position = topArticleCount + position - 2;
					}
				}
			}
			// Sub-columns without a top count: row p is the article at index p − 1, matching
			// getItem.
			if (topArticleCount == 0 && flagFour) {
				if (columnList != null && columnList.size() > 0) {
					if (position > 0) {
						return resolveItemType(position-1, false);
					}
				}
			}
			// No sub-columns with a top count: row p is index topArticleCount + p − 1, so with
			// topArticleCount 3, row 1 is index 3.
			if (columnList == null || columnList.size() <= 0) {
				if (topArticleCount != 0) {
					if (topArticleCount > 0) {
						position = topArticleCount + position - 1;
					}
				}
			}
			return resolveItemType(position, true);
		}
		// Type 0 belongs only to the header; no article code is 0.
		return 0;
	}



    /* * A view contains videoView */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        // bigViewHolder must be set (after setupVideoPlayer and before releaseVideo), or this
        // throws NullPointerException. A null player is ignored. The old player is taken out of
        // the layout but not released.
        if (null != playerView) {
            this.videoPlayerView = playerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(videoPlayerView);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return videoPlayerView;
    }

    public View getTopArticleView() {
        return this.playingTopView;
    }


    public HashMap<String, String> getCurrentData() {
        return currentData;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getPlayingPosition() {
        return this.focusPosition;
    }


    /**
     * Click handler for an article row. It records the item and position through setCurrentData
     * and setCurrentIndex, sets NewsViewPagerFragment.isDemoMode, opens the item through
     * onNewsItemClick, and reports the click to the analytics helper.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView titleTextView;
        HashMap<String, String> clickData;
        int clickPosition;

        public NewsItemClickListener(TextView textViewTitle, HashMap<String, String> data, int position) {
            this.titleTextView = textViewTitle;
            this.clickData = data;
            this.clickPosition = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            setCurrentData(clickData);
            setCurrentIndex(clickPosition);
            // A static flag on NewsViewPagerFragment, set on every article click and never cleared
            // in this class.
            NewsViewPagerFragment.isDemoMode = true;
            if (titleTextView != null)
                titleTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            onNewsItemClick(titleTextView, clickData);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public Account getLoginAccount() {
        // Reads the cached "login" JSON. A missing or whitespace-only value means no account, and
        // null is returned.
        String accountJson = articleCache.getString("login");
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }
        final Account account = Account.objectFromData(accountJson);
        return account;
    }

    /**
     * Toggles a start reminder for a live item, keyed by its fileID. The first tap schedules an
     * alarm and saves it; the next cancels and deletes it. The label and a toast follow the state.
     * fileID and linkID must be numeric, or Integer.valueOf throws.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> reminderData;
        Date reminderTime;

        public ReminderClickListener(TextView tvNewsLivingReminder, HashMap<String, String> mapData) {
            this.titleView = tvNewsLivingReminder;
            this.reminderData = mapData;
            // The start time is parsed once, when the row is bound, with the yyyy-MM-dd HH:mm
            // pattern.
            reminderTime = DateUtils.parseDate(reminderData.get(liveStartKey),"yyyy-MM-dd HH:mm");
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(reminderData.get("fileID")));
            bean.setLinkID(Integer.valueOf(reminderData.get("linkID")));
            bean.setTitle(reminderData.get("title"));
            bean.setAlarm(reminderTime.getTime());
            // A new alarm is set 120 × 1000 ms before the start, so a live starting at 20:00 rings
            // at 19:58.
            if(!AlarmScheduler.isAlarmScheduled(context,Integer.valueOf(reminderData.get("fileID")))) {
                //如果没有设置，则设置闹铃，将状态改变，保存状态到数据库
                AlarmScheduler.scheduleAlarm(context, bean,reminderTime.getTime()-120*1000);
                ReminderDbHelper.getInstance().saveReminder(bean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().deleteReminder(bean);
                AlarmScheduler.cancelReminder(context, bean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void onResume() {
    }
    public void onPause() {
    }

    private final int itemTypeBig29 = 29;
    private final int itemTypeZero = 0;
    private final int itemTypeOne = 1;
    private final int itemTypeTwo = 2;
    private final int itemTypeThree = 3;
    private final int itemTypeFour = 4;
    private final int itemTypeFive = 5;
    private final int itemTypeSix = 6;
    private final int itemTypeSeven = 7;
    private final int itemTypeEight = 8;
    private final int itemTypeSixteen = 16;
    private final int itemTypeEighteen = 18;
    private final int itemTypeNineteen = 19;
    private final int itemTypeTwenty = 20;
    private final int itemTypeNine = 9;
    private final int itemTypeTen = 10;
    private final int itemTypeEleven = 11;
    private final int itemTypeTwelve = 12;
    private final int itemTypeThirteen = 13;
    private final int itemTypeFourteen = 14;
    private final int itemTypeFifteen = 15;
    private final int itemTypeTwentyOne = 21;
    private final int itemTypeTwentyTwo = 22;
    private final int itemTypeTwentyThree = 23;
    private final int itemTypeTwentyFour = 24;
    private final int itemTypeTwentyFive = 25;
    private final int itemTypeTwentySix = 26;

    /**
     * Public page index. onNewsItemClick uses it as the column id when the item has no column_id,
     * and passes it to the audio list screen.
     */
    public int pageIndex = 0;
    private String extraQuery = "";
    private int bigPicMode = 0;
    private int listItemStyle;

    private int lastPosition = 0;

    /**
     * Header items chosen by applyDataList. The list is cleared and refilled in place on every
     * split with a top count, which is why getView gives the header a copy.
     */
    private ArrayList<HashMap<String, String>> topItems = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> bannerList = new ArrayList<HashMap<String, String>>();

    /**
     * Field initializers run before either constructor body, wherever they are declared, so these
     * defaults hold only until the constructor and updateReadCountFlags overwrite them.
     */
    private boolean showReadCount = false;
    private boolean showLiveReadCount = false;
    private boolean showPublishTime = false;
    /**
     * Item keys for a live's start and end times, read by computeStatusMap for living and by
     * ReminderClickListener. Several label and key fields in this class hold these same strings.
     */
    private String liveStartKey = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartKey2 = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndKey = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndKey2 = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    private boolean showImage = true;
    private boolean showTag = true;
    private boolean showSource = true;
    private String defaultTypeId = "1";
    /**
     * Set true when resolveItemType reports the sub-column row. Only the first constructor ever
     * sets it false, so once true it stays true for the adapter's life and getItemViewType keeps
     * remapping later rows.
     */
    private boolean flagFour = false;
    private boolean hideReadFlag = false;

    private boolean flagSix = true;

    /**
     * Total horizontal padding in dp, taken from the screen width before it is split into three
     * image cells.
     */
    private int listPaddingDp = 35;

    /**
     * Cache read by getLoginAccount. The first constructor replaces this value with
     * CacheManager.get; the second keeps it.
     */
    public CacheManager articleCache = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Screen width as measured by the second constructor; the first constructor uses screenWidth
     * instead.
     */
    private int displayWith;

    /**
     * * constructor the general construction of the class
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list,
                       int articleCountForViewPager, String columnFullName, Column column) {
        // Second constructor. It works like the first but takes the column name directly and skips
        // the keyword settings, so showColumns stays 4 and hideReadFlag false. It looks for themed
        // placeholders in StoragePaths.cacheDir, uses the bundled holder_big_169 and holder_43
        // drawables for bigPlaceholder and placeholder43, and leaves placeholder31 and
        // placeholderBig11 null.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.quickViewHolder = null;
        this.highlightPosition = -1;
        this.focusPosition = -1;
        this.playingTopView = null;
        this.lastItemView = null;
        // The context must be an Activity. topArticleCount is set before applyDataList below reads
        // it.
        this.activity = (Activity) context;
        this.context = context;
        articleList = list;
        this.columnFullName = columnFullName;
        this.topArticleCount = articleCountForViewPager;
        this.column = column;
        try {
            listItemStyle = 1;
        } catch (Exception e) {
        }
        applyDataList(list);

        updateReadCountFlags();

        //check out the main app setting,big picture size or small picture size
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // Same suffix choice as the first constructor. A themed placeholder needs both
        // placeholderImg and the bitmap file in the cache directory.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"
            ;
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.cacheDir + "/bitmap_md43.png").exists()) {//3:4
                listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.cacheDir + "/" + "bitmap_md43.png"));
            }else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp"
            ;
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.cacheDir + "/bitmap_md169.png").exists()) {//16:9
                listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.cacheDir + "/" + "bitmap_md169.png"));
            }else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"
            ;
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.cacheDir + "/bitmap_md43.png").exists()) {//3:4
                listPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.cacheDir + "/" + "bitmap_md43.png"));
            }else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
        placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        AppLogger.e(TAG, "NewsAdapter-1-00000-");
        // Same activity checks as the first constructor: a finishing or destroyed activity falls
        // back to a width of 1080.
        if(this.activity!=null&&!this.activity.isDestroyed()&&!this.activity.isFinishing()){
            displayWith=ScreenUtils.getScreenWidth(context);
            AppLogger.e(TAG, "NewsAdapter-displayWith-"+displayWith);
        }else{
            displayWith = 1080;
        }

        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio).floatValue();
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = bigPlaceholder;
        }else {
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }
        // Same formula as the first constructor, applied to displayWith: (width − 35dp in px) / 3,
        // and the height is that width divided by the ratio.
        imageWidth=(displayWith-DensityUtils.dp2px(context,listPaddingDp))/3;
        imageHeight = (int) (imageWidth/listThreeImageRatio);
        AppLogger.e(TAG, "NewsAdapter-1-displayWith-"+imageWidth+"，listThreeImageHeightPx："+imageHeight);

    }

    /**
     * sub_column_item
     */
    static class ViewHolderOneSubRec {
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;

        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;

        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * rec_comments
     */
    static class ViewHolderRecComments {
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_bg_img)
        ImageView rec_bg_img;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each row is built by its type (getItemViewType): the top block (position 0 with top articles)
     * is a NewHeaderView banner of topItems; 16 the sub-column row; 2 a picture set; 7 an activity,
     * vote or ask and 9 to 15 a big picture (a video's plays in place); 8 an ad; every other type a
     * plain row with its picture on the right, or three pictures.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed first for every position, so typing position 0 or 1 as the
        // sub-column row can set flagFour before later rows are typed.
        int type = getItemViewType(position);
        // Row 0 with a top count is always the shared header view, and convertView is ignored for
        // it. Constructor arguments such as !showReadCount and hideHeaderFlag are read only when
        // the header is first built; later list changes reach it only through setData and
        // setTopArticleNum.
        if (position == 0 && topArticleCount > 0) {
            if (headerHolder == null) {
                headerHolder = new HeaderHolder();
                headerHolder.header = new NewHeaderView(context, topItems.size(), column.getColumnId(), !showReadCount, column,
                    new com.galvovex.fangcheng.widget.OnItemClickListener() {
                        @Override
                        public void onItemClick(HashMap<String, String> item) {
                        }
                    }, hideHeaderFlag, articleList, activity);
                headerHolder.header.setTag(headerHolder);
            }
            // The header gets new data only when topItems differs, element by element, from its
            // bannerData. It receives a copy because applyDataList clears and refills topItems in
            // place.
            if (!topItems.equals(headerHolder.header.bannerData)) {
                headerHolder.header.setData(new ArrayList<>(topItems));
                headerHolder.header.setTopArticleNum(topItems.size());
            }
            return headerHolder.header;
        }
        if (type == itemType16) {
            ViewHolderSubColumn holder;
            // Each layout reuses convertView only when its tag is that layout's holder; any other
            // recycled view is replaced by a fresh inflation.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderSubColumn)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_detail_item_sub_column, parent, false);
                holder = new ViewHolderSubColumn(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderSubColumn) convertView.getTag();
            }
            // The grid is rebuilt on every bind from columnList and showColumns, so changes to
            // either appear the next time the row binds.
            holder.layoutGallery.removeAllViews();
            holder.layoutGallery.addView(new com.galvovex.fangcheng.widget.ViewPagerGridView(activity, context, columnList, showColumns, 2));
            return convertView;
        }
        HashMap<String, String> data = (HashMap<String, String>) getItem(position);
        if (data == null) {
            // A null entry gets an untagged view, since a tagged convertView belongs to another
            // layout's holder.
            return convertView != null && convertView.getTag() == null ? convertView : new View(context);
        }
        // The read-count and time flags are recomputed for each bound row, so config or theme
        // changes show up without rebuilding the adapter.
        updateReadCountFlags();
        String title = MapUtils.getString(data, "title");
        if (type == itemType2) {
            ViewHolderImageNomal holder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderImageNomal)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_image_nomal, parent, false);
                holder = new ViewHolderImageNomal(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderImageNomal) convertView.getTag();
            }
            holder.tvNewsItemTitle.setText(title);
            bindMeta(holder.tvNewsItemTag, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvNewsItemCopyright, data);
            String images = MapUtils.getString(data, "images");
            int imageCount = 0;
            try {
                // images is a JSON array, and its length labels the set. A missing or malformed
                // value gives 0 and hides the label; an array of 5 shows 5 followed by the suffix
                // character.
                imageCount = StringUtils.isEmpty(images) ? 0 : new org.json.JSONArray(images).length();
            } catch (JSONException e) {
            }
            holder.imagelistCount.setText(imageCount + "\u56fe");
            holder.imagelistCount.setVisibility(imageCount > 0 ? View.VISIBLE : View.GONE);
            loadImage(MapUtils.getString(data, "pic1"), holder.saImgNewsImage1);
            loadImage(MapUtils.getString(data, "pic2"), holder.saImgNewsImage2);
            loadImage(MapUtils.getString(data, "pic3"), holder.saImgNewsImage3);
            convertView.setOnClickListener(new NewsItemClickListener(holder.tvNewsItemTitle, data, position));
            return convertView;
        }
        // Types 7 and 9 to 15 use the big layout. Special section headings (articleType "1111")
        // are the exception and fall through to their own layout below.
        if ((type == itemType7 || (type >= itemType9 && type <= itemType15)) && !"1111".equals(MapUtils.getString(data, "articleType"))) {
            final ViewHolderBig holder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderBig)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_big, parent, false);
                holder = new ViewHolderBig(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderBig) convertView.getTag();
            }
            // A recycled row that hosted the inline player is about to show another item, so its
            // player is released first.
            if (holder == bigViewHolder) {
                releaseVideo();
            }
            final String bigTitle = title;
            holder.tvNewsItemTitle.setText(title);
            bindMeta(holder.tvNewsItemTag, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvNewsItemCopyright, data);
            String pic = MapUtils.getString(data, "pic1");
            // The big image loads pic1 only on Wi-Fi. Off Wi-Fi, or with no pic1, the big
            // placeholder shows.
            if (!StringUtils.isEmpty(pic) && themeData.isWiFi) {
                ((RequestBuilder) Glide.with(context).load(pic).placeholder(bigPlaceholder)).into(holder.imgNewsItemBigImage);
            } else {
                holder.imgNewsItemBigImage.setImageDrawable(bigPlaceholder);
            }
            // 11: a video with its big picture plays in place: its cover's play button puts the
            // player in the row (setupVideoPlayer) and plays its url.
            final String videoUrl = MapUtils.getString(data, "videoUrl");
            // Only type 11 (articleType "2" with a big picture) that has a videoUrl offers inline
            // play. Every bind resets the player layout and the progress bar to hidden.
            boolean inlineVideo = type == itemType11 && !StringUtils.isEmpty(videoUrl);
            holder.video_top_layout.setVisibility(inlineVideo ? View.VISIBLE : View.GONE);
            holder.player_layout.setVisibility(View.GONE);
            holder.bottom_progress_bar2.setVisibility(View.GONE);
            // The order matters. releaseVideo first returns any other row to its cover and frees
            // its player; setupVideoPlayer then makes this row bigViewHolder and creates the
            // player that playVideo starts. Rows without inline video get a null listener, which
            // clears one left by a recycled row.
            holder.center_play_icon.setOnClickListener(!inlineVideo ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    releaseVideo();
                    setupVideoPlayer(holder, bigTitle);
                    playVideo(videoPlayerView, videoUrl, bigTitle);
                }
            });
            // 7: an activity, vote or ask, and 14: a live, show their state and time
            // (computeStatusMap); a live not started yet offers its reminder.
            HashMap<String, String> statusMap = new HashMap<>();
            // Type 14 reads the live keys. Type 7 uses activity if its start is set, else vote if
            // its start is set, else ask. Other rows keep an empty map, which hides the time
            // label.
            if (type == itemType14) {
                statusMap = computeStatusMap(data, "living");
            } else if (type == itemType7 && isSpecialItem(data)) {
                statusMap = computeStatusMap(data, !StringUtils.isEmpty(MapUtils.getString(data, activeIdKey)) ? "active"
                    : !StringUtils.isEmpty(MapUtils.getString(data, secondLinkKey)) ? "vote" : "ask");
            }
            String status = MapUtils.getString(statusMap, "livingStatus");
            String showTime = MapUtils.getString(statusMap, "showTime");
            holder.tvNewsItemLivingTime.setVisibility(StringUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
            if ("0".equals(status)) {
                holder.tvNewsItemLivingTime.setText(showTime + context.getString(R.string.special_start));
            } else if ("1".equals(status)) {
                // While running, a live shows the living label; other kinds show the time left
                // before the end.
                holder.tvNewsItemLivingTime.setText(type == itemType14 ? context.getString(R.string.special_living) : showTime + context.getString(R.string.special_end));
            } else if ("2".equals(status)) {
                holder.tvNewsItemLivingTime.setText(context.getString(R.string.live_end));
            }
            // The reminder toggle appears only for a live that has not started yet. Its text shows
            // whether an alarm already exists for the fileID.
            boolean remind = type == itemType14 && "0".equals(status);
            holder.tvNewsLivingReminder.setVisibility(remind ? View.VISIBLE : View.GONE);
            if (remind) {
                holder.tvNewsLivingReminder.setText(AlarmScheduler.isAlarmScheduled(context, MapUtils.getInt(data, "fileID"))
                    ? R.string.special_alert_start : R.string.special_add_alert);
                holder.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(holder.tvNewsLivingReminder, data));
            }
            convertView.setOnClickListener(new NewsItemClickListener(holder.tvNewsItemTitle, data, position));
            return convertView;
        }
        // Ads put the title in both title views and load imgUrl the same way as list images, so
        // only on Wi-Fi.
        if (type == itemType8) {
            ViewHolderAd holder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderAd)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sub_detail_item_ad, parent, false);
                holder = new ViewHolderAd(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderAd) convertView.getTag();
            }
            holder.tvNewsItemTitle.setText(title);
            holder.tvNewsItemTitleAd.setText(title);
            loadImage(MapUtils.getString(data, "imgUrl"), holder.imgNewsItemImage);
            convertView.setOnClickListener(new NewsItemClickListener(holder.tvNewsItemTitle, data, position));
            return convertView;
        }
        if ("1111".equals(MapUtils.getString(data, "articleType"))) {
            // a special's section heading (ReaderHelper.buildArticleList): its number and name, 更多 opening its list
            ViewHolderSpecial holder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderSpecial)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item_special, parent, false);
                holder = new ViewHolderSpecial(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderSpecial) convertView.getTag();
            }
            // The section is built from the item's specialJson. When it is missing, the title is
            // empty, the picture is hidden and the more button does nothing.
            final NewsSpecialDataResponse.ColumnEntity section = NewsSpecialDataResponse.ColumnEntity.objectFromData(MapUtils.getString(data, "specialJson"));
            holder.tvSpecialNum.setText(MapUtils.getString(data, "specialSub"));
            holder.tvSpecialTitle.setText(section != null ? section.getColumnName() : "");
            boolean picture = section != null && !StringUtils.isEmpty(section.getImgUrl());
            holder.imgBj.setVisibility(picture ? View.VISIBLE : View.GONE);
            if (picture) loadImage(section.getImgUrl(), holder.imgBj);
            // The more button opens NewsColumnListActivity, with the section converted to a column
            // through ExchangeColumnBean.
            holder.tvSpecialMore.setOnClickListener(section == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(section));
                    context.startActivity(new Intent(context, NewsColumnListActivity.class).putExtras(bundle));
                }
            });
            return convertView;
        }
        // Every remaining type uses the plain layout.
        ViewHolderNomal holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderNomal)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_news_left_item_layout, parent, false);
            holder = new ViewHolderNomal(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderNomal) convertView.getTag();
        }
        holder.tvNewsItemTitle.setText(title);
        bindMeta(holder.tvNewsItemTag, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvNewsItemCopyright, data);
        String pic1 = MapUtils.getString(data, "pic1");
        String pic2 = MapUtils.getString(data, "pic2");
        String pic3 = MapUtils.getString(data, "pic3");
        // Three pictures need both pic2 and pic3, and pic1 is then loaded even if empty. With only
        // pic1, the right-hand picture shows; with no pictures, both image areas are hidden.
        boolean threeImages = !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
        holder.includeNewsListItemIncludeNomalThreeImages.setVisibility(threeImages ? View.VISIBLE : View.GONE);
        holder.flNewsListNomalRightImage.setVisibility(!threeImages && !StringUtils.isEmpty(pic1) ? View.VISIBLE : View.GONE);
        if (threeImages) {
            loadImage(pic1, holder.saImgNewsImage1);
            loadImage(pic2, holder.saImgNewsImage2);
            loadImage(pic3, holder.saImgNewsImage3);
        } else if (!StringUtils.isEmpty(pic1)) {
            loadImage(pic1, holder.saImgNewsImageRight);
        }
        convertView.setOnClickListener(new NewsItemClickListener(holder.tvNewsItemTitle, data, position));
        return convertView;
    }

    /** A row's meta line: its tag, time, read count and copyright (styled by setCopyrightStyle). */
    private void bindMeta(TextView tag, TextView time, TextView readCount, TextView copyright, HashMap<String, String> data) {
        String tagText = MapUtils.getString(data, "tag");
        String copyrightText = MapUtils.getString(data, "copyright");
        tag.setText(tagText);
        tag.setVisibility(StringUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE);
        time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        time.setText(MapUtils.getString(data, "publishTime"));
        readCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        readCount.setText(MapUtils.getString(data, "readCount"));
        copyright.setText(copyrightText);
        copyright.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(copyrightText)) setCopyrightStyle(copyright);
    }

    @Override
    public long getItemId(int index) {
        // Ids are row positions, not item ids, so they change whenever rows shift.
        return index;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per view type and expects every type to be below this
        // count; the itemType constants run from 0 to 26.
        return 29;
    }



    /**
     * Holder for a special section heading: picture, number, title, and the more button that
     * getView wires up.
     */
    static class ViewHolderSpecial {

        @BindView(R.id.img_bj)
         ImageView imgBj;//图片
        @BindView(R.id.news_special_item_num_tv)
         TextView tvSpecialNum;//专题期数
        @BindView(R.id.news_special_item_title_tv)
         TextView tvSpecialTitle;//标题
        @BindView(R.id.news_special_item_more_tv)
         TextView tvSpecialMore;//更多

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a quick-news block with three entries and a vertical marquee; stopMarquee and
     * startMarquee drive quickMarquee through quickViewHolder.
     */
    static class ViewHolderQuick {
        @BindView(R.id.news_quick_title_tv)
         TextView tvQuickTitle;   //标头
        @BindView(R.id.news_quick_title_v)
         View vQuickTitle;       //标头
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;            //条目1
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;              //标签
        @BindView(R.id.news_quick_item_context_tv1)
         TextView tvQuickItem1;        //内容
        @BindView(R.id.news_quick_item_lay2)
         LinearLayout layQuickItem2;            //条目2
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;              //标签
        @BindView(R.id.news_quick_item_context_tv2)
         TextView tvQuickItem2;        //内容
        @BindView(R.id.news_quick_item_lay3)
         LinearLayout layQuickItem3;            //条目3
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;              //标签
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;        //内容
        @BindView(R.id.news_quick_more_lay)
         LinearLayout layQuickMore;       //更多
        @BindView(R.id.news_quick_top_v)
         View vQuickTop;         //条目2的上线条

        @BindView(R.id.news_list_quick_normal_item)
         LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_list_quick_marquee_item)
         RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;//垂直跑马灯
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;


        @BindView(R.id.txt_more)
         TypefaceTextView txt_more;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the big layout used by types 7 and 9 to 15. Besides the picture and meta line, it
     * carries the inline-video views: video_top_layout is the cover with the play icon,
     * player_layout receives the player, small_player_layout reappears on completion, and
     * bottom_progress_bar2 follows playback.
     */
    static class ViewHolderBig {



        @BindView(R.id.img_news_item_big_image)
         RoundImageView4 imgNewsItemBigImage;

        @BindView(R.id.rfl_news_item_big_image)
         RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
         ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_time_icon)
         ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
         ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.img_comment_count_ico)
         ImageView imgCommentCountIco;
        @BindView(R.id.tv_news_living_reminder)
         TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_living_time)
         TextView tvNewsItemLivingTime;
        @BindView(R.id.news_item_big_top_view)
         View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
         View news_item_big_top_view2;
        @BindView(R.id.new_style_top_margin)
         View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
         View new_style_bottom_margin;
        @BindView(R.id.nor_top_shadow2)
         View nor_top_shadow2;//底部黑色阴影

        @BindView(R.id.old_style_images_layout)
         FrameLayout old_style_images_layout;
        @BindView(R.id.player_layout)
         RelativeLayout player_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.video_top_layout)
         RelativeLayout video_top_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.controller_stop_play2)
         ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
         TextView videoplayer_title;
        @BindView(R.id.bottom_shape)
         ImageView bottom_shape;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.bottom_progress_bar2)
         SeekBar bottom_progress_bar2;//底部seek
        @BindView(R.id.news_bottom_layout)
         LinearLayout news_bottom_layout;

        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;//圆角标签显示内容
        @BindView(R.id.news_style_angle)
         TypefaceTextView news_style_angle;//右上角角标
        @BindView(R.id.tv_news_item_type)
         ImageView tvNewsItemType;//右下角表情图标
        @BindView(R.id.tv_news_item_type_angle)
         TypefaceTextViewInCircle tv_news_item_type_angle;//右下角角标
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;//右下角角标

        View itemView;
        RoundImageView roundImageLeft;//三图
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        ViewStub imageStub;//三图的自定义view

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderMoreSpecial {

        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderRecSub {

        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderSingleSub {

        @BindView(R.id.item_single_sub_title_civ)
         ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
         TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
         RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the sub-column row; the grid is added to layoutGallery on each bind.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the plain layout. getView fills the title and meta line, and either the
     * three-image strip or the right image.
     */
    static class ViewHolderNomal {

        // old 新闻条目样式 包含普通新闻,大图新闻,三图新闻
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
         TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
         TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_publish_time_1)
         TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
         TextView tvCommentCount1;
        @BindView(R.id.img_comment_ico)
         ImageView imgCommentIco;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
         TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_living_reminder)
         TextView tvNewsLivingReminder;
        @BindView(R.id.center_play_icon)
         ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
         ImageView center_play_icon2;
        @BindView(R.id.tv_news_living_reminder_right)
         TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_news_item_living_time)
         TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
         TextView tvReadCount1;
        @BindView(R.id.readCount_ico)
         ImageView readCountIco;
        @BindView(R.id.sa_img_news_image)
         SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.sa_img_news_image_right)
         SelfadaptionImageView saImgNewsImageRight;
        @BindView(R.id.sa_img_news_image1)
         ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
         ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
         ImageView saImgNewsImage3;
        @BindView(R.id.img_news_item_tag)
         ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
         ImageView imgNewsItemTag1;
        @BindView(R.id.tv_news_item_type)
         ImageView tvNewsItemType;

        @BindView(R.id.fl_news_list_nomal_left_image)
         FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
         FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal)
         View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
         View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.old_style_images_layout)
         LinearLayout old_style_images_layout;
        @BindView(R.id.news_list_nomal_item_view)
         View viewNomalLine;

        ViewStub imageStub;
        RoundImageView roundImageLeft;
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        View itemView;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    /**
     * Holder for the picture-set layout (type 2): title, meta line, three thumbnails and the
     * picture-count label.
     */
    static class ViewHolderImageNomal {

        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.img_comment_count)
         ImageView imgCommentCount;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.img_read_count)
         ImageView imgReadCount;
        @BindView(R.id.sa_img_news_image1)
         ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
         ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
         ImageView saImgNewsImage3;
        @BindView(R.id.image_station)
         LinearLayout imageStation;
        @BindView(R.id.news_list_nomal_img_view)
         View newsListNomalImgView;
        @BindView(R.id.img_time_ico)
         ImageView imgTimeIco;
        @BindView(R.id.imagelist_count)
         TextView imagelistCount;
        @BindView(R.id.old_style_images_layout)
         LinearLayout old_style_images_layout;


        ViewStub imageStub;
        RoundImageView roundImageLeft;
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        View itemView;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    /**
     * Holder for the ad layout (type 8): the two title views and the image.
     */
    static class ViewHolderAd {
        @BindView(R.id.tv_news_item_title_ad)
         TextView tvNewsItemTitleAd;
        @BindView(R.id.ad_title_parent_layout)
         LinearLayout ad_title_parent_layout;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_image)
         ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_item_v)
         View vSubHomeAd;
        @BindView(R.id.hide_title_left_tag)//渐变样式的底色背景
         TextView hide_title_left_tag;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
