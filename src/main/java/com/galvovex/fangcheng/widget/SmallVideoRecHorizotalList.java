/*
 * Builds a horizontal row of small-video cards from a list of recommended articles, with a header
 * title and optional "more" links, and opens a list player at the tapped card. The long
 * constructor stores its arguments and derives subShowStyle. It then runs initViews (inflate, bind
 * views, theme colour, tag header, fill cards), bindHeader (titles and more-link listeners) and
 * initStrokeDrawable, in that order; the short constructors run none of this. updateData later
 * refills the same row in place. The view stays registered with EventRegistry while its window is
 * visible, and as a ScrollListener it shifts its horizontal scroll view by the offsets it receives
 * when subShowStyle is "4".
 */
package com.galvovex.fangcheng.widget;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.ClickUtil;
import cn.eltetor.ScrollListener;
import cn.eltetor.SubColumnFollower;
import cn.eltetor.EventRegistry;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoadingView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 小视频横向推荐列表
 */
public class SmallVideoRecHorizotalList extends LinearLayout implements LoadingView,View.OnClickListener, ScrollListener {

    /**
     * Methods here use this field rather than getContext() to inflate views, read resources and
     * start activities; only the long constructor sets it.
     */
    private Context context;
    private String recName;
    /**
     * Compared with "5" in bindHeader, so it must be non-null there; "5" hides the second more
     * label and attaches no more-link listeners.
     */
    private String recType;
    private String recParentId;
    /**
     * One card is built per entry, in order, and playVideo sends the whole list to the player, so
     * a card's position here is its position in the player's list.
     */
    private List<RecSubColumn.RecArticlesBean> recArticles;
    /**
     * Only the first entry is read, by the moreLayout3 tap; the list must be non-null when that
     * tap happens.
     */
    private List<RecSubColumn.RecSubsBean> recSubs;

    private TextView titleText,titleText2;
    private TypefaceTextView titleText3;
    private TextView moreText,moreText2;
    private TypefaceTextView moreTextNew;
    private LinearLayout contextLayout;
    private ImageView newsTagImage;
    /**
     * Bound to the application context when the view is created; getAccountInfo reads the "login"
     * entry from it.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Replaced by a new SubColumnFollower on each subColFollow call.
     */
    private SubColumnFollower followHelper = null;

    private RoundImageView bigImage;
    private LinearLayout titleTypeLayout;
    private LinearLayout newStyleParentLayout;
    //推荐新闻item布局
    private RoundImageView type1Image,type4Image,type4ImageRight;
    private TypefaceTextView type1Title,type2Title,type3Title,type4Title;
    private TypefaceTextView type1Abstract,type2Abstract,type3Abstract,type4Abstract;
    private TypefaceTextView type1See,type2See,type3See,type4See;
    private TypefaceTextView type1Time,type2Time,type3Time,type4Time;
    //直播的相关东西
    private TypefaceTextView type1LivingTag,type1LivingTime,type4LivingTime;
    private EllipsisTextView type4LivingTag;
    //item点击区域
    private LinearLayout type1Click,type4Click;
    private RelativeLayout type2Click,type3Click;
    private LinearLayout bigContextLayout,homeZongLayout;
    private View bottomSplitLine,topSplitLine;
    //item图标
    private ImageView type1Icon,type4Icon,type1PlayIcon,type4PlayIcon,type4PlayIconRight;
            private     RatioFrameLayout ratioLayout,ratioLayoutRight;
    //分割线
    private View style2SubView2;
    /**
     * moreLayout opens a small-video column and moreLayout3 the first sub entry; bindHeader sets
     * both listeners only when recType is not "5".
     */
    private RelativeLayout moreLayout,moreLayout2,moreLayout3;
    private LinearLayout style2ParentLayout;
    private TypefaceTextView style2SubType2,style2RightInto;
    //内容推荐样式2
    private RecyclerView style2Recycler;
    //内容推荐样式3
    private RecyclerView style3Recycler;
    //联盟布局
    private RelativeLayout leagueLayout;
    private RecyclerView leagueRecycler;
    private TypefaceTextViewInCircle itemTitle;
    private TypefaceTextViewInCircle  itemTypeLeft;
    private TypefaceTextViewInCircle  itemCopyright;
    private TypefaceTextViewInCircle readCount ;
    private TypefaceTextViewInCircle  publishTime ;
    private TypefaceTextViewInCircle livingTime;
    private TypefaceTextViewInCircle itemTag;

    /**
     * Read from configuration in initViews.
     */
    private boolean imageOnLeft;

