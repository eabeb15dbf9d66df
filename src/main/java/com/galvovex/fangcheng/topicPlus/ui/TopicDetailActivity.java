/*
 * Runs a topic detail screen: a header with the topic's title, description, follower count, end
 * time and follow buttons; an optional ad banner; a paged list of discussions; a share dialog; and
 * a button to start a post. The layout mode comes from topicTop: 0 has no collapsing header, 1 has
 * a tall image header, and any other value (2 when the extra is absent) has a compact header. The
 * base class drives parseArguments, initViews and initData, and initData needs the views and
 * adapter that initViews creates. As a TopicDetailView, the activity receives the topic info,
 * discussion pages and follow and praise results through its callbacks. discussList, pageIndex and
 * the isRefreshing and isLoadingMore flags link the refresh listener to
 * setTopicDetailDiscussListData, and EventBus subscribers patch counts or trigger reloads.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.TopicFollowPresenter;
import cn.eltetor.TopicDetailView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.CompressUploadListener;
import cn.eltetor.ServerConfig;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.adapter.AdvBannerAdapter;
import com.galvovex.fangcheng.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenters call back through TopicDetailView. AppBarLayout.OnOffsetChangedListener drives
 * the header fade in onOffsetChanged. The ShowCommitDiscussDialogView listeners let the comment
 * dialog ask for storage and camera permission through checkPemission.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailView, CompressUploadListener, CacheStore, AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.PermissionListener, ShowCommitDiscussDialogView.CommitSuccessListener {


    LinearLayout imgSwitchLayout;
    ImageView imgSwitch;
    TypefaceTextView abstractText;
    /**
     * Created lazily in onDestroy, and only when forced reporting is on, to send the page-view
     * duration event.
     */
    ReportPresenterImpl pageViewTracker;


    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;//顶部大布局

    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;//左侧返回

    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;//顶部右侧点击分享
    @BindView(R.id.right_share)
    ImageView rightShare;//底部右侧点击分享

    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;//右侧关注按钮底部
    @BindView(R.id.right_flow_btn_bottom)
    TextView rightFlowBtnBottom;//右侧关注按钮底部

    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;//底部分享

    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;//输入框
    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;//输入评论的

    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;//顶部背景图
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;//顶部底图

    @BindView(R.id.left_back)
    ImageView leftBack;


    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;//顶部话题标题
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;//顶部话题信息
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;//顶部话题描述
    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;//顶部关注
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;//顶部关注人数
    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;//顶部截止时间
    @BindView(R.id.topic_adv_bottom_info)
    RelativeLayout topic_adv_bottom_info;

    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;

    @BindView(R.id.join_tv)
    TextView joinTv;

    @BindView(R.id.tv_topic_detail_title_bottom)
    TextView tvTopicDetailTitleBottom;//底部话题标题
    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;//底部小布局
    RelativeLayout llTopicDiscussLayout;
    @BindView(R.id.ll_topic_discuss_top_info_bottom)
    RelativeLayout llTopicDiscussTopInfoBottom;

    @BindView(R.id.tv_topic_follow_count_bottom)
    TypefaceTextViewInCircle tvTopicFollowCountBottom;//显示的关注人数
    @BindView(R.id.tv_topic_start_end_time_bottom)
    TypefaceTextViewInCircle tvTopicStartEndTimeBottom;//显示的截止时间

    @BindView(R.id.tv_topic_follow_count_bottom2)
    TextView tv_topic_follow_count_bottom2;//显示的关注人数
    @BindView(R.id.tv_topic_start_end_time_bottom2)
    TextView tv_topic_start_end_time_bottom2;//显示的截止时间


    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;//公共的布局
    @BindView(R.id.comment_list)
    XRecyclerView lvTopicDiscussList;//listview

    @BindView(R.id.history_topic_layout)
    FrameLayout history_topic_layout;//往期话题

    @BindView(R.id.ll_topic_img_bottom)
    ImageView llTopicimgBottom;//listview头上面的图
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;//公共的布局
    /**
     * topicItemLayout is inflated in initViews with no parent. It becomes the list header only
     * when topicTop is not 0. It also holds the abstract views and the layout_error view that is
     * reused as the empty-list placeholder.
     */
    View topicItemLayout, topicItemView;//下方公共的布局
    FrameLayout abstractLayout;
    @BindView(R.id.topic_toolbar_layout)
    RelativeLayout topicToolbarlayout;//标题栏

    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;

    /**
     * initViews picks the normal or the collapsing-header variant of the ad container and banner,
     * depending on topicTop.
     */
    FrameLayout advLayout;//列表顶部的广告轮播布局
    Banner advBanner;
    /**
     * showAdv starts from the showTopicAdv extra, which defaults to true. The ad callback sets it
     * to true when matching ads exist and to false on failure or when nothing matches.
     * onOffsetChanged reads it to decide whether rlyTopicBottom may reappear when the header
     * expands.
     */
    private boolean showAdv;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;//下拉刷新头部

    private AdvBannerAdapter advAdapter;
    /**
     * Receives the ad entries that pass the type and topic filter in the ad callback. The same
     * list is handed to AdvBannerAdapter, and banner page positions index into it.
     */
    private ArrayList<ColumenAdvBean.ListBean> advBeans = new ArrayList<>();

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298699)
    TextView restrict_error_tv;

    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;
    @BindView(R.id.left_error_back)
    ImageView left_error_back;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;


    /**
     * True while the full description is shown. Both toggle handlers in setupDescription flip it,
     * so the two views stay in step.
     */
    public boolean isAbstractShow = false;
    /**
     * isRefreshing and isLoadingMore are set by the refresh listener before a request.
     * setTopicDetailDiscussListData reads them to decide whether a page replaces the list or is
     * appended to it.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean isAllowed = true;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page number, sent as a string. Refresh and updateMyFollow reset it to 0. It is
     * incremented only when a non-empty page arrives, so after an empty page the next load-more
     * asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Always a decimal string built from the int extra news_id, so "0" when the extra is missing.
     * It is compared as a string against the ad id lists and used in the share URL.
     */
    private String topicId;//话题ID
    private String topicTitle;//话题标题
    private String userId;//用户ID
    private String columnId;//父类ID
    private String columnFullName;//父类名称
    private String topImageUrl;

    /**
     * Set only when an end time parses: true before the end, false after it. It stays false when
     * the end time is missing or unparseable, and it decides whether the post input box is shown.
     */
    private boolean isTopicOpen = false;

    /**
     * Starts null, so the first offset callback always enters whichever branch matches and applies
     * that state's visuals.
     */
    private TopicDetailActivity.CollapsingToolbarLayoutState state;//顶部状态


    /**
     * Replaced in parseArguments by topicDetailType, which defaults to 2. Also sent in the share
     * URL as topicDetailType.
     */
    public int topicTop = 1;
    /**
     * Null until the first non-null info response. requestFollow does nothing while it is null,
     * and sharing then falls back to an empty image and description.
     */
    private TopicDetailMainInfoResponse topicInfo;

    /**
     * The same instance is passed to the adapter in initViews. This class only mutates it in place
     * (clear, addAll and item setters) and then calls notifyDataSetChanged, so a new list must not
     * be assigned here.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private TopicColumnDetailRvAdapter discussAdapter;
    private TopicDiscussPresenter discussPresenter;
    private TopicFollowPresenter topicPresenter;

    Column column;
    /**
     * Created in initViews. checkPemission and onActivityResult forward album and image results to
     * it, and onPause closes its comment dialog.
     */
    private ShowCommitDiscussDialogView.CommitDialog commitDialog;

    /**
     * This is a sticky subscriber in the default posting thread mode, and it does not remove the
     * event. A TopicEvent posted earlier can therefore arrive during register in initViews, before
     * initData creates discussPresenter; the null check in updateMyFollow then makes it a no-op.
     * followResult posts this same event type, so a successful follow here also reloads the topic
     * info from page 0.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.TopicEvent event) {
        if (event != null) {
            Logger3.e(activityName, activityName + "CCCCCCCCCc-2");
            updateMyFollow(event.isUpdate);
        }
    }

    /**
     * Fades from 0 to 1 when visiable is View.VISIBLE, and from 1 to 0 for any other value.
     * setFillAfter keeps the final alpha after the animation ends. The view's visibility property
     * is never changed.
     */
    public static void startAlphaAnimation(View target, long duration, int visiable) {
        AlphaAnimation anim;
        if (visiable == View.VISIBLE)
            anim = new AlphaAnimation(0, 1);
        else
            anim = new AlphaAnimation(1, 0);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        target.startAnimation(anim);
    }

    /**
     * 添加点击事件监听
     *
     * @param view
     */
    @OnClick({R.id.left_error_back, R.id.right_share, R.id.right_flow_btn, R.id.right_flow_btn_bottom, R.id.collapsing_left_back, R.id.left_back, R.id.collapsing_right_share, R.id.tv_topic_detail_i_take, R.id.edt_topic_input_topic})
    public void OnClick(View view) {
        // Login and the comment permission both gate posting. Without login, only the one-key
        // login flow starts. The permission result comes back through a callback, and
        // TopicPublishActivity opens only when it reports allowed. Both back buttons and the error
        // back button finish the activity, and both follow buttons share requestFollow.
        switch (view.getId()) {
            case R.id.tv_topic_detail_i_take:
            case R.id.edt_topic_input_topic:
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(this, context, null);
                    return;
                }
                // topicInfo is read when the callback runs, not when the tap happens, so a
                // response that arrived in between is picked up.
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean allowed) {
                        if (allowed) {
                            Intent intent = new Intent();
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicId);

                            // Before the first info response, topicInfo is null and the publish
                            // screen gets only topicid, without the prompt, hint and description
                            // texts.
                            if (topicInfo != null && topicInfo.getConfig() != null) {
                                intent.putExtra("talkAbout", topicInfo.getConfig().getTalkAbout());
                                intent.putExtra("hintWord", topicInfo.getConfig().getHintWord());
                                intent.putExtra("description", topicInfo.getConfig().getDescription());
                            }

                            startActivity(intent);
                        }
                    }

                });
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowTopicPlus();
                break;
            case R.id.collapsing_left_back:
            case R.id.left_back:
                finish();
                break;
            case R.id.left_error_back:
                finish();
                break;

            case R.id.right_flow_btn:
            case R.id.right_flow_btn_bottom:

                requestFollow();

                break;
            default:
                break;
        }
    }

    /**
     * Builds the share link from the configured base URL, fixed path segments, topicId, the layout
     * mode and a column id, then opens the share dialog. Example: topicId "37", topicTop 2, column
     * null and columnId "5" give base + "/topicColumn/demosite/37?topicDetailType=2&cid=5". The
     * column object's id wins over the columnId string when both exist.
     */
    public void shareShowTopicPlus() {


        String url = ServerConfig.getInstance().getBaseUrl() + "/" + "topicColumn/" + "demosite" + "/" + topicId + "?topicDetailType=" + topicTop + "&cid=" + (column != null ? column.columnId : columnId);
        // url is always the result of a concatenation, so in practice only an empty topicTitle
        // stops the share. That happens when there is no news_title extra and no info response has
        // set the title yet.
        if (StringUtils.isEmpty(topicTitle) || StringUtils.isEmpty(url)) {
            return;
        }

        //分享图片
        String shareImgUrl = "";
        if (topicInfo != null) {
            shareImgUrl = topicInfo.getImgUrl();
        }

        String content = "";
        if (topicInfo != null) {
            content = topicInfo.getDescription();
        }
        if (content == null) {
            content = "";
        }
        // The share text keeps at most the first 50 characters of the description. Example: an
        // 80-character description becomes characters 0 to 49, and a 30-character one stays whole.
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }

        // A non-blank shareImg from the latest info response takes priority over the topic's
        // header image as the share picture.
        if (!StringUtils.isBlank(shareImg)) {
            shareImgUrl = shareImg;
        }

        NewShareAlertDialogRecyclerview dialog;
        // -1 stands in for the column id whenever no Column object was passed, even if columnId
        // holds a value. setReportColumnId below applies the same rule.
        dialog = new NewShareAlertDialogRecyclerview(context, topicTitle, column != null ? column.columnId : -1, columnFullName, content,
                "0", "-1", shareImgUrl, url, "" + topicId, "" + topicId,
                null, null);
        dialog.initShareDialog(this, false, 10);
        dialog.setReportTargetType("104");


        dialog.removePosterRoute();


        dialog.setReportColumnId(column != null ? column.columnId + "" : "-1");

        // 打开分享浮窗
        dialog.showDialog();


    }

    /**
     * Shows the description in the header and limits it to three lines plus "...". The truncation
     * needs a measured layout, so it happens in a one-shot layout listener. Null or blank text
     * hides both the text and its container, and no toggle listeners are attached.
     */
    private void setupDescription(String topicDescription) {
        if (topicDescription != null && !topicDescription.trim().equals("")) {
            abstractText.setVisibility(View.VISIBLE);
            // formatText is applied again on each use here. When it returns an empty string the
            // abstract container is hidden, but the text view itself stays visible.
            if (!StringUtils.formatText(topicDescription, context).equals("")) {
                abstractText.setText(StringUtils.formatText(topicDescription, context));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            // Holds the full formatted text. It is the source for the truncated and the expanded
            // forms, and both click handlers capture it.
            final StringBuffer stringBuffer = new StringBuffer(StringUtils.formatText(topicDescription, context));
            // getLineCount and getLayout are only meaningful after layout. The listener therefore
            // waits for the first global layout pass and removes itself first, so it runs only
            // once per setupDescription call.
            abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = abstractText.getLineCount();
                    if (lineCount > 3) {
                        // getLineEnd(2) is the character offset where the third line ends. Cutting
                        // four characters before it leaves room for "..." on that line. Example: a
                        // third line ending at offset 96 shows characters 0 to 91 followed by
                        // "...". With three lines or fewer, the toggle icon is hidden.
                        int lineEnd = abstractText.getLayout().getLineEnd(2);
                        String text = stringBuffer.subSequence(0, lineEnd - 4) + "...";
                        abstractText.setText(text);

                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        imgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        imgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });

            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        // Expanding first sets the full text to measure its line count, then
                        // appends two extra characters and measures again. If the count grows, the
                        // last line is already full and the text gets a trailing newline.
                        // Otherwise the full text is shown unchanged.
                        if (!isAbstractShow) {

                            abstractText.setText(stringBuffer);
                            int lineCount = abstractText.getLineCount();

                            String account = stringBuffer + "你好";
                            abstractText.setText(account);
                            int lineCountAfter = abstractText.getLineCount();
                            if (lineCount < lineCountAfter) {
                                abstractText.setText(stringBuffer + "\n");
                            } else {
                                abstractText.setText(stringBuffer);
                            }

                            // The expanded state uses the upward icon tinted with dialogColor. The
                            // collapsed state uses the plain downward icon.
                            Drawable drawable = BitmapUtils.tintDrawableWithList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                            imgSwitch.setBackgroundDrawable(drawable);
                        } else {

                            // Collapsing reads the third line's end from the full text that is
                            // currently laid out, then applies the same four-character cut as the
                            // initial truncation.
                            int lineEnd = abstractText.getLayout().getLineEnd(2);
                            String text = stringBuffer.subSequence(0, lineEnd - 4) + "...";
                            abstractText.setText(text);

                            imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        // Rapid taps rejected by isFastClick leave the text and the flag as they
                        // are. The click-tracking call runs in every case.
                        isAbstractShow = !isAbstractShow;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Same toggle as the container's handler, attached to the icon as well so a tap on
            // either one works. Both share isAbstractShow and stringBuffer.
            imgSwitch.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!isAbstractShow) {

                            abstractText.setText(stringBuffer);
                            int lineCount = abstractText.getLineCount();

                            String account = stringBuffer + "你好";
                            abstractText.setText(account);
                            int lineCountAfter = abstractText.getLineCount();
                            if (lineCount < lineCountAfter) {
                                abstractText.setText(stringBuffer + "\n");
                            } else {
                                abstractText.setText(stringBuffer);
                            }
                            Drawable drawable = BitmapUtils.tintDrawableWithList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                            imgSwitch.setBackgroundDrawable(drawable);
                        } else {

                            int lineEnd = abstractText.getLayout().getLineEnd(2);
                            String text = stringBuffer.subSequence(0, lineEnd - 4) + "...";
                            abstractText.setText(text);

                            imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        } else {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the launch extras. The Column object is read from "Column" first and from "column"
     * otherwise. A failed cast is caught and printed, which leaves column null, so later code
     * falls back to the columnId string and to -1 ids.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle.containsKey("Column")) {
            try {
                column = (Column) bundle.getSerializable("Column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bundle.containsKey("column")) {
            try {
                column = (Column) bundle.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Defaults to 2, the compact header, when the caller gives no topicDetailType. The ad link
        // handler in initData, for example, opens this screen without it.
        topicTop = bundle.getInt("topicDetailType", 2);

        topicId = bundle.getInt("news_id", 0) + "";
        topicTitle = bundle.getString("news_title", "");
        columnFullName = bundle.getString("columnFullName");
        topImageUrl = bundle.getString("imageTopPathUrl");
        showAdv = bundle.getBoolean("showTopicAdv", true);
        fromGetui = bundle.getBoolean("isFromGeTui", false);
        // The assignment inside the condition stores columnID first. Only when that is blank is
        // cid read, with an empty string as the final default.
        if (StringUtils.isBlank(columnId = bundle.getString("columnID", ""))) {
            columnId = bundle.getString("cid", "");
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_detail;
    }


    /**
     * On Lollipop and above, the status bar is made transparent with the system-bar drawing flag
     * before the layout is set, so the header image can draw under it. onOffsetChanged reapplies
     * the same settings when the header re-expands.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window mywindow = getWindow();
            mywindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mywindow.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }


    @Override
    protected void initViews() {

        // The tall header (mode 1) gets a height of 25dp plus a 16:9 area. Integer division
        // truncates before the multiplication: on a 1080px-wide screen at density 3 this is 75 +
        // (1080 / 16) * 9 = 75 + 67 * 9 = 678px.
        if (topicTop == 1) {
            android.view.ViewGroup.LayoutParams lp = collapsingTopic.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, 25) + DensityUtils.getScreenWidth(context) / 16 * 9;
            collapsingTopic.setLayoutParams(lp);
        }

        // Mode 0 uses the "normal" banner views. Every other mode uses the banner inside the
        // collapsing header. The ad callback writes only to whichever pair is chosen here.
        if (topicTop == 0) {
            advLayout = (FrameLayout) findViewById(R.id.topic_adv_layout_normal);
            advBanner = (Banner) findViewById(R.id.adv_banner_normal);
        } else {
            advLayout = (FrameLayout) findViewById(R.id.topic_adv_layout);
            advBanner = (Banner) findViewById(R.id.adv_banner);
        }
        // Seconds since the epoch. onDestroy subtracts it from the end time to report the viewing
        // duration.
        viewStartTime = System.currentTimeMillis() / 1000;
        // The check avoids registering twice. Registration happens here, before initData, which is
        // why sticky events can arrive while discussPresenter is still null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSwipeBackEnable(false);
        // Both rounded pill backgrounds use 80px corners and dialogColor. The second assignment is
        // the one left on the view.
        commitDialog = new ShowCommitDiscussDialogView.CommitDialog(this);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(dialogColor);
        drawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable);

        GradientDrawable takeButtonBg = new GradientDrawable();
        takeButtonBg.setColor(dialogColor);
        takeButtonBg.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(takeButtonBg);


        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));

        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));


        // Inflated with a null parent, so the header's root layout params come from the list when
        // it is added as a header view.
        topicItemLayout = LayoutInflater.from(context).inflate(R.layout.topic_item, null);
        topicItemView = topicItemLayout.findViewById(R.id.topic_item_view);


        abstractLayout = (FrameLayout) topicItemLayout.findViewById(R.id.topic_abstract_layout);
        abstractText = (TypefaceTextView) topicItemLayout.findViewById(R.id.tv_special_abstract);
        imgSwitchLayout = (LinearLayout) topicItemLayout.findViewById(R.id.img_switch_layout);
        imgSwitch = (ImageView) topicItemLayout.findViewById(R.id.topic_img_switch);
        // In mode 0 the header is never attached. Its abstract views and its placeholder view
        // exist, but they are not on screen.
        if (topicTop != 0) {
            lvTopicDiscussList.addHeaderView(topicItemLayout);
        }

        // topicInfo is still null at this point; setTopicDetailBaseInfo supplies it later through
        // setTopicInfo. columnFullName and topicTop are fixed here from the launch extras.
        discussAdapter = new TopicColumnDetailRvAdapter(ViewUtils.getLocationOnScreen(lvTopicDiscussList), this, context, this, topicInfo, discussList, columnFullName, true, topicTop);
        lvTopicDiscussList.setAdapter(discussAdapter);
        // Starting a drag hides the adapter's open "more" popup, if it has one, so it does not
        // float over rows that scroll away.
        lvTopicDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // 开始拖动
                    if (null != discussAdapter.moreDialogLayout) {
                        discussAdapter.moreDialogLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ((SimpleItemAnimator) lvTopicDiscussList.getItemAnimator()).setSupportsChangeAnimations(false);
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);

        // layoutManager is kept in a field and attached here. Nested scrolling lets the list drive
        // the AppBarLayout collapse.
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        // Every change to the header offset now reaches onOffsetChanged, which fades the header
        // and switches the status bar style.
        appbarLayoutTopic.addOnOffsetChangedListener(this);
        // This listener only records the click. initData later sets another listener on
        // topicToolbar, which replaces it, so the scroll-to-top version is the one in effect.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        topicToolbarlayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Mode 0 drops the app bar and shows a plain toolbar row. Mode 1 shows the large header
        // block and hides the compact one and the abstract. Any other value does the opposite: the
        // compact info block and the abstract header are shown.
        if (topicTop == 0) {//无头
            appbarLayoutTopic.setVisibility(View.GONE);
            toorbar_back_lay.setVisibility(View.VISIBLE);

            // The window draws under the status bar (see setContentView), so the plain toolbar is
            // padded by the status bar height to keep its content below it.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            toorbar_back_lay.setPadding(0, statusBarHeight, 0, 0);
            tv_title.setText(column != null ? column.columnName : "话题详情");

            applyStatusBarStyle();

        } else if (topicTop == 1) {
            rlyTopicBottom.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfo.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);

            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);

            abstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);


        } else {
            rlyTopicBottom.setVisibility(View.GONE);
            llTopicDiscussTopInfo.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);

            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);

            abstractLayout.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);


        }
        // In dark mode only rlyTopicBottom gets an explicit background. The other views keep their
        // layout colors.
        if (readApp.isDarkMode) { // 夜间模式
            rlyTopicBottom.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    /**
     * Which edge the floating share button last docked to. It starts as true, so the first docking
     * on the left causes no background change.
     */
    boolean shareLeftSide = true;

    /**
     * Loads the page data and wires the remaining listeners. The topic info and ads load only when
     * columnRestrict is true. Otherwise the restriction overlay appears, and loading waits for a
     * tap on it or a login seen in onResume.
     */
    @Override
    protected void initData() {
        initOSS();//初始化OSS
        discussPresenter = new TopicDiscussPresenter(this);
        topicPresenter = new TopicFollowPresenter(this);
        if (column != null) {
            // columnRestrict is recomputed only when a Column object exists. Without one, it keeps
            // the value inherited from the base class.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            // The first request asks for page 0 with the logged-in user's uid, or an empty string
            // when there is no account.
            discussPresenter.loadTopicInfo(topicId, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageIndex + "");

            // Ads need a column id from either source and an enabled showAdv. A topic opened from
            // an ad link has showTopicAdv false and skips this request.
            if (column != null || !StringUtils.isBlank(columnId)) {//加载广告
                if (showAdv) {
                    // Failure hides the ad container. On success, the entries are filtered into
                    // advBeans, the container is sized from the first kept entry, and the banner
                    // is bound. Every path that keeps no entry hides the container and sets
                    // showAdv to false.
                    discussPresenter.loadTopicAdv(column != null ? column.columnId + "" : columnId, new RequestCallback<List<ColumenAdvBean.ListBean>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(List<ColumenAdvBean.ListBean> data) {
                            advLayout.setVisibility(View.GONE);
                            showAdv = false;
                        }

                        @Override
                        public void onSuccess(List<ColumenAdvBean.ListBean> advList) {
                            if (advList != null && advList.size() > 0) {

                                if (advList.size() > 0) {
                                    for (int i = 0; i < advList.size(); i++) {
                                        ColumenAdvBean.ListBean listBean = advList.get(i);
                                        Integer type = listBean.getType();
                                        // Only entries of type 12 or 8 that target all topics
                                        // (adTopicType 1), or whose id list contains this topic
                                        // id, are collected into advBeans. The topic id must be one
                                        // of the ids in the list.
                                        if (type == 12 || type == 8) {
                                            Integer topicType = listBean.getAdTopicType();
                                            String topicIDs = listBean.getAdTopicIDs();
                                            // split("\\D+") breaks the id list at every run of
                                            // non-digits, so "12,37;40" yields "12", "37" and
                                            // "40". The match is an exact string comparison, so
                                            // "037" would not match a topicId of "37".
                                            if (topicType == 1 || (topicIDs != null && topicId != null && Arrays.asList(topicIDs.split("\\D+")).contains(topicId))) {
                                                advBeans.add(listBean);
                                            }
                                        }

                                    }
                                    // showAdv becomes true as soon as any entry is kept.
                                    // onOffsetChanged then stops restoring rlyTopicBottom when the
                                    // header expands.
                                    if (advBeans.size() > 0) {

                                        showAdv = true;
                                        // In the headerless and compact modes the ad takes the
                                        // place of the compact info block, which is hidden.
                                        if (topicTop == 0 || topicTop == 2) {
                                            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);//隐藏掉顶部布局
                                        }
                                        // Visibility and height are decided by the first entry
                                        // only. The banner adapter below is given the filtered
                                        // advBeans.
                                        ColumenAdvBean.ListBean listBean = advBeans.get(0);
                                        Integer topicType = listBean.getAdTopicType();
                                        String topicIDs = listBean.getAdTopicIDs();
                                        if (topicType == 1 || (topicIDs != null && topicId != null && Arrays.asList(topicIDs.split("\\D+")).contains(topicId))) {
                                            advLayout.setVisibility(View.VISIBLE);
                                            Integer sizeScale = advBeans.get(0).getSizeScale();
                                            //改变布局的宽高
                                            ViewGroup.LayoutParams advLayoutParams = advLayout.getLayoutParams();
                                            // The container height is the screen width divided by
                                            // the entry's sizeScale. Example: width 1080 with
                                            // sizeScale 4 gives 270px. onPageSelected repeats this
                                            // for each page, so banners with different ratios
                                            // resize the container.
                                            advLayoutParams.height = readApp.screenWidth / sizeScale;
                                            advLayout.setLayoutParams(advLayoutParams);

                                            // In mode 1 the collapsing header grows to hold the
                                            // banner. Continuing the examples (1080px wide,
                                            // density 3, ad 270px): 75 + 270 + 75 + 603 = 1023px.
                                            if (topicTop == 1) {
                                                android.view.ViewGroup.LayoutParams lp = collapsingTopic.getLayoutParams();
                                                lp.height = DensityUtils.dp2px(context, 25) + advLayoutParams.height + DensityUtils.dp2px(context, 25) + DensityUtils.getScreenWidth(context) / 16 * 9;
                                                collapsingTopic.setLayoutParams(lp);
                                            }

                                            // With a header (modes 1 and 2), the bottom ad info
                                            // bar replaces rlyTopicBottom.
                                            if (topicTop == 1 || topicTop == 2) {
                                                topic_adv_bottom_info.setVisibility(View.VISIBLE);
                                                rlyTopicBottom.setVisibility(View.GONE);//隐藏掉底部的布局
                                            }
                                            //adapter
                                            advAdapter = new AdvBannerAdapter(context, advBeans);
                                            // The adapter holds the filtered advBeans list, not
                                            // the raw advList, so banner positions match advBeans
                                            // indices.
                                            advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                            advAdapter.setAdvItemClickListener(new AdvBannerAdapter.AdvItemClickListener() {//广告位的点击跳转
                                                @Override
                                                public void onAdvItemClick(ColumenAdvBean.ListBean listBean) {
                                                    if (listBean != null) {
                                                        // Link type 1 opens contentUrl in the service web
                                                        // view when it is not blank. Type 5 opens another
                                                        // topic detail screen. Any other type does nothing.
                                                        if (listBean.getAdLinkType() == 1) {
                                                            if (!StringUtils.isBlank(listBean.getContentUrl())) {
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("url", listBean.getContentUrl());
                                                                NavigationHelper.openServiceWebView(context, bundle);
                                                            }
                                                        } else if (listBean.getAdLinkType() == 5) {
                                                            // The nested screen gets the ad's article id, the
                                                            // same column and ads disabled. Its layout mode
                                                            // falls back to the default 2 because no
                                                            // topicDetailType is added.
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            intent.setClass(context, TopicDetailActivity.class);
                                                            bundle.putInt("news_id", listBean.getArticleID());
                                                            bundle.putSerializable("column", column);
                                                            bundle.putBoolean("showTopicAdv", false);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                            });

                                            advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                                @Override
                                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                }

                                                @Override
                                                public void onPageSelected(int position) {

                                                    if (advList != null) {
                                                        // position is the selected banner page, used as an
                                                        // index into advBeans to size the container for that
                                                        // page's own ratio.
                                                        Integer sizeScale = advBeans.get(position).getSizeScale();
                                                        //改变布局的宽高
                                                        ViewGroup.LayoutParams advLayoutParams = advLayout.getLayoutParams();
                                                        advLayoutParams.height = readApp.screenWidth / sizeScale;
                                                        advLayout.setLayoutParams(advLayoutParams);
                                                    }

                                                }

                                                @Override
                                                public void onPageScrollStateChanged(int state) {
                                                }
                                            });
                                        }
                                    } else {
                                        advLayout.setVisibility(View.GONE);
                                        showAdv = false;
                                    }
                                } else {
                                    advLayout.setVisibility(View.GONE);
                                    showAdv = false;
                                }

                            } else {
                                advLayout.setVisibility(View.GONE);
                                showAdv = false;
                            }
                        }
                    });
                }
            }
        } else {
            // The restriction overlay replaces the content. No info or ad request is made until
            // the restriction clears.
            showColumnRestrict(true);
        }


        header_view.setAccentColor(dialogColor);

        // XRecyclerView's own pull-to-refresh and load-more are turned off. SmartRefreshLayout
        // handles both through the listener below.
        lvTopicDiscussList.setPullRefreshEnabled(false);
        lvTopicDiscussList.setLoadingMoreEnabled(false);

        // Load-more requests only the next discussion page. Refresh resets pageIndex and reloads
        // the topic info. The two flags tell setTopicDetailDiscussListData whether to append or
        // replace.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 上拉加载时触发
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more sends userId, which onResume fills from the account. It stays null
                // when no account exists.
                isRefreshing = false;
                isLoadingMore = true;
                discussPresenter.loadDiscussList(topicId, userId, pageIndex + "");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh sends the uid read fresh from the account at this moment, not the cached
                // userId.
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                discussPresenter.loadTopicInfo(topicId, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageIndex + "");
            }
        });

        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                requestFollow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A screen launched with fromGetui leaves through fromGetuiFinish instead of a
                // plain finish, matching the back-key handling in onKeyDown.
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Replaces the listener set in initViews. A toolbar tap scrolls the list to its first
        // position and, when an app bar exists (mode is not 0), expands it with animation.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                lvTopicDiscussList.scrollToPosition(0);
                if (topicTop != 0) {
                    appbarLayoutTopic.setExpanded(true, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            }
        });
        // The bottom share icon is tinted with dialogColor into a bitmap. That tinted copy is
        // passed for three of the states in createStateDrawable, and the untinted icon fills the
        // remaining one.
        final Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
        final BitmapDrawable bd = new BitmapDrawable(bitmap);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)
                , bd, bd, bd));
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The toolbar starts invisible. onOffsetChanged raises its alpha once the header has
        // collapsed past half its range.
        topicToolbar.setAlpha(0);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void isUpdateTopicList(boolean isUpdate) {
        // autoRefresh triggers the onRefresh callback above, which resets pageIndex and reloads
        // from page 0.
        refreshLayout.autoRefresh();
    }

    /**
     * Built lazily from the header's layout_error view the first time an empty result has to be
     * shown, then reused.
     */
    private View emptyView;
    private boolean isDataLoaded = false;
    private boolean isFirstShow = true;
    /**
     * isFollowed mirrors the server follow state and picks the next request: 0 to unfollow, 1 to
     * follow. isFollowPending blocks further follow taps until followResult clears it.
     */
    private boolean isFollowed = false;
    private boolean isFollowPending = false;
    /**
     * Share image from the latest info response. shareShowTopicPlus prefers it over the header
     * image when it is not blank.
     */
    String shareImg;
    /**
     * Fills the header from a topic info response. A non-null response clears any error views,
     * restores the app bar (except in mode 0), stores topicInfo and updates titles, description,
     * follow labels and colors, follower counts, end time, input box and the floating share
     * button. A null response shows the "topic deleted" error state instead.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response) {
        if (response != null) {
            this.shareImg = response.getShareImg();
            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }
            if (error_bottom_layout.getVisibility() == View.VISIBLE) {
                error_bottom_layout.setVisibility(View.GONE);
            }
            if (appbarLayoutTopic.getVisibility() == View.GONE && topicTop != 0) {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }


            topicInfo = response;
            // The past-topics entry appears only when getIsShowAllTopics is 1. Once shown, it is
            // not hidden again by a later response.
            if (topicInfo.getIsShowAllTopics() == 1) {

                if (history_topic_layout != null) {
                    history_topic_layout.setVisibility(View.VISIBLE);
                    if (readApp.isOneKeyGray) {
                        history_topic_layout.setBackgroundColor(dialogColor);
                    }
                    history_topic_layout.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            //往期话题
                            NavigationHelper.openTopicSelectList(TopicDetailActivity.this, 0L, false, "往期话题", 0);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            }

            // The adapter received a null topicInfo in initViews, so each response is passed on
            // here.
            discussAdapter.setTopicInfo(response);
            topicTitle = response.getTitle();
            tvTopicDetailTitle.setText(response.getTitle());
            tvTopicDetailTitleBottom.setText(response.getTitle());

            tvTopicDetailTitleDes.setText(response.getDescription());


            setupDescription(response.getDescription());


            // The new image URL is only stored here. The header image itself loads in
            // setTopicDetailDiscussListData, so it appears once a discussion page arrives.
            topImageUrl = response.getImgUrl();


            // The three follow buttons show the configured followed text when isFollow is 1, and
            // the configured follow text otherwise. After a follow action, followResult uses
            // string resources instead.
            tvTopicIsFollow.setText(response.getIsFollow() == 1 ? response.getConfig().getHasAttention() : response.getConfig().getAttention());
            rightFlowBtn.setText(response.getIsFollow() == 1 ? response.getConfig().getHasAttention() : response.getConfig().getAttention());
            rightFlowBtnBottom.setText(response.getIsFollow() == 1 ? response.getConfig().getHasAttention() : response.getConfig().getAttention());

            String hintWord = response.getConfig().getHintWord();
            // The input row falls back to the topic_detail_i_take string when the config has no
            // hint word.
            joinTv.setText(StringUtils.isEmpty(hintWord) ? getResources().getString(R.string.topic_detail_i_take) : hintWord);
            // The button backgrounds are cast to GradientDrawable, so all three buttons need shape
            // drawables in the layout. In the grey theme, "not followed" is filled grey; otherwise
            // it is filled with themeColor. "Followed" is the same in both themes.
            if (themeData.themeGray == 1) {
                if (response.getIsFollow() == 0) {//未关注
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                    drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    drawableBottom.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);

                    GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    bottomFollowBg.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                    drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                    drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawableBottom.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                    GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    bottomFollowBg.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {

                if (response.getIsFollow() == 0) {//未关注
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    drawable.setColor(Color.parseColor(themeData.themeColor));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                    drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    drawableBottom.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);

                    GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    bottomFollowBg.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                    drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                    drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawableBottom.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                    GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    bottomFollowBg.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }

            }
            // Counts above 9999 are shown as "9999+". The suffix is the configured attention text,
            // or the topic_follow string when the config or that text is missing or empty.
            // Example: 12000 becomes "9999+" plus the suffix, and 120 becomes "120" plus the
            // suffix.
            if (response.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText("9999+" + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText("9999+" + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");

            } else {
                tvTopicFollowCount.setText(response.getInterestCount() + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText(response.getInterestCount() + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText(response.getInterestCount() + (response.getConfig() == null || response.getConfig().getAttention() == null
                        || response.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : response.getConfig().getAttention()) + "");

            }

            edtTopicInputTopic.setText(response.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_bg_askbar_plus_input_ask_comment_cornner));
            // Both times are parsed with the same pattern. When the end time equals now, neither
            // branch runs, and the labels and isTopicOpen keep their previous values.
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils.parseDate(response.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            if (endTime != null) {
                // An empty remaining-time string leaves the labels unchanged, but the topic is
                // still marked open, so the input box shows.
                if (nowDate.before(endTime)) {
                    String s = DateUtils.formatTimeLeft(nowDate, endTime);
                    if (!StringUtils.isEmpty(s)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, s));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, s));
                        tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_end_time, s));

                    }
                    isTopicOpen = true;

                } else if (nowDate.after(endTime)) {
                    DateUtils.formatTimePassed(nowDate, endTime);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_info_close));

                    isTopicOpen = false;
                }

            }
            // The comment box is always hidden here. The topic input box shows only while the
            // topic is open.
            edtTopicDiscussInputComment.setVisibility(View.GONE);//添加隐藏掉底部的评论框
            edtTopicInputTopic.setVisibility(isTopicOpen ? View.VISIBLE : View.GONE);
            // This sets the follow state that requestFollow reads, so a reload after an external
            // follow keeps the toggle direction correct.
            isFollowed = response.getIsFollow() == 1;


            // Posted so that it runs after layout, when getHeight returns the measured height. The
            // image behind the compact info block is resized to exactly that height.
            llTopicDiscussTopInfoBottom.post(new Runnable() {
                @Override
                public void run() {
                    int height = llTopicDiscussTopInfoBottom.getHeight();
                    String s = "==================>" + height;
                    ViewGroup.LayoutParams params = llTopicimgBottom.getLayoutParams();
                    params.height = height;
                    llTopicimgBottom.setLayoutParams(params);
                }
            });
            share_layout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    shareShowTopicPlus();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The background is swapped only when the docking side changes. The left and right
            // shapes are mutated copies, so the shared drawable resources stay untouched.
            share_layout.bindParent(null, new ScrollFloatinigButton.OnAdsorbListener() {
                @Override
                public void onAdsorbed(boolean isLeft) {
                    if (shareLeftSide == isLeft) return;
                    GradientDrawable bg;
                    if (isLeft) {
                        bg = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                    } else {
                        bg = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                    }

                    // replace("#", "#90") adds an alpha byte to the theme color: "#1A73E8" becomes
                    // "#901A73E8", an alpha of 0x90, about 56%. themeColor must be in #RRGGBB form
                    // for the result to parse.
                    bg.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                    share_layout.setBackground(bg);
                    shareLeftSide = isLeft;
                }
            });
            share_layout.setVisibility(View.VISIBLE);
            // The initial background uses a fixed translucent grey when isOneKeyGray is set.
            // Otherwise it uses the same alpha-prefixed theme color as onAdsorbed.
            GradientDrawable bg = (GradientDrawable) share_layout.getBackground();
            if (readApp.isOneKeyGray) {
                bg.setColor(Color.parseColor("#90999999"));
            } else {
                bg.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
            }
        } else {
            // The error page is light, so on Marshmallow and above, outside dark mode, the status
            // bar icons are switched to dark.
            if (!readApp.isDarkMode && DeviceUtils.isMarshmallowOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//添加黑色字体
            }

            // The app bar is hidden so the error layout and its bottom back row fill the screen.
            // The click listener on layout_error only consumes and records taps.
            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);
            layout_error.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            view_error_tv.setText("话题已删除");
        }
    }

    /**
     * Set in initViews and read in onDestroy; see the duration report there.
     */
    long viewStartTime;


    /**
     * Merges one discussion page into discussList and updates the pull and load-more indicators.
     * It also loads the header image from topImageUrl, which is why that image appears only with
     * the first page.
     */
    @Override
    public void setTopicDetailDiscussListData(boolean haveMore, int returnRowNumber, int returnLastFileID, final TopicDetailDiscussListResponse response) {
        // A response can arrive after the user has left the screen, and the guard skips all view
        // and Glide work in that case.
        if (!isFinishing() && !isDestroyed()) {
            // The raw cast assumes the response list is an ArrayList. The list is only read here:
            // it is copied into discussList with addAll.
            ArrayList<TopicDetailDiscussListResponse.ListEntity> list = (ArrayList)
                    response.getList();

            // The size before any change decides later whether an empty page should show the
            // placeholder, and where to scroll after a load-more.
            int previousCount = discussList.size();

            // With a URL, the image is loaded center-cropped with Glide's RESOURCE disk cache and
            // greyed in the grey theme. Without one, a translucent black background stands in.
            if (!StringUtils.isEmpty(topImageUrl)) {
                Glide.with(context).load(topImageUrl).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(imgTopicDetailTopImg);
                }

                imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else {
                imgTopicDetailTopImg.setBackgroundColor(context.getResources().getColor(R.color.black));
                imgTopicDetailTopImg.setAlpha(0.3f);
            }


            // A non-empty page moves pageIndex to the next page. On a refresh the old items are
            // dropped first; otherwise the page is appended.
            if (list != null && list.size() > 0) {
                pageIndex++;
                if (isRefreshing) {
                    discussList.clear();
                }


                Logger3.e(activityName, activityName + "-isLoadMore-0-" + isLoadingMore);
                Logger3.e(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
                discussList.addAll(list);
                isLoadingMore = false;
                // On a refresh with data, the placeholder, if it was ever built, is hidden again.
                if (isRefreshing) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                        lvTopicDiscussList.removeHeaderView(emptyView);
                    }
                }

            } else {//数据为空
                // An empty page shows the placeholder only on a refresh or when nothing was loaded
                // before. An empty load-more after existing items changes only the flags, leaving
                // the list as it was.
                if (isRefreshing || previousCount == 0) {
                    discussList.clear();
                    // The placeholder is built once, from the views inside the header layout. Its
                    // width is forced to the screen width, and it shows the no-data text and
                    // image.
                    if (emptyView == null) {
                        emptyView = topicItemLayout.findViewById(R.id.layout_error);
                        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                        lp.width = DensityUtils.getScreenWidth(context);
                        emptyView.setLayoutParams(lp);
                        ImageView img = (ImageView) topicItemLayout.findViewById(R.id.view_error_img);
                        TextView tv = (TypefaceTextView) topicItemLayout.findViewById(R.id.view_error_tv);

                        emptyView.setVisibility(View.VISIBLE);
                        img.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(context.getResources().getText(R.string.str_not_data));
                        img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }

                Logger3.e(activityName, activityName + "-isLoadMore-1-" + isLoadingMore);
                isLoadingMore = true;

            }

            discussAdapter.notifyDataSetChanged();
            // After appending a load-more page, the list scrolls to the last item of the previous
            // page. Example: 20 items and then a new page gives scrollToPosition(19).
            if (previousCount > 0 && !isRefreshing) {
                lvTopicDiscussList.scrollToPosition(previousCount - 1);
            }
            // Both indicators are finished on every call. Load-more stays enabled only while the
            // server reports haveMore.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(haveMore);
            isRefreshing = false;
        }
    }


    /**
     * Reloads the topic info from page 0 as a refresh. The call is skipped when isUpdate is false
     * or when the presenter does not exist yet, which is the case during the sticky delivery at
     * registration.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate && discussPresenter != null) {
            isRefreshing = true;
            pageIndex = 0;
            discussPresenter.loadTopicInfo(topicId, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageIndex + "");
        }
    }

    /**
     * Runs on the main thread. Only the first discussion whose id matches gets the new praise and
     * comment counts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(final EventMessages.CountsEvent event) {
        Logger3.e(activityName, activityName + "-updateTopicData-1");
        // Ids of 0 or below skip the update, but the sticky event is still removed below.
        if (event.id > 0) {

            Iterator iterator = discussList.iterator();
            while (iterator.hasNext()) {
                TopicDetailDiscussListResponse.ListEntity next1 = (TopicDetailDiscussListResponse.ListEntity) iterator.next();
                if (next1.getDiscussID() == event.id) {
                    next1.setPraiseCount(event.praiseCount);
                    next1.setCommentCount(event.commentCount);
                    break;
                }
            }

            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }

        // Removing the sticky event stops it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Praise-only update, again stopping at the first match. The event is removed only when it is
     * non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(EventMessages.PraiseEvent event) {
        if (event != null) {

            Iterator iterator = discussList.iterator();
            while (iterator.hasNext()) {
                TopicDetailDiscussListResponse.ListEntity next1 = (TopicDetailDiscussListResponse.ListEntity) iterator.next();
                // event.discussId is a string, so the numeric id is turned into a string before
                // the comparison. Example: id 405 matches "405" but not "0405".
                if (("" + next1.getDiscussID()).equals(event.discussId)) {
                    next1.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    private LinearLayoutManager layoutManager;

    /**
     * Holds the last applied header state, so onOffsetChanged applies each state's one-time
     * changes only on entry.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间位置
    }

    /**
     * i is 0 when fully expanded and becomes more negative as the header collapses, down to
     * -getTotalScrollRange(). Past half the range, the header info fades out while the toolbar and
     * the white backdrops fade in. A separate state machine switches the status bar style.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Example: a range of 600 gives a halfRange of 300. At i = -450 the percentage is (450 -
        // 300) / 300 = 0.5, so the header info is half transparent and the toolbar half visible.
        // Above the halfway point the alphas are not touched by this block.
        int halfRange = appBarLayout.getTotalScrollRange() / 2;
        if (Math.abs(i) >= halfRange) {//percentage = 0.0 to 1.0
            float percentage = (float) (Math.abs(i) - halfRange) / halfRange;
            String s = "====>" + percentage;

            llTopicDiscussTopInfo.setAlpha(1 - percentage);
            tvTopicIsFollow.setAlpha(1 - percentage);
            // In mode 1 the bottom block fades with the header and is set to GONE once fully
            // faded. The EXPANDED branch brings it back.
            if (topicTop == 1) {
                rlyTopicBottom.setAlpha(1 - percentage);
                if (1 - percentage <= 0) {
                    rlyTopicBottom.setVisibility(View.GONE);
                }
            }
            topic_toolbar_view.setAlpha(percentage);
            topicToolbar.setAlpha(percentage);
            imgTopicDetailBackTopImg.setAlpha(percentage);
            imgTopicDetailBackTopImg.setBackgroundColor(Color.WHITE);

            llTopicimgBottom.setAlpha(percentage);
            llTopicimgBottom.setBackgroundColor(Color.WHITE);

            Logger3.e(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));

        }
        // Back at full expansion, everything returns to its initial look: header info opaque,
        // toolbar and backdrops invisible, light status bar icons, transparent status bar.
        if (i == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1);
                tvTopicIsFollow.setAlpha(1);

                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0);
                // Setting only SYSTEM_UI_FLAG_LAYOUT_STABLE clears the light-status-bar flag, so
                // the icons turn light again over the header image.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                llTopicimgBottom.setAlpha(0);

                if (topicTop == 1) {
                    rlyTopicBottom.setAlpha(1);
                    // The bottom block returns only when no ad banner is shown, because the ad
                    // info bar takes its place.
                    if (!showAdv) {
                        rlyTopicBottom.setVisibility(View.VISIBLE);
                    }
                }
                if (DeviceUtils.isLollipopOrAbove()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }

        } else if (Math.abs(i) >= (appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20))) {
            // COLLAPSED starts 20dp before the halfway point. Example: range 600 at density 3
            // gives 300 - 60 = 240, so dark status icons appear slightly before the fade begins.
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {//CollapsingToolbarLayoutState.INTERNEDIATE
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // When moving back from collapsed into the middle range, the header info is made
                // fully opaque again.
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1);
                    tvTopicIsFollow.setAlpha(1);
                }

                state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }

    }


    /**
     * Called by the comment dialog before it opens the album. The dialog is asked for camera and
     * storage together, and openImageAlbum receives true when they are granted and false when they
     * are not.
     */
    @Override
    public void checkPemission() {
        // The message depends on the isAuthorityDenied setting: the plain storage text, or a
        // formatted denial text.
        String message = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例资讯");
        showPermissionDialog(message,
                new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Boolean value) {
                        commitDialog.openImageAlbum(false);
                    }

                    @Override
                    public void onSuccess(Boolean value) {
                        commitDialog.openImageAlbum(true);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only results for request code 200 with data are handled. The images in "dataList" go to the
     * comment dialog after its current dialog is dismissed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            ArrayList dataList = (ArrayList) bundle.getSerializable("dataList");
            Logger3.e(activityName, activityName + ",photos:" + dataList.toString());
            commitDialog.dismissCommentDialog();
            commitDialog.setDiscussImages(dataList);
        }
    }

    private boolean waitingLoginResult;
    private boolean fromGetui;


    /**
     * Finishes directly. When fromGetui is set, onKeyDown has already consumed the back key, so
     * this runs for other launches.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Detaches the follow presenter, reports the viewing time, unregisters from EventBus and
     * pauses Glide requests while finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        topicPresenter.detach();
        // The event is sent only when forced reporting is on. Its JSON is built by string
        // concatenation, so topicId and the times must stay plain digits. Example: start 1000 and
        // end 1090 give a duration of "90".
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (pageViewTracker == null) {
                pageViewTracker = new ReportPresenterImpl();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            pageViewTracker.reportEvent("news_page_view", "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);

        // On Jelly Bean MR1 and above, isDestroyed is available and is checked as well. Older
        // versions check only isFinishing.
        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(context).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(context).pauseRequests();
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isStatusBarTranslucent() {
        return true;
    }

    protected boolean isImmersiveMode() {
        return true;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * 检查按键
     *
     * @param keyCode 键码
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fromGetui launch consumes the back key here and leaves through fromGetuiFinish. Every
        // other key, and back on other launches, goes to the default handling.
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The comment dialog is closed when the screen loses focus, so it is not left open over
        // another screen.
        if (commitDialog != null && commitDialog.isCommentDialogShowing()) {
            commitDialog.closeCommentDialog();
        }
        Logger3.e(activityName, activityName + "--AAAA--onPause-");

    }

    /**
     * Refreshes userId for load-more requests. It also finishes the login path started from the
     * restriction overlay: after a login, a restricted column is checked again, and the topic
     * loads if nothing is shown yet.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }

        // This needs waitingLoginResult, a current login and a Column object. Columns with
        // accessType 0 are not checked again here.
        if (waitingLoginResult && LoginState.isLogin && column != null) {
            if (column.accessType != 0) {
                columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (columnRestrict) {
                    if (LoginState.isLogin) {
                        showColumnRestrict(false);
                        // The first page is requested only when the list is empty, so coming back
                        // to a screen that already has data does not load it twice.
                        if (discussList == null || discussList.size() <= 0) {
                            discussPresenter.loadTopicInfo(topicId, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageIndex + "");
                        }
                    } else {
                        showColumnRestrict(true);
                    }
                } else {
                    showColumnRestrict(true);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger3.e(activityName, activityName + "--AAAA--onStop-");
    }

    /**
     * Toggles the follow state. A request is skipped when there is no topic info, on a fast repeat
     * tap, or while a request is pending. A logged-in account with uType above 0 and no mobile
     * number must first bind a phone when the config requires it. Users who are not logged in are
     * sent to login.
     */
    private void requestFollow(){
        if (topicInfo == null) {
            return;
        }

        if (ClickUtil.isFastClick()) {
            return;
        }

        // Cleared only at the end of followResult, so a response that never arrives leaves the
        // buttons blocked.
        if (isFollowPending) {
            return;
        }

        if (LoginState.isLogin) {
            if (getAccountInfo() != null&&getAccountInfo().getuType()>0) {
                if (StringUtils.isEmpty(getAccountInfo().getMobile())) {//需要先绑定手机
                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle,true);
                        return;
                    }
                }
            }
            userId =  getAccountInfo().getUid() + "";
            if (topicPresenter != null) {
                isFollowPending = true;
                // The third argument is the target state: 1 to follow and 0 to unfollow.
                // followResult receives it back as mark.
                topicPresenter.followTopic((userId), (topicId), isFollowed ? 0 : 1);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskBarLogin", true);
            new OneKeyLoginHelper(this, context, bundle);
        }
    }

    /**
     * Parses the follow response, which must be a JSON object with a boolean "success". On success
     * it updates the button labels and colors, changes the count by one, flips isFollowed, sets a
     * cache flag and posts a sticky TopicEvent. A failure or a parse error only shows a toast.
     * isFollowPending is cleared in every case.
     */
    @Override
    public void followResult(String data, int mark) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // Labels come from string resources here, not from the config texts used by
                // setTopicDetailBaseInfo, so the wording can change after the first follow action.
                tvTopicIsFollow.setText(mark == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtn.setText(mark == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtnBottom.setText(mark == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                // Same color scheme as setTopicDetailBaseInfo: mark 0 (unfollowed) is the filled
                // style, and mark 1 is the followed style.
                if (themeData.themeGray == 1) {

                    if (mark == 0) {//取消关注
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                        drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        drawableBottom.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        bottomFollowBg.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                        drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                        drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawableBottom.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                        GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        bottomFollowBg.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (mark == 0) {//未关注
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        drawable.setColor(Color.parseColor(themeData.themeColor));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                        drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        drawableBottom.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);


                        GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        bottomFollowBg.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                        drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable drawableBottom = (GradientDrawable) rightFlowBtn.getBackground();
                        drawableBottom.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawableBottom.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                        GradientDrawable bottomFollowBg = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        bottomFollowBg.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        bottomFollowBg.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                ToastUtils.show(mark == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));
                Logger3.e(activityName, activityName + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // The count is adjusted locally by one instead of reloading. Example: 120 becomes
                // 121 after a follow. As in the initial display, the text is capped at 9999+.
                topicInfo.setInterestCount(mark == 1 ? topicInfo.getInterestCount() + 1 : topicInfo.getInterestCount() - 1);
                Logger3.e(activityName, activityName + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());

                String followCount = (topicInfo.getInterestCount() > 9999 ? "9999+" : topicInfo.getInterestCount() + "") + topicInfo.getConfig().getAttention();
                tvTopicFollowCount.setText(followCount);
                tvTopicFollowCountBottom.setText(followCount);
                tv_topic_follow_count_bottom2.setText(followCount);

                // Keeping isFollowed in step makes the next tap send the opposite mark.
                isFollowed = mark == 1;


                // Stores the flag under this key in mCache. The sticky TopicEvent also reaches
                // this activity's UpdateMyDiscuss, which reloads the topic info from page 0.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.TopicEvent(true, topicId, mark));
            } else {
                ToastUtils.show(mark == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            // A parse error shows the same failure toast as a false "success".
            ToastUtils.show(mark == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        isFollowPending = false;
    }

    /**
     * Expects JSON with int praiseCount and discussID and updates the first discussion with that
     * id. Malformed JSON is ignored and leaves the list as it was.
     */
    @Override
    public void priaseResult(String priaseResult) {
        //点赞结果返回后刷新对应讨论的点赞数
        if (!StringUtils.isEmpty(priaseResult)) {
            try {
                JSONObject jsonObject = new JSONObject(priaseResult);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Logger3.e("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Shows or hides the restriction overlay. With restrict true, the error back button appears,
     * the hint text is chosen, and the click listener is attached only when the overlay goes from
     * hidden to visible. With false, only the overlay is hidden.
     */
    private void showColumnRestrict(boolean restrict) {
        left_error_back.setVisibility(restrict ? View.VISIBLE : View.GONE);

        if (restrict) {
            // column_restrict_hint is shown when the column check passed or the user is not logged
            // in. column_restrict_hint2 is shown otherwise: logged in but not allowed.
            restrict_error_tv.setText(getResources().getString(columnRestrict || !LoginState.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2));

            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // A tap does something only if access is allowed or the user is logged
                        // out. Logged in with data, it only hides the overlay. Logged in with an
                        // account but no data, it hides the overlay and loads the topic. Otherwise
                        // it starts login and marks waitingLoginResult so that onResume can finish
                        // the work.
                        if (columnRestrict || !LoginState.isLogin) {
                            if (LoginState.isLogin && discussList != null && discussList.size() > 0) {
                                showColumnRestrict(false);
                            } else if (LoginState.isLogin && getAccountInfo() != null) {
                                showColumnRestrict(false);
                                discussPresenter.loadTopicInfo(topicId, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageIndex + "");
                            } else {
                                // onResume reads this flag after login returns, to check the
                                // column again and load the topic.
                                waitingLoginResult = true;

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(TopicDetailActivity.this, context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

}
