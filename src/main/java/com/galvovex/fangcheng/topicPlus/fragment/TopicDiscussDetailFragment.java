/*
 * Shows one topic discussion post as a header row above a list of hot and normal comments, with
 * pull-to-refresh, load-more, praise, share, report, replies, and either pictures or a video.
 * initArguments reads the post ids, either from the bundle or, on the home screen, from the
 * column's JSON keyword. initView builds the header, the footer and the listeners, and
 * initListeners creates the presenters and calls refreshComments when the parent is visible. The
 * presenters answer through setTopicDiscussContent, getHotCommentsData, getNomalCommentsData and
 * setHasMoretData. Whichever comment callback arrives second merges both lists and shows them.
 * Built with the home-toolbar constructor, drags on the list slide the home toolbar in or out
 * through animateToolbar.
 */
package com.galvovex.fangcheng.topicPlus.fragment;

import android.animation.Animator;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.eltetor.AudioContentManager;
import cn.eltetor.CommentListPresenter;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.Mp3PlayerNotifier;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.TopicDiscussContentView;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.TopicFollowPresenter;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.CommentBaseFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ImageUrlHelper;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoRequest;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.provider.TopicDetailDiscussListHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.fangcheng.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看话题内容的页面
 */
public class TopicDiscussDetailFragment extends CommentBaseFragment
        implements TopicDiscussContentView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentListView, OssImageInfoView, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {

    /**
     * Loading footer, created with its "loading more" text in initFooterView.
     */
    private FooterView footerView;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;

    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    /**
     * Holds the post header (added in initHeaderView) followed by the merged comment rows from
     * commentAdapter.
     */
    @BindView(R.id.comment_list)
    ListView lvTopicDiscussContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.ll_topic_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Fullscreen container: onConfigurationChanged moves the player here in landscape and hides it
     * again in portrait.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    /**
     * Back button used instead of llTopicDetailBack when the detail toolbar-topping setting is on;
     * it calls the activity's onBackPressed.
     */
    @BindView(R.id.left_layout)
    RelativeLayout left_layout;
    /**
     * Column handed in when isHome is set; its keyword holds the JSON ids, and its columnId goes
     * into the report bundle ("0" when absent).
     */
    Column column6;
    TextView reportTextView;
    LinearLayout discussItemLayout;
    TypefaceTextViewInCircle contentTextView;
    WebView contentWebView;
    TypefaceTextViewInCircle greatCountTextView;
    ImageView onePicImage;
    TextView dateTextView;
    MyRecycelView picRecyclerView;
    RelativeLayout smallPlayerLayout;
    RatioFrameLayout imageRatioLayout;
    RelativeLayout videoTopLayout;
    TextView videoTitleTextView;
    ImageButton stopButton;
    CircleImageView faceImage;
    ImageView videoCoverImage;
    LinearLayout videoPlayerLayout;
    SeekBar progressSeekBar;
    /**
     * Image URL of the post, taken from the content response and passed to the share dialog.
     */
    String shareImageUrl = "";
    /**
     * Player currently shown in the small player layout; set by setPlayerView or initVideoPlayer
     * and cleared by releaseVideoPlayer.
     */
    private AliyunVodPlayerView playerView;
    RelativeLayout playerLayout;
    ImageView greatImage;
    ImageView cancelImage;
    LinearLayout greatLayout;
    private View headerView;
    TypefaceTextViewInCircle praiseFloatTextView;
    TextView nameTextView;
    /**
     * Topic title: defaults to "话题" from the arguments and is replaced by the content title once
     * the post loads; used as the comment target title.
     */
    private String topicTitle;
    private String topicImageUrl;
    /**
     * Topic and discussion ids; discussId keys every content and comment request and the share
     * link.
     */
    private String topicId;
    private String newsTitle;
    private String columnFullName;
    private int discussId;
    //评论相关
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Rendezvous flags for the two parallel comment requests: each callback sets its own flag, and
     * only the one that finds the other flag set merges and shows.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Show type reported by the normal-comments callback, kept so a later hot-comments callback
     * can use it.
     */
    private String normalShowType = "";
    /**
     * Paging cursor for normal comments: hasMore enables load-more, and lastDocId and rowCount are
     * sent with the next request and reset to "0" and 0 on refresh.
     */
    private boolean hasMore = false;
    private String lastDocId = "0";
    /**
     * isRefresh makes the next callbacks clear the old lists; isLoadMore makes the normal callback
     * append straight to the adapter.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * True until the first merge, so the first responses also clear the lists as a refresh would.
     */
    private boolean isFirstLoad = true;
    /**
     * How many leading rows of commentData are hot comments; mergeComments caps it at 3 and sets
     * it to 0 when there are none.
     */
    private int hotCommentLimit = 3;
    private int rowCount = 0;
    /**
     * Source type sent with both comment requests and written into the arguments when the post is
     * not a user article.
     */
    private int sourceType = 5;
    /**
     * Chooses the fixed "详情" toolbar styling in setTopicDiscussContent; initArguments defaults it
     * to true.
     */
    private boolean isFromTopicDetail = false;
    private CommentListPresenter discussPresenter = null;

    private TopicDetailDiscussListHelper discussListHelper;
    boolean isHome;
    /**
     * Player that was moved into video_layout for landscape; portrait puts it back into
     * playerLayout.
     */
    private AliyunVodPlayerView fullscreenPlayerView;
    //获取话题内容
    private TopicDiscussPresenter commentPresenter3;
    /**
     * Counts posted in a sticky CountsEvent from onDestroy when praiseChanged is set.
     */
    private int commentCount;
    private int praiseCount;
    private int pendingOffsetA;
    private int pendingOffsetB;
    private int pendingOffsetC = 0;
    /**
     * Y of the latest move event in the home-scroll touch listener.
     */
    int pendingOffsetD;
    private int pendingOffsetF = 0;
    LinearLayout emptyLayout;
    /**
     * Set after a successful praise or a submitted comment; makes onDestroy post the updated
     * counts.
     */
    private boolean praiseChanged = false;
    /**
     * Status bar height cached from the application; used as top padding for the topic toolbar.
     */
    private int statusBarHeight;
    //存放图片加载的占位图（根据不同的主题加载不同的占位图片）
    private Drawable placeholderDrawable;
    private TopicDiscussContentResponse discussContent;
    private TopicDetailDiscussAdapter imageAdapter;
    /**
     * The application context itself, cast to ThemeData, which carries the theme color, gray flag
     * and placeholder settings.
     */
    private ThemeData themeData18 = (ThemeData) ReaderApplication.applicationContext;
    private DetailTopicDiscussCommentListAdapter commentAdapter;
    /**
     * Whether the list is scrolled to its top; updated by the scroll listener and read by
     * onUserVisible.
     */
    boolean isTopVisible = true;
    /**
     * Tab index from the home constructor; the home-toolbar scroll behaviour is set up only when
     * it is 0.
     */
    int toolbarIndex = 0;
    private boolean isCreationArticle;
    /**
     * Ensures the gray-theme rich-text reload in setRichTextContent runs once, since the reload
     * would otherwise trigger itself again.
     */
    private boolean isGrayRichTextReloaded;
    private boolean isHomeScroll = false;
    int touchDownY;
    int touchMoveY;
    int touchUpY;
    private float firstTouchY = 0.0F;
    private float lastTouchY = 0.0F;
    /**
     * Y of the previous touch event; each move is compared to it and it is updated after every
     * move.
     */
    int lastY = 0;
    int scrollDistance = 0;
    /**
     * Home-screen views passed to the home constructor; they stay null with the default
     * constructor.
     */
    View toolbarTopV0, toolbarTopV1, toolHeaderLine;
    /**
     * Running animators, kept so a new drag can cancel them and start from the current
     * translation.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    ValueAnimator alphaAnimator;
    Toolbar homeToolbar;
    LinearLayout logoSearchLayout, toolbarContainer;

    /**
     * Slides the home toolbar and its container by 46dp: called with (current Y, previous Y), so
     * begin - end < 0 means the finger moved up and both are hidden; otherwise they are shown.
     * Example: previous 500, current 470 gives -30, so both slide to -46dp. The application's
     * isZoom flag records the hidden state, so the toolbar animator is rebuilt only on a real
     * change, while the container animator is rebuilt on every call.
     */
    private void animateToolbar(int visibility, int begin, int end) {
        // Only the home constructor sets homeToolbar, so fragments built otherwise do nothing
        // here.
        if (null == homeToolbar) return;
        String diff = begin + "<==========>" + end;
        // Remembered so the check further down can tell whether this call built a new toolbar
        // animator.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        // Stops a running container animation so the new one starts from the current translation.
        if (null != layoutAnimator && layoutAnimator.isRunning()) {
            layoutAnimator.cancel();
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        if (begin - end < 0) {
            //上滑时工具栏和布局均向上平移46dp
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(),
                        -DensityUtils.dp2px(context, 46));
                View view = toolbarTopV1;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After hiding, the top strip view is shown and, on Marshmallow and later,
                        // the status bar switches to dark icons.
                        toolbarTopV0.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getActivity().getWindow().getDecorView()
                                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }

                    }
                });
            }
        } else {
            View view = toolbarTopV1;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only when currently hidden; showing an already visible toolbar builds no animator.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After showing, the top strip is hidden and the window goes back to a
                        // stable layout flag.
                        toolbarTopV0.setVisibility(View.GONE);
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getActivity().getWindow().getDecorView()
                                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }

                    }
                });
            }

        }

        // Starts the toolbar animator only if this call built a new one, cancelling the previous
        // one if it is still running.
        if (null != toolbarAnimator && toolbarAnimator != previousToolbarAnimator) {
            if (null != previousToolbarAnimator && previousToolbarAnimator.isRunning()) {
                previousToolbarAnimator.cancel();
            }
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils
                    .loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // isZoom changes only after the toolbar branch above, which needs the state from before
        // this drag.
        if (begin - end < 0) {
            ReaderApplication.getInstace().isZoom = true;
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        // Both directions build a container animator, so this always runs; if the container is
        // already at the target the animation has no visible effect.
        if (null != layoutAnimator) {
            layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layoutAnimator.setInterpolator(AnimationUtils
                    .loadInterpolator(getActivity(), android.R.interpolator.linear));
            layoutAnimator.start();
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        arguments2 = arguments;
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        isCreationArticle = arguments.getBoolean("isCreationArticle", false);
        if (arguments.getBoolean("isHome")) {
            isHome = true;
        } else {
            isHome = false;
        }
        topicTitle = arguments.getString("topicTitle", "话题");
        topicId = arguments.getString("topicID");
        discussId = arguments.getInt("discussID");

        // On the home screen the ids come from the column's JSON keyword and override the bundle.
        // Example: {"discussID":12,"topicDetailID":"7"} gives discussId 12 and topicId "7". A
        // missing column, a blank keyword or unparsable JSON resets them to 0 and null, and a
        // missing key gives 0 or "" through optInt and optString.
        if (isHome) {
            column6 = (Column) arguments.getSerializable("column");

            JSONObject json = null;
            String keyword = "";
            if (column6 != null) {
                keyword = column6.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    try {
                        json = new JSONObject(keyword);
                        discussId = json.optInt("discussID");
                        topicId = json.optString("topicDetailID");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        discussId = 0;
                        topicId = null;
                    }
                } else {
                    discussId = 0;
                    topicId = null;
                }
            } else {
                discussId = 0;
                topicId = null;
            }

        }

        // User articles are recorded as source 13 and type 25 with their articleID, which defaults
        // to 0; other posts use sourceType (5), type 103 and the discussion id.
        if (arguments.getBoolean("fromUserArticle")) {
            arguments2.putInt("sourceType", 13);
            arguments2.putInt("articleType", 25);
            int articleId = arguments.getInt("articleID", 0);
            arguments2.putInt("newsid", articleId);
        } else {
            arguments2.putInt("sourceType", sourceType);
            arguments2.putInt("articleType", 103);
            arguments2.putInt("newsid", discussId);
        }
        arguments2.putString("topic", topicTitle);

        // Falls back to the topic title when no news title is passed.
        newsTitle = arguments.getString("newsTitle") == null ? topicTitle : arguments.getString("newsTitle");
        columnFullName = arguments.getString("columnFullName", "");
        isFromTopicDetail = arguments.getBoolean("isFromTopicDetail", true);

    }

    @Override
    protected void initView() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getActivity().getWindow();
            // 由应用绘制系统栏背景，状态栏透明，布局延伸到状态栏下
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Start time in seconds, stored in elapsedTime.
        elapsedTime = System.currentTimeMillis() / 1000;
        statusBarHeight = application.staBarHeight;
        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null)
            themeData18.themeColor = application.configresponse.theme.themeColor;
        //获取占位图
        if (themeData18 != null && !StringUtils.isBlank(themeData18.placeholderImg)
                && new File(StoragePaths.rootDir + "/bitmap_md21.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md21.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
        }
        // The home screen has no back button; elsewhere the config chooses between the left_layout
        // button and llTopicDetailBack.
        if (isHome) {
            llTopicDetailBack.setVisibility(View.GONE);

        } else {
            if (application.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                llTopicDetailBack.setVisibility(View.GONE);
                left_layout.setVisibility(View.VISIBLE);
                left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (null != activity) {
                            activity.onBackPressed();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                llTopicDetailBack.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);
            }
        }

        appbarLayoutTopic.setVisibility(View.GONE);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        initHeaderView();
        // 4 and 0 are the values of View.INVISIBLE and View.VISIBLE: the comment bar is hidden
        // when canCloseAllComments() is true.
        int isCommentDisabled = 4;
        if (!canCloseAllComments()) {
            isCommentDisabled = 0;
        }
        edtTopicDiscussInputComment.setVisibility(isCommentDisabled);
        if (application.isDarkMode) {
            // The cast assumes the input's background is a GradientDrawable; it is recolored for
            // dark mode.
            GradientDrawable drawable = (GradientDrawable) edtTopicDiscussInputComment.getBackground();
            drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        if (isHome) {
            edtTopicInputTopic.setVisibility(View.GONE);
        } else {
            edtTopicInputTopic.setVisibility(View.GONE);
        }
        initFooterView();
        initListeners();
        // In home scroll mode the list is padded below the overlaid home bars: 86dp plus the
        // status bar when the toolbar header is shown, else 46dp plus the status bar.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                lvTopicDiscussContent.setPadding(0, DensityUtils.dp2px(context, 86) + application.staBarHeight, 0, 0);
                // Returns false, so the list still scrolls normally after the toolbar logic has
                // seen the event.
                lvTopicDiscussContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float eventY = event.getY();
                        float Y = homeToolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // 滑动超过20px时显示或隐藏首页工具栏
                                pendingOffsetD = (int) event.getY();
                                String diff = lastY + "Action_up" + pendingOffsetD + "<==========>" + (pendingOffsetD - lastY);
                                // The threshold is 20px per move event. Example: lastY 300 and a
                                // move to 275 give -25, so animateToolbar(0, 275, 300) hides the
                                // toolbar. lastY is updated on every move, so a drag slower than
                                // 20px per event never triggers.
                                if (Math.abs(pendingOffsetD - lastY) > 20) {
                                    animateToolbar(0, pendingOffsetD, lastY);
                                }
                                lastTouchY = eventY;
                                lastY = pendingOffsetD;
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                lvTopicDiscussContent.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }

        lvTopicDiscussContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The top counts as visible only when the first row is position 0 and the offset
                // matches 40dp plus the home toolbar height plus the status bar, in absolute
                // value.
                int top = getScrollOffset();

                if (firstVisibleItem == 0 && Math.abs(
                        DensityUtils.dp2px(context, 40)
                                + ReaderApplication.getInstace().homeToolbarTopHeight
                                + application.staBarHeight) == Math.abs(top)) {
                    isTopVisible = true;
                } else {
                    isTopVisible = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // When scrolling stops at position 0, the test is simply whether the first child's
                // top is 0.
                if (state != SCROLL_STATE_IDLE || lvTopicDiscussContent.getFirstVisiblePosition() != 0) {

                } else {
                    View childView = lvTopicDiscussContent.getChildAt(0);
                    if (childView != null && childView.getTop() == 0) {
                        isTopVisible = true;
                    } else {
                        isTopVisible = false;
                    }
                }
            }

        });
    }


    /**
     * Estimates how far the list is scrolled by assuming every row above has the first visible
     * child's height. Example: position 2, height 300 and top -50 give 650. Returns 0 when the
     * list has no children.
     */
    public int getScrollOffset() {
        View view = this.lvTopicDiscussContent.getChildAt(0);
        if (view == null) {
            return 0;
        }
        int firstVisiblePosition = this.lvTopicDiscussContent.getFirstVisiblePosition();
        return (firstVisiblePosition * view.getHeight()) + (-view.getTop());
    }

    /**
     * 设置话题内容数据
     *
     * @param topicDiscussContentResponse
     */
    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContentResponse) {
        if (topicDiscussContentResponse != null) {
            isLoaded = true;
            this.discussContent = topicDiscussContentResponse;
            shareImageUrl = discussContent.getImgUrl();
            newsTitle = discussContent.getTitle();
            praiseCount = discussContent.getPraiseCount();
            commentCount = discussContent.getCommentCount();
            requestImageInfo();
            initPraiseButton();
            topicTitle = discussContent.getTitle();
            topicImageUrl = discussContent.getImgUrl();

            commentAdapter.setConfigEntity(topicDiscussContentResponse.getConfig());
            left_back.setColorFilter(Color.parseColor(application.configBean.TopNewSetting.toolbar_icon_bg));

            // Posts reached from a topic use the fixed "详情" title and a toolbar padded by the
            // status bar, 46dp plus the status bar tall.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(dialogThemeColor);
                tvTopicDicussDetailTitle.setText("详情");

                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogThemeColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogThemeColor);

                topicToolbar.setPadding(0, statusBarHeight, 0, 0);
                DensityUtils.setHeight(topicToolbar, DensityUtils.dp2px(context, 46) + statusBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceUtils.isLollipopOrAbove()) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogThemeColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogThemeColor);

                // The status bar is tinted only outside the new home, when the configured status
                // color is not white and the theme is not gray; otherwise the toolbar is padded as
                // above.
                if (!application.userNewHome && Color.parseColor(application.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData18.themeGray != 1) {
                    setStatusBarStyle();
                } else {
                    topicToolbar.setPadding(0, statusBarHeight, 0, 0);
                    DensityUtils.setHeight(topicToolbar, DensityUtils.dp2px(context, 46) + statusBarHeight);
                }


            }
            //话题Header显示

            if (!StringUtils.isBlank(discussContent.getFaceUrl())) {
                if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                    // A null context ends the method here, so the rest of the header and the
                    // spinner stay as they were.
                    if (null == context) return;
                } else {
                    if (null == context) return;
                }
                Glide.with(context)
                        .load(discussContent.getFaceUrl() + (discussContent.getFaceUrl() != null && (discussContent.getFaceUrl().endsWith(".gif") || discussContent.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(faceImage);
            } else {
                faceImage.setImageResource(R.drawable.sub_normal_icon11);
            }
            if (themeData18.themeGray == 1) {
                GrayscaleUtils.setGray(faceImage);
            }
            // Only authors with a positive uid get a tap that opens their profile.
            if (topicDiscussContentResponse.getUid() > 0) {
                faceImage.setOnClickListener(new View.OnClickListener() {
                    //跳转到个人详情
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SocialHelper.openSocialUser(context, topicDiscussContentResponse.getUid() + "", 4, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            String name = topicDiscussContentResponse.getNickName();
            // An empty nickname is shown with a fixed label for deregistered users.
            if (StringUtils.isEmpty(name)) {
                name = "注销用户";
            }
            nameTextView.setText(name);
            if (themeData18.themeGray == 1) {
                nameTextView.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseFloatTextView.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameTextView.setTextColor(application.dialogColor);
                praiseFloatTextView.setTextColor(application.dialogColor);
            }

            if (!StringUtils.isBlank(topicDiscussContentResponse.getCreateTime())) {
                String ipLocation = discussContent.getIpLocation();
                // Formatted creation time followed by the IP location, if any.
                dateTextView.setText(DateUtils.formatCreateTime(topicDiscussContentResponse.getCreateTime()) + (ipLocation == null ? "" : ipLocation));
            }
            Account loginAccount = this.loadAccount();
            // The report link is hidden on the logged-in user's own post; otherwise it opens
            // ReportActivity with target "3", the discussion id and the column id.
            if (null != reportTextView) {
                if (loginAccount != null && topicDiscussContentResponse.getUid() == loginAccount.getUid()) {
                    reportTextView.setVisibility(View.GONE);
                } else {
                    reportTextView.setVisibility(View.VISIBLE);
                    reportTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("target", "3");
                            bundle.putString("targetID", topicDiscussContentResponse.getDiscussID() + "");
                            bundle.putString("targetType", "0");
                            bundle.putString("columnID", column6 != null ? column6.columnId + "" : "0");
                            bundle.putString("reportTitle", "");
                            intent.putExtras(bundle);
                            intent.setClass(context, ReportActivity.class);
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            // 内容含有HTML标签时用WebView显示
            if (isCreationArticle || (!StringUtils.isEmpty(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent()
                    .contains("<p>")) || (!StringUtils.isEmpty(topicDiscussContentResponse.getContent())
                    && topicDiscussContentResponse.getContent().contains("<font"))) {

                contentWebView.setVisibility(View.VISIBLE);
                contentTextView.setVisibility(View.GONE);

                String webData = topicDiscussContentResponse.getContent();
                JSHookAop.loadDataWithBaseURL(contentWebView, "", webData, "text/html", "utf-8", null);
                contentWebView.loadDataWithBaseURL("", webData, "text/html", "utf-8", null);
            } else {
                StringUtils.setText(context, contentTextView, topicDiscussContentResponse.getContent());
            }

            // Content with both "<p>" and "</p>" is also parsed as HTML into the text view, using
            // the compact mode on API 24 and later and the one-argument form before that.
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent().contains(
                    "<p>") && topicDiscussContentResponse.getContent().contains("</p>")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24
                    contentTextView.setText(Html.fromHtml(topicDiscussContentResponse.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    contentTextView.setText(Html.fromHtml(topicDiscussContentResponse.getContent()));
                }
            }

            // A picture list takes precedence: the video branch runs only when getPics() is null.
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    onePicImage.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {
                    // 如果只有一张图片 需要获取图片的宽和高
                    RequestManager.getInstance().simpleGet(buildImageInfoUrl(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()), new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (!StringUtils.isBlank(result)) {
                                OssImageInfoBean bean = OssImageInfoBean.objectFromData(result);
                                if (bean != null) {
                                    float maxHeight = Float.parseFloat(bean.getImageHeight().getValue());
                                    float maxWidth = Float.parseFloat(bean.getImageWidth().getValue());
                                    TopicImageBean topicImageBean = computeImageSize(context, maxHeight, maxWidth);
                                    ViewGroup.LayoutParams layoutParams = onePicImage.getLayoutParams();
                                    layoutParams.width = (int) topicImageBean.getImageWidth();
                                    layoutParams.height = (int) topicImageBean.getImageHeight();
                                    onePicImage.setLayoutParams(layoutParams);
                                    Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.ALL).into(onePicImage);
                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                    if (themeData18.themeGray == 1) {
                        GrayscaleUtils.setGray(onePicImage);
                    }
                    onePicImage.setVisibility(View.VISIBLE);
                    picRecyclerView.setVisibility(View.GONE);
                    // A tap opens the image viewer with this single URL at position 0.
                    onePicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());

                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", urlList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // 多张图片 九宫格显示
                    onePicImage.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.VISIBLE);
                    ArrayList<String> urlList = new ArrayList<>();
                    List<TopicDiscussContentResponse.AttUrlsEntity.PicsEntity> pics = topicDiscussContentResponse.getAttUrls().getPics();

                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : pics) {
                        urlList.add(pic.getUrl());
                    }

                    // Three-column grid; the divider is added only when there is none yet, so a
                    // second load does not stack dividers.
                    imageAdapter = new TopicDetailDiscussAdapter(context, urlList);
                    picRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    if (picRecyclerView.getItemDecorationCount() <= 0) {
                        picRecyclerView.addItemDecoration(
                                new DividerGridItemDecoration(context,
                                        getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }


                    picRecyclerView.setAdapter(imageAdapter);
                    Logger3.e(className, className + "-rvTopicDiscussImage.getWidth():" + picRecyclerView.getWidth());
                    imageAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The URL list is rebuilt from pics on each tap and opened at the
                            // tapped position.
                            ArrayList<String> urlList = new ArrayList<>();

                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : pics) {
                                urlList.add(pic.getUrl());
                            }

                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", urlList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    });
                }

            } else if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getVideos() != null) {
                // Video posts show the cover inside a ratio layout and open the video activity
                // from the stop button.
                videoPlayerLayout.setVisibility(View.VISIBLE);
                imageRatioLayout.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(5));
                smallPlayerLayout.setVisibility(View.VISIBLE);
                //获取视频的封面图
                if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls()
                        .getVideoPics()
                        .size() > 0) {

                    if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                        // Landscape or square covers fill the screen width minus 54dp at half the
                        // screen height. Example: screen 1080 at density 3 gives 918 x 540.
                        // Portrait covers get height h = (screen - 10dp) / 2 and width 9 * (h /
                        // 16). Example: 1080 - 30 = 1050, h = 525, 525 / 16 = 32 in integer
                        // division, so 288 x 525.
                        RequestManager.getInstance().simpleGet(buildImageInfoUrl(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isBlank(result)) {
                                    OssImageInfoBean bean = OssImageInfoBean.objectFromData(result);
                                    if (bean != null) {
                                        float maxHeight = Float.parseFloat(bean.getImageHeight().getValue());
                                        float maxWidth = Float.parseFloat(bean.getImageWidth().getValue());
                                        int width1 = DensityUtils.dp2px(context, 54);
                                        int width = application.screenWidth;
                                        int heigh = width / 2;
                                        ViewGroup.LayoutParams layoutParams = videoCoverImage.getLayoutParams();
                                        layoutParams.width = width - width1;
                                        layoutParams.height = heigh;
                                        videoCoverImage.setLayoutParams(layoutParams);
                                        if (maxWidth >= maxHeight) {
                                            Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                                        } else {
                                            TopicImageBean topicImageBean = computeImageSize(context, maxHeight, maxWidth);
                                            int a10 = DensityUtils.dp2px(context, 10);
                                            int i = application.screenWidth;
                                            int a11 = ((i - a10) / 2) / 16;
                                            ViewGroup.LayoutParams layoutParams1 = videoCoverImage.getLayoutParams();
                                            layoutParams1.width = 9 * a11;
                                            layoutParams1.height = (i - a10) / 2;
                                            videoCoverImage.setLayoutParams(layoutParams1);
                                            Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String msg) {
                                // If the size lookup fails, the cover is loaded without a size or
                                // format query.
                                Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(videoCoverImage);
                            }
                        });
                    }
                }
                if (themeData18.themeGray == 1) {
                    GrayscaleUtils.setGray(videoCoverImage);
                }
                stopButton.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // When the return-home monitor is configured, its timer is stopped before
                        // the video opens; onCompletion starts it again.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.isRunning = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).cancel();
                        }
                        String videoUrl = topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                onePicImage.setVisibility(View.GONE);
                picRecyclerView.setVisibility(View.GONE);
            }

            // Final reveal: the app bar (except on home), the list and the comments become visible
            // and the spinner goes away.
            if (isHome) {
                appbarLayoutTopic.setVisibility(View.GONE);
            } else {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置状态栏颜色和样式
     */
    protected void setStatusBarStyle() {
        int color = Color.parseColor(application.configBean.TopNewSetting.toolbar_status_color);
        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            color = dialogThemeColor;
        }
        if (color == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData18.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = dialogThemeColor;
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 头部分享
     */
    public void shareDiscuss() {
        String linkUrl = ServerConfig.getInstance()
                .getBaseUrl() + "/topicColumn/fcgxw/" + topicId + "/" + discussId;

        // linkUrl always contains the fixed path, so this guard in effect depends on newsTitle.
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(linkUrl)) {
            String sharetitle = discussContent != null ? discussContent.getContent() : "";
            if (sharetitle.length() > 50) {
                sharetitle = sharetitle.substring(0, 50);
            }
            //是否用话题内容作为分享的title
            if (application.configBean.DetailsSetting.topic_discuss_details_title_share_custom) {
                newsTitle = sharetitle;
            }
            NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(context, newsTitle,
                    column != null ? column.columnId : -1, columnFullName, sharetitle, "0",
                    "-1", shareImageUrl, linkUrl, topicId + "", topicId + "", null, null);
            newShareAlertDialog.initShareDialog(activity, false, 10);
            newShareAlertDialog.setReportTargetType("105");
            newShareAlertDialog.removePosterRoute();
            newShareAlertDialog.setReportColumnId(discussId + "");
            newShareAlertDialog.showDialog();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshComments() {
        isRefresh = true;
        isLoadMore = false;
        this.lastDocId = "0";
        this.rowCount = 0;
        requestTopicDetail();
        requestHotComments();
        requestNormalComments();
    }

    /**
     * 请求热门评论
     */
    private void requestHotComments() {
        discussPresenter.loadHotComments(String.valueOf(discussId), sourceType);
    }

    /**
     * 请求普通评论
     */
    private void requestNormalComments() {
        // Sends the current cursor (lastDocId, rowCount), so the same call serves both the first
        // page and load-more.
        discussPresenter.loadComments(String.valueOf(discussId), sourceType, lastDocId, rowCount, 0, false, null);
    }

    /**
     * 合并热门评论和普通评论
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Logger3.e(className, className + "AAA-getCommentData-0-" + commentData.size());
        normalLoaded = hotLoaded = false;
        if (isFirstLoad) {
            isFirstLoad = false;
        }

        ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();

        if (hotCommentData != null && hotCommentData.size() > 0) {
            hotCommentLimit = Math.min(3, hotCommentData.size());
            for (int i = 0; i < hotCommentLimit; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                comments.add(hotCommentData.get(i));
            }
        } else {
            hotCommentLimit = 0;
        }


        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            comments.addAll(nomalCommentData);
        }
        return comments;
    }

    /**
     * 删除评论后刷新评论列表
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess()) {
            com.hjq.toast.ToastUtils.show("删除成功");
        } else {
            com.hjq.toast.ToastUtils.show(msg.msg);
        }
        isRefresh = true;
        isLoadMore = false;
        lastDocId = "0";
        rowCount = 0;
        requestHotComments();
        requestNormalComments();
    }


    /**
     * 评论发布后刷新评论列表
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        isRefresh = true;
        isLoadMore = false;
        lastDocId = "0";
        rowCount = 0;
        requestHotComments();
        requestNormalComments();
    }

    /**
     * 回复评论
     */
    @Override
    public void onItemClick(Object item) {
        if (canCloseAllComments()) {
            return;
        }
        NewsComment.ListEntity entity = (NewsComment.ListEntity) item;
        String replayStr2 = getResources().getString(R.string.base_replay);// 回复
        String name = entity.getUserName();
        name = AppUtils.maskMobile(name);
        String replyNickName2 = name;
        String commentHint2 = replayStr2 + replyNickName2;
        int commentTopicId = discussId;
        this.setCommentTarget(entity.getCommentID(), commentTopicId, topicTitle, commentHint2, column6);
        this.showCommentDialog(true);
        if (bottomSheetDialog != null) {
            this.bottomSheetDialog.showDialog();
        }
    }

    /**
     * 删除评论
     *
     * @param map 删除的参数
     */
    @Override
    public void onCommentItemDelete(HashMap map) {
        // Uses the CommentPresenter created in initListeners.
        this.commentPresenter.deleteComment(map);
    }

    @Override
    protected void onCommentSubmitted(boolean isUpdata) {
        if (isUpdata) {
            praiseChanged = true;
        }
    }

    /**
     * Puts an existing player into the small player slot, replacing whatever was there; null is
     * ignored.
     */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            playerLayout.removeAllViews();
            playerLayout.addView(this.playerView);
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {
    }

    /**
     * 请求话题内容
     */
    private void requestTopicDetail() {
        // The reply comes back through setTopicDiscussContent.
        commentPresenter3.loadDiscussContent(String.valueOf(discussId));
    }

    @Override
    protected void loadData() {
    }

    /**
     * 初始化监听器
     */
    protected void initListeners() {
        commentPresenter = new CommentPresenter(context, this);
        discussPresenter = new CommentListPresenter(this);
        commentPresenter3 = new TopicDiscussPresenter(this);
        if (isParentVisible(getParentFragment())) {
            refreshComments();
        }
        //返回方法设置 关闭当前的页面
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //  点击评论栏弹出输入框
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent22 = new Intent();
                // Commenting needs a login unless the config allows anonymous comments. Users with
                // uType > 0 and no mobile number are sent to phone binding first when the config
                // requires a bound phone.
                if (LoginState.isLogin || application.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isBlank(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);// 是否绑定
                        bundle.putBoolean("isChangePhone", false);// 是否换绑
                        new OneKeyLoginHelper(activity, context, bundle, true);
                    } else {
                        setCommentTarget(0, discussId, topicTitle,
                                getResources().getString(R.string.askbar_question_comment_hint_bottom), column6);
                        showCommentDialog(false);
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.showDialog();
                        }
                    }
                } else {
                    new OneKeyLoginHelper(activity, context, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping the app bar or the top image scrolls the list back to the first row.
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        int themeColor = dialogThemeColor;
        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                isRefresh = true;
                isLoadMore = false;
                normalLoaded = false;
                hotLoaded = false;
                refreshComments();
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                isRefresh = false;
                isLoadMore = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMore) {
                    requestNormalComments();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // The adapter starts on the same commentData list and is later fed through setData or
        // appendData.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(context, commentData, hotCommentLimit, this, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);

        //分享
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                shareDiscuss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 添加FooterView
     */
    public void initFooterView() {
        this.footerView = new FooterView(this.context);
        this.footerView.setTextView(this.context.getString(R.string.newslist_more_loading_text));
        this.footerView.setGravity(Gravity.CENTER);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listEntities, String discussShowType) {
        normalLoaded = true;
        normalShowType = discussShowType;
        if (listEntities != null && listEntities.size() > 0) {
            if (isRefresh || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(listEntities);
            if (isLoadMore) {
                Logger3.e(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadMore);
                isLoadMore = false;
                commentData.addAll(listEntities);
                commentAdapter.appendData(listEntities);
            }

        } else {
            if (isRefresh) {
                normalComments.clear();
                commentData.clear();
            }
        }
        // Hot comments already arrived, so this callback merges. A server show type of "1", or the
        // theme config forcing "1", drops the hot comments.
        if (hotLoaded) {
            Logger3.e(className, className + "AAA-getNomalCommentsData-0-" + commentData.size());
            if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)) {
                discussShowType = "1";
            }
            if ("1".equals(discussShowType)) {
                hotComments.clear();
            }
            commentData = mergeComments(hotComments, normalComments);
            Logger3.e(className, className + "AAA-getNomalCommentsData-1-" + commentData.size());
            showComments(discussShowType);

        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> listEntities) {
    }

    /**
     * Resets the rendezvous flags and isRefresh, then shows the merged rows or the empty layout,
     * and closes both the refresh and load-more indicators.
     */
    private void showComments(String discussShowType) {
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
        commentAdapter.commentShowType = discussShowType;
        if (commentData.size() > 0) {
            Logger3.e(className, className + ":mCommentData:" + commentData.size());

            emptyLayout.setVisibility(View.GONE);
            commentAdapter.setData(commentData, hotCommentLimit);
        } else {
            commentAdapter.clearComments();
            emptyLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.finishRefresh();//完成刷新
        refreshLayout.finishLoadMore();//完成加载
    }

    /**
     * 获取热门评论数据
     *
     * @param listEntities
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> listEntities) {
        hotLoaded = true;
        if (listEntities != null && listEntities.size() > 0) {
            if (isRefresh || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(listEntities);
        } else {
            if (isRefresh) {
                hotComments.clear();
                commentData.clear();
            }
        }
        if (normalLoaded) {
            Logger3.e(className, className + "AAA-getHotCommentsData-0-" + commentData.size());
            String showType = "1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) ? "1" : normalShowType;
            if ("1".equals(showType)) {
                hotComments.clear();
            }
            commentData = mergeComments(hotComments, normalComments);
            Logger3.e(className, className + "AAA-getHotCommentsData-1-" + commentData.size());
            showComments(showType);
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID, int returnRowNumber) {
        Logger3.e(className, className + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastDocId);
        this.hasMore = hasMore;
        if (!"0".equals(thisLastdocID) && !StringUtils.isEmpty(thisLastdocID)) {
            lastDocId = thisLastdocID;
        }
        if (returnRowNumber > 0) {
            rowCount = returnRowNumber;
        } else {
            rowCount = normalComments.size();
        }
        refreshLayout.setEnableLoadMore(hasMore);
    }


    /**
     * Inflates the post header with the list as parent but unattached, so it gets list layout
     * params. It looks up all header views and adds the header to the list; it must run before the
     * adapter is set.
     */
    public void initHeaderView() {
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        emptyLayout = headerView.findViewById(R.id.empty_wrapper);
        reportTextView = headerView.findViewById(R.id.text_newcomment_report);
        faceImage = headerView.findViewById(R.id.img_topic_discuss_face);
        nameTextView = headerView.findViewById(R.id.tv_topic_discuss_name);
        dateTextView = headerView.findViewById(R.id.tv_topic_discuss_date);
        discussItemLayout = headerView.findViewById(R.id.ll_topic_discuss_item);
        contentTextView = headerView.findViewById(R.id.tv_topic_discuss_content);
        contentWebView = headerView.findViewById(R.id.ttopic_discuss_content_webview);
        onePicImage = headerView.findViewById(R.id.img_topic_discuss_one_pic);
        picRecyclerView = headerView.findViewById(R.id.rv_topic_discuss_image);
        greatCountTextView = headerView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseFloatTextView = headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        greatImage = headerView.findViewById(R.id.img_topic_discuss_great_image);
        cancelImage = headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        greatLayout = headerView.findViewById(R.id.ll_topic_discuss_great);
        videoCoverImage = headerView.findViewById(R.id.img_news_item_big_riv_image);
        imageRatioLayout = headerView.findViewById(R.id.rfl_news_item_big_image);
        videoPlayerLayout = headerView.findViewById(R.id.ll_videoplayer);
        smallPlayerLayout = headerView.findViewById(R.id.small_player_layout);
        playerLayout = headerView.findViewById(R.id.player_layout);
        videoTopLayout = headerView.findViewById(R.id.video_top_layout);
        stopButton = headerView.findViewById(R.id.controller_stop_play2);
        videoTitleTextView = headerView.findViewById(R.id.videoplayer_title);
        progressSeekBar = headerView.findViewById(R.id.bottom_progress_bar2);

        lvTopicDiscussContent.addHeaderView(headerView);
        greatLayout.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), application.isDarkMode ? getResources().getColor(R.color.gray_f6f6f6_dark) : Color.parseColor("#F6F6F6"), false, DensityUtils.dp2px(context, 1)));
    }

    /**
     * 初始化点赞按钮
     */
    private void initPraiseButton() {
        // The local database records praised discussions: a stored count above 0 shows the filled
        // icon, so the post cannot be praised again.
        discussListHelper = new TopicDetailDiscussListHelper(context);
        int praiseDB = discussListHelper.getPraiseCount(discussContent.getDiscussID());
        this.cancelImage.setColorFilter(dialogThemeColor);
        if (praiseDB > 0) {
            this.greatImage.setVisibility(View.GONE);
            this.cancelImage.setVisibility(View.VISIBLE);
        } else {
            this.greatImage.setVisibility(View.VISIBLE);
            this.cancelImage.setVisibility(View.GONE);
        }
        this.greatCountTextView.setText(String.valueOf(discussContent.getPraiseCount()));
        this.praiseFloatTextView.setVisibility(View.GONE);

        this.greatLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Already praised: only a toast is shown.
                if (cancelImage.getVisibility() == View.VISIBLE) {// 点赞成功后 不能再点赞
                    com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TopicDiscussDetailFragment.this.greatCountTextView != null) {
                    TopicDiscussDetailFragment.this.greatImage.setVisibility(View.GONE);
                    TopicDiscussDetailFragment.this.cancelImage.setVisibility(View.VISIBLE);

                    // The "+1" float text fades in and out through the dianzan animation; its
                    // start callback shows the new count, because the increment below runs in this
                    // click before the animation starts on a later frame.
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            TopicDiscussDetailFragment.this.praiseFloatTextView.setVisibility(View.GONE);
                            TopicDiscussDetailFragment.this.praiseFloatTextView.clearAnimation();
                        }

                        public void onAnimationStart(Animation animation) {
                            TopicDiscussDetailFragment.this.greatCountTextView.setText(String.valueOf(discussContent.getPraiseCount()));
                            TopicDiscussDetailFragment.this.praiseFloatTextView.setVisibility(View.VISIBLE);
                        }
                    });
                    TopicDiscussDetailFragment.this.praiseFloatTextView.startAnimation(loadAnimation);
                }
                // Optimistic increment. On success the discussion is stored locally, and a
                // positive server praiseCount becomes the value posted on destroy. On failure the
                // count and the icons are rolled back.
                discussContent.setPraiseCount(discussContent.getPraiseCount() + 1);
                // 调用赞接口
                new TopicFollowPresenter(null).praiseDiscuss(discussContent.getDiscussID(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        discussListHelper.insertDiscuss(discussContent.getDiscussID(), discussContent.getPraiseCount());
                        if (!StringUtils.isBlank(result)) {
                            try {
                                JSONObject praise = new JSONObject(result);
                                int praiseCount = praise.getInt("praiseCount");
                                if (praiseCount > 0) {
                                    TopicDiscussDetailFragment.this.praiseCount = praiseCount;
                                    praiseChanged = true;
                                    Logger3.e("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException e) {
                                Logger3.e("prise-onFail", "prise-onFail:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));// 操作失败
                        discussContent.setPraiseCount(discussContent.getPraiseCount() - 1);
                        TopicDiscussDetailFragment.this.greatCountTextView.setText(String.valueOf(discussContent.getPraiseCount()));
                        TopicDiscussDetailFragment.this.greatImage.setVisibility(View.VISIBLE);
                        TopicDiscussDetailFragment.this.cancelImage.setVisibility(View.GONE);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 用富文本显示内容
     */
    private void setRichTextContent(String content, final TextView textView) {
        if (content.contains("<style>\n    * {max-width:100%;}\n</style>")) {
            content = content.replace("<style>\n    * {max-width:100%;}\n</style>", "");
        }
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        final String richContent = content;
        RichText.from(content).autoFix(true).gray(themeData18.isOneKeyGray).clickable(true).scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                // With the in-app link option on, ask-bar and topic links open native screens and
                // other links open the service web view; with the option off, all links open the
                // web view.
                if (application.configBean.ListFunctionSetting.isOpenIntentActivity) {
                    if (url.contains("askPlusColumn")) {
                        try {
                            // Extracts the ask-bar news id: the ?version suffix is dropped, the
                            // part after "askPlusColumn?" is kept, "newsid=" is removed and the
                            // text before "_" is taken. Example:
                            // ".../askPlusColumn?newsid=123_4?version=2" gives 123. Any parsing
                            // error falls back to the web view.
                            String newsId = (url.contains("?version") ? url.split("\\?version")[0] : url)
                                    .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.parseInt(newsId));
                            bundle.putString("news_title", "问答");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else if (url.contains("topicColumn")) {
                        String linkUrl = url.replace("?", "");
                        try {
                            String path;
                            if (url.contains("?version")) {
                                path = url.split("\\?version")[0];
                            } else {
                                path = url;
                            }
                            int topicDetailType;
                            // topicDetailType comes from a ?topicDetailType= query, cut before
                            // "&version"; if the query is missing or blank it is 1.
                            if (path.contains("?topicDetailType")) {
                                String[] typeParts = path.split("\\?topicDetailType=");
                                path = typeParts[0];
                                String typeValue = typeParts[1];
                                if (typeValue.contains("&version")) {
                                    String[] versionParts = typeValue.split("&version");
                                    topicDetailType = Integer.parseInt(versionParts[0]);
                                } else if (StringUtils.isBlank(typeValue)) {
                                    topicDetailType = 1;
                                } else {
                                    topicDetailType = Integer.parseInt(typeValue);
                                }
                            } else {
                                topicDetailType = 1;
                            }
                            // Path segments after "topicColumn/": index 1 is the topic id and
                            // index 2 the discussion id, and each is checked with parseInt so
                            // non-numeric ids fall back to the web view. Example:
                            // ".../topicColumn/x/7/12" opens discussion 12 of topic 7, while
                            // ".../topicColumn/x/7" opens the topic column with keyword
                            // {topicDetailID:7}.
                            String[] ids = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            String keyword = "{";
                            String topicDetailId;
                            String discussIdText;
                            if (ids.length >= 3) {
                                topicDetailId = "";
                                discussIdText = "";
                                for (int i = 0; i < ids.length; i++) {
                                    if (i == 1) {
                                        Integer.parseInt(ids[1]);
                                        topicDetailId = ids[1];
                                        keyword = keyword + "topicDetailID:" + ids[1];
                                    } else if (i == 2) {
                                        Integer.parseInt(ids[2]);
                                        discussIdText = ids[2];
                                        keyword = keyword + ",discussID:" + ids[2] + "}";
                                    }
                                }
                            } else {
                                topicDetailId = "";
                                for (int i = 0; i < ids.length; i++) {
                                    if (i == 1) {
                                        Integer.parseInt(ids[1]);
                                        topicDetailId = ids[1];
                                        keyword = keyword + "topicDetailID:" + ids[1] + "}";
                                    }
                                }
                                discussIdText = "";
                            }
                            NewColumn newColumn = new NewColumn();
                            newColumn.keyword = keyword;
                            if (ids.length >= 3) {
                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("topicTitle", "话题");
                                bundle.putString("topicID", topicDetailId);
                                bundle.putInt("discussID", Integer.parseInt(discussIdText));
                                bundle.putString("newsTitle", "话题");
                                bundle.putString("columnFullName", "话题");
                                bundle.putBoolean("isFromTopicDetail", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                newColumn.linkUrl = linkUrl;
                                newColumn.columnID = 0;
                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", newColumn);
                                bundle.putString("topicTitle", "话题");
                                bundle.putInt("topicDetailType", topicDetailType);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        NavigationHelper.openServiceWebView(context, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                // Returning true tells RichText the click was handled here.
                return true;
            }
        }).done(new Callback() {
            @Override
            public void done(boolean imageLoadDone) {
                // 黑白主题下图片加载完成后重新设置一次内容
                if (imageLoadDone && themeData18.themeGray == 1 && !isGrayRichTextReloaded) {
                    isGrayRichTextReloaded = true;
                    setRichTextContent(richContent, textView);
                }
            }
        }).into(textView, context);
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // One-shot check on the first draw: paragraph content without "rgb" and with more
                // than one line is capped at two lines fewer. Example: 5 lines become at most 3.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!richContent.contains("rgb") && richContent.contains("<p")) {
                    int lineCount = textView.getLineCount();
                    textView.getLineHeight();
                    textView.getHeight();
                    if (lineCount > 1) {
                        textView.setMaxLines(lineCount - 2);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onUserVisible() {
        if (isHomeScroll && application.configBean.FenceSetting.isScroll && homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTopVisible && ReaderApplication.getInstace().isZoom) {
                lvTopicDiscussContent.scrollBy(0, DensityUtils.dp2px(context, 46));
                isTopVisible = false;
            }

        }

        if (isParentVisible(getParentFragment())) {
            refreshComments();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void readArguments(Bundle extras) {
    }

    @Override
    public int getStatusBarPadding() {
        int height = 0;
        if (application.staBarHeight == 0) {
            height = ScreenUtils.getStatusBarHeight(getContext());
        }
        return height;
    }

    /**
     * 屏幕方向变化时切换播放器的全屏和小窗布局
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (playerView == null) return;
        if (isPortrait) {
            int childCount = video_layout.getChildCount();
            if (childCount > 0) {
                video_layout.removeAllViews();
                setPlayerView(fullscreenPlayerView);
            }
        } else {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            parent.removeAllViews();
            fullscreenPlayerView = playerView;

            video_layout.removeAllViews();
            video_layout.addView(playerView);
        }
        video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        playerView.setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);

        playerView.getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        playerView.refreshScreenMode();//更新UI
        playerView.setOpenGesture(!isPortrait);
        video_layout.bringToFront();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    /**
     * Frameworks recreate fragments through a no-argument constructor; an instance built this way
     * has no home toolbar, so animateToolbar does nothing.
     */
    public TopicDiscussDetailFragment() {
    }

    /**
     * 根据图片宽高比计算单张图片的显示尺寸
     */
    private TopicImageBean computeImageSize(Context mContext, float maxHeight, float maxWidth) {
        int itemWidth = application.screenWidth - DensityUtils.dp2px(mContext, 154);
        int maxImageWidth = itemWidth - 12;
        float maxImageHeight = (float) (maxImageWidth * 0.72);
        TopicImageBean topicImageBean = new TopicImageBean();
        float imageWH = maxWidth / maxHeight;
        // A NaN ratio, as from 0/0, matches no branch, and the bean keeps its defaults.
        if (imageWH < 0) {

            topicImageBean.setImageWidth(maxImageHeight / 3);
            topicImageBean.setImageHeight(maxImageHeight);
        } else if (0 <= imageWH && imageWH <= 1) {

            topicImageBean.setImageWidth(imageWH * maxImageHeight);
            topicImageBean.setImageHeight(maxImageHeight);
        } else if (1 <= imageWH && imageWH <= 3) {

            topicImageBean.setImageWidth(maxImageHeight);
            topicImageBean.setImageHeight(maxImageHeight / imageWH);
        } else if (3 < imageWH) {

            topicImageBean.setImageWidth(itemWidth);
            topicImageBean.setImageHeight(maxImageWidth / 3);
        }
        return topicImageBean;
    }

    /**
     * 只有一张图片时获取图片信息
     */
    private void requestImageInfo() {
        if (discussContent.getAttUrls() != null && discussContent.getAttUrls().getPics() != null) {
            List<TopicDiscussContentResponse.AttUrlsEntity.PicsEntity> pics = discussContent.getAttUrls().getPics();
            if (pics != null && pics.size() > 0) {
                String url = pics.get(0).getUrl();
                if (discussContent.getAttUrls().getPics().size() == 1) {
                    if (!StringUtils.isBlank(url)) {
                        new OssImageInfoRequest(this).requestImageInfo(url);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Example: "a.jpg" becomes "a.jpg?x-oss-process=image/info", whose reply carries the image's
     * width and height.
     */
    private String buildImageInfoUrl(String url) {
        return url + "?x-oss-process=image/info";
    }

    /**
     * 初始化小窗的播放器
     */
    private void initVideoPlayer(String title) {
        videoTopLayout.setVisibility(View.GONE);

        playerLayout.setVisibility(View.VISIBLE);
        //创建AliyunVodPlayerView
        playerView = new AliyunVodPlayerView(context, getActivity(), dialogThemeColor,
                themeData18.themeGray == 1, "");

        if (playerLayout.getChildCount() > 0) {
            playerLayout.removeAllViews();
        }
        playerLayout.addView(playerView);

        if (playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        videoTopLayout.setVisibility(View.GONE);

        if (playerLayout.getChildCount() > 0 || playerLayout.getChildAt(0) != null) {
            playerView.setCastMode(false);//关闭投屏
            playerView.setKeepScreenOn(true);
            String savePath = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            playerView.setCacheConfig(true, savePath, 3600, 300);
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            //不自动播放
            playerView.setAutoPlay(false);
            playerView.setOpenGesture(false);
            if (playerView.getmControlView() != null) {
                //不显示小窗口控制视图中的返回按钮
                playerView.getmControlView().setSmallBackVisible(false);
                //显示小窗口控制视图中的中间按钮
                playerView.getmControlView().setCenterBtnShown(true);
                playerView.getmControlView().setTitleTxt(title);
            }
            if (themeData18.themeGray == 1) {
                progressSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressSeekBar.setProgressTintList(ColorStateList.valueOf(dialogThemeColor));
            }
            playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
                @Override
                public void start() {
                    // Starting the video releases the app's audio players, so audio and video do
                    // not play together.
                    Mp3PlayerNotifier.destroy(false, false);
                    AudioContentManager.releaseAudio(false, false);
                    AudioPlayerManager.releaseAll(false);

                }

                @Override
                public void pause() {
                }
            });
            //准备完成
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger3.i("小窗视频", "===" + "onPrepared" + "==");
                    if (playerView == null) {
                        return;
                    }
                    // A player that becomes ready after its activity is destroyed is released
                    // instead of shown.
                    if (DeviceUtils.isAtLeastJellyBeanMr1() && getActivity() != null && getActivity().isDestroyed()) {
                        playerView.release();
                        playerView = null;
                        return;
                    }
                    smallPlayerLayout.setVisibility(View.VISIBLE);
                    videoTopLayout.setVisibility(View.GONE);
                    if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }

                }
            });
            //首帧开始
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (playerView.getCurrentMediaInfo() != null) {
                        int duration = playerView.getCurrentMediaInfo().getDuration();
                        // The progress bar's maximum is set to the media duration once the first
                        // frame renders, so later positions map onto it.
                        progressSeekBar.setMax(duration);
                    }
                }
            });
            //跳转完成
            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });

            //完成
            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When playback ends, the return-home timer restarts if configured, and the
                    // cover returns in place of the player.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.isRunning = true;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();//开始计时
                    }
                    Logger3.d("小窗视频", "onCompletion=====" + "播放结束");
                    smallPlayerLayout.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    videoTopLayout.setVisibility(View.VISIBLE);
                    progressSeekBar.setVisibility(View.GONE);
                }
            });
            //出错处理
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger3.i("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });
            //处理亮度
            playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
                @Override
                public void onBrightnessChanged(int brightness) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setWindowBrightness(brightness);
                    }
                    if (playerView != null) {
                        playerView.setScreenBrightness(brightness);
                    }
                }
            });
            //音量处理
            playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                @Override
                public void onVolumeChanged(float volumePercent) {
                    // The percentage is scaled to 0..1 for the player. Example: 50 gives 0.5.
                    float v = volumePercent / 100.0F;
                    playerView.setCurrentVolume(v);
                }
            });
            //处理显示和隐藏的网络告警
            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
                @Override
                public void onNetAlertHide() {
                    videoTopLayout.setVisibility(View.GONE);
                }

                @Override
                public void onNetAlertShow() {

                }
            });
            //播放位置改变
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
                @Override
                public void onPositionChanged(long curPos) {
                    final int position = (int) curPos;
                    // Positions past the media duration are ignored.
                    if (position > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    progressSeekBar.setProgress(position);

                }
            });
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onControlVisibilityChanged(boolean shown) {
                        // The thin bottom bar shows only while the controls are hidden, and not
                        // while the cover is up.
                        if (videoTopLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        progressSeekBar.setVisibility(shown ? View.GONE : View.VISIBLE);
                    }
                });

                playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onBackClick() {
                        // Back from fullscreen returns to the small mode; back in small mode does
                        // nothing.
                        if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                            playerView.switchScreenMode(AliyunScreenMode.Small, false);
                        } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        }
                    }
                });
            }

        }
    }

    /**
     * 播放小窗视频 远程播放
     *
     * @param url 视频播放地址
     */
    public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
        // Plays a URL in the given player: the surface and controls are hidden until playback
        // starts, and the player gets a 30-second network timeout, 5 retries and the WebView user
        // agent.
        if (playerView == null) return;
        if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        //设置播放配置信息
        PlayerConfig playerConfig = playerView.getPlayerConfig();
        if (playerConfig != null) {
            //网络超时时间
            playerConfig.mNetworkTimeout = 30000;
            //网络超时重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        playerView.playSource(urlSource, false);
    }

    /**
     * 停止播放视频并销毁播放器
     */
    public void releaseVideoPlayer() {
        // Puts the cover back and releases the player; this runs from onDestroy as well.
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        progressSeekBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentPresenter3 != null) {
            commentPresenter3.cancelRequests();
            commentPresenter3 = null;
        }
        EventBus.getDefault().unregister(this);
        releaseVideoPlayer();
        if (praiseChanged && discussContent != null) {
            EventBus.getDefault().postSticky(new EventMessages.CountsEvent(discussId, praiseCount, commentCount));
        }
    }

    /**
     * Home-screen constructor: stores the home toolbar views that animateToolbar moves, but only
     * when a toolbar is given.
     */
    public TopicDiscussDetailFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (null != homeToolbar) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = currentIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }

    }

}