    private int listStyle = 1;//内容推荐样式
    private boolean hideReadCount;
    private String tag;//新闻专题动态标签
    private String livingStartData;//"直播开始"字段
    private String livingEndData;//"直播结束"字段
    private String activeStartTime;//活动开始时间
    private HashMap<String,String> extraParams;
    /**
     * The application object cast to ThemeData, so creating this view fails if the application
     * class is not one. themeGray 1 selects grey styling, and isWiFi decides whether card images
     * are requested.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean showReadCount,showPublishTime;
    /**
     * Colour for the tag badge, the header bars and the list-style-2 living tag border.
     */
    private int themeColor;
    /**
     * Created last in the constructor, after initViews and bindHeader, so it is null during both
     * of those calls.
     */
    GradientDrawable strokeDrawable ;
    /**
     * Root of the inflated layout, added to this view in initViews; the cards live in
     * contextLayout inside it.
     */
    View itemView;
    /**
     * playVideo recolours the entry at the tapped position only when this list has entries.
     */
    List<TextView> textViews=new ArrayList<>();

    private int lineIndex;//推荐行号
    private String titleType,subShowMoreType,subShowMoreCidName,subShowMoreCid;
    /**
     * Null when extraParams is null; otherwise the "subShowStyle" value, or "3" when that is
     * empty. Scroll following runs only when it equals "4".
     */
    private String subShowStyle;
    /**
     * Absolute offset from the previous scroll callback; 0 means no baseline yet, which
     * onScrollReset restores.
     */
    private int lastScrollX =0;

    /**
     * Inflation-from-XML constructor: it runs no setup, so data, bound views and slideScrollView
     * stay null, and the scroll callbacks fall through their null checks.
     */
    public SmallVideoRecHorizotalList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fields must be set before initViews, which reads recArticles, extraParams and tag.
     * extraParams must be non-null when recArticles has entries, and recType must be non-null for
     * bindHeader.
     */
    public SmallVideoRecHorizotalList(Context context, String recName, String recType, String recParentID, List<RecSubColumn.RecArticlesBean> recArticles, int listStyle, List<RecSubColumn.RecSubsBean> recSubs, boolean hideReadCount, String tag, String livingStartData, String livingEndData, HashMap<String, String> extraParams, String activeStartTime, boolean showReadCount, boolean showPublishTime, int lineIndex) {
        super(context);
        this.context = context;
        this.recName = recName;
        this.recType = recType;
        this.recParentId = recParentID;
        this.recArticles = recArticles;
        this.listStyle = listStyle;
        this.recSubs = recSubs;
        this.hideReadCount = hideReadCount;
        this.tag = tag;
        this.livingStartData = livingStartData;
        this.livingEndData = livingEndData;
        this.extraParams = extraParams;
        this.activeStartTime = activeStartTime;
        this.showReadCount = showReadCount;
        this.showPublishTime = showPublishTime;
        this.lineIndex = lineIndex;

        // Example: a map with "subShowStyle" set to "4" turns scroll following on; a map without
        // the key, or with an empty value, gives "3"; a null map leaves the field null, so
        // following stays off.
        if (extraParams!=null) {
            this.subShowStyle=extraParams.get("subShowStyle");
            if (StringUtils.isEmpty(this.subShowStyle)) {
                this.subShowStyle="3";
            }
        }

        initViews();
        bindHeader();

        // Runs after initViews, so themeColor ends up as the application's dialogColor even though
        // initViews first computed a theme-based value and used it for the tag badge and bars.
        initStrokeDrawable();
    }

