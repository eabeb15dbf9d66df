/*
 * Binds a list of article rows, each a HashMap of string fields, into a RecyclerView with many row
 * styles, including an inline video player inside big-image rows. The constructor reads app
 * config, the column's keyword JSON and theme data once, and fixes the display flags, image URL
 * suffixes, placeholders and tile sizes that every bind then uses. getItemViewType shifts the
 * adapter position past header rows and has resolveItemType pick a type number from articleType,
 * bigPic and URL fields. onCreateViewHolder inflates the layout for that number, and
 * onBindViewHolder repeats a position shift to find the row, casts the holder by the recomputed
 * type and fills its views. Row taps go through NewsItemClickListener and live reminders through
 * ReminderClickListener. The single inline player is built by setupPlayer, given a source by
 * playVideo and torn down by releasePlayer, while reportPlayEvent sends playback statistics;
 * playerView and bigViewHolder are the shared state that ties these together.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.eltetor.AppLogger;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.widget.NewHeaderView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.TextView;
import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.MonitorTimer;
import cn.eltetor.Mp3PlayerNotifier;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.util.VideoStatisticsHelper;
import java.text.SimpleDateFormat;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.DateUtils;
import java.util.Date;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import butterknife.BindView;
import butterknife.ButterKnife;
import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.common.ImageUrlHelper;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.subscribe.ui.SubNewsVerticalList;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.SmallVideoRecHorizotalList;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.util.BannerUtils;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

/**
 * RecyclerView hands each type from getItemViewType to onCreateViewHolder, and onBindViewHolder
 * recomputes the type from the same position and casts the holder by it. The chosen type, the
 * holder class created for it and the cast in the bind switch must therefore stay in step: adding
 * or renumbering a type means changing resolveItemType, onCreateViewHolder and the bind switch
 * together, or a bind meets a holder of the wrong class and throws ClassCastException.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final String TAG = "SubDetailAdapter";
    private String topTemplateName;
    /**
     * The constructor stores the same argument here and in activity; the Activity copy serves
     * calls that need one, such as isDestroyed in the prepared callback, the BaseActivity casts in
     * the ranking taps and the ViewPagerGridView for the column grid.
     */
    private Context context;
    private Activity activity;
    /**
     * The caller's list, kept by reference and not copied. getItemCount, getItemViewType and
     * onBindViewHolder all index it, so a change the caller makes shows up on the next bind, and
     * the caller has to notify the adapter after changing it so RecyclerView asks for new types
     * and binds.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Filled by distributeData with the first topCount rows when topCount is above zero; it stays
     * empty otherwise.
     */
    private ArrayList<HashMap<String, String>> bigPicDataList = new ArrayList<>();
    /**
     * Filled by distributeData with the rows after the first topCount, or made the very same list
     * object as the source when topCount is 0.
     */
    private ArrayList<HashMap<String, String>> normalDataList = new ArrayList<>();
    /**
     * Copied into a fresh ArrayList for every SmallVideoRecHorizotalList built in the type 32
     * branch, so each widget gets its own list object rather than this field's list.
     */
    List<RecSubColumn.RecArticlesBean> articleList = new ArrayList<>();
    private String userSubscribe;
    private AdapterCommon commonAdapter;
    /**
     * Number of leading adapter positions treated as header rows. getItemViewType and
     * onBindViewHolder add it to a shifted position before indexing dataList; with no columns, a
     * headerCount of 2 maps adapter position 3 to row 4 (3 - 1 + 2). Position 0 is typed 0, the
     * header row, whenever this is above 0.
     */
    public int headerCount;
    /**
     * The application object cast to ThemeData. themeGray, themeColor and isWiFi are read again on
     * every bind, so changes to them show on the next bind, while the hide-read-count and
     * hide-publish-date flags are read only once, in the constructor.
     */
    private ThemeData themeData;
    /**
     * Passed unchanged to each SmallVideoRecHorizotalList built for the type 32 row.
     */
    private int columnLayoutMode;
    private HashMap<String, String> sensorDataMap;
    int bigImageHeight = 1;
    /**
     * When non-null and non-empty, resolveItemType can return the column-grid type 16, and the
     * position shifts in getItemViewType and onBindViewHolder take their column branches; a null
     * list and an empty list are treated the same.
     */
    public ArrayList<NewColumn> columnList;
    /**
     * The column this list belongs to. The constructor reads its keyword, showColRead and
     * showColPubTime, and the tap handlers pass it to NavigationHelper; a null column makes the
     * constructor throw at the keyword read.
     */
    private Column column;

    /**
     * Each VIEW_TYPE constant equals the number in its name. The type switches in resolveItemType,
     * onCreateViewHolder and onBindViewHolder compare literal numbers, so changing a constant's
     * value alone changes nothing in them.
     */
    private final int VIEW_TYPE_19 = 19;
    private final int VIEW_TYPE_0 = 0;
    private final int VIEW_TYPE_1 = 1;
    private final int VIEW_TYPE_2 = 2;
    private final int VIEW_TYPE_3 = 3;
    private final int VIEW_TYPE_4 = 4;
    private final int VIEW_TYPE_5 = 5;
    private final int VIEW_TYPE_6 = 6;
    private final int VIEW_TYPE_7 = 7;
    private final int VIEW_TYPE_8 = 8;
    private final int VIEW_TYPE_16 = 16;
    private final int VIEW_TYPE_9 = 9;
    private final int VIEW_TYPE_10 = 10;
    private final int VIEW_TYPE_11 = 11;
    private final int VIEW_TYPE_12 = 12;
    private final int VIEW_TYPE_13 = 13;
    private final int VIEW_TYPE_14 = 14;
    private final int VIEW_TYPE_15 = 15;

    private final int VIEW_TYPE_27 = 27;
    private final int VIEW_TYPE_28 = 28;
    private final int VIEW_TYPE_29 = 29;
    private final int VIEW_TYPE_30 = 30;
    private final int VIEW_TYPE_31 = 31;
    private final int VIEW_TYPE_32 = 32;
    private final int VIEW_TYPE_33 = 33;


    /**
     * Passed to NavigationHelper when news and image details are opened from ranking taps and
     * NewsItemClickListener.
     */
    public int bigPicMode = 0;
    private String columnTitle = "";
    private String columnId = "&columnId=";
    /**
     * Set from the logo argument of the constructor.
     */
    private String logoUrl = "";
    /**
     * Shared by all binds: the big-image branches overwrite it only when a row carries a bigPic
     * value, so a row without one is sized and suffixed with the count left by the last row that
     * had it.
     */
    private int bigPicCount = 0;
    /**
     * Overridden by showCols from the column keyword JSON in the constructor, then handed to every
     * ViewPagerGridView built for the type 16 row.
     */
    private int columnsToShow = 4;// 投票、活动显示的栏目个数，默认4个
    /**
     * The one inline player in use. setupPlayer replaces it, releasePlayer and the
     * destroyed-activity path of the prepared callback release it and set it to null, and
     * reportPlayEvent and the delayed page fetch read it through the field.
     */
    private AliyunVodPlayerView playerView;
    private boolean isPlaying;
    /**
     * The holder whose cover views releasePlayer puts back; set by setupPlayer together with
     * playerView and cleared by releasePlayer.
     */
    private ViewHolderBig bigViewHolder;

    /**
     * These fields hold the row-map keys of start and end times. computeLivingStatus pairs them by
     * type: living uses liveStartLabel and liveEndLabel, active uses activeStartKey and
     * activeEndKey, vote uses imageField and rankLinkKey, ask uses askStartKey and askEndKey;
     * dateKey and activeStartKey are also handed to SmallVideoRecHorizotalList.
     */
    private String dateKey = "直播开始时间";
    private String liveStartLabel = "直播开始时间";
    private String liveEndLabel = "直播结束时间";
    private String liveEndHint = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String imageField = "投票开始时间";
    private String rankLinkKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    /**
     * Its submit() runs in releasePlayer each time a player is actually released.
     */
    public DateUtil dateUtil;
    /**
     * Read by getLoginAccount for the cached login JSON.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Decided once in the constructor from the theme flags, the column and the config, then
     * applied to each bound row's read-count view; showLiveReadCount is used for live rows, which
     * have articleType 6.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    /**
     * Decided once in the constructor; gates whether bound rows show their publish time.
     */
    private boolean showPublishTime = true;
    /**
     * Selects how images are handled in the three-image and small-image code: "1" and "2" load
     * pictures with different URL rules, while any other value shows only placeholders or hides
     * the image. It starts as "1".
     */
    private String headerTitle="1";
    /**
     * Starts false; together with a non-empty columnList it turns on the extra position shifts in
     * getItemViewType and onBindViewHolder.
     */
    private boolean hasHeader=false;

    /**
     * Set when the column keyword's hideReadCount is 1. It is passed to each
     * SmallVideoRecHorizotalList and, only on the branch where themeData is null, turns the read
     * counts off.
     */
    private boolean autoPlay=false;
    private boolean isLeftImageMode = true;// 是不是左图模式
    /**
     * Returned by onCreateViewHolder as the row view for type 0 while it has no parent; otherwise
     * type 0 gets an empty View.
     */
    private View headerView = null;
    private View emptyView = null;
    private int imageMarginDp = 35;//图片转行额外dp的宽

    /**
     * Last tapped row position, written by NewsItemClickListener through setSelectedPosition.
     */
    private int selectedIndex = -1;
    /**
     * Read from the config once, when the adapter is built; the big-image and normal-row branches
     * move the play icon according to it.
     */
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    /**
     * Tags longer than this are cut to this many characters before they are shown.
     */
    private int maxTagLength;
    /**
     * True when the configured tag color is not the theme color; applyTextTheme then colors tags
     * with customColor instead of themeData.themeColor.
     */
    private boolean useCustomColor;
    private int customColor;
    /**
     * Set to 1 in the constructor; the live branch of the normal rows shows the start reminder
     * only when it is 0.
     */
    private int loadState;
    /**
     * Resize suffixes appended to the small left or right image URL; the gif variant is the same
     * suffix without the trailing format,webp step.
     */
    private String imageSuffix;
    private String gifImageSuffix;
    /**
     * Drawable resource shown in the small image slot when headerTitle is "2" and pic1 is missing.
     */
    private int defaultPlacehoder;
    /**
     * Placeholder for the small left or right image, chosen in the constructor from
     * leftImageShowNormalRatio.
     */
    private Drawable bitmapDrawableHolder;
    /**
     * Placeholders for the other image slots. Most are taken from a custom PNG in
     * StoragePaths.bitmapDir when themeData.placeholderImg is set and that file exists, else from
     * a bundled drawable; bitmapDrawableHolderInput2, bitmapDrawableHolderInput4 and
     * bitmapDrawableHolderPure come only from bundled drawables.
     */
    private Drawable bitmapDrawableHolder11;
    private Drawable bitmapDrawableHolder43;
    private Drawable bitmapDrawableHolderBig;
    private Drawable bitmapDrawableHolderInput;
    private Drawable bitmapDrawableHolderInput1;
    private Drawable bitmapDrawableHolderInput2;
    private Drawable bitmapDrawableHolderInput4;
    private Drawable bitmapDrawableHolderPure;
    /**
     * Screen width in pixels, read once; the three-image tile size is derived from it.
     */
    private int displayWith;
    /**
     * Width-to-height ratio of the three-image tiles, parsed from the config with Float.valueOf.
     */
    private float listThreeImageShowNormalRatio;
    private String listThreeImageSuffix;
    private String listThreeGifImageSuffix;
    /**
     * Placeholder for three-image tiles: bitmapDrawableHolderBig when the three-image ratio is
     * "1.7778", otherwise bitmapDrawableHolderInput1.
     */
    private Drawable mBitmapDrawableWithList;
    /**
     * Tile size of each of the three images in a row, computed once in the constructor from
     * displayWith and the three-image ratio.
     */
    private int singleImageWidthPx;
    private int singleImageHeightPx;
    /**
     * Theme color int used for tints, badges and the countdown, resolved in the constructor from
     * themeGray.
     */
    private int theme;

    /**
     * Takes the caller's row list by reference along with its header count, column and logo URL,
     * and fixes every config-driven display setting up front, so later config changes only show in
     * a new adapter.
     */
    public SubDetailAdapter(Context context, String userSubscribe, ArrayList<HashMap<String, String>> dataList, int headerCount, Column column, String logo) {
        super();
        // ReaderApplication.applicationContext has to be a ThemeData, or this cast throws.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        // The context has to be an Activity; a plain Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        this.context = context;
        this.userSubscribe = userSubscribe;
        if (commonAdapter == null) {
            commonAdapter = new AdapterCommon(context);
        }
        // Tag length and tag color come from the app config once.
        maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        useCustomColor = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Color.parseColor throws IllegalArgumentException for a malformed tag color, which stops
        // the constructor.
        customColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.logoUrl = logo;
        if (dateUtil == null) {
            dateUtil = new DateUtil();
        }
        // keyword holds optional JSON settings for this column; an empty keyword keeps
        // columnsToShow at 4 and autoPlay false.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject jsKey=new JSONObject(keyword);
                if (jsKey.has("showCols")){
                    // showCols is optional and read first, so its value is kept even when the
                    // hideReadCount read below throws.
                    columnsToShow = jsKey.getInt("showCols");
                }
                // getInt throws when hideReadCount is missing, and the empty catch swallows it,
                // leaving autoPlay false. For example, {"showCols":5} gives columnsToShow 5 and
                // autoPlay false, while {"hideReadCount":1} gives columnsToShow 4 and autoPlay
                // true.
                int hideReadCount = jsKey.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    // Only the value 1 turns autoPlay on; any other number leaves it false.
                    autoPlay = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            loadState = 1;
        } catch (Exception e) {
        }
        // topCount still has its default 0 here, so this call makes normalDataList the same object
        // as dataList and leaves bigPicDataList empty.
        distributeData(dataList);

        String isShowReadCountSetting = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        //直播列表是否显示阅读量
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Read-count precedence: the app-wide hide flag wins, then the column's showColRead of
        // "1", then a config value of "0"; anything else shows the counts. For example, themeData
        // present, hide flag off, showColRead "0" and isShowReadCount "0" give showReadCount
        // false, while showLiveReadCount still follows its own setting.
        if (themeData != null && themeData.isHideAllReadCount) {
            //本地不显示阅读量
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            //跟随后台
            if (column.showColRead != null && column.showColRead.equals("1")) {//不显示阅读量
                showReadCount = false;
                showLiveReadCount = false;
            } else {//显示阅读量
                if (!StringUtils.isEmpty(isShowReadCountSetting) && isShowReadCountSetting.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }

            }
        } else {
            // Reached only when themeData is null. A config value of "0" hides the counts;
            // otherwise autoPlay decides, so autoPlay true hides them here.
            if (!StringUtils.isEmpty(isShowReadCountSetting) && isShowReadCountSetting.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !autoPlay;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !autoPlay;
            }
        }

        String isShowPublishTimeSetting = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Publish-time precedence follows the same order as read counts: the app-wide hide flag,
        // then the column's showColPubTime of "1", then a config isShowPublishTime of "0".
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isShowPublishTimeSetting) && isShowPublishTimeSetting.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTimeSetting) && isShowPublishTimeSetting.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // The ratio string is compared exactly. "1.3334" and any unknown value use 240x180
        // requests with holder_43, while "1.7778" uses 240x135 with holder_big_169; 240/180 is
        // about 1.333 and 240/135 about 1.778, so each request matches its frame. A null setting
        // throws here.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultPlacehoder = R.drawable.holder_43;

            // A custom placeholder is used only when a placeholder image is configured and the PNG
            // exists in StoragePaths.bitmapDir; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md43" + ".png").exists()) {
                bitmapDrawableHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md43" + ".png"));
            } else {
                bitmapDrawableHolder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            defaultPlacehoder = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md169" + ".png").exists()) {
                bitmapDrawableHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md169" + ".png"));
            } else {
                bitmapDrawableHolder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultPlacehoder = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md43" + ".png").exists()) {
                bitmapDrawableHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md43" + ".png"));
            } else {
                bitmapDrawableHolder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // The config value "0" puts the small image on the left; any other value puts it on the
        // right.
        isLeftImageMode = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        // bitmapDrawableHolder11 is loaded from bitmap_md32.png or holder_32; in the ad branch it
        // is not used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md32" + ".png").exists()) {
            bitmapDrawableHolder11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md32" + ".png"));
        } else {
            bitmapDrawableHolder11 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        // bitmapDrawableHolder43 is loaded from bitmap_md11.png or holder_11 and serves ad ratio
        // code 1.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md11" + ".png").exists()) {
            bitmapDrawableHolder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md11" + ".png"));
        } else {
            bitmapDrawableHolder43 = context.getResources().getDrawable(R.drawable.holder_11);
        }
        // bitmapDrawableHolderBig serves big-image slots whose ratio code is not 3, ad ratio code
        // 5, and the three-image tiles when their ratio is "1.7778".
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md169" + ".png").exists()) {
            bitmapDrawableHolderBig = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md169" + ".png"));
        } else {
            bitmapDrawableHolderBig = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // bitmapDrawableHolderInput serves big images with ratio code 3, both offline and without
        // a picture, and is the default ad placeholder.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md31" + ".png").exists()) {
            bitmapDrawableHolderInput = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md31" + ".png"));
        } else {
            bitmapDrawableHolderInput = context.getResources().getDrawable(R.drawable.holder_31);
        }
        // bitmapDrawableHolderInput1 reuses bitmap_md43.png or holder_43 and becomes the
        // three-image placeholder for every ratio but "1.7778".
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md43" + ".png").exists()) {
            bitmapDrawableHolderInput1 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md43" + ".png"));
        } else {
            bitmapDrawableHolderInput1 = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // These two come only from bundled drawables and back ad ratio codes 2 and 4.
        bitmapDrawableHolderInput2 = context.getResources().getDrawable(R.drawable.holder_big_21);
        bitmapDrawableHolderInput4 = context.getResources().getDrawable(R.drawable.holder_big_41);

        //纯色背景
        bitmapDrawableHolderPure = context.getResources().getDrawable(R.drawable.holder_pure_color);
        //列表三
        displayWith = ScreenUtils.getScreenWidth(context);
        AppLogger.e(TAG, "SubDetailAdapter-displayWith-" + displayWith);
        // Float.valueOf throws NumberFormatException for a non-numeric ratio; a ratio of 0 divides
        // to infinity below, which the int cast turns into Integer.MAX_VALUE.
        listThreeImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Same exact string match as the left-image ratio: only "1.7778" picks the 240x135 request
        // and bitmapDrawableHolderBig, every other value uses 240x180 and
        // bitmapDrawableHolderInput1.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listThreeGifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            mBitmapDrawableWithList = bitmapDrawableHolderInput1;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            listThreeGifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            mBitmapDrawableWithList = bitmapDrawableHolderBig;
        } else {
            listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listThreeGifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            mBitmapDrawableWithList = bitmapDrawableHolderInput1;
        }
        // Three tiles share the screen width minus imageMarginDp. On a 1080 px screen at density
        // 3, 35 dp is 105 px, so each tile is (1080 - 105) / 3 = 325 px wide and, with ratio
        // 1.3334, 325 / 1.3334 = 243 px tall after truncation; with ratio 1.7778 it is 182 px
        // tall.
        singleImageWidthPx = (displayWith-DensityUtils.dp2px(context,imageMarginDp)) / 3;
        singleImageHeightPx = (int) (singleImageWidthPx / listThreeImageShowNormalRatio);
        AppLogger.e(TAG, "SubDetailAdapter-0-displayWith-" + singleImageWidthPx + "，listThreeImageHeightPx：" + singleImageHeightPx);
        // themeGray 1 forces the grey resource, 0 uses themeData.themeColor and any other value
        // the configured theme color; parseColor throws on an invalid string.
        if (themeData.themeGray == 1) {
            theme = context.getResources().getColor(R.color.one_key_grey);// 获取主题颜色
        } else if (themeData.themeGray == 0) {
            theme = Color.parseColor(themeData.themeColor);
        } else {
            theme = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

    }

    /**
     * Parses the row's recSubs JSON array into beans. It returns null when the map is null, the
     * key is missing or the text is not a JSON array; building a JSONArray first rejects non-array
     * text before the bean parser sees it.
     */
    public static List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> thisMap) {
        if (thisMap != null && thisMap.containsKey("recSubs")) {
            try {
                return RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new JSONArray(thisMap.get("recSubs")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same pattern for the rankPhaseInfor JSON object: null for a null map, a missing key, or text
     * that is not a JSON object.
     */
    public static RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> thisMap) {
        if (thisMap != null && thisMap.containsKey("rankPhaseInfor")) {
            try {
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(thisMap.get("rankPhaseInfor")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }



    public int currentIndex;
    private String titleText, subTitleText, imageUrl;
    /**
     * Read by distributeData and resolveItemType; 0 places the column grid at index 0, any other
     * value places it at index 1 and changes how an index at or past the end is resolved.
     */
    public int topCount;

    /**
     * liveUrlKey and videoUrlPortKey name row-map keys read by resolveItemType; they have no
     * initial value here.
     */
    private String columnName, columnImageUrl, liveUrlKey, videoUrlPortKey;
    /**
     * Article map key of a row's video address.
     */
    private String videoUrlKey = "videoUrl";
    private HashMap<String, String> extraParams;
    /**
     * Scratch value for the row being typed in resolveItemType, reset before each parse.
     */
    private int bigPic;
    private boolean isFirstLoad, isLoading, hasMoreData;
    private String columnDescription;
    private int itemOffset;
    private boolean hasTopItem;
    /**
     * One tracker shared by every inline video; reportPlayEvent sets its video id and total
     * duration, and the seek and position listeners feed it positions.
     */
    public VideoStatisticsHelper videoTracker = new VideoStatisticsHelper();

    /**
     * Replaces whatever player the holder showed with a new AliyunVodPlayerView and wires every
     * callback to this holder's views. bigViewHolder and playerView always point at the most
     * recent call's holder and player.
     */
    private  void setupPlayer(SubDetailAdapter.ViewHolderBig holder,String title,String publishTime,String newsId,String pic1) {
        // Remembered so releasePlayer can later put this holder's cover back.
        bigViewHolder = holder;
        // Hides the cover and shows the player container before the new player is attached.
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //播放器
        playerView = new AliyunVodPlayerView(context, activity, theme, themeData.themeGray == 1, "");
        // Clears the container so the old player view leaves the hierarchy and only the new one
        // remains.
        if (bigViewHolder.player_layout.getChildCount() > 0) {
            bigViewHolder.player_layout.removeAllViews();
        }
        bigViewHolder.player_layout.addView(playerView);
        if (bigViewHolder.player_layout.getVisibility() != View.VISIBLE) {
            bigViewHolder.player_layout.setVisibility(View.VISIBLE);
        }
        bigViewHolder.video_top_layout.setVisibility(View.GONE);
        if (bigViewHolder.player_layout.getChildCount() <= 0 && bigViewHolder.player_layout.getChildAt(0) == null) {
            return;
        }
        // Cast mode is off, and setKeepScreenOn keeps the display on while this view is attached
        // and visible.
        playerView.setCastMode(false);
        playerView.setKeepScreenOn(true);
        // The video cache lives in a video_save_cache folder under the app cache directory
        // returned by DeviceUtils.
        String path = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";//设置缓存地址
        playerView.setCacheConfig(true, path, 3600, 300);
        // SCALE_ASPECT_FIT keeps the whole frame visible inside the container.
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 设置自动播放
        playerView.setAutoPlay(false);
        //设置开放手势控制，开放之后，当播放视频时候，手指在播放界面滑动
        playerView.setOpenGesture(false);
        // The control view may be absent; when present its small back button is hidden, the center
        // button shown and the row title set.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setSmallBackVisible(false);
            playerView.getmControlView().setCenterBtnShown(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // Grey mode swaps in the grey seekbar drawable; otherwise the bar is tinted with theme,
        // and setProgressTintList exists only from API 21.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(theme));
            }
        }

        // Buffering start is reported as "MediaBuffered"; buffering end reports nothing.
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin() {
                reportPlayEvent("MediaBuffered", publishTime, title, newsId, pic1);
            }

            @Override
            public void onLoadingEnd() {
            }
        });
        // 播放、暂停监听
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {
                reportPlayEvent("pause", publishTime, title, newsId, pic1);
            }

            @Override
            public void start() {
                // Starting video playback releases the MP3 notifier and the audio players through
                // their own release calls, so audio and video do not play together, and then
                // reports "play".
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);
                reportPlayEvent("play", publishTime, title, newsId, pic1);
            }
        });
        //准备好了调用 直接小屏播放
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                AppLogger.d("小窗视频", "===onPrepared==");
                if (playerView == null) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17, hence the version check before
                // calling it. A destroyed activity gets a "play" report, the player is released
                // and the field cleared; otherwise the player view is made visible.
                if (DeviceUtils.isAtLeastJellyBeanMr1() && activity.isDestroyed() || playerView == null) {
                    reportPlayEvent("play", publishTime, title, newsId, pic1);
                    if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) && playerView.getPlayerView() != null)
                        playerView.getPlayerView().setVisibility(View.GONE);
                    playerView.release();
                    playerView = null;
                    return;
                }
                if (playerView.getPlayerView() != null) {
                    if (playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Seek start only logs; seek end records the player's own current position into
        // videoTracker, not seekToPosition, and then keeps seekToPosition as lastSeekPosition.
        playerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekListener() {
            @Override
            public void onSeekStart(int seekToPosition) {
                AppLogger.d("视频统计埋点","触发的拖动条onSeekStart："+seekToPosition);
            }

            @Override
            public void onSeekEnd(int seekToPosition) {
                long _mCurrentPosition = playerView.currentPosition;
                AppLogger.d("视频统计埋点","触发的拖动条onSeekEnd："+seekToPosition+"  mCurrentPosition:"+_mCurrentPosition);
                // 拖动进度条，记录松开时的位置
                if (videoTracker != null) {
                    if (videoTracker.lastSeekPosition == 0) {
                        videoTracker.recordPosition((int) _mCurrentPosition, true);
                    } else {
                        videoTracker.recordPosition((int) _mCurrentPosition, true);
                    }
                    videoTracker.lastSeekPosition = seekToPosition;
                }
            }
        });
        //视频起播
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // On the first rendered frame the seekbar max becomes the media duration, so the
                // positions from onPositionChanged fill it on the same scale, and "play" is
                // reported once more.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                    reportPlayEvent("play", publishTime, title, newsId, pic1);
                }
            }
        });

        //拖动完成
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
//        播放结束
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only when return-home monitoring is configured does completion mark the timer
                // running and start it with the configured return time.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }

                // Completion reports "ended" and returns the holder to its cover: small-player
                // frame and cover visible, player and progress bar hidden; the player itself stays
                // allocated until releasePlayer runs.
                reportPlayEvent("ended", publishTime, title, newsId, pic1);
                AppLogger.i("小窗视频", "onCompletion=====播放结束");
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //视频错误
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                AppLogger.d("小窗视频", "error:" + errorInfo.getCode() + "; msg :"
                        + errorInfo.getMsg());

                // Errors are logged and reported as "error"; the views stay as they are.
                reportPlayEvent("error", publishTime, title, newsId, pic1);
            }
        });

        //亮度调节
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int targetBrightness) {
                // Brightness gestures change both the window, when the activity is a BaseActivity,
                // and the player.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(targetBrightness);
                }
                if (playerView != null) {
                    playerView.setScreenBrightness(targetBrightness);
                }
            }
        });

