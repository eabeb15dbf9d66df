/*
 * Backs a RecyclerView news list whose rows are string maps, and decides which view type each
 * position shows. The constructor moves the first topCount rows out of the caller's list, which it
 * keeps by reference and so shrinks, into topList. It then scans what remains for notice JSON and
 * computes the row count. initConfig reads app-wide settings and the shared theme to fix display
 * flags, placeholder drawables, image URL suffixes and the three-image cell size. getItemViewType,
 * getDataAt and onBindViewHolder each subtract the same header rows from a position before
 * indexing dataList, so the three must stay in step.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn.RecArticlesBean;
import com.galvovex.fangcheng.bean.RecSubColumn.RecSubsBean;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.ui.viewHolder.NewsViewHolder;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.AdapterCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type, so it binds and creates plain
 * RecyclerView.ViewHolder instances.
 */
@SuppressWarnings("unchecked")
public class NewsListAdapter extends RecyclerView.Adapter {
   
    private Context context;
    private Column column;
    private ArrayList<NewColumn> subColumnList;
    private boolean hasTopNotice;
    private boolean hasNotice;
    /**
     * Public, so other classes can read or change it after construction. getItemViewType and
     * getDataAt read it on every call, so a change moves the notice header.
     */
    public boolean noticeIsTop;
    /**
     * Keeps the value passed to the constructor, even when it is larger than the list, because the
     * clamp there only changes the parameter. Elsewhere it is only tested with > 0.
     */
    private int topCount;
    private boolean hasTopRecommend;
    private boolean topNoticeShown;
    private boolean noticeTopShown;
    private boolean subColumnShown;
    private OnItemClickListener onItemClickListener;
    /**
     * View-type codes returned by getItemViewType. They are not contiguous. Codes 9 to 15 double
     * as the big-picture variants in resolveViewType, and 0 is also what a top-recommend header
     * row reports.
     */
    private final int viewTypeText = 0;
    private final int viewTypeLeftImage = 1;
    private final int viewTypeImages = 2;
    private final int viewTypeVideo = 3;
    private final int viewTypeRightImage = 4;
    private final int viewTypeBigImage = 5;
    private final int viewTypeTopic = 6;
    private final int viewTypeLive = 7;
    private final int viewTypeSpecial = 8;
    private final int viewTypeSubColumns = 16;
    private final int viewTypeAd = 17;
    private final int viewTypeNotice = 18;
    private final int viewTypeCard = 19;
    private final int viewTypeGallery = 20;
    private final int viewTypeHeader = 9;
    private final int viewTypeFooter = 10;
    private final int viewTypeTag = 11;
    private final int viewTypeSmall = 12;
    private final int viewTypeMedia = 13;
    private final int viewTypeAudio = 14;
    private final int viewTypeLink = 15;
    private final int viewTypeVote = 21;
    private final int viewTypeSurvey = 22;
    private final int viewTypeLiveTop = 23;
    private final int viewTypeRecTop = 24;
    private final int viewTypeRecBottom = 25;
    private final int viewTypeSubscribe = 26;
    private final int viewTypeRank = 27;
    private final int viewTypeCommunity = 28;
    private final int viewTypeTopicList = 29;
    private final int viewTypeBanner = 30;
    private final int viewTypeCarousel = 31;
    private final int viewTypeFeature = 32;
    private final int viewTypeEvent = 33;
    private final int viewTypeDefault = 34;
    /**
     * Reported by getItemCount. It counts data rows, plus one row standing for the whole top
     * block, plus one for the sub-column row. Notice headers are not counted.
     */
    private int itemCount = 0;
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();//列表数据源列表
    ArrayList<HashMap<String, String>> topList = new ArrayList<HashMap<String, String>>();//头部列表数据源列表
    private int tagMaxLength;//Tag最大长度
    private int tagColor;
    private boolean tagColorCustom;
    private boolean showAuthor = false;//视频作者显示
    private boolean showVideoTitle = false;//视频标题显示
    private boolean showReadCount;//观看人数显示
    private boolean showLiveReadCount;//观看人数显示
    private boolean showPublishTime;//发表时间显示
    private boolean imageOnLeft;//左右图显示
    private boolean hideReadCount;
    private int showCountFlag;
    private int showColumnCount;
    private int bigPicCount;
    private int screenWidth;
    /**
     * Total horizontal padding in dp, removed from the screen width before splitting it into three
     * image cells.
     */
    private int padding = 35;
    private int itemWidth;
    private String webpUrlSuffix;
    private String imageUrlSuffix;
    private String columnId;
    private String subColumnName;
    private String subColumnUrl;
    private String imageUrlParam;
    private int placeholderRes;//占位图
    /**
     * Placeholder drawables picked in initConfig. Each one is a themed bitmap from the placeholder
     * directory when that file exists, and otherwise a bundled resource.
     */
    private Drawable holder43Drawable,holder32Drawable,
            holder31Drawable,holderBig21Drawable,holderBig169Drawable,holderBig11Drawable,holderBig41Drawable,
            threeImageDrawable,leftImageDrawable,pureColorDrawable;
    private JSONObject topNoticeJson,noticeJson;

