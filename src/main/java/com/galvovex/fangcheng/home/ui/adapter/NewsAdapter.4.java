package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.eltetor.AppLogger;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RippleView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {
    private int highlightPosition;
    private int currentIndex;
    private HashMap<String, String> currentData;
    private AliyunVodPlayerView videoPlayerView;
    private static final String TAG = "NewsAdapter";

    /* * A view contains videoView */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        // A null player is ignored and the current one is kept. This needs bigViewHolder to be
        // bound first. Clearing player_layout first leaves the player as its only child.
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

    private int focusPosition;

    public HashMap<String, String> getCurrentData() {
        return currentData;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getPlayingPosition() {
        return this.focusPosition;
    }

    private View playingTopView;
    private View lastItemView;

    /**
     * Each list row gets its own listener, which holds that row's data and position.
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
            // The tapped item is stored before onNewsItemClick runs, so getCurrentData and
            // getCurrentIndex already return this item during that call.
            setCurrentData(clickData);
            setCurrentIndex(clickPosition);
            NewsViewPagerFragment.isDemoMode = true;
            // A row may have no title view. When it has one, the title turns dark gray as soon as
            // it is tapped.
            if (titleTextView != null)
                titleTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            onNewsItemClick(titleTextView, clickData);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public Account getLoginAccount() {
        // Returns null when the cache has no "login" entry or only whitespace under it.
        String accountJson = articleCache.getString("login");
        if (accountJson == null || accountJson.trim().equals("")) {
            return null;
        }
        final Account account = Account.objectFromData(accountJson);
        return account;
    }

    /**
     * Tapping toggles a reminder for a live item. The item's fileID decides whether a reminder
     * already exists.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> reminderData;
        Date reminderTime;

        public ReminderClickListener(TextView tvNewsLivingReminder, HashMap<String, String> mapData) {
            this.titleView = tvNewsLivingReminder;
            this.reminderData = mapData;
            // The start time is read once, when the listener is created, using the format
            // "yyyy-MM-dd HH:mm", for example "2024-05-01 20:00".
            reminderTime = DateUtils.parseDate(reminderData.get(liveStartKey),"yyyy-MM-dd HH:mm");
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            ReminderBean bean = new ReminderBean();
            // Integer.valueOf throws NumberFormatException if fileID or linkID is missing or not
            // numeric.
            bean.setFileId(Integer.valueOf(reminderData.get("fileID")));
            bean.setLinkID(Integer.valueOf(reminderData.get("linkID")));
            bean.setTitle(reminderData.get("title"));
            bean.setAlarm(reminderTime.getTime());
            // If no alarm exists for this fileID, one is scheduled and saved. Otherwise the saved
            // reminder is deleted and the alarm is cancelled. The button text and toast change to
            // match.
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

    /**
     * These are the values getItemViewType may return.
     */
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
    private int showColumns = 4;
    private String columnLifeBg = "";

    public int pageIndex = 0;
    private String extraQuery = "";
    private String columnIdParam = "&columnId=";
    private int bigPicMode = 0;
    private int listItemStyle;

    Activity activity;
    Context context;
    private ThemeData themeData;
    private int lastPosition = 0;
    /* 列表数据 */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();

    public int topArticleCount;
    private String columnFullName;
    private Column column;
    private ArrayList<HashMap<String, String>> topItems = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> bannerList = new ArrayList<HashMap<String, String>>();

    private boolean showReadCount = false;
    private boolean showLiveReadCount = false;
    private boolean showPublishTime = false;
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
    private boolean flagFour = false;
    private boolean hideReadFlag = false;

    private boolean flagSix = true;

    private int listPaddingDp = 35;

    /**
     * This shared cache also holds the logged-in account under "login".
     */
    public CacheManager articleCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ViewHolderQuick quickViewHolder;
    private ViewHolderBig bigViewHolder;

    private String imageSuffix;
    private String gifImageSuffix;
    private int placeholderResId;
    private Drawable listPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable placeholder43;
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    private int displayWith;
    private float listThreeImageRatio;
    private String imageSuffix2;
    private String gifSuffix;
    private Drawable threeImagePlaceholder;
    private int imageWidth;
    private int imageHeight;

    /**
     * * constructor the general construction of the class
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> list,
                       int articleCountForViewPager, String columnFullName, Column column) {
        // This cast requires the application object to be a ThemeData. Otherwise it throws
        // ClassCastException.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.quickViewHolder = null;
        this.highlightPosition = -1;
        this.focusPosition = -1;
        this.playingTopView = null;
        this.lastItemView = null;
        // The adapter must be built with an Activity context, or this cast throws.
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
        // The list is applied before the list settings are read.
        applyDataList(list);

        initListSettings();

        //check out the main app setting,big picture size or small picture size
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // The ratio is compared as an exact string. Anything other than "1.3334" or "1.7778" gets
        // the 4:3 settings of the last branch. The OSS sizes match the ratio: 240/180 = 1.3334 and
        // 240/135 = 1.7778.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp"
            ;
            // The GIF suffix is the same resize without the format step.
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            // A cached themed placeholder bitmap is used only if a theme placeholder is set and
            // the file exists. Otherwise the bundled drawable is used.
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

        AppLogger.e(TAG, "NewsAdapter-1-00000-");
        // The screen width is measured only while the activity is alive. Otherwise 1080 px is
        // assumed.
        if(this.activity!=null&&!this.activity.isDestroyed()&&!this.activity.isFinishing()){
            displayWith=ScreenUtils.getScreenWidth(context);
            AppLogger.e(TAG, "NewsAdapter-displayWith-"+displayWith);
        }else{
            displayWith = 1080;
        }

        // The config value must be a number string, or Float.valueOf throws. It must also be above
        // zero, because imageHeight divides by it.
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
        // Three images share the width that is left after listPaddingDp. For example, at 1080 px
        // width and density 3, 35 dp is 105 px, so each image is (1080 - 105) / 3 = 325 px wide.
        // At a ratio of 1.3334 the height is (int)(325 / 1.3334) = 243 px.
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
     * The position is used as the id, so an id does not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Android requires every value from getItemViewType to be between 0 and this count minus one,
     * which is 0 to 28.
     */
    @Override
    public int getViewTypeCount() {
        return 29;
    }

}
