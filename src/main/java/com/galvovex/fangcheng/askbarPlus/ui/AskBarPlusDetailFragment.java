/*
 * Shows the detail screen of one question-and-answer column. The screen has a collapsing header
 * with a top image, an author avatar and follow buttons, and an author header holding an abstract
 * that can fold. Below these sits a paged question list inside a pull-to-refresh layout.
 * refreshDetailContent loads the images, wires the click listeners and asks the presenter for the
 * detail. The DetailAskBarPlusView callbacks then fill the header, the follow state and the shared
 * questionList that the adapter was built with. visibleFlag, taken from the column's access type
 * and user group, decides whether content loads or an error overlay covers it. pageIndex2,
 * isRefreshing and isFirstLoad separate a refresh from a load-more. EventBus subscriptions,
 * registered in initView and dropped in onDestroy, keep the blurred image, praise counts and list
 * data in step with other screens.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import cn.eltetor.ClickUtil;
import cn.eltetor.AskBarDetailPresenter;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.ServerConfig;
import cn.eltetor.DetailAskBarPlusView;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.base.AskBarBaseFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AskBarPlusDetailFragment extends AskBarBaseFragment implements AppBarLayout.OnOffsetChangedListener, DetailAskBarPlusView, CacheStore {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.tv_askbar_plus_question_num)
    TextView tvAskbarPlusQuestionNum;
    @BindView(R.id.tv_askbar_plus_question_status)
    TextView tvAskbarPlusQuestionStatus;
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView((R.id.img_topic_detail_back_top_img))
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    /**
     * These header views are not bound by ButterKnife. They live in authorInfoView and are looked
     * up in initView, so they are null before it runs.
     */
    TextView authorNameView;
    TextView authorJobView;
    TextView abstractText;
    FrameLayout abstractLayout;
    LinearLayout abstractSwitchLayout;
    ImageView abstractSwitchImage;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    /**
     * Follow button inside the author header. It runs the same follow logic as rightFlowBtn in the
     * toolbar and is restyled together with it.
     */
    TextView followButton;
    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * False means the abstract is cut to three lines with "..." appended. Both switch listeners
     * read and flip this one flag.
     */
    public boolean isAbstractExpanded = false;
    /**
     * Column from the arguments. Its accessType and allowUserGroupID decide visibleFlag in
     * initView and onUserVisible.
     */
    private NewColumn column2;
    /**
     * Built from the int argument news_id, so it reads "0" when the argument is missing. It is the
     * id in every presenter call, in the blur cache key and in the share link.
     */
    private String newsId2;
    private String newsTitle;
    private String columnFullName;
    private String topImagePath;
    private String authorFacePath;
    private String startTimeText;
    /**
     * While true, the next list callback clears questionList before adding items, so a refresh
     * replaces pages instead of appending.
     */
    private boolean isRefreshing = false;  //是否在刷新中
    private boolean isLoadingMore = false;   //是否在加载更多
    /**
     * onOffsetChanged skips all collapse handling until this turns false.
     */
    private boolean isFirstOffset = true;   //是否是初次加载
    /**
     * Counts offset callbacks up to a cap of 3. The count reaching 2 is what flips isFirstOffset.
     */
    private int offsetChangeCount = 0;
    /**
     * Mirrors the server isFollow value. A tap sends type 0 (unfollow) when true and type 1
     * (follow) when false.
     */
    private boolean isFollowed = false;
    /**
     * Page number sent with the next request. It is reset to 0 on every refresh and moves up by
     * one only when a callback returns a non-empty page.
     */
    private int pageIndex2 = 0;
    /**
     * Set true only for the automatic follow after an answer is committed, so followResult shows
     * no toast. followResult sets it back to false in every path.
     */
    private boolean suppressToast = false;
    int currentIndex3;
    int fragmentIndex3;
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    /**
     * Handed to the adapter at construction. Every change mutates this list in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    /**
     * Last collapse state seen, null until the first handled offset. State changes run their side
     * effects only when the state differs from this.
     */
    private CollapsingToolbarLayoutState toolbarState;
    /**
     * True only while the current time lies between the begin and end times. It controls the
     * answer button's visibility.
     */
    private boolean isQuestionOpen = false;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    /**
     * Null until the first detail callback with a model. The answer button and the question item
     * clicks read its model.
     */
    private AskBarPlusMainInfoResponse mainInfo;
    private String userId;
    /**
     * Blocks new follow taps while a request is in flight. followResult clears it in the success,
     * failure and exception paths alike.
     */
    private boolean isFollowPending = false;
    private int spareCount = 0;
    private int spareIndex = 0;
    /**
     * Makes the first list callback update the empty view even though it is not a refresh.
     */
    private boolean isFirstLoad = true;
    /**
     * Header inflated in initView and added to the question list, so it scrolls with the
     * questions.
     */
    private View authorInfoView;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.right_share)
    ImageView rightShare;
    private String authorId;
    private boolean isFromGeTui;
    /**
     * Placeholder inside authorInfoView that is shown only when questionList is empty after a
     * refresh or the first load.
     */
    private LinearLayout emptyView;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public AskBarPlusDetailFragment() {
    }

    public AskBarPlusDetailFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
            LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
    }


    @Override
    public int getLayoutId() {
        // Root layout that holds every view bound with @BindView above.
        return R.layout.fragment_askbar_plus_detail;
    }

    /**
     * Fills the author abstract and sets up its fold/unfold toggle. A null or blank description
     * hides both the text and its layout. Otherwise the formatted text is shown in full, and after
     * the first layout pass it is cut to three lines if it runs longer.
     */
    private void setAbstractText(String description) {
        if (null == description || description.trim().equals("")) {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            abstractText.setVisibility(View.VISIBLE);
            // If formatting leaves nothing, only the text view is hidden. abstractLayout stays
            // visible and the rest of the setup still runs.
            if (!StringUtils.formatText(description, context).equals("")) {
                abstractText.setText(StringUtils.formatText(description, context));
            } else {
                abstractText.setVisibility(View.GONE);
            }
            // Snapshot of the full formatted text. The listeners below capture it, so each toggle
            // rebuilds from the original rather than from the text currently shown.
            final StringBuffer fullText = new StringBuffer(StringUtils.formatText(description, context));
            abstractText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself first so it runs once. The setText calls below would
                            // otherwise trigger another layout and cut the text again on each
                            // pass.
                            abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if (abstractText.getLineCount() > 3) { // 如果行数大于3
                                //给出收起
                                int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                                // Keeps the text up to four characters before the end of line
                                // three and adds "...". Example: if line three ends at offset 120,
                                // characters 0 to 115 are kept, leaving room for the ellipsis.
                                CharSequence text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                                abstractText.setText(text);

                                abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                                abstractSwitchImage.setVisibility(View.VISIBLE);
                                abstractSwitchLayout.setVisibility(View.VISIBLE);
                            } else {
                                abstractSwitchImage.setVisibility(View.GONE);
                                abstractSwitchLayout.setVisibility(View.GONE);
                            }
                        }
                    });

            // Expand/collapse handler on the switch row. A fast repeated click is ignored and the
            // flag is left as it was.
            abstractSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!isAbstractExpanded) {
                            abstractText.setText(fullText);
                            // Measures the line count with and without two extra probe characters.
                            // If those characters wrap onto a new line, the last line is already
                            // full and a newline is appended; otherwise the full text is set
                            // unchanged.
                            int beforeLineCount = abstractText.getLineCount();
                            String afterChangeText = fullText + "你好";
                            abstractText.setText(afterChangeText);
                            int afterLineCount = abstractText.getLineCount();
                            //增加一个空行
                            if (beforeLineCount < afterLineCount)
                                abstractText.setText(fullText + "\n");
                            else abstractText.setText(fullText);

                            // In the expanded state the arrow is tinted with the dialog theme
                            // color. The collapsed arrow below keeps its plain drawable.
                            Drawable tintDrawable = BitmapUtils.tintDrawableWithList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogThemeColor));
                            abstractSwitchImage.setBackgroundDrawable(tintDrawable);
                        } else {
                            // Collapsing reads the current layout, which shows the full text here,
                            // so line three ends at the same offset as in the first cut.
                            int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                            CharSequence text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                            abstractText.setText(text);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractExpanded = !isAbstractExpanded;
                    }
                }
            });


            // Gives the arrow image the same handler as the row. Both share isAbstractExpanded, so
            // either target toggles the same state.
            abstractSwitchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!isAbstractExpanded) {
                            abstractText.setText(fullText);
                            int beforeLineCount = abstractText.getLineCount();
                            String afterChangeText = fullText + "你好";
                            abstractText.setText(afterChangeText);
                            int afterLineCount = abstractText.getLineCount();
                            //增加一个空行
                            if (beforeLineCount < afterLineCount)
                                abstractText.setText(fullText + "\n");
                            else abstractText.setText(fullText);

                            Drawable tintDrawable = BitmapUtils.tintDrawableWithList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogThemeColor));
                            abstractSwitchImage.setBackgroundDrawable(tintDrawable);
                        } else {
                            int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                            CharSequence text = fullText.subSequence(0, lineEndIndex - 4) + "...";
                            abstractText.setText(text);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractExpanded = !isAbstractExpanded;
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the overlay that covers restricted content. The first hint is used when the
     * user is in the allowed group or not logged in; the second when a logged-in user is outside
     * the group.
     */
    private void showColumnRestrict(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText((visibleFlag || !LoginState.isLogin)
                    ? getResources().getString(R.string.column_restrict_hint)
                    : getResources().getString(R.string.column_restrict_hint2));
            // The click listener is attached only when the overlay goes from hidden to visible, so
            // repeated show calls do not reattach it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user outside the allowed group gets no action here.
                        // Otherwise a list that already has items just lifts the overlay; with an
                        // account it lifts and reloads; without one, one-key login opens with
                        // isdetail set.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && questionList != null && questionList.size() > 0) {
                                showColumnRestrict(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrict(false);
                                refreshDetailContent();
                            } else {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, b);
                            }
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on a background thread, so the ImageView is updated through runOnUiThread. The
     * bitmap is also cached under a key built from newsId2, so each column has its own cached top
     * image.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.ImageBlurEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(event.blurBitmap);
            }
        });
        final Bitmap blurBitmap = event.blurBitmap;
        dataCache.putBitmap("askbar_top_img_bitmap" + newsId2, blurBitmap);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);
            }
        });
    }

    //需要监听控件点击事件的在这个方法添加控件
    @OnClick({2131298755, 2131296848, R.id.left_back, 2131296849, R.id.tv_topic_detail_i_take})
    public void OnClick(View view) {
        Intent _intent = null;
        // ButterKnife sends clicks for the ids listed above here. Both back buttons go through
        // onBackPressed and both share buttons open the same dialog.
        switch (view.getId()) {
            case R.id.tv_topic_detail_i_take://去回答
                _intent = new Intent();
                if (LoginState.isLogin) {
                    // A logged-in user with uType above 0 and no mobile number is sent to phone
                    // binding first, but only when the app config requires a bound phone.
                    if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        //必须获取到手机号
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(activity, context, b, true);
                    } else {
                        // The question dialog opens only after the detail has loaded, because it
                        // needs the title, publish status and column id from mainInfo.
                        if (mainInfo != null) {
                            // userId is refreshed from the account right before use, since login
                            // may have happened after onResume last set it.
                            userId = "" + loadAccount().getUid();
                            showAskBarQuestionCommit(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "", mainInfo.getModel().getAid() + "", userId, this);
                            mAskBarMyBottomSheetDialog.showDialog();
                        }
                    }
                } else {
                    new OneKeyLoginHelper(activity, context, null);
                }
                break;
            case R.id.collapsing_left_back:
            case R.id.left_back:
                getActivity().onBackPressed();
                break;
            case R.id.right_share:
                showShareDialog();
                break;
            case R.id.collapsing_right_share:
                showShareDialog();
                break;
        }
    }


    @Override
    public void initView() {
        // When the host is not HomeActivityNew, on Lollipop or later, the window draws its own
        // system bar background and the status bar is made transparent, so the header image shows
        // beneath it.
        if (!(activity instanceof HomeActivityNew) && DeviceUtils.isLollipopOrAbove()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Paired with unregister in onDestroy. The sticky subscribers below receive any pending
        // sticky event as soon as this call registers them.
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams params = collapsingAskbarPlus.getLayoutParams();
        // Height is screen width times 9/17, with the division done first in integers. Example:
        // width 1080 gives 1080/17 = 63, then 63*9 = 567 px, a little under the exact 571.8.
        params.height = DensityUtils.getScreenWidth(context) / 17 * 9;
        collapsingAskbarPlus.setLayoutParams(params);
        AppBarLayout.LayoutParams testab = (AppBarLayout.LayoutParams) collapsingAskbarPlus.getLayoutParams();
        // With only SCROLL_FLAG_SCROLL, the collapsing header scrolls fully off screen instead of
        // stopping at a minimum height.
        testab.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        collapsingAskbarPlus.setLayoutParams(testab);
        // Icons over the header image are tinted white. The toolbar icons below are tinted gray
        // for its plain background.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
        GradientDrawable takeBackground = new GradientDrawable();
        takeBackground.setColor(dialogThemeColor);
        // Eight radii are x/y pairs for the four corners, 80 px each, which gives the answer
        // button a pill shape. The second drawable set below replaces the first.
        takeBackground.setCornerRadii(new float[]{80f, 80f, 80f, 80f, 80f, 80f, 80f, 80f});
        tvTopicDetailITake.setBackgroundDrawable(takeBackground);
        GradientDrawable takeBackground1 = new GradientDrawable();
        takeBackground1.setColor(dialogThemeColor);
        takeBackground1.setCornerRadii(new float[]{80f, 80f, 80f, 80f, 80f, 80f, 80f, 80f});
        tvTopicDetailITake.setBackgroundDrawable(takeBackground1);
        // Inflated without a parent, so the header gets no width of its own. The params object of
        // its head_askbar child is widened to the screen width and assigned to the root.
        authorInfoView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        LinearLayout linearLayout = (LinearLayout) authorInfoView.findViewById(R.id.head_askbar);
        ViewGroup.LayoutParams headerParams1 = linearLayout.getLayoutParams();
        headerParams1.width = DensityUtils.getScreenWidth(context);
        authorInfoView.setLayoutParams(headerParams1);
        followButton = authorInfoView.findViewById(R.id.tv_askbar_plus_is_follow);
        authorNameView = authorInfoView.findViewById(R.id.tv_askbar_plus_author_name);
        authorJobView = authorInfoView.findViewById(R.id.tv_askbar_plus_author_job);
        abstractText = authorInfoView.findViewById(R.id.tv_special_abstract);
        abstractLayout = authorInfoView.findViewById(R.id.topic_abstract_layout);
        abstractSwitchLayout = authorInfoView.findViewById(R.id.img_switch_layout);
        abstractSwitchImage = authorInfoView.findViewById(R.id.topic_img_switch);
        // The empty view is looked up inside the header by a numeric id.
        emptyView = authorInfoView.findViewById(2131297804);

        // The header is added before the adapter is set, so it sits above the question rows.
        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId2);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);

        // The fragment handles app bar offsets itself. The toolbar starts fully transparent.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        askbarPlusToolbar.setAlpha(0f);

        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefreshing = false;
                isLoadingMore = true;
                detailAskBarPlusPresenterIml.loadQuestionList(newsId2, userId, "" + pageIndex2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex2 = 0;
                detailAskBarPlusPresenterIml.loadDetail(newsId2, loadAccount() != null ? ("" + loadAccount().getUid()) : "", pageIndex2 + "");
            }
        });

        // visibleFlag is recomputed only when a column was passed; otherwise the base class value
        // stands.
        if (column2 != null)
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column2.accessType, column2.allowUserGroupID);
        if (visibleFlag) {
            // Content loads only when the parent fragment is visible. onUserVisible covers the
            // case where the parent becomes visible later.
            if (isParentVisible(getParentFragment()))
                refreshDetailContent();
        } else {
            showColumnRestrict(true);
        }
    }

    /**
     * Loads the header images from paths passed in the arguments, requests the detail for newsId2,
     * then wires the follow, item and toolbar listeners. setOnClickListener replaces any earlier
     * listener, so calling this again does not stack handlers.
     */
    public void refreshDetailContent() {
        Logger3.e(className, className + ",imageTopPath:" + topImagePath);
        if (!StringUtils.isEmpty(topImagePath)) {
            Glide.with(context).load(topImagePath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
            // A themeGray value of 1 turns the loaded image grayscale.
            if (themeData.themeGray == 1)
                GrayscaleUtils.setGray(imgAskbarPlusDetailTopImg);
        }
        if (!StringUtils.isEmpty(authorFacePath)) {
            Glide.with(context).load(authorFacePath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(roungImgAskbarPlusPhoto);
            }
        }
        // onDestroy nulls the presenter, so it is created lazily here, bound to this fragment as
        // its view.
        if (null == detailAskBarPlusPresenterIml)
            detailAskBarPlusPresenterIml = new AskBarDetailPresenter(this);
        detailAskBarPlusPresenterIml.loadDetail(newsId2, loadAccount() != null ? ("" + loadAccount().getUid()) : "", pageIndex2 + "");
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                // isFollowPending is set before the request and cleared in followResult, so a
                // second tap while the first is in flight is ignored.
                if (!isFollowPending) {
                    if (LoginState.isLogin) {
                        userId = "" + loadAccount().getUid();
                        suppressToast = false;
                        if (null != detailAskBarPlusPresenterIml) {
                            isFollowPending = true;
                            // Sends type 0 to unfollow when already followed and 1 to follow
                            // otherwise. followResult receives this type back and styles both
                            // buttons from it.
                            detailAskBarPlusPresenterIml.followAsk(userId, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
                        }
                    } else {
                        Bundle b = new Bundle();
                        b.putBoolean("isAskBarLogin", true);
                        new OneKeyLoginHelper(activity, context, b);
                    }
                }

            }
        });
        // Author header follow button. It uses the same flags and request as rightFlowBtn, so the
        // two cannot both send at once.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                if (!isFollowPending) {
                    if (LoginState.isLogin) {
                        userId = "" + loadAccount().getUid();
                        suppressToast = false;
                        if (null != detailAskBarPlusPresenterIml) {
                            isFollowPending = true;
                            detailAskBarPlusPresenterIml.followAsk(userId, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
                        }
                    } else {
                        Bundle b = new Bundle();
                        b.putBoolean("isAskBarLogin", true);
                        new OneKeyLoginHelper(activity, context, b);
                    }
                }

            }
        });

        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes questionList directly.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position);
                Logger3.e(className, className + "-listEntity-1-position:" + listEntity.getContent());
                // Only answered questions open the detail screen. A question whose answer content
                // is empty ignores the tap.
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent _intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId2);
                    bundle.putSerializable("askbar_question", listEntity);
                    // Reads mainInfo without a null check, so this relies on the detail callback
                    // having arrived before any item can be tapped.
                    bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img",mainInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", listEntity.getQid()+"");
                    _intent.putExtras(bundle);
                    _intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    startActivity(_intent);
                }
            }
        });

        // Tapping the collapsed toolbar scrolls the list to the top and expands the app bar with
        // animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    public void showShareDialog() {
        String shareImgURL = "";
        // shareImgURL stays an empty string when there is no top image.
        if (!StringUtils.isEmpty(topImagePath))
            shareImgURL = topImagePath;
        if (!StringUtils.isEmpty(shareImgURL))
            shareImgURL = topImagePath;
        // Share link is the server base URL plus a column path carrying newsId2 and a fixed
        // suffix.
        String shareContent = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId2 + "_fcgxw";
        // The dialog opens only when the title from the arguments is non-empty; otherwise the tap
        // does nothing.
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareContent)) {
            NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(
                    context, newsTitle, null != column ? column.columnId : -1, columnFullName,
                    "", "0", "-1", shareImgURL, shareContent, newsId2 + "", newsId2 + "",
                    null, null);
            shareAlertDialog.initShareDialog(activity, false, 10);

            shareAlertDialog.setReportTargetType("102");
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        }
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onCommentSubmitted(boolean isUpdata) {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {
        // Only restricted columns (accessType not 0) recheck group membership. A logged-in member
        // has the overlay lifted but reloads only when the list is empty and the parent is
        // visible. Anyone else gets the overlay.
        if (column2 != null && column2.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column2.accessType, column2.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrict(false);
                    if ((questionList != null && questionList.size() > 0) || !isParentVisible(getParentFragment()))
                        return;
                    refreshDetailContent();
                } else {
                    showColumnRestrict(true);
                }
            } else {
                showColumnRestrict(true);
            }
        } else {
            // Unrestricted columns reload on every visible event while the parent is visible,
            // using the current pageIndex2.
            if (isParentVisible(getParentFragment()))
                refreshDetailContent();
        }
    }

    @Override
    public void commitAnswerSucess() {
        // After an answer is posted, the list reloads from page 0 as a refresh.
        isRefreshing = true;
        pageIndex2 = 0;
        suppressToast = true;
        // A user who answers is followed automatically if not following yet. Inside this branch
        // isFollowed is false, so the type sent is always 1. suppressToast keeps the follow
        // silent.
        if (!isFollowed) {
            userId = "" + loadAccount().getUid();
            if (null != detailAskBarPlusPresenterIml)
                detailAskBarPlusPresenterIml.followAsk(userId, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
        }
        if (null != detailAskBarPlusPresenterIml)
            detailAskBarPlusPresenterIml.loadDetail(newsId2, loadAccount() != null ? ("" + loadAccount().getUid()) : "", pageIndex2 + "");
    }

    @Override
    public void followResult(String result, int type) {
        JSONObject resultObj;
        try {
            resultObj = new JSONObject(result);
            if (resultObj.getBoolean("success")) {
                // type 1 means the column is now followed and 0 that it is not.
                followButton.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                rightFlowBtn.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (themeData.themeGray == 1) {
                    if (type == 0) {
                        // The layout must give rightFlowBtn a GradientDrawable background.
                        // Otherwise the cast throws, the catch below shows the failure toast, and
                        // both flags are still reset.
                        GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                        gd.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        gd.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                        gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        gd.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    // Not followed: filled with the theme color and white text. Followed: white
                    // fill with a gray stroke and gray text. The gray theme uses the gray color in
                    // place of the theme color.
                    if (type == 0) {
                        GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                        gd.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                        gd.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                        gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        gd.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                // The header follow button uses the theme color when not followed and a light gray
                // when followed, for both its text and its round background.
                int bgcolor = type == 0 ? dialogThemeColor : Color.parseColor("#ededed");
                GradientDrawable follow_g = ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(context, 30), bgcolor, false, DensityUtils.dp2px(context, 1));
                followButton.setTextColor(bgcolor);
                followButton.setBackground(follow_g);
                if (!suppressToast)
                    com.hjq.toast.ToastUtils.show((type == 1 ?
                            getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success)));
                // Uses optInt, so a missing interestCount shows 0. The count is written only once
                // the detail has loaded.
                if (null != mainInfo)
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, resultObj.optInt("interestCount") + ""));
                isFollowed = type == 1;
                // Flags the cached follows list for an update and posts a sticky event with the
                // new type for other screens.
                dataCache.putString("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.ArticleEvent(true, newsId2, type));
            } else {
                if (!suppressToast)
                    com.hjq.toast.ToastUtils.show((type == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + resultObj.getString("msg"))));
            }
        } catch (Exception e) {
            if (!suppressToast)
                com.hjq.toast.ToastUtils.show((type == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage())));
        }
        suppressToast = false;
        isFollowPending = false;
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {
        if (null != askBarPlusMainInfoResponse && null != askBarPlusMainInfoResponse.getModel()) {
            this.mainInfo = askBarPlusMainInfoResponse;
            tvAskBarPlusTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, askBarPlusMainInfoResponse.getModel().getInterestCount() + ""));
            tvAskbarPlusFollowNum.setTextColor(dialogThemeColor);
            //以下是根据时间匹配专题的发布状态
            Date startTime;
            Date endTime;
            Date curTime;
            // The current time is parsed with the same pattern as the begin and end strings, so
            // all three Dates are compared in one format.
            curTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            startTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            // startTimeText is set here whatever the status. The branches below overwrite it for
            // the open and not-yet-started cases.
            startTimeText = String.format(context.getResources().getString(R.string.askbar_start_time), DateUtils.getTimeDifference(curTime, startTime));
            topImagePath = askBarPlusMainInfoResponse.getModel().getImgUrl();

            authorFacePath = askBarPlusMainInfoResponse.getModel().getAuthorFace();

            // Images are reloaded from the response paths, which replace the argument paths used
            // in refreshDetailContent.
            if (!StringUtils.isEmpty(authorFacePath)) {
                Glide.with(context).load(authorFacePath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
                if (themeData.themeGray == 1)
                    GrayscaleUtils.setGray(roungImgAskbarPlusPhoto);
            }

            if (!StringUtils.isEmpty(topImagePath)) {
                Glide.with(context).load(topImagePath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                if (themeData.themeGray == 1)
                    GrayscaleUtils.setGray(imgAskbarPlusDetailTopImg);
            }
            tvAskbarPlusFollowNum.setTextColor(dialogThemeColor);

            // Styles rightFlowBtn from the server isFollow value: 0 is filled, anything else is
            // outlined. The colors match those in followResult.
            if (themeData.themeGray == 1) {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    gd.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gd.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                    gd.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gd.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // Same color choice as followResult: theme color when isFollow is 0, light gray
            // otherwise.
            int bgcolor = askBarPlusMainInfoResponse.getModel().getIsFollow() == 0 ? dialogThemeColor : Color.parseColor("#ededed");
            GradientDrawable follow_g = ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 30), bgcolor, false, DensityUtils.dp2px(context, 1));
            followButton.setTextColor(bgcolor);
            followButton.setBackground(follow_g);
            // A blank name or title hides its view. A view hidden once is never made visible again
            // by later callbacks.
            if (!StringUtils.isEmpty(askBarPlusMainInfoResponse.getModel().getAuthorName())) {
                authorNameView.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
            } else {
                authorNameView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(askBarPlusMainInfoResponse.getModel().getAuthorTitle())) {
                authorJobView.setText(askBarPlusMainInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJobView.setVisibility(View.GONE);
            }
            // The description is checked here and again inside setAbstractText, which hides the
            // layout if the formatted text is blank.
            if (!StringUtils.isEmpty(askBarPlusMainInfoResponse.getModel().getAuthorDesc())) {
                abstractLayout.setVisibility(View.VISIBLE);
                setAbstractText(askBarPlusMainInfoResponse.getModel().getAuthorDesc());
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            Logger3.e(className, className + "-getAskCount:" + askBarPlusMainInfoResponse.getModel().getAskCount());
            tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, askBarPlusMainInfoResponse.getModel().getAskCount()));
            tvAskbarPlusQuestionNum.setTextColor(dialogThemeColor);

            followButton.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            rightFlowBtn.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            if (themeData.themeGray == 1) {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    gd.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gd.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                    gd.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gd = (GradientDrawable) rightFlowBtn.getBackground();
                    gd.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gd.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
                // A publish status of 3 counts as ended whatever the dates are, and hides the
                // answer button.
                if (askBarPlusMainInfoResponse.getModel().getPublishStatus() == 3) {
                    CharSequence s = getResources().getString(R.string.askbar_question_end);         //结束
                    tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                    isQuestionOpen = false;
                    tvTopicDetailITake.setVisibility(View.GONE);
                } else {
                    startTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                    endTime = DateUtils.parseDate(askBarPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // If either date fails to parse, neither the status text nor the button
                    // changes.
                    if (null != startTime && null != endTime) {
                        CharSequence s;
                        // When end is not after start, no branch runs and the button follows
                        // whatever isQuestionOpen held before.
                        if (endTime.after(startTime)) {
                            // Example: begin 10:00, end 12:00, now 09:00 shows the not-started
                            // text with the time left until 10:00; now 11:00 shows the open text
                            // with the time left until 12:00. A time exactly equal to begin or end
                            // matches no branch.
                            if (curTime.before(startTime)) { //尚未开始,显示开始时间
                                startTimeText = String.format(context.getResources().getString(R.string.askbar_start_time), DateUtils.getTimeDifference(curTime, startTime));
                                String endTimeText = DateUtils.getTimeDifference(curTime, startTime);
                                s = getResources().getString(R.string.askbar_question_no_start) + " , " + startTimeText;       //未开始
                                tvAskbarPlusQuestionStatus.setText(s);
                                isQuestionOpen = false;
                            } else if (curTime.after(startTime) && curTime.before(endTime)) { //开始提问中,显示结束时间
                                startTimeText = String.format(context.getResources().getString(R.string.askbar_end_time), DateUtils.getTimeDifference(curTime, endTime));
                                String endTimeText = DateUtils.getTimeDifference(curTime, endTime);
                                String _endTime = String.format(context.getResources().getString(R.string.askbar_end_time), endTimeText);
                                // startTimeText was just built from a format string, so the
                                // fallback with _endTime applies only if that format yields an
                                // empty string.
                                if (startTimeText != null && !startTimeText.equals("")) //开始提问中
                                    s = getResources().getString(R.string.askbar_question_staring) + " , " + startTimeText;
                                else
                                    s = getResources().getString(R.string.askbar_question_staring) + " , " + _endTime;
                                tvAskbarPlusQuestionStatus.setText(s);
                                isQuestionOpen = true;
                            } else if (curTime.after(endTime)) {  //结束
                                String endTimeText = DateUtils.getTimeDifference(curTime, endTime);
                                s = getResources().getString(R.string.askbar_question_end);         //结束
                                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                                isQuestionOpen = false;
                            }
                        }
                        tvTopicDetailITake.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
                    }
                }
            // Follow state and author id are set last, and the follow taps send them.
            isFollowed = askBarPlusMainInfoResponse.getModel().getIsFollow() == 1;
            authorId = "" + askBarPlusMainInfoResponse.getModel().getAuthorID();
        }
    }

    @Override
    public void getAskBarPlusQuestionListData(boolean haveMore, int returnRowNumber, int returnLastFileID, AskBarPlusQuestListResponse askBarPlusQuestListResponse) {
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = askBarPlusQuestListResponse.getList();
        if (null != listEntityList && listEntityList.size() > 0) {
            pageIndex2 += 1;
            // Example: after three pages onRefresh sets pageIndex2 to 0, a non-empty reply clears
            // the list, adds page 0 and moves the index to 1, so the next load-more asks for page
            // 1.
            if (isRefreshing) questionList.clear();
            Logger3.e(className, className + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(listEntityList);
            isLoadingMore = true;
        } else {
            if (isRefreshing) questionList.clear();
            isLoadingMore = false;
            Logger3.e(className, className + "-getAskBarPlusQuestionListData-1-");
        }
        // The empty view is updated only on a refresh or the first load, so a load-more that
        // returns nothing does not show it over existing items.
        if (isRefreshing || isFirstLoad) {
            isFirstLoad = false;
            if (null != emptyView) {
                emptyView.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyView.getVisibility() == View.VISIBLE)
                    emptyView.setPadding(0, DensityUtils.dp2px(context, 50), 0, 0);
            }
        }
        questionAdapter.notifyDataSetChanged();
        isRefreshing = false;
        // Load-more stays enabled only while the server reports more pages. Both indicators are
        // finished, because either a refresh or a load-more may have started this request.
        refreshLayout.setEnableLoadMore(haveMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        // Cancels pending requests and drops the presenter before unregistering from EventBus.
        super.onDestroy();
        if (null != detailAskBarPlusPresenterIml) {
            detailAskBarPlusPresenterIml.cancelRequests();
            detailAskBarPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown through a transaction get onHiddenChanged instead of a visibility
        // callback, so the same checks run here.
        if (!hidden)
            onUserVisible();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (offsetChangeCount < 3)
            offsetChangeCount++;
        if (!isFirstOffset) {
            //计算alpha
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Half the scroll range, used as the fade distance. With a range of 400, percentage is
            // 200; an offset of -100 sets the title alpha to (200-100)/200 = 0.5, and any offset
            // of -200 or beyond sets followButton alpha to 1.
            int percentage = (totalScrollRange / 2);
            int curPercentage = Math.abs(verticalOffset);
            if (curPercentage >= percentage) {
                followButton.setAlpha(1f);
                Logger3.e(className, className + "-onOffsetChanged--percentage-1--percentage," + (1f - (float) (curPercentage - percentage) / (float) percentage));
            } else {
                tvAskBarPlusTitle.setAlpha((float) (percentage - curPercentage) / (float) percentage);
            }

            CollapsingToolbarLayoutState state;
            // Offset 0 is expanded. Collapsed starts at half the range minus 20dp: with a range of
            // 400 and 20dp = 60 px, that is from |offset| 140.
            if (verticalOffset == 0) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                if (state != toolbarState) {
                    toolbarState = state;
                    followButton.setAlpha(1f);
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20))) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                if (state != toolbarState) {
                    toolbarState = state;
                }
            } else {
                // Moving from collapsed back to intermediate makes the top info opaque again and
                // hides the toolbar title.
                state = CollapsingToolbarLayoutState.INTERNEDIATE;
                if (state != toolbarState) {
                    if (toolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1f);
                        tvAskBarPlusTitle.setAlpha(0f);
                    }
                    toolbarState = state;
                }
            }

            // AppBarLayout offsets are 0 or negative, so this branch means fully expanded. Only
            // then may SmartRefreshLayout pull to refresh. The list's own pull-to-refresh is off
            // in both branches.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                lvAskbarPlus1uestionList.setLoadingMoreEnabled(false);
                refreshLayout.setEnableRefresh(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                refreshLayout.setEnableRefresh(false);
            }
        } else if (offsetChangeCount == 2) {
            isFirstOffset = !isFirstOffset;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps userId current for the load-more request, which reads the field directly.
        if (loadAccount() != null)
            userId = "" + loadAccount().getUid();
    }

    @Override
    public void priaseResult(String result) {
        JSONObject resultObj= null;
        if(!StringUtils.isEmpty(result)){
            try {
                resultObj = new JSONObject(result);
                int praiseCount = resultObj.getInt("praiseCount");
                int qid = resultObj.getInt("qid");
                Logger3.e("prise-onSuccess","prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity _entity : questionList) {
                    if (_entity.getQid() == qid) {
                        _entity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateAskBarData(final EventMessages.UpdateEvent askBarDataMessageEvent) {
        if (askBarDataMessageEvent.updateNotify && null != questionAdapter) {
            questionAdapter.notifyDataSetChanged();
        }
        if (askBarDataMessageEvent.updateNewDataNotify) {
            isRefreshing = true;
            pageIndex2 = 0;
            if (null != detailAskBarPlusPresenterIml)
                detailAskBarPlusPresenterIml.loadDetail(newsId2, loadAccount() != null ? ("" + loadAccount().getUid()) : "", pageIndex2 + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateAskBarPraise(EventMessages.PraiseEvent event) {
        if(null != event){
            for (AskBarPlusQuestListResponse.ListEntity _entity : questionList) {
                if(("" + _entity.getQid()).equals(event.discussId)){
                    _entity.setPraiseCount(event.praiseCount);
                    break;
                }

            }
            if(null != questionAdapter)
                questionAdapter.notifyDataSetChanged();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void readArguments(Bundle extras) {
        try {
            newsId2 = "" + extras.getInt("news_id", 0);
            newsTitle = extras.getString("news_title");
            columnFullName = extras.getString("columnFullName");
            startTimeText = extras.getString("askbar_time");       //专题开始时间
            topImagePath = extras.getString("imageTopPathUrl");
            authorFacePath = extras.getString("imageAuthorPathUrl");
            currentIndex3 = extras.getInt("currentIndex", -1);
            fragmentIndex3 = extras.getInt("fragmentIndex", -1);
            column2 = (NewColumn) extras.getSerializable("column");
            isFromGeTui = extras.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coarse app bar position that onOffsetChanged works out from verticalOffset, so state changes
     * can be detected.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
