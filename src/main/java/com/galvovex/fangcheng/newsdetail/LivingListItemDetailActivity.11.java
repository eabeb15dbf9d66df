package com.galvovex.fangcheng.newsdetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.AliyunHelper;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppSettings;
import cn.eltetor.LiveDataView;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.LivingView;
import cn.eltetor.Logger3;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.ui.CommentListFragmentNew;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

/**
 * Activity for displaying live stream details with video player and commenting
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LiveDataView, LivingView {

    /**
     * Column information.
     */
    Column column;
    /**
     * Video player view.
     */
    AliyunVodPlayerView playerView;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView secondaryRecyclerView;
    /**
     * Whether secondaryRecyclerView rather than channelRecyclerView is shown again in setBackVS.
     */
    boolean bottomLayoutMode = true;
    /**
     * Set when a new intent arrives, cleared on stop.
     */
    private boolean isNewIntent = false;
    /**
     * Whether playback was paused when the page left the foreground.
     */
    private boolean isPausedByUser = false;
    /**
     * Indicates whether entered via Getui.
     */
    private boolean isFromGetui = false;
    /**
     * Comma-separated page types; type "2" shows the live order bar.
     */
    String lastUrl;
    private int columnId;
    /**
     * Tab button for the discussing page.
     */
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    /**
     * Tab button for the living page.
     */
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    /**
     * Detail layout for the bottom layout.
     */
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    private SeeLiving seeLiving;
    /**
     * Tab button for the intro page.
     */
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    /**
     * Detail layout for the live order.
     */
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    /**
     * Content view sized with the status bar height.
     */
    @BindView(R.id.v_living_content)
    View vLivingContent;
    /**
     * Live fragment.
     */
    private DetailLivingFragment livingFragment;
    /**
     * Comment fragment.
     */
    private CommentListFragmentNew commentFragmentNew;
    /**
     * Whether real-time refresh is enabled.
     */
    public boolean realTimeRefresh = false;
    /**
     * Current page index in ViewPager for tab synchronization.
     */
    public int currentPosition = 0;
    /**
     * The position index of live page in adapter for focus refresh control.
     */
    public int livingPageInPosition = -1;
    /**
     * The position index of comment page in adapter for focus refresh control.
     */
    public int commentPageInPosition = -1;
    private LiveDetailPresenter playerListener;
    private AliyunHelper aliyunHelper = null;
    private AnalyticsTracker analyticsTracker;
    ReportPresenterImpl pageViewTracker;
    private DateUtil detailHelper;
    /**
     * Whether the current video playback is full screen.
     */
    boolean isFullScreen = false;
    /**
     * Full column name used for analytics.
     */
    public String columnFullName;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    public TimerTask fc_mNewdataTask;
    public Timer fc_mTimer;
    /**
     * Whether in picture in picture mode.
     */
    private boolean inPipMode = false;

    /**
     * Whether full screen is restored when playback resumes.
     */
    private boolean isHeaderHidden = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout follows the new orientation: landscape is full screen, portrait is not.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateFullScreenLayout(isLandscape);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android 8.0 rejects a fixed orientation request from a translucent activity, so only
        // that exact version leaves the orientation unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The orientation is requested before super.onCreate so the first layout pass already uses
        // it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsTracker.onPageEnd();
        }
        commitDataShowAnalysis(columnFullName, columnId + "", seeLiving.fileId, true, newsTitle, 2);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (pageViewTracker == null) {
                pageViewTracker = new ReportPresenterImpl();
            }
            String newsId = seeLiving != null ? seeLiving.fileId : "0";
            // The time is in whole seconds, so startTime must be in seconds too; a start of 1000
            // and an end of 1090 give a duration of 90.
            long currentTime = System.currentTimeMillis() / 1000;
            pageViewTracker.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\""
                    + ",\"news_view_start\":\"" + startTime + "\""
                    + ",\"news_view_duration_end\":\"" + currentTime + "\""
                    + ",\"news_view_duration\":\"" + (currentTime - startTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);
        // resetTimer must run first: it cancels and nulls fc_mTimer, and resumeTimer only reports
        // when fc_mTimer is null, so without it the final exit report would be skipped.
        resetTimer();
        // With isExit true this sends one last live-play report and schedules nothing.
        resumeTimer(true);
        // Exit data statistics.
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
        // release video player resources
        if (playerView != null) {
            playerView.release();
        }

        // Helpers are nulled after release so they are not released a second time.
        if (aliyunHelper != null) {
            aliyunHelper.release();
            aliyunHelper = null;
        }

        if (playerListener != null) {
            playerListener.release();
            playerListener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key acts only once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back returns to portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Consuming the key here only rotates the page and does not leave it.
                return true;
            }
            // An entry via Getui closes through fromGetuiFinish instead of the default back
            // handling.
            if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNewIntent = true;
        final Bundle bundle = intent.getExtras();
        SeeLiving seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (null != seeLiving) {
            if (this.seeLiving != null) {
                // A page with the same linkID is kept as it is; only a different or missing item
                // reloads it.
                if (!seeLiving.linkID.equals(this.seeLiving.linkID)) {
                    handleNewIntent(intent);
                }
            } else {
                handleNewIntent(intent);
            }
        } else {
            handleNewIntent(intent);
        }

        Logger3.debug("PictureInPicture","onNewIntent=========");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!TextUtils.isEmpty(lastUrl)) {
            // Each comma-separated entry matches a page by index, so lastUrl needs at least as
            // many entries as the pager has pages or the lookup goes out of bounds.
            String[] urls = lastUrl.split("\\,");
            String columnText = urls[position];
            // The order bar shows only on a page of type "2", and never while real-time refresh is
            // on.
            if (!realTimeRefresh && columnText.equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Only the visible page polls: the live page restarts from a latestFileId of 0 and comment
        // refresh stops.
        if (position == livingPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.GONE);
            if (livingFragment != null) {
                livingFragment.latestFileId = 0;
                livingFragment.restartLiving();
            }
            if (commentFragmentNew != null) {
                commentFragmentNew.stopRealTimeRefresh();
            }
        } else if (position == commentPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            if (commentFragmentNew != null) {
                commentFragmentNew.refreshComments();
            }
            if (livingFragment != null) {
                livingFragment.stopAutoRefresh();
            }
        } else {
            // Any other page stops both refreshes; the footer stays hidden while real-time refresh
            // is on.
            seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
            if (livingFragment != null) {
                livingFragment.stopAutoRefresh();
            }
            if (commentFragmentNew != null) {
                commentFragmentNew.stopRealTimeRefresh();
            }
        }

        // The tab order is fixed: 0 is intro, 1 is living and 2 is discussing. Other positions
        // leave the tabs unchanged.
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);
            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(dialogColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);
            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // In picture-in-picture the video keeps playing in the small window, so pausing is skipped
        // there.
        if (!isPIP() && !inPipMode) {
            if (playerView != null && playerView.isPlaying()) {
                playerView.pause2();
                isPausedByUser = true;
            }
        }
    }




    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Kept locally so onPause can tell picture-in-picture apart from a normal pause.
        inPipMode = isInPictureInPictureMode;
        Logger3.debug("PictureInPicture","onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode=isInPictureInPictureMode;
        hidePipHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Handle the case where the player is paused (not due to entering pip mode).
        if (isPausedByUser) {
            isPausedByUser = false;
            // Playback restarts automatically only on Wi-Fi or when mobile-data playback is
            // allowed.
            if (NetworkUtils.isWifiNetwork(context) || AppSettings.getInstance().allowMobileNetPlay) {
                if (playerView != null && !playerView.isPlaying()) {
                    // Full screen is restored before playback starts so the video resumes in the
                    // mode it had.
                    if (isHeaderHidden) {
                        isHeaderHidden = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        playerView.setScreenMode(AliyunScreenMode.Full);
                        playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
                        playerView.refreshScreenMode();
                    }
                    playerView.startPlayback();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isNewIntent = false;
        StatisticsTracker.getInstance().trackPageRemainTime(columnId + "",
                column != null ? column.getColumnId() + "" : "",
                column != null ? column.getColumnName() + "" : "", "直播", "", 1.0F);
        // onPause skips pausing in picture-in-picture, so playback is also paused here once the
        // page is no longer visible.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause2();
            isPausedByUser = true;
        }
        unregisterMediaReceiver();

        // If currently in pip mode, just close the page.
        if (isPIP()) {
            finish();
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so both references are nulled and
     * resumeTimer builds fresh ones.
     */
    public void resetTimer() {
        if (fc_mTimer != null) {
            fc_mTimer.cancel();
            fc_mTimer = null;
        }
        if (fc_mNewdataTask != null) {
            fc_mNewdataTask.cancel();
            fc_mNewdataTask = null;
        }
    }

    /**
     * Sends one report at once and, unless exiting, repeats it every LIVE_TIMEOUT seconds; for
     * example, 30 gives a 30000 ms delay and period. An existing timer is left alone, so no second
     * timer starts.
     */
    public void resumeTimer(final boolean isExit) {
        if (StatisticsTracker.getInstance().isStatisticsSdkEnabled() && detailHelper != null) {
            if (fc_mTimer == null) {
                final String linkID = seeLiving != null ? seeLiving.linkID + "" : "0";

                final String title = seeLiving != null ? seeLiving.title + "" : "";
                StatisticsTracker.getInstance().trackLivePlay(linkID, title, 1, detailHelper.liveTime, isExit);
                if (!isExit) {
                    fc_mNewdataTask = new TimerTask() {
                        @Override
                        public void run() {
                            // This runs on the Timer's own thread; linkID and title are fixed when
                            // the task is built, while liveTime is read on every run.
                            StatisticsTracker.getInstance().trackLivePlay(linkID, title, 1, detailHelper.liveTime, isExit);
                        }
                    };
                }
            }
            // The task above exists only when it was built in this same call, because both checks
            // require a null timer.
            if (fc_mTimer == null && !isExit) {
                fc_mTimer = new Timer();
                fc_mTimer.schedule(fc_mNewdataTask, StatisticsTracker.LIVE_TIMEOUT * 1000, StatisticsTracker.LIVE_TIMEOUT * 1000);
            }
        }
    }

    @Override
    public void rightMoveEvent() {
        // Leaves the same way as the back key, so a Getui entry also goes through fromGetuiFinish.
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    public void setBackVS() {
        // Outside full screen nothing changes; bottomLayoutMode decides which list is shown again.
        if (isFullScreen) {
            alivc_error_back_small.setVisibility(View.VISIBLE); // Show small back button
            if (bottomLayoutMode) {
                if (isFullScreen) {
                    if (secondaryRecyclerView != null) {
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (isFullScreen) {
                    if (channelRecyclerView != null) {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtils.setupWindow(this);
        ScreenUtils.setupStatusBar(this);
        // The content view's height is set to the status bar height after the layout and window
        // are set up.
        DensityUtils.setViewHeight(vLivingContent, readApp.staBarHeight);
    }
}
