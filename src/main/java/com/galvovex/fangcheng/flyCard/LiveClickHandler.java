/*
 * Click handler for a fly-card item's play icon. For live items (type 6) it starts the shared
 * presenter's polling and also sends one direct request, and both replies go through
 * handleLiveResult; other items play their stored video URL directly. handleLiveResult turns the
 * server's live-line status into an action: play the stream or replay, pause the player and show
 * an alert, or play the replay once the live has ended. Most outcomes post a ShowMessageEvent
 * carrying the item's fileID, and all playback goes through FlyCardPlayerHelper's static player.
 */
package com.galvovex.fangcheng.flyCard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the views and item data from bindItemView. finalLivingStatus is the status computed at
 * bind time, not the one the server reports later.
 */
class LiveClickHandler implements View.OnClickListener {
    final ImageView pic;
    final ImageView video_play_icon;
    final FrameLayout player_layout;
    final String articleType;
    /**
     * A raw map, so every value is cast to String where it is used.
     */
    final HashMap data;
    final Context mContext;
    final String videoUrl;
    final TextView living_alert;
    final int finalLivingStatus;

    LiveClickHandler(ImageView pic, ImageView video_play_icon, FrameLayout player_layout, String articleType, HashMap data, Context mContext, String videoUrl, TextView living_alert, int finalLivingStatus) {
        this.pic = pic;
        this.video_play_icon = video_play_icon;
        this.player_layout = player_layout;
        this.articleType = articleType;
        this.data = data;
        this.mContext = mContext;
        this.videoUrl = videoUrl;
        this.living_alert = living_alert;
        this.finalLivingStatus = finalLivingStatus;
    }

