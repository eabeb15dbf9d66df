/*
 * Shows one ask-bar question with its answer, a praise control and a comment list of hot comments
 * followed by the latest ones. parseArguments reads the question id and title from the incoming
 * bundle. initViews builds the list header. initData creates the presenters, requests the question
 * detail and starts loadData. loadData fires a hot-comment request and a latest-comment request in
 * parallel; each callback sets its own loaded flag, and whichever callback finds the other flag
 * already set merges both lists and refreshes the adapter. A praise is saved locally first and
 * then sent as a signed request after an app token is obtained, while EventBus messages about
 * posted or deleted comments trigger a full reload.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.eltetor.CommentPresenter;
import cn.eltetor.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.AskBarQuestionDetailPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.QuestionDetailCallback;
import cn.eltetor.SignUtil;
import cn.eltetor.ServerConfig;
import cn.eltetor.ServiceFactory;
import cn.eltetor.ApiService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.CommentListPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.fangcheng.base.AskBarBaseActivity;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.provider.AskBarPlusQuestionHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问答详情 问题
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.ItemClickListener, CommentListView, QuestionDetailCallback,
        DetailAskBarPlusQuestionCommentListAdapter.CommentDeleteListener {

    @BindView(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;//头部背景图
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;//底部评论和分享布局
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;//分享
    @BindView(R.id.comment_list)
    ListView lvAskbarQuestionComment;//评论列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;//返回按钮
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;//分享
    @BindView(R.id.lldetail_back)
    LinearLayout lldetailBack;//返回按钮
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;//顶部标题
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;//底部
    @BindView(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;//底部ASK
    @BindView(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;//底部评论输入
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Loads the question detail and answers through getAskBarPlusQuestionDetail; onDestroy
     * detaches and nulls it.
     */
    private AskBarQuestionDetailPresenter detailPresenter;

    /**
     * Starts as an empty entity and is replaced only when the bundle has "askbar_question";
     * updatePraiseState reads its praise count in preference to the database or detail values.
     */
    private AskBarPlusQuestListResponse.ListEntity questionData = new AskBarPlusQuestListResponse.ListEntity();//传入的问题数据

    /**
     * Issues both comment requests; initData must create it before loadData runs, because
     * requestHotComments dereferences it without a check.
     */
    private CommentListPresenter commentLoader = null;
    /**
     * List shown by the adapter; each merge assigns a new list here and hands it to the adapter
     * through replaceComments.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();
    /**
     * Hot comments as returned; only the first hotCommentLimit of them reach the merged list.
     */
    private ArrayList<NewsComment.ListEntity> hotCommentData = new ArrayList<>();//最热评论
    /**
     * Every latest-comment page received since the last refresh, so a later full merge keeps the
     * pages already loaded.
     */
    private ArrayList<NewsComment.ListEntity> normalCommentData = new ArrayList<>();//最新评论
    private DetailAskBarPlusQuestionCommentListAdapter commentAdapter;
    /**
     * Set by the detail callback; the praise state and the praise click both read it, so they only
     * work after the detail has arrived.
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;
    //判断数据是否请求成功
    private boolean hotCommentsLoaded = false;
    private boolean normalCommentsLoaded = false;
    /**
     * Set from setHasMoretData; onLoadMore sends a request only while this is true.
     */
    private boolean hasMoreComments = false;
    /**
     * Paging cursor for latest comments; "0" asks for the first page, and loadData resets it to
     * that value.
     */
    private String lastDocId = "0";
    /**
     * Makes the comment callbacks clear the old lists before adding new data; refreshCommentList
     * clears it.
     */
    private boolean isRefreshing = false; // 是否正在刷新
    /**
     * Makes the latest-comment callback append the page straight to the adapter instead of waiting
     * for a merge.
     */
    private boolean isLoadingMore = false; // 是否正在加载更多
    /**
     * While true, the callbacks clear the old lists just as on a refresh, and the first merge
     * makes the list visible.
     */
    private boolean isFirstLoad = true; // 是否首次加载数据
    /**
     * Number of hot comments the adapter treats as hot; mergeCommentData lowers it to the count
     * actually received, or to 0 when none arrive.
     */
    private int hotCommentLimit = 3; // 初始显示3条热评
    /**
     * Fixed copy of the starting limit, kept because hotCommentLimit can shrink and the upper
     * bound must survive later refreshes.
     */
    private final int maxHotCommentLimit = hotCommentLimit;
    /**
     * Row offset sent with the next latest-comment request; it comes from the server's futureNum,
     * or else from the number of latest comments already held.
     */
    private int nextPageRowNumber = 0;
    /**
     * Page size used for both the hot and the latest request.
     */
    private int pageSize = 4;

    //列表头部视图
    private View headerView;
    CircleImageView askFaceImage;//提问人头像
    TextView askNameText;//提问人昵称
    TextView askDateText;//提问时间
    TypefaceTextViewInCircle askContentText;//提问内容
    CircleImageView answerFaceImage;//回答人头像
    TextView answerNameText;//回答人昵称
    TextView answerDateText;//回答时间
    TypefaceTextViewInCircle praiseCountText;//点赞数量
    TypefaceTextViewInCircle praiseAnimText;//点赞动画文本
    ImageView greatImage;//点赞图片
    LinearLayout greatLayout;//点赞
    ImageView cancelGreatImage;//已经点赞图片
    LinearLayout answerLayout;//回答
    TypefaceTextViewInCircle answerContentText;//回答内容
    View dividerLine;//分割线
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;//加载动画
    TextView noDataText;//无数据文本

    private AskBarPlusQuestionHelper questionHelper;
    private int answerId;
    private String topImageUrl;
    private String questionTitle;
    private String questionQid;
    /**
     * Retrofit call of the most recent praise submission.
     */
    Call praiseCall;
    private FooterView footerView;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;//返回按钮
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    private ApiService askBarApi;

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        try {
            initExtras(savedInstanceState);
            // commitBundle is the same object, so the statistics keys below are written into the
            // incoming bundle itself.
            commitBundle = savedInstanceState;
            questionTitle = savedInstanceState.getString("askbar_title");
            questionQid = savedInstanceState.getString("askbar_question_qid");
            //  统计
            commitBundle.putInt("sourceType", 4);
            commitBundle.putInt("articleType", 102);
            // Integer.valueOf throws on a missing or non-numeric qid; the catch then skips the
            // rest, so questionData keeps its empty default.
            commitBundle.putInt("newsid", Integer.valueOf(questionQid));
            commitBundle.putString("topic", questionTitle);
            //问题的数据
            if (savedInstanceState.containsKey("askbar_question")) {
                questionData = (AskBarPlusQuestListResponse.ListEntity) savedInstanceState.getSerializable("askbar_question");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDataUpdate(boolean fristIn) {
        if (null != softInputManagerComment) {
            softInputManagerComment.hide();
        }
        if (fristIn) {
            loadData();
        }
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header is inflated without a parent and added at addHeaderView below; it has to be
        // in place before the adapter is set in getAskBarPlusQuestionDetail.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFaceImage = (CircleImageView) headerView.findViewById(R.id.img_askbar_plus_ask_face);
        askNameText = (TextView) headerView.findViewById(R.id.tv_askbar_plus_ask_name);
        askDateText = (TextView) headerView.findViewById(R.id.tv_askbar_plus_ask_date);
        askContentText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_ask_content);
        answerFaceImage = (CircleImageView) headerView.findViewById(R.id.img_askbar_plus_answer_face);
        answerNameText = (TextView) headerView.findViewById(R.id.tv_askbar_plus_answer_name);
        answerDateText = (TextView) headerView.findViewById(R.id.tv_askbar_plus_answer_date);
        greatLayout = (LinearLayout) headerView.findViewById(R.id.ll_askbar_plus_answer_great);
        praiseCountText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_answer_great_count);
        praiseAnimText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_anwser_dianzan_1);
        greatImage = (ImageView) headerView.findViewById(R.id.img_askbar_anwser_great_image);
        cancelGreatImage = (ImageView) headerView.findViewById(R.id.img_askbar_anwser_cancel_image);
        answerContentText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_answer_content);
        dividerLine = headerView.findViewById(R.id.view_askbar_plus_line);
        answerLayout = (LinearLayout) headerView.findViewById(R.id.ll_askbar_plus_answer);
        noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
        // Configuration picks which of the two back buttons is shown; only the toolbar one gets
        // its click listener here, and initData wires the other.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            lldetailBack.setVisibility(View.GONE);
            img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AskBarPlusQuestionDetailActivity.this.onBackPressed();
                }
            });
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            lldetailBack.setVisibility(View.VISIBLE);
        }
        lvAskbarQuestionComment.addHeaderView(headerView);
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the bottom bar's layout when comments are switched off.
        edtAskbarPlusInputComment.setVisibility(checkCloseAllComment() ? View.INVISIBLE : View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
        askNameText.setTextColor(dialogColor);
        answerNameText.setTextColor(dialogColor);
        praiseAnimText.setTextColor(dialogColor);
        // The already-praised icon is picked for the gray or the normal theme and then tinted with
        // dialogColor, so it follows the theme accent.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new));
        Bitmap roundConerImage = BitmapUtils.tintBitmap(bitmap, dialogColor);
        BitmapDrawable bd2 = new BitmapDrawable(roundConerImage);
        cancelGreatImage.setImageDrawable(bd2);
    }

    @Override
    protected void initData() {
        //顶部详情
        detailPresenter = new AskBarQuestionDetailPresenter(this);
        detailPresenter.loadQuestionDetail(questionQid);
        //发布评论presenter
        commitCommentPresenterIml = new CommentPresenter(this, this);
        commentLoader = new CommentListPresenter(this);
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskBarPlusQuestionDetailActivity.this.onBackPressed();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Commenting needs a login unless configuration allows comments from users who are
                // not logged in.
                if (LoginState.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //判断是否需要绑定手机号
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNull(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle_bing = new Bundle();
                        bundle_bing.putBoolean("isBingPhone", true);
                        bundle_bing.putBoolean("isChangePhone", false);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(AskBarPlusQuestionDetailActivity.this, AskBarPlusQuestionDetailActivity.this.context, bundle_bing, true);
                        return;
                    } else {
                        // Zero ids and an empty title are passed here, while onItemClick passes
                        // the target comment's id and the question id for a reply.
                        setCommitData(0, 0, "", context.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        if (mMyBottomSheetDialog != null) {
                            mMyBottomSheetDialog.showDialog();
                        }
                    }
                } else {
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(AskBarPlusQuestionDetailActivity.this, AskBarPlusQuestionDetailActivity.this.context, null);
                }
            }
        });

        // Tapping the header image scrolls the comment list back to the top.
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != lvAskbarQuestionComment)
                    lvAskbarQuestionComment.smoothScrollToPosition(0);
            }
        });
        header_view.setAccentColor(dialogColor);
        // A pull-down reloads both hot and latest comments from the first page, while a pull-up
        // asks only for the next latest page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                isLoadingMore = false;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                isLoadingMore = true;
                // Clearing the hot flag here means the latest-page callback will not merge,
                // because no hot response follows, and it appends the page itself.
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                if (hasMoreComments) {
                    requestNormalComments();
                } else {
                    // With no more pages the footer is closed at once, and no request is made.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        loadData();
    }

    //请求数据
    public void loadData() {
        isRefreshing = true;
        isLoadingMore = false;
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        lastDocId = "0";
        nextPageRowNumber = 0;
        // 加载最热评论
        requestHotComments();
        //加载最新评论
        requestNormalComments();
    }

    /**
     * Hot comments are always asked for with pageSize, so at most that many come back.
     */
    private void requestHotComments() {
        commentLoader.loadHotComments(questionQid, pageSize);
    }

    //加载普通评论
    private void requestNormalComments() {
        commentLoader.loadComments(questionQid, pageSize, lastDocId, nextPageRowNumber, 0, false, null);
    }

    //加载更多底部视图
    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * Praise submissions go to this path on the configured base URL; the same path also feeds the
     * signing key.
     */
    private String getPraiseSubmitUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/submitAskPlusQuestionEventDy";
    }

    @Override
    public void getAskBarPlusQuestionDetail(final AskBarPlusQuestListResponse.ListEntity entity, AskBarQuestionDetailBean data) {
        if (null == data || null == entity) return;
        questionEntity = entity;
        topImageUrl = data.getImgUrl();
        // aid, a field of the base class, is the cache key for the top image bitmap here and in
        // FastBlur.
        aid = data.getAskbarID() + "";
        answerId = data.getAnswerID();
        // The adapter first exists here, so refreshCommentList skips adapter updates if comments
        // arrive before the detail.
        commentAdapter = new DetailAskBarPlusQuestionCommentListAdapter(this.context, commentData, hotCommentLimit, entity.getQid(), answerId, this, this);
        lvAskbarQuestionComment.setAdapter(commentAdapter);
        if (!StringUtils.isNull(questionTitle)) {
            tvAskbarPlusTitle.setText(questionTitle);
        }
        String askerName = entity.getAskUserName();
        askNameText.setText(StringUtils.isEmpty(askerName)
                ? "注销用户" : askerName);
        String askTime = entity.getCreateTime();
        String answerTime = entity.getAnswerTime();
        if (!StringUtils.isNull(askTime)) {
            String ip = entity.getIpLocation();
            // The location text is appended directly after the formatted time, with no separator.
            askDateText.setText(DateUtils.formatTime(askTime) + ip);
        }
        if (!StringUtils.isNull(answerTime)) {
            String ip = entity.getAnswerIpLocation();
            answerDateText.setText(DateUtils.formatTime(answerTime) + ip);
        }
        if (!StringUtils.isNull(entity.getContent())) {
            StringUtils.setText(context, askContentText, entity.getContent());
        }
        if (!StringUtils.isNull(entity.getAnswerName())) {
            answerNameText.setText(entity.getAnswerName());
        } else {
            answerNameText.setText("注销用户");
        }
        if (!StringUtils.isNull(entity.getAnswerContent())) {
            answerLayout.setVisibility(View.VISIBLE);
            answerContentText.setVisibility(View.VISIBLE);
            StringUtils.setText(context, answerContentText, entity.getAnswerContent());
        } else {
            answerLayout.setVisibility(View.GONE);
            answerContentText.setVisibility(View.GONE);
        }
        // Avatars load only when the value is non-null and passes the URL check.
        if (!StringUtils.isNull(entity.getAskFaceUrl()) && StringUtils.isUrl(entity.getAskFaceUrl()))
            Glide.with(this.context).load(entity.getAskFaceUrl()).
                    into(askFaceImage);
        askFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive uid opens the asker's social profile.
                if (entity.getUid() > 0) {
                    SocialHelper.openSocialUser(AskBarPlusQuestionDetailActivity.this.context, entity.getUid() + "", 4, 0);
                }
            }
        });
        if (!StringUtils.isNull(entity.getAnswerFaceUrl()) && StringUtils.isUrl(entity.getAnswerFaceUrl()))
            Glide.with(this.context).load(entity.getAnswerFaceUrl()).
                    into(answerFaceImage);
        // In the gray theme both avatars are desaturated.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(askFaceImage);
            GrayscaleUtils.setGray(answerFaceImage);
        }
        praiseCountText.setText(String.valueOf(entity.getPraiseCount()));

        // A cached bitmap for this ask bar is shown directly; otherwise the image is downloaded.
        Bitmap mBitmap = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
        if (mBitmap == null) {
            //获取顶部图片链接加载展示
            if (!StringUtils.isNull(topImageUrl) && StringUtils.isUrl(topImageUrl)) {
                // 使用oss裁剪
                String TAG_LOG = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";
                Logger3.e(activityName, activityName + ",topImageHeight:" + topImageHeight);
                Logger3.e(activityName, activityName + ",topImageHeightPx:" + topImageHeightPx);
                Logger3.e(activityName, activityName + ",TAG_LOG:" + TAG_LOG);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorMatrixColorFilter);
                }
                // The text after the last dot decides the type; for example ".../top.GIF" yields
                // "gif", so it loads straight into the view and is not cached as a bitmap.
                String[] splitName = topImageUrl.split("\\.");
                //判断后缀是否是gif类型的
                if (splitName[splitName.length - 1].toString().toLowerCase().equals("gif")) {
                    Glide.with(AskBarPlusQuestionDetailActivity.this.context)
                            .load(TAG_LOG).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imgAskbarPlusDetailTopImg);
                } else {
                    Glide
                            .with(AskBarPlusQuestionDetailActivity.this.context)
                            .load(TAG_LOG)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    EventBus.getDefault().post(new EventMessages.ImageBlurEvent(null, true, bitmap));
                                }
                            });
                }
            }
        } else {
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                imgAskbarPlusDetailTopImg.setColorFilter(colorMatrixColorFilter);
            }
            Drawable drawable = new BitmapDrawable(getResources(), mBitmap);
            this.imgAskbarPlusDetailTopImg.setImageDrawable(drawable);
        }
        // Runs last because it needs questionEntity, which is set at the top of this method.
        updatePraiseState();
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        hotCommentsLoaded = true;
        if (null != data && data.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotCommentData.clear();
                commentData.clear();
            }
            hotCommentData.addAll(data);
        } else {
            if (isRefreshing) {
                hotCommentData.clear();
                commentData.clear();
            }
        }
        if (normalCommentsLoaded) {
            Logger3.e(activityName, activityName + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeCommentData(hotCommentData, normalCommentData);
            Logger3.e(activityName, activityName + "AAA-getHotCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data, String msg) {
        normalCommentsLoaded = true;
        if (null != data && data.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalCommentData.clear();
                commentData.clear();
            }
            normalCommentData.addAll(data);
            if (isLoadingMore) {
                Logger3.e(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                commentData.addAll(data);
                commentAdapter.addComments(data);
            }
        } else {
            if (isRefreshing) {
                normalCommentData.clear();
                commentData.clear();
            }
        }
        // Both indicators are closed on every response, including load-more, which skips the
        // merge.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (hotCommentsLoaded) {
            Logger3.e(activityName, activityName + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeCommentData(hotCommentData, normalCommentData);
            Logger3.e(activityName, activityName + "AAA-getNomalCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> data) {

    }

    @Override
    public void setHasMoretData(boolean hasData, String docId, int futureNum) {
        Logger3.e(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasData + "，lastFileId：" + lastDocId);
        hasMoreComments = hasData;
        if (!"0".equals(docId) && !StringUtils.isEmpty(docId)) {
            lastDocId = docId;
        }
        if (futureNum > 0) {
            nextPageRowNumber = futureNum;
        } else {
            nextPageRowNumber = normalCommentData.size();
        }
        refreshLayout.setEnableLoadMore(hasData);
    }

    @Override
    public void showLoading() {
        if (!isRefreshing) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    // 合并热评与普通评论，热评排在前面
    private ArrayList<NewsComment.ListEntity> mergeCommentData(ArrayList<NewsComment.ListEntity> hotData, ArrayList<NewsComment.ListEntity> normalData) {
        Logger3.e(activityName, activityName + "AAA-getCommentData-0-" + commentData.size());
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        // 处理首次加载
        if (isFirstLoad) {
            // 首次加载完成后，显示列表
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();

        // 仅当有热评数据时处理，确保显示有效热评
        if (hotData != null && hotData.size() > 0) {
            // The hot count is narrowed to what the server returned and written back, so the
            // adapter uses the smaller number. For example, a limit of 3 with 2
            // hot comments shows 2 and leaves the limit at 2. With no hot comments it becomes 0.
            int displayHotCount = maxHotCommentLimit <= hotData.size() ? maxHotCommentLimit : hotData.size();
            hotCommentLimit = displayHotCount;
            // Each hot item taken is marked as hot before being put in front of the latest
            // comments.
            for (int i = 0; i < displayHotCount; i++) {
                hotData.get(i).setIsHotComment(true);
                mergedComments.add(hotData.get(i));
            }
        } else {
            hotCommentLimit = 0;
        }

        // 添加普通评论数据
        if (normalData != null && normalData.size() > 0) {
            // All latest comments follow the hot ones, in the order they were received.
            mergedComments.addAll(normalData);
        }

        return mergedComments;
    }

    private void refreshCommentList() {
        // Clearing the flags and isRefreshing ends the load, so the next responses count as a new
        // round.
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        isRefreshing = false;
        if (commentData.size() > 0) {
            Logger3.e(activityName, activityName + ":mCommentData:" + commentData.size());
            noDataText.setVisibility(View.GONE);
            if (commentAdapter != null) {
                // The adapter gets the new list together with the narrowed hot count, so it knows
                // how many leading items are hot.
                commentAdapter.replaceComments(commentData, hotCommentLimit);
            }
        } else {
            if (commentAdapter != null) {
                // An empty result clears the adapter and shows the no-data text inside the header.
                commentAdapter.clearComments();
            }
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(Object obj) {
        //如果关闭评论功能，则直接APP终端不允许评论
        if (checkCloseAllComment()) {
            return;
        }
        NewsComment.ListEntity data = (NewsComment.ListEntity) obj;
        // The hint is the reply prefix followed by the commenter's name passed through maskMobile.
        String hintText = getResources().getString(R.string.base_replay) + AppUtils.maskMobile(data.getUserName());
        // questionQid is parsed again here, so this needs the same numeric id that parseArguments
        // needed.
        setCommitData(data.getCommentID(), Integer.valueOf(questionQid), askbarTitle, hintText);
        showCommentComit(true);
        if (mMyBottomSheetDialog != null) mMyBottomSheetDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg obj) {
        DetailLivingFragment.refreshEventSent = false;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final EventMessages.ImageBlurEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorMatrixColorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(event.blurBitmap);
            }
        });
        final Bitmap blurBitmap = event.blurBitmap;
        // The cache key matches the one read in getAskBarPlusQuestionDetail, so later openings of
        // the same ask bar skip the download.
        mCache.put("askbar_top_img_bitmap_" + aid, blurBitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorMatrixColorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg obj) {
        boolean isDelete = obj.isSuccess();
        if (isDelete)
            ToastUtils.show("删除成功");
        else
            ToastUtils.show(obj.msg);
        DetailLivingFragment.refreshEventSent = false;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The ask input is hidden after the base class handles back.
        super.onBackPressed();
        if (null != softInputManagerAskBar)
            softInputManagerAskBar.hide();
    }

    @Override
    public void onCommentItemDelete(HashMap params) {
        commitCommentPresenterIml.deleteComment(params);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The paging and load flags go back to their initial values, the presenter is detached and
        // the EventBus registration is removed.
        super.onDestroy();
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        hasMoreComments = false;
        lastDocId = "0";
        isRefreshing = false;
        isLoadingMore = false;
        isFirstLoad = true;
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        // A sticky post is kept by EventBus, so a subscriber that registers later still receives
        // this update.
        EventBus.getDefault().postSticky(new EventMessages.UpdateEvent(true, false, 0));
    }

    private void updatePraiseState() {
        // A question found in the local store counts as already praised and shows the tinted icon.
        // Because questionData starts as a new entity, its count is used unless the bundle set it
        // to null.
        questionHelper = new AskBarPlusQuestionHelper(context);
        AskBarPlusQuestListResponse.ListEntity praisedLIst = questionHelper.findQuestion(questionEntity.getQid());
        if (null != praisedLIst) {
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
            int praise = 0;
            if (null != questionData) {
                praise = questionData.getPraiseCount();
            } else {
                praise = praisedLIst.getPraiseCount();
            }
            praiseCountText.setText(String.valueOf(praise));
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
            int praise = 0;
            if (null != questionData) {
                praise = questionData.getPraiseCount();
            } else {
                praise = questionEntity.getPraiseCount();
            }
            praiseCountText.setText(String.valueOf(praise));
        }
        praiseAnimText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap only shows a hint, because the praised icon is visible.
                if (cancelGreatImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (null != praiseCountText) {
                    greatImage.setVisibility(View.GONE);
                    cancelGreatImage.setVisibility(View.VISIBLE);
                    Animation animShow = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    animShow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The animation starts on a later frame, after this click handler has
                            // incremented the count below, so the text shows the new value.
                            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                            praiseAnimText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //动画结束后隐藏点赞动画文本
                            praiseAnimText.setVisibility(View.GONE);
                            praiseAnimText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    praiseAnimText.startAnimation(animShow);
                }
                // The count is increased and saved locally before the request goes out, so the
                // praised state survives even when the request fails.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                questionHelper.saveQuestion(questionEntity);
                //更新本地点赞数量,发送点赞 如果成功则刷新数据库列表数据
                RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Common parameters supply the device, user, nonce, timestamp and version
                        // values used below.
                        final HashMap tempParams = ApiUrls.buildCommonParams();
                        String userId = (String) tempParams.get("uid");
                        try {
                            HashMap tempSignParams = buildSignParams(questionQid + "");
                            tempSignParams.put("deviceID", tempParams.get("deviceID"));
                            tempSignParams.put("source", tempParams.get("source"));
                            tempSignParams.put("uid", userId);
                            String nonce = (String) tempParams.get("nonce");
                            String deviceID = (String) tempParams.get("deviceID");
                            String resVersion = (String) tempParams.get("resVersion");
                            // The signature covers, in this order, tenant, nonce, timestamp,
                            // version, appVersion, resVersion, qid, uid, deviceID and source; its
                            // key comes from the token and the API path, so changing either order
                            // or path changes the signature.
                            tempSignParams.put("sign", SignUtil.sign(StringUtils.getSignKey(result, "/api/submitAskPlusQuestionEventDy"), (String) tempParams.get("tenant") + nonce + (String) tempParams.get("timeStamp") + (String) tempParams.get("version") + (String) tempParams.get("appVersion") + resVersion + questionQid + userId + deviceID + (String) tempParams.get("source")));
                            askBarApi = ServiceFactory.createService(ApiService.class);
                            praiseCall = askBarApi.submitAskPlusQuestionEvent(StringUtils.buildRequestBody(null, tempSignParams), getPraiseSubmitUrl(), tempSignParams, (String) tempParams.get("tenant"), result, (String) tempParams.get("timeStamp"), nonce, (String) tempParams.get("version"), (String) tempParams.get("UserAgent"));
                            praiseCall.enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    // The response body's string form is parsed as JSON and must
                                    // contain praiseCount and qid.
                                    if (null != response && response.isSuccessful() && !StringUtils.isNull(response.body().toString())) {
                                        try {
                                            JSONObject result = new JSONObject(response.body().toString());
                                            int praiseCount = result.getInt("praiseCount");
                                            String qid = result.getString("qid");
                                            // Only a positive server count updates the text and
                                            // the local store, and is broadcast as a sticky
                                            // PraiseEvent for other screens.
                                            if (praiseCount > 0) {
                                                praiseCountText.setText(String.valueOf(praiseCount));
                                                questionHelper.updatePraiseCount(Integer.parseInt(qid), praiseCount);
                                                EventBus.getDefault().postSticky(new EventMessages.PraiseEvent(praiseCount, qid));
                                                Logger3.e("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    ToastUtils.show(context.getString(R.string.base_operator_fail));
                                }
                            });
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the signed parameter map with a fixed site id and the question id as a string; the
     * caller adds device, source, uid and the signature.
     */
    private HashMap buildSignParams(String extra) {
        HashMap param = new HashMap();
        try {
            param.put("sid", "your-site-id");
            param.put("qid", "" + extra);
        } catch (Exception e) {

        }
        return param;
    }
}
