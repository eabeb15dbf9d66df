package com.galvovex.fangcheng.newsdetail;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.AliyunHelper;
import cn.eltetor.DetailView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.ShareHelper;
import cn.eltetor.LivingView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.comment.ui.CommentListFragmentNew;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.fragments.IntroductionFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.j;
import com.galvovex.fangcheng.util.DateUtil;

/**
 * Live detail screen that hosts the Aliyun player, a ViewPager of living, introduction and comment
 * fragments, and picture-in-picture media controls driven by broadcasts.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener,
        ViewPager.i,
        DetailView,
        LivingView
         {

    /**
     * Pages come straight from fragmentList, so getCount and getItem always reflect that list.
     * FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved state.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {


        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    // 用于去除html内容的正则
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String REGEX_HTML = "<[^>]+>";
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";
    private static final int STATE_ONE = 1;
    private static final int REQUEST_CODE_PIP = 221;
    /**
     * The receiver compares against the literal strings "media_control" and "control_type", so
     * these constants must stay equal to those strings.
     */
    private static final String MEDIA_CONTROL_ACTION = "media_control";
    private static final String CONTROL_TYPE_KEY = "control_type";
    /**
     * These match the 1 and 2 that the receiver accepts as a play/pause toggle.
     */
    private static final int CONTROL_PLAY = 1;
    private static final int CONTROL_PAUSE = 2;
    private static final int SEEK_TYPE_BACK = 1;
    private static final int SEEK_TYPE_FORWARD = 2;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static boolean isClickShowLiveDes = true;

    private DetailLivingFragment livingFragment;
    AliyunVodPlayerView playerView;
    private CommentListFragment commentFragment;
    private CommentListFragmentNew commentFragmentNew;
    private FragmentManager fragmentManager;
    private int lineStatus;
    private GradientDrawable bottomGradient,topGradient;
    private LivingPagerAdapter pagerAdapter;
    private String currentUrl;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private AnalyticsTracker analyticsTracker;
    private boolean isNewIntent;
    //数据
    private LivingResponse livingResponse;
    /**
     * The receiver reads playerView.z as the current position in milliseconds when it computes a
     * 15000 ms seek.
     */
    private boolean seekToStream;
    LivingResponse.MainEntity.liveStreamArray currentLine;
    private boolean hasLoadError;
    ReportPresenterImpl pageViewTracker;
    private int replayEnabled;
    private String alertSource;
    private DateUtil detailHelper;
    private j subscription;
    private BroadcastReceiver mediaControlReceiver;
    /**
     * The timer and its task are held in fields so they can be cancelled outside the method that
     * schedules them.
     */
    Timer hideTimer;
    TimerTask timerTask;
    Pattern htmlPattern;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;

    private Drawable placeholderDrawable;

    @BindView(R.id.blank_view)
    View blank_view;

    @BindView(R.id.blank_view1)
    View blank_view1;

    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;

    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;

    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    private int discussClosed;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    public String columnFullName;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    public boolean currentPlayState;
    private Bitmap coverBitmap;
    private View coverView;

    @BindView(R.id.iv_error)
    ImageView errorIv;

    MediaProjectionManager projectionManager;
    public TimerTask fc_mNewdataTask;
    public Timer fc_mTimer;

    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;

    String channelName;
    private int currentLineIndex;
    RecyclerView secondaryRecyclerView;
    private String shareContent;
    String channelIcon;
    Bitmap coverBitmap2;

    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;    //视频播放下面栏——hove饼图

    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;

    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;

    @BindView(R.id.img_live_top_icon)   //视频播放下面栏——用户icon
    ImageView ivLiveTopIcon;

    ChannelAdapter channelAdapter;
    private String shareAuthor;

    @BindView(R.id.join_count)
    TextView join_count;

    ChannelBottomAdapter channelBottomAdapter;
    private String shareDescription;
    View headerView;
    private String shareImageUrl;

    @BindView(R.id.layout_error)    //错误布局
    public LinearLayout layoutError;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    @BindView(R.id.layout_living)    //视频播放框布局
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)    //视频播放内容框布局
    public LinearLayout layoutLivingContent;

    @BindView(R.id.layout_des)
    LinearLayout layout_des;

    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;

    @BindView(R.id.live_bottom_ll)   //视频播放下面栏布局
    LinearLayout liveBottomLL;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;    //视频播放下面栏——hove饼图及直播结束布局

    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;    //视频播放下面栏——横屏全屏按钮

    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;

    private String shareUrl;
    //权限输入框固定文字
    private String noticeText;
    private String descText;
    private String errorText;

    @BindView(R.id.pip_hint)
    TextView pip_hint;

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;

    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;

    private String likeConfig;//点赞显示配置
    private int evernew;
    int lineCount;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    private LiveAlertClickListener alertClickListener;
    private int playbackMode; //回看模式

    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;

    private String shareTitle;

    @BindView(R.id.tran_img)
    ImageView tranImg;

    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;    //视频播放下面栏——hove直播结束

    @BindView(R.id.tv_live_top_app_name)  //视频播放下面栏——时间、观看人数、栏目名
    TextView tvLiveTopAppName;

    @BindView(R.id.tv_live_top_info_status) //视频播放下面栏——点赞数，状态
    TypefaceTextView tvLiveTopInfoStatus;

    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    private String displayStyle;
    private int columnId;
    private String channelId;
    IntroductionFragment introductionFragment;

    @BindView(R.id.v_living_content)
    View vLivingContent;

    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;

    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;

    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    private LiveDetailPresenter playerListener;
    private Column column;
    private ShareHelper controlListener;
    private Bundle extras;
    private SeeLiving seeLiving;

    @BindView(R.id.zoom_bg)
    View zoomBg;    //视频播放下面栏——横屏顶部背景

    @BindView(R.id.zoom_context)
    TextView zoomContext;  //视频播放下面栏——全屏按钮

    /**
     * Indexed by getPlayUrl; the list must hold an entry for any position passed there.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray=new ArrayList<LivingResponse.MainEntity.liveStreamArray>();
    int zoomState=0;
    boolean bottomLayoutMode=true;
    boolean hasStarted=false;
    boolean isLineEnded=false;
    boolean isLinePaused=false;
    boolean hasTopOverlay=false;
    String currentPlayUrl="";
    private boolean isPausedByUser = false; // 用户主动暂停标志
    private boolean isLiveEnded=false;
    public boolean mControlBarCanShow = false;
    private boolean isFromGetui=false;
    private boolean isOfflineRefresh=false;
    private String abstractText="";
    private boolean isCommentEnabled=false;
    private boolean fromFragmentRefresh=false;
    /**
     * The only source of pages for LivingPagerAdapter; add or remove fragments here to change the
     * tabs.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private boolean isFirstPage=true;
    LivingResponseEvent livingEvent=null;
    private boolean isPhotoLiveMode =false;     //是否是图片直播模式
    private String payAmount="0.66";
    private String likeText="\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
    private boolean canShowComment=true; //是否允许评论
    private int currentPage=0;//viewpager当前页
    private AliyunHelper aliyunHelper=null;
    private ArrayList<PayCommentBean.ListBean> payCommentList=new ArrayList<>();
    private String faceUrl="";
    public int isDesc=0;   //判断是简介创建的fragment还是评论创建的
    private int liveShowOrder=0;
    private boolean isAutoPlay=true; // 播放器自动播放
    boolean isFullScreen=false;
    boolean showChannelList=true;
    boolean isLandscape=false;
    int selectedIndex=0;
    public boolean realTimeRefresh =false;
    public int currentPosition=0;
    /**
     * -1 means the page is not currently in the pager.
     */
    public int livingPageInPosition=-1;
    /**
     * -1 means the page is not currently in the pager.
     */
    public int commentPageInPosition=-1;
    private String fromString="";//点赞页面信息
    private boolean isFirstJoinIn=true; //是否第一次进入
    private boolean isBuffering= false; //视频是否在缓冲中
    private boolean hasPayBtn=false;
    boolean bufferFlag=false; //缓冲中
    public boolean firstIsLivingLine=false;
    private String commentText="";
    /**
     * Stays null until the PiP parameters are first built.
     */
    private PictureInPictureParams.Builder pipBuilder = null;
    private boolean inPipMode=false;
    private boolean isLoadingComplete = false;
    /**
     * When true, a play/pause broadcast takes the Y0 path instead of toggling the player.
     */
    private boolean isPlayCompleted = false;
    private boolean onBackPressedState=false;

    // 切换顶部tab的选中状态，state: 0左侧 1右侧 2第三个
    private void updateTabState(TextView leftButton, TextView rightButton, TextView startButton, int state) {
        // state 0, 1 and 2 select the left, right and third button. Any other value leaves all
        // three unchanged. The selected button gets shape_rectangle_bottom and dialogColor; the
        // others get a transparent background and the selector text color.
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    leftButton.setSelected(false);
                    rightButton.setSelected(false);
                    startButton.setSelected(true);
                    leftButton.setBackgroundResource(R.drawable.md_transparent);
                    rightButton.setBackgroundResource(R.drawable.md_transparent);
                    startButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                    leftButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                    rightButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                    startButton.setTextColor(dialogColor);
                }
            } else {
                leftButton.setSelected(false);
                rightButton.setSelected(true);
                startButton.setSelected(false);
                rightButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                leftButton.setBackgroundResource(R.drawable.md_transparent);
                startButton.setBackgroundResource(R.drawable.md_transparent);
                rightButton.setTextColor(dialogColor);
                leftButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                startButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
            }
        } else {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            startButton.setSelected(false);
            leftButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
            rightButton.setBackgroundResource(R.drawable.md_transparent);
            startButton.setBackgroundResource(R.drawable.md_transparent);
            leftButton.setTextColor(dialogColor);
            rightButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
            startButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
        }
    }

    /**
     * Safe to call more than once: playerView is nulled after release, so a second call does
     * nothing.
     */
    final void releasePlayer() {
        AliyunVodPlayerView view = playerView;
        if (view != null) {
            view.M0();
            // removeAllViewsInLayout detaches the player views without requesting a new layout
            // pass.
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    // 注册画中画媒体控制广播，并隐藏播放控制栏
    private void onEnterPipMode() {
        // The receiver is kept in mediaControlReceiver so that it can be unregistered later.
        // PushAutoTrackHelper passes each broadcast to Sensors Analytics auto-tracking before it
        // is handled.
        registerReceiver(mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // playerView is checked on every broadcast because releasePlayer sets it to null
                // while the receiver can still be registered.
                if (LivingListItemDetailActivity.this.playerView != null && "media_control".equals(action)) {
                    // When the extra is missing, the default of 0 matches neither 1 nor 2, so the
                    // broadcast does nothing.
                    int controlType = intent.getIntExtra("control_type", 0);
                    int seekType = intent.getIntExtra("type", -1);
                    int pauseIcon = R.drawable.pip_pause_icon;
                    // A seek request takes priority over play/pause. Without a "type" extra the
                    // default of -1 skips this branch, and control_type is checked next.
                    if (seekType != -1) {
                        long position = LivingListItemDetailActivity.this.playerView.z;
                        // Only 11 (back) and 22 (forward) move the position. Any other seek value
                        // still falls through to reset the PiP actions below.
                        if (seekType != 11) {
                            if (seekType == 22) {
                                // 快进15秒
                                LivingListItemDetailActivity.this.playerView.f1((int) (position + 15000));
                            }
                        } else {
                            // 后退15秒，不小于0
                            long backPosition = position - 15000;
                            // Clamps a backward seek at the start of the stream. For example, at
                            // 9000 ms the target would be -6000, so it becomes 0; at 40000 ms it
                            // becomes 25000. The long result is cast to int before being passed
                            // on.
                            long target = backPosition < 0L ? 0L : backPosition;
                            LivingListItemDetailActivity.this.playerView.f1((int) target);
                        }
                        // After any seek, the PiP actions are reset with the pause icon, whatever
                        // the previous play state was.
                        LivingListItemDetailActivity.this.setPipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                    } else if (controlType == 1 || controlType == 2) {
                        boolean isPlaying = LivingListItemDetailActivity.this.playerView.G0();
                        // Once playback has completed, the broadcast takes the Y0 path instead of
                        // toggling, and isPausedByUser keeps its previous value.
                        if (LivingListItemDetailActivity.this.isPlayCompleted) {
                            LivingListItemDetailActivity.this.playerView.Y0();
                        } else if (isPlaying) {
                            LivingListItemDetailActivity.this.playerView.T0();
                            LivingListItemDetailActivity.this.isPausedByUser = true;
                        } else {
                            LivingListItemDetailActivity.this.playerView.x1();
                            LivingListItemDetailActivity.this.isPausedByUser = false;
                        }
                        // isPlaying was read before the toggle, so the icon is chosen from the
                        // state before this press, not the state after it.
                        LivingListItemDetailActivity.this.setPipActions(isPlaying ? R.drawable.pip_play_icon : pauseIcon, "pause", 2, 2);
                    }
                }
            }
        }, new IntentFilter("media_control"));
        // In PiP the on-player control bar is hidden. Play, pause and seek arrive only through the
        // media_control broadcast registered above.
        playerView.getmControlView().a(ViewAction.HideType.Normal);
        hidePipHint();
        // The living content layout is forced visible while in PiP, whatever its earlier
        // visibility was.
        layoutLivingContent.setVisibility(View.VISIBLE);
    }

    // 直播中返回直播流地址，已结束且允许回看时返回回看地址
    private String getPlayUrl(int position) {
        // position must be a valid index into liveStreamArray, otherwise get throws
        // IndexOutOfBoundsException. Status 2 uses the RTMP URL. Status 3 uses the playback URL
        // only when replayEnabled is 1 and that URL is non-null. Every other case returns an empty
        // string.
        int liveLineStatus = liveStreamArray.get(position).liveLineStatus;
        String url = "";
        if (liveLineStatus == 2) {
            url = liveStreamArray.get(position).getRtmpUrl();
        } else if (liveStreamArray.get(position).liveLineStatus == 3 && replayEnabled == 1
                && liveStreamArray.get(position).getPlaybackUrl() != null) {
            url = liveStreamArray.get(selectedIndex).getPlaybackUrl();
        }
        return url;
    }

    private void hidePipHint() {
        TextView pip_hint = this.pip_hint;
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            // The hint is hidden 200 ms later, posted on the decor view. This only happens when
            // the hint is currently visible.
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task checks again that the activity is not finishing or
                    // destroyed, since it may close during the 200 ms delay.
                    if (!LivingListItemDetailActivity.this.isDestroyed()
                            && !LivingListItemDetailActivity.this.isFinishing()) {
                        // The field is read again here rather than captured, so the task acts on
                        // whatever view the field holds when it runs.
                        TextView pip_hint = LivingListItemDetailActivity.this.pip_hint;
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200L);
        }
    }
}
