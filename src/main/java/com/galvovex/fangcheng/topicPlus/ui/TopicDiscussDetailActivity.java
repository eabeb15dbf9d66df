/*
 * Shows one topic discussion post with its author, text, pictures or video cover and like button
 * above a pull-to-refresh comment list, and lets the user reply, like and share it. loadData
 * resets the comment paging cursor and fires three presenter requests. The post arrives in
 * setTopicDiscussContent, which fills the list header; hot and normal comments arrive separately
 * in getHotCommentsData and getNomalCommentsData. Those two callbacks share the hotLoaded and
 * normalLoaded flags, so whichever answers second merges up to three hot comments ahead of the
 * normal ones and hands the list to the adapter. EventBus comment messages reload the comments,
 * and onDestroy posts updated counts once needRefreshResult has been set.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.eltetor.CommentPresenter;
import cn.eltetor.RequestManager;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.TopicFollowPresenter;
import cn.eltetor.AudioContentManager;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.TopicDiscussContentView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.DeviceUtils;
import cn.eltetor.CommentListPresenter;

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
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.ImageUrlHelper;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.provider.TopicDetailDiscussListHelper;
import com.galvovex.fangcheng.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.fangcheng.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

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
 * Acts as the view for several presenters at once: the discussion content view, the comment list
 * view, the OSS image-info view, and the adapter's item-click and delete listener. Most of the
 * generic loading and error callbacks are left empty, so the loading spinner is hidden only when
 * the content itself arrives.
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussContentView,
        DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentListView, OssImageInfoView, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {

    /**
     * Container that holds the player only while the device is in landscape;
     * onConfigurationChanged moves the player in and out of it.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    /**
     * The comment ListView also carries the whole discussion post as its header view, built in
     * initHeaderView, so the post scrolls together with the comments.
     */
    @BindView(R.id.comment_list)
    ListView lvTopicDiscussContent;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.topic_toolbar)
    androidx.appcompat.widget.Toolbar topicToolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;

    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;

    /**
     * Discussion id read from the "discussID" extra; it is sent as a string in every content and
     * comment request and is reused as the target id for replies.
     */
    private int discussId;
    /**
     * Loads the discussion content. onDestroy detaches it and sets it to null, so no request
     * should be started on it after that.
     */
    private TopicDiscussPresenter detailPresenter;
    private View headerView;

    private CircleImageView faceImage;
    private TextView nameText, dateText;
    private LinearLayout itemLayout;
    private TypefaceTextViewInCircle contentText, greatCountText, greatAddText;
    private MyRecycelView picRecycler;
    private ImageView onePicView, greatImage, greatDoneImage, videoCoverImage;
    private LinearLayout greatLayout, videoLayout, emptyCommentLayout;
    private RatioFrameLayout videoRatioLayout;

    /**
     * The inline player currently attached to the header. It is null before initVideoPlayer runs
     * and again after stopLastPlayer or a prepare on a destroyed activity releases it.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Keeps the player reference while it sits in the landscape container, so the portrait branch
     * of onConfigurationChanged can put the same instance back into playerLayout.
     */
    private AliyunVodPlayerView savedPlayerView;

    /**
     * Last content response. The like handler and the share dialog read it, so both rely on
     * setTopicDiscussContent having run first.
     */
    private TopicDiscussContentResponse discussContent;
    private TopicDetailDiscussAdapter picAdapter;
    private DetailTopicDiscussCommentListAdapter commentAdapter;
    private FooterView footerView;
    private String topicTitle;
    private String topicImgUrl;
    private String topicId;

    private TopicDetailDiscussListHelper discussListHelper;
    private RelativeLayout smallPlayerLayout, playerLayout, videoTopLayout;
    private ImageButton stopPlayButton;
    private TextView videoTitleText;
    private SeekBar progressBar;
    private int statusBarHeight;

    private String newsTitle;
    private String columnFullName;

    ReportPresenterImpl pageViewPresenter;
    private int screenWidthPx, screenHeightPx;
    private Drawable placeholderDrawable;

    /**
     * The merged list shown by the adapter: up to hotShowLimit hot comments first, then every
     * normal comment loaded so far. It is replaced, not mutated, whenever a merge runs.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();
    /**
     * Hot comments from the last hot request. The list is cleared only on refresh or first load,
     * so a non-refresh response adds to it.
     */
    private ArrayList<NewsComment.ListEntity> hotCommentData = new ArrayList<>();
    /**
     * Normal comments accumulated across pages. Load-more responses append to it, which keeps
     * later merges showing every loaded page.
     */
    private ArrayList<NewsComment.ListEntity> normalCommentData = new ArrayList<>();
    /**
     * Handshake flags for the two independent comment requests. Each callback sets its own flag,
     * and the merge runs only once both are true; both are cleared afterwards.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Whether the server reported more normal comments. It gates onLoadMore and the refresh
     * layout's load-more footer.
     */
    private boolean hasMore = false;
    /**
     * Paging cursor for normal comments. "0" means start from the first page; setHasMoretData only
     * ever replaces it with a non-empty id other than "0".
     */
    private String lastDocId = "0";

    /**
     * Tell the comment callbacks whether to clear existing data (refresh or first load) or append
     * a page directly (load more).
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;
    private int praiseCount;
    private int commentCount;

    /**
     * Number of hot comments actually placed at the top of commentData. mergeCommentData lowers it
     * to what the server returned, and the adapter uses it to split hot from normal rows.
     */
    private int hotShowCount = 3;
    /**
     * Fixed copy of the initial value 3, so the cap does not shrink when hotShowCount is lowered.
     * With five hot comments returned, three are shown; with two, hotShowCount becomes 2 but the
     * cap stays 3.
     */
    private final int hotShowLimit = hotShowCount;
    /**
     * Row number sent with the next normal-comment request alongside lastDocId; reset to 0
     * whenever the list is reloaded from the start.
     */
    private int returnRowNumber = 0;

    /**
     * Page size for both hot and normal comment requests. parseArguments also writes this same
     * value into the commit bundle as "sourceType".
     */
    private int pageSize = 5;
    private boolean fromTopicDetail = false;
    private CommentListPresenter commentPresenter = null;
    private int savedPosition = 0;
    private int savedOffset = 0;
    /**
     * Set when a like succeeds with a positive server count or when a comment change reports an
     * update; only then does onDestroy broadcast the counts.
     */
    private boolean needRefreshResult = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initExtras(Bundle extras) {

    }

    /**
     * Keeps the incoming extras as the bundle used when posting comments and adds the article
     * type, id and topic to it. newsTitle falls back to topicTitle when the "newsTitle" extra is
     * missing, so the share dialog still has a title.
     */
    @Override
    protected void parseArguments(Bundle extras) {
        this.commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussId = extras.getInt("discussID");

        commitBundle.putInt("sourceType", pageSize);
        commitBundle.putInt("articleType", 103);
        commitBundle.putInt("newsid", discussId);

        commitBundle.putString("topic", topicTitle);
        topicId = extras.getString("topicID");
        newsTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");

        columnFullName = extras.getString("columnFullName");

        fromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }

    /**
     * Puts a player back into the portrait slot. A null argument leaves the slot untouched, which
     * the portrait branch of onConfigurationChanged relies on when no player was saved.
     */
    public void check2PortaitWindow(AliyunVodPlayerView playerView) {
        if (null != playerView) {
            this.playerView = playerView;
            playerLayout.removeAllViews();
            playerLayout.addView(this.playerView);
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    /**
     * Called with the hot comment page. Existing data is cleared only when this is a refresh or
     * the first load; an empty result clears only during a refresh, so an empty answer on a later
     * load keeps what is shown.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentList) {
        hotLoaded = true;
        // A non-empty hot list replaces the old hot comments during refresh or first load;
        // otherwise it is added to them.
        if (hotCommentList != null && hotCommentList.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotCommentData.clear();
                commentData.clear();
            }
            hotCommentData.addAll(hotCommentList);
        } else {
            if (isRefreshing) {
                hotCommentData.clear();
                commentData.clear();
            }
        }

        // The merge waits for the normal-comment callback. If normal comments already arrived,
        // this callback is the second and builds the list now; otherwise getNomalCommentsData will
        // do it.
        if (normalLoaded) {
            Logger3.i(activityName, activityName + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeCommentData(hotCommentData, normalCommentData);
            Logger3.i(activityName, activityName + "AAA-getHotCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    // 合并热门评论和普通评论
    private ArrayList<NewsComment.ListEntity> mergeCommentData(ArrayList<NewsComment.ListEntity> hotCommentList, ArrayList<NewsComment.ListEntity> nomalCommentList) {
        Logger3.i(activityName, activityName + "AAA-getCommentData-0-" + commentData.size());
        // Both flags are cleared here so the next pair of responses must arrive again before
        // another merge, and the first-load state ends after the first merge.
        normalLoaded = false;
        hotLoaded = false;

        if (isFirstLoad) {
            isFirstLoad = false;
        }

        ArrayList<NewsComment.ListEntity> mergedData = new ArrayList<>();
        if (hotCommentList != null && hotCommentList.size() > 0) {
            // 热门评论最多显示 hotShowCount 条
            int showCount = hotShowLimit <= hotCommentList.size() ? hotShowLimit : hotCommentList.size();
            // Records how many hot rows head the merged list so the adapter can label them. Each
            // one is also flagged with setIsHotComment(true) before being copied.
            hotShowCount = showCount;
            for (int i = 0; i < showCount; i++) {
                hotCommentList.get(i).setIsHotComment(true);
                mergedData.add(hotCommentList.get(i));
            }
        } else {
            hotShowCount = 0;
        }
        // Normal comments follow the hot ones unchanged, so a comment returned by both requests
        // would appear twice.
        if (nomalCommentList != null && nomalCommentList.size() > 0) {
            mergedData.addAll(nomalCommentList);
        }
        return mergedData;
    }

    /**
     * Requests the hot comments for this discussion with the shared page size; the result comes
     * back in getHotCommentsData.
     */
    private void loadDiscussCount() {
        commentPresenter.loadHotComments(discussId + "", pageSize);
    }

    /**
     * Requests the next normal-comment page from lastDocId and returnRowNumber; the result comes
     * back in getNomalCommentsData and the cursor update in setHasMoretData.
     */
    private void loadComments() {
        commentPresenter.loadComments(discussId + "", pageSize, lastDocId, returnRowNumber, 0, false, null);
    }


    /**
     * Called with a normal comment page. On refresh or first load it replaces the data; during
     * load more it appends the page straight to the adapter and clears normalLoaded so no full
     * merge follows.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> nomalCommentList, String commentShowType) {
        normalLoaded = true;
        if (nomalCommentList != null && nomalCommentList.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalCommentData.clear();
                commentData.clear();
            }
            normalCommentData.addAll(nomalCommentList);
            //如果是上拉获取的评论
            if (isLoadingMore) {
                // The load-more path finishes the footer here and returns the list to its idle
                // state. hotLoaded was cleared in onLoadMore and no hot request was sent, so the
                // merge below is skipped.
                Logger3.i(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                commentData.addAll(nomalCommentList);
                commentAdapter.appendData(nomalCommentList);
                normalLoaded = false;
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty page during refresh wipes the list, so a deleted last comment disappears;
            // an empty page during load more just stops the footer spinner.
            if (isRefreshing) {
                normalCommentData.clear();
                commentData.clear();
            } else if (isLoadingMore) {
                isLoadingMore = false;
                normalLoaded = false;
                refreshLayout.finishLoadMore();
            }
        }

        // Mirrors the check in getHotCommentsData: the merge runs here only when the hot comments
        // answered first.
        if (hotLoaded) {
            Logger3.i(activityName, activityName + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeCommentData(hotCommentData, normalCommentData);
            Logger3.i(activityName, activityName + "AAA-getNomalCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> nomalCommentList) {

    }

    /**
     * Stores the paging state reported after a normal-comment request and turns the load-more
     * footer on or off.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID, int returnRowNumber) {
        Logger3.i(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastDocId);
        this.hasMore = hasMore;
        // An empty id or "0" keeps the previous cursor, so a final page cannot send the next
        // request back to the start.
        if (!"0".equals(thisLastdocID) && !StringUtils.isEmpty(thisLastdocID)) {
            lastDocId = thisLastdocID;
        }
        // Without a row number from the server, the count of normal comments loaded so far is
        // used. For example, two pages of five give a row number of 10.
        if (returnRowNumber > 0) {
            this.returnRowNumber = returnRowNumber;
        } else {
            this.returnRowNumber = normalCommentData.size();
        }
        refreshLayout.setEnableLoadMore(hasMore);
    }


    /**
     * 根据测量图片宽高，返回图片容器所使用的宽和高
     */
    private TopicImageBean computeImageSize(Context mContext, float imageHeight, float imageWidth) {
        int horizontalPadding = DensityUtils.dp2px(mContext, 154.0F);
        int screenWidth = readApp.screenWidth - horizontalPadding;
        int contentWidth = screenWidth - 12;
        float maxSize = (float) (contentWidth * 0.72);
        TopicImageBean mTopicImgBean = new TopicImageBean();
        // Width over height picks the case. In the 1080 px example, a ratio of 0.5 gives about 218
        // by 436; a ratio of 2 gives about 436 by 218; a ratio of 4 gives 618 by 202, since 606 /
        // 3 is integer division.
        float mRatio = imageWidth / imageHeight;
        // A negative ratio only comes from a negative dimension. It still gets a tall box one
        // third as wide as it is high.
        if (mRatio < 0) {
            mTopicImgBean.setImageWidth(maxSize / 3.0F);
            mTopicImgBean.setImageHeight(maxSize);
        } else if (0 <= mRatio && mRatio <= 1) {
            mTopicImgBean.setImageWidth(mRatio * maxSize);
            mTopicImgBean.setImageHeight(maxSize);
        } else if (1 <= mRatio && mRatio <= 3) {
            mTopicImgBean.setImageWidth(maxSize);
            mTopicImgBean.setImageHeight(maxSize / mRatio);
        } else if (3 < mRatio) {
            mTopicImgBean.setImageWidth(screenWidth);
            mTopicImgBean.setImageHeight(contentWidth / 3);
        }
        return mTopicImgBean;
    }

    /**
     * 根据返回的话题图片，判断是否需要加载该图片的宽高
     */
    private void loadFirstImageInfo() {
        //从接口中取出第一个图片的地址
        if (discussContent.getAttUrls() != null && discussContent.getAttUrls().getPics() != null
                && discussContent.getAttUrls().getPics().size() > 0) {
            String firstImageUrl = discussContent.getAttUrls().getPics().get(0).getUrl();
            //启动开始加载第一张图片的宽度和高度
            if (discussContent.getAttUrls().getPics().size() == 1 && !StringUtils.isNull(firstImageUrl)) {
                // Starts an image-info request only when the post has exactly one picture with a
                // non-empty URL. Its answer is delivered to getOssImageInfo below.
                new com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoRequest(this).requestImageInfo(firstImageUrl);
            }

        }

    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {
    }

    /**
     * 拼接获取图片信息的地址
     */
    private String buildImageInfoUrl(String imageUrl) {
        // Appends the OSS image-info processing parameter, so the request returns the picture's
        // metadata, including width and height, instead of the image. setTopicDiscussContent
        // parses that reply into OssImageInfoBean.
        return imageUrl + "?x-oss-process=image/info";
    }


    /**
     * Requests the discussion post; the response arrives in setTopicDiscussContent.
     */
    private void loadDiscussContent() {
        detailPresenter.loadDiscussContent(discussId + "");
    }

    /**
     * Creates a fresh player inside playerLayout, configures it and wires all of its callbacks.
     * The overlay with the play button is hidden while the player is shown. Autoplay is off, so
     * nothing plays until a source is set and playback is started.
     */
    private void initVideoPlayer(String videoTitle) {
        videoTopLayout.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        //创建播放器
        playerView = new AliyunVodPlayerView(context, TopicDiscussDetailActivity.this, dialogColor, themeData.themeGray == 1, "");

        //播放器最外层布局
        if (playerLayout.getChildCount() > 0) {
            playerLayout.removeAllViews();
        }
        playerLayout.addView(playerView);
        if (playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        videoTopLayout.setVisibility(View.GONE);

        // Stops before any configuration if playerLayout ended up with no child.
        if ((0 >= playerLayout.getChildCount()) && (null == playerLayout.getChildAt(0))) {
            return;
        }

        //关闭投屏功能
        playerView.setCastMode(false);
        playerView.setKeepScreenOn(true);//保持屏幕常亮
        //设置存储路径
        String cacheUrl = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/" + "video_save_cache";
        // Enables the player's cache under a "video_save_cache" folder in the device cache
        // directory and passes the values 3600 and 300 to it.
        playerView.setCacheConfig(true, cacheUrl, 60 * 60, 5 * 60);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        // 设置自动播放
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);

        // The control view may be absent; title and center button settings are applied only when
        // it exists.
        if (null != playerView.getmControlView()) {
            //设置播放器显示控制
            playerView.getmControlView().setSmallBackVisible(false);
            playerView.getmControlView().setCenterBtnShown(true);
            playerView.getmControlView().setTitleTxt(videoTitle);
        }

        // In grey theme the progress bar uses a grey drawable; otherwise it is tinted with the
        // theme color, which needs API 21.
        if (themeData.themeGray == 1) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            //播放器进度条滑动区域配色
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
            }
        }

        //开始播放时暂停其它音频
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void start() {
                // When the video starts, every other audio player in the app is stopped so the two
                // do not play over each other.
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);
            }

            @Override
            public void pause() {

            }
        });


        //播放器加载完成回调。
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger3.e("小窗视频", "===onPrepared==");
                // A prepare callback can arrive after the activity is gone. In that case the
                // player is released and dropped instead of touching views that are no longer
                // shown. isDestroyed is only checked from API 17 on.
                if (DeviceUtils.isAtLeastJellyBeanMr1() && isDestroyed() || null == playerView) {
                    if (playerView != null) {
                        playerView.release();
                    }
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

        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The bottom progress bar uses the media duration as its maximum, so the positions
                // reported later map straight onto it.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    progressBar.setMax(duration);
                }
            }
        });

        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        //播放完成回调。
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When return-to-home monitoring is enabled, the end of the video restarts that
                // timer with a one-second tick, and stopPlayButton cancels it again.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {//监听回首页功能
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }

                Logger3.d("小窗视频", "onCompletion=====播放结束");

                // Finishing playback puts the header back into its cover state: the overlay is
                // shown again and the player and progress bar are hidden.
                smallPlayerLayout.setVisibility(View.VISIBLE);
                playerLayout.setVisibility(View.GONE);
                videoTopLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        //视频播放错误回调。
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorModel) {
                Logger3.e("小窗视频", "error:" + errorModel.getCode() + "; msg :" + errorModel.getMsg());
            }
        });

        //亮度
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        //声音
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The control reports volume on a 0 to 100 scale, while the player takes a
                // fraction, so 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100);
            }
        });

        // 网络交换提示
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {

            }

            @Override
            public void onNetAlertHide() {
                videoTopLayout.setVisibility(View.GONE);
            }
        });

        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long time) {
                // Positions past the media duration are ignored so the progress bar never goes
                // beyond its maximum.
                int max = (int) time;
                if (max > playerView.getMediaInfo().getDuration()) {
                    return;
                }

                progressBar.setProgress(max);

            }
        });

        //控件显示和隐藏
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean hidden) {
                    // While the cover overlay is visible, nothing is playing, so the progress bar
                    // stays hidden whatever the controls do.
                    if (videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    progressBar.setVisibility(hidden ? View.GONE : View.VISIBLE);

                }
            });

            //返回按钮
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back from full screen returns to the small mode; back in small mode does
                    // nothing here.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });

        }
    }

    /**
     * 设置播放源
     */
    public void setPlaySource(AliyunVodPlayerView bravizo, String videoPlayUrl, String videoTitle) {
        // Loads a URL into the given player without autoplay. A null player is ignored.
        if (null == bravizo) {
            return;
        }

        // The video surface and the controls are hidden before the new source loads, so no stale
        // frame is shown.
        if (null != bravizo.getPlayerView() && null != bravizo.getmControlView()) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource source = new UrlSource();
        source.setUri(videoPlayUrl);

        // Network settings are applied only when the player exposes a config: a 30 000 ms timeout,
        // 5 retries, and the WebView user agent.
        PlayerConfig playerConfig = bravizo.getPlayerConfig();
        if (playerConfig != null) {
            //网络超时时间30秒
            playerConfig.mNetworkTimeout = 30 * 1000;
            //网络重试次数为5次
            playerConfig.mNetworkRetryCount = 5;
            //网络请求UA
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();

            bravizo.setPlayerConfig(playerConfig);
        }

        source.setTitle(videoTitle);
        bravizo.playSource(source, false);
    }

    @Override
    protected void initViews() {
        // The start time is recorded in seconds; onDestroy subtracts it from the end time for the
        // page-view report.
        startTime = System.currentTimeMillis() / 1000;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(TopicDiscussDetailActivity.this);
        }
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }

        // A placeholder image cached on disk is used when the theme names one and the file exists;
        // otherwise the bundled placeholder is used.
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg)) {
            String Path = StoragePaths.imagePath;
            String fileName = "bitmap_md21.png";
            boolean fileExists = new File(Path + "/" + fileName).exists();//文件是否存在
            if (fileExists) {
                BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.decodeFile(Path + "/" + fileName));
                placeholderDrawable = drawable;
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
        }

        // The app bar and the list stay hidden and the spinner shows until setTopicDiscussContent
        // has content to display.
        appbarLayoutTopic.setVisibility(View.GONE);

        avloadingprogressbar.setIndicatorColor(dialogColor);
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        initHeaderView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
    }

    @Override
    protected void initData() {
        // Creates the presenters before loadData, which needs both the content and comment
        // presenters.
        commitCommentPresenterIml = new CommentPresenter(this, this);

        commentPresenter = new CommentListPresenter(this);

        detailPresenter = new TopicDiscussPresenter(this);
        loadData();

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // Order of the checks: a user who is not logged in gets the login screen unless
                // the config allows guest comments. A logged-in user who must bind a phone number
                // and has none gets the binding screen. Only after both checks does the comment
                // sheet open.
                if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) { //判断用户是否登录，没登录的话弹一键登录界面
                    new OneKeyLoginHelper(TopicDiscussDetailActivity.this, context, null);
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isNull(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { //必须绑手机的话判断是否绑定了手机
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(TopicDiscussDetailActivity.this, context, bundle, true);
                } else {
                    // Comment id 0 marks a top-level comment on the discussion rather than a
                    // reply.
                    setCommitData(0, discussId, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom));
                    showCommentComit(false);
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        header_view.setAccentColor(dialogColor);
        // Load more resets both handshake flags and sends only the normal request; refresh goes
        // through loadData and resets the cursor.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                isLoadingMore = true;
                normalLoaded = false;
                hotLoaded = false;
                // With no further pages, the footer is closed at once instead of sending a
                // request.
                if (hasMore) {
                    loadComments();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                isLoadingMore = false;
                normalLoaded = false;
                hotLoaded = false;
                loadData();
            }
        });
        // The adapter is created with the initial hot count of 3 and the still-empty list;
        // refreshCommentList later passes the real list and count.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(context, commentData, hotShowCount, this, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);

        // Builds the share button background from the normal icon plus a tinted copy for its other
        // states: grey in grey theme, otherwise the theme color or the configured default color.
        if (themeData.themeGray == 1) {
            Bitmap bitmap_btn_s = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));

            bitmap_btn_s = BitmapUtils.tintBitmap(bitmap_btn_s, getResources().getColor(R.color.one_key_grey));
            BitmapDrawable b_btn_s = new BitmapDrawable(bitmap_btn_s);

            Drawable drawable = BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), b_btn_s, b_btn_s, b_btn_s);
            imgBtnDetailShare.setBackgroundDrawable(drawable);
        } else {
            Bitmap bitmap_btn_s = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));

            bitmap_btn_s = BitmapUtils.tintBitmap(bitmap_btn_s, !StringUtils.isNull(themeData.themeColor) ?
                    Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            BitmapDrawable b_btn_s = new BitmapDrawable(bitmap_btn_s);

            Drawable drawable = BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), b_btn_s, b_btn_s, b_btn_s);
            imgBtnDetailShare.setBackgroundDrawable(drawable);
        }

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                shareShowTopicPlus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Builds a centered "loading more" footer view; it is not added to the list here.
     */
    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }


    /**
     * 初始化list的头部
     */
    private void initHeaderView() {
        // Inflated with the list as parent but not attached, then added as the list header so the
        // post and the comments scroll as one.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        emptyCommentLayout = (LinearLayout) headerView.findViewById(2131297804);
        faceImage = (CircleImageView) headerView.findViewById(R.id.img_topic_discuss_face);
        nameText = (TextView) headerView.findViewById(R.id.tv_topic_discuss_name);
        dateText = (TextView) headerView.findViewById(R.id.tv_topic_discuss_date);
        itemLayout = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_item);
        contentText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_content);
        onePicView = (ImageView) headerView.findViewById(R.id.img_topic_discuss_one_pic);
        picRecycler = (MyRecycelView) headerView.findViewById(R.id.rv_topic_discuss_image);
        greatCountText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_great_count);
        greatAddText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) headerView.findViewById(R.id.img_topic_discuss_great_image);
        greatDoneImage = (ImageView) headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        greatLayout = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_great);

        videoCoverImage = headerView.findViewById(R.id.img_news_item_big_riv_image);
        videoRatioLayout = headerView.findViewById(R.id.rfl_news_item_big_image);
        videoLayout = headerView.findViewById(R.id.ll_videoplayer);

        smallPlayerLayout = headerView.findViewById(R.id.small_player_layout);
        playerLayout = headerView.findViewById(R.id.player_layout);
        videoTopLayout = headerView.findViewById(R.id.video_top_layout);
        stopPlayButton = headerView.findViewById(R.id.controller_stop_play2);
        videoTitleText = headerView.findViewById(R.id.videoplayer_title);

        progressBar = headerView.findViewById(R.id.bottom_progress_bar2);

        // The header must be added before setAdapter in initData, a condition ListView placed on
        // addHeaderView before API 19.
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    /**
     * 根据图片的实际宽高，适配合适的图片宽高显示
     *
     * @param imageWidth  图片的实际宽度
     * @param imageHeight 图片的实际高度
     */
    private void adjustTopImageSize(String imageWidth, String imageHeight) {
        // Sizes the single picture from its real pixel size and the display height. Values that
        // cannot be parsed stay at 0 and take the fallback branch.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidthPx = size.x;
        screenHeightPx = size.y;
        Logger3.i(activityName, activityName + "-listThreeImageWithPx-" + screenWidthPx);
        Logger3.i(activityName, activityName + "-listThreeImageHeightPx-" + screenHeightPx);
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;
        int imgRealWith = 0;
        int imgRealHeight = 0;
        try {
            imgRealWith = Integer.valueOf(imageWidth);
            imgRealHeight = Integer.valueOf(imageHeight);
        } catch (Exception ex) {
        }
        // Worked with a 1920 px display height: a ratio of 0.5 gives 480 by 854.4; a ratio of 0.8
        // gives 480 by 600; a ratio of 1.5 gives about 823 by 549; a ratio of 2 gives about 976 by
        // 549.
        if (imgRealWith > 0 && imgRealHeight > 0) {
            float radio = (float) imgRealWith / (float) imgRealHeight;
            Logger3.i(activityName, activityName + "-CCC-0,radio:" + radio);
            // Note that screenHeightPx / 4 is integer division, while screenHeightPx / 3.5 keeps
            // the fraction.
            if (radio > 0 && radio < 0.56) {
                imgShowWithInt = screenHeightPx / 4;
                imgShowHeightInt = imgShowWithInt * 1.78;
                Logger3.i(activityName, activityName + "-CCC-0,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio >= 0.56 && radio < 1) {
                imgShowWithInt = screenHeightPx / 4;
                imgShowHeightInt = imgShowWithInt / radio;
                Logger3.i(activityName, activityName + "-CCC-1,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio == 1) {
                imgShowWithInt = screenHeightPx / 4;
                imgShowHeightInt = imgShowWithInt;
                Logger3.i(activityName, activityName + "-CCC-2,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if ((radio > 1 && radio <= 1.78)) {
                imgShowHeightInt = screenHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * radio;
                Logger3.i(activityName, activityName + "-CCC-3,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if ((radio > 1.78)) {
                imgShowHeightInt = screenHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
                Logger3.i(activityName, activityName + "-CCC-4,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            }

        } else {
            // Unknown size falls back to the tall portrait box, for example 480 by 854.4 on a 1920
            // px display.
            imgShowWithInt = screenHeightPx / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;
        }
        LinearLayout.LayoutParams openAdsParams = new LinearLayout.LayoutParams(
                (int) imgShowWithInt, (int) imgShowHeightInt);
        onePicView.setLayoutParams(openAdsParams);
    }

    /**
     * 设置点赞相关的信息
     */
    private void bindPraiseViews() {
        // The local helper stores the count saved after this device's successful like. A stored
        // count above 0 makes the button start in its liked state.
        discussListHelper = new TopicDetailDiscussListHelper(context);
        int praiseCount = discussListHelper.getPraiseCount(discussContent.getDiscussID());

        if (this.themeData.themeGray == 1) {
            Bitmap bitmap_btn_n = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            bitmap_btn_n = BitmapUtils.tintBitmap(bitmap_btn_n, context.getResources().getColor(R.color.one_key_grey));
            BitmapDrawable b_btn_n = new BitmapDrawable(bitmap_btn_n);
            greatImage.setImageDrawable(b_btn_n);

            Bitmap bitmap_btn_p = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            bitmap_btn_p = BitmapUtils.tintBitmap(bitmap_btn_p, context.getResources().getColor(R.color.one_key_grey));
            BitmapDrawable b_btn_p = new BitmapDrawable(bitmap_btn_p);
            greatDoneImage.setImageDrawable(b_btn_p);
        } else {
            Bitmap bitmap_btn_n = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            bitmap_btn_n = BitmapUtils.tintBitmap(bitmap_btn_n, !StringUtils.isNull(themeData.themeColor) ?
                    Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            BitmapDrawable b_btn_n = new BitmapDrawable(bitmap_btn_n);
            greatImage.setImageDrawable(b_btn_n);

            Bitmap bitmap_btn_p = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            bitmap_btn_p = BitmapUtils.tintBitmap(bitmap_btn_p, !StringUtils.isNull(themeData.themeColor) ?
                    Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            BitmapDrawable b_btn_p = new BitmapDrawable(bitmap_btn_p);
            greatDoneImage.setImageDrawable(b_btn_p);
        }

        // Shows either the empty or the filled like icon, so the click handler can use the filled
        // icon's visibility to tell whether this device already liked the post.
        if (praiseCount > 0) {
            greatImage.setVisibility(View.GONE);
            greatDoneImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            greatDoneImage.setVisibility(View.GONE);
        }
        greatCountText.setText(discussContent.getPraiseCount() + "");
        greatAddText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A second tap only shows a notice; no request is sent.
                if (greatDoneImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Switches to the liked icon at once and plays the +1 animation, whose start shows
                // the updated count.
                if (null != greatCountText) {
                    greatImage.setVisibility(View.GONE);
                    greatDoneImage.setVisibility(View.VISIBLE);
                    Animation praiseAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    praiseAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            greatCountText.setText(discussContent.getPraiseCount() + "");
                            greatAddText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            greatAddText.setVisibility(View.GONE);
                            greatAddText.clearAnimation();
                        }
                    });
                    greatAddText.startAnimation(praiseAnimation);
                }
                // The count is raised before the request returns and stored locally on success. The
                // server's count replaces praiseCount only on success.
                discussContent.setPraiseCount(discussContent.getPraiseCount() + 1);

                // Sends the like with no attached view. Failure reverts both the count and the
                // icons.
                TopicFollowPresenter topicfollowPresenter = new TopicFollowPresenter(null);
                topicfollowPresenter.praiseDiscuss(discussContent.getDiscussID(), new RequestCallback<String>() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                        // Reverting subtracts one from the count raised before the request, so the
                        // shown number goes back to its earlier value.
                        discussContent.setPraiseCount(discussContent.getPraiseCount() - 1);
                        greatCountText.setText(discussContent.getPraiseCount() + "");
                        greatImage.setVisibility(View.VISIBLE);
                        greatDoneImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The like is stored locally before the reply is parsed, so the liked
                        // state survives even when the body is empty or not valid JSON.
                        discussListHelper.insertDiscuss(discussContent.getDiscussID(), discussContent.getPraiseCount());
                        if (!StringUtils.isNull(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only a positive server count is kept for the count event that
                                // onDestroy posts. A JSONException is logged and leaves the stored
                                // value as it was.
                                int praiseCount = jsonObject.getInt("praiseCount");
                                if (praiseCount > 0) {
                                    TopicDiscussDetailActivity.this.praiseCount = praiseCount;
                                    needRefreshResult = true;
                                    Logger3.i("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException ex) {
                                Logger3.i("prise-onFail", "prise-onFail:" + ex.toString());
                            }
                        }

                    }
                });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Final step after a merge. It clears the handshake and refresh flags, shows the comments or
     * the empty notice, and stops both the refresh and load-more indicators.
     */
    private void refreshCommentList() {
        normalLoaded = false;
        hotLoaded = false;
        isRefreshing = false;

        // An empty merge clears the adapter and shows the empty layout inside the header, so the
        // post stays visible above it.
        if (commentData.size() > 0) {
            Logger3.i(activityName, activityName + ":mCommentData:" + commentData.size());
            emptyCommentLayout.setVisibility(View.GONE);
            commentAdapter.setData(commentData, hotShowCount);
        } else {
            commentAdapter.clearComments();
            emptyCommentLayout.setVisibility(View.VISIBLE);
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Starts a full reload from the first page: content, hot comments and normal comments.
     * isRefreshing makes the callbacks replace rather than append.
     */
    public void loadData() {
        isRefreshing = true;
        isLoadingMore = false;
        lastDocId = "0";
        returnRowNumber = 0;

        loadDiscussContent();
        loadDiscussCount();
        loadComments();
    }

    /**
     * 把话题讨论内容显示到视图中
     *
     * @param response 话题讨论内容
     */
    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse response) {
        // A null response changes nothing, so the spinner stays on screen.
        if (response != null) {
            this.discussContent = response;
            this.praiseCount = response.getPraiseCount();
            this.commentCount = response.getCommentCount();

            // Praise views are bound right after discussContent is set, because the like handler
            // reads it.
            loadFirstImageInfo();
            bindPraiseViews();

            topicTitle = response.getTitle();
            topicImgUrl = response.getImgUrl();

            commentAdapter.setConfigEntity(response.getConfig());
            // Opened from a topic detail page, the toolbar gets a theme color, the fixed title
            // "详情" and a height of 32 dp plus the status bar. Otherwise the topic title is shown
            // over a transparent status bar.
            if (fromTopicDetail) {
                topicToolbar.setBackgroundColor(dialogColor);
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(!StringUtils.isNull(themeData.themeColor) ?
                            Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }

                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);

                // The status bar style is applied only when the configured status color is not
                // white and grey theme is off.
                if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white)
                        && this.themeData.themeGray != 1) {
                    applyStatusBarStyle();
                }


                // statusBarHeight was read in setContentView. With 32 dp at density 3 (96 px) and
                // a 72 px status bar, the toolbar becomes 168 px high.
                int sbar = DensityUtils.dp2px(this, 32.0F);
                DensityUtils.setHeight(topicToolbar, sbar + statusBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceUtils.isLollipopOrAbove()) {
                    Window window = getWindow();
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);

                }
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
                if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white)
                        && this.themeData.themeGray != 1) {
                    applyStatusBarStyle();
                }
            }

            // Glide is not started for a destroyed activity. isDestroyed exists only from API 17,
            // so older devices check only that the context is non-null.
            if (!StringUtils.isNull(response.getFaceUrl())) {
                if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                    if (isDestroyed() || null == context) return;
                } else {
                    if (null == context) return;
                }
                // The avatar is requested as a 160 by 160 fill crop. GIF URLs skip the webp
                // conversion and keep their format.
                Glide.with(context)
                        .load(response.getFaceUrl() + ((response.getFaceUrl() != null && (response.getFaceUrl().endsWith(".gif") || response.getFaceUrl().endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(faceImage);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.sub_normal_icon11);
            }

            nameText.setText(response.getNickName());
            if (themeData.themeGray == 1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                greatAddText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameText.setTextColor(!StringUtils.isNull(themeData.themeColor) ?
                        Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));

                greatAddText.setTextColor(!StringUtils.isNull(themeData.themeColor) ?
                        Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            }
            // The time line appends the IP location when it is present; without a create time the
            // date text stays as inflated.
            if (!StringUtils.isNull(response.getCreateTime())) {
                String share_ip_switch = response.getIpLocation();
                dateText.setText(DateUtils.formatTime(response.getCreateTime()) + (share_ip_switch == null ? "" : share_ip_switch));
            }
            contentText.setText(response.getContent());
            // A non-null picture list wins over videos: the video branch runs only when getPics
            // returns null. An empty list hides both picture views.
            if (response.getAttUrls() != null && response.getAttUrls().getPics() != null) {
                if (response.getAttUrls().getPics().size() == 0) {
                    onePicView.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);
                } else if (response.getAttUrls().getPics().size() == 1) {
                    // One picture: its real size is fetched first, the view is resized with
                    // computeImageSize, and then a version at most 720 px wide is loaded. Failures
                    // leave the view at its layout size.
                    RequestManager.getInstance().simpleGet(buildImageInfoUrl(response.getAttUrls().getPics().get(0).getUrl()), new RequestCallback<String>() {
                        @Override
                        public void onFail(String errMsg) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String message) {
                            if (!StringUtils.isNull(message)) {
                                OssImageInfoBean mOssImageInfoBean = OssImageInfoBean.objectFromData(message);
                                if (mOssImageInfoBean != null) {
                                    // The info values arrive as strings and are parsed as floats;
                                    // a value that cannot be parsed throws inside this callback.
                                    float mImageHeight = Float.parseFloat(mOssImageInfoBean.getImageHeight().getValue());
                                    float mImageWidth = Float.parseFloat(mOssImageInfoBean.getImageWidth().getValue());
                                    TopicImageBean mTopicImgBean = computeImageSize(context, mImageHeight, mImageWidth);
                                    ViewGroup.LayoutParams params = onePicView.getLayoutParams();
                                    params.width = (int) mTopicImgBean.getImageWidth();
                                    params.height = (int) mTopicImgBean.getImageHeight();
                                    onePicView.setLayoutParams(params);

                                    // The application context is used with Glide here, so the load
                                    // is not tied to this activity's lifecycle.
                                    Glide
                                            .with(ReaderApplication.getInstace())
                                            .load(response.getAttUrls().getPics().get(0).getUrl() + (response.getAttUrls().getPics().get(0).getUrl() != null
                                                    && (response.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                                    || response.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))
                                                    ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1"
                                                    : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(onePicView);

                                }
                            }
                        }
                    });
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(onePicView);
                    }
                    onePicView.setVisibility(View.VISIBLE);
                    picRecycler.setVisibility(View.GONE);
                    onePicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Tapping the single picture opens the image viewer at index 0 with a
                            // one-item list.
                            ArrayList<String> TopicDiscussImagesList = new ArrayList<String>();
                            TopicDiscussImagesList.add(response.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", TopicDiscussImagesList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    onePicView.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.VISIBLE);
                    ArrayList<String> images = new ArrayList<String>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : response.getAttUrls().getPics()) {
                        images.add(pic.getUrl());
                    }
                    // Two or more pictures go into a three-column grid. The divider is added only
                    // when none exists, so a second content response does not stack dividers.
                    picAdapter = new TopicDetailDiscussAdapter(context, images);
                    picRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                    if(picRecycler.getItemDecorationCount()<=0){
                        picRecycler.addItemDecoration(new DividerGridItemDecoration(
                                context,getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    picRecycler.setAdapter(picAdapter);
                    Logger3.i(activityName, activityName + "-rvTopicDiscussImage.getWidth():" + picRecycler.getWidth());

                    picAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> TopicDiscussImagesList = new ArrayList<String>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity mImagesListEntity : response.getAttUrls().getPics()) {
                                TopicDiscussImagesList.add(mImagesListEntity.getUrl());
                            }
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", TopicDiscussImagesList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (response.getAttUrls() != null && response.getAttUrls().getVideos() != null) {
                // Video posts show a cover with a play button; playback happens in a separate
                // activity started from stopPlayButton.
                videoLayout.setVisibility(View.VISIBLE);
                videoRatioLayout.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(5));
                smallPlayerLayout.setVisibility(View.VISIBLE);
                if (response.getAttUrls().getVideoPics() != null && response.getAttUrls().getVideoPics().size() > 0) {   //视频封面地址
                    if (response.getAttUrls().getVideoPics() != null && response.getAttUrls().getVideoPics().size() > 0) {
                        RequestManager.getInstance().simpleGet(buildImageInfoUrl(response.getAttUrls().getVideoPics().get(0).getUrl()), new RequestCallback<String>() {
                            @Override
                            public void onFail(String errMsg) {
                                Glide.with(ReaderApplication.getInstace())
                                        .load(response.getAttUrls().getVideoPics().get(0).getUrl())
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(videoCoverImage);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String message) {
                                if (!StringUtils.isNull(message)) {
                                    OssImageInfoBean mOssImageInfoBean = OssImageInfoBean.objectFromData(message);
                                    if (mOssImageInfoBean != null) {
                                        float mImageHeight = Float.parseFloat(mOssImageInfoBean.getImageHeight().getValue());
                                        float mImageWidth = Float.parseFloat(mOssImageInfoBean.getImageWidth().getValue());

                                        // A landscape or square cover takes the screen width minus
                                        // 54 dp and half the screen width in height. On a 1080 px
                                        // screen at density 3, that is 918 by 540, and the image
                                        // is a 720 by 405 crop.
                                        int start_margin = DensityUtils.dp2px(context, 54f);
                                        int devicewidth = readApp.screenWidth;
                                        int padings = devicewidth / 2;
                                        ViewGroup.LayoutParams videoLayoutParams = videoCoverImage.getLayoutParams();
                                        videoLayoutParams.width = devicewidth - start_margin;
                                        videoLayoutParams.height = padings;
                                        videoCoverImage.setLayoutParams(videoLayoutParams);

                                        if (mImageWidth >= mImageHeight) {
                                            Glide.with(ReaderApplication.getInstace())
                                                    .load(response.getAttUrls().getVideoPics().get(0).getUrl() + (response.getAttUrls().getVideoPics().get(0).getUrl() != null
                                                            && (response.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif")
                                                            || response.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF"))
                                                            ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"))
                                                    .centerCrop()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(videoCoverImage);
                                        } else {
                                            // A portrait cover uses half of the screen width minus
                                            // 10 dp as its height, and that height / 16 * 9 as its
                                            // width. On a 1080 px screen at density 3, that gives
                                            // 525 high and 288 wide, since 525 / 16 is 32.
                                            TopicImageBean mTopicImgBean = computeImageSize(context, mImageHeight, mImageWidth);
                                            int start_end_margin = DensityUtils.dp2px(context, 10.0F);
                                            int devicewidths = readApp.screenWidth;
                                            int psdingss = (devicewidths - start_end_margin) / 2;
                                            ViewGroup.LayoutParams videoLayoutParamss = videoCoverImage.getLayoutParams();
                                            videoLayoutParamss.width = psdingss / 16 * 9;
                                            videoLayoutParamss.height = psdingss;
                                            videoCoverImage.setLayoutParams(videoLayoutParamss);
                                            Glide.with(ReaderApplication.getInstace())
                                                    .load(response.getAttUrls().getVideoPics().get(0).getUrl())
                                                    .centerCrop()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(videoCoverImage);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(videoCoverImage);
                }

                stopPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Opening the full player cancels the return-to-home timer, and the first
                        // video URL is handed to the player activity.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {//监听回首页功能
                            MonitorTimer.isRunning = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).cancel();
                        }

                        String videoUrl = response.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);

                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                onePicView.setVisibility(View.GONE);
                picRecycler.setVisibility(View.GONE);
            }
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onItemClick(Object item) {
        // Replies are offered only when comments are not closed for this page. The reply target is
        // the tapped comment's id, with a hint naming its masked user name.
        if (!checkCloseAllComment()) {
            NewsComment.ListEntity dataEntity = (NewsComment.ListEntity) item;
            String replyPerson = getResources().getString(R.string.base_replay) + AppUtils.maskMobile(dataEntity.getUserName());
            setCommitData(dataEntity.getCommentID(), discussId, topicTitle, replyPerson);
            showCommentComit(true);
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }
        }
    }

    @Override
    public void onCommentItemDelete(HashMap commentDeleteMap) {
        commitCommentPresenterIml.deleteComment(commentDeleteMap);
    }

    /**
     * Lets the layout draw under a transparent status bar before the content is set. The status
     * bar height is read after super so that it is ready for the toolbar sizing.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
        statusBarHeight = readApp.staBarHeight;
    }

    /*分享功能*/
    public void shareShowTopicPlus() {
        // The share URL is the server base URL followed by the topic and discussion ids. Nothing
        // is shared without a title.
        String fullURL = ServerConfig.getInstance().getBaseUrl() + "/topicColumn/fcgxw/" + topicId + "/" + discussId;
        if (StringUtils.isNull(newsTitle) || StringUtils.isNull(fullURL)) {
            return;
        }

        String label = "";
        if (discussContent != null && discussContent.getContent() != null) {
            label = discussContent.getContent();
        }
        // The description is the post text cut to its first 50 characters; for example, a
        // 120-character post shares only its first 50.
        if (label.length() > 50) {
            label = label.substring(0, 50);
        }

        // The column id is -1 when there is no parent column, and the share target type is
        // reported as "105" with the discussion id as column id.
        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, newsTitle, this.parentColumn != null ? this.parentColumn.columnId : -1, columnFullName, label, "0", "-1",
                "", fullURL, topicId + "", topicId + "", null,null);

        dialog.initShareDialog(this, false, 10);
        dialog.setReportTargetType("105");
        dialog.removePosterRoute();

        dialog.setReportColumnId(discussId + "");
        dialog.showDialog();
    }

    /**
     * Called after a comment action. It hides the keyboard and, when data changed, marks the
     * counts for broadcast and reloads everything.
     */
    @Override
    public void onDataUpdate(boolean isUpdate) {
        if (softInputManagerComment != null) {
            softInputManagerComment.hide();
        }

        if (isUpdate) {
            needRefreshResult = true;
            loadData();
        }
    }

    /**
     * super.onDestroy runs first, and then the presenter is detached, the page view is reported,
     * EventBus is unregistered and the player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        // The report holds start, end and duration in seconds. For example, opening at 1000 and
        // closing at 1065 reports a duration of 65. The id sent is topicId.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (pageViewPresenter == null) {
                pageViewPresenter = new ReportPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000L;
            pageViewPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + startTime
                    + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime)
                    + "\"}");
        }
        EventBus.getDefault().unregister(this);
        stopLastPlayer();
        // A sticky event lets a screen that subscribes later still receive the latest like and
        // comment counts for this discussion.
        if (needRefreshResult && discussContent != null) {
            EventBus.getDefault().postSticky(new EventMessages.CountsEvent(discussId, praiseCount, commentCount));
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showException(String errMsg) {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Returns the header to its cover state and releases the player; calling it with no player
     * only resets the views.
     */
    public void stopLastPlayer() {
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);
        if (null != playerView) {
            playerView.release();
            playerView = null;
        }
    }

    /**
     * A posted comment reloads only the comment lists from the first page; the post content is not
     * fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        isRefreshing = true;
        isLoadingMore = false;
        lastDocId = "0";
        returnRowNumber = 0;

        loadDiscussCount();
        loadComments();
    }

    /**
     * After a delete attempt, a message is shown and the comments reload from the first page, even
     * when the delete failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        if (event.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(event.msg);
        }

        isRefreshing = true;
        isLoadingMore = false;
        lastDocId = "0";
        returnRowNumber = 0;

        loadDiscussCount();
        loadComments();
    }

    /**
     * 横竖屏切换的处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape moves the live player into the full-screen container; portrait puts the saved
        // player back into the header. Nothing happens without a player.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (playerView != null) {
            if (isPortrait) {
                // Moving back is done only when the landscape container holds the player, so a
                // portrait change without a prior landscape one leaves the header as it is.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    check2PortaitWindow(savedPlayerView);
                }
            } else {
                ((ViewGroup) playerView.getParent()).removeAllViews();
                // The player is detached from its header parent first, since a view can have only
                // one parent before it is added to another container.
                savedPlayerView = playerView;
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            // The player and its controls are both told the mode, and gestures are enabled only in
            // full screen.
            playerView.setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            playerView.getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            playerView.refreshScreenMode();
            playerView.setOpenGesture(isPortrait ? false : true);
            video_layout.bringToFront();
        }
    }

}
