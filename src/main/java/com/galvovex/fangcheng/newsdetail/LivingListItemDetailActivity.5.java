package com.galvovex.fangcheng.newsdetail;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.LivingDetailView;
import cn.eltetor.LivingView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Playback screen for a live event with several stream lines; tapping a line in the bottom list
 * switches the player to that line's URL.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener
        , ViewPager.i,LivingDetailView,LivingView {


    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    View coverView2;
    String channelId;


    /**
     * Index into liveStreamArray of the line being played; starts at the first line.
     */
    int selectedIndex = 0;
    LivingResponse.MainEntity.liveStreamArray currentLine;
    boolean isLineEnded = false;
    boolean isLinePaused = false;
    boolean hasTopOverlay = false;

    //播放器View
    AliyunVodPlayerView playerView;

    @BindView(R.id.zoom_bg)
    View zoomBg;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;//进度条

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray =
            new ArrayList<LivingResponse.MainEntity.liveStreamArray>();


    //当前播放地址
    String currentPlayUrl = "";

    ChannelBottomAdapter channelBottomAdapter;
    LivingResponseEvent livingEvent = null;
    TimerTask timerTask;
    Timer hideTimer;
    /**
     * Only the value 1 is tested here: it makes a source change swap the control view for
     * coverView2.
     */
    int zoomState = 0;
    boolean isFullScreen = false;
    /**
     * When true, the delayed hide and the full-screen branch leave channelRecyclerView visible.
     */
    boolean channelKeepVisible = false;
    /**
     * Picks which list the delayed task acts on: secondaryRecyclerView when true,
     * channelRecyclerView when false.
     */
    boolean bottomLayoutMode = true;
    RecyclerView secondaryRecyclerView;


    /**
     * Builds the line adapter over liveStreamArray and wires line switching; the full-screen flag
     * is applied once here.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(context, liveStreamArray);
        channelBottomAdapter.setLineStyle(channelId);
        if (secondaryRecyclerView != null) {
            secondaryRecyclerView.setAdapter(channelBottomAdapter);
        }
        if (isFullScreen) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(false);
            }
        }

        if (secondaryRecyclerView != null) {
            secondaryRecyclerView.setVisibility(View.VISIBLE);
        }

        channelBottomAdapter.setItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Tapping the line already selected changes nothing, but the full-screen
                // visibility block below still runs.
                if (postion == selectedIndex) {
                } else {
                    selectedIndex = postion;
                    // Recompute the URL before any branch reads it; the "no URL" checks further
                    // down depend on it.
                    currentPlayUrl = getPlayUrl(selectedIndex);
                    channelBottomAdapter.setSelectedPosition(selectedIndex);

                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }

                    //correct status in liveLine each time selected
                    if (postion == selectedIndex) {
                        // Status 4 pauses, 3 sets the overlay, 2 clears both; any other status
                        // keeps the flags left by the previous line.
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

                    if (isLinePaused) {

                        if(playerView!=null){
                            playerView.pause2();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        initLiveStateClick();
                        if(playerView!=null){
                            // Clear the player's URL after pausing so the paused line's source is
                            // not kept.
                            playerView.url = "";
                        }
                    } else {
                        if (hasTopOverlay) {
                            if(playerView!=null){
                                playerView.url = "";
                            }
                            zoomBg.setVisibility(View.VISIBLE);

                            if(playerView!=null){
                                playerView.pause2();
                                loading_bar.setVisibility(View.GONE);

                                // Status 3 plays the line's playback URL, not currentPlayUrl; a
                                // null playback URL counts as empty and shows the error text.
                                if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {

                                    String url;
                                    if (liveStreamArray.get(selectedIndex).getPlaybackUrl() == null) {
                                        url = "";
                                    } else {
                                        url = liveStreamArray.get(selectedIndex).getPlaybackUrl();
                                    }
                                    if (url.equals("")) {
                                        liveStateText.setText("播放错误");
                                        initLiveStateClick();
                                        setBackVS();
                                        releasePlayer();
                                    } else {
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);

                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (playerView != null) {
                                            // Remove coverView2 before adding it so it is never
                                            // attached twice when the control view is swapped out.
                                            if (zoomState == 1) {
                                                playerView.removeChildView(playerView.controlView);
                                                playerView.removeChildView(coverView2);
                                                playerView.addChildView(coverView2);
                                            }
                                            // livingEvent must already be set here, since it
                                            // starts as null and its title is read on every source
                                            // change.
                                            playerView.setSourceUrl(url, livingEvent.liveTitle);
                                        } else {
                                            // A URL containing ".mp4" creates the player with
                                            // true; any other URL uses false.
                                            if (url.contains(".mp4")) {
                                                initBraviZo(true);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                } else {
                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                    initLiveStateClick();
                                }
                            }else{
                                // Reached only when no player exists yet; an empty URL shows the
                                // error and releases instead of creating a player.
                                if (!TextUtils.isEmpty(currentPlayUrl)) {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }

                                    if (playerView != null) {
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(coverView2);
                                            playerView.addChildView(coverView2);
                                        }
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                    } else {
                                        initBraviZo(true);
                                    }
                                } else {
                                    loading_bar.setVisibility(View.GONE);
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayer();

                                    // With nothing to play, tapping the background shows
                                    // secondaryRecyclerView again, so it must be non-null by then.
                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            timerTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            secondaryRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    });
                                                    // The task cancels its timer on the first run, so
                                                    // the hide happens once, 5 s after the tap, not
                                                    // every 5 s. Nulling hideTimer lets the next tap
                                                    // schedule again.
                                                    hideTimer.cancel();
                                                    hideTimer = null;
                                                    timerTask.cancel();
                                                    timerTask = null;
                                                }
                                            };

                                            // 避免TimerTask重复执行
                                            if (hideTimer == null) {
                                                hideTimer = new Timer();
                                                hideTimer.schedule(timerTask, 5000, 5000);
                                            }

                                        }
                                    });
                                }

                            }

                        } else {
                            if (isLineEnded) {
                                if(playerView!=null){
                                    zoomBg.setVisibility(View.VISIBLE);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    playerView.url = "";
                                    // The notice names the line by index 0 to 3; from index 4 on,
                                    // the text from before is left unchanged.
                                    if (selectedIndex == 0) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                                    } else if (selectedIndex == 1) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                                    } else if (selectedIndex == 2) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                                    } else if (selectedIndex == 3) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                                    }
                                    initLiveStateClick();

                                    playerView.pause2();
                                    loading_bar.setVisibility(View.GONE);

                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(coverView2);
                                            playerView.addChildView(coverView2);
                                        }
                                        // The ended line's source is still reloaded from
                                        // currentPlayUrl after the notice is set.
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                }else{
                                    initBraviZo(false);
                                }

                            } else {
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }

                                zoomBg.setVisibility(View.VISIBLE);

                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);

                                if(playerView!=null){
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(coverView2);
                                            playerView.addChildView(coverView2);
                                        }
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                }else{
                                    initBraviZo(false);
                                }

                            }
                        }
                    }

                    // Runs 5 s after a switch: in bottom mode it shows secondaryRecyclerView (not
                    // in full screen); otherwise it hides channelRecyclerView unless full screen
                    // or channelKeepVisible.
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(bottomLayoutMode){
                                        if (secondaryRecyclerView != null) {
                                            if(!isFullScreen){
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    }else{
                                        if(!isFullScreen&&!channelKeepVisible){
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };

                    // 避免TimerTask重复执行
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5000, 5000);
                    }
                }

                // Uses currentLine, not the tapped line, to decide what stays visible in full
                // screen.
                if(isFullScreen){
                    if(currentLine!=null&&currentLine.liveLineStatus==3){
                        if(currentPlayUrl.equals("")){
                            // With more than one line and no URL, keep the lists and the back
                            // button shown and allow the landscape-to-portrait switch so another
                            // line can be picked; with one line, hide the lists.
                            if(liveStreamArray.size()>1){
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if(secondaryRecyclerView!=null){
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(channelRecyclerView!=null){
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(playerView!=null&&playerView.getmControlView()!=null){
                                    playerView.getmControlView().isHasLandscapeToPortrait = true;
                                }
                            }else{
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if(secondaryRecyclerView!=null){
                                    secondaryRecyclerView.setVisibility(View.GONE);
                                }
                                if(channelRecyclerView!=null&&!channelKeepVisible){
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if(playerView!=null&&playerView.getmControlView()!=null){
                                    playerView.getmControlView().isHasLandscapeToPortrait = false;
                                }
                            }
                        }else{
                            // A non-empty URL hides the small back button; the lists are left as
                            // they are.
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    }else{
                        if(secondaryRecyclerView!=null){
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                        if(channelRecyclerView!=null&&!channelKeepVisible){
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if(playerView!=null&&playerView.getmControlView()!=null){
                            playerView.getmControlView().isHasLandscapeToPortrait = false;
                        }
                    }
                }


            }
        });

    }
}
