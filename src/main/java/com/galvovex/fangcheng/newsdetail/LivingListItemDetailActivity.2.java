package com.galvovex.fangcheng.newsdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.AppLogger;
import cn.eltetor.DetailView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LivingView;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.BrightnessHelper;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, DetailView, LivingView {
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    private DetailLivingFragment livingFragment;
    private SeeLiving seeLiving;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    AliyunVodPlayerView playerView;
    private ShareHelper shareHelper;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    private String shareContent2;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    RecyclerView secondaryRecyclerView;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    int zoomState = 0;
    private boolean ioErrorOccurred;
    boolean bottomLayoutMode = true;
    private String clickCount;
    boolean isLinePaused = false;
    boolean hasTopOverlay = false;
    private String shareUrl;
    String currentPlayUrl = "";
    private boolean isLoadingComplete = false;
    public boolean mControlBarCanShow = false;
    private String abstractText = "";
    private boolean isFromGetui = false;
    boolean isFullScreen = false;
    boolean firstBuffering = true;
    Bitmap coverBitmap2;
    boolean channelKeepVisible = false;
    Column column;
    boolean isLandscape = false;
    private boolean isNewIntent = false;
    private boolean isTouching = false;
    private boolean isHeaderHidden = false;

    /**
     * Builds a fresh AliyunVodPlayerView, attaches it to player_layout, wires every callback, then
     * sets the source from currentPlayUrl. Unless isNewIntent is set, it returns without change
     * while the current player is playing.
     */
    final void initBraviZo(boolean isShowCenterPlayBtn) {
        // A new intent forces a rebuild even during playback. Otherwise a call that arrives while
        // playing leaves the running player untouched.
        if (!isNewIntent) {
            if (playerView != null && playerView.isPlaying()) {
                return;
            }
        }

        AppLogger.info("living", "===initAliPlayer==start");
        // The old player is released before its replacement is built, and player_layout is emptied
        // before the new view is added, so only one player view is ever attached.
        releasePlayer();
        AppLogger.info("living", "===initAliPlayer==end");

        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        if (loading_bar.getVisibility()!=View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        mControlBarCanShow = false;
        // A null liveStreamArray counts as zero channels, both here and in setOnChannelCount
        // below.
        playerView = new AliyunVodPlayerView(context, this, dialogColor, themeData.themeGray==1,  clickCount, null, liveStreamArray == null?0:liveStreamArray.size());
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        playerView.setOnChannelCount(liveStreamArray == null?0:liveStreamArray.size());
        if(player_layout.getVisibility()!= View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // The control bar stays disabled until the first frame renders. onRenderingStart and
        // onError are the places that enable it.
        playerView.getmControlView().setCenterBtnShown(isShowCenterPlayBtn);
        playerView.setControlBarCanShow(false);
        playerView.refreshControls();
        playerView.setShowRightMoreBtn(true);
        playerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
            @Override
            public void onShareChannelSelected(String channel) {
                isHeaderHidden = true;
                // The share link is the configured base URL plus the fileId with a fixed suffix,
                // and it is also kept in the shareUrl field.
                shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_fcgxw";
                String coverUrl = livingFragment!=null?livingFragment.getHeaderImageUrl():seeLiving.content;
                String shareDescription = delHTMLTag(abstractText);
                String shareContent;
                // Content precedence: a non-empty shareContent2 wins, then the fragment's live
                // content, then seeLiving.content.
                if (!StringUtils.isEmpty(shareContent2)) {
                    shareContent = shareContent2;
                } else if (livingFragment != null) {
                    shareContent = livingFragment.getLiveContent();
                }else{
                    shareContent = seeLiving.content;
                }
                String shareImgUrl =!StringUtils.isEmpty(shareContent2) ?shareContent2 :  shareContent;
                // Each known channel string maps to one ShareSDK platform. Any other string is
                // ignored without feedback.
                if ("wechatMoments".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), seeLiving.linkID, column);
                } else if ("wechat".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(Wechat.NAME), seeLiving.linkID, column);
                } else if ("qq".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(QQ.NAME), seeLiving.linkID, column);
                } else if ("sina".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), seeLiving.linkID, column);
                } else if ("qzone".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(QZone.NAME), seeLiving.linkID, column);
                } else if ("message".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(ShortMessage.NAME), seeLiving.linkID, column);
                } else if ("email".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(Email.NAME), seeLiving.linkID, column);
                }else if ("copy".equals(channel)) {
                    // Prefix and suffix are applied only when appShareSwitch is "1", and blank
                    // values are skipped. For example, title "Live" with prefix "A " and suffix "
                    // B" copies "A Live B", a newline, then shareUrl.
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    String title = seeLiving.title;
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        if (!StringUtils.isBlank(appShare.titlePrefix)) {
                            title = appShare.titlePrefix + title;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                            title = title + appShare.titleSuffix;
                        }
                    }
                    String urlText = title + "\n" + shareUrl;
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("海湾资讯", urlText));
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                    // A null column is tracked with empty id and name strings rather than failing.
                    StatisticsTracker.getInstance().trackThirdPartyShare(2, "复制链接", seeLiving.linkID + "", column!=null?column.getColumnId() + "":"", column!=null?column.getColumnName():"", title, shareUrl);
                }
            }
        });
        // In bottom layout the secondary list is shown unless full screen. In the other layout the
        // channel list starts hidden and appears only when the controls toggle it.
        if(bottomLayoutMode) {
            if (null != secondaryRecyclerView) {
                if (!isFullScreen) {
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                }
                secondaryRecyclerView.setOnClickListener(null);
            }
        }else{
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }
        // Wiring stops here if the activity is finishing or destroyed, so no listeners or source
        // are set on a dead screen.
        if (playerView == null || isFinishing() || isDestroyed()) {
            return;
        }
        playerView.setCastMode(false);
        playerView.setKeepScreenOn(true);
        // Player cache files go under video_save_cache inside the app cache directory.
        String cachePath = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, cachePath, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);

        if(playerView.getmControlView()!=null) {
            playerView.getmControlView().setSmallBackVisible(false);
        }
        playerView.controlView.pipShown = true;
        playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
            @Override
            public void onPipClick() {
                enterPip();
            }
        });

        // controlsShown tracks whether the line controls are showing. In the non-bottom layout a
        // set channelKeepVisible keeps the channel list on screen when the controls hide.
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onLineToggle(boolean show) {
                if(show) {
                    if(bottomLayoutMode) {
                        if (null != secondaryRecyclerView) {
                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (playerView!=null && playerView.getmControlView()!=null) {
                            playerView.getmControlView().controlsShown = true;
                        }
                    }else{
                        if (null != channelRecyclerView) {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (playerView!=null && playerView.getmControlView()!=null) {
                            playerView.getmControlView().controlsShown = true;
                        }
                    }
                }else {
                    if (playerView!=null && playerView.getmControlView()!=null) {
                        playerView.getmControlView().controlsShown = false;
                    }
                    if (bottomLayoutMode) {
                        if (null != secondaryRecyclerView) {
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                    }else{
                        if (!channelKeepVisible) {
                            if (null != channelRecyclerView) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        // Each prepare resets isTouching, which onCompletion sets. In landscape, playback pauses
        // right after prepare. In picture-in-picture mode the window is re-entered and the action
        // is set to pause.
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                AppLogger.info("living", "===onPrepared==");
                isTouching = false;
                if (playerView.getPlayerView()!=null &&playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if(isLandscape){
                    playerView.pause2();
                }
                if(isPIP()){
                    enterPip();
                    registerMediaControlReceiver();
                    setPipActions(R.drawable.pip_pause_icon,"pause",2,2);
                }
            }
        });
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin2() {
                // Only the first loading-begin after a rebuild hides the spinner, but every one
                // reports MediaBuffered.
                if(firstBuffering) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstBuffering = false;
                reportPlayEvent("MediaBuffered");
            }

            @Override
            public void onLoadingEnd2() {
            }
        });
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                // The snapshot is stored in coverBitmap2 and shown in the header. videoLineBg
                // receives the same image but is left hidden.
                coverBitmap2 = bitmap;
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(drawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(drawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null) {
                    loading_bar.setVisibility(View.GONE);
                }
            }
        });
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {
                // A pause is reported only when media info exists, so a pause before any media
                // loads sends nothing.
                if(playerView!=null && playerView.getCurrentMediaInfo()!=null) {
                    reportPlayEvent("pause");
                }
            }

            @Override
            public void start() {
                reportPlayEvent("play");
            }
        });
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AppLogger.info("living", "===onRenderingStart==");
                // Rendering can finish after the activity is torn down. The guard keeps view
                // updates off a finished screen.
                if(!isDestroyed() && !isFinishing() &&context!=null) {
                    isLoadingComplete = true;
                    mControlBarCanShow = true;
                    loading_bar.setVisibility(View.GONE);
                    playerView.setControlBarCanShow(true);
                    // A successful render clears the keep-visible flag that onError set, so the
                    // channel list can hide again.
                    channelKeepVisible = false;
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    // With a line paused, the first frame still renders so the control bar
                    // enables, and then playback pauses at once.
                    if (isLinePaused) {
                        playerView.pause2();
                    }
                    // zoomBg is shown only when an overlay or a paused line exists and
                    // currentPlayUrl is empty. Every other case hides it.
                    if(hasTopOverlay || isLinePaused){
                        if(currentPlayUrl.equals("")){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else {
                            zoomBg.setVisibility(View.GONE);
                        }
                    }else{
                        zoomBg.setVisibility(View.GONE);
                    }
                    reportPlayEvent("play");
                }
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // isTouching stays true after completion until the next onPrepared clears it.
                isTouching = true;
                playerView.setNotPlayingState();
                reportPlayEvent("ended");
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                AppLogger.info("living","error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                // After an error the channel list is forced to stay visible, except in the
                // non-bottom layout when zoomState is 1.
                channelKeepVisible = true;
                if(bottomLayoutMode) {
                    if(null != secondaryRecyclerView) {
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (zoomState == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                ErrorCode errorCode = errorInfo.getCode();
                String errorMsg = errorInfo.getMsg();
                // An I/O failure is recognised by error code or by the message text.
                // ioErrorOccurred is only ever set here, never cleared in this method.
                if(errorCode == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isBlank(errorMsg) && errorMsg.contains("I/O error"))){
                    ioErrorOccurred = true;
                }
                reportPlayEvent("error");
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {

            @Override
            public void onBrightnessChanged(int mBright) {
                // Brightness is applied to the activity window and then mirrored into the player
                // so its control shows the same level.
                BrightnessHelper.setScreenBrightness(mBright, LivingListItemDetailActivity.this);
                if(playerView!=null){
                    playerView.setScreenBrightness(mBright);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {

            @Override
            public void onVolumeChanged(float volume) {
                // Volume is divided by 100 before it reaches the player, so 50 becomes 0.5f.
                playerView.setCurrentVolume(volume / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {

            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long currPos) {
            }
        });
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean show) {
                    AppLogger.debug("living","OnControlHideShowListener:"+show);
                    try {
                        // Before the first frame, mControlBarCanShow is false. In that state the
                        // controls never reveal the channel list in the non-bottom layout; they
                        // can only hide it, and only when it isn't kept visible.
                        if (mControlBarCanShow) {
                            if (bottomLayoutMode) {
                                if (null != secondaryRecyclerView && !isFullScreen) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // When zoomState is 1 the channel list is always hidden, whatever
                                // the control visibility.
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    if (!isFullScreen) {
                                        channelRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
                                    }
                                }
                            }
                        } else {
                            if (bottomLayoutMode) {
                                if (null != secondaryRecyclerView && !isFullScreen) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                if(!channelKeepVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (bottomLayoutMode) {
                            if(null!=secondaryRecyclerView && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(!channelKeepVisible) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
        playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelPanelToggle(boolean expand) {
                AppLogger.debug("living","onChannelClick:" +expand);
                // The panel toggle only takes effect while the control bar is visible. In full
                // screen the list hides unless an error is keeping it up.
                if (playerView.getmControlView().controlBar.getVisibility() == View.VISIBLE) {
                    if (!bottomLayoutMode) {
                        if (zoomState == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (isFullScreen && !channelKeepVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        playerView.getmControlView().setMarquee(true);
        // The tips back button and the control back button behave the same way. In full screen
        // they return to small mode. In small mode they close the screen, through fromGetuiFinish
        // when isFromGetui is set.
        playerView.tipsView.setOnBackClickListener(new TipsView.OnTipsBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                }
                else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Devices above API level 25 use setPlaySource; older ones use setPlaySources. Both
        // receive the same URL and title.
        if(Build.VERSION.SDK_INT>25) {
            setPlaySource(currentPlayUrl, seeLiving.title);
        }else{
            setPlaySources(currentPlayUrl,seeLiving.title);
        }
    }
}
