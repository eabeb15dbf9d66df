package com.galvovex.fangcheng.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.eltetor.AppLogger;
import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.MonitorTimer;
import cn.eltetor.Mp3PlayerNotifier;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.VideoStatisticsHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SubDetailAdapter";

    private Activity activity;
    private ThemeData themeData;
    private int themeColor;
    private boolean useCustomColor;
    private int customColor;

    private ViewHolderBig currentHolder;
    private AliyunVodPlayerView playerView;
    public ArrayList<NewColumn> newColumns;


    private final int VIEW_TYPE_2;
    private final int VIEW_TYPE_19;
    private final int VIEW_TYPE_27;
    private final int VIEW_TYPE_30;
    private final int VIEW_TYPE_32;
    private final int VIEW_TYPE_15;
    private final int VIEW_TYPE_11;
    private final int VIEW_TYPE_13;
    private final int VIEW_TYPE_14;
    private Context context;

    private ArrayList<HashMap<String, String>> dataList;
    private ArrayList<HashMap<String, String>> topDataList;
    private ArrayList<HashMap<String, String>> otherDataList;

    public int currentIndex;
    private String titleText, subTitleText, imageUrl;
    public int topCount;

    private String columnName, columnImageUrl, liveUrlKey, videoUrlPortKey, videoUrlKey;
    private HashMap<String, String> extraParams;
    private int bigPic;
    private Column column;

    public CacheManager cacheManager;
    private boolean isFirstLoad, isLoading, hasMoreData;
    private String columnDescription;
    private int itemOffset;
    private boolean hasTopItem;
    public VideoStatisticsHelper videoTracker;

    /**
     * Replaces whatever player the holder showed with a new AliyunVodPlayerView and wires every
     * callback to this holder's views. currentHolder and playerView always point at the most
     * recent call's holder and player.
     */
    private  void setupPlayer(SubDetailAdapter.ViewHolderBig holder,String title,String publishTime,String newsId,String pic1) {
        currentHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        //播放器
        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        // Clears any earlier player view, so the container holds only the player created above.
        if (currentHolder.player_layout.getChildCount() > 0) {
            currentHolder.player_layout.removeAllViews();
        }
        currentHolder.player_layout.addView(playerView);
        if (currentHolder.player_layout.getVisibility() != View.VISIBLE) {
            currentHolder.player_layout.setVisibility(View.VISIBLE);
        }
        currentHolder.video_top_layout.setVisibility(View.GONE);
        if (currentHolder.player_layout.getChildCount() <= 0 && currentHolder.player_layout.getChildAt(0) == null) {
            return;
        }
        playerView.setCastMode(false);
        playerView.setKeepScreenOn(true);
        // Video cache files go in a "video_save_cache" folder under the app cache path.
        String path = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext())
                + "/video_save_cache";//设置缓存地址
        playerView.setCacheConfig(true, path, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 设置自动播放
        playerView.setAutoPlay(false);
        //设置开放手势控制，开放之后，当播放视频时候，手指在播放界面滑动
        playerView.setOpenGesture(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setSmallBackVisible(false);
            playerView.getmControlView().setCenterBtnShown(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // The gray theme uses the gray seekbar drawable. Otherwise the bar is tinted with the
        // theme color, which is possible only on API 21 and later, so older devices keep the
        // default look.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
            }
        }

        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin2() {
                reportPlayEvent("MediaBuffered", publishTime, title, newsId, pic1);
            }

            @Override
            public void onLoadingEnd2() {
            }
        });
        // 播放、暂停监听
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {
                reportPlayEvent("pause", publishTime, title, newsId, pic1);
            }

            @Override
            public void start() {
                // Starting a video releases every other audio source first, so article audio and
                // video never play at the same time.
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);
                reportPlayEvent("play", publishTime, title, newsId, pic1);
            }
        });
        //准备好了调用 直接小屏播放
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                AppLogger.debug("小窗视频", "===onPrepared==");
                // When the hosting activity is already destroyed by the time the video is
                // prepared, a final "play" is reported and the player is hidden, released and
                // cleared. This keeps a prepared player from outliving its window.
                if (DeviceUtils.isAtLeastJellyBeanMr1() && activity.isDestroyed() || playerView == null) {
                    reportPlayEvent("play", publishTime, title, newsId, pic1);
                    if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) && playerView.getPlayerView() != null)
                        playerView.getPlayerView().setVisibility(View.GONE);
                    playerView.release();
                    playerView = null;
                    return;
                }
                if (playerView.getPlayerView() != null) {
                    if (playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        playerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekListener() {
            @Override
            public void onSeekStart(int seekToPosition) {
                AppLogger.debug("视频统计埋点","触发的拖动条onSeekStart："+seekToPosition);
            }

            @Override
            public void onSeekEnd(int seekToPosition) {
                long _mCurrentPosition = playerView.currentPosition;
                AppLogger.debug("视频统计埋点","触发的拖动条onSeekEnd："+seekToPosition+"  mCurrentPosition:"+_mCurrentPosition);
                // 拖动进度条，记录松开时的位置
                if (videoTracker != null) {
                    if (videoTracker.lastSeekPosition == 0) {
                        videoTracker.recordPosition((int) _mCurrentPosition, true);
                    } else {
                        videoTracker.recordPosition((int) _mCurrentPosition, true);
                    }
                    // lastSeekPosition keeps the seek target and is reset to 0 only when
                    // reportPlayEvent sees "ended".
                    videoTracker.lastSeekPosition = seekToPosition;
                }
            }
        });
        //视频起播
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    // The bar's max is the media duration, in the same unit as the positions
                    // passed to setProgress, so the bar fills exactly at the end.
                    holder.bottom_progress_bar2.setMax(duration);
                    reportPlayEvent("play", publishTime, title, newsId, pic1);
                }
            }
        });

        //拖动完成
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
//        播放结束
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // After playback ends, if the fence setting enables it, a monitor timer starts
                // with the configured time and a 1000 ms tick.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }

                reportPlayEvent("ended", publishTime, title, newsId, pic1);
                AppLogger.info("小窗视频", "onCompletion=====播放结束");
                // Restores the cover and hides the player and the bottom bar, so the row looks as
                // it did before play.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        //视频错误
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                AppLogger.debug("小窗视频", "error:" + errorInfo.getCode() + "; msg :"
                        + errorInfo.getMsg());

                reportPlayEvent("error", publishTime, title, newsId, pic1);
            }
        });

        //亮度调节
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int targetBrightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(targetBrightness);
                }
                if (playerView != null) {
                    playerView.setScreenBrightness(targetBrightness);
                }
            }
        });

