/*
 * Shows one live TV or radio column: a video player at the top, an optional horizontal strip of
 * child channels, and a three-page pager of programme lists for the day before yesterday,
 * yesterday and today. initView stops any audio playback, builds the player through initPlayer and
 * then calls setupChannels. setupChannels either draws buttons from childColumns, fetches
 * sub-columns through ColumnPresenter (answered in getSunColumnsX, which reruns initView), or asks
 * TvcastPresenter for the schedule, which arrives in initTvcastProData and is split into date
 * pages by setupDatePages. Lifecycle and visibility callbacks pause, resume or release the player.
 * In picture-in-picture mode a broadcast receiver turns the window's remote actions into play,
 * pause and 15-second seeks.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AudioContentManager;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LogUtils;
import cn.eltetor.Mp3PlayerNotifier;
import androidx.annotation.NonNull;
import cn.eltetor.TvcastView;
import cn.eltetor.TvcastPresenter;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.tvcast.adapter.FragmentListPagerAdapter;
import com.galvovex.fangcheng.tvcast.adapter.TvcastSavListAdapter;
import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.SystemBarUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.VolumeChangeObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives schedule data as a TvcastView, sub-column data as a ColumnListView through
 * getSunColumnsX, and page changes of the date pager so the matching date button can be
 * highlighted.
 */
