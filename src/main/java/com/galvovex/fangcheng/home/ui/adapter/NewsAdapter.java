package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import cn.eltetor.AppLogger;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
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

/**
 * List adapter for a column's articles. It resolves per-column options, image URL suffixes,
 * placeholder drawables and three-image cell sizes once, at construction.
 */
public class NewsAdapter extends BaseAdapter {
    private static final String TAG = "NewsAdapter";
    boolean audioListState;
    public ArrayList<NewColumn> newColumnList;
    private int currentPosition;
    private HashMap<String, String> currentArticle;
    HashMap<String, String> clickedArticle;
    private boolean isScrolling;
    private HeaderHolder headerHolder;
    int headerPosition;
    private AliyunVodPlayerView playerView;
    private ViewHolderBig bigViewHolder;
    /**
     * Must stay above the largest item type below (26). Android adapters require every view type
     * to be in the range 0 to count minus 1.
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
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> topArticleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> extraArticleList = new ArrayList<>();
    public int clickPosition = 0;
    private String columnParams = "";
    private String columnIdParam = "&columnId=";
    private int startIndex = 0;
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
    public CacheManager articleCache;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String defaultTypeId;
    private boolean flagFour;
    private boolean hideReadFlag;
    private boolean flagSix;
    private int listPaddingDp;
    private int lastPosition;
    private ThemeData themeData;
    private ViewHolderQuick quickViewHolder;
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
    private int screenWidth;
    private float listThreeImageRatio;
    private String imageSuffix2;
    private String gifSuffix;
    private Drawable threeImagePlaceholder;
    private int imageWidth;
    private int imageHeight;
    private String columnStyle;

    /**
     * The context must be an Activity, and the application context must be a ThemeData, or the
     * casts below throw ClassCastException.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> articleList,
                       int topArticleCount, Column column) {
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
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        quickViewHolder = null;
        highlightPosition = -1;
        focusPosition = -1;
        playingTopView = null;
        lastItemView = null;

        this.activity = (Activity) context;
        this.context = context;
        this.articleList = articleList;
        this.topArticleCount = topArticleCount;
        this.column = column;
        String param = column.keyword;
        // column.keyword is optional JSON. If it is empty or unparsable, every option keeps its
        // default.
        if (!StringUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                if (jsonObject.has("showCols")) {
                    showColumns = jsonObject.getInt("showCols");
                    // Only 1 to 4 is accepted. Zero, negative or larger values fall back to 4.
                    if (showColumns <= 4 && showColumns > 0) {
                        showColumns = showColumns;
                    } else {
                        showColumns = 4;
                    }
                }


                //隐藏阅读量
                int flagHideread = jsonObject.getInt("hideReadCount");
                // If "hideReadCount" is missing, getInt throws, and the catch leaves hideReadFlag
                // false. A showCols value parsed earlier is still kept.
                if (1 == flagHideread) {
                    hideReadFlag = true;
                }
            } catch (Exception e) {

            }
        }

        columnLifeBg = column.colLifeBg;
        // Normalised so later code never sees null here.
        if (columnLifeBg == null) {
            columnLifeBg = "";
        }

        try {
            livingReminderState = 1;
        } catch (Exception e) {

        }

        // The placeholders and image sizes below are still unset at this point.
        applyDataList(articleList);
        prepareItems();

        String prefix = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        // The match is an exact string comparison. "1.33340" or any other value takes the 4:3
        // default branch.
        if (prefix.equals("1.3334")) {
            //4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            // Same resize as the still-image suffix, but without the webp conversion.
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;

            // A theme placeholder file is used only when the theme names a placeholder image and
            // the file exists. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                String imagePath = StoragePaths.themeImageDir;
                if (new File(imagePath + "/bitmap_md43.png").exists()) {
                    listPlaceholder = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md43.png"));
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
                    listPlaceholder = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md169.png"));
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
                    listPlaceholder = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md43.png"));
                } else {
                    listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                listPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }

        // Any value other than "0" turns flagSix off.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0")) {
            flagSix = true;
        } else {
            flagSix = false;
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md169.png").exists()) {
                bigPlaceholder = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md169.png"));
            } else {
                bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md31.png").exists()) {
                placeholder31 = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md31.png"));
            } else {
                placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md11.png").exists()) {
                placeholderBig11 = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md11.png"));
            } else {
                placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String imagePath = StoragePaths.themeImageDir;
            if (new File(imagePath + "/bitmap_md43.png").exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.getBitmap(imagePath + "/bitmap_md43.png"));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);

        // If the activity is finishing or destroyed, the width is not read and a 1080 px screen is
        // assumed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            AppLogger.e(TAG, "NewsAdapter-displayWith-" + screenWidth);

        } else {
            screenWidth = 1080;
        }

        // This setting must parse as a float, or the constructor throws NumberFormatException.
        listThreeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        String prefixThree = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // The exact string also picks the suffix and placeholder. A value that parses to the same
        // float but is spelled differently gets the 4:3 defaults while keeping its own height
        // ratio.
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

        // Three images share the row after the 35 dp side padding. For example, at 1080 px, if
        // dip2px gives 105 px, each image is (1080 - 105) / 3 = 325 px wide.
        this.imageWidth = (screenWidth - DensityUtils.dip2px(context, listPaddingDp)) / 3;
        // Truncated to int. 325 px wide gives 243 px at 1.3334, or 182 px at 1.7778.
        this.imageHeight = (int) (imageWidth / listThreeImageRatio);

        AppLogger.e(TAG, "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    private static class HeaderHolder {
        NewHeaderView header;
    }

}