    /**
     * Cast from the application context, so construction fails with ClassCastException unless the
     * application object is a ThemeData. The same object is shared by the whole app.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private AdapterCommon commonAdapter;
    private int dialogColor;

    /**
     * Pixel height of one three-image cell, derived from itemWidth and threeImageRatio at the end
     * of initConfig.
     */
    private int imageHeight;
    private float threeImageRatio;//多图比例
    private DiskCacheStrategy diskCacheStrategy;

    /**
     * The list is taken by reference, so the rows moved into topList are also removed from the
     * caller's list. Example: 10 rows and topCount 3 leave topList with 3 rows, dataList with 7
     * and itemCount 8. A non-null subColumnList makes it 9.
     */
    public NewsListAdapter(Context context, Column column,
            ArrayList<HashMap<String, String>> dataLists, int topCount, boolean hasT_notice, boolean hasN_notice, boolean noticeTop, ArrayList<NewColumn> subColumnList) {
        this.context = context;
        this.column = column;
        this.dataList = dataLists;
        this.topCount = topCount;
        this.hasTopNotice = hasT_notice;
        this.hasNotice = hasN_notice;
        this.noticeIsTop = noticeTop;
        this.subColumnList = subColumnList;
        // Start from the full size. This stays the count when topCount is zero or the list is
        // empty.
        this.itemCount = dataLists.size();
        if (dataLists.size() > 0) {
            // With topCount 12 and 10 rows, the loop runs 10 times instead of calling get(0) on an
            // empty list.
            if (topCount > dataLists.size()) {
                topCount = dataLists.size();
            }
            if(topCount>0){
               for(int i=0;i<topCount;i++){
                  // Always taking index 0 keeps the top rows in their original order in topList.
                  topList.add(dataList.get(0)); 
                  dataList.remove(0); 
               }
               // All top rows collapse into one adapter row, hence the +1.
               itemCount = dataList.size()+1;
            }
            // Runs after the top rows are removed, so notices in those rows are never picked up. A
            // later row overwrites an earlier one. A row with both keys sets only topNoticeJson. A
            // parse error skips only that row.
            for (int i = 0; i < dataList.size(); i++) {
                try {
                    HashMap<String, String> newsData = dataList.get(i);
                    String topNotice = newsData.get("topNotice");// 头部公告
                    String contentNotice = newsData.get("notice");
                    if (!StringUtils.isBlank(topNotice)) {
                        topNoticeJson = new JSONObject(topNotice);
                    } else if (!StringUtils.isBlank(contentNotice)) {
                        noticeJson = new JSONObject(contentNotice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The sub-column row is added even when dataLists is empty, so itemCount becomes 1.
        if (subColumnList != null) {
            itemCount++;
        }
        // Must run last, because it reads column and context, which are set above.
        initConfig();
    }

    private void initConfig() {
        commonAdapter = new AdapterCommon(context);
        // The tag length, video flags, tag color and the ratios below all come from the global
        // config bean, not from the column.
        tagMaxLength =
                ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        showAuthor =
                ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        showVideoTitle =
                ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;
        // True when the configured tag color is not the theme color.
        tagColorCustom =
                ReaderApplication.getInstace().isThemeColor(
                        ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color) ? false
                        : true;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would abort construction.
        tagColor =
                Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);

        
        diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // This writes to the shared application object. When the theme has no color, every later
        // reader of themeGray sees 2.
        if (themeData.themeGray == 0) {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
        }

        dialogColor = ReaderApplication.getInstace().dialogColor;

        holder32Drawable = context.getResources().getDrawable(R.drawable.holder_32);
        holderBig21Drawable = context.getResources().getDrawable(R.drawable.holder_big_21);
        holderBig41Drawable = context.getResources().getDrawable(R.drawable.holder_big_41);

        // The column keyword, when set, is a JSON object that can carry showCols and
        // hideReadCount.
        String keyword = column.keyword;
        if (StringUtils.isEmpty(keyword)) {
        } else {
            try {
                JSONObject keyWordJson = new JSONObject(keyword);
                if (keyWordJson.has("showCols")) {
                    showColumnCount = keyWordJson.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent, and the catch below ignores it.
                // showCols is read first, so it is kept. Example: {"showCols":2} sets
                // showColumnCount to 2 and leaves hideReadCount false.
                if (1 == keyWordJson.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {

            }

        }

        try {
            showCountFlag = 1;
        } catch (Exception e) {

        }

        // Platform-wide strings, used only when neither the theme nor the column decides.
        String isShowReadCount =
                ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCount =
                ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // Precedence: theme hide-all wins, then column showColRead "1" hides, then the platform
        // flag, where "0" hides and empty shows. The last branch runs only when themeData is null.
        // The column keyword's hideReadCount hides them as well.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;// 主题定制 是否隐藏全部阅读量
            showLiveReadCount = false;// 主题定制 是否隐藏全部在线人数
        } else if (themeData != null && !themeData.isHideAllReadCount) {// 对于单独栏目配置的阅读量
            if (hideReadCount || (column != null && column.showColRead != null
                    && column.showColRead.equals("1"))) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {// 对于栏目没单独配置的阅读量 取大平台配置 showReadCount
                if (StringUtils.isEmpty(isShowReadCount)) {
                    showReadCount = true;
                } else {
                    showReadCount = !isShowReadCount.equals("0");
                }
                if (StringUtils.isEmpty(isShowLiveReadCount)) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = !isShowLiveReadCount.equals("0");
                }
            }
        } else {
            if (StringUtils.isEmpty(isShowReadCount)) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = !isShowReadCount.equals("0") && !hideReadCount;// 大平台配置了是否Hide
                                                                               // 首先确认是否显示
                                                                               // 再判断时候是特殊情况隐藏
            }

            if (StringUtils.isEmpty(isShowLiveReadCount)) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = !isShowLiveReadCount.equals("0") && !hideReadCount;// 大平台配置了是否Hide
                                                                                       // 首先确认是否显示
                                                                                       // 再判断时候是特殊情况隐藏
            }
        }

        String isShowPublishTime =
                ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Same precedence as the read counts: the theme flag, then column showColPubTime "1", then
        // the platform string. The keyword hideReadCount plays no part here.
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null
                    && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (StringUtils.isEmpty(isShowPublishTime)) {
                    showPublishTime = true;
                } else {
                    showPublishTime = !isShowPublishTime.equals("0");
                }
            }
        } else {
            if (StringUtils.isEmpty(isShowPublishTime)) {
                showPublishTime = true;
            } else {
                showPublishTime = !isShowPublishTime.equals("0");
            }
        }

        // Matched as exact text, so "1.33" falls into the default branch, which behaves the same
        // as "1.3334".
        String leftImageShowNormalRatio =
                ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;

        if (leftImageShowNormalRatio.equals("1.3334")) {// 0.75 ---- 3:4
            // The left-image URL parameter is a 240x180 fill resize. The 16:9 branch below asks
            // for 240x135 instead.
            imageUrlParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderRes = R.drawable.holder_43;
            // A themed bitmap is used only when the theme names a placeholder image and the file
            // exists on disk. Otherwise the bundled resource is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
                leftImageDrawable =
                        new BitmapDrawable(
                                BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));

            } else {
                leftImageDrawable =
                        context.getResources().getDrawable(
                                R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {// 0.5625 ---- 16:9
            imageUrlParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderRes = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()) {
                leftImageDrawable =
                        new BitmapDrawable(
                                BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md169.png"));

            } else {
                leftImageDrawable =
                        context.getResources().getDrawable(
                                R.drawable.holder_big_169);
            }
        } else {// default 0.75
            imageUrlParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderRes = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
                leftImageDrawable =
                        new BitmapDrawable(
                                BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));

            } else {
                leftImageDrawable =
                        context.getResources().getDrawable(
                                R.drawable.holder_43);
            }
        }

        // True only when the setting is exactly "0".
        imageOnLeft =
                ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0") ? true
                        : false;

        pureColorDrawable = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // The 16:9 placeholder is built here, before the three-image branch below, which may reuse
        // it.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()) {
            holderBig169Drawable =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md169.png"));

        } else {
            holderBig169Drawable =
                    context.getResources().getDrawable(
                            R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(StoragePaths.placeholderDir + "/bitmap_md31.png").exists()) {
            holder31Drawable =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md31.png"));
        } else {
            holder31Drawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(StoragePaths.placeholderDir + "/bitmap_md11.png").exists()) {
            holderBig11Drawable =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md11.png"));
        } else {
            holderBig11Drawable =
                    context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        // Must come before the three-image branch, which assigns this drawable to
        // threeImageDrawable.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()) {
            holder43Drawable =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));
        } else {
            holder43Drawable = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // Float.valueOf throws NumberFormatException on a non-numeric ratio. A value of 0 would
        // make imageHeight come from a division by zero.
        threeImageRatio =
                Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        String listThreeArticalImageShowNormalRatio =
                ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // The webp suffix is the plain suffix with a format conversion appended. Both sizes follow
        // the same ratio test as the left image.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {// 0.75 ----3:4
            webpUrlSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageUrlSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImageDrawable = holder43Drawable;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {// 0.5625
                                                                           // ----16:9
            webpUrlSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            imageUrlSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImageDrawable = holderBig169Drawable;
        } else {// default 0.75
            webpUrlSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            imageUrlSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImageDrawable = holder43Drawable;
        }

        // Example: screen width 1080 px and 35 dp giving 105 px make itemWidth (1080-105)/3 = 325.
        // With ratio 1.3334, imageHeight is (int)(325/1.3334) = 243.
        screenWidth=ScreenUtils.getScreenWidth(context);
        itemWidth=(screenWidth-DensityUtils.dp2px(context, padding))/3;
        imageHeight = (int) (itemWidth / threeImageRatio);
    }

    /**
     * Callback that receives the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Computed once in the constructor. Changing dataList later does not update it.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Show order 
     * topNoticeShown->noticeTopShown->hasTopRecommend->subColumnShown
     */
    @Override
    public int getItemViewType(int position) {
    	  // Header rows can only sit at positions 0-3, in the order above; positions 1-3 count
    	  // off the headers before them, so a position always gets the same type.
    	  int result = 0;
        // With data present, positions 0 to 3 may be header rows and every later position is a
        // data row.
        if (dataList != null && dataList.size() > 0) {
            if (position == 0) {// 第一条显示
            	// A top notice takes position 0 before any other header and uses the generic type
            	// 34.
            	if(hasTopNotice){
            		topNoticeShown=true;
            		return viewTypeDefault;
            	}
                if (hasNotice && noticeIsTop) {
                    noticeTopShown = true;
                    return viewTypeDefault;
                } else if (topList.size() > 0) {
                    hasTopRecommend = true;
                    return result;
                } else if(subColumnList != null) {
                    subColumnShown=true;
                    return viewTypeSubColumns;
                } else {
                  // With no headers, position 0 is the first data row.
                  HashMap<String, String> newsData = getDataAt(position);
                  String articleType = newsData.get("articleType");
                  String bigPicCount = newsData.get("bigPic");
                  return resolveViewType(articleType, bigPicCount);
               }
                
            } else if (position == 1 || position == 2 || position ==3) {// 第二条显示顶部类型推荐
                     // k counts the header slots still to pass. Each `k-- == 0` test compares
                     // first and then decrements, and only when its flag holds, so an absent
                     // header uses no slot. Example: with all four headers, position 1 gives the
                     // notice. Position 2 gives the top block (k goes 1, then 0). Position 3 gives
                     // the sub-columns.
                     int k = hasTopNotice ? position - 1 : position;
                     if (hasNotice && noticeIsTop && k-- == 0) {// 不是第一个显示公告时
                      return viewTypeDefault;
                  } else if (topList.size() > 0 && k-- == 0) {// 此时top推荐并未显示
                      return result;
                  } else if (subColumnList != null && k-- == 0) {
                      return viewTypeSubColumns;
                  } else {
                      HashMap<String, String> newsData = getDataAt(position);
                      String articleType = newsData.get("articleType");
                      String bigPicCount = newsData.get("bigPic");
                      return resolveViewType(articleType, bigPicCount);
                  }

            } else {// default  type
                HashMap<String, String> newsData = getDataAt(position);
                String articleType = newsData.get("articleType");
                String bigPicCount = newsData.get("bigPic");
                return resolveViewType(articleType, bigPicCount);
            }
        }else if(subColumnList == null){
            HashMap<String, String> newsData = getDataAt(position);
            String articleType = newsData.get("articleType");
            String bigPicCount = newsData.get("bigPic");
      
            return resolveViewType(articleType, bigPicCount);
        }else{
            return viewTypeSubColumns;
        }
       
    }

    // Maps an adapter position to its entry in dataList, skipping the header rows
    private HashMap<String, String> getDataAt(int realPosition){
      // Example: a top notice, topCount 3 and sub-columns present take position 5 to index 2. A
      // notice counts only when noticeIsTop is also set.
      int index = realPosition;
      if (hasTopNotice) {
            index--;
      }
       
        if (hasNotice && noticeIsTop) {
            index--;
        }

        if (topCount > 0) {
            index--;
        }

        if (subColumnList != null) {
            index--;
        }
        // An out-of-range index gives a new empty map, so callers read null fields instead of
        // getting an IndexOutOfBoundsException.
        if (index < 0 || index >= dataList.size()) {
            return new HashMap<>();
        }
        return dataList.get(index);
    }

    /**
     * articleType must not be null, since switching on a null String throws NullPointerException.
     * Example: type "4" with bigPic "2" gives viewTypeMedia (13), and with an empty bigPic it
     * gives viewTypeBigImage (5).
     */
    private int resolveViewType(String articleType, String bigPicCount) {
         // The parsed value is kept in a field. When bigPic is empty, the field is reset to 0,
         // and a non-numeric value throws NumberFormatException.
         if(!StringUtils.isEmpty(bigPicCount)){
            int mtentid = Integer.parseInt(bigPicCount);
            this.bigPicCount = mtentid;
        } else {
            this.bigPicCount = 0;
        }
        // A bigPic of 0 or less picks the non-big variant, just as an empty one does.
        switch (articleType) {
            case "0":
            case "5":
            case "20":
                // Types 0, 5, 20 and any unknown type map alike: big header when bigPic is
                // positive, else left image.
                return this.bigPicCount > 0 ? viewTypeHeader : viewTypeLeftImage;

            case "1":
                return this.bigPicCount > 0 ? viewTypeFooter : viewTypeImages;

            case "2":
                return this.bigPicCount > 0 ? viewTypeTag : viewTypeVideo;

            case "3":
                return this.bigPicCount > 0 ? viewTypeSmall : viewTypeRightImage;

            case "4":
                return this.bigPicCount > 0 ? viewTypeMedia : viewTypeBigImage;

            case "6":
                return this.bigPicCount > 0 ? viewTypeAudio : viewTypeTopic;

            case "7":
                return this.bigPicCount > 0 ? viewTypeLink : viewTypeLive;

            case "8":
                return viewTypeSpecial;
            case "9":
                return viewTypeGallery;
            case "10":
                return viewTypeVote;
            case "11":
                return viewTypeSurvey;
            case "12":
                return viewTypeLiveTop;
            case "13":
                 return  viewTypeRecTop;
            case "14":
                 return  viewTypeRecBottom;
            case "15":
                return viewTypeSubscribe;
            case "19":
                return viewTypeEvent;
            case "21":
                return this.bigPicCount > 0 ? viewTypeBanner : viewTypeTopicList;
            case "109":
                return viewTypeAd;
            case "110":
                return viewTypeCarousel;
            case "111":
                return viewTypeFeature;
            case "112":
                return viewTypeRank;
            case "113":
                return viewTypeCommunity;
            case "1100":
                return viewTypeNotice;
            case "1101":
                // Type 1101 shares code 34 with the notice header rows.
                return viewTypeDefault;
            case "1111":
                return viewTypeCard;
            default:
                return this.bigPicCount > 0 ? viewTypeHeader : viewTypeLeftImage;
        }
    }

    /**
     * Only NewsViewHolder's ratio frame is set from adapter state. The row fields read below serve
     * local values and a few fields.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int itemPosition) {
        // Counts off the notice, top-recommend and sub-column rows before indexing dataList.
        int tmpPos = itemPosition;
        // Same subtraction as getDataAt. If one changes, the other must too, or the data shown and
        // the view type disagree.
        if (hasTopNotice) {
            tmpPos--;
        }
        if (hasNotice && noticeIsTop) {
            tmpPos--;
        }
        if (topCount > 0) {
            tmpPos--;
        }
         if (subColumnList != null) {
             tmpPos--;
         }
        // Created for each bind, so they never carry entries from a previous row.
        List<RecSubsBean> recSubs = new ArrayList<>();
        List<RecSubsBean> recSubs1 = new ArrayList<>();
        List<RecArticlesBean> recSubs3 = new ArrayList<>();

        // 列表数据
        HashMap<String, String> newsData =
                tmpPos >= 0 && tmpPos < dataList.size() ? dataList.get(tmpPos) : null;
        if (newsData != null) {
        String cid = newsData.get("fileID"), title = newsData.get("title"), tagString =
                newsData.get("tag");
        // tag
        if (tagString != null && tagString.length() > tagMaxLength) {
            tagString.substring(0, tagMaxLength);
        }
        if (newsData.containsKey("noticeJson")) {
            String noticeJson = newsData.get("noticeJson");
        }
        String specialJson = "", specialSub = "";
        if (newsData.containsKey("specialJson")) {
            specialJson = newsData.get("specialJson");
        }
        if (newsData.containsKey("specialSub")) {
            specialSub = newsData.get("specialSub");
        }
        String introduction = "";
        if (newsData.containsKey("recName")) {
            introduction = newsData.get("recName");
        }
        String recName = "";
        if (newsData.containsKey("recName")) {
            recName = newsData.get("recName");
        }
         // Only entries whose getIsHide() is 0 are kept.
         if (newsData.containsKey("recSubs")) {
             List<RecSubsBean> recsub = RecSubsBean.arrayRecSubsBeanFromData(newsData.get("recSubs"));
             if (recsub != null) {
                 recSubs.clear();
                 for (int i = 0; i < recsub.size(); i++) {
                     if(recsub.get(i).getIsHide() == 0){
                         recSubs.add(recsub.get(i));
                     }
                 }
                 String subShowStyle=0+"";
                if(newsData.containsKey("subShowStyle")){
                     subShowStyle = newsData.get("subShowStyle");
                }
                 
             }
         }

         String recType = "";
         if (newsData.containsKey("recType")) {
         recType = newsData.get("recType");
         }

         String recId = "";
         if (newsData.containsKey("parentID")) {
         recId = newsData.get("parentID");
         }

        String shareUrl = "";
        if (newsData.containsKey("recTag")) {
             shareUrl = newsData.get("recTag");
        }
        String rectId = "";
        if (newsData.containsKey("recID")) {
             rectId = newsData.get("recID");
        }

        // The defaults apply only when the key is absent. A key present with a null value gives
        // null.
        String countPraise = "0", countClick1 = "0";
        if (newsData.containsKey("countPraise")) {
            countPraise = newsData.get("countPraise");
        }

        if (newsData.containsKey("countClick")) {
            countClick1 = newsData.get("countClick");
        }

        String countPraise2 = "0";
        if (newsData.containsKey("videoUrl")) {
            countPraise2 = newsData.get("videoUrl");
        }

        if (newsData.containsKey("recSubs")) {
            List<RecSubsBean> recSubsbList = RecSubsBean.arrayRecSubsBeanFromData(newsData.get("recSubs"));
            if (recSubsbList != null) {
                recSubs1.clear();
                for (int i = 0; i < recSubsbList.size(); i++) {
                  if(recSubsbList.get(i).getIsHide() == 0){
                      recSubs1.add(recSubsbList.get(i));
                  }
               }
            }
        }
        
        if (newsData.containsKey("recArticles")) {
            // Every parsed article is copied without any hide filter.
            List<RecArticlesBean> recArtList = RecArticlesBean.arrayRecSubsBeanFromData(newsData.get("recArticles"));
            if (recArtList != null) {
                recSubs3.clear();
                for (int i = 0; i < recArtList.size(); i++) {
                   recSubs3.add(recArtList.get(i));
                }
            }
        }

        String publishTime = newsData.get("publishTime");
        if (publishTime != null && !publishTime.equals("")) {
            DateUtils.parseDate(publishTime);
        }
        String realPublishTime = newsData.get("realPublishTime");
        if (realPublishTime != null && !realPublishTime.equals("")) {
            DateUtils.parseDate(realPublishTime);
        }
        String isCopyright = "";
        if (newsData.containsKey("isCopyright")) {
            isCopyright = newsData.get("isCopyright");
        }
        String pic1 = newsData.get("pic1");// 所有类型都需要这一张图
        String pic2 = "", pic3 = "";
        pic2 = newsData.get("pic2");// 多图
        pic3 = newsData.get("pic3");

        String imgUrl = newsData.get("imgUrl");
        String articleType = newsData.get("articleType");

        String readCount;
        // Float.valueOf throws NumberFormatException for non-numeric countClick. Type "6" uses the
        // join wording and every other type the read wording.
        if (!StringUtils.isEmpty(newsData.get("countClick"))) {
            float count = Float.valueOf(newsData.get("countClick"));
            if ("6".equals(articleType)) {// 参加人数：
                readCount = StringUtils.formatCount(count)
                        + context.getResources().getString(R.string.people_join);
            } else {

                readCount = StringUtils.formatCount(count)
                        + context.getResources().getString(R.string.people_read);// 阅读人数：
            }
        }
        // Fields rather than locals, so they hold the values from whichever row was bound last.
        if (newsData.containsKey("cid")) {
            columnId = newsData.get("cid");
        }
        if (newsData.containsKey("subname")) {
            subColumnName = newsData.get("subname");
        }

        if (newsData.containsKey("suburl")) {
            subColumnUrl = newsData.get("suburl");
        }
        }
        // Runs for header rows too, so every row's ratio frame follows threeImageRatio.
        if (holder instanceof NewsViewHolder){
            ((NewsViewHolder)holder).ratioFrameLayout.setRatioCusCode(threeImageRatio);
        }
    }

    /**
     * Only viewTypeImages gets the multi-image layout. Every other code, including 0 and the
     * header types, gets the left-item layout, and every branch creates a NewsViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeText) {
            View newsView =
                    LayoutInflater.from(context).inflate(R.layout.list_news_left_item_layout, parent,
                            false);
            holder = new NewsViewHolder(newsView);
        } else if (viewType == viewTypeImages) {
            View multiImageView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.list_images_item_layout, parent, false);
            holder = new NewsViewHolder(multiImageView);
        } else {
        	  View newsView =
                    LayoutInflater.from(context).inflate(R.layout.list_news_left_item_layout, parent,
                            false);
            holder = new NewsViewHolder(newsView);
        } 
        return holder;
    }
}
