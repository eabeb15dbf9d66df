/*
 * Shows one ask-bar item. The page has a collapsing header with a top image, an avatar, follow and
 * question counts, and the title. Below it sits a pull-to-refresh question list whose first row is
 * an inflated author-info header. initExtras seeds the id, title and image URLs from the launching
 * bundle, initViews builds the list and header views, and initData loads the images, creates the
 * presenter and requests the detail. Results come back through the DetailAskBarPlusView callbacks
 * getAskBarPlusBaseInfo, getAskBarPlusQuestionListData, followResult and priaseResult. Flags such
 * as isRefreshing, questionOffset, isFollowed and suppressToast carry state from the action that
 * starts a request to the callback that applies its result. EventBus events swap in a blurred top
 * image, patch praise counts or trigger a reload; onOffsetChanged fades header parts as the app
 * bar collapses.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AskBarDetailPresenter;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DetailAskBarPlusView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.ServerConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.base.AskBarBaseActivity;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own app bar offset listener and as the view side of the detail presenter. Members
 * used here but not declared in this class, such as context, mCache, themeData, readApp,
 * dialogColor, activityName, parentColumn, mAskBarMyBottomSheetDialog and
 * detailAskBarPlusPresenterIml, are inherited.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener,
        DetailAskBarPlusView, CacheStore {

    /**
     * Question list; initViews adds authorInfoView to it as a header row above the adapter's
     * items.
     */
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_question_num)
    TextView tvAskbarPlusQuestionNum;
    /**
     * Inflated in initViews rather than bound, because it becomes a list header; the plain view
     * fields below are looked up inside it and stay null until initViews has run.
     */
    private View authorInfoView;
    TextView followView;
    TextView authorNameView;
    TextView authorJobView;
    TextView abstractView;
    FrameLayout abstractLayout;
    LinearLayout switchLayout;
    ImageView switchImage;
    /**
     * True while the abstract shows its full text, false while it is cut to three lines; both
     * toggle listeners in setupAbstract flip it.
     */
    public boolean isAbstractShow = false;
    @BindView(R.id.tv_askbar_plus_question_status)
    TextView tvAskbarPlusQuestionStatus;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.left_back) ImageView leftBack;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;

    /**
     * Set before a reload so the next question-list callback clears the old rows instead of
     * appending; that callback sets it back to false.
     */
    private boolean isRefreshing = false;
    private boolean hasQuestions = false;
    /**
     * Kept as a string; it becomes "0" when the bundle has no news_id, because getInt falls back
     * to 0.
     */
    private String newsId;
    private String newsTitle;
    private String columnFullName;
    /**
     * Together with offsetChangeCount, this makes onOffsetChanged ignore its first callbacks; see
     * that method for the count.
     */
    private boolean isFirstOffset = true;
    private int offsetChangeCount = 0;
    /**
     * Mirrors the server's follow state; every follow tap sends 1 when this is false and 0 when it
     * is true.
     */
    private boolean isFollowed = false;
    /**
     * Page offset sent to the presenter: refreshes reset it to 0, and it advances only when a page
     * comes back with rows.
     */
    private int questionOffset = 0;
    /**
     * Set for follow requests the user did not tap directly, such as the automatic follow after an
     * answer is committed, so followResult shows no toast; followResult clears it at its end.
     */
    private boolean suppressToast = false;
    private AskBarPlusMainInfoResponse mainInfo;
    private String userId;
    private String authorId;
    /**
     * The adapter is built on this same list and the code changes it in place, so each change must
     * be followed by notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    /**
     * True only when the current time falls strictly between the begin and end times; it decides
     * whether the ask button is shown.
     */
    private boolean isQuestionOpen = false;
    /**
     * Checked before a follow request is sent and cleared in followResult.
     */
    private boolean isFollowing = false;
    private int questionPage = 0;
    private int lastPageIndex = 0;
    private String topImageUrl;
    private String startTimeText;
    private String authorImageUrl;
    private LinearLayout emptyLayout;
    /**
     * Starts null, so the first offset callback never equals any state and always applies the
     * matching state's settings.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Lets the first question-list callback run the empty-view block even though no refresh is in
     * progress.
     */
    private boolean isFirstLoad = true;
    /**
     * Read in onKeyDown to route the back key through fromGetuiFinish.
     */
    private boolean fromGeTui;

    /**
     * Every abstract update goes through StringUtils.setText, so truncated and full text get the
     * same treatment as other text set by that helper.
     */
    private void setAbstractText(String text) {
        StringUtils.setText(context, abstractView, text);
    }

    /**
     * An isFollow of 0 (not followed) gives a solid theme-colour button with white text, or the
     * dark item colour in dark mode. Any other value gives a grey outline with white, dark or (in
     * gray mode) transparent fill. The cast requires the button's background to be a
     * GradientDrawable; any other drawable type throws ClassCastException.
     */
    private void updateFollowButtonStyle(int isFollow) {
        if (isFollow == 0) {
            GradientDrawable gradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();  //获取需要改变的控件
            gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), Color.parseColor(themeData.themeColor));  //设置边框的粗细和色值
            gradientDrawable.setColor(Color.parseColor(themeData.themeColor)); //设置内部的色块值
            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) rightFlowBtn.getBackground();  //获取需要改变的控件
            gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f),
                    readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.one_key_grey));  //设置边框的粗细和色
            gradientDrawable.setColor(readApp.isOneKeyGray ? getResources().getColor(R.color.transparent) : (readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE)); //设置内部的色块值
            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.one_key_grey));
        }
    }

    /**
     * A null or blank text hides both the text and its frame. Otherwise it shows the formatted
     * text, waits for the first layout to learn the line count, and cuts the text to three lines
     * when it is longer. It also installs the expand/collapse toggle on both switchLayout and
     * switchImage.
     */
    private void setupAbstract(String abstractText) {
        if (abstractText == null || abstractText.trim().equals("")) {
            abstractView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            abstractView.setVisibility(View.VISIBLE);
            // formatText can turn non-blank input into an empty string; the view is then hidden,
            // but the layout listener and toggles below are still installed.
            if (!StringUtils.formatText(abstractText, context).equals("")) {
                StringUtils.setText(context, abstractView, StringUtils.formatText(abstractText, context));
            } else {
                abstractView.setVisibility(View.GONE);
            }
            final String finalAbstractText = StringUtils.formatText(abstractText, context);
            // Truncation cuts from the formatted text, so the cut offsets match what the TextView
            // actually laid out.
            final StringBuffer buffer = new StringBuffer(finalAbstractText);
            abstractView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first, because setting the truncated text triggers another layout
                    // pass that would otherwise run this again.
                    abstractView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (abstractView.getLineCount() > 3) {
                        // getLineEnd(2) is the character offset where the third line ends. Four
                        // more characters are dropped to make room for "...", so if the third line
                        // ends at 120 the text becomes characters 0 to 115 plus "...".
                        int index = abstractView.getLayout().getLineEnd(2);
                        String text = buffer.subSequence(0, index - 4) + "...";
                        setAbstractText(text);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        switchImage.setVisibility(View.VISIBLE);
                        switchLayout.setVisibility(View.VISIBLE);
                    } else {
                        switchImage.setVisibility(View.GONE);
                        switchLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Expanding sets the full text and then measures again with a probe string appended.
            // If the probe adds a line, the last line is already full and the text gets a trailing
            // newline; otherwise the plain text is shown. Collapsing re-cuts from the third line
            // end of the current layout. The fast-click check drops rapid repeat taps.
            switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!isAbstractShow) {
                            setAbstractText(finalAbstractText);
                            int oldLineCount = abstractView.getLineCount();
                            setAbstractText(finalAbstractText + "你好");
                            int newLineCount = abstractView.getLineCount();
                            if (oldLineCount < newLineCount) {
                                setAbstractText(finalAbstractText + "\n");
                            } else {
                                setAbstractText(finalAbstractText);
                            }
                            Drawable dropUpdrawable=getResources().getDrawable(R.drawable.special_top);
                            Drawable drawable = BitmapUtils.tintDrawableList(dropUpdrawable, ColorStateList.valueOf(dialogColor));
                            switchImage.setBackgroundDrawable(drawable);
                        } else {
                            int index = abstractView.getLayout().getLineEnd(2);
                            String text = buffer.subSequence(0, index - 4) + "...";
                            setAbstractText(text);
                            switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
            // Same logic as the switchLayout listener; both flip the shared isAbstractShow, so a
            // change to one must be made to the other.
            switchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!isAbstractShow) {
                            setAbstractText(finalAbstractText);
                            int oldLineCount = abstractView.getLineCount();
                            setAbstractText(finalAbstractText + "你好");
                            int newLineCount = abstractView.getLineCount();
                            if (oldLineCount < newLineCount) {
                                setAbstractText(finalAbstractText + "\n");
                            } else {
                                setAbstractText(finalAbstractText);
                            }
                            Drawable dropUpdrawable = getResources().getDrawable(R.drawable.special_top);
                            Drawable drawable = BitmapUtils.tintDrawableList(dropUpdrawable, ColorStateList.valueOf(dialogColor));
                            switchImage.setBackgroundDrawable(drawable);
                        } else {
                            int index = abstractView.getLayout().getLineEnd(2);
                            String text = buffer.subSequence(0, index - 4) + "...";
                            setAbstractText(text);
                            switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
        }
    }

    /**
     * Delivered on an EventBus background thread, so the bitmap is applied through runOnUiThread.
     * It is stored in mCache under a key ending in newsId, so each item keeps its own blurred
     * image.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.ImageBlurEvent imageBlur) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(imageBlur.blurBitmap);
            }
        });
        final Bitmap blurBitmap = imageBlur.blurBitmap;
        mCache.putBitmap("askbar_top_img_bitmap" + newsId, blurBitmap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);

            }
        });
    }

    //按钮事件处理
    @OnClick({R.id.right_share, R.id.collapsing_left_back, R.id.left_back, R.id.collapsing_right_share, R.id.tv_topic_detail_i_take})
    public void OnClick(View view) {
        // Both back buttons (expanded and collapsed header) go through fromGetuiFinish, and both
        // share buttons open the share dialog. The ask button first requires login. A logged-in
        // account with uType above 0 and no mobile number, when the app config requires a bound
        // phone, is sent to phone binding instead of asking.
        switch (view.getId()) {
            case R.id.collapsing_left_back:
            case R.id.left_back:
                fromGetuiFinish();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowAskPlus();
                break;
            case R.id.tv_topic_detail_i_take:
                Intent intent = new Intent();
                if (LoginState.isLogin) {
                    if (getAccountInfo()!=null && getAccountInfo().getuType() > 0 && StringUtils.isNull(getAccountInfo().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        // The helper gets isBingPhone=true and isChangePhone=false, and the case
                        // ends here without checking comment permission.
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(this, context, bundle, true);
                        break;
                    }
                    // The permission result arrives through a callback, so the question dialog
                    // opens only when it reports true.
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean isCan) {
                            if (isCan){
                                // mainInfo is null until the detail arrives, so taps made before
                                // that do nothing.
                                if (mainInfo != null) {
                                    userId = getAccountInfo().getUid() + "";
                                    showAskBarQuestionCommit(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "",
                                            "" + mainInfo.getModel().getAid(), userId, AskBarPlusDetailActivity.this);
                                    mAskBarMyBottomSheetDialog.showDialog();
                                }
                            }
                        }
                    });

                } else {
                    // Not logged in: the login helper gets a null bundle, unlike the follow
                    // buttons, which pass isAskBarLogin.
                    Bundle bundle = null;
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(this, context, bundle);
                }
                break;
            default:
                break;
        }
    }

     /**
      * Called after a question has been committed. It reloads from offset 0 with isRefreshing set
      * so the list is replaced rather than extended. If the user was not following, it also sends
      * a follow with suppressToast set; inside that branch the last argument always works out to
      * 1.
      */
     @Override
    public void commitAnswerSucess() {
        isRefreshing = true;
        questionOffset = 0;
        suppressToast = true;
        if (!isFollowed) {
            userId = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.followAsk(userId, newsId + "", authorId + "", !isFollowed ? 1 :0 );
            }

        }
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.loadDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", questionOffset + "");
      }
    }

    /**
     * getInt defaults to 0 and getBoolean to false, while the string extras are null when absent.
     * The title and image URLs serve until getAskBarPlusBaseInfo replaces them with server values.
     */
    @Override
    protected void initExtras(Bundle extras) {
        newsId = extras.getInt("news_id", 0) + "";
        newsTitle = extras.getString("news_title");
        columnFullName = extras.getString("columnFullName");
        startTimeText = extras.getString("askbar_time");
        topImageUrl = extras.getString("imageTopPathUrl");
        authorImageUrl = extras.getString("imageAuthorPathUrl");
        fromGeTui = extras.getBoolean("isFromGeTui", false);
    }

    /**
     * On "success" true it updates both follow controls and the follower count, stores isFollowed,
     * sets a cache flag and posts a sticky ArticleEvent. On false, or any parse error, it shows a
     * failure toast unless suppressed. suppressToast and isFollowing are reset on both paths.
     */
    @Override
    public void followResult(String jsonStr, int isFollow) {
        //取消关注或关注
        try {
            boolean isSuccess;
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getBoolean throws when "success" is missing; the catch below then shows the failure
            // toast.
            isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                followView.setText(isFollow == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                rightFlowBtn.setText(isFollow == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (themeData.themeGray == 1) {
                    updateFollowButtonStyle(isFollow);
                } else {
                    updateFollowButtonStyle(isFollow);
                }
                // Not followed (0) uses the theme dialog colour for the pill's text and border;
                // followed uses a light grey.
                int dialogFollowColor=isFollow == 0 ? dialogColor : Color.parseColor("#ededed");
                GradientDrawable switchShape = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30),
                        dialogFollowColor, false, DensityUtils.dp2px(context, 1));
                followView.setTextColor(dialogFollowColor);
                followView.setBackground(switchShape);
                if (!suppressToast) {
                    com.hjq.toast.ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }
                //刷新关注数字
                if (mainInfo != null) {
                    // optInt yields 0 when the response has no interestCount.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag,String.valueOf(jsonObject.optInt("interestCount"))));
                }
                isFollowed = isFollow == 1;
                // Sticky posting means subscribers that register later still receive this follow
                // change for newsId.
                mCache.putString("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.ArticleEvent(true, newsId, isFollow));
            } else {
                if (!suppressToast) {
                    // Because + binds tighter than ?:, the server's msg is appended only to the
                    // unfollow failure text.
                    com.hjq.toast.ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            if (!suppressToast) {
                com.hjq.toast.ToastUtils.show(isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
            }
        }
        suppressToast = false;
        isFollowing = false;
    }

    /**
     * Does nothing for a null response or a null model; otherwise it fills the header and author
     * info, sets the follow state and works out the question status from the dates.
     */
    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {
        if (askBarPlusMainInfoResponse != null && askBarPlusMainInfoResponse.getModel() != null) {
            mainInfo = askBarPlusMainInfoResponse;
            tvAskBarPlusTitle.setText("");
            newsTitle = askBarPlusMainInfoResponse.getModel().getTitle();
            // The current time is formatted and parsed back with the same pattern as the server
            // dates, so all comparisons run at second precision.
            Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date beginTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getBeginTime(),
                    "yyyy-MM-dd HH:mm:ss");
            // An unparsable begin time falls back to now, so the start-time text measures a zero
            // difference.
            if (beginTime == null) {
                beginTime = nowTime;
            }
            startTimeText = String.format(context.getResources().getString(R.string.askbar_start_time),
                    DateUtils.getTimeDiff(nowTime, beginTime));
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag,String.valueOf(askBarPlusMainInfoResponse.getModel().getInterestCount())));
            tvAskbarPlusFollowNum.setTextColor(dialogColor);
            topImageUrl = askBarPlusMainInfoResponse.getModel().getImgUrl();
            authorImageUrl = askBarPlusMainInfoResponse.getModel().getAuthorFace();
            if (!StringUtils.isNull(authorImageUrl)) {
                Glide.with(context).
                        load(authorImageUrl).
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        into(roungImgAskbarPlusPhoto);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(roungImgAskbarPlusPhoto);
                }
            }
            if (!StringUtils.isNull(topImageUrl)) {
                Glide.with(context).load(topImageUrl).placeholder(context.getResources().getDrawable(R.drawable.holder_169)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        into(imgAskbarPlusDetailTopImg);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(imgAskbarPlusDetailTopImg);
                }

            }
            tvAskbarPlusFollowNum.setTextColor(dialogColor);
            // Same colour rule as in followResult: dialog colour when not followed, light grey
            // when followed.
            int dialogFollowColor = askBarPlusMainInfoResponse.getModel().getIsFollow() == 0 ?
                    dialogColor : Color.parseColor("#ededed");
            GradientDrawable switchShape = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 30),
                    dialogFollowColor, false, DensityUtils.dp2px(context, 1));
            followView.setTextColor(dialogFollowColor);
            followView.setBackground(switchShape);

            // Empty author name or title hides its view.
            if (!StringUtils.isNull(askBarPlusMainInfoResponse.getModel().getAuthorName())) {
                authorNameView.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
            } else {
                authorNameView.setVisibility(View.GONE);
            }
            if (!StringUtils.isNull(askBarPlusMainInfoResponse.getModel().getAuthorTitle())) {
                StringUtils.setText(context, authorJobView, askBarPlusMainInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJobView.setVisibility(View.GONE);
            }
            // The frame is shown before setupAbstract runs; setupAbstract can hide it again for
            // blank text.
            if (!StringUtils.isNull(askBarPlusMainInfoResponse.getModel().getAuthorDesc())) {
                abstractLayout.setVisibility(View.VISIBLE);
                setupAbstract(askBarPlusMainInfoResponse.getModel().getAuthorDesc());

            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            Logger3.e(activityName, activityName + "-getAskCount:" + askBarPlusMainInfoResponse.getModel().getAskCount());
            tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count,
                    askBarPlusMainInfoResponse.getModel().getAskCount()));
            tvAskbarPlusQuestionNum.setTextColor(dialogColor);
            followView.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) :
                    getResources().getString(R.string.askbar_follow));
            rightFlowBtn.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) :
                    getResources().getString(R.string.askbar_follow));
            if (themeData.themeGray == 1) {
                updateFollowButtonStyle(askBarPlusMainInfoResponse.getModel().getIsFollow());
            } else {
                updateFollowButtonStyle(askBarPlusMainInfoResponse.getModel().getIsFollow());
            }
                //根据当前日期判断状态
                if (askBarPlusMainInfoResponse.getModel().getPublishStatus() == 3) {
                    // A publishStatus of 3 marks the item ended whatever its dates say, and hides
                    // the ask button.
                    String endText = getResources().getString(R.string.askbar_question_end);//结束
                    tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                    isQuestionOpen = false;
                    tvTopicDetailITake.setVisibility(View.GONE);
                } else {
                    // Example: begin 10:00, end 12:00. At 09:00 the status shows not-started text
                    // with the time until 10:00. At 11:00 it shows the in-progress text with the
                    // time left until 12:00 and opens questions. At 13:00 it shows ended. If now
                    // equals begin or end exactly, none of these branches matches.
                    beginTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                    Date endTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // If either date fails to parse, the status text and the ask button keep their
                    // earlier state.
                    if (beginTime != null && endTime != null) {
                        if (endTime.after(beginTime)) {
                            if (nowTime.before(beginTime)) {
                                startTimeText = String.format(context.getResources().getString(R.string.askbar_start_time),
                                        DateUtils.getTimeDiff(nowTime, beginTime));
                                DateUtils.getTimeDiff(nowTime, beginTime);
                                String beginText = getResources().getString(R.string.askbar_question_no_start) + " " + startTimeText;
                                tvAskbarPlusQuestionStatus.setText(beginText);
                                isQuestionOpen = false;
                            } else if (nowTime.after(beginTime) && nowTime.before(endTime)) {//开始中
                                startTimeText = String.format(context.getResources().getString(R.string.askbar_end_time),
                                        DateUtils.getTimeDiff(nowTime, endTime));
                                String lastTime = DateUtils.getTimeDiff(nowTime, endTime);
                                String endText = String.format(context.getResources().getString(R.string.askbar_end_time), lastTime);
                                // startTimeText was just formatted, so the endText alternative is
                                // used only if that formatting produced an empty string.
                                String beginText = startTimeText != null && !startTimeText.equals("") ?
                                        getResources().getString(R.string.askbar_question_staring) + " " + startTimeText :
                                        getResources().getString(R.string.askbar_question_staring) + " " + endText;
                                tvAskbarPlusQuestionStatus.setText(beginText);
                                isQuestionOpen = true;
                            } else if (nowTime.after(endTime)) {//已结束
                                DateUtils.getTimeDiff(nowTime, endTime);
                                String endText = getResources().getString(R.string.askbar_question_end);//结束
                                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                                isQuestionOpen = false;
                            }
                        }
                        // Also reached when the end is not after the begin; isQuestionOpen then
                        // keeps its earlier value.
                        tvTopicDetailITake.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
                    }
                }
            // Follow taps read isFollowed and authorId, so they are set here from the same model
            // as the visible follow state.
            isFollowed = askBarPlusMainInfoResponse.getModel().getIsFollow() == 1;
            authorId = askBarPlusMainInfoResponse.getModel().getAuthorID() + "";
        }

    }

    /**
     * A page with rows advances questionOffset and is appended, after clearing the old rows if a
     * refresh is running. An empty or null page clears the list only during a refresh. Load-more
     * is then enabled only when haveMore is true, and both the refresh and load-more indicators
     * are finished, whichever one started the request.
     */
    @Override
    public void getAskBarPlusQuestionListData(boolean haveMore, int returnRowNumber, int returnLastFileID, AskBarPlusQuestListResponse askBarPlusQuestListResponse) {
        ArrayList<AskBarPlusQuestListResponse.ListEntity> rows = askBarPlusQuestListResponse.getList();
        if (rows != null && rows.size() > 0) {
            questionOffset++;
            if (isRefreshing) {
                questionList.clear();
            }
            Logger3.e(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(rows);
            hasQuestions = true;
        } else {
            if (isRefreshing) {
                questionList.clear();
            }
            hasQuestions = false;
            Logger3.e(activityName, activityName + "-getAskBarPlusQuestionListData-1-");
        }
        // The empty-view block runs only for the first load or a refresh, not for load-more pages.
        if (isRefreshing || isFirstLoad) {
            isFirstLoad = false;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(questionList.size() <= 0 ? View.GONE : View.GONE);
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setPadding(0, DensityUtils.dp2px(context, 50), 0, 0);
                }
            }
        }
        // The adapter shares questionList, so one notify covers clearing and appending.
        questionAdapter.notifyDataSetChanged();
        isRefreshing = false;
        refreshLayout.setEnableLoadMore(haveMore);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * Registers with EventBus only if not already registered, because EventBus throws on a second
     * registration. It sizes the collapsing header, tints icons, builds the author-info header,
     * wires the list and adapter, and sets up refresh and load-more.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSwipeBackEnable(false);
        ViewGroup.LayoutParams titleLayoutParams = collapsingAskbarPlus.getLayoutParams();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 17 = 63, times 9 =
        // 567 pixels of header height.
        titleLayoutParams.height = DensityUtils.getScreenWidth(context) / 17 * 9;
        collapsingAskbarPlus.setLayoutParams(titleLayoutParams);
        // Icons over the expanded image are tinted white; the toolbar's copies, shown when
        // collapsed, are tinted grey.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                context.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                context.getResources().getColor(R.color.white)));
        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                context.getResources().getColor(R.color.gray_888888)));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dialogColor);
        // Eight values, an x and y radius for each of the four corners, all 80 pixels.
        gradientDrawable.setCornerRadii(new float[]{8*10,8*10,8*10,8*10,8*10,8*10,8*10,8*10});
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawable);
        GradientDrawable questiongradientDrawable = new GradientDrawable();
        questiongradientDrawable.setColor(dialogColor);
        questiongradientDrawable.setCornerRadii(new float[]{8*10,8*10,8*10,8*10,8*10,8*10,8*10,8*10});
        tvTopicDetailITake.setBackgroundDrawable(questiongradientDrawable);
        // Inflated with no parent, so the header takes the inner head_askbar view's layout params
        // with the width forced to the screen width.
        authorInfoView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        LinearLayout rootView = authorInfoView.findViewById(R.id.head_askbar);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(context);
        authorInfoView.setLayoutParams(params);
        followView = authorInfoView.findViewById(R.id.tv_askbar_plus_is_follow);
        authorNameView = authorInfoView.findViewById(R.id.tv_askbar_plus_author_name);
        authorJobView = authorInfoView.findViewById(R.id.tv_askbar_plus_author_job);
        abstractView = authorInfoView.findViewById(R.id.tv_special_abstract);
        abstractLayout = authorInfoView.findViewById(R.id.topic_abstract_layout);
        switchLayout = authorInfoView.findViewById(R.id.img_switch_layout);
        switchImage = authorInfoView.findViewById(R.id.topic_img_switch);
        emptyLayout = authorInfoView.findViewById(R.id.iv_empty_view);
        ViewGroup.LayoutParams layoutParams = lvAskbarPlus1uestionList.getLayoutParams();
        String model = DeviceInfoUtil.getModel();
        // Only on notch screens that are one of the listed models or a fold/tablet device, the
        // list is pulled up by 45 dp through a negative top margin.
        if (DeviceUtils.isNotchScreen() && ("ANA-AN00".equals(model) || "MI 9".equals(model) || DeviceInfoUtil.isFoldOrTablet())) {
            if (layoutParams instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams) {
                ((com.scwang.smart.refresh.layout.SmartRefreshLayout.LayoutParams) layoutParams).topMargin = -DensityUtils.dp2px(context, 45);
                lvAskbarPlus1uestionList.setLayoutParams(layoutParams);
            }
        }
        // The header is added before the adapter is set.
        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context,AskBarPlusDetailActivity.this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvAskbarPlus1uestionList.setLayoutManager(layoutManager);

        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        // Registers the offset callback; the toolbar starts fully transparent and fades in as the
        // header collapses.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        askbarPlusToolbar.setAlpha(0);
        header_view.setAccentColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page at the current questionOffset. userId is whatever
                // onResume or a click stored last, and stays null if no account has been seen.
                isRefreshing = false;
                hasQuestions = true;
                detailAskBarPlusPresenterIml.loadQuestionList(newsId, userId, questionOffset +"");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the offset to 0 and reloads through loadDetail with
                // isRefreshing set, so the list callback that follows replaces the rows.
                isRefreshing = true;
                hasQuestions = false;
                questionOffset = 0;
                detailAskBarPlusPresenterIml.loadDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", questionOffset + "");
            }
        });
        ScreenUtils.setTransparentStatusBar(this);
    }

    /**
     * The images from the extras are drawn first so the header is filled before the detail
     * response arrives. The presenter is created here and immediately asked for the detail at
     * offset 0. Then the follow, item and toolbar click listeners are attached.
     */
    @Override
    protected void initData() {
        //加载图片
        Logger3.e(activityName, activityName + ",imageTopPath:" + topImageUrl);
        if (!StringUtils.isNull(topImageUrl)) {
            Glide.with(context).load(topImageUrl).placeholder(context.getResources().getDrawable(R.drawable.holder_169)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isNull(authorImageUrl)) {
            Glide.with(context).load(authorImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(roungImgAskbarPlusPhoto);
            }
        }

        detailAskBarPlusPresenterIml = new AskBarDetailPresenter(this);
        detailAskBarPlusPresenterIml.loadDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", questionOffset + "");

        //关注和取消关注
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, and no request is sent while isFollowing is set;
                // not-logged-in users get the login flow with isAskBarLogin.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isFollowing) {
                    if (LoginState.isLogin) {
                        userId = getAccountInfo().getUid() + "";
                        suppressToast = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            detailAskBarPlusPresenterIml.followAsk(userId, newsId + "", authorId + "", !isFollowed ? 1 : 0);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(AskBarPlusDetailActivity.this, context, bundle);
                    }
                }
            }
        });

        // The author-header follow pill behaves the same as the toolbar follow button, and both
        // toggle the same isFollowed state.
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isFollowing) {
                    if (LoginState.isLogin) {
                        userId = getAccountInfo().getUid() + "";
                        suppressToast = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            detailAskBarPlusPresenterIml.followAsk(userId, newsId + "", authorId + "", !isFollowed ? 1 : 0);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(AskBarPlusDetailActivity.this, context, bundle);
                    }
                }
            }
        });

        // Only questions that already have an answer open the question detail. The detail screen
        // gets the item id, the question entity, and the author id, top image and title from
        // mainInfo.
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position);
                Logger3.e(activityName, activityName + "-listEntity-1-position:" + listEntity.getContent());
                if (!StringUtils.isNull(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Tapping the toolbar scrolls the list back to its first row and expands the app bar with
        // animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    /**
     * Finishes directly without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Pending requests are cancelled and the presenter is set to null; the code that calls the
     * presenter checks for null, so those paths do nothing after destroy. Unregistering balances
     * the registration in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.cancelRequests();
            detailAskBarPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * onKeyDown runs before the default back handling, so returning true here keeps onBackPressed
     * from running for items opened with isFromGeTui.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * offsetChangeCount stops at 3. While isFirstOffset is true, only the second callback flips
     * it, so the first two callbacks are ignored. Later callbacks split the scroll range at its
     * half. Example: a range of 400 gives state 200. An offset of 300 gives 0.5 toolbar alpha and
     * 0.5 top-info alpha, and an offset of 100 gives 0.5 title alpha.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }
        if (!isFirstOffset) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float percentage;
            int state = totalScrollRange / 2;
            int offset = Math.abs(verticalOffset);
            if (offset >= state) {
                percentage = (float) (offset - state) / state;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                topic_toolbar_view.setAlpha(percentage);
                imgTopicDetailBackTopImg.setAlpha(percentage);
                imgTopicDetailBackTopImg.setBackgroundColor(context.getResources().getColor(R.color.white));
                followView.setAlpha(1 - percentage);
                Logger3.e(activityName, activityName + "-onOffsetChanged--percentage-1--percentage,"
                        + (1 - percentage));
            } else {
                percentage = (float) (state - offset) / state;
                tvAskBarPlusTitle.setAlpha(percentage);
            }
            if (verticalOffset == 0) {
                //提取检查，避免很多没必要的设置
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    // An offset of 0 means fully expanded: all alphas and the shadow background
                    // are restored, and the stable layout flag replaces the light status bar flag.
                    // This runs once on entering the state.
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0);
                    imgTopicDetailBackTopImg.setAlpha(0);
                    followView.setAlpha(1);
                    imgTopicDetailBackTopImg.setBackgroundColor(context.getResources().getColor(R.color.shadow_bg));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20)) {
                // Collapsed once the offset passes half the range minus 20 dp; for a range of 400
                // px at density 2 that threshold is 200 - 40 = 160 px. It switches to dark status
                // bar icons once on entering the state.
                if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    //修改状态标记为折叠

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                // Coming back from collapsed into the middle shows the top info again and hides
                // the title until the half-way fade takes over.
                if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);
                    }
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }
            // AppBarLayout offsets are 0 or negative, so refresh is enabled only when the header
            // is fully expanded; the list's own pull-refresh stays off in both cases.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                lvAskbarPlus1uestionList.setLoadingMoreEnabled(false);
                refreshLayout.setEnableRefresh(true);
            } else {
                //顶部后禁止刷新
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                refreshLayout.setEnableRefresh(false);
            }
        } else if (offsetChangeCount == 2) {
            // Reached only while isFirstOffset is still true, on the second callback.
            isFirstOffset = !isFirstOffset;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the user id on each resume, so a login completed while another screen was on top is
     * used by later requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    /**
     * Null or empty input is ignored. Otherwise it takes praiseCount and qid from the JSON and
     * updates the first question with that qid. Malformed JSON is silently dropped.
     */
    @Override
    public void priaseResult(String priaseMsg) {
        if (!StringUtils.isNull(priaseMsg)) {
            try {
                JSONObject priaseJson = new JSONObject(priaseMsg);
                int praiseCount = priaseJson.getInt("praiseCount");
                int qid = priaseJson.getInt("qid");
                Logger3.e("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity item : questionList) {
                    if (item.getQid() == qid) {
                        item.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * On Lollipop and above, the window draws its own system bar background with a transparent
     * status bar, and these flags are set before the layout is attached.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Uses the top image as the share logo, or "" without one. The link is the base URL +
     * "/askPlusColumn?newsid=" + newsId + "_fcgxw", so id 42 gives
     * ".../askPlusColumn?newsid=42_fcgxw". No dialog opens while newsTitle is empty; the column id
     * falls back to -1 when parentColumn is null.
     */
    public void shareShowAskPlus() {
        String logoUrl = (!StringUtils.isNull(topImageUrl) || !StringUtils.isNull(topImageUrl) ?
                topImageUrl : "");
        String linkUrl = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid="
                + newsId + "_fcgxw";
        if (!StringUtils.isNull(newsTitle)
                && !StringUtils.isNull(linkUrl)) {
            NewShareAlertDialogRecyclerview myShareBoardGrid = new NewShareAlertDialogRecyclerview(
                    context, newsTitle, parentColumn != null ? parentColumn.columnId : -1, columnFullName,
                    "", "0", "-1", logoUrl, linkUrl,
                    newsId + "", newsId + "", null, null);
            myShareBoardGrid.initShareDialog(this, false, 10);
            myShareBoardGrid.setReportTargetType("102");
            myShareBoardGrid.removePosterRoute();
            myShareBoardGrid.showDialog();
        }
    }

    /**
     * Sticky and on the main thread. updateNotify only redraws the existing rows;
     * updateNewDataNotify reloads from offset 0 with isRefreshing set so the list is replaced.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(final EventMessages.UpdateEvent event) {
        if (event.updateNotify && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (event.updateNewDataNotify) {
            isRefreshing = true;
            questionOffset = 0;
            if(detailAskBarPlusPresenterIml != null){
                detailAskBarPlusPresenterIml.loadDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", questionOffset + "");
            }
        }

    }

    /**
     * Matches the event's discussId against each question's qid as a string and updates the first
     * match. The sticky event is then removed so it is not delivered again to later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(EventMessages.PraiseEvent event) {
        if (event != null) {
            for (AskBarPlusQuestListResponse.ListEntity questionData : questionList) {
                if ((questionData.getQid() + "").equals(event.discussId)) {
                    questionData.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void onDataUpdate(boolean fontChanged) {

    }

    /**
     * These loading, error and network callbacks do nothing, so request failures show no message
     * on this screen apart from the follow toasts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * The dark and light theme hooks return the ask-bar styles.
     */
    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeAskBarDark;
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
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Tracks which band of the collapse the app bar is in, so onOffsetChanged applies alpha and
     * status bar changes only when the band changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }

}
