package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.MonitorTimer;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewHeaderView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for news items. It splits incoming data into top items and the rest, opens articles
 * by articleType, and hosts an inline video player for big video items.
 */
public class NewsAdapter extends BaseAdapter {

    private static final String TAG = "NewsAdapter";

    private final int itemTypeThirteen;
    private final int itemTypeTwentySix;
    private final int itemTypeEleven;
    private final int itemTypeNine;

    /**
     * Number of leading items drawn into topItems. applyDataList lowers it to the number actually
     * found.
     */
    public int topArticleCount;
    public int pageIndex;

    int selectedPosition;

    private ArrayList<HashMap<String, String>> articleList, topItems;
    private ArrayList<HashMap<String, String>> bannerList;
    private ThemeData themeData;
    Context context;
    Activity activity;
    private boolean isDataLoaded;
    private String imageSuffix2, gifSuffix, columnFullName;
    private String activeIdKey, activeKey, secondLinkKey, secondLinkUrlKey, askKey;
    private Drawable threeImagePlaceholder;
    private boolean showReadCount, showLiveReadCount, showPublishTime, hideReadFlag;
    boolean hideHeaderFlag;
    private boolean activityEnabled, isAdReady;

    private Column column;

    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigViewHolder;
    private static class HeaderHolder {
        NewHeaderView header;
    }




/**************************************************************************************************/


