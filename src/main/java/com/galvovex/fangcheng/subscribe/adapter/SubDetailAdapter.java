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

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final String TAG = "SubDetailAdapter";
    private String topTemplateName;
    private Context context;
    private Activity activity;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> bigPicDataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalDataList = new ArrayList<>();
    List<RecSubColumn.RecArticlesBean> articleList = new ArrayList<>();
    private String userSubscribe;
    private AdapterCommon commonAdapter;
    public int headerCount;
    private ThemeData themeData;
    private int columnLayoutMode;
    private HashMap<String, String> sensorDataMap;
    int bigImageHeight = 1;
    public ArrayList<NewColumn> columnList;
    private Column column;

    /**
     * RecyclerView tells holders apart by these ints, so each value must stay unique. The
     * numbering has gaps and is not in order.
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


    public int bigPicMode = 0;
    private String columnTitle = "";
    private String columnId = "&columnId=";
    private String logoUrl = "";
    private int bigPicCount = 0;
    private int columnsToShow = 4;// 投票、活动显示的栏目个数，默认4个
    private AliyunVodPlayerView playerView;
    private boolean isPlaying;
    private ViewHolderBig bigViewHolder;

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
    public DateUtil dateUtil;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String headerTitle="1";
    private boolean hasHeader=false;

    private boolean autoPlay=false;
    private boolean isLeftImageMode = true;// 是不是左图模式
    private View headerView = null;
    private View emptyView = null;
    private int imageMarginDp = 35;//图片转行额外dp的宽

    private int selectedIndex = -1;
    /**
     * This is read when the adapter is constructed, so configBean must already be loaded by then.
     */
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private int maxTagLength;
    private boolean useCustomColor;
    private int customColor;
    private int loadState;
    private String imageSuffix;
    private String gifImageSuffix;
    private int defaultPlacehoder;
    private Drawable bitmapDrawableHolder;
    private Drawable bitmapDrawableHolder11;
    private Drawable bitmapDrawableHolder43;
    private Drawable bitmapDrawableHolderBig;
    private Drawable bitmapDrawableHolderInput;
    private Drawable bitmapDrawableHolderInput1;
    private Drawable bitmapDrawableHolderInput2;
    private Drawable bitmapDrawableHolderInput4;
    private Drawable bitmapDrawableHolderPure;
    private int displayWith;
    private float listThreeImageShowNormalRatio;
    private String listThreeImageSuffix;
    private String listThreeGifImageSuffix;
    private Drawable mBitmapDrawableWithList;
    private int singleImageWidthPx;
    private int singleImageHeightPx;
    private int theme;

    public SubDetailAdapter(Context context, String userSubscribe, ArrayList<HashMap<String, String>> dataList, int headerCount, Column column, String logo) {
        super();
        // The application object must be a ThemeData for this cast to succeed. The null checks
        // below cover the case where applicationContext is null.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.context = context;
        this.userSubscribe = userSubscribe;
        if (commonAdapter == null) {
            commonAdapter = new AdapterCommon(context);
        }
        maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        useCustomColor = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Color.parseColor throws IllegalArgumentException if the configured tag colour is not a
        // valid colour string.
        customColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // The caller's list is kept by reference, replacing the empty list from the field
        // initialiser.
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.logoUrl = logo;
        if (dateUtil == null) {
            dateUtil = new DateUtil();
        }
        // keyword holds optional per-column JSON. Empty or invalid JSON leaves columnsToShow at 4
        // and autoPlay false.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject jsKey=new JSONObject(keyword);
                if (jsKey.has("showCols")){
                    columnsToShow = jsKey.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent or not numeric, and the empty catch
                // leaves autoPlay false. showCols is read first, so it still applies when
                // hideReadCount is missing.
                int hideReadCount = jsKey.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    autoPlay = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            loadState = 1;
        } catch (Exception e) {
        }
        // This runs before the read-count and publish-time flags below are worked out, so anything
        // it reads of them still holds the field defaults. columnsToShow and autoPlay are already
        // set.
        distributeData(dataList);

        String isShowReadCountSetting = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        //直播列表是否显示阅读量
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Precedence: the local hide-all switch wins, then the column's showColRead "1", then the
        // global setting. Only "0" hides; an empty or missing setting shows.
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
            if (!StringUtils.isEmpty(isShowReadCountSetting) && isShowReadCountSetting.equals("0")) {
                showReadCount = false;
            } else {
                // Only reached when themeData is null. A keyword with hideReadCount 1 sets
                // autoPlay, which hides the counts here.
                showReadCount = !autoPlay;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !autoPlay;
            }
        }

        String isShowPublishTimeSetting = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Same precedence as read count: local hide-all, then the column's showColPubTime "1",
        // then the global isShowPublishTime "0".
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
        // The ratio is matched as an exact string. "1.3334" requests 240x180 (240 / 1.3334 ≈ 180),
        // and "1.7778" requests 240x135 (240 / 1.7778 ≈ 135). Any other value falls back to the
        // 240x180 size.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            // The GIF suffix leaves out the webp format step, so animated images are not
            // converted.
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultPlacehoder = R.drawable.holder_43;

            // A downloaded placeholder is used only when the theme names one and its file already
            // exists in StoragePaths.bitmapDir. Otherwise the bundled drawable is used.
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
        // Left-image mode is on only when newListImageIsLeft is exactly "0".
        isLeftImageMode = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md32" + ".png").exists()) {
            // This field takes the md32 file or holder_32, as written.
            bitmapDrawableHolder11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md32" + ".png"));
        } else {
            bitmapDrawableHolder11 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md11" + ".png").exists()) {
            // This field takes the md11 file or holder_11, as written.
            bitmapDrawableHolder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md11" + ".png"));
        } else {
            bitmapDrawableHolder43 = context.getResources().getDrawable(R.drawable.holder_11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md169" + ".png").exists()) {
            bitmapDrawableHolderBig = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md169" + ".png"));
        } else {
            bitmapDrawableHolderBig = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md31" + ".png").exists()) {
            bitmapDrawableHolderInput = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md31" + ".png"));
        } else {
            bitmapDrawableHolderInput = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.bitmapDir + "/bitmap_md43" + ".png").exists()) {
            bitmapDrawableHolderInput1 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.bitmapDir + "/bitmap_md43" + ".png"));
        } else {
            bitmapDrawableHolderInput1 = context.getResources().getDrawable(R.drawable.holder_43);
        }
        bitmapDrawableHolderInput2 = context.getResources().getDrawable(R.drawable.holder_big_21);
        bitmapDrawableHolderInput4 = context.getResources().getDrawable(R.drawable.holder_big_41);

        //纯色背景
        bitmapDrawableHolderPure = context.getResources().getDrawable(R.drawable.holder_pure_color);
        //列表三
        displayWith = ScreenUtils.getScreenWidth(context);
        AppLogger.e(TAG, "SubDetailAdapter-displayWith-" + displayWith);
        // Float.valueOf throws NumberFormatException if the setting is not numeric. The same
        // string is then matched exactly below to pick the suffix and placeholder.
        listThreeImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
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
        // Three images share one row: the screen width less imageMarginDp, split three ways. On a
        // 1080px screen at density 3, 35dp is 105px, so (1080 - 105) / 3 = 325px per image.
        singleImageWidthPx = (displayWith-DensityUtils.dip2px(context,imageMarginDp)) / 3;
        // Height follows the parsed ratio and is truncated to int. 325 / 1.3334 gives 243px, and
        // 325 / 1.7778 gives 182px.
        singleImageHeightPx = (int) (singleImageWidthPx / listThreeImageShowNormalRatio);
        AppLogger.e(TAG, "SubDetailAdapter-0-displayWith-" + singleImageWidthPx + "，listThreeImageHeightPx：" + singleImageHeightPx);
        // themeGray 1 forces the grey colour, and 0 uses the theme's own colour string. Any other
        // value uses the configured theme_color. Color.parseColor throws on a string it cannot
        // parse.
        if (themeData.themeGray == 1) {
            theme = context.getResources().getColor(R.color.one_key_grey);// 获取主题颜色
        } else if (themeData.themeGray == 0) {
            theme = Color.parseColor(themeData.themeColor);
        } else {
            theme = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

    }

    /**
     * Returns null when the map is null, has no "recSubs" key, or the value is not a JSON array.
     * Callers must handle null. The value is parsed as a JSONArray first, and only its
     * re-serialised text reaches the bean parser.
     */
    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> thisMap) {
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
     * Reads the "rankPhaseInfor" key. It returns null when the map or key is missing or the value
     * is not a JSON object, and callers must handle null.
     */
    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> thisMap) {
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

}