//        音量调节
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float targetVolume) {
                // The volume value is divided by 100 before it reaches the player, so 50 becomes
                // 0.5f.
                playerView.setCurrentVolume(targetVolume / 100.0f);
            }
        });


//        显示隐藏流量、提示框
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
                 // Hiding the network alert also hides the cover layout.
                 holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long position) {
                int currPos = (int) position;
                // Progress ticks beyond the media duration are dropped before they reach the bar.
                if(currPos>playerView.getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currPos);

                // Positions feed videoTracker only while the player does not report seeking; the
                // bar moves either way.
                if (!playerView.seeking) {
                    videoTracker.recordPosition(currPos, false);
                    videoTracker.updatePosition(currPos);
                }
            }
        });

        // The controls and the thin bottom bar alternate: the bar shows while the controls are
        // hidden and hides while they show.
        if (playerView != null && playerView.getmControlView() != null) {
            // 创建自定义回调
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean isShowing) {
                    // While the cover is visible the bar is left untouched.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShowing ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back from full screen returns to the small mode; in the other modes back
                    // does nothing here.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if(playerView.getScreenMode() != AliyunScreenMode.Small) {

                    } else {

                    }
                }
            });
            playerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeListener() {
                @Override
                public void onScreenModeChanged(AliyunScreenMode currentMode) {
                    // Only entering full screen is reported; leaving it reports nothing.
                    if (currentMode == AliyunScreenMode.Full) {
                        reportPlayEvent("fullscreen", publishTime, title, newsId, pic1);
                    }
                }
            });
        }
    }

    /**
     * Splits the rows into the first topCount items and the rest. For example, topCount 3 with 5
     * rows gives rows 0 to 2 in bigPicDataList and rows 3 and 4 in normalDataList. With fewer rows
     * than topCount, all go to bigPicDataList.
     */
    private void distributeData(ArrayList<HashMap<String, String>> sourceList) {

        if (topCount == 0) {
            // With topCount 0, normalDataList becomes the same list object as the source, and
            // bigPicDataList is left untouched.
            normalDataList = sourceList;
        } else {
            int num = Math.min(topCount, sourceList.size());
            bigPicDataList.clear();
            normalDataList.clear();
            for (int i = 0; i < sourceList.size(); i++) {
                HashMap<String, String> stringStringHashMap = sourceList.get(i);
                if (i <= num - 1) {
                    bigPicDataList.add(stringStringHashMap);
                } else {
                    normalDataList.add(stringStringHashMap);
                }
            }
        }
    }

    /**
     * Sends one playback statistics event for the current inline player, named by the action
     * passed in, such as play, pause, ended, error, fullscreen or MediaBuffered. Nothing is sent
     * without a player, and any exception, such as a non-numeric id or an unparseable publish
     * time, is printed and the event dropped.
     */
    private void reportPlayEvent(String play, String publishtime, String title, String newsID, String pic1) {
        try {

            if (getPlayerView() != null) {
                MediaInfo mediaInfo = getPlayerView().getCurrentMediaInfo();
                int duration = 0;
                if (mediaInfo != null) {
                    duration = mediaInfo.getDuration();
                }
                // When StringUtils.isNull reports the id as null it is sent as "0";
                // Integer.parseInt throws for any other non-numeric id, which ends the method in
                // the catch.
                if (StringUtils.isNull(newsID)) {
                    newsID = "0";
                }
                videoTracker.setVideoId(Integer.parseInt(newsID));

                if (videoTracker != null) {
                    // totalDuration is captured from the first play, pause or ended event that
                    // finds it still 0; a duration of 0 leaves it open for the next event.
                    if ("play".equals(play) || "pause".equals(play) || "ended".equals(play)) {
                        if (videoTracker.totalDuration == 0) {
                            videoTracker.totalDuration = duration;
                        }
                    }
                    // An ended event sets lastSeekPosition back to 0.
                    if ("ended".equals(play)) {
                        videoTracker.lastSeekPosition = 0;
                    }
                }
                String videoTitle = title,
                        playUrl = "";
                // The URL comes from the player's localSource when it has one and otherwise stays
                // empty.
                if (getPlayerView().localSource != null) {
                    playUrl = getPlayerView().localSource.getUri();
                }
                // 视频格式取自播放地址的扩展名
                String videotype = "mp4";
                // The type is the text after the last dot: "v/clip.mp4" gives "mp4", and
                // "clip.mp4?t=1" gives "mp4?t=1". An empty URL splits into one empty element, so
                // videotype then becomes empty rather than staying "mp4".
                String[] psLines = playUrl.split("\\.");
                if (psLines.length > 0) {
                    videotype = psLines[psLines.length - 1];
                }
                // publishtime has to be "yyyy-MM-dd HH:mm:ss" and is sent as epoch milliseconds in
                // the device time zone; another format throws ParseException and drops the event,
                // and a null time is sent as an empty string.
                String startTime = !StringUtils.isNull(publishtime) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishtime).getTime() + "" : "";

                // Position and duration are floored to whole units of a thousand: a
                // currentPosition of 65432 is sent as "65".
                StatisticsManager.getInstance().reportMaidian("video", videoTitle, newsID, playUrl, videotype, pic1, startTime,
                        play, (int) Math.floor(getPlayerView().currentPosition * 0.001) + "",
                        (int) Math.floor(duration * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字颜色/主题
     */
    private void applyTextTheme(TextView tv) {
        // Grey mode greys the text; themeGray 0 uses customColor when useCustomColor is set and
        // themeData.themeColor otherwise; any other themeGray leaves the text color as it was.
        if (themeData.themeGray == 1) {
            tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            tv.setTextColor(useCustomColor ? customColor : Color.parseColor(themeData.themeColor));
        }
    }

    /**
     * 设置article，版权标签
     */
    private void applyCopyrightStyle(TextView tvNewsItemCopyright) {
        // Builds a new pill on each call, with a 0.5 dp outline and 30 dp corners in grey or the
        // theme color and a matching text color, and makes the label visible. Callers hide the
        // label first and call this only for isCopyright "1", so a recycled holder does not keep
        // an old label.
        GradientDrawable copyrightBg = new GradientDrawable();
        copyrightBg.setStroke(DensityUtils.dp2px(context, 0.5f), themeData
                .themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color
                .parseColor(themeData.themeColor));
        copyrightBg.setCornerRadius(DensityUtils.dp2px(context, 30f));
        tvNewsItemCopyright.setBackgroundDrawable(copyrightBg);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color
                        .parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a row to its view type. Type 16 is the column-header row, used when columnList is
     * non-empty and isTop is set. It sits at index 0 when topCount is 0 and at index 1 otherwise.
     * 99 is returned when no row is found.
     */
    private int resolveItemType(int index, boolean isTop) {
        HashMap<String, String> item = null;
        int viewType = 99;
        // Index 0 reads row 0 directly; it becomes type 16 only when topCount is 0, columns exist
        // and isTop is set.
        if (index == 0) {
            item = dataList.get(index);
            if (columnList != null && columnList.size() > 0 && topCount == 0 && isTop && index == 0) {
                hasTopItem = true;
                viewType = 16;
            }
        } else {
            if (topCount == 0) {
                item = dataList.get(index);
                if (columnList != null && columnList.size() > 0 && isTop && index == 0) {
                    hasTopItem = true;
                    viewType = 16;
                }
            } else {
                // With topCount set, an index at or past the end does not throw: an index equal to
                // the size reuses the last row, so five rows and index 5 read row 4, and a larger
                // index leaves item null, so 99 is returned unless type 16 applies.
                if (dataList.size() < index) {

                } else if (dataList.size() == index) {
                    if (dataList.size() >= index - 1) {
                        item = dataList.get(index - 1);
                    } else {
                        item = dataList.get(index);
                    }
                } else {
                    item = dataList.get(index);
                }
                if (columnList != null && columnList.size() > 0 && index == 1 && isTop) {
                    hasTopItem = true;
                    viewType = 16;
                }
            }
        }
        // 类型 16 已确定时不再按文章类型区分
        if (viewType != 16 && item != null) {
            if (item != null) {
                String articleType = MapUtils.getString(item, "articleType");
                // bigPic is a field and is reset to 0 for a row without a value, so no row keeps
                // the last parsed value. A non-numeric value throws
                // NumberFormatException.
                bigPic = 0;
                if (!StringUtils.isBlank(MapUtils.getString(item, "bigPic"))) {
                    bigPic = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                }
                // Mapping, with the bigPic form used when bigPic is above 0: "0" and "5" give 1 or
                // 9, "1" gives 2 or 10, "2" 3 or 11, "3" 4 or 12, "4" 5 or 13, "6" 6 or 14, "7" 7
                // or 15, "21" 29 or 30; "8", "110", "111", "112" and "113" give 8, 31, 32, 27 and
                // 28; other values act like "0". For example, "2" with bigPic "1" gives 11.
                switch (articleType) {
                    case "0":
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                    case "1":
                        viewType = 2;
                        if (bigPic > 0) {
                            viewType = 10;
                        }
                        break;
                    case "2":
                        viewType = 3;
                        if (bigPic > 0) {
                            viewType = 11;
                        }
                        break;
                    case "3":
                        viewType = 4;
                        if (bigPic > 0) {
                            viewType = 12;
                        }
                        break;
                    case "4":
                        viewType = 5;
                        if (bigPic > 0) {
                            viewType = 13;
                        }
                        // Link rows (articleType "4") become the focus type 7 when they carry a
                        // usable video URL under videoUrlPortKey or videoUrlKey; an empty string
                        // and the literal text "null" both count as no URL.
                        String videoUrlPort = MapUtils.getString(item, videoUrlPortKey);
                        String videoUrl = MapUtils.getString(item, videoUrlKey);
                        if (((videoUrlPort != null && !"null".equalsIgnoreCase(videoUrlPort) && videoUrlPort
                                .length() > 0) || (videoUrl != null && !"null".equalsIgnoreCase(videoUrl) && videoUrl
                                .length() > 0))) {
                            viewType = 7;
                        }
                        break;
                    case "5":
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                    case "6":
                        viewType = 6;
                        if (bigPic > 0) {
                            viewType = 14;
                        }
                        break;
                    case "7":
                        viewType = 7;
                        if (bigPic > 0) {
                            viewType = 15;
                        }
                        break;
                    case "8":
                        viewType = 8;
                        break;
                    case "21":
                        viewType = 29;
                        if (bigPic > 0)
                            viewType = 30;
                        break;
                    case "110":
                        viewType = 31;
                        break;
                    case "111":
                        viewType = 32;
                        break;

                    case "112":
                        viewType = 27;
                        break;
                    case "113":
                        viewType = 28;
                        break;
                    default:
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                }
                // A usable live URL under liveUrlKey turns any article type into 7 as the last
                // step, overriding both the bigPic forms and the fixed types.
                String isLiveUrl = MapUtils.getString(item, liveUrlKey);
                if ((isLiveUrl != null && !"null".equalsIgnoreCase(isLiveUrl) && isLiveUrl.length() > 0)) {

                    viewType = 7;
                }
            }
        }

        return viewType;
    }

	private HashMap<String, String> extraMap;

	/**
	 * 根据开始结束时间计算状态：livingStatus 0未开始1进行中2结束，showTime 为剩余时间
	 */
	private HashMap<String, String> computeLivingStatus(HashMap<String, String> data, String type) {
		// An empty map means no status; callers test livingStatus for emptiness before using it.
		HashMap<String, String> map = new HashMap<>();
		String startTimeStr;
		String endTimeStr;
		// "living", "active" and "vote" match ignoring case, while "ask" must match exactly; any
		// other type gives empty times and so an empty map.
		if ("living".equalsIgnoreCase(type)) {
			startTimeStr = data.get(liveStartLabel);
			endTimeStr = data.get(liveEndLabel);
		} else if ("active".equalsIgnoreCase(type)) {
			startTimeStr = data.get(activeStartKey);
			endTimeStr = data.get(activeEndKey);
		} else if ("vote".equalsIgnoreCase(type)) {
			startTimeStr = data.get(imageField);
			endTimeStr = data.get(rankLinkKey);
		} else if ("ask".equals(type)) {
			startTimeStr = data.get(askStartKey);
			endTimeStr = data.get(askEndKey);
		} else {
			endTimeStr = "";
			startTimeStr = "";
		}
		if (!StringUtils.isBlank(startTimeStr) && !StringUtils.isBlank(endTimeStr)) {
			AppLogger.e("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
			// The current time is formatted and parsed again at minute precision, so it compares
			// minute by minute with the row times.
			Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
			Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
			Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
			// An unparseable start or end leaves the map empty.
			if (startDate != null && endDate != null) {
				// Example with start 10:00 and end 12:00: at 09:30 the status is "0" with the time
				// left to 10:00, at 11:30 it is "1" with the time left to 12:00, and at 12:00 or
				// later it is "2" with no showTime.
				if (endDate.after(startDate)) {
					// Dates are parsed to the minute, so a current time equal to the start minute
					// matches none of these branches and ends in the empty status below.
					if (now.before(startDate)) {
						String showTime = DateUtils.getTimeDiffText(null, now, startDate);
						map.put("livingStatus", "0");
						map.put("showTime", showTime);
						AppLogger.e("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
					} else if (now.after(startDate) && now.before(endDate)) {
						String showTime = DateUtils.getTimeDiffText(null, now, endDate);
						map.put("livingStatus", "1");
						map.put("showTime", showTime);
					} else if (!now.before(endDate)) {
						DateUtils.getTimeDiffText(null, now, endDate);
						map.put("livingStatus", "2");
					} else {
						map.put("livingStatus", "");
					}
				} else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
					// When the end is not after the start, only identical start and end strings
					// count as ended; an end before the start leaves the map empty.
					DateUtils.getTimeDiffText(null, now, endDate);
					map.put("livingStatus", "2");
				}
			}
		}
		return map;
	}

	/**
	 * Parses the row's recArticles JSON array into ranking article beans, returning null for a
	 * null map, a missing key or text that is not a JSON array.
	 */
	public static List<RecSubColumn.RecSubsArticlesBean> getRecArticles(HashMap<String, String> thisMap) {
		if (thisMap != null && thisMap.containsKey("recArticles")) {
			try {
				return RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(new JSONArray(thisMap.get("recArticles"))
						.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Stores the tapped row map; NewsItemClickListener calls this before it navigates.
	 */
	public void setCurrentModel(HashMap model) {
		extraMap = model;
	}

	/**
	 * Records the tapped position in selectedIndex.
	 */
	public void setSelectedPosition(int position) {
		selectedIndex = position;
	}

	/**
	 * Loads a URL into the given player: the player surface and controls are hidden first, a
	 * network timeout of 30000, 5 retries and the web user agent are applied when the player has a
	 * config, and the titled source is played. A null player does nothing.
	 */
	public void playVideo(AliyunVodPlayerView bravizo, String video_url, String title) {
		if (bravizo == null) {
			return;
		}

		if (bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
			bravizo.getPlayerView().setVisibility(View.GONE);
			bravizo.getmControlView().hide(ViewAction.HideType.Normal);
		}

		UrlSource source = new UrlSource();
		source.setUri(video_url);
		PlayerConfig playerConfig = bravizo.getPlayerConfig();
		if (playerConfig != null) {
			playerConfig.mNetworkTimeout = 30000;
			playerConfig.mNetworkRetryCount = 5;
			playerConfig.mUserAgent = WebViewUtils.getUserAgent();
			bravizo.setPlayerConfig(playerConfig);
		}

		source.setTitle(title);
		bravizo.playSource(source, false);
	}

	/**
	 * Returns the last inline-played holder to its cover state and releases its player. It does
	 * nothing when no holder is recorded, and because bigViewHolder is cleared at the end, a
	 * second call in a row does nothing.
	 */
	public void releasePlayer() {
		if (bigViewHolder != null) {
			bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
			bigViewHolder.player_layout.setVisibility(View.GONE);
			bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
			bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (playerView != null) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
					if (playerView.getPlayerView() != null)
						playerView.getPlayerView().setVisibility(View.GONE);

				}
				playerView.release();
				playerView = null;

				// dateUtil.submit() runs only when a player was actually released.
				if (dateUtil != null)
					dateUtil.submit();
			}
			bigViewHolder = null;
		}
	}

	/**
	 * 0未开始1进行中2结束 文章样式artityleType
	 */
	public Drawable getStatusIcon(int artityleType, int livingStatus) {
		Drawable drawable;
		Resources resources = context.getResources();
		int iconRes = R.drawable.activites_end_icon;
		// Type 6 uses live icons, 2 ask icons, 3 vote icons and 20 activity icons for statuses 0,
		// 1 and 2; any other type or status falls back to activites_end_icon, as type 6 with
		// status -1 does.
		if (artityleType == 6) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.living_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.living_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.living_end_icon;
			}
		} else if (artityleType == 2) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.ask_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.ask_ing_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.ask_end_icon;
			}
		} else if (artityleType == 3) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.vote_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.voteing_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.vote_end_icon;
			}
		} else if (artityleType == 20) {
			iconRes = 0;
			if (livingStatus == 0) {
				iconRes = R.drawable.activites_not_begin_icon;
			} else if (livingStatus == 1) {
				iconRes = R.drawable.activites_icon;
			} else if (livingStatus == 2) {
				iconRes = R.drawable.activites_end_icon;
			}
		}
		iconRes = iconRes == 0 ? R.drawable.activites_end_icon : iconRes;
		drawable = resources.getDrawable(iconRes);
		int w1 = drawable.getIntrinsicWidth();
		int h1 = drawable.getIntrinsicHeight();
		// In olderVersion mode the icon is decoded and scaled up by 15 dp in width and 5 dp in
		// height: a 60 x 30 px icon at density 3 becomes 105 x 45 px.
		if (ReaderApplication.getInstace().olderVersion) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
			Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, w1 + DensityUtils.dp2px(context, 15.0F),
					h1 + DensityUtils.dp2px(context, 5.0F), true);
			drawable = new BitmapDrawable(resources, bitmapScaled);
		}

		return drawable;
	}

	@Override
	public int getItemCount() {
		// Counts only the rows in dataList; header and column positions are taken out of this
		// count, not added to it.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header row, type 0, whenever headerCount is above 0; otherwise it is
		// typed from row 0 with isTop set.
		int viewType = 0;
		if (position == 0) {
			if (headerCount == 0) {
				viewType = resolveItemType(position, true);
			}
		} else {
			// With a header and columns, position 2 with one header row is typed from row 1 with
			// isTop false; other positions from 2 on become position - 2 + headerCount, so
			// headerCount 2 and position 5 read row 5, and position 1 is left as it is.
			if (headerCount > 0 && hasHeader && columnList != null && columnList.size() > 0) {
				if (headerCount == 1 && position == 2) {
					return resolveItemType(1, false);
				}
				if (position >= 2) {
					position = position - 2;
					position = position + headerCount;
				}
			}
			// With no header rows but a header and columns, position p is typed from row p - 1
			// with isTop false, so none of these positions can become type 16.
			if (headerCount == 0 && hasHeader && columnList != null && columnList.size() > 0 && position > 0) {
				return resolveItemType(position - 1, false);
			}
			// Without columns and with headerCount above 0, positions after 0 shift by headerCount
			// - 1: headerCount 2 and position 3 read row 4; headerCount 0 leaves the position
			// unchanged.
			if (columnList == null || columnList.size() <= 0) {
				if (headerCount != 0 && headerCount > 0) {
					position = position - 1;
					position = position + headerCount;
				}
			}
			// Type 16 can come only from this call or the position 0 call above, the two made with
			// isTop true.
			viewType = resolveItemType(position, true);
		}
		return viewType;
	}
    /**
     * Row index of the last tap on the inline play button.
     */
    private int lastClickedPosition;

    /**
     * Holder for the column-grid row (type 16); the grid view goes into layoutGallery.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {//16

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the countdown row (type 31): background image, count, left and right texts, and a
     * tinted bar behind the count.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the horizontal small-video row (type 32); the list widget goes into
     * layoutGallery.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the article ranking row (type 28), with the vertical list, title button and
     * see-ranking link.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // position starts as the adapter position and is turned into a dataList index below.
        int position = pos;

        // The casts in the switch rely on this recomputed type naming the same holder class that
        // onCreateViewHolder made for this position.
        final int viewType = getItemViewType(pos);
        // Collects only the visible recSubs entries of this row.
        List<RecSubColumn.RecSubsBean> recList = new ArrayList<>();

        GradientDrawable checkdrawable = new GradientDrawable();
        checkdrawable.setCornerRadius(30);

        GradientDrawable checkPadding = new GradientDrawable();
        checkPadding.setCornerRadius(45);

        // Color order for the outlined and filled badges: gray mode uses one_key_grey. Otherwise a
        // non-empty themeColor selects living_type_end_color, and only an empty themeColor falls
        // back to theme.
        if (themeData.themeGray == 1) {
            checkPadding.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            checkPadding.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            checkPadding.setStroke(1, theme);
        }

        // Filled pill used as the background of the type label over the image for ended live rows
        // with a hidden title.
        GradientDrawable stroopDrawable = new GradientDrawable();
        stroopDrawable.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            stroopDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            stroopDrawable.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            stroopDrawable.setColor(theme);
        }

        if (themeData.themeGray == 1) {
            checkdrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            checkdrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }
        // These shifts turn the adapter position into a dataList index and have to agree with the
        // mapping in getItemViewType, because the type used for the casts below comes from that
        // method.
        if (headerCount > 0 && hasHeader) {
            if (columnList != null && columnList.size() > 0) {
                if (position >= 2) {
                    position = position - 2;
                }
            }
        }
        if (headerCount == 0 && hasHeader) {
            if (columnList != null && columnList.size() > 0) {
                if (position > 0) {
                    position = position - 1;
                }

            }
        }
        // Without columns and with headerCount above 0, the position drops by 1 before headerCount
        // is added below, so headerCount 1 maps position 4 to row 4.
        if (columnList == null || columnList.size() <= 0) {
            if (headerCount != 0) {
                if (headerCount > 0) {
                    position = position - 1;
                }
            }
        }

        position += headerCount;

        // A position past the end gives a null map, and the row fields below keep their defaults.
        final HashMap<String, String> map = dataList.size() > position ? dataList.get(position) : null;

        String recTitle = null;
        // scrollType defaults to "1" and is replaced by subShowStyle only when recSubs parse.
        String scrollType = "1";
        String recTag = null;
        String recType = null;
        String columnID = null;
        String fileID = null;
        String title = null, tags = null, readCount = null;
        String realPublishTime = null, publishTime = null;
        // isTop starts empty, and that empty value reaches applyStickTop for rows without the key.
        String isCopyright = null, isTop = "";
        String pic1 = null, pic2 = null, pic3 = null;
        String imageUrl = null;
        String articleType = null;
        if (map != null) {
            if (map.containsKey("recName")) {
                recTitle = map.get("recName");
            }

            // recSubs are parsed with the bean parser and entries with isHide 1 are dropped.
            if (map.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> recListItem = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(
                        map.get("recSubs"));
                if (recListItem != null) {
                    recList.clear();
                    for (int i = 0; i < recListItem.size(); i++) {
                        if (recListItem.get(i).getIsHide() == 0) { // isHide为1隐藏
                            recList.add(recListItem.get(i));
                        }
                    }
                    if (map.containsKey("subShowStyle")) {
                        scrollType = map.get("subShowStyle");
                    }
                }
            }

            if (map.containsKey("recTag")) {
                recTag = map.get("recTag");
            }

            if (map.containsKey("recType")) {
                recType = map.get("recType");
            }

            // parentID, not columnID, fills the columnID handed to the horizontal video list.
            if (map.containsKey("parentID")) {
                columnID = map.get("parentID");
            }

            fileID = map.get("fileID");
            title = map.get("title");
            tags = map.get("tag");

            // Tags are cut to maxTagLength characters: with a limit of 4, "ABCDEFG" becomes
            // "ABCD".
            if (tags != null && tags.length() > maxTagLength)
                tags = tags.substring(0, maxTagLength);

            // Empty publish times become null; others go through DateUtils.formatPublishTime, and
            // realPublishTime is handled the same way.
            publishTime = map.get("publishTime");
            if (publishTime == null || publishTime.equals("")) {
                publishTime = null;
            } else {
                publishTime = DateUtils.formatPublishTime(publishTime);
            }
            realPublishTime = map.get("realPublishTime");
            if (realPublishTime == null || realPublishTime.equals("")) {
                realPublishTime = null;
            } else {
                realPublishTime = DateUtils.formatPublishTime(realPublishTime);
            }
            if (map.containsKey("isCopyright")) {
                isCopyright = map.get("isCopyright");
            }
            if (map.containsKey("isTop")) {
                isTop = map.get("isTop");
            }

            // pic1 to pic3 and imgUrl are kept raw here; each branch adds its own resize suffix.
            pic1 = map.get("pic1");
            pic2 = map.get("pic2");
            pic3 = map.get("pic3");
            imageUrl = map.get("imgUrl");

            articleType = map.get("articleType");
            // countClick is parsed as a float and formatted; live rows (articleType "6") get the
            // join suffix and others the read suffix. A non-numeric count throws here.
            if (!StringUtils.isEmpty(map.get("countClick"))) {
                float count = Float.valueOf(map.get("countClick"));
                if ("6".equals(articleType)) {
                    readCount = StringUtils.formatCount(count) + context.getResources().getString(R.string.people_join);
                } else {
                    readCount = StringUtils.formatCount(count) + context.getResources().getString(R.string.people_read);
                }
            }
        }

        // Decides the top spacer of normal rows at the end of their bind.
        boolean isOldOrWindVersion = ReaderApplication.getInstace().olderVersion;
        switch (viewType) {
            case 32: {//视频横排
                // An empty recList hides the gallery; otherwise the horizontal list is rebuilt
                // only when the itemView tags show a different list, as judged by
                // StringUtils.isSameList, or a different scroll style from this holder's last
                // bind.
                if (recList.size() > 0) {
                    ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.VISIBLE);
                    // An empty or null subShowStyle falls back to "3"; without the key, scrollType
                    // keeps its default "1".
                    String scrollStyle = StringUtils.isEmpty(scrollType) ? "3" : scrollType;
                    String scrollTypea = (String) ((ViewHolderSmallVideoSpecial) holder).itemView.getTag(R.id.REC_ITEM_SCROLL_TYPE_TAG);
                    List<RecSubColumn.RecSubsBean> taggedRecList;
                    taggedRecList = (List<RecSubColumn.RecSubsBean>) ((ViewHolderSmallVideoSpecial) holder).itemView.getTag(R.id.REC_ITEM_LIST_TAG);
                    // No saved list means this holder has not built a list yet, so the else branch
                    // builds one unconditionally.
                    if (taggedRecList != null) {
                        if (!StringUtils.isSameList(taggedRecList, recList) || !scrollStyle.equalsIgnoreCase(scrollTypea)) {

                            ArrayList<RecSubColumn.RecArticlesBean> newList = new ArrayList<>();
                            newList.addAll(articleList);
                            SmallVideoRecHorizotalList smallVideoHorizontalList = new SmallVideoRecHorizotalList(context, recTitle, recType, columnID, newList, columnLayoutMode, recList, autoPlay, recTag, dateKey, activeStartKey, map, activeEndKey, showReadCount, showPublishTime, 2);

                            if (((ViewHolderSmallVideoSpecial) holder).layoutGallery != null) {
                                ((ViewHolderSmallVideoSpecial) holder).layoutGallery.removeAllViews();
                            }

                            if (((ViewHolderSmallVideoSpecial) holder).layoutGallery.getChildCount() < 1) {
                                ((ViewHolderSmallVideoSpecial) holder).layoutGallery.addView(smallVideoHorizontalList);
                            }
                        }
                    } else {
                        ArrayList<RecSubColumn.RecArticlesBean> newList = new ArrayList<>();
                        newList.addAll(articleList);
                        SmallVideoRecHorizotalList smallVideoHorizontalList = new SmallVideoRecHorizotalList(context, recTitle, recType, columnID, newList, columnLayoutMode, recList, autoPlay, recTag, dateKey, activeStartKey, map, activeEndKey, showReadCount, showPublishTime, 2);

                        if (((ViewHolderSmallVideoSpecial) holder).layoutGallery != null) {
                            ((ViewHolderSmallVideoSpecial) holder).layoutGallery.removeAllViews();
                        }

                        if (((ViewHolderSmallVideoSpecial) holder).layoutGallery.getChildCount() < 1) {
                            ((ViewHolderSmallVideoSpecial) holder).layoutGallery.addView(smallVideoHorizontalList);
                        }
                    }
                    ((ViewHolderSmallVideoSpecial) holder).itemView.setTag(R.id.REC_ITEM_LIST_TAG, recList);
                    // The style tag is written only for a non-empty subShowStyle; without one the
                    // tag keeps whatever an earlier bind stored, and if none did, the comparison
                    // above fails and the list is rebuilt on each bind.
                    if (map != null && !StringUtils.isEmpty(map.get("subShowStyle"))) {
                        String temp = map.get("subShowStyle");
                        ((ViewHolderSmallVideoSpecial) holder).itemView.setTag(R.id.REC_ITEM_SCROLL_TYPE_TAG, temp);
                    }
                } else {
                    ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            // The column grid row: shown only with a non-empty columnList, hidden otherwise.
            case 16: {
                // A new ViewPagerGridView is built on every bind but added only while the gallery
                // is empty, so a recycled holder keeps the grid from its first bind.
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(activity, context, columnList, columnsToShow, 2);
                    if (((ViewHolderSubColumn) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderSubColumn) holder).layoutGallery.addView(viewPagerGridView);
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                ((ViewHolderImageNomal) holder).layNewsNomalTitle.setVisibility(View.GONE);
                ((ViewHolderImageNomal) holder).title_bottom_splite_view.setVisibility(View.GONE);
                ((ViewHolderImageNomal) holder).tvNewsItemTitle.setText(StringUtils.formatText(title, context));
                commonAdapter.applyTitleTextSize(((ViewHolderImageNomal) holder).tvNewsItemTitle);
                commonAdapter.applySmallTitleLines(((ViewHolderImageNomal) holder).tvNewsItemTitle);
                TextView tv_news_item_title = ((ViewHolderImageNomal) holder).tvNewsItemTitle;
                ((ViewHolderImageNomal) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderImageNomal) holder).tvReadCount.setText(readCount);

                // isTripleGraph "1" switches to the three-image block from the ViewStub; any other
                // value keeps the old image layout.
                boolean showImageThree = map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (!showImageThree) {
                    ((ViewHolderImageNomal) holder).old_style_images_layout.setVisibility(View.VISIBLE);
                    if (((ViewHolderImageNomal) holder).viewStub != null) {
                        ((ViewHolderImageNomal) holder).viewStub.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).old_style_images_layout.setVisibility(View.GONE);
                    // The stub is inflated only on this holder's first three-image bind; the
                    // holder then keeps the stub and the three RoundImageViews, and later binds
                    // only toggle visibility.
                    if (((ViewHolderImageNomal) holder).viewStub == null) {
                        ((ViewHolderImageNomal) holder).viewStub = (ViewStub) ((ViewHolderImageNomal) holder).itemView.findViewById(R.id.three_img_stub);
                        // After inflate, the ViewStub keeps a reference to its inflated view, so
                        // setVisibility on the stored stub shows or hides that block on later
                        // binds.
                        View stubView = ((ViewHolderImageNomal) holder).viewStub.inflate();
                        ((ViewHolderImageNomal) holder).viewStub.setVisibility(View.VISIBLE);
                        if (((ViewHolderImageNomal) holder).roundImageFirst == null) {
                            ((ViewHolderImageNomal) holder).roundImageFirst = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (((ViewHolderImageNomal) holder).roundImageSecond == null) {
                            ((ViewHolderImageNomal) holder).roundImageSecond = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (((ViewHolderImageNomal) holder).roundImageThird == null) {
                            ((ViewHolderImageNomal) holder).roundImageThird = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                }
                if (showImageThree) {

                    //三图
                    ((ViewHolderImageNomal) holder).roundImageFirst.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).roundImageFirst.setAdjustViewBounds(true);
                    // headerTitle selects how three-image URLs are built. "1" loads the raw URL.
                    // "2" appends listThreeGifImageSuffix for .gif/.GIF and listThreeImageSuffix otherwise.
                    // Any other value shows the placeholder only and makes no request.
                    if ("1".equals(headerTitle)) {
                        // The picture is loaded only on Wi-Fi; offline, or with no picture, the
                        // list placeholder is shown and no request is made.
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).roundImageFirst);
                                // Grey mode adds a grey filter to the target view right after the
                                // load is started.
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                // Example: "a.GIF" gets listThreeGifImageSuffix and "a.jpg" gets
                                // listThreeImageSuffix. Only all-lowercase and all-uppercase endings are
                                // checked, so "a.Gif" gets listThreeImageSuffix.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).roundImageFirst);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else {
                        ((ViewHolderImageNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                    }
                    ((ViewHolderImageNomal) holder).roundImageSecond.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // For the second and third images, headerTitle "1" uses holder_21 both offline
                    // and in the load. With "2", the load is given mBitmapDrawableWithList, while the
                    // offline image is still holder_21.
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderImageNomal) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderImageNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    ((ViewHolderImageNomal) holder).roundImageThird.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderImageNomal) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderImageNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderImageNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderImageNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }

                // applyStickTop shows the top marker from isTop, and applyPadding sets the row
                // padding.
                commonAdapter.applyStickTop(((ViewHolderImageNomal) holder).bottom_stick_top, isTop);
                commonAdapter.applyPadding(((ViewHolderImageNomal) holder).news_list_nomal_img_par_lay, true, true);
                if ((!StringUtils.isEmpty(publishTime)) && showPublishTime)
                    ((ViewHolderImageNomal) holder).tvNewsItemPublishTime.setText(publishTime);
                if (!StringUtils.isEmpty(tags)) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setText(tags);
                } else {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                // These three thumbnails use the three-image suffixes whatever headerTitle holds,
                // with the list placeholder offline or without a picture.
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setImageDrawable(mBitmapDrawableWithList);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                        }
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setImageDrawable(mBitmapDrawableWithList);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setImageDrawable(mBitmapDrawableWithList);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                        }
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setImageDrawable(mBitmapDrawableWithList);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setImageDrawable(mBitmapDrawableWithList);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                        }
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setImageDrawable(mBitmapDrawableWithList);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                // Only the first two images get a 6dp right margin, so there are gaps between
                // images and none after the last. Width and height come from singleImageWidthPx
                // and singleImageHeightPx.
                LinearLayout.LayoutParams layoutItem1 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);
                layoutItem1.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutItem2 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);
                layoutItem2.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutItem3 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setLayoutParams(layoutItem1);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setLayoutParams(layoutItem2);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setLayoutParams(layoutItem3);

                // Read rows get a dark grey title; unread rows use the normal title color, or its
                // dark-mode variant in dark mode.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    if (ReaderApplication.getInstace().isDarkMode)
                        ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                    else
                        ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                ((ViewHolderImageNomal) holder).itemView.setOnClickListener(new NewsItemClickListener(tv_news_item_title, dataList.get(position), position));
                ((ViewHolderImageNomal) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {//版权
                    applyCopyrightStyle(((ViewHolderImageNomal) holder).tvNewsItemCopyright);
                }
                // Tag text color follows applyTextTheme.
                applyTextTheme(((ViewHolderImageNomal) holder).tvNewsItemTag);
                // The divider below the row is 0.8 dp tall with 8 dp margins on both sides.
                LinearLayout.LayoutParams n_bottom_line_params81 = (LinearLayout.LayoutParams) ((ViewHolderImageNomal) holder).news_list_nomal_img_view.getLayoutParams();
                n_bottom_line_params81.height = DensityUtils.dp2px(context, 0.8f);
                n_bottom_line_params81.rightMargin = DensityUtils.dp2px(context, 8);
                n_bottom_line_params81.leftMargin = DensityUtils.dp2px(context, 8);
                ((ViewHolderImageNomal) holder).news_list_nomal_img_view.setLayoutParams(n_bottom_line_params81);
                break;
            }
            case 7: {//焦点大图
                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);
                // Focus row (type 7): title, read count, optional three-image block, status icon
                // for activity, vote or ask rows, a big image in a ratio frame, a play or audio
                // icon, and read state.
                commonAdapter.applyStickTop(((ViewHolderBig) holder).bottom_stick_top, isTop);
                commonAdapter.applyPadding(((ViewHolderBig) holder).layNewsItemBigLay, true, true);
                ((ViewHolderBig) holder).title_bottom_splite_view.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatText(title, context));
                commonAdapter.applyTitleTextSize(((ViewHolderBig) holder).tvNewsItemTitle);
                commonAdapter.applyBigTitleLines(((ViewHolderBig) holder).tvNewsItemTitle);
                TextView tvNewsItemTitle = ((ViewHolderBig) holder).tvNewsItemTitle;
                ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);
                // showTime starts with the live-start value and is replaced by
                // computeLivingStatus' showTime when one of the status branches below runs.
                String showTime = map.get(liveStartLabel);
                String ActiveListType = map.get(activeEndKey);
                String startTime = map.get(imageField);
                String endTime = map.get(liveEndHint);
                String askStartTime = map.get(askStartKey);
                String askEndTime = map.get(askEndKey);
                String livingStatus = "";
                boolean showImageThree = map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (!showImageThree) {
                    ((ViewHolderBig) holder).old_style_images_layout.setVisibility(View.VISIBLE);
                    if (((ViewHolderBig) holder).viewStub != null) {
                        ((ViewHolderBig) holder).viewStub.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolderBig) holder).old_style_images_layout.setVisibility(View.GONE);
                    if (((ViewHolderBig) holder).viewStub == null) {
                        ((ViewHolderBig) holder).viewStub = (ViewStub) ((ViewHolderBig) holder).itemView.findViewById(R.id.three_img_stub);
                        View stubView = ((ViewHolderBig) holder).viewStub.inflate();
                        ((ViewHolderBig) holder).viewStub.setVisibility(View.VISIBLE);
                        if (((ViewHolderBig) holder).roundImageFirst == null) {
                            ((ViewHolderBig) holder).roundImageFirst = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (((ViewHolderBig) holder).roundImageSecond == null) {
                            ((ViewHolderBig) holder).roundImageSecond = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (((ViewHolderBig) holder).roundImageThird == null) {
                            ((ViewHolderBig) holder).roundImageThird = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                }
                if (showImageThree) {

                    //三图
                    ((ViewHolderBig) holder).roundImageFirst.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderBig) holder).roundImageFirst.setAdjustViewBounds(true);
                    // The three-image block here follows the same headerTitle rules as in the
                    // image row.
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderBig) holder).roundImageFirst);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderBig) holder).roundImageFirst);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else {
                        ((ViewHolderBig) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                    }
                    ((ViewHolderBig) holder).roundImageSecond.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderBig) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderBig) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderBig) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    ((ViewHolderBig) holder).roundImageThird.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderBig) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderBig) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderBig) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderBig) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderBig) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderBig) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }

                HashMap<String, String> livingStatusMap = null;
                // Which status applies depends on which key is present: a non-empty activity end
                // time makes it an activity, else a vote start time a vote, else an ask start time
                // an ask; the literal text "null" counts as absent.
                if (ActiveListType != null && !"null".equalsIgnoreCase(ActiveListType) && ActiveListType.length() > 0) {
                    livingStatusMap = computeLivingStatus(map, "active");
                    showTime = livingStatusMap.get("showTime");
                    livingStatus = "active";
                } else if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {//投票
                    livingStatusMap = computeLivingStatus(map, "vote");
                    showTime = livingStatusMap.get("showTime");
                    livingStatus = "vote";
                } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {//征集
                    livingStatusMap = computeLivingStatus(map, "ask");
                    showTime = livingStatusMap.get("showTime");
                    livingStatus = "ask";
                }
                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                // Icons by status: 0 uses the not-begun icon with showTime and the start suffix, 1
                // the ongoing icon with showTime and the end suffix, 2 the ended icon;
                // getStatusIcon takes 3 for vote, 2 for ask and 20 for activity.
                if (livingStatusMap != null) {
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            switch (livingStatus) {
                                case "vote":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(3, 0));
                                    break;

                                case "ask":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(2, 0));
                                    break;

                                case "active":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(20, 0));
                                    break;
                            }

                            if (!StringUtils.isEmpty(showTime)) {
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            switch (livingStatus) {
                                case "vote":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(3, 1));
                                    break;

                                case "ask":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(2, 1));
                                    break;

                                case "active":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(20, 1));
                                    break;
                            }

                            if (!StringUtils.isEmpty(showTime)) {
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            }
                        } else if (livingStatusMap.get("livingStatus").equals("2")) {

                            switch (livingStatus) {
                                case "vote":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(3, 2));
                                    break;

                                case "ask":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(2, 2));
                                    break;

                                case "active":
                                    ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(20, 2));
                                    break;
                            }

                            // For status 2 the time is written and then hidden, so ended rows show
                            // no time.
                            if (!StringUtils.isEmpty(showTime)) {
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                                ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            }
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                        }
                        if (themeData.themeGray == 1) {//灰度变换
                            GrayscaleUtils.setGray(((ViewHolderBig) holder).tvNewsItemType);
                        }
                    }
                }

                if ((!StringUtils.isEmpty(tags))) {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemTag.setText(tags);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                }

                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright)) {
                    if (isCopyright.equals("1")) {
                        applyCopyrightStyle(((ViewHolderBig) holder).tvNewsItemCopyright);
                    }
                }

                // With pic1, the URL and the frame ratio come from customizeRatio or else bigPic;
                // without pic1 the placeholder is shown in a frame sized from bigPic.
                if (!StringUtils.isEmpty(pic1)) {//图片
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    String bigImageUrl = pic1;
                    int defaultRatio;
                    String customizeRatio = MapUtils.getString(map, "customizeRatio");
                    float ratio = 0;
                    // A non-blank customizeRatio other than "0" overrides bigPic entirely. The URL
                    // then comes from getResizedImageUrl, the frame uses the ratio itself, and the
                    // offline drawable is bitmapDrawableHolderPure. Float.valueOf throws on a value that
                    // is not numeric.
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        bigImageUrl = ImageUrlHelper.getInstance().getResizedImageUrl(bigImageUrl, ratio);
                        defaultRatio = 3;
                    } else {
                        // bigPicCount changes only when the row has bigPic, so otherwise an
                        // earlier row's value decides the size. Example: bigPic "1" and pic1
                        // "a.jpg" give ratio code 5 and the 720x405 webp suffix.
                        if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                            bigPicCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                        }
                        // Ratio codes: bigPic 2 gives code 3 with 720x240, 1 gives 5 with 720x405,
                        // 3 gives 6 with the lg11 style and no suffix for a gif, 4 gives 7 with
                        // 720x480, and any other value code 3 with the URL unchanged.
                        if (bigPicCount == 2) {
                            bigImageUrl += bigImageUrl != null && (bigImageUrl.endsWith(".gif") || bigImageUrl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp";
                            defaultRatio = 3;
                        } else if (bigPicCount == 1) {
                            defaultRatio = 5;
                            bigImageUrl += bigImageUrl != null && (bigImageUrl.endsWith(".gif") || bigImageUrl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp";
                        } else if (bigPicCount == 3) {//定制
                            bigImageUrl += bigImageUrl != null && (bigImageUrl.endsWith(".gif") || bigImageUrl.endsWith(".GIF")) ? "" : "?x-oss-process=style/lg11";
                            defaultRatio = 6;
                        } else if (bigPicCount == 4) {
                            defaultRatio = 7;
                            // For bigPic 4 the same webp suffix is appended whatever the
                            // extension.
                            if (bigImageUrl != null && !bigImageUrl.endsWith(".gif")) {
                                bigImageUrl.endsWith(".GIF");
                            }
                            bigImageUrl += "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        } else {
                            defaultRatio = 3;
                        }
                    }

                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(ratio != 0 ? ratio : ImageUrlHelper.getInstance().getRatioValue(defaultRatio));
                    // The offline drawable follows the ratio: a custom ratio gives
                    // bitmapDrawableHolderPure, ratio code 3 gives bitmapDrawableHolderInput, and every other code
                    // gives bitmapDrawableHolderBig.
                    if (!themeData.isWiFi) {
                        ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(ratio != 0 ? bitmapDrawableHolderPure : defaultRatio == 3 ? bitmapDrawableHolderInput : bitmapDrawableHolderBig);
                    } else {
                        // On Wi-Fi the image is loaded with the placeholder and error drawable
                        // chosen by commonAdapter.pickHolder from the ratio and bigPicCount.
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(commonAdapter.pickHolder(ratio, bigPicCount)).error(commonAdapter.pickHolder(ratio, bigPicCount)).into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }
                    // In this branch the grey filter is applied both on and off Wi-Fi.
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }

                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }
                    int defaultRatio = 0;
                    // Without pic1, only bigPic 0, 1 and 2 choose a ratio (0 and 2 give 3, 1 gives
                    // 5). Any other value leaves defaultRatio at 0, which goes to getRatioValue as
                    // is, and bitmapDrawableHolderBig is shown.
                    if (bigPicCount == 2 || bigPicCount == 0) {
                        defaultRatio = 3;
                    } else if (bigPicCount == 1) {
                        defaultRatio = 5;
                    }

                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(defaultRatio));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(defaultRatio == 3 ? bitmapDrawableHolderInput : bitmapDrawableHolderBig);//无图资源
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // After this check and the next, the play icon is visible only for articleType
                // "21"; the audio check below can still show it.
                if ((articleType != null && articleType.equals("2"))) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                }

                if (articleType != null && articleType.equals("21")) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                }

                // A non-empty 音频文件 entry shows the icon with audio_new_icon; otherwise the icon
                // image becomes video_play_start, whether it is visible or not.
                String audioFileUrl = map.get("音频文件");
                if (audioFileUrl != null && audioFileUrl.length() > 0) {
                    if (((ViewHolderBig) holder).center_play_icon.getVisibility() != View.VISIBLE)
                        ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    ((ViewHolderBig) holder).center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }

                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);

                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    if (ReaderApplication.getInstace().isDarkMode)
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                    else
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                //点击到达详情页
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, dataList.get(position), position));
                applyTextTheme(((ViewHolderBig) holder).tvNewsItemTag);
                // Same 0.8 dp divider with 8 dp side margins as the image row.
                LinearLayout.LayoutParams n_bottom_line_params8 = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).view_nomal_line.getLayoutParams();
                n_bottom_line_params8.height = DensityUtils.dp2px(context, 0.8f);
                n_bottom_line_params8.rightMargin = DensityUtils.dp2px(context, 8);
                n_bottom_line_params8.leftMargin = DensityUtils.dp2px(context, 8);
                ((ViewHolderBig) holder).view_nomal_line.setLayoutParams(n_bottom_line_params8);
                break;
            }
            case 31: {//倒计时
                // subRecImage is optional; without it Glide gets a null model, with the countdown
                // drawable as placeholder.
                String countDownImg = map.containsKey("subRecImage") ? map.get("subRecImage") : null;
                Glide.with(context).load(countDownImg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.countdown).into(((ViewHolderCountDown) holder).countDownImg);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(((ViewHolderCountDown) holder).countDownImg);
                }

                ((ViewHolderCountDown) holder).countDownTextLeft.setText(map.get("recName"));
                ((ViewHolderCountDown) holder).countDownTextCount.setText("" + map.get("subCountDownCount"));
                ((ViewHolderCountDown) holder).countDownTextRight.setText("" + map.get("subCountDownUnitName"));

                // The paint is set to 22 sp in pixels (scaledDensity × 22) to measure the count.
                // The bar behind it is the text width plus 20 dp and 5 dp tall, the count view the
                // text width plus 10 dp: a 60 px count at density 3 gives a 120 px bar and a 90 px
                // view. A missing count is measured as the text "null".
                TextPaint p = new TextPaint();
                p.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22);
                float textLength = p.measureText("" + map.get("subCountDownCount"));

                ViewGroup.LayoutParams params = ((ViewHolderCountDown) holder).countDownbgImg.getLayoutParams();
                params.width = BannerUtils.dp2px(20) + (int) textLength;
                params.height = BannerUtils.dp2px(5);
                ((ViewHolderCountDown) holder).countDownbgImg.setLayoutParams(params);
                ((ViewHolderCountDown) holder).countDownTextCount.setTextColor(theme);

                ViewGroup.LayoutParams countParams = ((ViewHolderCountDown) holder).countDownTextCount.getLayoutParams();
                countParams.width = (int) textLength + BannerUtils.dp2px(10);
                ((ViewHolderCountDown) holder).countDownTextCount.setLayoutParams(countParams);

                BitmapUtils.wrapDrawable(context.getResources().getDrawable(R.drawable.countdownbg));
                ((ViewHolderCountDown) holder).countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.countdownbg), ColorStateList.valueOf(theme)));
                break;
            }
            // Article ranking row: the vertical list comes from recArticles, the link target from
            // rankPhaseInfor.
            case 28: {//投稿榜
                // newsList and phaseInfo are null when their JSON is absent or invalid.
                List<RecSubColumn.RecSubsArticlesBean> newsList = getRecArticles(map);
                RecSubColumn.RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(map);

                // The itemView tag holds the last bound list. With a non-empty saved list the
                // ranking refreshes only when the new list differs; with an empty saved list it is
                // not refreshed; with no tag it refreshes and the item callback is wired.
                if (((ViewHolderSubNewsRanking) holder).itemView.getTag(R.id.subranking_list_tag) != null) {
                    List saveTag = (List) ((ViewHolderSubNewsRanking) holder).itemView.getTag(R.id.subranking_list_tag);
                    if (saveTag != null && saveTag.size() > 0) {
                        if (!StringUtils.isSameList(newsList, saveTag)) {
                            ((ViewHolderSubNewsRanking) holder).list_layout.refresh(activity, context, map.get("fileID"), newsList);
                        }
                    }
                } else {
                    ((ViewHolderSubNewsRanking) holder).list_layout.refresh(activity, context, map.get("fileID"), newsList);

                    ((ViewHolderSubNewsRanking) holder).list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.OnSubNewsItemClickListener() {
                        @Override
                        public void onItemClick(HashMap<String, String> values) {
                            // Ranking taps route by articleType: "22" opens AudioDialogActivity,
                            // "0" and "7" news detail, "1" images, "2" video or news, "20"
                            // activity, "3" special, "4" link, "6" live, "8" ads and "21" the
                            // small-video player; other types do nothing.
                            String articleTypex = MapUtils.getString(values, "articleType");
                            if ("22".equalsIgnoreCase(articleTypex)) {
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                // originColumnID is preferred over columnID when present;
                                // playingID has to be a numeric fileID or parseInt throws.
                                if (values.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + values.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + values.get("columnID"));
                                }
                                bundle.putInt("playingID", Integer.parseInt(values.get("fileID")));
                                bundle.putBoolean("showLoading", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                if (articleTypex.equalsIgnoreCase("0")) {
                                    NavigationHelper.openNewsDetailFromMap(context, values, bigPicMode);
                                } else if (articleTypex.equalsIgnoreCase("2")) {
                                    NavigationHelper.openVideoOrNewsDetail(context, values, column);
                                } else if (articleTypex.equalsIgnoreCase("1")) {
                                    NavigationHelper.openImageDetail(context, values, bigPicMode);
                                } else if (articleTypex.equals("20")) {//活动列表
                                    // The activity id comes from activityFileID or, when that is
                                    // empty, linkID; activeListType defaults to "0" and has to
                                    // parse as an integer.
                                    String actId = values.get("activityFileID");
                                    if (StringUtils.isEmpty(actId)) {
                                        actId = values.get("linkID");
                                    }
                                    String activeListType = values.get("activeListType");
                                    String fileID = values.get("fileID");
                                    if (StringUtils.isEmpty(activeListType)) {
                                        activeListType = "0";
                                    }

                                    // The activity screen gets this adapter's columnName when set,
                                    // else the column's full node name, else an empty string.
                                    String columnName = "";
                                    if (!StringUtils.isEmpty(SubDetailAdapter.this.columnName)) {//专栏名
                                        columnName = SubDetailAdapter.this.columnName;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {//专栏名
                                        columnName = column.getFullNodeName();
                                    }

                                    NavigationHelper.openActivityDetail(context, fileID, Integer.valueOf(activeListType), actId, "0", columnName, values.get("sharePic"), column);
                                } else if (articleTypex.equalsIgnoreCase("3")) {
                                    NavigationHelper.openSpecialDetail(context, values);
                                } else if (articleTypex.equalsIgnoreCase("4")) {
                                    NavigationHelper.openLink(context, values, articleTypex, column);
                                } else if (articleTypex.equalsIgnoreCase("6")) {
                                    NavigationHelper.openLiveDetail(context, values, column);
                                } else if (articleTypex.equals("7")) {
                                    NavigationHelper.openNewsDetailFromMap(context, values, bigPicMode);
                                } else if (articleTypex.equals("8")) {//广告

                                    // Ads with adLinkType 1 open contentUrl: a URL containing the
                                    // checked text goes to CreditActivity, with "&uid=" and the
                                    // account uid appended when getAccountInfo returns an account,
                                    // and any other URL goes to openLink. An empty contentUrl does
                                    // nothing.
                                    int articleLinkType = MapUtils.getInt(values, "adLinkType");
                                    if (articleLinkType == 1) {//外链

                                        if (!StringUtils.isEmpty(values.get("contentUrl"))) {
                                            if (values.get("contentUrl").toLowerCase().contains("duiba")) {//积分商城
                                                Account account = ((BaseActivity) activity).getAccountInfo();
                                                String url;

                                                if (account != null) {
                                                    url = values.get("contentUrl") + "&uid=" + account.getUid();
                                                } else {
                                                    url = values.get("contentUrl");
                                                }
                                                Intent intent = new Intent(context, CreditActivity.class);

                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                            } else {
                                                NavigationHelper.openLink(context, values, articleTypex, column);
                                            }
                                        }

                                    } else if (articleLinkType == 2) {//内链
                                        // adLinkType 2 builds an internal link bundle: id is
                                        // articleLinkID for adArticleType 6 or 3 and articleID
                                        // otherwise, aid is articleLinkID for 20 and articleID
                                        // otherwise. With adArticleType 6, articleLinkID 12 and
                                        // articleID 34, id is 12 and aid is 34.
                                        int adArticleType = MapUtils.getInt(values, "adArticleType");
                                        int articleLinkID = MapUtils.getInt(values, "articleLinkID");
                                        int articleID = MapUtils.getInt(values, "articleID");
                                        String title = MapUtils.getString(values, "title");
                                        String url = MapUtils.getString(values, "contentUrl");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);

                                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                                        bundle.putString("ti", title);
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", url);

                                        // The BaseActivity builds the target Intent, and a null
                                        // result opens nothing; other adLinkType values do
                                        // nothing.
                                        Intent i = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (i != null) {
                                            context.startActivity(i);
                                        }
                                    }
                                } else if (articleTypex.equals("21")) {
                                    NavigationHelper.openSmallVideoPlayer(context, values, column);
                                }
                            }
                        }
                    });
                }
                ((ViewHolderSubNewsRanking) holder).itemView.setTag(R.id.subranking_list_tag, newsList);
                ((ViewHolderSubNewsRanking) holder).title.setText(recTitle);

                // The title background is tinted with theme using SRC_IN, so the shape keeps its
                // alpha and takes the theme color.
                Drawable titleBg = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                titleBg.setColorFilter(theme, PorterDuff.Mode.SRC_IN);
                ((ViewHolderSubNewsRanking) holder).title.setBackground(titleBg);

                // Two bordered drawables in the theme color, the second filled with gray_ededed,
                // are combined into a state list for the see-ranking link.
                GradientDrawable drawableleft = ViewStyleUtil.getBorderRoundDrawable(10, 0, theme, 1);
                GradientDrawable drawableCenter = ViewStyleUtil.getBorderRoundDrawable(10, context.getResources().getColor(R.color.gray_ededed), theme, 1);
                ((ViewHolderSubNewsRanking) holder).see_ranking_list.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, drawableleft, drawableCenter, drawableCenter, drawableleft));
                ((ViewHolderSubNewsRanking) holder).see_ranking_list.setTextColor(theme);

                ((ViewHolderSubNewsRanking) holder).see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // A tap opens the ranking list only when it is not a fast repeat, the row
                        // has a columnID and the phase info parsed; the click is tracked either
                        // way.
                        if (!ClickUtil.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {//防重复点击
                            NavigationHelper.openSubRankingNewsList(context, map.get("columnID"), map.get("recName"), "" + phaseInfo.getRankID());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                ((ViewHolderSubNewsRanking) holder).see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!ClickUtil.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {//防重复点击
                            NavigationHelper.openSubRankingNewsList(context, map.get("columnID"), map.get("recName"), "" + phaseInfo.getRankID());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            }
            //投稿榜前三
            case 27: {
                // Top-three ranking row: up to three subscription entries from recSubs, each with
                // name, hot count and avatar; missing entries become INVISIBLE, so the remaining
                // slots keep their places.
                List<RecSubColumn.RecSubsBean> mList = parseRecSubs(map);
                RecSubColumn.RecSubsPhaseInfoBean subsPhaseInfoBean = parseRankPhaseInfo(map);

                GradientDrawable listdrawable = ViewStyleUtil.getBorderRoundDrawable(10, 0, theme, 1);
                GradientDrawable listdrawableCenter = ViewStyleUtil.getBorderRoundDrawable(10, context.getResources().getColor(R.color.gray_ededed), theme, 1);

                ((ViewHolderSubMarkRanking) holder).title.setText(recTitle);

                Drawable titleBg = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                // mutate gives this drawable its own state, so the color filter does not reach
                // other drawables loaded from the same resource.
                titleBg = titleBg.mutate();
                titleBg.setColorFilter(theme, PorterDuff.Mode.SRC_IN);
                ((ViewHolderSubMarkRanking) holder).title.setBackground(titleBg);
                ((ViewHolderSubMarkRanking) holder).see_ranking_list.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, listdrawable, listdrawableCenter, listdrawableCenter, listdrawable));
                ((ViewHolderSubMarkRanking) holder).see_ranking_list.setTextColor(theme);
                //1
                if (mList != null && mList.size() > 0) {
                    // Avatars load only on Wi-Fi, with sub_normal_icon11 as placeholder, error and
                    // offline image; grey mode also greys the badge and fire icons.
                    String image1 = mList.get(0).getImgUrl();
                    ((ViewHolderSubMarkRanking) holder).lv1_name.setText(mList.get(0).getColumnName());
                    ((ViewHolderSubMarkRanking) holder).lv1_hot_tv.setText(StringUtils.formatHotCount(mList.get(0).getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(image1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).error((context.getResources().getDrawable(R.drawable.sub_normal_icon11))).into(((ViewHolderSubMarkRanking) holder).lv1_img);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).lv1_img);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).v1_icon);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).fire1_icon);
                        }
                    } else {
                        ((ViewHolderSubMarkRanking) holder).lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    ((ViewHolderSubMarkRanking) holder).lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Opens the subscription's detail with its id, name, image URL and
                            // avatar view; fast repeat taps are ignored.
                            if (!ClickUtil.isFastClick()) {//防重复点击
                                NavigationHelper.openSubscribeDetail(activity, context, "" + mList.get(0).getColumnID(), mList.get(0).getColumnName(), image1, ((ViewHolderSubMarkRanking) holder).lv1_img, "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    ((ViewHolderSubMarkRanking) holder).lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderSubMarkRanking) holder).lv1_parent_layout.setVisibility(View.INVISIBLE);
                }

                //2
                if (mList != null && mList.size() > 1) {
                    String image2 = mList.get(1).getImgUrl();
                    ((ViewHolderSubMarkRanking) holder).lv2_name.setText(mList.get(1).getColumnName());
                    ((ViewHolderSubMarkRanking) holder).lv2_hot_tv.setText(StringUtils.formatHotCount(mList.get(1).getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(image2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).error((context.getResources().getDrawable(R.drawable.sub_normal_icon11))).into(((ViewHolderSubMarkRanking) holder).lv2_img);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).lv2_img);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).v2_icon);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).fire2_icon);
                        }
                    } else
                        ((ViewHolderSubMarkRanking) holder).lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));

                    ((ViewHolderSubMarkRanking) holder).lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (!ClickUtil.isFastClick()) {//防重复点击
                                NavigationHelper.openSubscribeDetail(activity, context, "" + mList.get(1).getColumnID(), mList.get(1).getColumnName(), image2, ((ViewHolderSubMarkRanking) holder).lv2_img, "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    ((ViewHolderSubMarkRanking) holder).lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderSubMarkRanking) holder).lv2_parent_layout.setVisibility(View.INVISIBLE);
                }

                //3
                if (mList != null && mList.size() > 2) {
                    String image3 = mList.get(2).getImgUrl();
                    ((ViewHolderSubMarkRanking) holder).lv3_name.setText(mList.get(2).getColumnName());
                    ((ViewHolderSubMarkRanking) holder).lv3_hot_tv.setText(StringUtils.formatHotCount(mList.get(2).getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(image3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).error((context.getResources().getDrawable(R.drawable.sub_normal_icon11))).into(((ViewHolderSubMarkRanking) holder).lv3_img);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).lv3_img);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).v3_icon);
                            GrayscaleUtils.setGray(((ViewHolderSubMarkRanking) holder).fire3_icon);
                        }
                    } else {
                        ((ViewHolderSubMarkRanking) holder).lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    ((ViewHolderSubMarkRanking) holder).lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (!ClickUtil.isFastClick()) {//防重复点击
                                NavigationHelper.openSubscribeDetail(activity, context, "" + mList.get(2).getColumnID(), mList.get(2).getColumnName(), image3, ((ViewHolderSubMarkRanking) holder).lv3_img, "");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    ((ViewHolderSubMarkRanking) holder).lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderSubMarkRanking) holder).lv3_parent_layout.setVisibility(View.INVISIBLE);
                }

                ((ViewHolderSubMarkRanking) holder).see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Unlike the type 28 row, this link opens openSubRankingLinkDetails; the
                        // same fast-click, columnID and phase-info conditions apply.
                        if (!ClickUtil.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && subsPhaseInfoBean != null) {//防重复点击
                            NavigationHelper.openSubRankingLinkDetails(context, map.get("columnID"), map.get("recName"), "" + subsPhaseInfoBean.getRankID());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                ((ViewHolderSubMarkRanking) holder).see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (!ClickUtil.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && subsPhaseInfoBean != null) {//防重复点击
                            NavigationHelper.openSubRankingLinkDetails(context, map.get("columnID"), map.get("recName"), "" + subsPhaseInfoBean.getRankID());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            }
            // Big-image group: every type here comes from a bigPic above 0 in resolveItemType, so
            // the bigPic value parses below.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                // finalPos is the dataList index captured by the listeners of this row.
                final int finalPos = position;
                boolean hideTitle = (map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1")) ? true : false;
                // For types 30 and 11 with the small-window player on, bigPic other than 1 shows a
                // play icon that opens the detail, while bigPic 1 turns the image into an inline
                // player cover; other rows hide both.
                int bigPicC = Integer.valueOf(MapUtils.getString(map, "bigPic"));
                // 视频列表开启小窗播放时
                if (bigPicC != 1 && (viewType == 30 || viewType == 11) && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if (bigPicC == 1 && (viewType == 30 || viewType == 11) && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.VISIBLE);

                    // A videoTime that is empty or not above 0 hides the duration label; otherwise
                    // DateUtils.formatDuration formats it. Long.valueOf throws for non-numeric
                    // text.
                    if (StringUtils.isEmpty(dataList.get(position).get("videoTime")) || Long.valueOf(dataList.get(position).get("videoTime")) <= 0L) {
                        ((ViewHolderBig) holder).right_bottom_time.setVisibility(View.GONE);
                    } else {
                        ((ViewHolderBig) holder).right_bottom_time.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(dataList.get(position).get("videoTime"))));
                    }

                    // url, finalId and linkUrl are read now and captured by the play button;
                    // fileID has to be numeric.
                    String url = dataList.get(position).get("videoUrl");
                    int finalId = Integer.valueOf(dataList.get(position).get("fileID"));
                    String linkUrl = dataList.get(position).get("contentUrl");
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    // videoTitle and newsId are captured by the play button and passed to
                    // setupPlayer for the statistics events.
                    String videoTitle = title;//标题
                    String newsId = fileID;//文章id
                    ((ViewHolderBig) holder).controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // The play button runs one inline playback: it remembers the row,
                            // restarts the return-home timer when configured, credits a read
                            // score, releases the current player and audio, builds a new player in
                            // this holder, and then plays url or, without one, fetches the article
                            // page at linkUrl to find a video.
                            lastClickedPosition = finalPos;
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                MonitorTimer.isRunning = false;
                                MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                            }

                            // The score event "5" is sent only when logged in, the article is
                            // unread and a cached account exists.
                            if (LoginState.isLogin && !ReadStatusHelper.isNewsRead(context, finalId) && getLoginAccount() != null) {
                                UserInfoManager.getInstance().commitScoreEvent("5", "" + finalId);// 上传阅读积分
                            }
                            // releasePlayer has to run before setupPlayer, since setupPlayer
                            // overwrites playerView and bigViewHolder and the old player would
                            // otherwise stay unreleased.
                            releasePlayer();
                            // Other audio is stopped here, before the new player exists, and the
                            // player's start callback stops it again when playback begins.
                            Mp3PlayerNotifier.destroy(false, false);
                            AudioContentManager.releaseAudio(false, false);
                            AudioPlayerManager.releaseAll(false);
                            // Passes the raw publishTime from the map rather than the formatted
                            // one; reportPlayEvent parses it with yyyy-MM-dd HH:mm:ss.
                            setupPlayer(((ViewHolderBig) holder), videoTitle, map.get("publishTime"), newsId, map.get("pic1"));
                            // 没有视频地址时从文章页面中解析
                            if (StringUtils.isEmpty(url) && !StringUtils.isEmpty(linkUrl)) {
                                // The response arrives later, and playVideo then reads the
                                // playerView field, so it plays in whichever player is current at
                                // that moment; a failed request does nothing.
                                RequestManager.getInstance().simpleGet(linkUrl, new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        if (!StringUtils.isEmpty(response)) {
                                            // 19 is the length of "var gArticleJson = ", so the
                                            // substring starts right after the marker. If the
                                            // marker is absent, indexOf returns -1 and the
                                            // substring starts at offset 18. Any parse failure
                                            // is logged, and then nothing is played.
                                            try {
                                                String json = response.substring(response.indexOf("var gArticleJson = ") + 19, response.length());
                                                // The first element of the page JSON's videos array
                                                // is parsed again as an object and its videoUrl
                                                // played; an empty array throws and is logged.
                                                String videoJson = new JSONObject(json).getString("videos");
                                                JSONArray videoArr = new JSONArray(videoJson);
                                                String videoUrl = videoArr.get(0).toString();
                                                JSONObject object = new JSONObject(videoUrl);
                                                String vUrl = object.getString("videoUrl");

                                                playVideo(playerView, vUrl, videoTitle);

                                            } catch (Exception e) {
                                                AppLogger.e("小窗视频", "no video URL in " + linkUrl + ": " + e);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                    }
                                });
                            } else {
                                // A direct url plays at once in the new player.
                                playVideo(playerView, url, videoTitle);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                }

                boolean showSmallWindowsPlayer = ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer;
                // Hidden titles move the tag and type labels into angle views over the image and
                // round the bottom shape; the try guards the GradientDrawable cast of its
                // background.
                if (hideTitle) {
                    try {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).hide_title_View.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).bottom_tag_layout.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).bottom_shape.setVisibility(View.VISIBLE);
                        GradientDrawable gradientDrawable = (GradientDrawable) ((ViewHolderBig) holder).bottom_shape.getBackground();
                        // The eight values give x and y radii for the four corners, all 10 px.
                        gradientDrawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).bottom_tag_layout.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).bottom_shape.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).hide_title_View.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatText(title, context));
                    commonAdapter.applyTitleTextSize(((ViewHolderBig) holder).tvNewsItemTitle);
                    commonAdapter.applyBigTitleLines(((ViewHolderBig) holder).tvNewsItemTitle);
                }

                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);
                ((ViewHolderBig) holder).title_bottom_splite_view.setVisibility(View.GONE);
                TextView bigTitleView = ((ViewHolderBig) holder).tvNewsItemTitle;
                // Live rows follow showLiveReadCount, others showReadCount.
                if (articleType != null && articleType.equals("6")) {
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读数
                }
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);

                // Special rows (articleType "3") show realPublishTime when present; other rows
                // show publishTime.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(realPublishTime);
                } else if ((!StringUtils.isEmpty(publishTime))) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(publishTime);
                }
                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                commonAdapter.applyStickTop(((ViewHolderBig) holder).bottom_stick_top, isTop);
                commonAdapter.applyPadding(((ViewHolderBig) holder).layNewsItemBigLay, true, true);

                // With a hidden title the tag appears over the image in news_style_angle;
                // otherwise it goes in the regular tag view.
                if (!StringUtils.isEmpty(tags)) {
                    if (hideTitle) {
                        ((ViewHolderBig) holder).news_style_angle.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).news_style_angle.setText(tags);
                    } else {
                        ((ViewHolderBig) holder).news_style_angle.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tvNewsItemTag.setText(tags);
                        ((ViewHolderBig) holder).news_style_angle.setText(tags);
                    }
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).news_style_angle.setVisibility(View.GONE);
                }

                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright)) {
                    if (isCopyright.equals("1")) {
                        applyCopyrightStyle(((ViewHolderBig) holder).tvNewsItemCopyright);
                    }
                }
                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);

                // A theme-filled pill with radius 30 is built only for special and live rows, the
                // two that use it.
                GradientDrawable h_todayDrawable = null;
                if (articleType.equals("3") || articleType.equals("6")) {
                    h_todayDrawable = new GradientDrawable();
                    h_todayDrawable.setCornerRadius(30);
                    h_todayDrawable.setColor(theme);
                }

                // Special rows show the special-title label, in the angle view over the image when
                // the title is hidden and in the left badge otherwise.
                if (articleType.equals("3")) {
                    if (hideTitle) {
                        ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tv_news_item_type_angle.setTextColor(Color.WHITE);
                        ((ViewHolderBig) holder).tv_news_item_type_angle.setBackgroundDrawable(h_todayDrawable);
                        ((ViewHolderBig) holder).tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).tv_news_item_type_left.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tv_news_item_type_angle.setVisibility(View.GONE);
                        ((ViewHolderBig) holder).tv_news_item_type_left.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2f), theme, true, 0));
                        ((ViewHolderBig) holder).tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }
                } else if (articleType.equals("6")) {// live
                    // Live rows take their status from computeLivingStatus with the live start and
                    // end keys. Not-begun rows show the prepare label or the not-begun icon,
                    // ongoing rows the going label or icon with the time to end, and ended rows
                    // the gone label on stroopDrawable or the ended icon.
                    HashMap<String, String> livingStatusMap = computeLivingStatus(map, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if (hideTitle) {
                            ((ViewHolderBig) holder).tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tv_news_item_type_angle.setTextColor(Color.WHITE);
                            ((ViewHolderBig) holder).tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_start));
                            ((ViewHolderBig) holder).tv_news_item_type_angle.setBackgroundDrawable(h_todayDrawable);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_start));
                        }
                        // The reminder text reflects whether an alarm exists for the row's fileID,
                        // which has to be numeric, and a tap goes to ReminderClickListener.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (hideTitle) {
                                ((ViewHolderBig) holder).tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                                //添加提醒
                                if (!AlarmScheduler.isAlarmScheduled(context, Integer.valueOf(map.get("fileID")))) {
                                    ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }

                                ((ViewHolderBig) holder).tvNewsLivingReminder.setOnClickListener(
                                        new ReminderClickListener(((ViewHolderBig) holder).tvNewsLivingReminder, map)
                                );
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (hideTitle) {
                                ((ViewHolderBig) holder).tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                ((ViewHolderBig) holder).tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_end));
                                ((ViewHolderBig) holder).tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(6, 1));
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                                ((ViewHolderBig) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_end));
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (hideTitle) {
                                ((ViewHolderBig) holder).tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                ((ViewHolderBig) holder).tv_news_item_type_angle.setBackgroundDrawable(stroopDrawable);
                                ((ViewHolderBig) holder).tv_news_item_living_time_angle.setVisibility(View.GONE);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setImageDrawable(getStatusIcon(6, 2));
                                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                            }
                        }
                    }
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {//灰度变换
                        GrayscaleUtils.setGray(((ViewHolderBig) holder).tvNewsItemType);
                    }
                } else {
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.GONE);
                }

                // Same ratio rules as the focus row, except that defaultRatio starts at 5 here, so
                // an unknown bigPic such as 5 gives ratio code 5 and an unchanged URL.
                if ((!StringUtils.isEmpty(pic1))) {

                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int defaultRatio = 5;
                    String customizeRatio = MapUtils.getString(map, "customizeRatio");
                    String news_view_bigImage;
                    float ratio = 0;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        news_view_bigImage = ImageUrlHelper.getInstance().getResizedImageUrl(pic1, ratio);
                    } else {
                        news_view_bigImage = pic1;

                        if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                            bigPicCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                        }
                        if (bigPicCount == 2) {
                            news_view_bigImage += news_view_bigImage != null && (news_view_bigImage.endsWith(".gif") || news_view_bigImage.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp";
                            defaultRatio = 3;
                        } else if (bigPicCount == 1) {
                            defaultRatio = 5;
                            news_view_bigImage += news_view_bigImage != null && (news_view_bigImage.endsWith(".gif") || news_view_bigImage.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp";
                        } else if (bigPicCount == 3) {//定制
                            news_view_bigImage += news_view_bigImage != null && (news_view_bigImage.endsWith(".gif") || news_view_bigImage.endsWith(".GIF")) ? "" : "?x-oss-process=style/lg11";
                            defaultRatio = 6;
                        } else if (bigPicCount == 4) {
                            defaultRatio = 7;
                            if (news_view_bigImage != null && !news_view_bigImage.endsWith(".gif")) {
                                news_view_bigImage.endsWith(".GIF");
                            }
                            news_view_bigImage += "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        }
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(ratio != 0 ? ratio : ImageUrlHelper.getInstance().getRatioValue(defaultRatio));
                    // Type 30 rows with a pic2 load pic2 as it is, with no resize suffix, while
                    // the frame keeps the ratio worked out from pic1's settings.
                    if (viewType == 30 && !StringUtils.isEmpty(pic2)) {
                        news_view_bigImage = pic2;
                    }
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // Offline placeholders follow the ratio as in the focus row; here the grey
                    // filter is applied only after a Wi-Fi load.
                    if (!themeData.isWiFi) {
                        ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(ratio != 0 ? bitmapDrawableHolderPure : defaultRatio == 3 ? bitmapDrawableHolderInput : bitmapDrawableHolderBig);
                    } else {
                        Glide.with(context).load(news_view_bigImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(commonAdapter.pickHolder(ratio, bigPicCount)).error(commonAdapter.pickHolder(ratio, bigPicCount)).into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                        if (themeData.themeGray == 1) {//灰度变换
                            GrayscaleUtils.setGray(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                        }
                    }

                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                        bigPicCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
                    }

                    int defaultRatio = 0;
                    if (bigPicCount == 2 || bigPicCount == 0) {
                        defaultRatio = 3;
                    } else if (bigPicCount == 1) {
                        defaultRatio = 5;
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(defaultRatio));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(defaultRatio == 3 ? bitmapDrawableHolderInput : bitmapDrawableHolderBig);//无图资源
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }

                // This decides the icon's visibility after the small-window branch: it shows only
                // for video rows (articleType "2") with the small-window player off and is hidden
                // otherwise, though the audio check below can show it again.
                if ((articleType != null && articleType.equals("2")) && !showSmallWindowsPlayer) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                }

                String audioFileUrl = map.get("音频文件");
                if (audioFileUrl != null && audioFileUrl.length() > 0) {
                    if (((ViewHolderBig) holder).center_play_icon.getVisibility() != View.VISIBLE)
                        ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    ((ViewHolderBig) holder).center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // 播放图标位置：1左下角，2右下角
                if (videoIconPosition != 0 && ((ViewHolderBig) holder).center_play_icon.getVisibility() == View.VISIBLE) {
                    // Only FrameLayout params are moved, with 16 dp margins; videoIconPosition 0
                    // keeps the layout's own placement.
                    ViewGroup.LayoutParams layoutParams = ((ViewHolderBig) holder).center_play_icon.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        if (videoIconPosition == 1) {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT | Gravity.BOTTOM;
                            ((FrameLayout.LayoutParams) layoutParams).leftMargin = DensityUtils.dp2px(context, 16);
                            ((FrameLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dp2px(context, 16);
                        } else if (videoIconPosition == 2) {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            ((FrameLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dp2px(context, 16);
                            ((FrameLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dp2px(context, 16);
                        }
                    }
                    ((ViewHolderBig) holder).center_play_icon.setLayoutParams(layoutParams);
                }

                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    if (ReaderApplication.getInstace().isDarkMode)
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                    else
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        if (ReaderApplication.getInstace().isDarkMode)
                            ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                        else
                            ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                ((ViewHolderBig) holder).center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(bigTitleView, dataList.get(finalPos), finalPos));
                applyTextTheme(((ViewHolderBig) holder).tvNewsItemTag);
                LinearLayout.LayoutParams n_bottom_line_params = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).view_nomal_line.getLayoutParams();
                n_bottom_line_params.height = DensityUtils.dp2px(context, 0.8f);
                n_bottom_line_params.rightMargin = DensityUtils.dp2px(context, 8);
                n_bottom_line_params.leftMargin = DensityUtils.dp2px(context, 8);
                ((ViewHolderBig) holder).view_nomal_line.setLayoutParams(n_bottom_line_params);
                break;
            }
            case 8: {//banner广告
                // isShowTitle 0 shows the title bar with the subscript beside the title; any other
                // value hides the title bar and shows the subscript as a left tag. An empty
                // subscript hides its label either way.
                int isShowAdTitle = MapUtils.getInt(map, "isShowTitle");
                String subscript = MapUtils.getString(map, "adSubscript");
                // The dataList index captured for the row's click listener.
                final int adTempPos = position;

                if (isShowAdTitle == 0) {
                    ((ViewHolderAd) holder).ad_title_parent_layout.setVisibility(View.VISIBLE);
                    ((ViewHolderAd) holder).hide_title_left_tag.setVisibility(View.GONE);
                    ((ViewHolderAd) holder).tvNewsItemTitle.setText(StringUtils.formatText(title, context));
                    commonAdapter.applyTitleTextSize(((ViewHolderAd) holder).tvNewsItemTitle);
                    commonAdapter.applyBigTitleLines(((ViewHolderAd) holder).tvNewsItemTitle);

                    if (!StringUtils.isEmpty(subscript)) {
                        ((ViewHolderAd) holder).tv_news_item_title_ad.setText(subscript);
                        ((ViewHolderAd) holder).tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderAd) holder).tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolderAd) holder).ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(subscript)) {
                        ((ViewHolderAd) holder).hide_title_left_tag.setText(subscript);
                        ((ViewHolderAd) holder).hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderAd) holder).hide_title_left_tag.setVisibility(View.GONE);
                    }
                }

                ((ViewHolderAd) holder).vNewsItem.setVisibility(View.VISIBLE);
                ((ViewHolderAd) holder).imgNewsItemImage.setVisibility(View.GONE);
                ((ViewHolderAd) holder).imgNewsItemImageRou.setVisibility(View.VISIBLE);

                // Without a ratio from sizeScale, bitmapDrawableHolderInput is the placeholder.
                Drawable listBanderDefaultRes = bitmapDrawableHolderInput;
                if (!StringUtils.isEmpty(imageUrl)) {
                    // Ratio and URL processing apply only to non-gif images. Gif URLs load
                    // unchanged with bitmapDrawableHolderInput as the fallback drawable, and layoutAdRatio is
                    // left as it was.
                    if (!imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
                        int defaultRatio;
                        // sizeScale is the ad's ratio code, and a missing or non-numeric value
                        // falls back to 3. The URL resize is 720x240 whatever the code, while the
                        // frame ratio and placeholder follow the code: sizeScale "4" gives the
                        // code 4 ratio with bitmapDrawableHolderInput4.
                        if (map != null && !StringUtils.isEmpty(MapUtils.getString(map, "sizeScale"))) {
                            try {
                                defaultRatio = Integer.parseInt(map.get("sizeScale"));
                            } catch (Exception e) {
                                defaultRatio = 3;
                            }
                        } else {
                            defaultRatio = 3;
                        }
                        ((ViewHolderAd) holder).layoutAdRatio.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(defaultRatio));
                        imageUrl += !imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1";
                        // Ratio codes 1–5 choose the matching placeholder; other codes keep
                        // bitmapDrawableHolderInput.
                        switch (defaultRatio) {
                            case 1:
                                listBanderDefaultRes = bitmapDrawableHolder43;
                                break;
                            case 2:
                                listBanderDefaultRes = bitmapDrawableHolderInput2;
                                break;
                            case 3:
                                listBanderDefaultRes = bitmapDrawableHolderInput;
                                break;
                            case 4:
                                listBanderDefaultRes = bitmapDrawableHolderInput4;
                                break;
                            case 5:
                                listBanderDefaultRes = bitmapDrawableHolderBig;
                        }
                    }

                    // Offline rows show the placeholder; online rows load the URL with it as
                    // placeholder and grey the view in grey mode.
                    if (!themeData.isWiFi) {
                        ((ViewHolderAd) holder).imgNewsItemImageRou.setImageDrawable(listBanderDefaultRes);//大图
                    } else {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(listBanderDefaultRes).into(((ViewHolderAd) holder).imgNewsItemImageRou);//大图
                        if (themeData.themeGray == 1) {//灰度变换
                            GrayscaleUtils.setGray(((ViewHolderAd) holder).imgNewsItemImageRou);
                        }
                    }
                } else {
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setImageDrawable(bitmapDrawableHolderInput);//大图
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setAdjustViewBounds(true);
                }

                // Same 0.8 dp divider with 8 dp side margins as the other rows.
                LinearLayout.LayoutParams n_bottom_line_params61 = (LinearLayout.LayoutParams) ((ViewHolderAd) holder).vNewsItem.getLayoutParams();
                n_bottom_line_params61.height = DensityUtils.dp2px(context, 0.8f);
                n_bottom_line_params61.rightMargin = DensityUtils.dp2px(context, 8);
                n_bottom_line_params61.leftMargin = DensityUtils.dp2px(context, 8);
                ((ViewHolderAd) holder).vNewsItem.setLayoutParams(n_bottom_line_params61);

                ((ViewHolderAd) holder).news_list_ad_par_lay.setOnClickListener(new NewsItemClickListener(((ViewHolderAd) holder).tvNewsItemTitle, map, adTempPos));
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                // Normal row group (types 1, 3, 4, 5, 6 and 29): small left or right image,
                // optional three-image block or three-thumbnail layout, status badges for special
                // and live rows, and a bottom bar.
                commonAdapter.applyPadding(((ViewHolderNomal) holder).layNewsNomalContext, true, true);

                // The small-image frame is sized from the left-image ratio: "1.7778" gives a 143
                // dp width and a 20 dp bottom bar, other values a third of the screen width minus
                // 30 dp, in pixels. Height is width divided by the ratio, so 143 dp at density 3
                // is 429 px wide and 241 px tall.
                String property = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
                if (!StringUtils.isEmpty(property)) {//自定义规格
                    int width;
                    boolean newImageRatio = false;
                    if (property.equals("1.7778")) {
                        ViewGroup.LayoutParams itemBottom = ((ViewHolderNomal) holder).itemBottom.getLayoutParams();
                        itemBottom.height = DensityUtils.dp2px(context, 20);
                        ((ViewHolderNomal) holder).itemBottom.setLayoutParams(itemBottom);

                        width = 143;
                        newImageRatio = true;
                    } else {
                        // Example: a 1080 px screen at density 3 gives (1080 - 90) / 3 = 330 px
                        // wide and, with ratio 1.3334, 247 px tall.
                        width = ((ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 30)) / 3);
                    }
                    // Only the frame on the image's side is resized.
                    if (isLeftImageMode) {
                        ViewGroup.LayoutParams params = ((ViewHolderNomal) holder).flNewsListNomalLeftImage.getLayoutParams();
                        params.width = newImageRatio ? DensityUtils.dp2px(context, width) : width;
                        params.height = (int) (params.width / Float.valueOf(property));
                        ((ViewHolderNomal) holder).flNewsListNomalLeftImage.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = ((ViewHolderNomal) holder).flNewsListNomalRightImage.getLayoutParams();
                        params.width = newImageRatio ? DensityUtils.dp2px(context, width) : width;
                        params.height = (int) (params.width / Float.valueOf(property));
                        ((ViewHolderNomal) holder).flNewsListNomalRightImage.setLayoutParams(params);
                    }
                }

                ((ViewHolderNomal) holder).ll_videoplayer.setVisibility(View.GONE);
                ((ViewHolderNomal) holder).layNewsNomalTitle.setVisibility(View.GONE);
                ((ViewHolderNomal) holder).title_bottom_splite_view.setVisibility(View.GONE);
                ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                ((ViewHolderNomal) holder).tvNewsItemTitle1.setVisibility(View.VISIBLE);
                // isTripleGraph "1" selects the stub's three-image block with its own title and
                // bottom bar; otherwise the old layout stays and the new-style views are hidden.
                boolean isShowTripleImage = false;
                if (map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isShowTripleImage = true;
                }
                if (isShowTripleImage) {
                    ((ViewHolderNomal) holder).old_style_images_layout.setVisibility(View.GONE);
                    if (((ViewHolderNomal) holder).viewStub == null) {
                        ((ViewHolderNomal) holder).viewStub = (ViewStub) ((ViewHolderNomal) holder).itemView.findViewById(R.id.three_img_stub);
                        View stubView = ((ViewHolderNomal) holder).viewStub.inflate();
                        ((ViewHolderNomal) holder).viewStub.setVisibility(View.VISIBLE);
                        if (((ViewHolderNomal) holder).roundImageFirst == null) {
                            ((ViewHolderNomal) holder).roundImageFirst = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (((ViewHolderNomal) holder).roundImageSecond == null) {
                            ((ViewHolderNomal) holder).roundImageSecond = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (((ViewHolderNomal) holder).roundImageThird == null) {
                            ((ViewHolderNomal) holder).roundImageThird = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                    ((ViewHolderNomal) holder).three_imgs_title.setVisibility(View.VISIBLE);
                    ((ViewHolderNomal) holder).newstyle_bottom_layout.setVisibility(View.VISIBLE);
                    ((ViewHolderNomal) holder).three_imgs_title.setText(StringUtils.formatText(title, context));
                    commonAdapter.applyTitleTextSize(((ViewHolderNomal) holder).three_imgs_title);
                    commonAdapter.applySmallTitleLines(((ViewHolderNomal) holder).three_imgs_title);
                } else {
                    ((ViewHolderNomal) holder).old_style_images_layout.setVisibility(View.VISIBLE);
                    if (((ViewHolderNomal) holder).viewStub != null) {
                        ((ViewHolderNomal) holder).viewStub.setVisibility(View.GONE);
                    }
                    ((ViewHolderNomal) holder).newstyle_bottom_layout.setVisibility(View.GONE);
                    ((ViewHolderNomal) holder).three_imgs_title.setVisibility(View.GONE);

                }
                if (isShowTripleImage) {
                    //三图
                    ((ViewHolderNomal) holder).roundImageFirst.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderNomal) holder).roundImageFirst.setAdjustViewBounds(true);
                    // The three-image block here follows the same headerTitle rules as in the
                    // image row.
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).roundImageFirst);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).roundImageFirst);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageFirst);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                        }
                    } else {
                        ((ViewHolderNomal) holder).roundImageFirst.setImageDrawable(mBitmapDrawableWithList);
                    }
                    ((ViewHolderNomal) holder).roundImageSecond.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderNomal) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).roundImageSecond);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageSecond);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderNomal) holder).roundImageSecond.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }

                    ((ViewHolderNomal) holder).roundImageThird.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(((ViewHolderNomal) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(headerTitle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).roundImageThird);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).roundImageThird);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        ((ViewHolderNomal) holder).roundImageThird.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }

                }

                // showImageThree only says all three pictures are present; it is separate from
                // isTripleGraph and decides which publish-time view the three-thumbnail layout
                // uses.
                boolean showImageThree = (!StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3));
                TextView tvNewsItemTitle;
                // 文章类型为0且三张图都有时使用三图样式
                if (articleType != null && articleType.equals("0") && !isShowTripleImage && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    // The three-thumbnail layout is used for plain articles ("0") with all three
                    // pictures and no triple-graph block. With headerTitle "1" or "2" each
                    // thumbnail loads on Wi-Fi and shows the list placeholder offline; any other
                    // headerTitle hides the thumbnails.
                    if (("1".equals(headerTitle))) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou1.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou1);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(headerTitle)) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou1.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou1);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setImageDrawable(mBitmapDrawableWithList);
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutItem1 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);

                    layoutItem1.rightMargin = DensityUtils.dp2px(context, 6);
                    ((ViewHolderNomal) holder).saImgNewsImageRou1.setLayoutParams(layoutItem1);

                    if (("1".equals(headerTitle))) {
                        if (!StringUtils.isEmpty(pic2)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou2.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou2);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(headerTitle)) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou2.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou2);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setImageDrawable(mBitmapDrawableWithList);
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutItem2 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);
                    layoutItem2.rightMargin = DensityUtils.dp2px(context, 6);
                    ((ViewHolderNomal) holder).saImgNewsImageRou2.setLayoutParams(layoutItem2);

                    if (("1".equals(headerTitle))) {
                        if (!StringUtils.isEmpty(pic3)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou3.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou3);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(headerTitle)) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou3.setImageDrawable(mBitmapDrawableWithList);
                            } else {
                                Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? listThreeGifImageSuffix : listThreeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(mBitmapDrawableWithList).into(((ViewHolderNomal) holder).saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(((ViewHolderNomal) holder).saImgNewsImageRou3);
                                }
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setImageDrawable(mBitmapDrawableWithList);
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutItem3 = new LinearLayout.LayoutParams(singleImageWidthPx, singleImageHeightPx);
                    ((ViewHolderNomal) holder).saImgNewsImageRou3.setLayoutParams(layoutItem3);
                    ((ViewHolderNomal) holder).tvNewsItemTitle1.setText(StringUtils.formatText(title, context));
                    commonAdapter.applyTitleTextSize(((ViewHolderNomal) holder).tvNewsItemTitle1);
                    commonAdapter.applySmallTitleLines(((ViewHolderNomal) holder).tvNewsItemTitle1);
                    // The row click below greys this title, the one shown in the three-thumbnail
                    // layout.
                    tvNewsItemTitle = ((ViewHolderNomal) holder).tvNewsItemTitle1;
                    ((ViewHolderNomal) holder).tvNewsItemCopyright1.setVisibility(View.GONE);
                    ((ViewHolderNomal) holder).tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright)) {
                        if (isCopyright.equals("1")) {
                            applyCopyrightStyle(((ViewHolderNomal) holder).tvNewsItemCopyright1);
                            if (isShowTripleImage) {
                                applyCopyrightStyle(((ViewHolderNomal) holder).tvNewsItemCopyright11);
                            } else {
                                ((ViewHolderNomal) holder).tvNewsItemCopyright11.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Live rows follow showLiveReadCount and others showReadCount; the views
                    // ending in 11 belong to the triple-graph block, which this layout excludes,
                    // so they end up hidden.
                    if (articleType.equals("6")) {
                        ((ViewHolderNomal) holder).tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);//阅读量
                        if (isShowTripleImage) {
                            ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);//阅读量
                        } else {
                            ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读量
                        if (isShowTripleImage) {
                            ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读量
                        } else {
                            ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    ((ViewHolderNomal) holder).tvReadCount1.setText(readCount);//阅读量
                    ((ViewHolderNomal) holder).tv_read_count_11.setText(readCount);

                    if ((!StringUtils.isEmpty(publishTime)) && showPublishTime) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setText(publishTime);//发布时间
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setText(publishTime);//发布时间
                        ((ViewHolderNomal) holder).tv_news_item_publish_time_left.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tags)) {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setText(tags);
                        if (isShowTripleImage) {
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setText(tags);
                        } else {
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    if (isShowTripleImage) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                        ((ViewHolderNomal) holder).tv_news_item_publish_time_left.setVisibility(View.GONE);
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }

                    // With all three pictures, as here, the publish time shows in the left time
                    // view and tvNewsItemPublishTime1 is hidden.
                    if (showImageThree) {
                        ((ViewHolderNomal) holder).tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setVisibility(View.GONE);
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                        ((ViewHolderNomal) holder).tv_news_item_publish_time_left.setVisibility(View.GONE);
                    }

                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        if (ReaderApplication.getInstace().isDarkMode)
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                        else
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            if (ReaderApplication.getInstace().isDarkMode)
                                ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                            else
                                ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Outside the three-thumbnail layout, video rows ("2" and "21") show the play
                    // icon on the image's side unless the triple-graph block is shown.
                    if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                        if (isShowTripleImage) {
                        } else if (isLeftImageMode) {
                            ((ViewHolderNomal) holder).center_play_icon.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).center_play_icon.setImageResource(R.drawable.video_play_start);
                            // videoIconPosition 2 keeps the layout's rules; 1 drops right
                            // alignment and aligns left; 0 drops right and bottom alignment and
                            // centers the icon; other values only drop right alignment.
                            if (videoIconPosition != 2) {
                                ViewGroup.LayoutParams layoutParams = ((ViewHolderNomal) holder).center_play_layout.getLayoutParams();
                                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    if (videoIconPosition == 1) {
                                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    } else if (videoIconPosition == 0) {
                                        ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                                    }
                                }
                                ((ViewHolderNomal) holder).center_play_layout.setLayoutParams(layoutParams);
                            }
                        } else {
                            ((ViewHolderNomal) holder).center_play_icon2.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).center_play_icon2.setImageResource(R.drawable.video_play_start);
                            if (videoIconPosition != 2) {
                                ViewGroup.LayoutParams layoutParams = ((ViewHolderNomal) holder).center_play_layout2.getLayoutParams();
                                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    if (videoIconPosition == 1) {
                                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    } else if (videoIconPosition == 0) {
                                        ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                                    }
                                }
                                ((ViewHolderNomal) holder).center_play_layout2.setLayoutParams(layoutParams);
                            }
                        }
                    } else if ("22".equals(articleType) || articleType.equals("0")) {// 音频
                        // Audio rows ("22") and plain articles ("0") show the audio icon when the
                        // audio URL, from 音频文件 or else audioUrl, ends in mp3 in any case: "a.MP3"
                        // qualifies, "a.m4a" does not.
                        if (isShowTripleImage) {

                        } else {
                            String audioFileUrl = map.get("音频文件");
                            if (StringUtils.isEmpty(audioFileUrl)) {
                                audioFileUrl = map.get("audioUrl");
                            }
                            if (audioFileUrl != null && audioFileUrl.length() > 3) {
                                // The last three characters are the extension tested, so the URL
                                // needs more than three characters.
                                String subfix = audioFileUrl.substring(audioFileUrl.length() - 3, audioFileUrl.length());
                                Logger3.d("subfix", subfix);
                                if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                                    if (isShowTripleImage) {
                                    } else if (isLeftImageMode) {
                                        ((ViewHolderNomal) holder).center_play_icon.setVisibility(View.VISIBLE);
                                        ((ViewHolderNomal) holder).center_play_icon.setImageResource(R.drawable.audio_new_icon);
                                    } else {
                                        ((ViewHolderNomal) holder).center_play_icon2.setVisibility(View.VISIBLE);
                                        ((ViewHolderNomal) holder).center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                                    }
                                }
                            }
                        }
                    } else {
                        // Other types hide the play icon on the image's side.
                        if (!isShowTripleImage) {
                            if (isLeftImageMode) {
                                if (articleType.equals("2")) {
                                    ((ViewHolderNomal) holder).center_play_icon.setVisibility(View.VISIBLE);
                                }
                                if (articleType.equals("21")) {
                                    ((ViewHolderNomal) holder).center_play_icon.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolderNomal) holder).center_play_icon.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolderNomal) holder).center_play_icon2.setVisibility(View.GONE);
                            }
                        }
                    }

                    ((ViewHolderNomal) holder).tvNewsItemCopyright1.setVisibility(View.GONE);
                    ((ViewHolderNomal) holder).tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright)) {
                        if (isCopyright.equals("1")) {
                            applyCopyrightStyle(((ViewHolderNomal) holder).tvNewsItemCopyright1);
                            if (isShowTripleImage) {
                                applyCopyrightStyle(((ViewHolderNomal) holder).tvNewsItemCopyright11);
                            } else {
                                ((ViewHolderNomal) holder).tvNewsItemCopyright11.setVisibility(View.GONE);
                            }
                        }
                    }

                    ((ViewHolderNomal) holder).tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读量
                    if (isShowTripleImage) {
                        ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读量
                    } else {
                        ((ViewHolderNomal) holder).tv_read_count_11.setVisibility(View.GONE);
                    }
                    ((ViewHolderNomal) holder).tvReadCount1.setText(readCount);//阅读量
                    ((ViewHolderNomal) holder).tv_read_count_11.setText(readCount);

                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setText(publishTime);//发布时间
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setText(publishTime);//发布时间
                    }
                    ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                    if (isShowTripleImage) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(tags)) {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setText(tags);
                        if (isShowTripleImage) {
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setText(tags);
                        } else {
                            ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tvNewsItemTag11.setVisibility(View.GONE);
                    }

                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomal.setVisibility(isShowTripleImage == false ? View.VISIBLE : View.GONE);
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    ((ViewHolderNomal) holder).flNewsListNomalLeftImage.setVisibility(!isLeftImageMode || isShowTripleImage ? View.GONE : View.VISIBLE);
                    ((ViewHolderNomal) holder).flNewsListNomalRightImage.setVisibility(isLeftImageMode || isShowTripleImage ? View.GONE : View.VISIBLE);
                    ((ViewHolderNomal) holder).saImgNewsImageRou.setVisibility(!isLeftImageMode || isShowTripleImage ? View.GONE : View.VISIBLE);
                    ((ViewHolderNomal) holder).saImgNewsImageRightRou.setVisibility(isLeftImageMode || isShowTripleImage ? View.GONE : View.VISIBLE);

                    ((ViewHolderNomal) holder).saImgNewsImageRou.setAdjustViewBounds(true);
                    ((ViewHolderNomal) holder).saImgNewsImageRightRou.setAdjustViewBounds(true);

                    // With headerTitle "1", a missing pic1 hides the image and its frame, and view
                    // type 29 loads pic2 instead of pic1. With "2", a missing pic1 shows
                    // defaultPlacehoder. Any other value hides the image. These loads use imageSuffix
                    // and gifImageSuffix, not the Alt pair.
                    if (("1".equals(headerTitle))) {
                        if (!StringUtils.isEmpty(pic1)) {

                            if (isLeftImageMode) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolderNomal) holder).saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                            }
                            // Offline rows show bitmapDrawableHolder instead of loading.
                            if (!themeData.isWiFi) {
                                if (isLeftImageMode) {
                                    ((ViewHolderNomal) holder).saImgNewsImageRou.setImageDrawable(bitmapDrawableHolder);
                                } else {
                                    ((ViewHolderNomal) holder).saImgNewsImageRightRou.setImageDrawable(bitmapDrawableHolder);
                                }
                            } else {
                                if (viewType == 29) {
                                    Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(bitmapDrawableHolder).into(isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                                } else {
                                    Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(bitmapDrawableHolder).into(isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                                }
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                                }
                            }
                        } else {
                            (isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.GONE);
                            (isLeftImageMode ? ((ViewHolderNomal) holder).flNewsListNomalLeftImage : ((ViewHolderNomal) holder).flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(headerTitle)) {
                        (isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {

                            if (isLeftImageMode) {
                                ((ViewHolderNomal) holder).saImgNewsImageRou.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolderNomal) holder).saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                            }
                            if (!themeData.isWiFi) {
                                if (isLeftImageMode) {
                                    ((ViewHolderNomal) holder).saImgNewsImageRou.setImageDrawable(bitmapDrawableHolder);
                                } else {
                                    ((ViewHolderNomal) holder).saImgNewsImageRightRou.setImageDrawable(bitmapDrawableHolder);
                                }
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(bitmapDrawableHolder).into(isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                                }
                            }
                        } else {
                            (isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setImageResource(defaultPlacehoder);
                            (isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (isLeftImageMode ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.GONE);
                    }
                    ((ViewHolderNomal) holder).tvNewsItemTitle.setText(StringUtils.formatText(title, context));
                    commonAdapter.applyTitleTextSize(((ViewHolderNomal) holder).tvNewsItemTitle);
                    commonAdapter.applySmallTitleLines(((ViewHolderNomal) holder).tvNewsItemTitle);
                    TextView tv_news_item_title = ((ViewHolderNomal) holder).tvNewsItemTitle;
                    ((ViewHolderNomal) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright)) {
                        if (isCopyright.equals("1")) {
                            applyCopyrightStyle(((ViewHolderNomal) holder).tvNewsItemCopyright);
                        }
                    }
                    if (articleType != null && articleType.equals("6")) {
                        ((ViewHolderNomal) holder).tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);//阅读量
                    } else
                        ((ViewHolderNomal) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);//阅读量
                    ((ViewHolderNomal) holder).tvReadCount.setText(readCount);//阅读量

                    // Special rows prefer realPublishTime over publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setText(publishTime);//发布时间
                    }
                    ((ViewHolderNomal) holder).tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);//发布时间

                    if (!StringUtils.isEmpty(tags)) {
                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemTag.setText(tags);
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                    }

                    ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Special rows get the special-title left badge, live rows the status icon and
                    // time, and other rows hide both badges.
                    if (articleType.equals("3")) {
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tv_news_item_type_left.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tv_news_item_type_left.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 2f), theme, true, 0));
                        ((ViewHolderNomal) holder).tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType.equals("6")) {// live
                        // The live time text first gets the start suffix; ongoing rows then
                        // replace it with the end suffix, and ended rows hide it.
                        HashMap<String, String> livingStatusMap = computeLivingStatus(map, "living");
                        Logger3.d("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            // liveStatus stays -1 when the status text is not an integer, which
                            // matches none of the branches below.
                            int liveStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus")))
                                try {
                                    liveStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            Drawable livingImage = getStatusIcon(6, liveStatus);
                            if (liveStatus == 0) {

                                ((ViewHolderNomal) holder).tvNewsItemType.setImageDrawable(livingImage);
                                // loadState is set to 1 in the constructor, so this shows the
                                // reminder only if loadState is 0; its text and click handler are
                                // set either way.
                                if (loadState == 0) {
                                    (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                //添加提醒
                                if (!AlarmScheduler.isAlarmScheduled(context, Integer.valueOf(map.get("fileID")))) {
                                    (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }

                                (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight, map));
                            } else if (1 == liveStatus) {
                                (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                                ((ViewHolderNomal) holder).tvNewsItemType.setImageDrawable(livingImage);
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == liveStatus) {

                                (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                                ((ViewHolderNomal) holder).tvNewsItemType.setImageDrawable(livingImage);
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        } else {
                            (isLeftImageMode ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                        }
                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                        if (themeData.themeGray == 1) {//灰度变换
                            GrayscaleUtils.setGray(((ViewHolderNomal) holder).tvNewsItemType);
                        }
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tv_news_item_type_left.setVisibility(View.GONE);
                    }

                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        if (ReaderApplication.getInstace().isDarkMode)
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                        else
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(map, "fileID"))) {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            if (ReaderApplication.getInstace().isDarkMode)
                                ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal_dark));
                            else
                                ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    tvNewsItemTitle = tv_news_item_title;
                }
                int finalPos = position;
                ((ViewHolderNomal) holder).layNewsNomalContext.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, dataList.get(finalPos), finalPos));
                applyTextTheme(((ViewHolderNomal) holder).tvNewsItemTag);
                applyTextTheme(((ViewHolderNomal) holder).tvNewsItemTag1);
                applyTextTheme(((ViewHolderNomal) holder).tvNewsItemTag11);

                commonAdapter.applyStickTop(((ViewHolderNomal) holder).bottom_stick_top, isTop);
                commonAdapter.applyStickTop(((ViewHolderNomal) holder).bottom_stick_top1, isTop);
                commonAdapter.applyStickTop(((ViewHolderNomal) holder).bottom_stick_top2, isTop);
                LinearLayout.LayoutParams n_bottom_line_params = (LinearLayout.LayoutParams) ((ViewHolderNomal) holder).view_nomal_line.getLayoutParams();
                n_bottom_line_params.height = DensityUtils.dp2px(context, 0.8f);
                n_bottom_line_params.rightMargin = DensityUtils.dp2px(context, 8);
                n_bottom_line_params.leftMargin = DensityUtils.dp2px(context, 8);
                ((ViewHolderNomal) holder).view_nomal_line.setLayoutParams(n_bottom_line_params);

                // Rows with a picture fix the title at two lines and show the bottom bar; rows
                // without one allow up to two lines and show the bar only when something would
                // appear in it.
                if (!(StringUtils.isBlank(pic1))) {//有图
                    ((ViewHolderNomal) holder).tvNewsItemTitle.setLines(2);
                    ((ViewHolderNomal) holder).itemBottom.setVisibility(View.VISIBLE);
                    if (isOldOrWindVersion) {
                        ((ViewHolderNomal) holder).top_blank_view.setVisibility(View.GONE);
                    }
                } else {//无图
                    ((ViewHolderNomal) holder).tvNewsItemTitle.setMaxLines(2);
                    // Any one of these keeps the bar: both read counts on, publish time on,
                    // isCopyright other than "0" (a null value counts), a visible badge, or a
                    // non-blank tag. For example, read counts and time off, isCopyright "0", no
                    // badge and no tag hide the bar.
                    if ((showReadCount && showLiveReadCount) || showPublishTime || !("0".equals(isCopyright)) || ((ViewHolderNomal) holder).tv_news_item_type_left.getVisibility() == View.VISIBLE || ((ViewHolderNomal) holder).tvNewsItemType.getVisibility() == View.VISIBLE || !StringUtils.isBlank(tags)) {
                        ((ViewHolderNomal) holder).itemBottom.setVisibility(View.VISIBLE);
                        // In old-version mode the top spacer shows for rows without a picture,
                        // whether or not the bar shows.
                        if (isOldOrWindVersion) {
                            ((ViewHolderNomal) holder).top_blank_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).itemBottom.setVisibility(View.GONE);
                        if (isOldOrWindVersion) {
                            ((ViewHolderNomal) holder).top_blank_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

	/**
	 * Holder for the normal row group. Besides the bound views it keeps the three-image ViewStub
	 * and RoundImageViews, filled on the first triple-graph bind, and an itemView field that hides
	 * the inherited one and is set to the same view.
	 */
	class ViewHolderNomal extends RecyclerView.ViewHolder {
		@BindView(R.id.item_bottom)
		RelativeLayout itemBottom;
		@BindView(R.id.ll_videoplayer)
		LinearLayout ll_videoplayer;
		@BindView(R.id.top_blank_view)
		View top_blank_view;
		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;
		@BindView(R.id.bottom_stick_top1)
		TextView bottom_stick_top1;
		@BindView(R.id.bottom_stick_top2)
		TextView bottom_stick_top2;

		@BindView(R.id.readCount_ico)
		ImageView readCountIco;

		@BindView(R.id.tv_read_count)
		TextView tvReadCount;

		@BindView(R.id.img_comment_ico)
		ImageView imgCommentIco;

		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;

		@BindView(R.id.img_news_item_tag)
		ImageView imgNewsItemTag;
		@BindView(R.id.tv_comment_count_1)
		TextView tvCommentCount1;
		@BindView(R.id.tv_comment_count_11)
		TextView tvCommentCount11;
		/**
		 * Read count of the triple-graph block, shown only while that block is.
		 */
		@BindView(R.id.tv_read_count_11)
		TextView tv_read_count_11;

		@BindView(R.id.tv_read_count_1)
		TextView tvReadCount1;

		/**
		 * Left badge used for special rows.
		 */
		@BindView(R.id.tv_news_item_type_left)
		TextView tv_news_item_type_left;

		/**
		 * Publish time used by the three-thumbnail layout when all three pictures exist.
		 */
		@BindView(R.id.tv_news_item_publish_time_left)
		TextView tv_news_item_publish_time_left;
		@BindView(R.id.img_news_item_tag_1)
		ImageView imgNewsItemTag1;
		@BindView(R.id.tv_news_item_tag_1)
		TextView tvNewsItemTag1;
		@BindView(R.id.img_news_item_tag_11)
		ImageView imgNewsItemTag11;
		@BindView(R.id.tv_news_item_tag_11)
		TextView tvNewsItemTag11;
		@BindView(R.id.tv_news_item_copyright_1)
		TextView tvNewsItemCopyright1;
		@BindView(R.id.tv_news_item_copyright_11)
		TextView tvNewsItemCopyright11;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;

		@BindView(R.id.tv_news_item_title_1)
		TextView tvNewsItemTitle1;
		@BindView(R.id.tv_news_item_publish_time_11)
		TextView tvNewsItemPublishTime11;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;


		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;
		@BindView(R.id.tv_news_item_publish_time_1)
		TextView tvNewsItemPublishTime1;
		@BindView(R.id.sa_img_news_image_rou)
		ImageView saImgNewsImageRou;
		@BindView(R.id.center_play_icon)
		ImageView center_play_icon;
		@BindView(R.id.center_play_icon2)
		ImageView center_play_icon2;
		@BindView(R.id.center_play_layout)
		LinearLayout center_play_layout;
		@BindView(R.id.center_play_layout2)
		LinearLayout center_play_layout2;
		@BindView(R.id.newstyle_bottom_layout)
		LinearLayout newstyle_bottom_layout;
		@BindView(R.id.sub_top_old_layout)
		LinearLayout sub_top_old_layout;
		/**
		 * Frames around the small image on the left or right; only the one on the current side is
		 * visible.
		 */
		@BindView(R.id.fl_news_list_nomal_left_image)
		FrameLayout flNewsListNomalLeftImage;
		@BindView(R.id.sa_img_news_image_right_rou)
		ImageView saImgNewsImageRightRou;
		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsImageRou1;

		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsImageRou2;

		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsImageRou3;
		@BindView(R.id.fl_news_list_nomal_right_image)
		FrameLayout flNewsListNomalRightImage;
		@BindView(R.id.tv_news_item_type)
		ImageView tvNewsItemType;
		/**
		 * Start-reminder labels for live rows, one for each image side.
		 */
		@BindView(R.id.tv_news_living_reminder)
		TextView tvNewsLivingReminder;

		@BindView(R.id.tv_news_living_reminder_right)
		TextView tvNewsLivingReminderRight;
		@BindView(R.id.tv_news_item_living_time)
		TextView tvNewsItemLivingTime;


		@BindView(R.id.old_style_images_layout)
		LinearLayout old_style_images_layout;

		/**
		 * The regular content block and the three-thumbnail block; only one of them is visible at
		 * a time.
		 */
		@BindView(R.id.include_news_list_item_include_nomal)
		View includeNewsListItemIncludeNomal;

		@BindView(R.id.include_news_list_item_include_nomal_three_images)
		View includeNewsListItemIncludeNomalThreeImages;
		@BindView(R.id.news_list_nomal_par_lay)
		LinearLayout layNewsNomalContext;
		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsNomalTitle;
		/**
		 * Title of the triple-graph block.
		 */
		@BindView(R.id.three_imgs_title)
		TypefaceTextViewNoPadding three_imgs_title;

		@BindView(R.id.view_nomal_line)
		View view_nomal_line;

		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;
		/**
		 * Null until the first triple-graph bind inflates the stub, then kept for later binds.
		 */
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		View itemView;

		public ViewHolderNomal(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView = view;
		}

	}

	/**
	 * Holder for the top-three ranking row (type 27); each of lv1 to lv3 has a name, avatar, hot
	 * count, badge and fire icon inside its own parent layout.
	 */
	static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
		@BindView(R.id.subRankParentLayout)
		RelativeLayout subRankParentLayout;
		@BindView(R.id.see_ranking_list)
		TypefaceTextView see_ranking_list;
		@BindView(R.id.see_ranking_layout)
		RelativeLayout see_ranking_layout;
		@BindView(R.id.title)
		TypefaceButton title;
		@BindView(R.id.view_nomal_line)
		View viewNomalLine;
		@BindView(R.id.lv1_name)
		TypefaceTextView lv1_name;
		@BindView(R.id.fire1_icon)
		ImageView fire1_icon;
		@BindView(R.id.lv1_img)
		CircleImageView lv1_img;
		@BindView(R.id.lv1_hot_tv)
		TypefaceTextView lv1_hot_tv;
		@BindView(R.id.v1_icon)
		ImageView v1_icon;
		@BindView(R.id.lv1_parent_layout)
		RelativeLayout lv1_parent_layout;
		@BindView(R.id.lv2_name)
		TypefaceTextView lv2_name;
		@BindView(R.id.fire2_icon)
		ImageView fire2_icon;
		@BindView(R.id.lv2_img)
		CircleImageView lv2_img;
		@BindView(R.id.lv2_hot_tv)
		TypefaceTextView lv2_hot_tv;
		@BindView(R.id.v2_icon)
		ImageView v2_icon;
		@BindView(R.id.lv2_parent_layout)
		RelativeLayout lv2_parent_layout;
		@BindView(R.id.lv3_name)
		TypefaceTextView lv3_name;
		@BindView(R.id.fire3_icon)
		ImageView fire3_icon;
		@BindView(R.id.lv3_img)
		CircleImageView lv3_img;
		@BindView(R.id.lv3_hot_tv)
		TypefaceTextView lv3_hot_tv;
		@BindView(R.id.v3_icon)
		ImageView v3_icon;
		@BindView(R.id.lv3_parent_layout)
		RelativeLayout lv3_parent_layout;

		ViewHolderSubMarkRanking(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Holder for the image row (type 2); like ViewHolderNomal it keeps a three-image stub that is
	 * inflated on first use.
	 */
	class ViewHolderImageNomal extends RecyclerView.ViewHolder {

		@BindView(R.id.img_read_count)
		ImageView imgReadCount;

		@BindView(R.id.img_comment_count)
		ImageView imgCommentCount;

		@BindView(R.id.tv_read_count)
		TextView tvReadCount;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;
		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;
		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@BindView(R.id.img_time_ico)
		ImageView imgTimeIco;
		@BindView(R.id.image_station)
		LinearLayout imageStation;
		@BindView(R.id.news_list_nomal_img_par_lay)
		LinearLayout news_list_nomal_img_par_lay;
		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsNomalTitle;
		@BindView(R.id.news_list_nomal_img_view)
		View news_list_nomal_img_view;

		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;

		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsImageRou1;
		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsImageRou2;
		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsImageRou3;
		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;

		@BindView(R.id.old_style_images_layout)
		LinearLayout old_style_images_layout;
		@BindView(R.id.imagelist_count)
		TextView imagelistCount;
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		View itemView;
		public ViewHolderImageNomal(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView = view;
		}

	}

	/**
	 * Holder for the big-image and focus rows. small_player_layout and video_top_layout form the
	 * inline-player cover, player_layout receives the AliyunVodPlayerView from setupPlayer, and
	 * bottom_progress_bar2 shows playback progress while the controls are hidden.
	 */
	class ViewHolderBig extends RecyclerView.ViewHolder {

		@BindView(R.id.rfl_news_item_big_image)
		RatioFrameLayout rflNewsItemBigImage;

		@BindView(R.id.img_news_item_big_riv_image)
		ImageView imgNewsItemBigImageRou;
		@BindView(R.id.bottom_stick_top)
		TextView bottom_stick_top;
		/**
		 * Shown with rounded corners when the title is hidden; its background has to be a
		 * GradientDrawable for the corner change.
		 */
		@BindView(R.id.bottom_shape)
		ImageView bottom_shape;
		/**
		 * Tag label over the image for rows with a hidden title.
		 */
		@BindView(R.id.news_style_angle)
		TypefaceTextView news_style_angle;

		@BindView(R.id.img_news_item_time_icon)
		ImageView imgNewsItemTimeIcon;

		@BindView(R.id.tv_news_item_living_time)
		TextView tvNewsItemLivingTime;

		@BindView(R.id.img_news_item_tag)
		ImageView imgNewsItemTag;
		@BindView(R.id.tv_news_item_copyright)
		TextView tvNewsItemCopyright;
		@BindView(R.id.tv_news_item_tag)
		TextView tvNewsItemTag;
		@BindView(R.id.tv_news_item_title)
		TextView tvNewsItemTitle;

		@BindView(R.id.tv_news_item_type)
		ImageView tvNewsItemType;
		@BindView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@BindView(R.id.tv_news_item_publish_time)
		TextView tvNewsItemPublishTime;

		@BindView(R.id.tv_news_living_reminder)
		TextView tvNewsLivingReminder;
		@BindView(R.id.img_read_count_ico)
		ImageView imgReadCountIco;
		@BindView(R.id.img_comment_count_ico)
		ImageView imgCommentCountIco;
		@BindView(R.id.tv_read_count)
		TextView tvReadCount;
		/**
		 * Shown for bigPic 1 rows in small-window mode and again when playback ends or the player
		 * is released.
		 */
		@BindView(R.id.small_player_layout)
		RelativeLayout small_player_layout;
		/**
		 * Container for the inline player; setupPlayer empties it and adds the new player view.
		 */
		@BindView(R.id.player_layout)
		RelativeLayout player_layout;
		/**
		 * Cover over the inline-player area; setupPlayer hides it, and completion or releasePlayer
		 * shows it again.
		 */
		@BindView(R.id.video_top_layout)
		RelativeLayout video_top_layout;
		/**
		 * A tap here starts inline playback of the row.
		 */
		@BindView(R.id.controller_stop_play2)
		ImageButton controller_stop_play2;
		@BindView(R.id.center_play_icon)
		ImageView center_play_icon;
		/**
		 * Its max is set to the media duration on the first frame, and its progress follows
		 * onPositionChanged.
		 */
		@BindView(R.id.bottom_progress_bar2)
		SeekBar bottom_progress_bar2;
		@BindView(R.id.right_bottom_time)
		TypefaceTextView right_bottom_time;
		@BindView(R.id.videoplayer_title)
		TextView videoplayer_title;
		/**
		 * Shown in place of the title when isHidTitle is "1".
		 */
		@BindView(R.id.hide_title_View)
		View hide_title_View;
		@BindView(R.id.bottom_tag_layout)
		RelativeLayout bottom_tag_layout;

		/**
		 * Bound to news_item_big_top_view and used as the row divider resized in the bind code.
		 */
		@BindView(R.id.news_item_big_top_view)
		View view_nomal_line;

		@BindView(R.id.title_bottom_splite_view)
		View title_bottom_splite_view;

		@BindView(R.id.item_sub_home_big_context_lay)
		LinearLayout layNewsItemBigLay;
		/**
		 * Hidden while the triple-graph block is shown.
		 */
		@BindView(R.id.old_style_images_layout)
		FrameLayout old_style_images_layout;
		@BindView(R.id.tv_news_item_type_left)
		TypefaceTextViewInCircle tv_news_item_type_left;
		@BindView(R.id.tv_news_item_living_time_angle)
		TypefaceTextViewInCircle tv_news_item_living_time_angle;
		/**
		 * Type label over the image for special and live rows with a hidden title.
		 */
		@BindView(R.id.tv_news_item_type_angle)
		TypefaceTextViewInCircle tv_news_item_type_angle;

		@BindView(R.id.item_sub_title_lay)
		LinearLayout layNewsBigTitle;
		@BindView(R.id.news_item_big_top_view2)
		View news_item_big_top_view2;
		@BindView(R.id.news_list_big_par_lay)
		LinearLayout news_list_big_par_lay;
		ViewStub viewStub;
		RoundImageView roundImageFirst;
		RoundImageView roundImageSecond;
		RoundImageView roundImageThird;
		View itemView;


		public ViewHolderBig(View view) {
			super(view);
			ButterKnife.bind(this, view);
			itemView=view;
		}

	}

    /**
     * The logged-in account from the "login" cache entry, or null when nobody is logged in.
     */
    public Account getLoginAccount() {
        String accountJson = cacheManager.getString("login");
        // A blank string counts as logged out; any other text goes to Account.objectFromData.
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(accountJson);
    }

    /**
     * The current inline player, or null when none is set up; reportPlayEvent reads it.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Every view type has its own item layout. Type 0 is the header row (headerView, or an empty
     * row when none is set); 99, a position without an item, also gets an empty row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1: case 3: case 4: case 5: case 6: case 29:
                return new ViewHolderNomal(inflater.inflate(R.layout.sub_detail_item_nomal, parent, false));
            case 2:
                return new ViewHolderImageNomal(inflater.inflate(R.layout.sub_detail_item_image_nomal, parent, false));
            case 7: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 30:
                return new ViewHolderBig(inflater.inflate(R.layout.sub_detail_item_big, parent, false));
            case 8:
                return new ViewHolderAd(inflater.inflate(R.layout.sub_detail_item_ad, parent, false));
            case 16:
                return new ViewHolderSubColumn(inflater.inflate(R.layout.sub_detail_item_sub_column, parent, false));
            case 27:
                return new ViewHolderSubMarkRanking(inflater.inflate(R.layout.sub_detail_item_mark_ranking, parent, false));
            case 28:
                return new ViewHolderSubNewsRanking(inflater.inflate(R.layout.sub_detail_item_news_ranking, parent, false));
            case 31:
                return new ViewHolderCountDown(inflater.inflate(R.layout.sub_detail_item_count_down, parent, false));
            case 32:
                return new ViewHolderSmallVideoSpecial(inflater.inflate(R.layout.sub_detail_item_small_video, parent, false));
            default:
                // A View can have only one parent, so headerView is reused only while it is
                // detached; a type 0 holder created while headerView is attached, and every other
                // type such as 99, gets an empty View.
                View row = headerView != null && viewType == 0 && headerView.getParent() == null ? headerView : new View(context);
                return new RecyclerView.ViewHolder(row) {
                };
        }
    }

    /**
     * Holder for the ad row (view type 8).
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {
        View vNewsItem;
        TextView tvNewsItemTitle;
        TextView tv_news_item_title_ad;
        ImageView imgNewsItemImage;
        ImageView imgNewsItemImageRou;
        /**
         * layoutAdRatio receives the ratio from the ad's sizeScale in the bind.
         */
        RatioFrameLayout layoutAdRatio;
        /**
         * ad_title_parent_layout is shown when isShowTitle is 0 and hidden otherwise.
         */
        LinearLayout ad_title_parent_layout;
        TextView hide_title_left_tag;
        LinearLayout news_list_ad_par_lay;

        ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens a tapped row by its articleType and greys its title. The row is remembered first, so
     * setCurrentModel/setSelectedPosition already hold it while the screen opens.
     */
    class NewsItemClickListener implements View.OnClickListener {
        TextView titleTextView;
        HashMap<String, String> clickData;
        int clickPosition;

        NewsItemClickListener(TextView titleTextView, HashMap<String, String> data, int position) {
            this.titleTextView = titleTextView;
            this.clickData = data;
            this.clickPosition = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The row and position are recorded before navigation, and the title is greyed at once
            // so the row looks read without waiting for a rebind.
            setCurrentModel(clickData);
            setSelectedPosition(clickPosition);
            if (titleTextView != null) {
                titleTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            // Routing: "1" opens image detail, "2" video or news detail, "3" special, "4" and "8"
            // a link, "6" live; every other type, including "0", "21" and a missing type, opens
            // news detail.
            String articleType = MapUtils.getString(clickData, "articleType");
            if ("1".equals(articleType)) {
                NavigationHelper.openImageDetail(context, clickData, bigPicMode);
            } else if ("2".equals(articleType)) {
                NavigationHelper.openVideoOrNewsDetail(context, clickData, column);
            } else if ("3".equals(articleType)) {
                NavigationHelper.openSpecialDetail(context, clickData);
            } else if ("4".equals(articleType) || "8".equals(articleType)) {
                NavigationHelper.openLink(context, clickData, articleType, column);
            } else if ("6".equals(articleType)) {
                NavigationHelper.openLiveDetail(context, clickData, column);
            } else {
                NavigationHelper.openNewsDetailFromMap(context, clickData, bigPicMode);
            }
            // SensorsDataAutoTrackHelper records the click after navigation has started.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Sets or cancels the start reminder of a live row; the row's fileID tells whether one is set.
     */
    class ReminderClickListener implements View.OnClickListener {
        TextView reminderView;
        HashMap<String, String> reminderData;
        Date reminderTime;

        ReminderClickListener(TextView reminderView, HashMap<String, String> data) {
            this.reminderView = reminderView;
            this.reminderData = data;
            // The start time is parsed once, when the listener is built during the bind, from the
            // live start key at minute precision.
            reminderTime = DateUtils.parseDate(reminderData.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The bean needs a numeric fileID and linkID; Integer.valueOf throws otherwise.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(reminderData.get("fileID")));
            bean.setLinkID(Integer.valueOf(reminderData.get("linkID")));
            bean.setTitle(reminderData.get("title"));
            bean.setAlarm(reminderTime.getTime());
            // A tap toggles the reminder. With no alarm for fileID, one is scheduled 120 * 1000 ms
            // before the start (start 20:00, alarm 19:58), saved and confirmed, while the bean
            // keeps the start time itself; with an alarm, it is deleted, cancelled and the text
            // reset.
            if (!AlarmScheduler.isAlarmScheduled(context, Integer.valueOf(reminderData.get("fileID")))) {
                AlarmScheduler.scheduleAlarm(context, bean, reminderTime.getTime() - 120 * 1000);
                ReminderDbHelper.getInstance().saveReminder(bean);
                reminderView.setText(context.getResources().getString(R.string.special_alert_start));
                com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getInstance().deleteReminder(bean);
                AlarmScheduler.cancelReminder(context, bean);
                reminderView.setText(context.getResources().getString(R.string.special_add_alert));
                com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.special_cancle_alert));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