    /**
     * Runs for the one-off reply and for every poll reply, so the same status can arrive many
     * times. playVideo's same-URL check stops repeated 2 or 3 replies from rebuilding the player.
     */
    final void handleLiveResult(LiveExtParamsBean liveExtParamsBean) {
        if (liveExtParamsBean != null) {
            if (liveExtParamsBean.liveStream != null) {
                int liveStatus = liveExtParamsBean.liveStream.getLiveLineStatus();
                // Status 2 plays only when liveStreamArray has at least one entry; otherwise it
                // shows a toast.
                if (liveStatus == 2) {
                    List<LiveExtParamsBean.LiveStreamArrayBean> resultList = liveExtParamsBean.liveStreamArray;
                    if (resultList != null && resultList.size() > 0) {
                        String url = "";
                        // The URL kind follows the status computed at bind time: 2 uses playback,
                        // and any other status (including 0) uses the RTMP stream.
                        if (finalLivingStatus != 2) {
                            url = liveExtParamsBean.liveStreamArray.get(0).getRtmpUrl();//直播
                        } else if (finalLivingStatus == 2) {
                            url = liveExtParamsBean.liveStreamArray.get(0).getPlaybackUrl();//回放
                        }
                        // Passing pausedByLive means that after a status-4 pause, a later status-2
                        // reply for the same URL resumes the player.
                        FlyCardPlayerHelper.playVideo(mContext, url, player_layout, living_alert, FlyCardPlayerHelper.pausedByLive);
                        EventBus.getDefault().post(new EventMessages.ShowMessageEvent(true, "开始播放", (String) data.get("fileID")));
                    } else {
                        ToastUtils.show("播放失败，请稍后重试1");
                    }
                } else if (liveStatus == 1) {
                    // Status 1 pauses any player and shows the not-started alert, but it leaves
                    // pausedByLive unchanged.
                    if (FlyCardPlayerHelper.playerView != null) {
                        FlyCardPlayerHelper.playerView.pausePlay();
                    }
                    if (living_alert != null) {
                        living_alert.setText("直播未开始，请稍后");
                        living_alert.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventMessages.ShowMessageEvent(false, "直播未开始", (String) data.get("fileID")));

                } else if (liveStatus == 3) {
                    //结束时统一播放回放
                    living_alert.setVisibility(View.GONE);
                    // Same fallback as in bindItemView: the first array entry's replay URL,
                    // otherwise liveStream's own.
                    String playbackUrl = null;
                    if (liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() > 0) {
                        playbackUrl = liveExtParamsBean.liveStreamArray.get(0).getPlaybackUrl();
                    } else {
                        playbackUrl = liveExtParamsBean.liveStream.getPlaybackUrl();
                    }
                    // Passing true resumes the player if this URL is already loaded but paused.
                    FlyCardPlayerHelper.playVideo(mContext, playbackUrl, player_layout, living_alert, true);
                    EventBus.getDefault().post(new EventMessages.ShowMessageEvent(true, "直播已结束", (String) data.get("fileID")));
                } else if (liveStatus == 4) {
                    if (FlyCardPlayerHelper.playerView != null) {
                        // The flag is set only when a player exists to pause.
                        FlyCardPlayerHelper.playerView.pausePlay();
                        FlyCardPlayerHelper.pausedByLive = true; // 标记直播触发暂停
                    }
                    if (living_alert != null) {
                        living_alert.setText(mContext.getResources().getString(R.string.special_alert_pause));
                        living_alert.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventMessages.ShowMessageEvent(false, "暂停直播", (String) data.get("fileID")));
                } else if (liveStatus == 0 || liveExtParamsBean.msg.contains("无直播")) {
                    // Status 0, or any other status whose msg contains the no-live marker, pauses
                    // the player and shows the server's msg as the alert. Any remaining status,
                    // and a null liveStream, changes nothing.
                    if (FlyCardPlayerHelper.playerView != null) {
                        FlyCardPlayerHelper.playerView.pausePlay();
                    }
                    if (living_alert != null) {
                        living_alert.setText(liveExtParamsBean.msg);
                        living_alert.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new EventMessages.ShowMessageEvent(false, "无直播流信息", (String) data.get("fileID")));
                }
            }
        } else {
            // A null bean gives a toast.
            ToastUtils.show("播放失败，请稍后重试3");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clears the cover and hides the icon, so the player layout shows in their place.
        pic.setImageDrawable(null);
        video_play_icon.setVisibility(View.GONE);
        player_layout.setVisibility(View.VISIBLE);
        if ("6".equals(articleType)) {
            // Created lazily, the same way bindItemView does it.
            if (FlyCardPlayerHelper.liveController == null) {
                FlyCardPlayerHelper.liveController = new LiveDetailPresenter(null);
                FlyCardPlayerHelper.liveController.onDestroy();
                FlyCardPlayerHelper.liveController.retryCount = 0;
            }
            // Polling starts, and one request is also sent directly; both replies go to
            // handleLiveResult, each with its own failure toast.
            FlyCardPlayerHelper.liveController.startPolling((String) data.get("linkID"), (String) data.get("fileID"),
                    new RequestCallback<LiveExtParamsBean>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(LiveExtParamsBean liveExtParamsBean) {
                            handleLiveResult(liveExtParamsBean);
                        }

                        @Override
                        public void onFailure(LiveExtParamsBean liveExtParamsBean) {
                            ToastUtils.show("播放失败，请稍后重试。");
                        }
                    });
            FlyCardPlayerHelper.liveController.loadLiveExtParams(false, (String) data.get("linkID"), (String) data.get("fileID"),
                    new RequestCallback<LiveExtParamsBean>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(LiveExtParamsBean liveExtParamsBean) {
                            handleLiveResult(liveExtParamsBean);
                        }

                        @Override
                        public void onFailure(LiveExtParamsBean liveExtParamsBean) {
                            ToastUtils.show("播放失败，请稍后重试2。");
                        }
                    });
        } else {
            // fromLivingRecover is false, so if this URL is already loaded, the player is kept but
            // not resumed.
            FlyCardPlayerHelper.playVideo(mContext, videoUrl, player_layout, living_alert, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
