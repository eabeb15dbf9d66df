package com.galvovex.fangcheng.newsdetail;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LiveDetailView;
import cn.eltetor.LivingView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.comment.ui.CommentListFragmentNew;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live detail screen with several stream lines. It handles switching lines, the hide timers for
 * the line lists, and comments.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,ViewPager.i, LiveDetailView, LivingView{
    Timer hideTimer;
    TimerTask timerTask;
    private CommentListFragment commentFragment;//评论内容
    private CommentListFragmentNew commentFragmentNew;//评论内容
    private Bundle extrasBundle;
    private SeeLiving seeLiving;
    Column column;
    private int columnId;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    LivingResponse.MainEntity.liveStreamArray currentLine;
    /**
     * The value 1 makes a line switch reattach coverView2 to the player before the new source is
     * set.
     */
    int zoomState = 0;
    boolean bottomLayoutMode = true;
    public String columnFullName;
    private int discussClosed;//是否关闭评论
    // 分享内容 高清图
    private String shareContent2 ;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView secondaryRecyclerView;
    ChannelAdapter channelAdapter;
    String channelId;
    View coverView2;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    AliyunVodPlayerView playerView;
    LivingResponseEvent livingEvent = null;
    /**
     * Set from a line status of 4 on switch and cleared by statuses 2 and 3.
     */
    boolean isLinePaused = false;//为true时，当前线路已暂停播放
    /**
     * Set from a line status of 3 on switch and cleared by statuses 2 and 4.
     */
    boolean hasTopOverlay = false;
    String currentPlayUrl = "";//当前播放视频的url
    private boolean isLiveEnded = false;
    private boolean isFromGetui = false;//本页面是不是由于点击推送消息打开的
    boolean isFullScreen = false;
    boolean channelKeepVisible = false;
    /**
     * Starts at 0, so tapping the first line does nothing until another line has been chosen.
     */
    int selectedIndex = 0;

    private View coverView;
    private Bitmap coverBitmap;

    @Override
    protected void initExtras(Bundle extras) {
        extrasBundle = extras;
        column = (Column) extras.getSerializable("Column");
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        // After this seeLiving is never null, so the field writes below cannot fail on it.
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            // columnId stays 0 when the extra is absent.
            if (extras.containsKey("column_id")) {
                columnId = extras.getInt("column_id");
            }
            String magicWindowId = intent.getStringExtra("magic_window_id");
            // The magic window id is ignored when it is null, empty or the text "null" in any
            // case. When present it overrides both linkID and fileId.
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                seeLiving.linkID = magicWindowId;
                seeLiving.fileId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing boolean extras default to false.
        isLiveEnded = extras.getBoolean("isMyComment");
        isFromGetui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
        // This is null when the extra is absent, and the click handler reads it.
        currentPlayUrl = extras.getString("liveVidoUrl");//取出详情页面规定要播放的直播视频地址
        // Defaults to 0. The value 1 stops comment refreshes in onDataUpdate.
        discussClosed = extras.getInt("discussClosed", 0);
        // Defaults to an empty string, not null, when the extra is absent.
        shareContent2 = extras.getString("share_pic", "");
    }

    /**
     * Builds the line list over liveStreamArray. The full-screen style matches isFullScreen only
     * at creation time.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(context, liveStreamArray);
        channelAdapter.setLineStyle(channelId);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        if (isFullScreen) {
            if (channelAdapter != null) {
                channelAdapter.setFullScreen(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setFullScreen(false);
            }
        }
        channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Clicking the line that is already selected skips the switch, but the full-screen
                // block below still runs.
                if (postion != selectedIndex) {
                    selectedIndex = postion;
                    // The URL is taken before the status checks, so the non-paused branches below
                    // play the newly chosen line.
                    currentPlayUrl = getPlayUrl(postion);//切换线路时，就取出该线路的直播视频Url
                    if (channelAdapter != null)
                        channelAdapter.setSelectedPosition(selectedIndex);
                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // This always holds after the assignment above. Status 4 sets the paused flag,
                    // 3 sets the overlay flag and 2 clears both. Any other status leaves both
                    // flags as they were for the previous line.
                    if (postion == selectedIndex) {
                        if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                            isLinePaused = true;
                            hasTopOverlay = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                            hasTopOverlay = true;
                            isLinePaused = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                            isLinePaused = false;
                            hasTopOverlay = false;
                        }
                    }
                    // On a paused line the player is stopped and its URL cleared. The prompt text
                    // gets a click handler so the user can pick another line.
                    if (isLinePaused) {//为true时，表示当前线路已暂停播放
                        if (playerView != null) {
                            playerView.pause2();//如果存在播放器，就先暂停
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();//为按钮初始化点击监听事件
                        if (playerView != null) {
                            playerView.url = "";//暂停后将当前播放Url置为空
                        }
                    } else if (hasTopOverlay) {
                        if (playerView != null) {
                            playerView.pause2();
                            loading_bar.setVisibility(View.GONE);
                            if(liveStreamArray.get(selectedIndex).liveLineStatus == 3){
                                // A null playback URL is treated like an empty one, which shows
                                // the error text and releases the player.
                                String showUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedIndex).getPlaybackUrl();//取出展示的链接
                                if (showUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayer();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (playerView != null) {
                                        // In zoom state 1 the player layout is taken out and
                                        // coverView2 is put back. Removing coverView2 before
                                        // adding it keeps it from being attached twice.
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                            playerView.removeChildView(coverView2);
                                            playerView.addChildView(coverView2);//恢复播放器界面
                                        }
                                        // livingEvent starts as null and must be set before a line
                                        // switch reaches any setSourceUrl call here.
                                        playerView.setSourceUrl(showUrl, livingEvent.liveTitle);//设置要播放的视频
                                    } else {
                                        // ".mp4" anywhere in the URL selects initBraviZo(true).
                                        // Any other URL uses false.
                                        if (showUrl.contains(".mp4")) {
                                            initBraviZo(true);//MP4格式
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            }else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initLiveStateClick();
                            }
                            if (playerView != null)
                                playerView.url = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(currentPlayUrl)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null) {
                                    if (zoomState == 1) {
                                        playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                        playerView.removeChildView(coverView2);
                                        playerView.addChildView(coverView2);//恢复播放器界面
                                    }
                                    playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);//设置要播放的视频
                                } else {
                                    initBraviZo(true);
                                }
                            }else{
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayer();
                                // In the error state, tapping the background shows the line list
                                // again. It is hidden after 5 s unless the screen is full screen
                                // or channelKeepVisible is set.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        //弹出线路选择栏
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFullScreen) {
                                                            if (!channelKeepVisible) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                });
                                                // This mirrors the hide timer below: it runs once on
                                                // the timer thread and frees the slot for the next
                                                // tap. View changes go through runOnUiThread.
                                                hideTimer.cancel();
                                                hideTimer = null;
                                                timerTask.cancel();
                                                timerTask = null;
                                            }
                                        };
                                        // Only one hide timer runs at a time. If one is still
                                        // pending, this new task is not scheduled, and the pending
                                        // run cancels and clears whatever task the field holds by
                                        // then.
                                        if (hideTimer == null) {
                                            hideTimer = new Timer();
                                            hideTimer.schedule(timerTask, 5 * 1000, 5 * 1000);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }

                        }
                    } else {
                        if (playerView != null)
                            playerView.url = "";
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (zoomState == 1) {
                                playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                playerView.removeChildView(coverView2);
                                playerView.addChildView(coverView2);//恢复播放器界面
                            }
                            playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);//设置要播放的视频
                        } else {
                            initBraviZo(false);
                        }
                    }
                    // After every real line switch, 5 s later either the secondary list is shown
                    // (bottom layout, not full screen) or the line list is hidden.
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomLayoutMode) {
                                        if (secondaryRecyclerView != null) {
                                            if (!isFullScreen) {
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFullScreen) {//切换线路也要确保没有全屏才能隐藏
                                            if (!channelKeepVisible) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    }
                                }
                            });
                            // The task cancels its own timer after the first run, so the 5 s
                            // period fires once. Nulling hideTimer lets the next line switch
                            // schedule a fresh hide.
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5 * 1000, 5 * 1000);
                    }
                }

                // In full screen, when the current line has status 3 and no URL, the line-switch
                // controls appear only if there is more than one line.
                if (isFullScreen) {
                    if (currentLine != null && currentLine.liveLineStatus == 3) {
                        if (currentPlayUrl.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (secondaryRecyclerView != null) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().showLineSwitch = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (secondaryRecyclerView != null) {
                                    secondaryRecyclerView.setVisibility(View.GONE);
                                }
                                if (channelRecyclerView != null && !channelKeepVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().showLineSwitch = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        if (secondaryRecyclerView != null) {
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !channelKeepVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (playerView != null && playerView.getmControlView() != null) {
                            playerView.getmControlView().showLineSwitch = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDataUpdate(boolean isUpdata) {
        // Each comment fragment that exists is refreshed unless comments are closed (discussClosed
        // == 1).
        if (commentFragment != null && discussClosed != 1) {
            commentFragment.refreshComments();
        }
        if (commentFragmentNew!=null && discussClosed!=1){
            commentFragmentNew.refreshComments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {

        // From Lollipop on this returns at once, so the cleanup below only runs on older API
        // levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        if (event != null) {
            if (coverView != null && coverBitmap != null) {
                // The drawing cache is released before the bitmap is recycled. coverBitmap is
                // nulled only when it was not already recycled.
                coverView.destroyDrawingCache();
                coverView.setDrawingCacheEnabled(false);
                if (!coverBitmap.isRecycled()) {
                    coverBitmap.recycle();
                    coverBitmap = null;
                }
                // The message is shown only when both the cover view and the bitmap existed, and
                // only if it is not blank.
                if (!StringUtils.isBlank(event.msg)) {
                    ToastUtils.show(event.msg);
                }
            }
        }
    }
}