    /**
     * setting player view
     */
    private void setupVideoPlayer(final ViewHolderBig holder, String title) {
        bigViewHolder=holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // A fresh player is built on every call. Any earlier view in player_layout is removed
        // below, so the layout holds a single player.
        videoPlayerView = new AliyunVodPlayerView(context, activity, selectedPosition, themeData.themeGray == 1, "");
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

        videoPlayerView.setCacheConfig(true, cacheRoot, 3600, 300);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Playback waits for a tap on the center button shown below.
        videoPlayerView.setAutoPlay(false);//控制自动播放
        videoPlayerView.setOpenGesture(false);
        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setSmallBackVisible(false);
            videoPlayerView.getmControlView().setCenterBtnShown(true);
            videoPlayerView.getmControlView().setTitleTxt(title);
        }

        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= 21) {
            // selectedPosition is passed here as a color int. Tinting the progress bar needs API
            // 21.
            holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(selectedPosition));
        }

        videoPlayerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void start() {
                // Stops all audio when video starts so the two never play together.
                AudioPlayerManager.releaseAll(false);
            }

            @Override
            public void pause() {

            }
        });


        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.info("小窗视频", "===onPrepared==");
                // isDestroyed exists only from API 17, so older devices treat the activity as
                // alive. If the activity is gone, the player is hidden and released and the field
                // cleared.
                if ((!DeviceUtils.isAtLeastJellyBeanMr1() || !activity.isDestroyed()) && videoPlayerView != null) {
                    if (videoPlayerView.getPlayerView() != null) {
                        if (videoPlayerView.getVisibility() != View.VISIBLE) {
                            videoPlayerView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                } else {
                    // the activity is gone: hide the player view and release the player
                    if (Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null) {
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
                if (videoPlayerView.getCurrentMediaInfo() != null) {
                    int duration = videoPlayerView.getCurrentMediaInfo().getDuration();
                    // Max is set to the media duration so positions reported later use the same
                    // scale.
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
                    MonitorTimer.isStarted = true;
                    // Restarts the return-home timer, ticking every second, when the fence setting
                    // enables it.
                    MonitorTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1 * 1000L).startTimer();
                }
                LogUtils.debug("小窗视频", "onCompletion=====播放结束");
                // When playback ends, the cover comes back and the player and progress bar are
                // hidden.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });

        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int currentBrightness) {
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
                // Scales the listener value by 1/100, so 50 becomes 0.5.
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
                // Positions past the duration are dropped to keep the bar in range.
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
                    // The bottom bar shows only while the controls are hidden and the cover is not
                    // showing.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(visibility ? View.GONE : View.VISIBLE);
                }
            });
            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back in full screen returns to small mode; in small mode it does nothing.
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
        isDataLoaded = true;
        activityEnabled = true;
        isAdReady = true;
        if (topArticleCount == 0) {
            // With no top count, the given list itself becomes bannerList, not a copy, and
            // topItems is left as it was.
            this.bannerList = dataList;
        } else {
            // For example, topArticleCount 3 with items typed "0", "10", "1", "2", "4" gives
            // topItems "0", "1", "2" and bannerList "10", "4". Each list keeps the order of
            // dataList.
            int numberOfArticles = Math.min(topArticleCount, dataList.size());
            topItems.clear();
            bannerList.clear();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> itemData = dataList.get(i);
                String type = MapUtils.getString(itemData, "articleType");
                if (topItems.size() < numberOfArticles && StringUtils.isNumeric(type) && Integer.parseInt(type) >= 0 && Integer.parseInt(type) <= 8) {
                    topItems.add(itemData);
                } else {
                    bannerList.add(itemData);
                }
            }
            // Shrinks the count to what was actually found. If a requested 3 finds only two items
            // typed 0 to 8, it becomes 2, and later calls then take at most 2.
            topArticleCount = Math.min(topArticleCount, topItems.size());
        }
        refreshList();
    }

    private boolean isSpecialItem(HashMap<String, String> thisMap) {
        // An empty map is never special. Otherwise the item is special when it has a non-blank
        // active id and active value, or a non-blank second link and its URL, or is type "6" with
        // bigPic other than "0".
        if (thisMap.size() <= 0) return false;

        boolean result = (thisMap.containsKey(activeIdKey)
            && !StringUtils.isBlank(thisMap.get(activeIdKey)) && !StringUtils.isBlank(thisMap.get(activeKey))) || (thisMap
            .containsKey(secondLinkKey) && !StringUtils.isBlank(thisMap.get(secondLinkKey)) && !StringUtils
            .isBlank(thisMap.get(secondLinkUrlKey))) || (thisMap.containsKey("articleType") && thisMap.get("articleType")
            .equalsIgnoreCase("6")
            && !thisMap.get("bigPic").equalsIgnoreCase("0"));
        return result;
    }

    private void onNewsItemClick(TextView textViewTitle, HashMap<String,String> data){
        // Grays the title to mark the item as read before it opens.
        if (textViewTitle != null) {
            textViewTitle.setTextColor(context.getResources().getColor(
                R.color.dark_gray));
        }

        final String articleType = MapUtils.getString(data, "articleType");
        String isAd = data.get(askKey);
        if (articleType != null) {
            String columnFullName;

            // The local name shadows the field. The adapter's name comes first, then the column's
            // full node name, then empty. It is stored in the item before navigation so the opened
            // page receives it.
            if(!StringUtils.isBlank(this.columnFullName)){
                columnFullName = this.columnFullName;
            }else if(!StringUtils.isBlank(column.getFullNodeName())){
                columnFullName = column.getFullNodeName();
            }else{
                columnFullName = "";
            }
            data.put("columnFullColumn",columnFullName);


            // Falls back to pageIndex when the item has no column_id. A present column_id must be
            // numeric.
            int columnId = pageIndex;
            if(data.get("column_id") != null){
                columnId = Integer.valueOf(data.get("column_id"));
            }
            // Only the first matching branch runs. A type "4" item with a non-empty ask value that
            // is not the text "null" opens as an ask article and never reaches the link branch
            // below.
            boolean handled = false;
                if (articleType.equalsIgnoreCase("4")
                    && isAd != null
                    && !"null".equalsIgnoreCase(isAd)
                    && isAd.length() > 0) {
                    handled = true;
                    NavigationHelper.openAskArticle(context, data);

                }
                if (articleType.equalsIgnoreCase("0") && !handled) {
                    handled = true;
                    NavigationHelper.openNewsArticle(context, data, pageIndex,hideHeaderFlag,articleList,column);
                }
                if (articleType.equalsIgnoreCase("2") && !handled) {
                    handled = true;
                    NavigationHelper.openVideoArticle(context, data, column);

                }
                if (articleType.equalsIgnoreCase("1") && !handled) {
                    handled = true;

                    NavigationHelper.openImageArticle(context, data,columnId);
                }
                if (articleType.equalsIgnoreCase("3") && !handled) {
                    handled = true;
                    NavigationHelper.openSpecialArticle(context, data);

                }
                if (articleType.equalsIgnoreCase("4") && !handled) {
                    handled = true;
                    NavigationHelper.openLinkArticle(context, data, articleType,column);
                }

                if (articleType.equalsIgnoreCase("6") && !handled) {
                    handled = true;
                    NavigationHelper.openLiveArticle(context, data, column);

                }
                if(articleType.equals("7") && !handled){
                    handled = true;

                    NavigationHelper.openActivityArticle(context, data,columnId);
                }
                if(articleType.equals("8") && !handled){
                    handled = true;
                    int sponsorLinkType = MapUtils.getInt(data, "adLinkType");
                    if(sponsorLinkType == 1){
                        if (!StringUtils.isBlank(data.get("contentUrl"))) {
                            // Links containing "duiba" open in CreditActivity, with "&uid=" and
                            // the uid appended when an account is present. activity must be a
                            // BaseActivity here.
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account userMain = ((BaseActivity) activity).getAccountInfo();
                                String linkUrl = (null == userMain) ? data.get("contentUrl") :
                                    data.get("contentUrl") + "&uid=" + userMain.getUid();

                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", linkUrl);
                                context.startActivity(intent);

                            } else {
                                NavigationHelper.openLinkArticle(context, data, articleType, column);
                            }
                        }
                    }else if (sponsorLinkType == 2){
                        int tyId = MapUtils.getInt(data, "adArticleType");
                        int sponsorLinkID = MapUtils.getInt(data, "articleLinkID");
                        int sponsorArticleID = MapUtils.getInt(data, "articleID");

                        String sponsorName = MapUtils.getString(data, "title");
                        String sponsorUrl = MapUtils.getString(data,"contentUrl");

                        Bundle bundle = new Bundle();
                        // Ad types 6 and 3 open by articleLinkID, all others by articleID. aid
                        // uses articleLinkID only for type 20. For example, tyId 3 with link 12
                        // and article 40 gives id 12 and aid 40.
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
                    NavigationHelper.openShareArticle(context, MapUtils.getString(data, "sharePic"),
                        Integer.valueOf(MapUtils.getString(data, "fileID")),
                        !StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? Integer.valueOf(MapUtils.getString(data, "discussClosed")) : 0,
                        MapUtils.getString(data, "title"),
                        MapUtils.getString(data, "content"),
                        columnId,false);
                }

            // Tracking runs for any non-null type, including types that no branch handled.
            LogUtils.verbose("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + data);
            StatisticsManager.getInstance().trackShowStub(columnFullName, MapUtils.getString(data, "fileID"));

        }
    }

    private void loadImage(String imgUrl, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        // Off WiFi only the placeholder is shown and no image is requested. On WiFi, URLs ending
        // in ".gif" or ".GIF" get gifSuffix and all others get imageSuffix2.
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(threeImagePlaceholder);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ? gifSuffix : imageSuffix2))
                .diskCacheStrategy(DiskCacheStrategy.d))
                .x0(threeImagePlaceholder)).into(imageView);
            // The gray theme also grays list images.
            if (themeData.themeGray == 1) {
                GrayscaleUtils.applyGray(imageView);
            }
        }
    }

    private void setCopyrightStyle(TextView tvNewsItemCopyright) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this throws.
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f),
            this.themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 3.0f));// 设置四个角的弧度
        tvNewsItemCopyright.setBackgroundDrawable(gradientDrawable);
        tvNewsItemCopyright.setTextColor(this.themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    //阅读量显示
    private void updateReadCountFlags() {
        // Precedence: the theme's hide-all wins, then a column flag of "1" hides, then the config
        // shows unless it is exactly "0", so a blank flag shows. Without themeData, hideReadFlag
        // can still suppress both counts.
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
            if (StringUtils.isBlank(readCountFlag)
                || !readCountFlag.equals("0")) this.showReadCount = !this.hideReadFlag;
            else showReadCount = false;
            if (StringUtils.isBlank(liveReadCountFlag)
                || !liveReadCountFlag.equals("0")) this.showLiveReadCount = !this.hideReadFlag;
            else showLiveReadCount = false;
        }

        // 显示发布时间
        String publishTimeFlag = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Same precedence as the read counts, except that hideReadFlag plays no part.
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

}