//        音量调节
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float targetVolume) {
                // The gesture reports volume as 0 to 100, while the player takes 0 to 1. For
                // example, 40 becomes 0.4.
                playerView.setCurrentVolume((float) targetVolume / 100.0f);
            }
        });


//        显示隐藏流量、提示框
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
                 holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long position) {
                int currPos = (int) position;
                // Positions past the reported duration are dropped, so the bar and the tracker
                // never go beyond their max.
                if(currPos>playerView.getMediaInfo().getDuration()){
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currPos);

                // While the user is dragging, periodic positions are not fed to the tracker.
                // onSeekEnd records the released position instead, so the drag is not counted as
                // watched time.
                if (!playerView.seeking) {
                    videoTracker.recordPosition(currPos, false);
                    videoTracker.updatePosition(currPos);
                }
            }
        });

        if (playerView != null && playerView.getmControlView() != null) {
            // 创建自定义回调
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean isShowing) {
                    // While the cover layout is visible nothing is playing, so the bottom bar is
                    // left alone. Otherwise it shows only while the controls are hidden, so the
                    // two never overlap.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShowing ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back in fullscreen only returns to the small player. In any other mode it
                    // does nothing.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if(playerView.getScreenMode() != AliyunScreenMode.Small) {

                    } else {

                    }
                }
            });
            playerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeListener() {
                @Override
                public void onScreenModeChanged(AliyunScreenMode currentMode) {
                    // Only entering fullscreen is reported. Leaving it is not.
                    if (currentMode == AliyunScreenMode.Full) {
                        reportPlayEvent("fullscreen", publishTime, title, newsId, pic1);
                    }
                }
            });
        }
    }

    /**
     * Splits the rows into the first topCount items and the rest. For example, topCount 3 with 5
     * rows gives rows 0 to 2 in topDataList and rows 3 and 4 in otherDataList. With fewer rows
     * than topCount, all go to topDataList.
     */
    private void distributeData(ArrayList<HashMap<String, String>> sourceList) {

        if (topCount == 0) {
            // With topCount 0, otherDataList becomes the same list object as the source, and
            // topDataList is left untouched.
            otherDataList = sourceList;
        } else {
            int num = Math.min(topCount, sourceList.size());
            // Both lists must already exist here. They are refilled in place, not replaced.
            topDataList.clear();
            otherDataList.clear();
            for (int i = 0; i < sourceList.size(); i++) {
                HashMap<String, String> stringStringHashMap = sourceList.get(i);
                if (i <= num - 1) {
                    topDataList.add(stringStringHashMap);
                } else {
                    otherDataList.add(stringStringHashMap);
                }
            }
        }
    }

    /**
     * Sends one video statistics event for the current player. Any exception, including a bad id
     * or date, drops the event silently.
     */
    private void reportPlayEvent(String play, String publishtime, String title, String newsID, String pic1) {
        try {

            if (getPlayerView() != null) {
                MediaInfo mediaInfo = getPlayerView().getCurrentMediaInfo();
                int duration = 0;
                if (mediaInfo != null) {
                    duration = mediaInfo.getDuration();
                }
                // An empty id becomes "0" so parseInt succeeds. A non-numeric id throws and the
                // event is dropped.
                if (StringUtils.isNullOrEmpty(newsID)) {
                    newsID = "0";
                }
                videoTracker.setVideoId(Integer.parseInt(newsID));

                if (videoTracker != null) {
                    if ("play".equals(play) || "pause".equals(play) || "ended".equals(play)) {
                        // totalDuration is filled only while it is still 0, so the first nonzero
                        // duration seen on play, pause or ended sticks.
                        if (videoTracker.totalDuration == 0) {
                            videoTracker.totalDuration = duration;
                        }
                    }
                    if ("ended".equals(play)) {
                        videoTracker.lastSeekPosition = 0;
                    }
                }
                String videoTitle = title,
                        playUrl = "";
                if (getPlayerView().urlSource != null) {
                    playUrl = getPlayerView().urlSource.getUri();
                }
                // 视频格式取自播放地址的扩展名
                String videotype = "mp4";
                // The type is the text after the last dot. For example, ".../clip.m3u8" gives
                // "m3u8". An empty URL splits into one empty piece, so the type becomes empty
                // rather than "mp4".
                String[] psLines = playUrl.split("\\.");
                if (psLines.length > 0) {
                    videotype = psLines[psLines.length - 1];
                }
                // The publish time must match yyyy-MM-dd HH:mm:ss. It is sent as epoch
                // milliseconds, and a different format throws and drops the event.
                String startTime = !StringUtils.isNullOrEmpty(publishtime) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishtime).getTime() + "" : "";

                // Positions are in milliseconds and are sent as whole seconds. For example, 65400
                // becomes "65".
                StatisticsManager.getInstance().reportVideo("video", videoTitle, newsID, playUrl, videotype, pic1, startTime,
                        play, (int) Math.floor(getPlayerView().currentPosition * 0.001) + "",
                        (int) Math.floor(duration * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字颜色/主题
     */
    private void applyTextTheme(TextView tv) {
        // Only themeGray 1 and 0 are handled. Any other value leaves the text color unchanged.
        // themeData.themeColor must be a color string that Color.parseColor accepts, or it throws.
        if (themeData.themeGray == 1) {
            tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            tv.setTextColor(useCustomColor ? customColor : Color.parseColor(themeData.themeColor));
        }
    }

    /**
     * 设置article，版权标签
     */
    private void applyCopyrightStyle(TextView tvNewsItemCopyright) {
        // Builds a pill-shaped outline: a 0.5 dp stroke with a 30 dp corner radius, in the same
        // color as the text.
        GradientDrawable gDrawable1 = new GradientDrawable();
        gDrawable1.setStroke(DensityUtils.dp2px(context, 0.5f), themeData
                .themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color
                .parseColor(themeData.themeColor));
        gDrawable1.setCornerRadius(DensityUtils.dp2px(context, 30f));
        tvNewsItemCopyright.setBackgroundDrawable(gDrawable1);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color
                        .parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a row to its view type. Type 16 is the column-header row, used when newColumns is
     * non-empty and isTop is set. It sits at index 0 when topCount is 0 and at index 1 otherwise.
     * 99 is returned when no row is found.
     */
    private int resolveItemType(int index, boolean isTop) {
        HashMap<String, String> item = null;
        int viewType = 99;
        if (index == 0) {
            item = dataList.get(index);
            if (newColumns != null && newColumns.size() > 0 && topCount == 0 && isTop && index == 0) {
                hasTopItem = true;
                viewType = 16;
            }
        } else {
            if (topCount == 0) {
                item = dataList.get(index);
                if (newColumns != null && newColumns.size() > 0 && isTop && index == 0) {
                    hasTopItem = true;
                    viewType = 16;
                }
            } else {
                // An index beyond the list leaves item null, so the type stays 99.
                if (dataList.size() < index) {

                } else if (dataList.size() == index) {
                    if (dataList.size() >= index - 1) {
                        item = dataList.get(index - 1);
                    } else {
                        item = dataList.get(index);
                    }
                } else {
                    item = dataList.get(index);
                }
                if (newColumns != null && newColumns.size() > 0 && index == 1 && isTop) {
                    hasTopItem = true;
                    viewType = 16;
                }
            }
        }
        // 类型 16 已确定时不再按文章类型区分
        if (viewType != 16 && item != null) {
            if (item != null) {
                String articleType = MapUtils.getString(item, "articleType");
                // bigPic is a field and is overwritten only when the row carries a value, so a row
                // without one keeps the last parsed value. A non-numeric value throws
                // NumberFormatException.
                if (!StringUtils.isBlank(MapUtils.getString(item, "bigPic"))) {
                    bigPic = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                }
                switch (articleType) {
                    case "0":
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                    case "1":
                        viewType = 2;
                        if (bigPic > 0) {
                            viewType = 10;
                        }
                        break;
                    case "2":
                        viewType = 3;
                        if (bigPic > 0) {
                            viewType = 11;
                        }
                        break;
                    case "3":
                        viewType = 4;
                        if (bigPic > 0) {
                            viewType = 12;
                        }
                        break;
                    case "4":
                        viewType = 5;
                        if (bigPic > 0) {
                            viewType = 13;
                        }
                        String videoUrlPort = MapUtils.getString(item, videoUrlPortKey);
                        String videoUrl = MapUtils.getString(item, videoUrlKey);
                        // An articleType "4" row with a non-empty video URL, other than the
                        // literal "null", becomes type 7, whatever bigPic says.
                        if (((videoUrlPort != null && !"null".equalsIgnoreCase(videoUrlPort) && videoUrlPort
                                .length() > 0) || (videoUrl != null && !"null".equalsIgnoreCase(videoUrl) && videoUrl
                                .length() > 0))) {
                            viewType = 7;
                        }
                        break;
                    case "5":
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                    case "6":
                        viewType = 6;
                        if (bigPic > 0) {
                            viewType = 14;
                        }
                        break;
                    case "7":
                        viewType = 7;
                        if (bigPic > 0) {
                            viewType = 15;
                        }
                        break;
                    case "8":
                        viewType = 8;
                        break;
                    case "21":
                        viewType = 29;
                        if (bigPic > 0)
                            viewType = 30;
                        break;
                    case "110":
                        viewType = 31;
                        break;
                    case "111":
                        viewType = 32;
                        break;

                    case "112":
                        viewType = 27;
                        break;
                    case "113":
                        viewType = 28;
                        break;
                    default:
                        viewType = 1;
                        if (bigPic > 0) {
                            viewType = 9;
                        }
                        break;
                }
                String isLiveUrl = MapUtils.getString(item, liveUrlKey);
                // A live URL overrides every article type above, forcing type 7.
                if ((isLiveUrl != null && !"null".equalsIgnoreCase(isLiveUrl) && isLiveUrl.length() > 0)) {

                    viewType = 7;
                }
            }
        }

        return viewType;
    }

}
