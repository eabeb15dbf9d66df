/*
 * Shows a full-screen player page for audio held by the shared AudioPlayerController singleton,
 * and keeps its seek bar, time labels, play/pause icon, prev/next buttons and loading spinner in
 * step with that controller. Playback news arrives through the AudioPlayerListener callbacks,
 * which initViews registers with PlayerEventRegistry and onDestroy unregisters; each callback
 * first checks checkIsDestroy before touching views. User input (buttons, seek-bar drags, a quick
 * downward swipe, the back key) is turned into calls and static flag writes on the controller,
 * such as isPaused, savedSeekPosition and isActive, which later calls read back. Static fields
 * keep the newest instance for outside callers and the notification-settings launch. The
 * controller's play list is saved with the instance state and restored in onCreate.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.AudioPlayerListener;
import cn.eltetor.LoginState;
import cn.eltetor.Logger;
import androidx.annotation.NonNull;
import cn.eltetor.PlayerEventRegistry;
import cn.eltetor.ServerConfig;

import com.bravizo.model.utils.TimeFormatter;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.manager.AudioNotificationManager;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;

import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;

public class CastDialogActivity extends BaseActivity implements AudioPlayerListener {

        @BindView(R.id.control_layout)
        FrameLayout control_layout;

        @BindView(R.id.top_layout)
        RelativeLayout top_layout;

        /**
         * Set by onNewIntent and consumed by onResume, which then re-reads the link extras from
         * the new intent.
         */
        private boolean intentChanged = false;

        // 音频播放列表按钮
        @BindView(R.id.left_audio_play_list_btn)
        ImageView left_audio_play_list_btn;

        @BindView(R.id.left_back)
        ImageView left_back;

        private String columnId;
        /**
         * Read from the "playingID" argument only when the page is opened with isLinkInto set.
         */
        private int playingId;

        @BindView(R.id.center_layout)
        LinearLayout center_layout;

        // 将要播放文章详情的标题
        @BindView(R.id.center_title)
        TextView center_title;

        // 音频播放按钮
        @BindView(R.id.center_play_btn)
        ImageView center_play_btn;

        // 上一章按钮
        @BindView(R.id.last_check_btn)
        ImageView last_check_btn;

        // 下一章按钮
        @BindView(R.id.next_check_btn)
        ImageView next_check_btn;

        // 音频封面
        @BindView(R.id.bg_img)
        ImageView bg_img;

        // 播放音频封面图
        @BindView(R.id.center_img)
        RoundImageView center_img;

        // 进度条
        @BindView(R.id.bottom_progress_bar)
        SeekBar audio_seek_bak;

        @BindView(R.id.current_time)
        TextView current_time;

        @BindView(R.id.total_time)
        TextView total_time;

        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        /**
         * Created lazily in onDestroy, and only when the forced page-view report is switched on.
         */
        ReportPresenterImpl pageViewPresenter;
        /**
         * Page open time in whole seconds (milliseconds / 1000), the start of the duration sent
         * from onDestroy.
         */
        long viewStartTime;


        @BindView(R.id.loading_progress)
        ProgressBar loading_progress;

        /**
         * When true, the column and playing ids are taken from the arguments, and firstFrameStart
         * skips its cover refresh.
         */
        private boolean isLinkedInto;
        private boolean showLoading;
        /**
         * When true, the play button and seek bar keep working without a network; the previous,
         * next and play-list buttons still need one.
         */
        private boolean isLocalMedia; // 是否播放本地media文件
        /**
         * Passed to updateCoverImage; it is 0 for the call in initViews and set to 1 right after,
         * so later calls from firstFrameStart pass 1.
         */
        private int coverState;

        /**
         * Written by the notify listener with the controller's currentIndex at the time of the
         * notification.
         */
        private int savedPlayingIndex = 0;

        private int pendingSeekIndex = 0;

        /**
         * Chosen once in initViews and used to tint the seek thumb, the progress layer, enabled
         * prev/next icons and the play-list dialog.
         */
        private int themeColor;

        private AnalyticsTracker newsAnalytics;

        /**
         * The application context is cast to ThemeData, so the application object must implement
         * that type for this field to initialise.
         */
        private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

        private AudioEventPresenterIml audioPresenter;

        /**
         * Static, so it outlives the page until onDestroy clears it.
         */
        private static Activity activity;

        private static Context latestContext;

        /**
         * 检查是否有通知权限
         */

        private boolean hasNotificationPermission() {
                // Asks the app-level notification manager, so the answer covers the whole app and
                // not one channel.
                return NotificationManagerCompat.from(ReaderApplication.getInstace()).areNotificationsEnabled();
        }

        private void exitPage() {
                // Finishing is the only close path: the back arrow, the back key and the fast
                // downward swipe all come here.
                finish();
        }

        /**
         * Pulls position, duration and buffered position from the controller and narrows each long
         * to int for the SeekBar, so the bar max, buffer and thumb all share the controller's
         * units. The two labels are formatted from the same long values.
         */
        private void updateProgressUi() {
                long currentPosition = AudioPlayerController.getInstance().currentPosition;
                long duration = AudioPlayerController.getInstance().duration;
                long bufferPosition = AudioPlayerController.getInstance().bufferPosition;

                audio_seek_bak.setMax((int) duration);
                audio_seek_bak.setSecondaryProgress((int) bufferPosition);
                audio_seek_bak.setProgress((int) currentPosition);

                String durationTime = TimeFormatter.formatTime(duration);
                total_time.setText(durationTime);
                current_time.setText(TimeFormatter.formatTime(currentPosition));
        }

        private void hideLoading() {
               setLoadingVisible(false);
        }

        /**
         * Only switches between VISIBLE and GONE; a spinner that is INVISIBLE is left as it is by
         * a show request. The null check covers calls that arrive before the view is bound.
         */
        private void setLoadingVisible(boolean isShow) {
                if (loading_progress != null) {
                        if (isShow) {
                                if (loading_progress.getVisibility() == View.GONE) {
                                        loading_progress.setVisibility(View.VISIBLE);
                                }
                        } else {
                                if (loading_progress.getVisibility() == View.VISIBLE) {
                                        loading_progress.setVisibility(View.GONE);
                                }
                        }
                }
        }

        /**
         * 打开二级通知管理器界面
         */

        private void openNotificationSettings() {
                // First tries the app notification settings screen, giving the package and uid
                // under both the platform extra keys and the "app_package"/"app_uid" keys. Any
                // exception falls back to the app details screen. Both launches use request code
                // 10021, which onActivityResult matches.
                try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ReaderApplication.getInstace().getPackageName());
                        intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);

                        intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
                        intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);

                        // Launched from the static activity handle, which initViews points at the
                        // newest instance.
                        activity.startActivityForResult(intent, 10021);
                } catch (Exception e) {
                        e.printStackTrace();
                        // 失败时直接跳到应用详情界面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
                        activity.startActivityForResult(intent,10021);
                }
        }

        /**
         * 更新播放/暂停按钮的图标
         *
         * @param isPlaying 是否正在播放
         */
        private void updatePlayButton(boolean isPlaying) {
                // Guards against setting icons on a page that is closing, since controller
                // callbacks and the notify listener can still arrive.
                if (isFinishing() || isDestroyed()) return;
                int playIcon = isPlaying ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon;
                Drawable drawable = getResources().getDrawable(playIcon);
                center_play_btn.setImageDrawable(drawable);
        }

        /**
         * Returns the newest instance that ran initViews, or null once that instance has been
         * destroyed.
         */
        public static Activity getActivity(){
                return activity;
        }

        public static Context getContext1(){
                return latestContext;
        }

        @Override
        public void CanPlayLast(boolean ifPlay) {
                // The controller reports whether a previous item exists; setLastBtn also needs
                // more than one list entry to show it as enabled.
                if(checkIsDestroy()) return;
                setLastBtn(ifPlay);
        }

        @Override
        public void CanPlayNext(boolean ifPlay) {
                if(checkIsDestroy()) return;
                setNextBtn(ifPlay);
        }

        @Override
        protected void parseArguments(Bundle bundle) {
                // Every flag defaults to false when the key is missing; a null bundle leaves all
                // fields at their defaults.
                if (bundle != null) {
                        isLinkedInto = bundle.getBoolean("isLinkInto",false);
                        showLoading = bundle.getBoolean("showLoading",false);
                        isLocalMedia = bundle.getBoolean("isLocalMedia",false);
                        // The ids are read only for linked entry; otherwise columnId stays null
                        // and is sent that way in the page-view report.
                        if(isLinkedInto) {
                                columnId = bundle.getString("columnID");
                                playingId = bundle.getInt("playingID");
                        }
                }
        }

        @Override
        public void bufferListener(long bufferPosition) {
                if(checkIsDestroy()) return;
                audio_seek_bak.setSecondaryProgress((int)bufferPosition);
        }

        /**
         * Shared guard for the listener callbacks: once the page is finishing or destroyed,
         * updates are dropped instead of touching views.
         */
        public boolean checkIsDestroy(){
                return isDestroyed() || isFinishing();
        }


        @Override
        public void destory() {
                if(checkIsDestroy()) return;
        }

        int moveDeltaX;
        int moveDeltaY;

        float downX, downY, upX, upY, moveRawX, moveRawY;
        long downTime;
        long upTime;

        /**
         * Watches every touch on the page before the views see it and closes the page on a fast,
         * long downward swipe. The event is always passed on to super, so buttons and the seek bar
         * still get it.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
                //获取手指事件
                int action = ev.getAction();
                switch (action) {
                        // A new press resets the deltas and records the start point and time, so
                        // every gesture is measured from its own press.
                        case MotionEvent.ACTION_DOWN:
                                //手指按下的坐标
                                moveDeltaX = 0;
                                moveDeltaY = 0;
                                downX = ev.getRawX();
                                downY = ev.getRawY();
                                downTime = System.currentTimeMillis();
                                break;
                        case MotionEvent.ACTION_MOVE:      //手指移动的坐标
                                moveRawX = ev.getRawX();
                                moveRawY = ev.getRawY();

                                moveDeltaX = (int) (moveRawX - downX);
                                moveDeltaY = (int) (moveRawY - downY);
                                break;
                        case MotionEvent.ACTION_UP:
                                //手指放开的坐标
                                upX = ev.getRawX();
                                upY = ev.getRawY();
                                upTime = System.currentTimeMillis();

                                // Deltas use raw screen coordinates, so the result does not depend
                                // on which view was touched.
                                moveDeltaX = (int) (upX - downX);
                                moveDeltaY = (int) (upY - downY);
                                // Example: press at y=200, release at y=560 after 400 ms gives a
                                // delta of 360, at least 300 within 500 ms, so the page closes. An
                                // upward swipe gives a negative delta and never closes it.
                                if (upTime - downTime <= 500 && moveDeltaY >= 300) {
                                        // 当快速向下滑动时，关闭当前页面
                                        exitPage();
                                }
                                break;
                }
                return super.dispatchTouchEvent(ev);
        }

        /**
         * Called when the first frame plays; duration is the value the player reports for the new
         * source.
         */
        @Override
        public void firstFrameStart(int duration) {
                // 取消转圈
                setLoadingVisible(false);
                // The spinner is hidden before this guard, which is harmless because
                // setLoadingVisible checks for a bound view.
                if(checkIsDestroy()) return;
                updatePlayButton(true);

                if (isFinishing() || isDestroyed()) return;

                updateProgressUi();

                // Set after updateProgressUi, so the bar max and total label use the callback's
                // duration rather than the controller's field.
                audio_seek_bak.setMax(duration);
                String durationTime = TimeFormatter.formatTime(duration);
                total_time.setText(durationTime);

                // Linked entry skips the cover refresh here.
                if(!isLinkedInto){
                        AudioPlayerController.getInstance().updateCoverImage(true, bg_img , center_img,center_title, coverState);
                }

                // 判断是否开启了通知权限
                boolean hasPermission = hasNotificationPermission();
                // The prompt is shown on every first frame while notifications stay off; there is
                // no flag that stops it from repeating.
                if(!hasPermission) {
                        // 如果没有开启通知权限，就弹窗提示用户去开启
                        new AlertDialog.Builder(context)
                                .setTitle("权限请求")
                                .setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("打开", (dialogInterface, i) -> {
                                        // The settings screen is opened only on Android 8.0 (API
                                        // 26) and above; on older versions the positive button
                                        // only dismisses the dialog.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                openNotificationSettings();
                                        }
                                })
                                .create()
                                .show();
                }
        }

        @Override
        protected void initViews() {
                // Static handles to the newest instance, returned by getActivity and getContext1
                // and used by openNotificationSettings. onDestroy clears them if they still
                // point at this page.
                activity = this;
                // This page becomes the player view's context until onDestroy hands it back to the
                // home activity.
                latestContext = this;
                // Seconds since the epoch; onDestroy reports the difference from the time it reads
                // there.
                viewStartTime = System.currentTimeMillis() / 1000;
                AudioPlayerController.getInstance().getPlayerView().setContext(latestContext);
                // themeGray 1 gives the grey resource, 0 parses the theme's own colour string, any
                // other value parses the configured global theme colour; both string paths throw
                // if the string does not parse.
                if (theme.themeGray == 1) {
                        themeColor = getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                        themeColor = Color.parseColor(theme.themeColor);
                } else {
                        themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                }
                // From here the page receives player callbacks until onDestroy unregisters it.
                PlayerEventRegistry.getInstance().register(this);
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        Account accountInfo = getAccountInfo();
                        // An empty id is sent when the user is not logged in or there is no
                        // account.
                        String uuid = LoginState.isLogin && accountInfo != null ? String.valueOf(accountInfo.getUid()) : "";
                        // The article address is built from the server base URL and the current
                        // item's columnID, so a current bean must exist when analytics is on.
                        String articleUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + AudioPlayerController.getInstance().getCurrentBean().columnID + "_fcgxw";
                        newsAnalytics = AnalyticsTracker.getInstance(context);
                        newsAnalytics.setNewsInfo(uuid, "", "", "", String.valueOf(AudioPlayerController.getInstance().getCurrentBean().columnID), StringUtils.isBlank(articleUrl) ? "" : articleUrl,
                                readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                        newsAnalytics.onPageStart();
                }
                ScreenUtils.setTransparentStatusBar(this);
                int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
                // Example: a 96 px status bar gives a 24 px left margin and a 96 px top margin,
                // pushing the back arrow below the transparent status bar.
                layoutParams.setMargins(statusBarHeight / 4, statusBarHeight, 0, 0);
                left_back.setLayoutParams(layoutParams);
                left_back.setColorFilter(Color.WHITE);
                int color = themeColor;
                // The dark-mode track is swapped in before the tint below, so the tint lands on
                // whichever drawable is active.
                if (readApp.isDarkMode) audio_seek_bak.setProgressDrawable(getResources().getDrawable(R.drawable.audio_details_seekbar_dark));

                Drawable thumbDrawable = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
                thumbDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                audio_seek_bak.setThumb(thumbDrawable);
                ((LayerDrawable) audio_seek_bak.getProgressDrawable()).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_IN);

                loading_progress.setBackgroundColor(Color.parseColor("#E32416"));

                // If audio is already playing, the spinner stays up until a callback such as
                // playInfoListener, loadingEnd or firstFrameStart hides it.
                if (AudioPlayerController.isPlayingState()) {
                        setLoadingVisible(true);
                        updatePlayButton(true);
                } else {
                        setLoadingVisible(false);
                }
                updateProgressUi();
                AudioPlayerController.getInstance().updateCoverImage(true, bg_img , center_img,center_title, coverState);
                // Only the first cover refresh gets state 0.
                coverState = 1;
                ViewGroup.LayoutParams layoutParams_player = center_img.getLayoutParams();
                // Square cover sized to 44% of the screen width; for a 1080 px screen this is 475
                // px (475.2 truncated).
                layoutParams_player.height = (int) (readApp.screenWidth * 0.44);
                layoutParams_player.width = (int) (readApp.screenWidth * 0.44);
                center_img.setLayoutParams(layoutParams_player);

                // The height is known only after layout, so the margin is set in a one-shot global
                // layout listener.
                audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                                // 确保只监听一次布局事件，并获取 SeekBar 的高度
                                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int seekBarHeight = audio_seek_bak.getHeight();

                                // 修改 SeekBar 的 LayoutParams 以实现向上偏移
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                                // Example: a 40 px tall bar gets a -20 px top margin, shifting it
                                // up by half its height.
                                params.topMargin = -(seekBarHeight / 2);
                                audio_seek_bak.setLayoutParams(params);
                        }
                });


                // Returning true consumes the touch, so with no network and no local file the bar
                // cannot be dragged at all; returning false lets the SeekBar handle it.
                audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                // 判断当前是否有网络
                                boolean hasNetWork = AudioPlayerManager.canPlayNetwork();
                                if(!hasNetWork && !isLocalMedia) {
                                        return true;
                                }
                                return false;
                        }
                });

                audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // 判断当前是否有网络
                                boolean hasNetWork = AudioPlayerManager.canPlayNetwork();
                                if(!hasNetWork && !isLocalMedia) {
                                        return;
                                }
                                Logger.d("audio","onProgressChanged  progress:"+progress+"   fromUser:"+fromUser);
                                // The controller's isActive flag records whether the latest change
                                // came from the user; programmatic setProgress calls from
                                // playInfoListener reset it to false.
                                AudioPlayerController.isActive = fromUser;
                                if (fromUser) {
                                        // Dragging a paused player resumes it and shows the pause
                                        // icon right away.
                                        if(!AudioPlayerController.isPlayingState()){
                                                AudioPlayerController.getInstance().resumePlay();
                                                updatePlayButton(true);
                                        }
                                }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                                // 判断当前是否有网络
                                boolean hasNetWork = AudioPlayerManager.canPlayNetwork();
                                if(!hasNetWork && !isLocalMedia) {
                                        return;
                                }
                                // The play icon is shown while the finger is down.
                                updatePlayButton(false);
                                Logger.d("audio", "onStartTrackingTouch");
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                                // 判断当前是否有网络
                                boolean hasNetWork = AudioPlayerManager.canPlayNetwork();
                                if(!hasNetWork && !isLocalMedia) {
                                        return;
                                }
                                Logger.d("audio", "onStopTrackingTouch  "+ AudioPlayerController.isActive);
                                // The seek is applied only if the last progress change came from
                                // the user.
                                if(AudioPlayerController.isActive){
                                        int progress = audio_seek_bak.getProgress();
                                        current_time.setText(TimeFormatter.formatTime(progress));
                                        // While playing, the seek goes straight to the player with
                                        // the spinner shown. While paused, the target is stored in
                                        // savedSeekPosition with isPaused set, and currentPosition
                                        // is moved, so the play button seeks there later.
                                        if(AudioPlayerController.isPlayingState()){
                                                setLoadingVisible(true);
                                                AudioPlayerController.getInstance().getPlayerView().seekTo(progress);
                                                updatePlayButton(true);
                                        }else{
                                                AudioPlayerController.isPaused = true;
                                                AudioPlayerController.savedSeekPosition = progress;
                                                AudioPlayerController.getInstance().currentPosition = progress;
                                        }
                                }
                                // After completion, releasing the bar restarts playback and, if a
                                // paused seek was stored, jumps to it.
                                if(AudioPlayerController.isCompleted){
                                        AudioPlayerController.getInstance().resumePlay();
                                        if(AudioPlayerController.isPaused){
                                                AudioPlayerController.isPaused = false;
                                                AudioPlayerController.getInstance().getPlayerView().seekTo(AudioPlayerController.savedSeekPosition);
                                                updatePlayButton(true);
                                                AudioPlayerController.getInstance().updateFloatingView(true);
                                        }
                                }
                        }
                });

                AudioPlayerController.getInstance();
                // The listener is set through a static setter, so the newest page replaces any
                // listener set by an earlier one. On notify it marks the floating view as shown,
                // records the current index, shows the play icon and updates the floating view
                // with false.
                AudioPlayerController.setNotifyListener(new AudioPlayerController.NotifyListener(){
                        @Override
                        public void onNotify(){
                                AudioPlayerController.getInstance().isFloatingShown = true;
                                savedPlayingIndex = AudioPlayerController.getInstance().currentIndex;
                                updatePlayButton(false);
                                AudioPlayerController.getInstance().updateFloatingView(false);
                        }
                });

        }

        @Override
        protected void initData() {
                // Only builds the presenter when none exists yet, so a repeat call from onResume
                // keeps the existing one.
                if (audioPresenter == null) {
                        audioPresenter = new AudioEventPresenterIml(context);
                }
        }

        @Override
        public void loadingEnd() {
                if(checkIsDestroy()) return;
                setLoadingVisible(false);
        }

        @Override
        public void loadingStart() {
                if(checkIsDestroy()) return;
                setLoadingVisible(true);
        }

        @Override
        public void noMediaSource() {
                if(checkIsDestroy()) return;
                hideLoading();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//一开始的请求码
                super.onActivityResult(requestCode, resultCode, data);
                // Matches the code used by openNotificationSettings; if notifications are now
                // enabled, the notification is rebuilt with the current play state.
                if (requestCode==10021){
                        boolean hasPermission = hasNotificationPermission();
                        if(hasPermission) {
                                AudioNotificationManager.getInstance().refreshNotification(AudioPlayerController.isPlayingState());
                        }
                }
        }

        @OnClick({R.id.left_back, R.id.left_audio_play_list_btn, R.id.last_check_btn, R.id.next_check_btn, R.id.center_play_btn})
        public void onClick(View view) {
                // Read once per click; the back button ignores it.
                boolean hasNetWork = AudioPlayerManager.canPlayNetwork();
                switch (view.getId()) {
                        case R.id.left_back:
                                exitPage();
                                break;
                        case R.id.center_play_btn:
                                if(!hasNetWork && !isLocalMedia) {
                                        return;
                                }
                                // Three cases: after completion, resume and, if a paused seek is
                                // stored, jump to it. When paused and not playing, clear the flag
                                // and seek to the stored position. Otherwise hand off to
                                // onNotificationClick(false).
                                if (AudioPlayerController.isCompleted) {
                                        AudioPlayerController.getInstance().resumePlay();
                                        if (AudioPlayerController.isPaused) {
                                                AudioPlayerController.isPaused = false;
                                                AudioPlayerController.getInstance().getPlayerView().seekTo(AudioPlayerController.savedSeekPosition);
                                                updatePlayButton(true);
                                                AudioPlayerController.getInstance().updateFloatingView(true);
                                        }
                                } else if (AudioPlayerController.isPaused && !AudioPlayerController.isPlayingState()) {
                                        AudioPlayerController.isPaused = false;
                                        AudioPlayerController.getInstance().getPlayerView().seekTo(AudioPlayerController.savedSeekPosition);
                                        updatePlayButton(true);
                                        AudioPlayerController.getInstance().updateFloatingView(true);
                                } else {
                                        // With no current item (-1) and a non-empty list, the
                                        // first item is picked so the toggle has something to
                                        // play.
                                        if (AudioPlayerController.getInstance().currentIndex == -1 && AudioPlayerController.getInstance().playList != null && AudioPlayerController.getInstance().playList.size() > 0)
                                                AudioPlayerController.getInstance().currentIndex = 0;

                                        AudioPlayerController.getInstance().onNotificationClick(false);
                                }
                                break;
                        case R.id.last_check_btn: // 点击上一章按钮
                                // Unlike the play button, these buttons need a network even for
                                // local media and show a toast when it is missing.
                                if(!hasNetWork) {
                                        ToastUtils.show(latestContext.getResources().getString(R.string.audio_intro_network_hint));
                                        return;
                                }
                                AudioPlayerController.getInstance().playPrevious();
                                break;
                        case R.id.next_check_btn: // 点击下一章按钮
                                if(!hasNetWork) {
                                        ToastUtils.show(latestContext.getResources().getString(R.string.audio_intro_network_hint));
                                        return;
                                }
                                AudioPlayerController.getInstance().playNext();
                                break;
                        case R.id.left_audio_play_list_btn: // 点击播放列表按钮
                                if(!hasNetWork) {
                                        ToastUtils.show(latestContext.getResources().getString(R.string.audio_intro_network_hint));
                                        return;
                                }
                                AudioPlayerController.getInstance().showPlayListDialog(this, themeColor);
                                break;
                }
        }

        @Override
        public void onCompletion() {
                if(checkIsDestroy()) return;
                updatePlayButton(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Restores the play list saved by onSaveInstanceState after super.onCreate. The
                // unchecked cast assumes the stored value is a List<CastPlayerDataBean>.
                if (savedInstanceState != null) {
                        Serializable serializable = savedInstanceState.getSerializable("audio_list");
                        if (serializable != null)
                                AudioPlayerController.getInstance().setPlayList((List<CastPlayerDataBean>) serializable);
                }
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Ends the analytics page only if it was started in initViews and the switch is
                // still on.
                if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) newsAnalytics.onPageEnd();
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (pageViewPresenter == null) pageViewPresenter = new ReportPresenterImpl();
                        long viewEndTime = System.currentTimeMillis() / 1000;
                        // Example: a start of 1000 and an end of 1075 report a view duration of 75
                        // seconds; columnId is written as the text null when the page was not
                        // opened by link.
                        pageViewPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
                }
                // Marks the detail page as closed and moves the player view's context back to the
                // home activity, undoing the setContext call in initViews.
                if(AudioPlayerController.getInstance().getPlayerView()!=null) {
                        AudioPlayerController.getInstance().getPlayerView().detailPageClosed = true;
                        AudioPlayerController.getInstance().getPlayerView().setContext(readApp.homeActivityNew);
                }
                PlayerEventRegistry.getInstance().unregister(this);
                // Static handles are cleared only when they still point at this page, so a newer
                // instance keeps its references.
                if (activity == this) activity = null;
                if (latestContext == this) latestContext = null;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The back key is consumed and closes the page the same way as the back arrow.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                        exitPage();
                        return true;
                }
                return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Override
        protected void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                intentChanged = true;
                setIntent(intent);
        }

        @Override
        protected void onPause() {
                super.onPause();
        }

        @Override
        protected void onResume() {
                super.onResume();
                // 重置进度条
                if(AudioPlayerController.allowFloating) {
                        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
                        audio_seek_bak.setMax(0);
                        audio_seek_bak.setSecondaryProgress(0);
                }
                // Only isLinkInto, columnID and playingID are re-read from the new intent;
                // showLoading and isLocalMedia keep their first values.
                if(intentChanged) {
                        intentChanged = false;
                        isLinkedInto = getIntent().getBooleanExtra("isLinkInto",false);
                        if(isLinkedInto) {
                                columnId = getIntent().getStringExtra("columnID");
                                // playingID defaults to 0 when the extra is missing.
                                playingId = getIntent().getIntExtra("playingID",0);
                                initData();
                        }
                }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
                super.onSaveInstanceState(outState);
                // Saves the controller's list only when it exists, which onCreate reads back under
                // the same "audio_list" key.
                if (AudioPlayerController.getInstance().getPlayList() != null)
                        outState.putSerializable("audio_list", AudioPlayerController.getInstance().getPlayList());
        }

        @Override
        public void onTimingClosed() {
                if(checkIsDestroy()) return;
        }

        @Override
        public void pause() {
                if(checkIsDestroy()) return;
                setLoadingVisible(false);
                updatePlayButton(false);
        }

        @Override
        public void playInfoListener(long position) {
                if(checkIsDestroy()) return;
                // A programmatic setProgress, so onProgressChanged sees fromUser false and clears
                // the controller's isActive flag.
                audio_seek_bak.setProgress((int) position);
                current_time.setText(TimeFormatter.formatTime(position));

                // 如果duration为0，从mediaInfo获取
                if (AudioPlayerController.getInstance().duration <= 0) {
                        MediaInfo mediaInfo = AudioPlayerController.getInstance().getPlayerView().getMediaInfo();
                        if (mediaInfo != null) {
                                AudioPlayerController.getInstance().duration = mediaInfo.getDuration();
                        }
                        updateProgressUi();
                }
                // A position update means playback is moving, so any spinner is hidden.
                setLoadingVisible(false);
        }

        @Override
        public void playLast() {
                if(checkIsDestroy()) return;
                Logger.d("audio","playLast listener");
        }

        @Override
        public void playNext() {
                if(checkIsDestroy()) return;
                Logger.d("audio","playNext listener");
        }


        /**
         * The enabled look needs both the controller's flag and more than one item in the play
         * list. Example: a one-item list stays grey even when ifPlay is true. The null check skips
         * calls that arrive before binding.
         */
        public void setLastBtn(boolean ifPlay){
                if(last_check_btn==null)return;
                int listSize = AudioPlayerController.getInstance().getPlayList().size();
                boolean ifShow = listSize > 1;
                if(ifPlay && ifShow) {
                        Drawable drawable = getResources().getDrawable(R.drawable.audio_last_icon);
                        // 上一章按钮
                        last_check_btn.setImageDrawable(drawable);
                        last_check_btn.setColorFilter(themeColor);
                } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.audio_last_gary_icon);
                        // 上一章按钮
                        last_check_btn.setImageDrawable(drawable);
                        // In dark mode the disabled icon is tinted with the dark card colour;
                        // otherwise with the fixed light grey.
                        last_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
                }
        }

        /**
         * Same rule as setLastBtn for the next button: enabled only when ifPlay is true and the
         * list holds more than one item.
         */
        public void setNextBtn(boolean ifPlay){
                if(next_check_btn==null)return;
                int listSize = AudioPlayerController.getInstance().getPlayList().size();
                boolean ifShow = listSize > 1;
                if(ifPlay && ifShow) {
                        Drawable drawable = getResources().getDrawable(R.drawable.audio_next_icon);
                        // 下一章按钮
                        next_check_btn.setImageDrawable(drawable);
                        next_check_btn.setColorFilter(themeColor);
                } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.audio_next_gray_icon);
                        // 下一章按钮
                        next_check_btn.setImageDrawable(drawable);
                        next_check_btn.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.parseColor("#CACACA"));
                }
        }

        @Override
        public void start() {
                if(checkIsDestroy()) return;
                updatePlayButton(true);
        }

        @Override
        public void stop() {
                // Stop is shown like a pause: spinner hidden and play icon shown.
                if(checkIsDestroy()) return;
                setLoadingVisible(false);
                updatePlayButton(false);
        }

        @Override
        protected String getPageTitle2() {
                return null;
        }

        @Override
        public void articleRecall(int articleId, String msg) {

        }

        @Override
        protected int getContentLayoutId() {
                // Content layout used for this page's views, which the @BindView fields are bound
                // from.
                return R.layout.cast_player_details_layout;
        }

        @Override
        protected int getOlderLayoutId() {
                // Returns 0 as the older-layout id.
                return 0;
        }

        @Override
        public void fromListClickPlay() {

        }

        @Override
        protected int getDarkThemeId() {
                // Dark and light styles come in a pair, chosen elsewhere from the app's mode.
                return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int getLightThemeId() {
                return R.style.TopicDetailTheme;
        }

        @Override
        public void playingArticleData(AudioArticleBean audioBean) {

        }

        @Override
        protected boolean isToolbarEnabled() {
                // The page draws its own back arrow, so the toolbar is switched off.
                return false;
        }
}
