/*
 * Draws a video player's control overlay: a title bar, a bottom control bar with separate progress
 * rows for small and full screen, play and pause icons, a screen-mode toggle, a playback speed
 * menu and picture-in-picture buttons. Callers push player state in through setters, and each
 * setter stores a field and reruns the matching update methods, which read the shared fields to
 * set images, text and visibility. Taps go only to whichever listener interfaces have been set. A
 * handler holding a weak reference hides the view five seconds after it becomes visible or after a
 * seek ends. A hide of type End keeps later show() calls hidden until reset() clears it.
 */
package com.bravizo.model.view.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.ChannelAdapter;
import cn.eltetor.DeviceUtils;

import com.bravizo.model.R;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.utils.TimeFormatter;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.galvovex.common.bean.ChannelBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ControlView extends RelativeLayout implements ViewAction {

    /**
     * Auto-hide delay in milliseconds. Both resetHideTimer and the end of a seek-bar drag use it.
     */
    private static final int HIDE_DELAY_MS = 5000;
    /**
     * Message code for the only message HideHandler receives. Removing messages by this code
     * cancels a pending hide.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    public View controlBar;
    public RelativeLayout controlLayout;
    public boolean controlsShown = false;
    public TextView doubleLineText;
    /**
     * When true in full screen, doubleLineText is shown only if lineNum is above 1.
     */
    public boolean isBottomLine = false;
    public OnScreenLineClickListener lineListener;
    /**
     * Decides whether a picture-in-picture button appears. Full screen uses pipLayout and small
     * screen uses pipMaskLayout, and the other one is always GONE.
     */
    public boolean pipShown = false;
    public TextView speedText;
    public boolean showRightMore = false;
    private long lastUpdateTime;
    /**
     * Built in a field initializer, so it exists before any constructor body runs
     * initViewsAndListeners.
     */
    private HideHandler hideHandler = new HideHandler(this);
    /**
     * Combined with screenLocked in updateTitleBarVisibility. Both must allow it before the title
     * bar shows.
     */
    private boolean titleBarCanShow = true;
    /**
     * Combined with screenLocked in updateControlBarVisibility.
     */
    public boolean controlBarCanShow = true;
    private OnPlayStateClickListener playStateListener;
    private OnBackClickListener backListener;
    private OnScreenModeClickListener screenModeListener;
    private OnSeekListener seekListener;
    private OnVoiceClickListener voiceListener;
    private OnMoreClickListener moreListener;
    private OnDownloadClickListener downloadListener;
    private OnMenuClickListener menuListener;
    private OnScreenShotClickListener screenShotListener;
    private OnScreenRecorderClickListener recorderListener;
    private OnScreenLockClickListener screenLockListener;
    private OnQualityBtnClickListener qualityListener;
    private OnChannelClickListener channelListener;
    private OnPipClickListener pipListener;
    private OnSpeedSelectedListener speedListener;

    private View titleBar;
    //底部控制条
    //底部显示时间，进度条。
    private View largeInfoBar;
    private TextView largePosition;
    private TextView largeDuration;
    private SeekBar largeSeekBar;
    //小屏底部信息
    private View smallInfoBar;
    private TextView smallPosition;
    private TextView smallDuration;
    private SeekBar smallSeekBar;
    private TextView titleText;

    //中间播放按钮
    private LinearLayout centerIconLayout;
    LinearLayout titleBackLayout = null;
    RelativeLayout pipLayout = null;
    RelativeLayout pipMaskLayout = null;
    private ImageView playStateIcon;
    //中间播放icon
    private ImageView centerPlayIcon;
    private ImageView screenModeIcon;
    private ImageView backButton;
    private ImageView backSmallButton;
    private ImageView voiceIcon;
    LinearLayout speedLayout;
    private TextView joinCountView;
    private ImageView moreIcon;
    private RelativeLayout moreLayout;
    private Button rateButton;
    /**
     * Starts as NotPlaying, so the play image shows until setPlayState says otherwise. reset()
     * sets it back to NotPlaying.
     */
    private PlayState playState = PlayState.NotPlaying;
    /**
     * While true, the title bar and control bar stay INVISIBLE whatever their can-show flags say.
     */
    private boolean screenLocked = false;
    /**
     * Null until setMediaInfo is called, and null again after reset(). While null, both progress
     * rows show a zero duration with seek-bar max 0, and the quality button does nothing.
     */
    private MediaInfo mAliyunMediaInfo;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Playback position on the same scale as the media duration, because both feed the same seek
     * bar as progress and max.
     */
    private int videoPosition = 0;
    //阿里云点播中的字段，标定视频缓冲位置。
    private int videoBufferPosition;
    /**
     * True from the start of a seek-bar drag until it stops. While true, position updates leave
     * the thumb alone and HideHandler skips hiding.
     */
    private boolean isSeeking = false;
    private String currentQuality;
    private boolean isMtsSource;
    //标题
    private String titleStr = "";
    private boolean forceQuality = false;
    boolean isMarquee;
    /**
     * When set, the title margins switch between the small-screen and full-screen values as
     * updateSmallProgress runs.
     */
    private boolean customTitleMargin;
    /**
     * End is sticky: hide() won't overwrite it, and show() stays hidden while it holds. Only
     * reset() or setHideType changes it.
     */
    private ViewAction.HideType hideType = null;
    private OnControlHideShowListener hideShowListener = null;
    /**
     * showCenterBtn moves play/pause from the bottom icon to the centre icon. It also lets the
     * title text be written, and so does showTitle.
     */
    private boolean showCenterBtn, showTitle;
    public boolean isGray = false;
    /**
     * Lets the small back button show in small screen even in portrait. In full screen it is
     * forced GONE.
     */
    private boolean smallBackOpen = false;
    /**
     * When true, show() hides the title bar, the screen-mode icon and the speed label after each
     * refresh.
     */
    public boolean fromLivePortDetail = false;

    /**
     * Index into the six speed labels built in initSpeedMenuData. The default 2 is the "1.0X"
     * entry, which is highlighted at start.
     */
    private int selectedSpeedIndex = 2;
    private int previousSpeedIndex = 2;
    RecyclerView channelRecycler;
    ChannelAdapter channelAdapter;
    /**
     * Set to true by the first setShowRightMoreBtn call. Before that, small screen forces
     * moreLayout GONE; after it, small screen only adjusts its padding.
     */
    private boolean rightMoreEnabled = false;
    private boolean checkTaskTop;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dip at density
     * 2.75 gives 27.5 + 0.5 = 28. A null context returns the dip value unchanged.
     */
    public static int dipToPx(Context context, float dipValue) {
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        } else {
            return (int) dipValue;
        }
    }

    /**
     * Same rounding as dipToPx, but with no null check, so the context must be non-null.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Must run after the layout is inflated. It reads isGray, themeColor, context and
     * channelBeans, so each constructor sets those before calling initViewsAndListeners.
     */
    private void findViews() {
        titleBar = findViewById(R.id.titlebar);
        controlBar = findViewById(R.id.controlbar);
        controlLayout = (RelativeLayout) findViewById(R.id.control_layout);
        centerIconLayout = (LinearLayout) findViewById(R.id.center_icon_layout);
        centerPlayIcon = (ImageView) findViewById(R.id.center_play_icon);
        titleBackLayout = (LinearLayout) findViewById(R.id.alivc_title_back_layout);
        pipLayout = (RelativeLayout) findViewById(R.id.pip_layout);
        pipMaskLayout = (RelativeLayout) findViewById(R.id.pip_layout_masll);
        backButton = (ImageView) findViewById(R.id.alivc_title_back);
        backSmallButton = (ImageView) findViewById(R.id.alivc_title_back_small);

        titleText = (TextView) findViewById(R.id.alivc_title_title);
        screenModeIcon = (ImageView) findViewById(R.id.alivc_screen_mode);
        voiceIcon = (ImageView) findViewById(R.id.alivc_voice_mode);
        playStateIcon = (ImageView) findViewById(R.id.alivc_player_state);
        largeInfoBar = findViewById(R.id.alivc_info_large_bar);
        largePosition = (TextView) findViewById(R.id.alivc_info_large_position);
        largeDuration = (TextView) findViewById(R.id.alivc_info_large_duration);
        largeSeekBar = (SeekBar) findViewById(R.id.alivc_info_large_seekbar);
        moreIcon = (ImageView) findViewById(R.id.more);

        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
        rateButton = (Button) findViewById(R.id.alivc_info_large_rate_btn);
        smallInfoBar = findViewById(R.id.alivc_info_small_bar);
        smallPosition = (TextView) findViewById(R.id.alivc_info_small_position);
        smallDuration = (TextView) findViewById(R.id.alivc_info_small_duration);
        smallSeekBar = (SeekBar) findViewById(R.id.alivc_info_small_seekbar);

        joinCountView = (TextView) findViewById(R.id.join_count);
        doubleLineText = (TextView) findViewById(R.id.doudle_Line);
        speedText = (TextView) findViewById(R.id.speed_tv);

        // setProgressTintList needs API 21, hence the version gate. The gray flag overrides the
        // theme color on both seek bars.
        if (DeviceUtils.isLollipopOrAbove()) {
            smallSeekBar.setProgressTintList(ColorStateList.valueOf(isGray ? getResources().getColor(R.color.alivc_one_key_gray) : themeColor));
            largeSeekBar.setProgressTintList(ColorStateList.valueOf(isGray ? getResources().getColor(R.color.alivc_one_key_gray) : themeColor));
        }

        pipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pipListener != null) {
                    pipListener.onPipClick();
                }
            }
        });
        // Forwards to pipLayout so both picture-in-picture views share one handler whichever mode
        // is showing.
        pipMaskLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pipLayout.performClick();
            }
        });

        channelRecycler = (RecyclerView) findViewById(R.id.channel_recyclerView);
        // 设置RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        channelRecycler.setLayoutManager(layoutManager);
        channelAdapter = new ChannelAdapter(context, themeColor, channelBeans);

        // Runs last because the speed menu needs speedText, found above.
        initSpeedMenu();
    }

    /**
     * 重置隐藏控制条定时器
     **/
    private void resetHideTimer() {
        // Removing before sending keeps at most one hide pending. Each call pushes the deadline a
        // full five seconds from now.
        hideHandler.removeMessages(MSG_HIDE_CONTROLS);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY_MS);
    }

    private void hideQualityList() {
        if (qualityListener != null) {
            qualityListener.onQualityPanelHide();
        }
    }

    /**
     * The order is required. Views must be inflated before they are found, found before listeners
     * attach, and present before refreshAllViews and the volume check touch them.
     */
    private void initViewsAndListeners() {
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_control, this, true);
        findViews();
        initClickListeners();
        refreshAllViews();
        initVolumeIcon();
    }

    private void initSpeedMenu() {

        // GONE opens the menu with animation. Any other visibility, INVISIBLE included, closes it.
        speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = speedLayout.getVisibility();
                showSpeedMenu(visibility == GONE, true);
            }
        });

        initSpeedMenuData();
    }

    private void initSpeedMenuData() {
        // speedLayout is first assigned here. The speedText click reads it, but only later, so
        // assigning the click listener first is harmless.
        speedLayout = (LinearLayout) findViewById(R.id.speed_recyclerView);
        // Clears old entries so rebuilding doesn't stack duplicate labels.
        speedLayout.removeAllViews();
        ArrayList<String> speed = new ArrayList<>();
        speed.add(0, "0.5X");
        speed.add(1, "0.75X");
        speed.add(2, "1.0X");
        speed.add(3, "1.25X");
        speed.add(4, "1.5X");
        speed.add(5, "2.0X");
        // Each label is added in list order, so child index i is speed index i.
        // getChildAt(previousSpeedIndex) relies on this.
        for (int i = 0; i < speed.size(); i++) {
            final int pos = i;
            String speedLabel = speed.get(i);
            // Weight 1 with MATCH_PARENT makes the six entries share the menu's length equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            final TextView textView = new TextView(context);
            textView.setLayoutParams(lp);
            textView.setId(i);
            textView.setText(speedLabel);
            textView.setGravity(Gravity.CENTER);
            lp.gravity = Gravity.CENTER;
            // Colors are applied when the menu is built, so a later theme change only affects
            // entries tapped afterwards.
            textView.setTextColor(i == selectedSpeedIndex ? themeColor : Color.WHITE);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (speedText != null) {
                            // Turns the previously chosen entry white before the new one is
                            // marked.
                            previousSpeedIndex = selectedSpeedIndex;
                            View childAt = speedLayout.getChildAt(previousSpeedIndex);
                            if (childAt != null) {
                                if (childAt instanceof TextView) {
                                    ((TextView) childAt).setTextColor(Color.WHITE);
                                }
                            }

                            selectedSpeedIndex = pos;
                            speedText.setText(speedLabel);

                            // selectedSpeedIndex was just set to pos, so this always applies the
                            // theme color to the tapped entry.
                            textView.setTextColor(pos == selectedSpeedIndex ? themeColor : Color.WHITE);

                            // Closes the menu with the slide-out animation after each choice.
                            showSpeedMenu(false, true);

                            if (speedListener != null) {
                                // Strips the suffix and parses the rest, so "1.25X" gives 1.25f.
                                // Any exception is printed and swallowed.
                                speedListener.onSpeedSelected(Float.valueOf(speedLabel.replace("X", "").replace("x", "")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            speedLayout.addView(textView);
        }
    }

    private void initClickListeners() {

        // Each tap handler below forwards to its listener only if one has been set. Otherwise the
        // tap does nothing.
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClick();
                }
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });
        // The large back button, the title back layout and the small back button all raise the
        // same onBackClick.
        titleBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });
        backSmallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });
        playStateIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playStateListener != null) {
                    playStateListener.onPlayStateClick();
                }
            }
        });
        centerPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playStateListener != null) {
                    playStateListener.onPlayStateClick();
                }
            }
        });
        screenModeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeListener != null) {
                    screenModeListener.onScreenModeClick();
                }
            }
        });
        // Hides the controls with a Normal hide first, then reports true to the line listener.
        doubleLineText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(HideType.Normal);
                if (lineListener != null) {
                    lineListener.onLineToggle(true);
                }
            }
        });
        voiceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceListener != null) {
                    voiceListener.onVoiceClick();
                }
            }
        });

        // One listener instance serves both seek bars. The current screen mode decides which time
        // label it writes.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here. Programmatic setProgress calls from the
                // update methods are ignored.
                if (fromUser) {

                    if (screenMode == AliyunScreenMode.Full) {
                        largePosition.setText(TimeFormatter.formatTime(progress));
                    } else if (screenMode == AliyunScreenMode.Small) {
                        smallPosition.setText(TimeFormatter.formatTime(progress));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before notifying the listener, so position pushes made during the drag can't
                // move the thumb.
                isSeeking = true;
                //SeekBar开始滑动的时候，把隐藏的消息移除，滑动结束的时候重新设置隐藏
                hideHandler.removeMessages(MSG_HIDE_CONTROLS);
                if (seekListener != null) {
                    seekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener runs while isSeeking is still true, so any position update it
                // triggers synchronously leaves the thumb where the user dropped it.
                if (seekListener != null) {
                    seekListener.onSeekStop(seekBar.getProgress());
                }
                isSeeking = false;
                // Same as resetHideTimer: the hide is re-armed five seconds after the drag ends.
                hideHandler.removeMessages(MSG_HIDE_CONTROLS);
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY_MS);
            }
        };
        largeSeekBar.setOnSeekBarChangeListener(listener);
        smallSeekBar.setOnSeekBarChangeListener(listener);

        rateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a listener and media info. Only tracks of type TYPE_VOD are passed
                // on, along with the stored currentQuality.
                if (qualityListener != null && mAliyunMediaInfo != null) {
                    List<TrackInfo> trackInfos = new ArrayList();
                    List<TrackInfo> trackInfoList = mAliyunMediaInfo.getTrackInfos();
                    for (TrackInfo info : trackInfoList) {
                        if (info.getType() == TrackInfo.Type.TYPE_VOD) {
                            trackInfos.add(info);
                        }
                    }
                    qualityListener.onQualityClick(v, trackInfos, currentQuality);
                }
            }
        });

    }

    /**
     * With onClick false the menu changes state at once with no animation. Otherwise it slides in
     * over 200 ms from 100 dp to the right, or plays push_right_out and goes GONE when that
     * animation ends.
     */
    private void showSpeedMenu(boolean isShow, boolean onClick) {
        if (!onClick) {
            speedLayout.setVisibility(isShow ? VISIBLE : GONE);
            return;
        }

        if (isShow) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(speedLayout, "translationX", dpToPx(getContext(), 100), 0).setDuration(200)
            );
            set.start();
            // Made visible at once, so the slide-in animator has something to draw.
            speedLayout.setVisibility(VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isShow) {
                        speedLayout.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            speedLayout.startAnimation(animation);
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space. The channel listener is told the result on every
     * recompute, and an open speed menu is closed without animation whichever way the bar goes.
     */
    private void updateControlBarVisibility() {
        boolean visible = controlBarCanShow && !screenLocked;
        if (controlBar != null) {
            controlBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

        if (channelListener != null) {
            channelListener.onChannelPanelToggle(visible);
        }

        if (speedLayout.getVisibility() == VISIBLE) {
            showSpeedMenu(false, false);
        }

    }

    private void updateTitleBarVisibility() {
        boolean visible = titleBarCanShow && !screenLocked;
        if (titleBar != null) {
            titleBar.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * In small screen the large row is simply hidden. In full screen, duration and max come from
     * the media info, or 0 without it, and progress is updated only when no drag is in progress.
     */
    private void updateLargeProgress() {
        if (screenMode == AliyunScreenMode.Small) {
            largeInfoBar.setVisibility(INVISIBLE);
        } else if (screenMode == AliyunScreenMode.Full) {
            if (mAliyunMediaInfo != null) {
                largeDuration.setText(TimeFormatter.formatTime(mAliyunMediaInfo.getDuration()));
                largeSeekBar.setMax(mAliyunMediaInfo.getDuration());
            } else {
                largeDuration.setText(TimeFormatter.formatTime(0));
                largeSeekBar.setMax(0);
            }
            if (!isSeeking) {
                largeSeekBar.setSecondaryProgress(videoBufferPosition);
                largeSeekBar.setProgress(videoPosition);
                largePosition.setText(TimeFormatter.formatTime(videoPosition));
            }
            largeInfoBar.setVisibility(VISIBLE);

        }
    }

    /**
     * With showCenterBtn set, the bottom icon is GONE and the centre icon shows the matching start
     * or pause image. Without it, only the bottom icon's image changes.
     */
    private void updatePlayStateIcon() {
        if (playState == PlayState.NotPlaying) {
            playStateIcon.setImageResource(R.drawable.alivc_playstate_play);
            if (showCenterBtn) {
                playStateIcon.setVisibility(GONE);
                centerIconLayout.setVisibility(VISIBLE);
                centerPlayIcon.setImageResource(R.drawable.video_play_start);
            }
        } else if (playState == PlayState.Playing) {
            playStateIcon.setImageResource(R.drawable.pause_icon);
            if (showCenterBtn) {
                playStateIcon.setVisibility(GONE);
                centerIconLayout.setVisibility(VISIBLE);
                centerPlayIcon.setImageResource(R.drawable.video_play_pause);
            }
        }
    }

    /**
     * In full screen the line toggle follows the same lineNum above 1 rule as
     * setBottomLineVisible, but only while isBottomLine is set. Small screen always hides it.
     */
    private void updateScreenModeIcon() {
        if (screenMode == AliyunScreenMode.Full) {
            screenModeIcon.setImageResource(R.drawable.exit_full_btn);
            if (isBottomLine) {//底部线路展示隐藏。
                if (lineNum > 1) {
                    doubleLineText.setVisibility(VISIBLE);
                } else {
                    doubleLineText.setVisibility(GONE);
                }
            }
        } else {
            doubleLineText.setVisibility(GONE);
            screenModeIcon.setImageResource(R.drawable.full_icon);

        }
    }

    /**
     * Mirror of updateLargeProgress for the small row. It also swaps the title margins when
     * customTitleMargin is set.
     */
    private void updateSmallProgress() {
        if (screenMode == AliyunScreenMode.Full) {
            smallInfoBar.setVisibility(INVISIBLE);
            if (customTitleMargin) {
                setCustomTitleMargin(true);
            }
        } else if (screenMode == AliyunScreenMode.Small) {
            if (customTitleMargin) {
                setCustomTitleMargin(false);
            }
            if (mAliyunMediaInfo != null) {
                smallDuration.setText(TimeFormatter.formatTime(mAliyunMediaInfo.getDuration()));
                smallSeekBar.setMax(mAliyunMediaInfo.getDuration());
            } else {
                smallDuration.setText(TimeFormatter.formatTime(0));
                smallSeekBar.setMax(0);
            }
            if (!isSeeking) {
                smallSeekBar.setSecondaryProgress(videoBufferPosition);
                smallSeekBar.setProgress(videoPosition);
                smallPosition.setText(TimeFormatter.formatTime(videoPosition));
            }
            smallInfoBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Full screen uses left 10 dp and top 10 dp. Small screen uses left 40 dp and top -4 dp, which
     * pulls the title upward. The cast assumes the title's layout params are margin params.
     */
    private void setCustomTitleMargin(boolean isFull) {
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        titleParams.leftMargin = dipToPx(getContext(), isFull ? 10f : 40f);
        titleParams.topMargin = dipToPx(getContext(), isFull ? 10f : -4f);
        titleText.setLayoutParams(titleParams);
    }

    /**
     * Reads the current resource configuration, so it reflects the orientation at call time.
     */
    private boolean isLandscape() {
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing until media info is set. A positive duration shows the progress views, speed
     * label and voice icon. Otherwise the progress views and voice icon go INVISIBLE, keeping
     * their space, and the speed label goes GONE. The join-count view is GONE either way.
     */
    private void updateInfoVisibility() {
        if (mAliyunMediaInfo != null) {
            // duration如果小于等于0，则不显示当前时间
            if (mAliyunMediaInfo.getDuration() > 0
                    || smallDuration == null
                    || smallSeekBar == null
                    || smallPosition == null
                    || largeDuration == null
                    || largeSeekBar == null
                    || largePosition == null
            ) {
                speedText.setVisibility(VISIBLE);
                joinCountView.setVisibility(GONE);
                smallDuration.setVisibility(VISIBLE);
                smallPosition.setVisibility(VISIBLE);
                smallSeekBar.setVisibility(VISIBLE);
                largeDuration.setVisibility(VISIBLE);
                largeSeekBar.setVisibility(VISIBLE);
                largePosition.setVisibility(VISIBLE);
                voiceIcon.setVisibility(VISIBLE);
            } else {
                speedText.setVisibility(GONE);
                joinCountView.setVisibility(GONE);

                smallDuration.setVisibility(INVISIBLE);
                smallPosition.setVisibility(INVISIBLE);
                smallSeekBar.setVisibility(INVISIBLE);

                largeDuration.setVisibility(INVISIBLE);
                largeSeekBar.setVisibility(INVISIBLE);
                largePosition.setVisibility(INVISIBLE);
                voiceIcon.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Only switches to the mute image when the music stream volume is 0 or less. Otherwise the
     * icon keeps whatever the layout set.
     */
    private void initVolumeIcon() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (value <= 0) {
            setMuteIcon(true);
        }
    }

    /**
     * Stores the flag and applies the line-count rule at once, without checking screen mode.
     * updateScreenModeIcon reapplies it only in full screen.
     */
    public void setBottomLineVisible(boolean isBottomLine) {
        this.isBottomLine = isBottomLine;
        if (isBottomLine) {
            if (lineNum > 1) {
                if (doubleLineText != null) {
                    doubleLineText.setVisibility(VISIBLE);
                }
            } else {
                if (doubleLineText != null) {
                    doubleLineText.setVisibility(GONE);
                }
            }
        } else {
            if (doubleLineText != null) {
                doubleLineText.setVisibility(GONE);
            }
        }
    }

    /**
     * True hides the screen-mode and play-state icons, and false shows both again. The image view
     * argument is not read.
     */
    public void setCastViewVisible(boolean isCastView, ImageView castBtn) {
        if (isCastView) {
            if (screenModeIcon != null) {
                screenModeIcon.setVisibility(GONE);
            }
            if (playStateIcon != null) {
                playStateIcon.setVisibility(GONE);
            }
        } else {
            if (screenModeIcon != null) {
                screenModeIcon.setVisibility(VISIBLE);
            }
            if (playStateIcon != null) {
                playStateIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only ever shows the small back button here. Passing false just clears the flag, and
     * updateLayoutForMode decides visibility on its next run.
     */
    public void setSmallBackVisible(boolean isOpenSmallBack) {
        smallBackOpen = isOpenSmallBack;
        if (backSmallButton != null && smallBackOpen) {
            backSmallButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect on the next updatePlayStateIcon, for example through setPlayState or
     * refreshAllViews.
     */
    public void setCenterBtnShown(boolean centerBtnShown) {
        this.showCenterBtn = centerBtnShown;
    }

    public void setTitleShown(boolean titleShown) {
        this.showTitle = titleShown;
    }


    /**
     * 5秒后控制栏自动隐藏
     **/
    public void refreshHideTimer() {
        if (hideHandler != null) {
            resetHideTimer();
        }
    }

    /**
     * Refreshes the large row, info visibility and mode layout. The small row picks up the new
     * duration on its next position or buffer update.
     */
    public void setMediaInfo(MediaInfo mediaInfo, String currentQuality) {
        this.mAliyunMediaInfo = mediaInfo;
        this.currentQuality = currentQuality;
        updateLargeProgress();
        updateInfoVisibility();
        updateLayoutForMode(screenMode);

    }

    /**
     * Recolors both seek bars now. Speed entries keep the color they were built with until one is
     * tapped.
     */
    public void setThemeColor(int tabletThemeColor, boolean tablet_isGray) {
        themeColor = tabletThemeColor;
        isGray = tablet_isGray;
        if (DeviceUtils.isLollipopOrAbove()) {
            smallSeekBar.setProgressTintList(ColorStateList.valueOf(tablet_isGray ? getResources().getColor(R.color.alivc_one_key_gray) : tabletThemeColor));
            largeSeekBar.setProgressTintList(ColorStateList.valueOf(tablet_isGray ? getResources().getColor(R.color.alivc_one_key_gray) : tabletThemeColor));
        }
    }

    /**
     * Sets an 18 dp top inset and an 8 dp right inset on the small-screen picture-in-picture mask.
     */
    public void updatePipPadding() {
        if (pipMaskLayout != null) {
            pipMaskLayout.setPadding(0, dipToPx(context, 12 + 6), dipToPx(context, 8), 0);
        }
    }


    /**
     * Stores the title without writing it to titleText. It appears on the next
     * updateLayoutForMode. With the margin flag set, the small-screen margins apply at once.
     */
    public void setTitleWithMargin(String title, boolean needCustomMargin) {
        titleStr = title;
        customTitleMargin = needCustomMargin;
        if (needCustomMargin) {
            setCustomTitleMargin(false);
        }
    }

    /**
     * Runs every update method in turn. Since the control-bar update closes an open speed menu,
     * each refresh also dismisses the menu.
     */
    public void refreshAllViews() {
        updateLayoutForMode(screenMode);
        updatePlayStateIcon();
        updateLargeProgress();
        updateSmallProgress();
        updateScreenModeIcon();
        updateTitleBarVisibility();
        updateControlBarVisibility();
    }

    /**
     * Once the type is End, later hides keep End. For example, hide(End) then hide(Normal) leaves
     * End, so show() stays GONE. The quality panel is always dismissed.
     */
    @Override
    public void hide(HideType type) {
        if (this.hideType != HideType.End) {
            this.hideType = type;
        }
        setVisibility(GONE);
        hideQualityList();
        if (hideShowListener != null) {
            hideShowListener.onControlVisibilityChanged(false);
        }
    }

    /**
     * Full screen shows the large back button and the optional more button with a 20 dp top inset,
     * and uses pipLayout. Small screen hides the large back button and uses pipMaskLayout.
     */
    public void updateLayoutForMode(AliyunScreenMode mAliyunScreenMode) {
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            backButton.setVisibility(VISIBLE);
            if (showRightMore) {
                moreLayout.setVisibility(VISIBLE);
                moreLayout.setPadding(0, dipToPx(context, 20), 0, 0);
            }
            if (smallBackOpen) {
                backSmallButton.setVisibility(GONE);
            }
            pipMaskLayout.setVisibility(GONE);
            pipLayout.setVisibility(pipShown ? VISIBLE : GONE);
        } else { // 小屏模式不显示返回键
            backButton.setVisibility(GONE);

            if (!rightMoreEnabled) {
                moreLayout.setVisibility(GONE);
            } else {
                moreLayout.setPadding(0, dipToPx(context, 6), 0, 0);
            }

            // In small screen the small back button also shows whenever the device is landscape,
            // even if it was never opened.
            if (smallBackOpen || isLandscape()) {
                backSmallButton.setVisibility(VISIBLE);
            } else {
                backSmallButton.setVisibility(GONE);
            }
            pipLayout.setVisibility(GONE);
            pipMaskLayout.setVisibility(pipShown ? VISIBLE : GONE);
        }
        // Writes the stored title only when a centre button or title is enabled.
        if (showCenterBtn || showTitle) {
            titleText.setText(titleStr);
        }
    }

    public void setMuteIcon(boolean isMute) {
        if (isMute) {
            voiceIcon.setImageResource(R.drawable.mute_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.voice_icon);
        }
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    /**
     * Fires when this view or an ancestor changes visibility. Becoming visible restarts the
     * five-second auto-hide.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            resetHideTimer();
        }
    }

    /**
     * Clears the sticky End hide, the media info, the position and the play state, then redraws.
     * Screen mode, lock state and the buffer position are kept.
     */
    @Override
    public void reset() {
        hideType = null;
        mAliyunMediaInfo = null;
        videoPosition = 0;
        playState = PlayState.NotPlaying;
        isSeeking = false;
        refreshAllViews();
    }

    /**
     * Applies only once, because bottomMarginSet blocks later calls. It also turns on
     * live-port-detail mode, which forces the centre button on.
     */
    public void setBottomLayoutMargin(int margin) {
        if (controlBar != null && !bottomMarginSet) {
            setFromLivePortDetail(true);
            ViewGroup.MarginLayoutParams controlLayoutParam = (ViewGroup.MarginLayoutParams) controlBar.getLayoutParams();
            controlLayoutParam.bottomMargin = margin;
            controlBar.setLayoutParams(controlLayoutParam);
            bottomMarginSet = true;

            if (centerPlayIcon != null) {
                ViewGroup.MarginLayoutParams playIconParam = (ViewGroup.MarginLayoutParams) centerPlayIcon.getLayoutParams();
                playIconParam.bottomMargin = margin;
                centerPlayIcon.setLayoutParams(playIconParam);
            }

        }

    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        updateControlBarVisibility();
    }

    /**
     * Stores the quality that the quality button passes to its listener, then redraws the large
     * row.
     */
    public void setCurrentQuality(String currentQ) {
        currentQuality = currentQ;
        updateLargeProgress();
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
    }

    /**
     * Passing false leaves showCenterBtn as it was.
     */
    public void setFromLivePortDetail(boolean isLivePortDetail) {
        this.fromLivePortDetail = isLivePortDetail;
        if (isLivePortDetail) {
            showCenterBtn = true;
        }
    }

    public void setHideType(HideType hideType) {
        this.hideType = hideType;
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
    }

    /**
     * Number of available lines. Only a value above 1 lets doubleLineText show.
     */
    int lineNum;

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
        if (isBottomLine) {
            if (lineNum > 1) {
                doubleLineText.setVisibility(View.VISIBLE);
            } else {
                doubleLineText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A TextView marquee only scrolls while the view is selected, hence setSelected(true).
     * Switching back to END ellipsis leaves the selection as it is.
     */
    public void setMarquee(boolean marquee) {
        isMarquee = marquee;
        if (marquee) {
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setSelected(true);
        } else {
            titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.channelListener = listener;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        hideShowListener = listener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.downloadListener = onDownloadClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuListener = listener;
    }

    public void setOnPipClickListener(OnPipClickListener listener) {
        this.pipListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener onPlayStateClickListener) {
        this.playStateListener = onPlayStateClickListener;
    }

    public void setOnQualityBtnClickListener(OnQualityBtnClickListener listener) {
        qualityListener = listener;
    }

    public void setOnScreenLineClickListener(OnScreenLineClickListener listener) {
        this.lineListener = listener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener listener) {
        this.screenLockListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        this.screenModeListener = listener;
    }

    public void setOnScreenRecoderClickListener(OnScreenRecorderClickListener listener) {
        this.recorderListener = listener;
    }

    public void setOnScreenShotClickListener(OnScreenShotClickListener listener) {
        this.screenShotListener = listener;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.seekListener = onSeekListener;
    }

    public void setOnShowMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setOnSpeedClickListener(OnSpeedSelectedListener listener) {
        this.speedListener = listener;
    }

    public void setOnVoiceBtnClickListener(OnVoiceClickListener listener) {
        this.voiceListener = listener;
    }

    /**
     * Redraws only the play and pause icons, not the rest of the controls.
     */
    public void setPlayState(PlayState playState) {
        this.playState = playState;
        updatePlayStateIcon();
    }

    /**
     * Recomputes both bars, so locking hides them and unlocking restores whatever their can-show
     * flags allow.
     */
    public void setScreenLockStatus(boolean isLocked) {
        this.screenLocked = isLocked;
        updateTitleBarVisibility();
        updateControlBarVisibility();
    }

    /**
     * Redraws the progress rows and the screen-mode icon. The back, more and picture-in-picture
     * buttons change only when updateLayoutForMode runs.
     */
    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {
        screenMode = mode;
        updateLargeProgress();
        updateSmallProgress();
        updateScreenModeIcon();
    }

    /**
     * Marks the more button as enabled whatever the argument. True shows it at once, and false
     * doesn't hide it here.
     */
    public void setShowRightMoreBtn(boolean showRightBtn) {
        this.rightMoreEnabled = true;
        this.showRightMore = showRightBtn;
        if (showRightBtn) {
            moreLayout.setVisibility(VISIBLE);
        }
    }

    public void setTitleBarCanShow(boolean canshow) {
        titleBarCanShow = canshow;
        updateTitleBarVisibility();
    }

    public void setTitleTxt(String txt) {
        titleStr = txt;
    }

    /**
     * Both rows are refreshed, and each draws only in its own screen mode.
     */
    public void setVideoBufferPosition(int mVideoBufferPosition) {
        videoBufferPosition = mVideoBufferPosition;
        updateSmallProgress();
        updateLargeProgress();
    }

    /**
     * As with the buffer position, the thumb and time label stay put while a drag is in progress.
     */
    public void setVideoPosition(int position) {
        videoPosition = position;
        updateSmallProgress();
        updateLargeProgress();
    }

    @Override
    public void show() {
        // A sticky End hide turns show() into a hide, without notifying the hide/show listener.
        if (hideType == HideType.End) {
            setVisibility(GONE);
            hideQualityList();
        } else {
            refreshAllViews();
            setVisibility(VISIBLE);
            // Applied after refreshAllViews, since the refresh would otherwise make the title bar
            // visible again.
            if (fromLivePortDetail) {
                titleBar.setVisibility(GONE);
                screenModeIcon.setVisibility(GONE);
                speedText.setVisibility(GONE);
            }
            if (hideShowListener != null) {
                hideShowListener.onControlVisibilityChanged(true);
            }
        }
    }

    public enum PlayState {
        Playing, NotPlaying
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnChannelClickListener {
        void onChannelPanelToggle(boolean isShow);
    }

    public interface OnControlHideShowListener {
        void onControlVisibilityChanged(boolean isDisplay);
    }

    public interface OnDownloadClickListener {
        void onDownloadClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public interface OnPipClickListener {
        void onPipClick();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    /**
     * onQualityPanelHide is raised on every hide, including the hidden path of show().
     */
    public interface OnQualityBtnClickListener {
        void onQualityClick(View view, List<TrackInfo> trackInfos, String currentQuality);

        void onQualityPanelHide();
    }

    public interface OnScreenLineClickListener {
        void onLineToggle(boolean isBottomLine);
    }

    public interface OnScreenLockClickListener {
        void onScreenLockClick();
    }

    public interface OnScreenModeClickListener {
        void onScreenModeClick();
    }

    public interface OnScreenRecorderClickListener {
        void onRecord();
    }

    public interface OnScreenShotClickListener {
        void onScreenShot();
    }

    /**
     * Both calls receive the seek bar's progress at that moment, on the same scale as the media
     * duration.
     */
    public interface OnSeekListener {
        void onSeekStart(int pos);

        void onSeekStop(int pos);
    }

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(float speed);
    }

    public interface OnVoiceClickListener {
        void onVoiceClick();
    }

    /**
     * Static, and holding only a weak reference, so a pending delayed hide doesn't keep the view
     * reachable. The no-argument Handler uses the looper of the thread that builds the view.
     */
    private static class HideHandler extends Handler {
        private WeakReference<ControlView> controlRef;

        public HideHandler(ControlView controlView) {
            controlRef = new WeakReference<>(controlView);
        }


        @Override
        public void handleMessage(Message msg) {
            ControlView controlView = controlRef.get();
            if (controlView != null) {
                // Skips the hide during a drag. The end of the drag re-arms the timer.
                if (!controlView.isSeeking) {
                    controlView.hide(HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    private String channelJoinCount;
    /**
     * Guards setBottomLayoutMargin so the margin is applied once.
     */
    private boolean bottomMarginSet = false;
    /**
     * Assigned in every constructor before initViewsAndListeners, because findViews and the speed
     * menu build with it.
     */
    Context context;
    public int themeColor;
    ArrayList<ChannelBean> channelBeans;

    /**
     * All arguments are stored before initViewsAndListeners, because findViews reads themeColor,
     * isGray and channelBeans, and the line rules read lineNum.
     */
    public ControlView(Context context, int themeColor, boolean tablet_isGray, String joinCount, ArrayList<ChannelBean> channelBeans, int lineNum, boolean checkTaskTop) {
        super(context);
        this.context = context;
        this.themeColor = themeColor;
        this.isGray = tablet_isGray;
        this.channelJoinCount = joinCount;
        this.channelBeans = channelBeans;
        this.lineNum = lineNum;
        this.checkTaskTop = checkTaskTop;
        initViewsAndListeners();
    }

    /**
     * Layout-inflation constructor: themeColor stays 0, channelBeans null and lineNum 0 until
     * setters change them.
     */
    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViewsAndListeners();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViewsAndListeners();
    }
}