public class TvCastDetailsFragment extends HomeTabFragment implements TvcastView, ViewPager.OnPageChangeListener, ColumnListView {
    /**
     * The broadcast action shared by the receiver registered in registerMediaReceiver and the
     * PendingIntents built in updatePipActions; the intent filter and the intents must use the
     * same string or remote-action taps never arrive.
     */
    private static final String MEDIA_CONTROL_ACTION = "media_control";
    private static final String CONTROL_TYPE_EXTRA = "control_type";
    /**
     * CONTROL_PLAY and CONTROL_PAUSE are the codes the receiver accepts in the control_type extra;
     * the two toggle values are passed to updatePipActions as the PendingIntent request code.
     */
    private static final int CONTROL_PLAY = 1;
    private static final int CONTROL_PAUSE = 2;
    private static final int CONTROL_PLAY_TOGGLE = 1;
    private static final int CONTROL_PAUSE_TOGGLE = 2;
    @BindView(R.id.img_left_back)
    ImageView img_left_back;
    @BindView(R.id.channel_group_layout)
    RadioGroup channel_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.btn_today)
    RadioButton btn_today;
    @BindView(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    @BindView(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @BindView(R.id.date_check_group)
    RadioGroup date_check_group;
    @BindView(R.id.loading_bar)
    ProgressBar loading_bar;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @BindView(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @BindView(R.id.date_layout)
    LinearLayout date_layout;
    @BindView(R.id.date_bottom_splite)
    View date_bottom_splite;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    @BindView(R.id.pip_hint)
    View pip_hint;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * The three schedule pages, rebuilt on every schedule load; index 0 is the day before
     * yesterday, 1 yesterday and 2 today, matching the date buttons in onViewClicked.
     */
    private ArrayList<Fragment> pageFragments;
    private FragmentManager childFragmentManager;
    public int currentIndex = -1;
    /**
     * This fragment's position inside an enclosing NewsViewPagerFragment; it is compared with that
     * pager's current position to decide whether the player may resume or must pause.
     */
    private int viewpagerIndex = -1;
    private TvcastPresenter programPresenter;
    private boolean isLiving = true;
    private ColumnClassifyResponse.ColumnBean currentColumn;
    private String liveUrl = "";
    /**
     * True when the column's keyLeader is 0; only such columns show the channel strip and rebuild
     * the player when playVideo is called with its first argument set.
     */
    private boolean isTopLevelColumn = true;
    /**
     * Set once the user picks a channel button; afterwards setupChannels no longer redraws the
     * strip, showLoading stays quiet, and setupDatePages removes the previous channel's pages
     * before adding new ones.
     */
    private boolean isChildSelected = false;
    /**
     * Set when a sub-column request starts; while true, showLoading leaves the loading overlay
     * hidden.
     */
    private boolean isLoadingSubColumns = false;
    private ColumnPresenter columnLoader;
    private int parentColumnId = 0;
    /**
     * Child channels of a top-level column, from the arguments or built in getSunColumnsX; null
     * means not yet known, which makes setupChannels consider a sub-column request.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childColumns = null;
    /**
     * Id of the last channel button clicked; with selectedChildPosition it lets a repeated tap on
     * the current channel be ignored.
     */
    private int selectedChildColumnId = 0;
    /**
     * Index into childColumns of the selected channel; it also decides which button starts checked
     * and where the strip scrolls after the first layout.
     */
    private int selectedChildPosition = 0;


    boolean autoPlayEnabled = true;
    boolean homeScroll;
    int toolbarIndex = 0;
    LinearLayout toolbarContainer;
    LinearLayout logoSearchContainer;
    View toolbarTopView;
    Toolbar homeToolbar;
    View toolbarHeaderLine;
    View toolbarTopBackgroundView;
    ObjectAnimator hideAnimator = null;
    ObjectAnimator showAnimator = null;
    ValueAnimator valueAnimator;
    int animationStartOffset;
    int animationEndOffset;
    private ArrayList<TvcastProgrammeBean> programList;
    public ArrayList<TvcastProgrammeBean.SvaListBean> savList;
    private float touchStartX = 0;
    private float touchStartY = 0;
    int pendingSeekPosition = 0;

    /**
     * Created in enterPictureInPicture and reused by updatePipActions, so the actions can only be
     * set after picture-in-picture has been entered at least once.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Non-null only while registered; unregisterMediaReceiver clears it so a second unregister
     * does nothing.
     */
    private BroadcastReceiver mediaControlReceiver;
    private GradientDrawable selectedTabBackground;
    /**
     * Cached on the first initView; screenHeight includes the status bar height, and both feed the
     * full-screen ratio in setFullScreen.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Set by the completion listener and cleared on the first rendered frame; the
     * picture-in-picture receiver uses it to reset the player instead of toggling pause.
     */
    private boolean playbackCompleted;
    public int childPosition = 0;
    /**
     * For each of the three pages, the index of that day's entry in the schedule list, or -1 when
     * the schedule has no entry for that day.
     */
    private int[] dateTabIndices = new int[]{-1, -1, -1};
    private AliyunVodPlayerView playerView;
    private TvcastProgrammeBean.SvaListBean selectedSavItem;
    private String posterUrl;
    /**
     * While true, releasePlayer keeps the current player alive, so the callbacks that would
     * release it leave it running.
     */
    public boolean keepPlayer = false;

    /**
     * True for any column whose style is not the TV value; it is passed to setCastMode, keeps the
     * video surface hidden on prepare, and picks the statistics type.
     */
    private boolean isNonTvStyle;

    public TvCastDetailsFragment() {
    }

    /**
     * The toolbar views are stored only when homeToolbar is non-null; with the empty constructor
     * they stay null, and the padding logic checks homeToolbar before treating the toolbar header
     * as present.
     */
    public TvCastDetailsFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                 LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logoSearchContainer = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopView = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolbarHeaderLine = toolHeaderLine;
            this.toolbarIndex = currentIndex;
            this.toolbarTopBackgroundView = toolbar_top_v0;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle.containsKey("column")) {
            currentColumn = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
            isTopLevelColumn = currentColumn.keyLeader == 0;
        }
        // Missing "isHomeScroll" counts as false, which leaves the top padding in initView
        // unchanged.
        homeScroll = bundle.getBoolean("isHomeScroll", false);
        if (bundle.containsKey("currentIndex")) {
            currentIndex = bundle.getInt("currentIndex");
        }
        if (bundle.containsKey("currentViewpagerIndex")) {
            viewpagerIndex = bundle.getInt("currentViewpagerIndex");
        }
        if (bundle.containsKey("childList")) {
            childColumns = (ArrayList<ColumnClassifyResponse.ColumnBean>) bundle.getSerializable("childList");
        }
        if (bundle.containsKey("parentID")) {
            parentColumnId = bundle.getInt("parentID");
        }
        if (bundle.containsKey("childPosition")) {
            selectedChildPosition = bundle.getInt("childPosition");
        }
    }


    /**
     * Loading starts from initView through setupChannels, so nothing is fetched here.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        initScreenSize();

        // When the home screen scrolls under an overlaid toolbar, the top padding pushes the
        // content below it: 40dp plus the toolbar header height plus the status bar on the first
        // tab with the header shown, otherwise 46dp plus the status bar. At density 3 with a 72px
        // status bar, the second case gives 138 + 72 = 210px.
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 40)
                                + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight,
                        0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }

        // Rounded themed background reused by selectTodayTab and onPageSelected to mark the
        // current date button.
        selectedTabBackground = ViewStyleUtil.getRoundDrawable(8, dialogThemeColor, false, 2);

        //loading 主题色
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        // Captured here so later resume checks can tell whether the user has since switched to
        // another home tab.
        homeTabIndex = getCurrentHomeIndex();
        ColorStateList colorStateList = ColorStateList.valueOf(dialogThemeColor);
        if (DeviceUtils.isLollipopOrAbove()) {
            loading_bar.setIndeterminateTintList(colorStateList);//设置进度条颜色
            loading_bar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);//设置色彩模式
        }
        // The back button exists only in the standalone details activity, which decides in
        // checkConfiguration how to leave.
        if (activity instanceof TvCastDetailsActivity) {
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    ((TvCastDetailsActivity) activity).checkConfiguration();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Stops audio playback, its notification and the audio manager's players before the video
        // player is built.
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        AudioPlayerManager.releaseAll(false);

        // Must run before initPlayer, which passes isNonTvStyle to setCastMode and to the prepare
        // listener.
        applyColumnStyle();

        // initPlayer with a null list ends by calling playVideo with this URL and the column's
        // poster, background and name.
        liveUrl = currentColumn.getLiveAddress();
        initPlayer(null);


        initVolumeObserver();

        // Today is highlighted first, matching setupDatePages, which opens on the last page.
        selectTodayTab();
        setupChannels();

        if (currentColumn != null) {
            application.commitColumnJiFenBehavior(currentColumn.columnID + "", currentColumn.columnName);
        }


    }

//==============================Public Methods========================

    public void updatePlaybackState(boolean ishide) {
        if (playerView != null) {
            if (ishide) {
                // Only the standalone activity outside picture-in-picture keeps the player and
                // just pauses; in every other host, and while in picture-in-picture, the player is
                // released and must be rebuilt on return.
                if (!application.isInPictureInPictureMode && activity instanceof TvCastDetailsActivity && getPlayerView() != null) {
                    getPlayerView().pauseVideo();//暂停播放
                } else {
                    releasePlayer();
                }
            } else {
                // In the home activities, a fragment inside a news pager resumes only when that
                // pager shows its page and pauses otherwise; without a pager, it resumes only if
                // the home tab index is unchanged since initView.
                if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                    NewsViewPagerFragment viewPagerFragment = null;
                    if (activity instanceof HomeActivity) {
                        viewPagerFragment = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    } else if (activity instanceof HomeActivityNew) {
                        viewPagerFragment = ((HomeActivityNew) getActivity()).getCurrentNewsViewPagerFragment();
                    }
                    if (viewPagerFragment != null && viewPagerFragment instanceof NewsViewPagerFragment) {
                        if (viewPagerFragment.getCurrentPosition() == viewpagerIndex) {
                            playerView.resumeOrCheckNetwork();
                        } else {
                            playerView.pausePlayer();
                        }
                    } else {
                        int current = getCurrentHomeIndex();
                        if (homeTabIndex == current) {
                            //恢复，未切换tab
                            playerView.resumeOrCheckNetwork();
                        }
                    }
                } else if (getActivity() instanceof TvCastDetailsActivity) {
                    playerView.resumeOrCheckNetwork();
                }
            }
            LogUtils.d("tvcast", "状态：" + (playerView != null ? playerView.getPlayerState() : "已销毁"));
            if (playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                //暂停的时候，正在初始化，只能销毁
                LogUtils.d("tvcast", "暂停的时候，正在初始化，只能销毁");
                releasePlayer();
            }
        } else {
            if (!ishide) {
                initPlayer(null);
            }
        }
        if (ishide) {
            cancelTimers();
        }

    }


    /**
     * Picks how to load: a top-level column with no channel chosen draws buttons from a known
     * childColumns list (hiding the strip when the list is empty) and loads programmes; with no
     * list yet but sub-columns reported, it requests them and getSunColumnsX calls initView again
     * with the list filled; every other case just loads the current column's programmes.
     */
    private void setupChannels() {
        if (isTopLevelColumn) {
            if (!isChildSelected) {
                if (childColumns != null) {
                    if (childColumns.size() > 0) {
                        channel_group_layout.removeAllViews();
                        // Each button's id is its index in childColumns, which selectChannel uses
                        // to look up the column; entries without a live address get no button.
                        for (int i = 0; i < childColumns.size(); i++) {
                            if (!StringUtils.isEmpty(childColumns.get(i).getLiveAddress())) {
                                addChannelButton(i, childColumns.get(i).getColumnName(), childColumns.get(i).getColumnID());
                            }
                        }
                        top_scroll_view.setVisibility(View.VISIBLE);

                        // Done only for the first drawing with a preselected channel, and deferred
                        // to the next global layout because button widths and positions are zero
                        // until then.
                        if (firstLayoutPending && selectedChildPosition > 0) {
                            firstLayoutPending = false;
                            channel_group_layout.getViewTreeObserver().addOnGlobalLayoutListener
                                    (new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // Removed at its first call so the scroll happens
                                            // once.
                                            channel_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            int windowWidth = application.screenWidth;
                                            View radioButton = channel_group_layout.getChildAt(selectedChildPosition);
                                            if (!StringUtils.isEmpty(childColumns.get(selectedChildPosition).getLiveAddress()) && radioButton != null) {
                                                int scrollX = radioButton.getWidth();
                                                // Centres the button in the screen: with a 1080px
                                                // screen, a button whose left is 900 and width 200
                                                // gives 900 - (540 - 100) = 460, leaving its centre
                                                // at 540.
                                                int scrollTo = radioButton.getLeft() - (windowWidth / 2 - scrollX / 2);
                                                top_scroll_view.smoothScrollTo(scrollTo, 0);
                                            }
                                        }
                                    });
                        }
                    } else {
                        top_scroll_view.setVisibility(View.GONE);
                    }
                    loadPrograms();
                } else if (currentColumn.getHasSubColumn() > 0) {
                    loadSubColumns(parentColumnId);
                } else {
                    loadPrograms();
                }
            } else {
                loadPrograms();
            }
        } else {
            top_scroll_view.setVisibility(View.GONE);
            loadPrograms();
        }
    }

    /**
     * Builds one channel tab: a radio button with the index as id, theme-coloured text while
     * checked, a grey state background, and a click handler that centres the tab and switches
     * channel unless it is already the selected one.
     */
    private void addChannelButton(int i, String text, int cid) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setId(i);
        radioButton.setTextSize(14);
        // Captured by the check listener so an unchecked tab returns to the dark- or light-mode
        // title colour.
        int textColor = getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        radioButton.setTextColor(textColor);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(dialogThemeColor);
                } else {
                    compoundButton.setTextColor(textColor);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // Removing the button drawable hides the radio circle so the button shows only its text
        // and background.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(text);
        int padding = DensityUtils.dp2px(context, 10);
        int ptop = DensityUtils.dp2px(context, 2);
        radioButton.setPadding(padding, ptop, padding, ptop);

        RadioGroup.LayoutParams layoutParams = createTabLayoutParams();
        radioButton.setMinWidth(DensityUtils.dp2px(context, 65));
        radioButton.setLayoutParams(layoutParams);
        radioButton.setBackgroundDrawable(ViewStyleUtil.getStateBackground(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, context, 4));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Tapping the channel already playing does nothing beyond the click tracking, so
                // the player is not torn down and rebuilt.
                if (selectedChildColumnId == cid ||
                        selectedChildPosition == radioButton.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                int windowWidth = application.screenWidth;
                View childAt = channel_group_layout.getChildAt(i);
                if (childAt != null) {
                    int scrollX = childAt.getWidth();
                    int scrollTo = childAt.getLeft() - (windowWidth / 2 - scrollX / 2);
                    top_scroll_view.smoothScrollTo(scrollTo, 0);
                }
                selectedChildColumnId = cid;
                selectChannel(radioButton.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Checks the tab matching the preselected channel so the strip starts with the right tab
        // marked.
        if (radioButton.getId() == selectedChildPosition) {
            radioButton.setChecked(true);
        }
        channel_group_layout.addView(radioButton, layoutParams);
    }

    /**
     * Cleared the first time setupChannels schedules the initial scroll, so later redraws keep the
     * user's scroll position.
     */
    private boolean firstLayoutPending = true;

    /**
     * Marks a channel as chosen, releases the current player and makes the child column current;
     * after 200ms it switches to today's page and reruns initView, which, because isChildSelected
     * is set, skips the strip rebuild and loads the new channel's programmes and stream.
     */
    private void selectChannel(int position) {
        isChildSelected = true;

        releasePlayer();
        selectedChildPosition = position;
        ColumnClassifyResponse.ColumnBean columnBean = currentColumn = childColumns.get(position);
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(columnBean.getColumnName());
        }
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(2);
                initView();
            }
        }, 200);
    }

    /**
     * Unregisters any earlier receiver first, because both the prepare listener and
     * onPictureInPictureModeChanged call this method and only one receiver should stay registered.
     */
    private void registerMediaReceiver() {
        unregisterMediaReceiver();
        mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (playerView != null && MEDIA_CONTROL_ACTION.equals(action)) {
                    int controlCode = intent.getIntExtra(CONTROL_TYPE_EXTRA, 0);

                    // type 11 rewinds and type 22 fast-forwards by 15 seconds
                    int type = intent.getIntExtra("type", -1);
                    int iconResId = R.drawable.pip_pause_icon;
                    // A type extra marks a seek action. Rewind clamps at zero: from 10,000ms it
                    // would reach -5,000, so it seeks to 0. Both seeks then refresh the actions
                    // with the pause icon.
                    if (type != -1) {
                        long position = playerView.currentPosition;
                        switch (type) {
                            case 11:
                                long newPos = position - 15 * 1000;
                                if (newPos < 0) {
                                    newPos = 0;
                                }
                                playerView.seekTo((int) newPos);
                                break;
                            case 22:
                                playerView.seekTo((int) (position + 15 * 1000));
                                break;
                        }
                        updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_PAUSE, CONTROL_PAUSE_TOGGLE);
                    } else {
                        // A play or pause tap after the stream ended resets the player; otherwise
                        // it toggles between pause and play, and the remote actions are rebuilt
                        // with an icon chosen from the new playing state.
                        if (controlCode == CONTROL_PLAY || controlCode == CONTROL_PAUSE) {
                            if (playbackCompleted) {
                                playerView.reset();
                            } else {
                                if (playerView.isPlaying()) {
                                    playerView.pauseVideo();
                                } else {
                                    playerView.startPlayback();
                                }
                            }
                            iconResId = playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon;
                            updatePipActions(iconResId, "pause", CONTROL_PAUSE, CONTROL_PAUSE_TOGGLE);
                        }
                    }
                }
            }
        };

        // Registered on the activity, so onStop and exitPictureInPicture must unregister it before
        // the activity goes away.
        activity.registerReceiver(mediaControlReceiver, new IntentFilter(MEDIA_CONTROL_ACTION));

        // The small picture-in-picture window shows no player controls or hint view.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        hidePipHint();
    }

    /**
     * Clears all three date buttons, then marks today's with the themed background and colour.
     */
    private void selectTodayTab() {
        resetDateTabs();
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(selectedTabBackground);
        btn_today.setTextColor(dialogThemeColor);
    }

    /**
     * Channel tabs are 25dp high, as wide as their text, with a 14dp right margin between tabs.
     */
    private RadioGroup.LayoutParams createTabLayoutParams() {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        int margin = DensityUtils.dp2px(context, 14);
        layoutParams.rightMargin = margin;
        return layoutParams;
    }

    /**
     * Returns all three date buttons to no background and the mode's plain text colour, so callers
     * can then highlight exactly one.
     */
    private void resetDateTabs() {
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);
        int color = application.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333");
        btn_yesterday2.setTextColor(color);
        btn_yesterday.setTextColor(color);
        btn_today.setTextColor(color);
    }


    /**
     * A StateListDrawable uses the first entry whose states match, so selected, pressed and
     * focused entries come before the default ones. The grey theme fills the active states with
     * grey; otherwise they get a white fill with a 1dp theme-coloured stroke and also cover the
     * checked state.
     */
    private StateListDrawable createTabBackground(int themeGray) {
        GradientDrawable defaultDrawable = new GradientDrawable();
        int radius = DensityUtils.dp2px(context, 4);
        defaultDrawable.setColor(Color.parseColor("#ffffff"));
        defaultDrawable.setCornerRadius(radius);
        StateListDrawable selector;
        selector = new StateListDrawable();
        if (themeGray == 1) {
            GradientDrawable selectedDrawable = new GradientDrawable();//SelectedDrawable
            selectedDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            selectedDrawable.setCornerRadius(radius);
            //状态列表的定义顺序  按照从上到下  从特殊到一般  选中>焦点>默认
            selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            selector.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            selector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, defaultDrawable);

            selector.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            selector.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        } else {
            GradientDrawable selectedDrawable = new GradientDrawable();//SelectedDrawable
            selectedDrawable.setColor(Color.parseColor("#ffffff"));
            selectedDrawable.setCornerRadius(radius);
            selectedDrawable.setStroke(DensityUtils.dp2px(context, 1), dialogThemeColor);
            //状态列表的定义顺序  按照从上到下  从特殊到一般  选中>焦点>默认
            selector.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
            selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            selector.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            selector.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, defaultDrawable);
            selector.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            selector.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        }
        return selector;
    }

    /**
     * Reads the display size once; the status bar height is added to the height, so portrait
     * values of 1080 and 2274 with a 66px bar are stored as 1080 and 2340.
     */
    private void initScreenSize() {
        if (screenWidth == 0 || screenHeight == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            screenWidth = outSize.x;
            screenHeight = outSize.y + ScreenUtils.getStatusBarHeight(context);
        }
    }

    /**
     * Any style not equal, ignoring case, to the TV value marks the column as non-TV.
     */
    private void applyColumnStyle() {
        isNonTvStyle = false;
        if (!(currentColumn.getColumnStyle().equalsIgnoreCase("电视"))) {
            isNonTvStyle = true;
        }
        tv_top_layout.setVisibility(View.VISIBLE);

    }

    /**
     * A new presenter is made for every load; results come back through initTvcastProData,
     * showError or showException.
     */
    private void loadPrograms() {
        programPresenter = new TvcastPresenter(context, this, currentColumn.getColumnID(), application);
        programPresenter.loadProgrammes();
    }

    /**
     * An empty response shows the no-data message and empty pages. Hidden entries (isHide not 0)
     * are removed; if a parent column and visible entries remain, those with a live address become
     * childColumns, the player is released and initView redraws the strip. If all visible entries
     * lack an address, childColumns ends empty, so setupChannels hides the strip and loads
     * programmes.
     */
    @Override
    public void getSunColumnsX(@NonNull String s) {
        if (s == null || s.equals("")) {
            showError(getResources().getString(R.string.no_program_data_content));
            return;
        }
        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(s);
        if (columnClassifyResponse == null) return;
        List<ColumnClassifyResponse.ColumnsBean> newsChildBeanList = columnClassifyResponse.getColumns();
        if (newsChildBeanList != null && newsChildBeanList.size() > 0) {
            // iterate backwards so removing an item does not skip the next one
            for (int i = newsChildBeanList.size() - 1; i >= 0; i--) {
                if (newsChildBeanList.get(i).getIsHide() != 0) {//0不隐藏
                    columnClassifyResponse.getColumns().remove(i);
                }
            }
        }
        if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumns().size() > 0) {
            childColumns = new ArrayList<ColumnClassifyResponse.ColumnBean>();
            List<ColumnClassifyResponse.ColumnsBean> columns = columnClassifyResponse.getColumns();
            for (int i = 0; i < columns.size(); i++) {
                if (!StringUtils.isEmpty(columns.get(i).getLiveAddress())) {
                    ColumnClassifyResponse.ColumnBean tvColumnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(columns.get(i));
                    childColumns.add(tvColumnBean);
                }
            }
            releasePlayer();
            initView();
        } else {
            loadPrograms();
        }
    }


    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> listBeans, int columnid) {
    }

    /**
     * Hides any earlier error view and keeps the schedule before building the date pages from it.
     */
    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> schedulList) {
        layout_error.setVisibility(View.GONE);
        programList = schedulList;
        setupDatePages(schedulList);
    }

    /**
     * Formats yesterday and the day before as yyyy-MM-dd, records for each day the index of the
     * schedule entry with that date, then rebuilds the three pages. For a list dated
     * day-before-yesterday, yesterday, today the indices are [0, 1, 2]; a list with only today
     * gives [-1, -1, 0].
     */
    private void setupDatePages(ArrayList<TvcastProgrammeBean> list) {
        String todayTime = DateUtils.getCurrentDate();
        String yesterdayTime;
        String dayBeforeYesterdayTime;
        Calendar calendar = Calendar.getInstance();

        // Steps the same calendar back one day and then one more, so the two dates come from the
        // same starting moment.
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        yesterdayTime = DateUtils.format(yesterday, "yyyy-MM-dd");
        calendar.add(Calendar.DATE, -1);
        Date dayBeforeYesterday = calendar.getTime();
        dayBeforeYesterdayTime = DateUtils.format(dayBeforeYesterday, "yyyy-MM-dd");

        LogUtils.d("tvcast", "当前时间：" + todayTime + "-昨天：" + yesterdayTime + "-前天：" + dayBeforeYesterdayTime);
        // Reset before scanning so a day missing from this schedule keeps -1 instead of an index
        // from an earlier load; when several entries share a date, the last one wins.
        dateTabIndices = new int[]{-1, -1, -1};
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!StringUtils.isEmpty(list.get(i).getSvaTime())) {

                    if (list.get(i).getSvaTime().equalsIgnoreCase(todayTime)) {
                        dateTabIndices[2] = i;
                    }

                    if (list.get(i).getSvaTime().equalsIgnoreCase(yesterdayTime)) {
                        dateTabIndices[1] = i;
                    }

                    if (programList.get(i).getSvaTime().equalsIgnoreCase(dayBeforeYesterdayTime)) {
                        dateTabIndices[0] = i;
                    }
                }

            }
        }


        // Swiping is turned off, so pages change only through the date buttons.
        viewpager.setSlide(false);
        if (isFragmentAlive()) {
            childFragmentManager = getChildFragmentManager();
            // After a channel switch the previous pages are removed, each removal executed at
            // once, before the new adapter is attached to the same child fragment manager.
            if (isChildSelected && pageFragments != null && pageFragments.size() > 0) {
                for (int i = 0; i < pageFragments.size(); i++) {
                    FragmentTransaction ft = childFragmentManager.beginTransaction();
                    ft.remove(pageFragments.get(i));
                    ft.commitAllowingStateLoss();
                    childFragmentManager.executePendingTransactions();
                }
            }
        }

        if (pageFragments == null) {
            pageFragments = new ArrayList<>();
        }
        pageFragments.clear();
        viewpager.addOnPageChangeListener(this);

        // Every page gets its day's index, the whole schedule, the column style, poster,
        // background and live URL; isToday is the same for all three and is true only when today's
        // entry is first in the list.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new TvcastSavListFragment();
            Bundle bundle = new Bundle();
            if (i < dateTabIndices.length) {
                bundle.putInt("index", dateTabIndices[i]);
            }
            bundle.putBoolean("isToday", dateTabIndices[2] == 0);
            bundle.putString("column_style", currentColumn.getColumnStyle());
            bundle.putString("parent_homeposter_bg", currentColumn.getHomePoster());
            bundle.putString("parent_homg_bg", currentColumn.getLiveBackground());
            bundle.putString("TodayParentLivingUrl", liveUrl);
            bundle.putSerializable("column", list);
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
        }
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(childFragmentManager, pageFragments);
        viewpager.setAdapter(mAdapter);
        // Keeps all three pages alive, so updateListSelection can reach each page's adapter.
        viewpager.setOffscreenPageLimit(pageFragments.size());
        //默认为当天
        viewpager.setCurrentItem(pageFragments.size() - 1);


    }

    /**
     * Creates the column presenter on first use; its answer arrives in getSunColumnsX.
     */
    private void loadSubColumns(int columnID) {
        isLoadingSubColumns = true;
        if (columnLoader == null) {
            columnLoader = new ColumnPresenter(this);
        }
        columnLoader.loadSunColumns(columnID + "");
    }

    /**
     * Needs Android 8.0 or newer and a player. It sizes the window from the video size minus 8 on
     * each side of the ratio, so a 1928x1088 video gives a 1920:1080 aspect, applies the same
     * ratio to the frame, enters picture-in-picture, sets the remote actions and hides the
     * controls. After 150ms a landscape screen is turned back to portrait, otherwise the hint view
     * is shown.
     */
    private void enterPictureInPicture() {
        if (!DeviceUtils.isOreoOrAbove()) {
            return;
        }
        if (playerView == null) {
            return;
        }

        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 150);
        pipParamsBuilder = new PictureInPictureParams.Builder();
        int width = playerView.getPlayer().getVideoWidth() - 8;
        int height = playerView.getPlayer().getVideoHeight() - 8;
        ratio_framelayout.setRatioCusCode((float) width / (float) height);
        Rational aspectRatio = new Rational(width, height);
        LogUtils.d("PictureInPicture", "minimize=========" + "width: " + width + "    height:" + height);
        pipParamsBuilder.setAspectRatio(aspectRatio).build();
        activity.enterPictureInPictureMode(pipParamsBuilder.build());
        playerView.videoRatioFit = true;
        int iconResId = !playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon;
        updatePipActions(iconResId, "pause", CONTROL_PAUSE, CONTROL_PAUSE_TOGGLE);
        hideControls(true);
    }

    /**
     * Stops listening for remote actions as soon as the window leaves picture-in-picture.
     */
    private void exitPictureInPicture() {
        unregisterMediaReceiver();
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls(false);
            }
        }, 200);
    }

    /**
     * Made once and unregistered in onDestroy; it drives the player's mute icon.
     */
    private VolumeChangeObserver volumeObserver;

    private void initVolumeObserver() {
        // Volume keys change the music stream while this activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(context);
            volumeObserver.register();
            // A volume of 0 shows the mute icon; any other value clears it.
            volumeObserver.setListener(new VolumeChangeObserver.VolumeListener() {
                @Override
                public void onVolumeChanged(int i) {
                    LogUtils.d("tvcast", "volume change : " + i);
                    if (playerView != null && playerView.getmControlView() != null) {
                        playerView.getmControlView().setMuteIcon(i == 0);
                    }
                }
            });
        }
    }


    /**
     * Only a true argument has an effect; it hides the player's control bar.
     */
    private void hideControls(boolean ishide) {
        if (ishide) {
            if (playerView != null && playerView.getmControlView() != null
            ) {
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }
    }

    /**
     * Does nothing when no receiver is registered, so onStop and exitPictureInPicture can both
     * call it.
     */
    private void unregisterMediaReceiver() {
        if (mediaControlReceiver != null) {
            activity.unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    /**
     * Builds the picture-in-picture actions on Android 8.0 or newer: rewind and forward appear
     * only when the duration is known and above zero, so a live stream gets just the middle play
     * or pause action. PendingIntents with the same action and request code would replace each
     * other, so the three use different request codes. pipParamsBuilder must already exist, which
     * enterPictureInPicture ensures.
     */
    private void updatePipActions(@DrawableRes int resId, String title, int action, int flags) {
        if (!DeviceUtils.isOreoOrAbove()) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();
        if (!playerView.durationUnknown && playerView.getDuration() > 0) {
            Intent intent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type", 11);
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent backPendingIntent = PendingIntent.getBroadcast(activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
            {
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(backPendingIntent, activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            final Icon backIcon = Icon.createWithResource(activity, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(backIcon, "retreat", "后退", backPendingIntent));
        }
        // The middle action carries the control code in control_type and no type extra, so the
        // receiver treats it as play or pause rather than a seek.
        Intent intent = new Intent(MEDIA_CONTROL_ACTION).putExtra(CONTROL_TYPE_EXTRA, action);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, flags, intent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent playIntent = PendingIntent.getBroadcast(activity, flags, intent, PendingIntent.FLAG_IMMUTABLE);
        {
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(playIntent, activity, flags, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        final Icon playIcon = Icon.createWithResource(activity, resId);
        actions.add(new RemoteAction(playIcon, title, title, playIntent));

        if (!playerView.durationUnknown && playerView.getDuration() > 0) {
            Intent forwardIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type", 22);
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
            {
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(forwardPendingIntent, activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            final Icon forwardIcon = Icon.createWithResource(activity, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(forwardIcon, "forward", "前进", forwardPendingIntent));
        }
        pipParamsBuilder.setActions(actions);
        activity.setPictureInPictureParams(pipParamsBuilder.build());
    }

    /**
     * Does nothing in picture-in-picture. Entering full screen hides the system bars (except in
     * HomeActivityNew, which hides its own views), the date buttons, pager, channel strip and back
     * button, turns the background black and stops the news pager from sliding; leaving reverses
     * each step and returns the player to small mode.
     */
    private void setFullScreen(boolean isfull) {

        if (((BaseActivity) activity).isPIP()) return;

        if (!(activity instanceof HomeActivityNew)) {
            SystemBarUtils.setSystemBarsVisible(activity, !isfull);
        }
        if (playerView != null) {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setTabViewVisible(!isfull);
            } else if (getActivity() != null && getActivity() instanceof HomeActivityNew) {
                ((HomeActivityNew) getActivity()).fullScreenHideShowViews(isfull, fragmentIndex, homeTabIndex);
            }
            date_layout.setVisibility(isfull ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(isfull ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(isfull ? View.GONE : View.VISIBLE);
            // Black behind the full-screen video; white in light mode.
            tvcast_parent_layout.setBackgroundColor(isfull ? Color.BLACK : (application.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE));
            if (isfull) {
                if (activity instanceof TvCastDetailsActivity) {
                    img_left_back.setVisibility(View.GONE);
                }
                if (isTopLevelColumn) {
                    if (top_scroll_view.getVisibility() == View.VISIBLE) {
                        top_scroll_view.setVisibility(View.GONE);
                    }
                }
                // Uses the cached portrait size, so 2340 over 1080 gives about 2.17, with the
                // height converted to dp as the second argument.
                float ratio = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.applyRatio(ratio, DensityUtils.px2dp(getActivity(), screenHeight));
                if (activity instanceof HomeActivity) {
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                } else if (activity instanceof HomeActivityNew) {
                    if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null)
                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                }
            } else {
                if (isTopLevelColumn) {
                    // The channel strip comes back only when there are channels to show.
                    if (top_scroll_view.getVisibility() == View.GONE && childColumns != null && childColumns.size() > 0) {
                        top_scroll_view.setVisibility(View.VISIBLE);
                    }
                }
                if (activity instanceof TvCastDetailsActivity) {
                    img_left_back.setVisibility(View.VISIBLE);
                }
                // Back in portrait the frame returns to a width-based ratio of 1.778.
                ratio_framelayout.applyRatio(1.778F, DensityUtils.px2dp(getActivity(), screenWidth));
                playerView.switchScreenMode(AliyunScreenMode.Small, false);
                if (activity instanceof HomeActivity) {
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                } else if (activity instanceof HomeActivityNew) {
                    if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null)
                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                }
            }
            playerView.refreshScreenMode();

        }
    }

    /**
     * Hides the hint after 200ms, unless the activity is already finishing or destroyed by then.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isDestroyed() || activity.isFinishing()) return;
                    if (pip_hint != null) pip_hint.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    //=====================fragment lifecycle===============


    @Override
    public void showLoading() {
        if (!isChildSelected && !isLoadingSubColumns) {
            loading_layout.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Clears the loading views and shows the error layout.
     */
    @Override
    public void showException(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyData() {
    }

    /**
     * Only clears the loading views; the error layout stays as it was.
     */
    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Cancels and clears both the timer and its task, so the next startProgressReporting builds
     * fresh ones.
     */
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {

            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * Called when the prepared player is on screen; an empty column is created if needed so the
     * statistics task has a column to read.
     */
    public void resumePlayback() {
        if (playerView != null && !playerView.isPlaying()) {
            playerView.resumeOrCheckNetwork();
        }
        if (currentColumn == null) {
            currentColumn = new ColumnClassifyResponse.ColumnBean();
        }
        startProgressReporting();
    }

    public TimerTask progressTimerTask;

    /**
     * Runs only while the statistics SDK is enabled. The first call reports once at once and then
     * every TV_TIMEOUT seconds on the timer's thread; if TV_TIMEOUT were 30, repeats would come
     * every 30,000ms. Calls made while a timer exists change nothing. The task reads currentColumn
     * at each tick, so reports follow a channel switch.
     */
    public void startProgressReporting() {

        if (StatisticsTracker.getInstance().isStatisticsSdkEnabled()) {

            if (progressTimer == null) {
                StatisticsTracker.getInstance().trackTvPlay(currentColumn.columnID + "",
                        currentColumn.columnName, isNonTvStyle ? 3 : 4);
                progressTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        StatisticsTracker.getInstance().trackTvPlay(currentColumn.columnID + "",
                                currentColumn.columnName, isNonTvStyle ? 3 : 4);
                    }
                };
            }

            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTimer.schedule(progressTimerTask, StatisticsTracker.TV_TIMEOUT * 1000,
                        StatisticsTracker.TV_TIMEOUT * 1000);
            }
        }
    }

    public Timer progressTimer;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Sets the stream and its poster. With the first argument set on a top-level column the player
     * is rebuilt first; initPlayer passes false, which avoids calling back into itself. The video
     * surface and controls are hidden until the prepare listener shows them, then the player gets
     * a new config and source and starts playing.
     */
    public void playVideo(boolean from, ArrayList<TvcastProgrammeBean.SvaListBean> savListToPlay, String streamUrl, String posterUrl, String backgroundUrl, String title, boolean isLiving) {
        savList = savListToPlay;
        if (from && isTopLevelColumn) {//如果频道列表显示，再播放重新初始化
            releasePlayer();
            initPlayer(savList);
        }
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            playerView.getmControlView().setTitleWithMargin("" + title, true);
        }
        liveUrl = streamUrl;
        if (tv_top_bg != null && context != null) {
            tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        }
        // TV-style columns show the poster layout with a spinner over the video; other styles show
        // a centre background and also give the player a cover image.
        if (currentColumn.getColumnStyle().equalsIgnoreCase("电视")) {
            //电视台显示顶部布局
            tv_top_layout.setVisibility(View.VISIBLE);
            loading_bar.setVisibility(View.VISIBLE);
            // The poster is loaded on WiFi, or when the view or context is missing, in which case
            // the inner check skips the load; the else branch runs only with both present, so it
            // sets the placeholder directly.
            if (themeData.isWiFi || tv_top_bg == null || context == null) {//加载图
                // Only this branch stores posterUrl, which the share dialog in initPlayer sends;
                // live streams use the background image instead of the poster.
                this.posterUrl = isLiving ? backgroundUrl : posterUrl;
                if (context != null && !isDetached()) {
                    Glide.with(context).load(this.posterUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169)
                            .dontAnimate().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (tv_top_bg != null && context != null) {
                                        tv_top_bg.setImageDrawable(resource);
                                    }
                                }
                            });
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(tv_top_bg);
                    }
                }

            } else {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }

        } else {
            if (themeData.isWiFi || tv_top_bg == null || context == null) {//加载图
                if (context != null && !isDetached()) {
                    Glide.with(context).load(isLiving ? backgroundUrl : posterUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.cast_center_bg).error(R.drawable.cast_center_bg)
                            .dontAnimate().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (tv_top_bg != null && context != null) {
                                        tv_top_bg.setImageDrawable(resource);
                                    }
                                }
                            });
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(tv_top_bg);
                    }
                }

            } else {
                tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.cast_center_bg));
            }

            if (playerView != null) {
                // 电台播放增加封面
                playerView.setCoverUrl(StringUtils.isEmpty(backgroundUrl) ? "" : backgroundUrl);
            }
        }
        // The config is read from the player, changed and written back before playSource, so
        // timeout, retry count and user agent apply to this source.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(liveUrl);
        this.isLiving = isLiving;
        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(config);
            urlSource.setTitle(title);
            playerView.playSource(urlSource, isLiving);
        }

        // Posts a MessageEvent to the default EventBus for any subscriber.
        EventBus.getDefault().post(new EventMessages.MessageEvent(true, ""));
    }

    /**
     * Tells every page's adapter which programme is selected; the second argument is true only for
     * the page currently shown.
     */
    public void updateListSelection(int pos) {
        childPosition = pos;
        for (int i = 0; i < pageFragments.size(); i++) {
            if (pageFragments.get(i) != null && pageFragments.get(i) instanceof TvcastSavListFragment) {
                TvcastSavListAdapter tvcastSavListAdapter = ((TvcastSavListFragment) pageFragments.get(i)).getAdapter();
                if (tvcastSavListAdapter != null) {
                    tvcastSavListAdapter.selectItem(pos, i == viewpager.getCurrentItem());
                }
            }
        }

    }

    /**
     * Skipped while keepPlayer is set. Clearing playerView lets initPlayer and onResume build a
     * new player later.
     */
    public void releasePlayer() {
        if (playerView != null && !keepPlayer) {
            playerView.release();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public ColumnClassifyResponse.ColumnBean getCurrentColumn() {
        return currentColumn;
    }


    /**
     * Only the style compared here produces entries: with no programme list, one entry for the
     * column's live stream with childPosition reset to 0; with a list, the controller's conversion
     * of it. Any other style returns an empty list.
     */
    public ArrayList<CastPlayerDataBean> buildPlayerDataList() {
        ArrayList<CastPlayerDataBean> arrayList = new ArrayList<>();
        if ("广播".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (savList == null) {
                CastPlayerDataBean castPlayerDataBean;
                childPosition = 0;
                if (currentColumn != null) {
                    castPlayerDataBean = new CastPlayerDataBean();
                    castPlayerDataBean.title = currentColumn.getColumnName();
                    castPlayerDataBean.pic = currentColumn.getLiveBackground();
                    castPlayerDataBean.url = liveUrl;
                    castPlayerDataBean.columnID = currentColumn.getColumnID();
                    arrayList.add(castPlayerDataBean);
                }

            } else if (savList != null) {
                arrayList = AudioPlayerController.getInstance().convertProgrammes(savList);
            }
        }
        return arrayList;
    }

    private int homeTabIndex = -1;

    /**
     * Any host other than the two home activities gives 0, so in the details activity homeTabIndex
     * always equals the current index.
     */
    public int getCurrentHomeIndex() {
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            return ((HomeActivityNew) getActivity()).currentIndex;
        }
        return 0;
    }

    /**
     * With a player, it resumes only if this fragment is what the user sees: the home tab is
     * unchanged and, when nested in a news pager directly or through TvCastParentFragment, that
     * pager shows this page; the details activity always resumes. Without a player, one is built
     * when there is no parent or when the parent, or its parent in tab layouts, is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                if (getParentFragment() instanceof TvCastParentFragment) {
                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (homeTabIndex == getCurrentHomeIndex()) {
                            if (((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() == viewpagerIndex) {
                                playerView.resumeOrCheckNetwork();
                            } else {
                                playerView.pausePlayer();
                            }
                        }
                    } else {
                        // Without an enclosing news pager, it resumes on the same tab only while
                        // the video surface is hidden.
                        if (homeTabIndex == getCurrentHomeIndex() && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                            //恢复，未切换tab
                            playerView.resumeOrCheckNetwork();
                        }
                    }
                } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (homeTabIndex == getCurrentHomeIndex()) {
                        if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() == viewpagerIndex) {
                            //恢复，未切换tab
                            playerView.resumeOrCheckNetwork();
                        } else {
                            playerView.pausePlayer();
                        }
                    }
                } else {
                    int current = getCurrentHomeIndex();
                    if (homeTabIndex == current) {
                        playerView.resumeOrCheckNetwork();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                playerView.resumeOrCheckNetwork();
            }
        } else {
            if (getParentFragment() != null) {
                if (getParentFragment().getParentFragment() != null) {//tab
                    if (isParentVisible(getParentFragment().getParentFragment())) {
                        initPlayer(null);
                    }
                } else {//viewpager
                    if (isParentVisible(getParentFragment())) {
                        initPlayer(null);
                    }
                }
            } else {
                initPlayer(null);
            }
        }
    }

    /**
     * Works only while attached and the activity is alive. The player is created once and reused,
     * but its controls and listeners are set on every call; the call ends by playing the column's
     * live stream.
     */
    public void initPlayer(ArrayList<TvcastProgrammeBean.SvaListBean> savList) {
        if (!isDetached() && isAdded()) {
            if (!activity.isDestroyed()) {
                if (playerView == null) {
                    //初始化
                    String cacheDir = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
                    playerView = new AliyunVodPlayerView(context, activity, dialogThemeColor, themeData.themeGray == 1, "");
                    player_layout.removeAllViews();
                    player_layout.addView(playerView);
                    playerView.setKeepScreenOn(true);
                    playerView.setCacheConfig(true, cacheDir, 3600, 300);
                    playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//设置缩放模式
                }
                playerView.getmControlView().setControlBarCanShow(true);
                playerView.setCastMode(isNonTvStyle);
                // Only the standalone activity offers the picture-in-picture button and lets the
                // video fill without keeping its ratio.
                if (activity instanceof TvCastDetailsActivity) {
                    playerView.controlView.pipShown = true;
                    playerView.keepVideoRatio = false;
                    playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
                        @Override
                        public void onPipClick() {
                            enterPictureInPicture();
                        }
                    });
                }

                // Sharing is offered when tvAllowShare is "1"; the share link is built from the
                // column ID, which is also passed as the news and group ID.
                if (currentColumn != null && "1".equals(currentColumn.tvAllowShare)) {
                    playerView.getmControlView().setShowRightMoreBtn(true);
                    playerView.getmControlView().setOnShowMoreClickListener(new ControlView.OnMoreClickListener() {
                        @Override
                        public void onMoreClick() {
                            String url = "https://h5.newsapp.example/api/".replace("api/", "") + "svaDetail/" + currentColumn.columnID + "_app.html";
                            String newsId = currentColumn.columnID + "";
                            String groupId = currentColumn.columnID + "";
                            NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, currentColumn.getColumnName(), currentColumn.columnID, currentColumn.columnName, currentColumn.keyword, "0", "0",
                                    posterUrl, url, newsId, groupId, null, null);
                            shareDialog.initShareDialog(activity, false, 3);
                            shareDialog.setReportTargetType("2");
                            shareDialog.removePosterRoute();
                            shareDialog.showDialog();

                        }
                    });
                }
                playerView.setAutoPlay(true);
                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        playbackCompleted = true;
                    }
                });
                // On prepare, TV-style columns show the video surface. The listener then works out
                // whether this page is off screen (another pager page or another home tab): if
                // visible it starts statistics, otherwise it pauses or releases through
                // updatePlaybackState. Inside picture-in-picture it re-enters the mode and
                // re-registers the receiver so a new stream keeps remote controls.
                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        LogUtils.d("tvcast", "===onPrepared==");
                        if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE && !isNonTvStyle) {
                            playerView.getPlayerView().setVisibility(View.VISIBLE);
                        }
                        boolean isTodayHiddenTab = false;
                        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                            if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != viewpagerIndex) {
                                isTodayHiddenTab = true;

                            }
                        }
                        if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                            if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                                if (homeTabIndex != getCurrentHomeIndex()) {//不是当前tab
                                    isTodayHiddenTab = true;
                                } else {//当前tab
                                    isTodayHiddenTab = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != viewpagerIndex;
                                }
                            } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                                isTodayHiddenTab = homeTabIndex != getCurrentHomeIndex();
                            }
                        }
                        if (getUserVisibleHint() && !isTodayHiddenTab) {
                            resumePlayback();
                        } else {
                            updatePlaybackState(true);
                        }
                        if (((BaseActivity) activity).isPIP()) {
                            enterPictureInPicture();
                            registerMediaReceiver();
                            updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_PAUSE, CONTROL_PAUSE_TOGGLE);
                        }
                    }
                });
                // 设置第一帧显示监听
                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        playbackCompleted = false;
                        if (tv_top_layout != null) {
                            tv_top_layout.setVisibility(View.GONE);
                        }
                        if (loading_bar != null) {
                            loading_bar.setVisibility(View.GONE);
                        }
                        boolean isTodayHiddenTab = false;
                        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                            if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != viewpagerIndex) {
                                isTodayHiddenTab = true;

                            }
                        }
                        if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                            if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                                if (homeTabIndex != getCurrentHomeIndex()) {//不是当前tab
                                    isTodayHiddenTab = true;
                                } else {//当前tab
                                    isTodayHiddenTab = ((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != viewpagerIndex;
                                }
                            } else if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                                isTodayHiddenTab = homeTabIndex != getCurrentHomeIndex();
                            }
                        }
                        if (!getUserVisibleHint() || isTodayHiddenTab) {
                            updatePlaybackState(true);
                        }
                    }
                });
                // 设置播放完成监听
                playerView.setOnCompletionListener(
                        new IPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                playbackCompleted = true;
                                playerView.setNotPlayingState();
                            }
                        });
                // 设置失败监听
                playerView.setOnErrorListener(
                        new IPlayer.OnErrorListener() {
                            // On error the poster layout returns without its spinner; for live
                            // streams it is hidden again so the player's own error view shows.
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                if (tv_top_layout != null) {
                                    tv_top_layout.setVisibility(View.VISIBLE);
                                    loading_bar.setVisibility(View.GONE);
                                    if (isLiving) {
                                        tv_top_layout.setVisibility(View.GONE);
                                    }
                                }
                                LogUtils.d("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
                            }
                        });
                //播放器调节亮度
                playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
                    @Override
                    public void onBrightnessChanged(int mBrightness) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).setWindowBrightness(mBrightness);
                        }
                        if (playerView != null) {
                            playerView.setScreenBrightness(mBrightness);
                        }

                    }
                });
                //播放器调节音量  0-100
                playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                    @Override
                    public void onVolumeChanged(float mVolume) {
                        playerView.setCurrentVolume(mVolume / 100);
                    }
                });

                playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {

                    @Override
                    public void onNetAlertHide() {
                        // When the network alert closes, the poster and spinner are hidden so the
                        // video shows.
                        if (tv_top_layout != null) {
                            tv_top_layout.setVisibility(View.GONE);
                            loading_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNetAlertShow() {
                    }

                });
                playVideo(false, savList, liveUrl, currentColumn.getHomePoster(), currentColumn.getLiveBackground(), currentColumn.getColumnName(), true);
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        // 页面不可用时，暂停播放
        if (!((BaseActivity) activity).isPIP()) {//非画中画模式
            updatePlaybackState(true);
        }
    }

    @Override
    protected void onUserVisible() {
        if (!(activity instanceof TvCastDetailsActivity)) {
            updatePlaybackState(false);
        }
        if (homeScroll && homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            } else {
                tvcast_parent_layout.setPadding(0, DensityUtils.dp2px(context, 88) + application.staBarHeight, 0, 0);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterMediaReceiver();
        if (((BaseActivity) activity).isPIP()) {
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimers();
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        if (programPresenter != null) {
            programPresenter.cancelRequests();
        }

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        resetDateTabs();
        if (i == 0) {
            btn_yesterday2.setBackgroundDrawable(selectedTabBackground);
            btn_yesterday2.setTextColor(dialogThemeColor);

        } else if (i == 1) {
            btn_yesterday.setBackgroundDrawable(selectedTabBackground);
            btn_yesterday.setTextColor(dialogThemeColor);


        } else if (i == 2) {
            btn_today.setBackgroundDrawable(selectedTabBackground);
            btn_today.setTextColor(dialogThemeColor);


        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.layout_error, R.id.btn_yesterday, R.id.btn_yesterday2, R.id.btn_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                viewpager.setCurrentItem(2);
                break;
            case R.id.btn_yesterday:
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_yesterday2:
                viewpager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(message);
        setupDatePages(null);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        application.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePipHint();
        if (isInPictureInPictureMode) {
            registerMediaReceiver();
        } else {
            exitPictureInPicture();
        }

    }


}
