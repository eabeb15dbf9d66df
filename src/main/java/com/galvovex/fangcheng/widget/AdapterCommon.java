/*
 * Holds shared list-item rendering settings and helpers for news list adapters, built once per
 * adapter from the application's ConfigBean and theme data. The constructor picks image URL
 * suffixes and placeholder drawables from the configured image ratios. It prefers themed PNGs
 * under StoragePaths.imageDir and falls back to bundled resources, and later calls such as
 * pickHolder and loadImage reuse those drawables. Other methods apply config-driven title lines,
 * text sizes, padding, margins and tags to item views. buildLivingStatus turns time-window
 * metadata into a status map, and getStatusIcon picks the matching icon. olderVersion and darkMode
 * are captured at construction, while several methods re-read ReaderApplication state on each
 * call.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class AdapterCommon {
    public int holderResId;
    public Drawable leftHolder;
    public Drawable listHolder;
    public Drawable fallbackDrawable;
    public Drawable pureColorHolder;
    public DiskCacheStrategy cacheStrategy;
    /**
     * URL query suffixes chosen in the constructor from the left-image ratio. listSuffix and
     * listWebpSuffix come from the list ratio instead, and each webp variant adds a webp format
     * step to the same resize.
     */
    public String suffix;
    public String webpSuffix;
    public String listSuffix;
    public String listWebpSuffix;
    /**
     * Keys that buildLivingStatus looks up in its values map for each article type. They must
     * match the map's keys exactly.
     */
    public String livingStartKey = "直播开始时间";
    public String livingEndKey = "直播结束时间";
    public Drawable holder169;
    /**
     * 活动开始时间的key
     */
    public String activeStartKey = "activeStartTime";
    /**
     * 活动结束时间的key
     */
    public String activeEndKey = "activeEndTime";
    /**
     * 投票开始时间的key
     */
    public String voteStartKey = "投票开始时间";
    /**
     * 投票结束时间的key
     */
    public String voteEndKey = "投票结束时间";
    /**
     * 提问开始时间的key
     */
    public String askStartKey = "提问开始时间";
    /**
     * 提问结束时间的key
     */
    public String askEndKey = "提问结束时间";
    public Drawable holder31;
    public Drawable holder11;
    public Drawable holder32;
    public Drawable holder21;
    public Drawable holder43;
    /**
     * Copied from ReaderApplication in the constructor, so a later change to the application flag
     * is not seen by applyStickTop, which reads this field. applyTitleTextSize,
     * applyOlderTitleSize and getStatusIcon read the application flag directly instead.
     */
    public boolean olderVersion = false;
    public boolean darkMode = false;
    /**
     * Field initializers run before the constructor body, so themeData and config are already set
     * when it reads them. The cast requires the application context to implement ThemeData, and
     * the constructor checks themeData for null before each use.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public Context context;
    public boolean shrinkArticle = false;
    /**
     * Numeric form of listThreeArticalImageShowNormalRatio, parsed with Float.valueOf, which
     * throws NumberFormatException for a non-numeric string.
     */
    public float listRatio;
    public ConfigBean config = ReaderApplication.getInstace().configBean;

    public AdapterCommon(Context context) {
        olderVersion = ReaderApplication.getInstace().olderVersion;
        darkMode = ReaderApplication.getInstace().isDarkMode;
        shrinkArticle = config.FenceSetting.shrink_article;
        // Shrunk articles force small titles to two lines by writing into the shared ConfigBean.
        // Every later reader of news_list_small_title_length, including applySmallTitleLines on
        // other instances, therefore sees 2.
        if (shrinkArticle)
            config.NewsListSetting.news_list_small_title_length = 2;
        this.context = context;
        cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // The ratio is compared as an exact string. 1.3334 selects a 240x180 resize (240/180 ≈
        // 1.333) and the 4:3 holder, and 1.7778 selects 240x135 (240/135 ≈ 1.778) and the 16:9
        // holder. Anything else, such as "1.33", takes the 4:3 defaults.
        String ratio = config.NewsListSetting.leftImageShowNormalRatio;
        if(ratio.equals("1.3334")){
            webpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            suffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            holderResId = R.drawable.holder_43;
            // A themed placeholder is used only when the theme names a placeholder image and the
            // matching PNG already exists on disk; otherwise the bundled resource is loaded. The
            // same test repeats for each holder below, each with its own file name.
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md43.png").exists()){
                leftHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md43.png"));
            }else {
                leftHolder = this.context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else if(ratio.equals("1.7778")){
            webpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            suffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            holderResId = R.drawable.holder_big_169;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md169.png").exists()){
                leftHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md169.png"));
            }else {
                leftHolder = this.context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {
            webpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            suffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            holderResId = R.drawable.holder_43;
            if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md43.png").exists()){
                leftHolder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md43.png"));
            }else {
                leftHolder = this.context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        pureColorHolder = this.context.getResources().getDrawable(R.drawable.holder_pure_color);
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md169.png").exists()){
            holder169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md169.png"));
        }else {
            holder169 = this.context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md31.png").exists()){
            holder31 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md31.png"));
        }else {
            holder31 = this.context.getResources().getDrawable(R.drawable.holder_31);
        }

        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md11.png").exists()){
            holder11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md11.png"));
        }else {
            holder11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if(themeData!=null&&!StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir+"/bitmap_md43.png").exists()){
            holder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir+"/bitmap_md43.png"));
        }else {
            holder43 = this.context.getResources().getDrawable(R.drawable.holder_43);
        }
        // holder32 and holder21, like pureColorHolder, always come from bundled resources with no
        // themed file check.
        holder32 = this.context.getResources().getDrawable(R.drawable.holder_32);
        holder21 = this.context.getResources().getDrawable(R.drawable.holder_21);
        // The list ratio drives a second, independent choice of suffixes and of listHolder.
        // listHolder reuses holder43 or holder169 built above, so this must run after they are
        // set.
        listRatio = Float.valueOf(config.NewsListSetting.listThreeArticalImageShowNormalRatio);
        ratio = config.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if(ratio.equals("1.3334")){
            listWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            listHolder = holder43;
        }else if(ratio.equals("1.7778")){
            listWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            listSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            listHolder = holder169;
        }else {
            listWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            listHolder = holder43;
        }
    }

    /**
     * Returns pureColorHolder whenever a custom ratio is set (nonzero). Otherwise bigPic 1 maps to
     * holder169, 2 to holder31, 3 to holder11 and 4 to holder32, and any other value, such as 0,
     * keeps the holder169 default. The returned drawables are the shared instance fields.
     */
    public Drawable pickHolder(float customizeRatioFloat, int bigPic){
        Drawable holder = holder169;
        if (customizeRatioFloat != 0) {
            holder = pureColorHolder;
        }else {
            if (bigPic == 2){
                holder = holder31;
            }else if (bigPic == 1){
                holder = holder169;
            }else if (bigPic == 3){
                holder = holder11;
            }else if (bigPic == 4){
                holder = holder32;
            }
        }
        return holder;
    }

    /**
     * Classifies a living, active, vote or ask item by comparing the current time with its start
     * and end strings, all parsed as yyyy-MM-dd HH:mm. Not-started and ongoing items get
     * livingStatus plus showTime, the interval to the next boundary; ended items get livingStatus
     * 2 with no showTime. Example: start 10:00, end 12:00 and now 09:30 give status 0 with the
     * interval to 10:00, while now 11:00 gives status 1 with the interval to 12:00.
     */
    public HashMap<String, String> buildLivingStatus(HashMap<String, String> values, String articleTypeStr) {
        HashMap<String, String> map = new HashMap<>();
        String currentDateTime = DateUtils.getCurrentTime();

        String statusStartTimeStr = "";
        String statusEndTimeStr = "";

        if ("living".equalsIgnoreCase(articleTypeStr)) {
            statusStartTimeStr = values.get(livingStartKey);
            statusEndTimeStr = values.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(articleTypeStr)) {
            statusStartTimeStr = values.get(activeStartKey);
            statusEndTimeStr = values.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(articleTypeStr)) {
            statusStartTimeStr = values.get(voteStartKey);
            statusEndTimeStr = values.get(voteEndKey);
        } else if ("ask".equals(articleTypeStr)) {
            statusStartTimeStr = values.get(askStartKey);
            statusEndTimeStr = values.get(askEndKey);
        }

        if (StringUtils.isEmpty(statusStartTimeStr) || StringUtils.isEmpty(statusEndTimeStr)) {
            return map;
        }

        Date nowDate = DateUtils.parseDate(currentDateTime, "yyyy-MM-dd HH:mm");
        Date statusStartDate = DateUtils.parseDate(statusStartTimeStr, "yyyy-MM-dd HH:mm");
        Date statusEndDate = DateUtils.parseDate(statusEndTimeStr, "yyyy-MM-dd HH:mm");

        String showTime = "";
        // If either date fails to parse, the map is returned empty.
        if ((statusStartDate != null) && (statusEndDate != null)) {
            if (statusEndDate.after(statusStartDate)) { //合法时间
                if (nowDate.before(statusStartDate)) { //未开始
                    showTime = DateUtils.formatInterval(null, nowDate, statusStartDate);
                    map.put("livingStatus", "0"); //0 未开始
                    map.put("showTime", showTime);
                } else if (nowDate.after(statusStartDate) && nowDate.before(statusEndDate)) {
                    showTime = DateUtils.formatInterval(null, nowDate, statusEndDate);
                    map.put("livingStatus", "1");//1 直播中
                    map.put("showTime", showTime);
                } else if (!nowDate.before(statusEndDate)) { //已结束
                    showTime = DateUtils.formatInterval(null, nowDate, statusEndDate);
                    map.put("livingStatus", "2"); //2 已结束
                } else if (nowDate.equals(statusStartDate)) {
                    showTime = DateUtils.formatInterval(null, nowDate, statusEndDate);
                    map.put("livingStatus", "1");
                    map.put("showTime", showTime);
                } else {
                    map.put("livingStatus", "");
                }
            } else {
                //非法时间
                if (statusStartTimeStr.equalsIgnoreCase(statusEndTimeStr)) { //按照结束处理
                    // An end that is not after the start is accepted only when both strings are
                    // equal ignoring case, and is then treated as ended. Otherwise the map stays
                    // empty.
                    showTime = DateUtils.formatInterval(null, nowDate, statusEndDate);
                    map.put("livingStatus", "2"); //2 已结束
                }
            }
        }

        return map;
    }

    public void applyBigTitleLines(TextView titleTv){
        titleTv.setMaxLines(config.NewsListSetting.news_list_big_title_length);
    }

    /**
     * Loads imgUrl through Glide only when themeData.isWiFi is set. Off Wi-Fi, or with an empty
     * URL, the given drawable is shown directly. The parameter shadows the fallbackDrawable field,
     * so callers pass the holder explicitly, for example one from pickHolder.
     */
    public void loadImage(ImageView img, String imgUrl, Drawable fallbackDrawable) {
        if (themeData.isWiFi) {
            if (!StringUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).diskCacheStrategy(cacheStrategy).placeholder(fallbackDrawable).into(img);
                // Grayscale is applied to the view right after the Glide request is queued, and
                // only when the theme's gray flag is 1.
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(img);
                }
            } else {
                img.setImageDrawable(fallbackDrawable);
            }

        } else {
            img.setImageDrawable(fallbackDrawable);
        }
    }

    public void applyPadding(View view, boolean top, boolean bottom) {
        // Top and bottom padding are set to the configured dp value converted to pixels, each only
        // when its flag is true. Left and right padding are reset to 0, replacing any existing
        // horizontal padding.
        int paddingTopBottom = DensityUtils.dp2px(context, config.NewsListSetting.news_list_padding_top_bottom);
        view.setPadding(0, top ? paddingTopBottom : 0, 0, bottom ? paddingTopBottom : 0);
    }

    public void applyRatio(RatioFrameLayout ratio) {
        // Uses the same ratio string as the constructor's choice of leftHolder, but parsed as a
        // float. Any numeric value is passed through, not only the two known ratios.
        ratio.setRatioCusCode(Float.valueOf(config.NewsListSetting.leftImageShowNormalRatio));
    }

    public void applyItemBottomMargin(RelativeLayout itemBottom) {
        // Only shrunk articles get the fixed 4dp top margin. The cast assumes the row's layout
        // params are MarginLayoutParams.
        if (itemBottom != null && shrinkArticle) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemBottom.getLayoutParams();
            if (params != null) {
                params.topMargin = DensityUtils.dp2px(context, 4.0F);
                itemBottom.setLayoutParams(params);
            }
        }
    }

    public void applySmallTitleLines(TextView titleTv){
        titleTv.setMaxLines(config.NewsListSetting.news_list_small_title_length);
    }

    /**
     * 显示置顶标签
     * */
    public void applyStickTop(TextView tv, String isTop) {
        // The tag shows only when isTop is exactly "1" and the list setting enables stick-top
        // tags. Any other value, including null, hides it with GONE so it takes no space.
        if ("1".equals(isTop) && config.ListFunctionSetting.isShowListStickTopView) {
            tv.setVisibility(View.VISIBLE);
            // getDimension returns pixels, hence COMPLEX_UNIT_PX. The size choice uses the
            // olderVersion field captured at construction.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(olderVersion ? R.dimen.list_tag_size_older : R.dimen.news_item_time));
            tv.setTextColor(ReaderApplication.getInstace().dialogColor);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 调整 标题的字号大小
     */
    public void applyTitleTextSize(TextView titleTv){
        // setTextSize(float) interprets the config values as sp.
        titleTv.setTextSize(ReaderApplication.getInstace().olderVersion ? config.NewsListSetting.news_title_text_size_older : config.NewsListSetting.news_title_text_size);
    }

    /**
     * Titles use the app's font, bold when the config sets all text bold.
     */
    public void setTitleTypeface(TextView titleTv){
        titleTv.setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    /**
     * 调整 标题的字号大小
     */
    public void applyOlderTitleSize(TextView titleTv, String articleType){
        int statusTextSize = config.NewsListSetting.news_title_text_size;
        int statusOldTextSize = config.NewsListSetting.news_title_text_size_older;
        // Shrunk articles ignore the configured sizes and use 17sp in older mode and 15sp
        // otherwise.
        if (shrinkArticle) {//缩口
            statusOldTextSize = 17;
            statusTextSize = 15;
        }
        titleTv.setTextSize(ReaderApplication.getInstace().olderVersion ? statusOldTextSize : statusTextSize);
    }

    /**
     * 获取状态icon
     */
    public Drawable getStatusIcon(int artityleType, int substatus){
        Resources resources = context.getResources();
        Drawable drawable;
        int drawableId = 0;

        // Maps article types 20, 3, 2 and 6 with substatus 0, 1 or 2 to a not-started, ongoing or
        // ended icon, the same 0/1/2 meaning as livingStatus in buildLivingStatus.
        if (artityleType == 20){
            if (substatus == 0) { //没有开始
                drawableId = R.drawable.activites_not_begin_icon;
            } else if (substatus == 1) { //开始
                drawableId = R.drawable.activites_icon;
            } else if (substatus == 2) { //结束
                drawableId = R.drawable.activites_end_icon;
            }
        } else if(artityleType == 3){
            if (substatus == 0) { //没有开始
                drawableId = R.drawable.vote_not_begin_icon;
            } else if (substatus == 1) { //开始
                drawableId = R.drawable.voteing_icon;
            } else if (substatus == 2) { //结束
                drawableId = R.drawable.vote_end_icon;
            }
        } else if(artityleType == 2){
            if (substatus == 0) { //没有开始
                drawableId = R.drawable.ask_not_begin_icon;
            } else if (substatus == 1) { //开始
                drawableId = R.drawable.ask_ing_icon;
            } else if (substatus == 2) { //结束
                drawableId = R.drawable.ask_end_icon;
            }
        } else if(artityleType == 6){
            if (substatus == 0) { //没有开始
                drawableId = R.drawable.living_not_begin_icon;
            } else if (substatus == 1) { //开始
                drawableId = R.drawable.living_icon;
            } else if (substatus == 2) { //结束
                drawableId = R.drawable.living_end_icon;
            }
        }
        // Any other type or substatus, such as type 6 with substatus 3, falls back to the ended
        // activity icon.
        if (drawableId == 0) {
            drawableId = R.drawable.activites_end_icon;
        }
        drawable = resources.getDrawable(drawableId);
        int drawW = drawable.getIntrinsicWidth();
        int drawH = drawable.getIntrinsicHeight();
        // In older mode the icon is decoded again as a bitmap and scaled to its intrinsic size
        // plus 15dp in width and 5dp in height, so its aspect ratio changes. If those convert to
        // 30 and 10 px, a 60x30 icon becomes 90x40.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, drawW + DensityUtils.dp2px(context, 15f), drawH + DensityUtils.dp2px(context, 5f), true);
            drawable = new BitmapDrawable(resources, newBitmap);
        }

        return drawable;
    }

}
