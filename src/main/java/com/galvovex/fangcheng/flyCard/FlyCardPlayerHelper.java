/*
 * Static helper that drives the inline video player for fly-card list items. bindItemView lays out
 * one item, shows a live-status badge and attaches a LiveClickHandler, which later calls playVideo
 * to reuse or build the player. The player view, its container, the live presenter and flags such
 * as videoCompleted and pausedByLive are all static, so only the most recent player is tracked,
 * and each bind first calls releasePlayer. createPlayerView stops audio before video starts, while
 * playAudio goes the other way and hands a single-item list to the audio manager. Entering full
 * screen detaches the player from its container, and restorePlayerView puts it back.
 */
package com.galvovex.fangcheng.flyCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.AudioContentManager;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.RequestCallback;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.imuxuan.floatingview.FloatingView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class FlyCardPlayerHelper {

    public static int retryLimit = 3;
    public static float defaultRadius = 10f;
    public static float shadowRatio = 0.04f;
    public static boolean videoCompleted; // 视频已播放完成
    public static volatile int playState;
    public static volatile int liveStatus;
    /**
     * Shared presenter for live info requests. bindItemView or LiveClickHandler creates it lazily
     * and every later call reuses it; releasePlayer switches its polling off.
     */
    static LiveDetailPresenter liveController;
    public static boolean muted;
    public static boolean autoPlayEnabled;
    public static boolean flyCardShowing;
    /**
     * Layout the player was detached from on entering full screen. restorePlayerView adds the
     * player back into it, and releasePlayer clears it.
     */
    public static FrameLayout playerContainer;
    /**
     * Player that createPlayerView stored most recently; releasePlayer sets it to null, so every
     * reader null-checks it first.
     */
    public static AliyunVodPlayerView playerView;
    private static String currentVideoUrl;
    /**
     * Set when a live reply of status 4 pauses the player. It is passed as fromLivingRecover, so a
     * later playVideo of the same URL resumes playback, and every playVideo call clears it.
     */
    static boolean pausedByLive;

    /**
     * Records the inline layout and empties it, so the player view is no longer inside it. A null
     * layout is stored as null and nothing is removed.
     */
    public static void resetPlayerLayout(FrameLayout player_layout) {
        playerContainer = player_layout;
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }

    /**
     * Exact match against the fly-card style literal; a null style gives false.
     */
    public static boolean isFlyCardStyle(String columnStyle) {
        return "飞卡".equals(columnStyle);
    }

    /**
     * Creates a new player view and stores it and the URL in the static fields. The context is
     * cast to Activity, so any other context throws ClassCastException. The URL becomes the source
     * only when autoPlay is true; otherwise the view starts with no source.
     */
    public static AliyunVodPlayerView createPlayerView(Context context, String videoUrl, boolean autoPlay) {
        currentVideoUrl = videoUrl;
        playerView = new AliyunVodPlayerView(context, (Activity) context, ReaderApplication.getInstace().dialogColor, ReaderApplication.getInstace().isOneKeyGray, "");
        playerView.getmControlView().setTitleShown(false);
        playerView.getmControlView().setCenterBtnShown(true);
        playerView.setKeepScreenOn(true);
        if (autoPlay) {
            UrlSource u = new UrlSource();
            u.setUri(currentVideoUrl);
            playerView.setLocalSource(u);
        }
        //关闭小窗播放
        FloatingView.get().state = 0;
        // Stops the audio players so audio and video never play at once.
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        // Also clears the audio manager's static playing flag, so anything that reads it sees
        // audio as stopped.
        AudioPlayerManager.isPlaying = false;
        return playerView;
    }


    /**
     * 释放当前播放器的资源
     */
    public static void releasePlayer() {
        // Stops and releases the player before setting the field to null, and drops the container
        // link so restorePlayerView then does nothing. Live polling is switched off even when no
        // player exists.
        if (playerView != null) {
            videoCompleted = false;
            FlyCardPlayerHelper.playerContainer = null;
            playerView.stopPlay();
            playerView.release();
            playerView = null;
        }
        if (liveController != null) {
            liveController.setPolling(false);
        }
    }

    /**
     * Classifies a live item from its scheduled times: 0 before the start, 1 from the start until
     * the end, 2 otherwise. Example: with start 10:00 and end 11:00, a now of 09:59 gives 0, 10:00
     * gives 1 through the equal-time check, and 11:00 gives 2 through the final else, because it
     * is neither before nor after the end.
     */
    public static int getLiveStatus(HashMap<String, String> data) {
        String liveStartTime = data.get("直播开始时间");
        String liveEndTime = data.get("直播结束时间");
        // A missing time becomes the epoch minute. If both are missing, start equals end; if only
        // the end is missing, the end is before the start. Both cases fall to the outer else and
        // return 2.
        if (StringUtils.isEmpty(liveStartTime)) {
            liveStartTime = "1970-01-01 00:00";
        }
        if (StringUtils.isEmpty(liveEndTime)) {
            liveEndTime = "1970-01-01 00:00";
        }
        Date startDate = DateUtils.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(liveEndTime, "yyyy-MM-dd HH:mm");
        // Formatting now and parsing it back with the same pattern drops the seconds, so now
        // compares at the same minute precision as the stored times.
        String nowDateStr = DateUtils.formatNow("yyyy-MM-dd HH:mm");//当前时间：String类型
        Date nowDate = DateUtils.parseDate(nowDateStr, "yyyy-MM-dd HH:mm");
        long startTime = startDate.getTime();
        long nowTime = nowDate.getTime();
        if (endDate.after(startDate)) {
            if (nowDate.before(startDate)) {
                return 0;
            } else if ((nowDate.after(startDate) && nowDate.before(endDate)) || startTime == nowTime) {
                return 1;
            } else if (nowDate.after(endDate)) {
                return 2;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    /**
     * Starts FlyCardHomeActivity with the column id under the "cid" extra.
     */
    public static void openFlyCardHome(Context mContext, String cid) {
        Intent intent = new Intent();
        intent.setClass(mContext, FlyCardHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Plays a URL in the given layout. It keeps the current player when that player already holds
     * the URL; otherwise it builds a new auto-playing player and wires its callbacks. The
     * callbacks reach the screen only when the context is a FlyCardHomeActivity, and there they
     * keep its play icon in step with the player state.
     */
    static void playVideo(final Context mContext, String videoUrl, final FrameLayout player_layout, final TextView living_alert, boolean fromLivingRecover) {
        // The alert is hidden on every call, including when the existing player is kept.
        living_alert.setVisibility(View.GONE);
        // When the same URL is already loaded, the existing player is kept instead of rebuilt.
        // This matters because live polling reports the same URL repeatedly. resumePlay is only reached on
        // a live recovery. pausedByLive is cleared on both paths.
        if (playerView != null && playerView.localSource != null && videoUrl.equals(playerView.localSource.getUri())) {
            if (!playerView.isPlaying() && fromLivingRecover) {
                playerView.resumePlay();
            }
            pausedByLive = false;
            return;
        }
        pausedByLive = false;
        // createPlayerView overwrites the static playerView and stops audio before this view's
        // listeners are attached.
        AliyunVodPlayerView braviZoView = createPlayerView(mContext, videoUrl, true);
        braviZoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Reset on each prepare, so a newly loaded source is not still reported as
                // finished.
                videoCompleted = false;
                if (mContext instanceof FlyCardHomeActivity) {
                    ((FlyCardHomeActivity) mContext).setVideoPlayIcon(true);
                }
            }
        });
        braviZoView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {
                if (mContext instanceof FlyCardHomeActivity) {
                    ((FlyCardHomeActivity) mContext).setVideoPlayIcon(false);
                }
            }

            @Override
            public void start() {
                if (mContext instanceof FlyCardHomeActivity) {
                    ((FlyCardHomeActivity) mContext).setVideoPlayIcon(true);
                }
            }
        });
        braviZoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (mContext instanceof FlyCardHomeActivity) {
                    ((FlyCardHomeActivity) mContext).setVideoPlayIcon(false);
                }
            }
        });
        braviZoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoCompleted = true;
                if (mContext instanceof FlyCardHomeActivity) {
                    ((FlyCardHomeActivity) mContext).setVideoPlayIcon(false);
                }
            }
        });

        braviZoView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeListener() {//change screen mode to full or normal
            @Override
            public void onScreenModeChanged(AliyunScreenMode screenMode) {
                Logger3.d("braviZo", "onScreenModeChange" + "切换横竖屏 " + screenMode.name());
                // Full screen stores this layout as the container and empties it. Leaving full
                // screen calls restorePlayerView, which empties the activity's black_bg and adds
                // the player back.
                if (screenMode == AliyunScreenMode.Full) {
                    resetPlayerLayout(player_layout);
                } else {
                    restorePlayerView(mContext);
                }
            }
        });
        player_layout.removeAllViews();//播放前先从上一个视图删除
        player_layout.addView(braviZoView);
    }

    public static void restorePlayerView(Context mContext) {
        // Acts only when a container was recorded, a player exists and the context is a
        // FlyCardHomeActivity. Emptying black_bg first detaches the player from it before the
        // player is added to the container again.
        if (playerContainer != null && playerView != null && mContext instanceof FlyCardHomeActivity) {
            ((FlyCardHomeActivity) mContext).black_bg.removeAllViews();
            playerContainer.addView(playerView);
        }
    }

    /**
     * Binds one list item: it sizes the card, loads the cover and sets the text. For article types
     * 2, 6 and 21 it shows the play icon and attaches a LiveClickHandler. Any existing player is
     * released first, so binding an item stops whatever the list was playing. Live items (type 6)
     * get a badge from getLiveStatus; when that status is 2, a one-off request checks whether a
     * replay URL exists.
     */
    public static void bindItemView(final Context mContext, int position, final HashMap<String, String> data, RatioFrameLayout ratioFrameLayout, RelativeLayout slide_item_bottom_layout, TextView title, ImageView pic, TextView contentTv, final ImageView video_play_icon, final FrameLayout player_layout, View living_status_layout, TextView livingStatusText, final TextView living_alert) {
        releasePlayer();//先释放之前的播放器资源
        // A non-numeric config value throws NumberFormatException here.
        float leftImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio);
        if (DeviceInfoUtil.isFoldOrTablet()) {
            ratioFrameLayout.setRatioCusCode(3.5f);
        } else {
            ratioFrameLayout.setRatioCusCode(leftImageShowNormalRatio);
        }
        String url = data.get("pic1");
        // The placeholder follows the configured ratio: from 1.2 up to but not including 1.5 picks
        // holder_43, exactly 1.5 picks holder_21, and anything else, for example 1.78, picks
        // holder_169. On fold or tablet devices the card uses 3.5, but the placeholder still
        // follows the configured ratio.
        Drawable pic_placeholder = leftImageShowNormalRatio >= 1.2 && leftImageShowNormalRatio < 1.5 ? mContext.getResources().getDrawable(R.drawable.holder_43) : leftImageShowNormalRatio == 1.5 ? mContext.getResources().getDrawable(R.drawable.holder_21) : mContext.getResources().getDrawable(R.drawable.holder_169);
        Glide.with(mContext).load(url).placeholder(pic_placeholder).into(pic);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(pic);
        }
        contentTv.setText(data.get("abstract"));
        // When the stored screen height is 1920 or less, the item gets tighter padding and smaller
        // text; taller screens keep the layout defaults.
        if (ReaderApplication.getInstace().screenHeight <= 1920) {
            contentTv.setPadding(0, DensityUtils.dp2px(mContext, 10), 0, 0);
            title.setPadding(0, DensityUtils.dp2px(mContext, 10), 0, 0);
            slide_item_bottom_layout.setPadding(0, DensityUtils.dp2px(mContext, 5), 0, 0);
            contentTv.setTextSize(13);
            title.setTextSize(17);
        }
        title.setText(data.get("title"));
        final String articleType = data.get("articleType");
        final String videoUrl = data.get("videoUrl");
        // Assigned once on the video branch below and passed to LiveClickHandler, which uses the
        // value 2 to choose the replay URL over the live stream.
        final int finalLivingStatus;
        // Marks which item this icon is bound to, so a late live info response for an earlier
        // item leaves it alone.
        video_play_icon.setTag(data);
        // Clears any alert left from an earlier bind of this view.
        if (living_alert != null) {
            living_alert.setVisibility(View.GONE);
        }
        if ("2".equals(articleType) || "6".equals(articleType) || "21".equals(articleType)) {
            video_play_icon.setVisibility(View.VISIBLE);
            if ("6".equals(articleType)) {
                living_status_layout.setVisibility(View.VISIBLE);
                finalLivingStatus = getLiveStatus(data);
                Drawable drawable = null;
                if (finalLivingStatus == 0) {
                    livingStatusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    drawable = mContext.getResources().getDrawable(R.drawable.living_status_begin_icon);
                    //直播未开始，隐藏播放按钮
                    video_play_icon.setVisibility(View.GONE);
                } else if (finalLivingStatus == 1) {
                    livingStatusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    drawable = mContext.getResources().getDrawable(R.drawable.living_status_ing_icon);
                } else if (finalLivingStatus == 2) {
                    // Created on first use and then reused by every later bind and click. Only a
                    // single info request is sent here, and polling is not started.
                    if (liveController == null) {
                        liveController = new LiveDetailPresenter(null);
                        liveController.onDestroy();
                        liveController.retryCount = 0;
                    }
                    liveController.firstRequest = true;
                    liveController.loadLiveExtParams(false, data.get("linkID"), data.get("fileID"), new RequestCallback<LiveExtParamsBean>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(LiveExtParamsBean liveExtParamsBean) {
                            // Compares by reference, so only the exact map bound last passes. A
                            // map with equal content from a rebind does not pass.
                            if (video_play_icon.getTag() != data) {
                                return;
                            }
                            if (liveExtParamsBean != null) {
                                if (liveExtParamsBean.liveStream != null) {
                                    Drawable drawable = null;
                                    int liveStatus = liveExtParamsBean.liveStream.getLiveLineStatus();
                                    // Prefers the first entry of liveStreamArray and falls back to
                                    // liveStream's own playback URL when the array is null or
                                    // empty.
                                    String playbackUrl = liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() > 0 ? liveExtParamsBean.liveStreamArray.get(0).getPlaybackUrl() : liveExtParamsBean.liveStream.getPlaybackUrl();
                                    // A replay URL makes the item playable and posts a true
                                    // ShowMessageEvent. Without one, the icon is hidden and a
                                    // false event is posted.
                                    if (!StringUtils.isEmpty(playbackUrl)) {
                                        livingStatusText.setText("直播回顾");
                                        video_play_icon.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(new EventMessages.ShowMessageEvent(true, "直播已结束", data.get("fileID")));
                                        drawable = mContext.getResources().getDrawable(R.drawable.living_status_end_icon);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        livingStatusText.setCompoundDrawables(drawable, null, null, null);
                                    } else {
                                        //无回顾地址，隐藏播放按钮
                                        video_play_icon.setVisibility(View.GONE);
                                        livingStatusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                        EventBus.getDefault().post(new EventMessages.ShowMessageEvent(false, "直播已结束", data.get("fileID")));
                                    }
                                    if (liveStatus == 2 || liveStatus == 1 || liveStatus == 3 || liveStatus == 4 || liveStatus == 0 || liveExtParamsBean.msg.contains("无直播")) {
                                    }
                                } else {
                                    // A null bean or a null liveStream is handled like a failed
                                    // request: the icon is hidden and the badge shows the ended
                                    // text.
                                    onFailure(null);
                                }
                            } else {
                                onFailure(null);
                            }
                        }

                        @Override
                        public void onFailure(LiveExtParamsBean liveExtParamsBean) {
                            if (video_play_icon.getTag() != data) {
                                return;
                            }
                            video_play_icon.setVisibility(View.GONE);
                            livingStatusText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    });
                }
                // setCompoundDrawables does not size drawables, so bounds are set first. For
                // status 2 the drawable is still null here, which clears the badge icon until the
                // reply sets one.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                livingStatusText.setCompoundDrawables(drawable, null, null, null);
            } else {
                finalLivingStatus = 0;
                living_status_layout.setVisibility(View.GONE);
            }
            // Click handling is attached only when there is a layout to play into.
            if (player_layout != null) {
                video_play_icon.setOnClickListener(new LiveClickHandler(pic, video_play_icon, player_layout, articleType, data, mContext, videoUrl, living_alert, finalLivingStatus));
            }
        } else {
            // Items of any other type hide every video control and drop the icon's click listener,
            // so tapping this view cannot start playback.
            living_status_layout.setVisibility(View.GONE);
            video_play_icon.setVisibility(View.GONE);
            video_play_icon.setOnClickListener(null);
            if (player_layout != null) {
                player_layout.setVisibility(View.GONE);
            }
        }
        // Grey background when there is no cover URL, black otherwise.
        pic.setBackgroundColor(StringUtils.isEmpty(url) ? Color.parseColor("#F0F0F0") : Color.BLACK);
    }


    /**
     * Plays one article's audio. It copies the map fields into a single ListBean, gives a one-item
     * list to AudioPlayerManager and plays index 0. Numeric fields are parsed with
     * Integer.valueOf, so a missing or non-numeric fileID, flag, countDiscuss, columnID or version
     * throws before anything plays.
     */
    public void playAudio(HashMap<String, String> data) {
        AudioColumnsBean.ColumnBean.ListBean lb = new AudioColumnsBean.ColumnBean.ListBean();
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playerList = new ArrayList();
        final String fileID = data.get("fileID");
        final String pic1 = data.get("pic1");
        final String title = data.get("title");
        final String audioUrl = data.get("audioUrl");
        final String editor = data.get("editor");
        final String reporter = data.get("reporter");
        final String audioTime = data.get("audioTime");
        final String author = data.get("author");
        final String audioPoster = data.get("audioPoster");
        final String thumbsClosed = data.get("thumbsClosed");
        final String shareClosed = data.get("shareClosed");
        final String discussClosed = data.get("discussClosed");
        final String countDiscuss = data.get("countDiscuss");
        final String columnID = data.get("columnID");
        final String sharePic = data.get("sharePic");
        final String contentUrl = data.get("contentUrl");
        final String version = data.get("version");
        final String publishTime = data.get("publishTime");
        lb.setFileID(Integer.valueOf(fileID));
        lb.setRecall(false);
        // The article type is always set to 22 and is not read from the map.
        lb.setArticleType(22);
        lb.setPic1(pic1);
        lb.setTitle(title);
        lb.setAudioUrl(audioUrl);
        lb.setEditor(editor);
        lb.setReporter(reporter);
        lb.setAudioTime(audioTime);
        lb.setAuthor(author);
        lb.setAudioPoster(audioPoster);
        lb.setThumbsClosed(Integer.valueOf(thumbsClosed));
        lb.setShareClosed(Integer.valueOf(shareClosed));
        lb.setShareClosed(Integer.valueOf(shareClosed));
        lb.setDiscussClosed(Integer.valueOf(discussClosed));
        lb.setCountDiscuss(Integer.valueOf(countDiscuss));
        lb.setColumnID(Integer.valueOf(columnID));
        lb.setSharePic(sharePic);
        lb.setContentUrl(contentUrl);
        lb.setVersion(Integer.valueOf(version));
        lb.setPublishTime(publishTime);
        playerList.add(lb);
        AudioPlayerManager.getInstance().setPlayList(playerList);
        // The static manager fields are set to match playback at position 0 before the floating
        // view is refreshed.
        AudioPlayerManager.isResumeAvailable = false;
        AudioPlayerManager.getInstance().playAt(0, lb.getAudioUrl());
        AudioPlayerManager.getInstance().play(false);
        AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
        AudioPlayerManager.playingPosition = 0;
        AudioPlayerManager.getInstance().updateFloatingView(false);
    }
}