    /**
     * 描边效果
     */
    private void initStrokeDrawable() {
        // Rounded 8 px corners with a 1 px outline in dialogColor; setLivingStatus uses it as the
        // tag background under the grey theme.
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8f);
        themeColor= ReaderApplication.getInstace().dialogColor;
        strokeDrawable.setStroke(1, themeColor);
    }


    /**
     * Styles a status tag and a time label from a map shaped like buildLivingStatus output;
     * nothing changes when "livingStatus" is missing or empty. showType 6, 0 and 7 each pick their
     * own string resources, with 0 and 7 differing only in the ended state.
     */
    private void setLivingStatus(HashMap<String,String> map, TypefaceTextView livingTag, TypefaceTextView livingTime ,int showType){
        if (!StringUtils.isEmpty(map.get("livingStatus"))) {
            livingTag.setVisibility(VISIBLE);
            // Default text and style, replaced below for statuses 0 to 2; for a showType other
            // than 6, 0 or 7 this text stays.
            livingTag.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            livingTag.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            livingTag.setTextColor(context.getResources().getColor(R.color.white));
            // -1 stands for an unparsable status and falls through to the last branch, which shows
            // special_living and leaves livingTime untouched.
            int  status=-1;
            if (!StringUtils.isEmpty(map.get("livingStatus"))) {
                try {
                    status=Integer.parseInt(map.get("livingStatus"));
                }catch (Exception e){
                }
            }
            //直播状态
            if (status==0) {
                // Status 0 (not started): showTime is the difference to the start time, so
                // livingTime gets it with the special_start suffix.
                if(showType==6){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                }else if(showType==0){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }else if(showType==7){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                // Under the grey theme the tag gets grey text and the outlined strokeDrawable
                // instead of a coloured background.
                if(themeData.themeGray==1){
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                }else{
                    livingTag.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                livingTime.setVisibility(VISIBLE);
                livingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (status==1) {

                // Status 1 (running): showTime is the difference to the end time, so livingTime
                // gets the special_end suffix.
                if(showType==6){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                }else if(showType==0){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }else if(showType==7){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if(themeData.themeGray==1){
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                }else{
                    livingTag.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                livingTime.setVisibility(VISIBLE);
                livingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (status==2) {

                // Status 2 (ended) has no showTime in the map, so livingTime is hidden instead of
                // filled.
                if(showType==6){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                }else if(showType==0){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                }else if(showType==7){
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }

                if(themeData.themeGray==1){
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                }else{
                    livingTag.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                livingTime.setVisibility(GONE);
            } else {
                livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if(themeData.themeGray==1){
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                }else{
                    livingTag.setTextColor(context.getResources().getColor(R.color.white));
                    livingTag.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // Applied last, so list style 2 overrides whatever the status branches set: a rounded
            // border and text both in themeColor, with 5 dp by 1.5 dp padding.
            if(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2){
                livingTag.setBackgroundDrawable(ViewStyleUtil.getBorderRoundDrawable(30, 0, themeColor, 1));
                livingTag.setTextColor(themeColor);
                livingTag.setPadding(DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,1.5f), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,1.5f));
            }
        }
    }

    /**
     * Returns 0 or less before the first layout pass, since getWidth is 0 until then.
     */
    private int  getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    //视频播放
    private void playVideo(int position,RecSubColumn.RecArticlesBean articlesBean) {
        if (articlesBean==null) {
            if(textViews.size()>0&&textViews.get(position)!=null) {
                int mColor=context.getResources().getColor(ReaderApplication.getInstace().isDarkMode? R.color.new_list_text_color_nomal_dark:R.color.dark_gray);
                textViews.get(position).setTextColor(mColor);
            }
            articlesBean = recArticles.get(position);
        }

        articlesBean.getArticleType();
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();

        List<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();
        // Each map carries fileID, title and at most one videoUrl: the first video's URL,
        // otherwise the bean's own videoUrl when not blank; with neither, the key is absent.
        for (int i = 0; i < recArticles.size(); i++) {
            RecSubColumn.RecArticlesBean bean = recArticles.get(i);
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("fileID", bean.getFileID() + "");
            List<RecSubColumn.VideoBean> videos = bean.getVideos();
            if (videos != null && videos.size() > 0) {
                dataMap.put("videoUrl", videos.get(0).getVideoUrl());
            } else if(!StringUtils.isBlank(bean.videoUrl)){
                dataMap.put("videoUrl", bean.videoUrl);
            }
            dataMap.put("title", bean.getTitle() );
            dataMapList.add(dataMap);
        }

        // ArrayList and HashMap are both Serializable, so this cast holds for the list built
        // above.
        bundle.putSerializable("dataMapList", (Serializable) dataMapList);
        bundle.putInt("currentPostion", position);
        bundle.putBoolean("isSmallViewRecommend", true);
        bundle.putString("aid", articlesBean.getFileID() + "");
        bundle.putString("columnID", articlesBean.getColumnID() + "");
        // Only the column id is set on this Column; it travels as "currentColumn" alongside the
        // plain "columnID" string.
        Column column2 = new Column();
        column2.setColumnId(articlesBean.getColumnID());
        bundle.putSerializable("currentColumn", column2);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //动态获取直播等的状态
    private HashMap<String,String> buildLivingStatus(RecSubColumn.RecArticlesBean recArticlesBeanF, String livingTypeF) {
        HashMap<String,String> mResultMap = new HashMap<>();
        String startTime = "";
        String endTime = "";
        if ("living".equalsIgnoreCase(livingTypeF)){
            startTime = recArticlesBeanF.直播开始时间;
            endTime = recArticlesBeanF.直播结束时间;
        }else if ("active".equalsIgnoreCase(livingTypeF)){
            startTime = recArticlesBeanF.活动开始时间;
            endTime = recArticlesBeanF.活动结束时间;
        }else  if ("vote".equalsIgnoreCase(livingTypeF)){
            startTime = recArticlesBeanF.投票开始时间;
            endTime = recArticlesBeanF.投票结束时间;
        }
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
            if(startDate!=null&&endDate!=null){
                // Example: with start 10:00 and end 11:00, a current time of 09:30 gives "0" with
                // showTime measured to 10:00, 10:30 gives "1" measured to 11:00, and 11:00 or
                // later gives "2".
                if(endDate.after(startDate)){
                    // Comparison is at minute precision. With start 10:00 and end 11:00, "now" of
                    // exactly 10:00 is neither before, inside nor after, so livingStatus becomes ""
                    // and setLivingStatus ignores it.
                    if (currentDate.before(startDate)){
                        String currentStartShow = DateUtils.formatTimeDiff(null, currentDate, startDate);
                        mResultMap.put("livingStatus","0");
                        mResultMap.put("showTime",currentStartShow);
                    }else if(currentDate.after(startDate)&&currentDate.before(endDate)){
                        String currentEndShow = DateUtils.formatTimeDiff(null, currentDate, endDate);
                        mResultMap.put("livingStatus","1");
                        mResultMap.put("showTime",currentEndShow);
                    }else if(!currentDate.before(endDate)){
                        DateUtils.formatTimeDiff(null, currentDate, endDate);
                        mResultMap.put("livingStatus","2");
                    }else{
                        mResultMap.put("livingStatus","");
                    }
                }else {
                    // When the end is not after the start, only identical strings (ignoring case)
                    // count as ended; an end before the start leaves the map empty.
                    if(startTime.equalsIgnoreCase(endTime)){
                        DateUtils.formatTimeDiff(null, currentDate, endDate);
                        mResultMap.put("livingStatus","2");
                    }
                }
            }
        }
        return mResultMap;
    }

    //设置推荐标题和更多点击事件
    private void bindHeader() {
        titleText.setText(!StringUtils.isEmpty(recName) ? recName : "");
        titleText2.setText(!StringUtils.isEmpty(recName) ? recName : "");
        titleText3.setText(!StringUtils.isEmpty(recName) ? recName : "");
        if(recType.equals("5")){
            moreText2.setVisibility(GONE);
        }else{
            moreText2.setVisibility(VISIBLE);
            // Opens the small-video column whose id comes from extraParams, which must be non-null
            // when the tap happens.
            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // ClickUtil drops rapid repeat taps; the analytics call below still runs for a
                    // dropped tap.
                    if (!ClickUtil.isFastClick()) {
                        // subShowMoreCid must be numeric when present, or the tap throws
                        // NumberFormatException. Only a positive id opens the list.
                        String cidValue = extraParams.get("subShowMoreCid");
                        int cid = StringUtils.isEmpty(cidValue) ? 0 : Integer.parseInt(cidValue);
                        int columnID = cid;
                        if (columnID > 0) {
                            Intent intent = new Intent(context, SmallVideoActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("column",ColumnClassifyResponse.columnsBean2NewColumn(columnID));
                            // The column name comes from the "recName" key of extraParams, not
                            // from the recName field.
                            b.putString("columnName",extraParams.get("recName"));
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            moreLayout3.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Needs recSubs non-null; with an empty list the tap only reaches the
                    // analytics call. Every value sent comes from the first sub entry.
                    if (!ClickUtil.isFastClick() && recSubs.size() > 0) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", recSubs.get(0).getFileID() + "");
                        bundle.putInt("specialSubArticlsDisplayRule", recSubs.get(0).specialSubArticlsDisplayRule);
                        if (recSubs.size() > 0) {
                            bundle.putString("specialTitle", recSubs.get(0).getColumnName());
                            bundle.putString("linkID", recSubs.get(0).getColumnID() + "");
                            bundle.putString("titleImageUrl", recSubs.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Rebuilds all cards from recArticles. The target layout is cleared first, so repeated calls
     * through updateData replace cards instead of stacking them. It also hides the title-type
     * block, the new-style block and moreLayout3, and shows the scroll row and moreLayout.
     */
    private void fillVideoItems(View itemView, LinearLayout listView) {
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreLayout3.setVisibility(GONE);
        slideScrollView.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);
        slideScrollView.setInterceptSlide(false);

        listView.removeAllViews();

        for (int i = 0; i < recArticles.size(); i++) {
            View item = View.inflate(context, R.layout.small_video_rec, null);
            listView.addView(item);
            ImageView smallVideoImage = (ImageView) item.findViewById(R.id.small_video_img);
            CardView headedNewCardView = item.findViewById(R.id.headed_newcardView);
            TextView smallVideoItemNameTitle = (TextView) item.findViewById(R.id.small_video_item_name_title);
            ImageView iv_empty_pic = (ImageView) item.findViewById(R.id.iv_empty_pic);
            LinearLayout itemLay = (LinearLayout) item.findViewById(R.id.itemLay);
            // Dark mode hides the empty-picture backdrop; otherwise that backdrop's background
            // must be a GradientDrawable, whose corners get the same configured radius as the
            // card.
            if(ReaderApplication.getInstace().isDarkMode){
                iv_empty_pic.setVisibility(GONE);
            }else {
                GradientDrawable gradientDrawable = (GradientDrawable) iv_empty_pic.getBackground();
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            }
            headedNewCardView.setRadius(DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            // Copied to a final local so each card's listener keeps its own position.
            final int index = i;
            // A tap opens the player at this card's index with a null bean, so playVideo looks the
            // article up itself.
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    playVideo(index,null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Each card is fixed at 140 by 240 dp.
            ViewGroup.LayoutParams layoutParams = itemLay.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(context, 140);
            layoutParams.height = DensityUtils.dp2px(context, 240);
            itemLay.setLayoutParams(layoutParams);

            // The cast needs itemLay's parent to give it margin params. Margins give a 10 dp gap
            // at each end and 8 dp between cards. With three cards: the first gets left 10 and
            // right 8, the second right 8, the third right 10. A single card gets only left 10.
            ViewGroup.MarginLayoutParams layoutParamsM = (MarginLayoutParams) itemLay.getLayoutParams();
            if (recArticles.size() == 1) {
                layoutParamsM.setMargins(DensityUtils.dp2px(context, 10), 0, 0, 0);
            } else {
                if (recArticles.size() == i + 1) {
                    layoutParamsM.setMargins(0, 0, DensityUtils.dp2px(context, 10), 0);
                } else {
                    if (i == 0) {
                        layoutParamsM.setMargins(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 8), 0);
                    } else {
                        layoutParamsM.setMargins(0, 0, DensityUtils.dp2px(context, 8), 0);
                    }
                }
            }

            itemLay.setLayoutParams(layoutParamsM);
            RecSubColumn.RecArticlesBean recArticlesBean = recArticles.get(i);
            smallVideoItemNameTitle.setText(recArticlesBean.getTitle());

            // Without Wi-Fi no image is requested and the placeholder drawable is shown.
            if(!themeData.isWiFi){
                smallVideoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_916));
            }else{
                List<RecSubColumn.VideoBean> videos = recArticlesBean.getVideos();
                String imgUrl = recArticlesBean.getPic1();
                // The cover is pic1, falling back to the first video's image URL when pic1 is
                // blank.
                if (StringUtils.isBlank(imgUrl) && videos != null && videos.size() > 0) {
                    imgUrl = videos.get(0).getImageUrl();
                }
                final String url = imgUrl;
                Glide.with(context)
                        .load(imgUrl)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.holder_big_916)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                smallVideoImage.setBackgroundColor(Color.BLACK);
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                                smallVideoImage.setImageDrawable(drawable);
                                float width = DensityUtils.dp2px(context, 140);
                                ViewGroup.LayoutParams params = smallVideoImage.getLayoutParams();
                                float height = bitmap.getHeight() * width / bitmap.getWidth();
                                if (height < width) {
                                    smallVideoImage.setVisibility(VISIBLE);
                                    Glide.with(context)
                                            .load(url)
                                            .centerInside()
                                            .dontAnimate()
                                            .into(smallVideoImage);
                                } else {
                                    Glide.with(context)
                                            .load(url)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(smallVideoImage);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // When Glide clears this target, the placeholder drawable is put
                                // back.
                                smallVideoImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_916));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // On failure only the black background is set on the view.
                                smallVideoImage.setBackgroundColor(Color.BLACK);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                smallVideoImage.setBackgroundColor(Color.BLACK);
                            }
                        });
                // Runs as soon as the request is queued, not when the image arrives.
                if(themeData.themeGray==1){
                    GrayscaleUtils.setGray(smallVideoImage);
                }
            }
        }
    }

    /**
     * Binds the views from the inflated layout and sends the four item areas and style2RightInto
     * to this class's onClick. It then resolves the theme colour and the tag header, attaches the
     * layout, and fills cards only when recArticles has entries.
     */
    @SuppressLint("NewApi")
    private void initViews() {

        itemView = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);

        homeZongLayout = (LinearLayout) itemView.findViewById(R.id.item_special_home_zong);

        titleText = (TextView) itemView.findViewById(R.id.item_special_title_tv);
        titleText2 = (TextView) itemView.findViewById(R.id.item_special_title_tv2);

        contextLayout = (LinearLayout) itemView.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout3 = (RelativeLayout) itemView.findViewById(R.id.rl_news_item_single_special_more2);
        moreText = (TextView) itemView.findViewById(R.id.news_sub_item_more_tv);
        moreText2 = (TextView) itemView.findViewById(R.id.news_sub_item_more_tv2);
        TextView recommendNewView = (TextView) itemView.findViewById(R.id.news_list_item_single_sub_type);
        TextView recommendNewView2 = (TextView) itemView.findViewById(R.id.news_list_item_single_sub_type2);
        View recommendNewView3 = itemView.findViewById(R.id.news_list_item_single_sub_view);
        View recommendNewView4 = itemView.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) itemView.findViewById(R.id.titleTypeLayout);

        newStyleParentLayout = (LinearLayout) itemView.findViewById(R.id.new_style_parent_layout);

        slideScrollView = (SlideHorizontalScrollView) itemView.findViewById(R.id.horizontal_scrollview);
        //推荐1的东西
        type1Image = (RoundImageView) itemView.findViewById(R.id.story_tpye_1_img);
        type1Title = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_tv);
        type1Abstract = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_abs);
        type1See = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_see);
        type1Time = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_time);

        //推荐2的东西
        type2Title = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_2_tv);
        type2Abstract = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_2_abs);
        type2See = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_2_see);
        type2Time = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_2_time);

        //推荐3的东西
        type3Title = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_3_tv);
        type3Abstract = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_3_abs);
        type3See = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_3_see);
        type3Time = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_3_time);

        //推荐4的东西
        type4Image = (RoundImageView) itemView.findViewById(R.id.story_tpye_4_img);
        type4ImageRight = (RoundImageView) itemView.findViewById(R.id.story_tpye_4_img_right);
        type4Title = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_4_tv);
        type4Abstract = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_4_abs);
        type4See = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_4_see);
        type4Time = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_4_time);

        //直播的东西
        type1LivingTag = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_living_tag);
        type4LivingTag = (EllipsisTextView) itemView.findViewById(R.id.story_tpye_4_living_tag);
        type1LivingTime = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_1_living_time);
        type4LivingTime = (TypefaceTextView) itemView.findViewById(R.id.story_tpye_4_living_time);

        type1Click = (LinearLayout) itemView.findViewById(R.id.story_type1_click);
        type2Click = (RelativeLayout) itemView.findViewById(R.id.story_type2_click);
        type3Click = (RelativeLayout) itemView.findViewById(R.id.story_type3_click);
        type4Click = (LinearLayout) itemView.findViewById(R.id.story_type4_click);
        type1Icon = (ImageView) itemView.findViewById(R.id.story_tpye_1_icon);
        type1PlayIcon = (ImageView) itemView.findViewById(R.id.story_tpye_1_playicon);
        type4PlayIcon = (ImageView) itemView.findViewById(R.id.story_tpye_4_playicon);
        type4PlayIconRight = (ImageView) itemView.findViewById(R.id.story_tpye_4_playicon_right);
        type4Icon = (ImageView) itemView.findViewById(R.id.story_tpye_4_icon);
        type4Icon = (ImageView) itemView.findViewById(R.id.story_tpye_4_icon);

        ratioLayout = (RatioFrameLayout) itemView.findViewById(R.id.ratio2_layout);
        ratioLayoutRight = (RatioFrameLayout) itemView.findViewById(R.id.ratio2_layout_right);

        type1Click.setOnClickListener(this);
        type2Click.setOnClickListener(this);
        type3Click.setOnClickListener(this);
        type4Click.setOnClickListener(this);

        moreTextNew = (TypefaceTextView) itemView.findViewById(R.id.news_sub_item_more_tv_new);

        style2ParentLayout = (LinearLayout) itemView.findViewById(R.id.new_style2_parent_layout);
        style2RightInto = (TypefaceTextView) itemView.findViewById(R.id.news_style2_right_into);
        style2SubType2 = (TypefaceTextView) itemView.findViewById(R.id.news_list_item_single_sub_type2_2);
        style2SubView2 = itemView.findViewById(R.id.news_list_item_single_sub_view2_2);
        titleText3 = (TypefaceTextView) itemView.findViewById(R.id.item_special_title_tv2_2);

        style2Recycler = (RecyclerView) itemView.findViewById(R.id.new_style2_recyclerview);

        bottomSplitLine = itemView.findViewById(R.id.bottom_splite_line);
        topSplitLine = itemView.findViewById(R.id.top_splite_line);

        moreLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_news_item_single_special_more2_2);
        style3Recycler = (RecyclerView) itemView.findViewById(R.id.new_style3_recy_layout);

        leagueLayout = (RelativeLayout) itemView.findViewById(R.id.league_parent_layout);
        leagueRecycler = (RecyclerView) itemView.findViewById(R.id.league_reyclerview);

        itemTitle = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_title);
        itemTypeLeft = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_type_left);
        itemCopyright = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_copyright);
        readCount = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_read_count);
        publishTime = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_publish_time);
        livingTime = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) itemView.findViewById(R.id.img_news_item_big_riv_image);
        newsTagImage = (ImageView) itemView.findViewById(R.id.img_news_item_tag);

        bigContextLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_home_big_context_lay);

        itemTag = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_tag);

        style2RightInto.setOnClickListener(this);

        // Colour precedence: the grey theme first, then a non-empty ThemeData colour when
        // themeGray is 0, then the configured overall colour. Color.parseColor throws if the
        // chosen string is not a valid colour.
        if(themeData.themeGray==1){
            themeColor=getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0 && !StringUtils.isEmpty(themeData.themeColor)){
            themeColor= Color.parseColor(themeData.themeColor);
        } else {
            themeColor= Color.parseColor( ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        /***
         *  标签
         ***/
        if(tag != null && !tag.equals("")){
            // A non-empty tag appears as text on a rounded themeColor badge in all three header
            // variants and hides the plain colour bars; the else branch does the reverse. One
            // GradientDrawable is shared by the three badges.
            recommendNewView.setVisibility(VISIBLE);
            recommendNewView2.setVisibility(VISIBLE);
            style2SubType2.setVisibility(VISIBLE);
            recommendNewView3.setVisibility(GONE);
            recommendNewView4.setVisibility(GONE);
            style2SubView2.setVisibility(GONE);
            recommendNewView.setText(tag);
            recommendNewView2.setText(tag);
            style2SubType2.setText(tag);
            recommendNewView.setTextColor(context.getResources().getColor(R.color.white));
            recommendNewView2.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5.0f);
            gd.setColor(themeColor);
            recommendNewView.setBackgroundDrawable(gd);
            recommendNewView2.setBackgroundDrawable(gd);
            style2SubType2.setBackgroundDrawable(gd);

        }else{
            recommendNewView4.setVisibility(VISIBLE);
            recommendNewView3.setVisibility(VISIBLE);
            style2SubView2.setVisibility(VISIBLE);
            recommendNewView.setVisibility(GONE);
            recommendNewView2.setVisibility(GONE);
            style2SubType2.setVisibility(GONE);
            recommendNewView4.setBackgroundColor(themeColor);
            recommendNewView3.setBackgroundColor(themeColor);
            style2SubView2.setBackgroundColor(themeColor);
        }

        // Attached before the cards are filled; fillVideoItems works on contextLayout inside it.
        addView(itemView);
        // A configured "0" means image on the left; the setting must be non-null here.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        contextLayout.setOrientation(HORIZONTAL);
        if (recArticles != null && recArticles.size() > 0) {
            // extraParams must be non-null here; any key that is absent leaves its field null.
            if(extraParams.containsKey("titleType")){
                titleType=extraParams.get("titleType");
            }
            if(extraParams.containsKey("subShowMoreType")){
                subShowMoreType=extraParams.get("subShowMoreType");
            }
            if(extraParams.containsKey("subShowMoreCidName")){
                subShowMoreCidName=extraParams.get("subShowMoreCidName");
            }
            if(extraParams.containsKey("subShowMoreCid")){
                subShowMoreCid=extraParams.get("subShowMoreCid");
            }
            // The more label and the style2 entry link show only when subShowMoreType is "1" (case
            // ignored); INVISIBLE keeps their space in the header.
            if(StringUtils.isEmpty(subShowMoreType) || !"1".equalsIgnoreCase(subShowMoreType)){
                style2RightInto.setVisibility(INVISIBLE);
                moreText.setVisibility(INVISIBLE);
            }
            else{
                style2RightInto.setVisibility(VISIBLE);
                moreText.setVisibility(VISIBLE);
            }

            fillVideoItems(itemView, contextLayout);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The four fixed item areas map to positions 0 to 3 of recArticles, which must hold that
        // many entries.
        switch (v.getId()) {
            case R.id.story_type1_click:
                playVideo(0,null);
                break;
            case R.id.story_type2_click:
                playVideo(1,null);
                break;
            case R.id.story_type3_click:
                playVideo(2,null);
                break;
            case R.id.story_type4_click:
                playVideo(3,null);
                break;
            case R.id.news_sub_item_more_tv_new:
            case R.id.news_style2_right_into:

                // Nothing is posted when the cid is empty; a non-numeric cid throws from
                // Integer.valueOf.
                if (!StringUtils.isEmpty( subShowMoreCid)) {
                    EventBus.getDefault().post(new EventMessages.ColumnEvent(Integer.valueOf(subShowMoreCid),  subShowMoreCidName));
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns null when no login JSON is cached or it is blank; otherwise the parsed Account.
     */
    public Account getAccountInfo() {
        String loginJson = cacheManager.getAsString("login");
        if (null == loginJson || loginJson.trim().equals("")) {
            return null;
        } else {
            return Account.objectFromData(loginJson);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registration follows window visibility, so the view stays registered only while its
        // window is shown, and each hide unregisters it.
        if (visibility == View.VISIBLE) {
            EventRegistry.getInstance().register(this);
        } else {
            EventRegistry.getInstance().unregister(this);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void subColFollow() {
        // Each call replaces the previous follower with a new one bound to this view.
        followHelper = new SubColumnFollower(this);
    }

    /**
     * Replaces the data and rebuilds the cards in place; extraParamsF must be non-null and the
     * long constructor must have run. subShowMoreType changes only when the new map has the key,
     * otherwise the earlier value still decides moreText. subShowStyle, subShowMoreCid and
     * style2RightInto keep their construction-time state.
     */
    public void updateData(HashMap<String,String> extraParamsF,List<RecSubColumn.RecArticlesBean> recArticlesListF){
        extraParams = extraParamsF;
        recArticles = recArticlesListF;
        if(extraParamsF.containsKey("subShowMoreType")){
            subShowMoreType=extraParams.get("subShowMoreType");
        }
        if (StringUtils.isEmpty(subShowMoreType) || !"1".equalsIgnoreCase(subShowMoreType)) {
            moreText.setVisibility(INVISIBLE);
        } else {
            moreText.setVisibility(VISIBLE);
        }
        fillVideoItems(itemView, contextLayout);
    }

    /**
     * Like the attribute constructor, it runs no setup, so the fields set by initViews stay null.
     */
    public SmallVideoRecHorizotalList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set by initViews; null in views built by the short constructors, which the scroll callbacks
     * check for.
     */
    private  SlideHorizontalScrollView slideScrollView;
    @Override
    public void onScrollStart() {
        if (slideScrollView!=null&&"4".equalsIgnoreCase(subShowStyle)){

        }
    }

    @Override
    public void onScrollDown(int scrollXTwo) {
        // y2 ends at 0 or below, so the row scrolls back toward its start, except for a 1 px nudge
        // when there is no baseline or the movement is 10 or less. Example: lastScrollX 50 and
        // scrollXTwo -30 give 20, negated to -20; lastScrollX 30 and scrollXTwo 50 give -20,
        // clamped to -30.
        if (slideScrollView!=null&&"4".equalsIgnoreCase(subShowStyle)){
           // scrollBy(int i, int i1) 参数都是偏移量（相对距离）相对滚动指定距离，i往右为正，往左为负，i1同理
            //舍弃忽略上次滑动偏移量 ，滑动偏移量都是相对于初始位置 的绝对值
            int y2=0;
            if (lastScrollX==0||Math.abs(scrollXTwo)<=10){
                y2=1;
            }else {
                y2=lastScrollX - Math.abs(scrollXTwo);
                if (y2<0) {//不可右滑超过限
                    y2=-lastScrollX;
                }
                if (y2>0) {//更不能左滑到相对于初始位置的负值，
                    y2=-y2;
                }
            }
            Logger3.d("types_25",recName+" 下滑："+scrollXTwo+"  lifeLastScrollX ："+lastScrollX+"  y2:"+(y2));
            slideScrollView.scrollBy(y2,0);
            // The absolute value is stored, so the sign of the incoming offset plays no part in
            // the next call.
            lastScrollX=Math.abs(scrollXTwo);

        }

    }

    @Override
    public void onScrollUp(int scrollX) {
        // y2 is 0 or more, so the row scrolls toward its end. Example: lastScrollX 20 and scrollX
        // 50 give 30; lastScrollX 50 and scrollX 20 give 20, the whole new offset rather than a
        // difference; the first call after a reset gives 0 and only records the baseline.
        if (slideScrollView!=null&&"4".equalsIgnoreCase(subShowStyle)){
            int y2=0;
            // scrollBy(int i, int i1) 参数都是偏移量（相对距离）相对滚动指定距离，i往右为正，往左为负，i1同理
            //舍弃忽略上次滑动偏移量 ，滑动偏移量都是相对于初始位置 的绝对值
            if (lastScrollX==0){
                y2=0;
            }else if ( (Math.abs(scrollX)-lastScrollX)<0){
                y2=Math.abs(scrollX);
            }else {
                y2=Math.abs(scrollX)-lastScrollX;
            }
            Logger3.d("types_25","上滑："+scrollX+"  lifeLastScrollX ："+lastScrollX+"  y2:"+(y2));
            slideScrollView.scrollBy(y2,0);
            lastScrollX=Math.abs(scrollX);
        }
    }

    @Override
    public void onScrollReset() {
        // Clears the baseline so the next callback starts fresh, and animates the row back to its
        // start.
        if (slideScrollView!=null&&"4".equalsIgnoreCase(subShowStyle)){
            lastScrollX=0;
            slideScrollView.smoothScrollTo(0,0);
        }
    }

}
