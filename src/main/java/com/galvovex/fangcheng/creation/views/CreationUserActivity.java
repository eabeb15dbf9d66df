/*
 * Shows a user's creation page in one of two modes picked by launch extras. The main mode has a
 * profile header, total and yesterday statistics, four status tabs and a floating create button.
 * The draft-box mode hides all of those and lets the listed drafts be put into a batch-delete
 * state. initData loads statistics through CreationConfigPresenterIml, works out through
 * refreshUserInfo whether the user has an active subscription account, and attaches a
 * CreationListFragment to frameLayout. The title can open a picker that switches between the
 * subscription name and the nickname, and dismissing the picker makes updateTitleState recompute
 * isSubList and pass it to the fragment.
 */
package com.galvovex.fangcheng.creation.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.creation.beans.CreationStatBean;
import com.galvovex.fangcheng.creation.fragment.CreationListFragment;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TriangleView;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

import java.util.Map;

/**
 * 这个是创作的activity
 */
public class CreationUserActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    /**
     * In draft mode this label also works as the edit toggle. In the main mode it opens the draft
     * box.
     */
    @BindView(R.id.draft)
    public TextView draft;
    @BindView(R.id.top_tab_layout)
    LinearLayout top_tab_layout;
    /**
     * Floating create button. updateCreateButtonVisibility shows or hides it.
     */
    @BindView(R.id.create_layout)
    ScrollFloatinigButton create_layout;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.header_layout)
    LinearLayout header_layout;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.count_layout)
    LinearLayout count_layout;
    @BindView(R.id.creation_title)
    TextView creation_title;
    @BindView(R.id.view1)
    View view1;

    /**
     * Lifetime totals, shown as plain numbers from the statistics response.
     */
    @BindView(R.id.all_read_count)
    TextView all_read_count;
    @BindView(R.id.all_like_count)
    TextView all_like_count;
    @BindView(R.id.all_comment_count)
    TextView all_comment_count;
    /**
     * Yesterday's counts, shown with a fixed prefix label.
     */
    @BindView(R.id.yesterday_read_count)
    TextView yesterday_read_count;
    @BindView(R.id.yesterday_like_count)
    TextView yesterday_like_count;
    @BindView(R.id.yesterday_comment_count)
    TextView yesterday_comment_count;
    /**
     * Holds the list fragment. In draft edit mode its height is set to a fixed value.
     */
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.button_create)
    ImageView button_create;

    /**
     * The four status tabs and their underline views are indexed 0 to 3 by selectedTab.
     */
    @BindView(R.id.all_button)
    public TextView all_button;
    @BindView(R.id.published_button)
    public TextView published_button;
    @BindView(R.id.auditing_button)
    public TextView auditing_button;
    @BindView(R.id.not_pass_button)
    public TextView not_pass_button;
    @BindView(R.id.all_bottom_view)
    public View all_bottom_view;
    @BindView(R.id.published_bottom_view)
    public View published_bottom_view;
    @BindView(R.id.auditing_bottom_view)
    public View auditing_bottom_view;
    @BindView(R.id.not_pass_bottom_view)
    public View not_pass_bottom_view;
    /**
     * Replaced by the subscription account's name in refreshUserInfo when the account info has a
     * subscription.
     */
    private String subscribeName = "自己的订阅号名称";//默认
    private boolean openTopSwitch = false;//true 时 订阅号头部名字可点击显示模拟selected
    private  boolean isSubList = false; // true 投稿到订阅号
    /**
     * Only refreshUserInfo assigns this; every other path only reads it.
     */
    private boolean subscribeEnabled = false;//true==ires.getUserSubscribeEnable()==1 && (status == 1 || status == 3)
    /**
     * Share of the screen width used for the picker dialog. For example, 1080 px × 0.57 = 615.6,
     * which is cast to 615 px.
     */
    private float dialogWidthRatio=0.57f;
    private CreationConfigPresenterIml configPresenter;
    /**
     * Built lazily by showTypePickerDialog and set back to null on dismiss, so each opening after
     * a dismissal builds a new dialog.
     */
    MaterialDialog typePickerDialog;
    /**
     * The name currently chosen in the title. updateTitleState compares it with the nickname to
     * decide isSubList.
     */
    private String currentTitle = "创作中心";
    /**
     * Set when the picker choice differs from currentTitle, or in refreshUserInfo.
     * updateTitleState consumes it once and clears it.
     */
    private boolean needsRefresh = false;
    private CreationListFragment listFragment;
    private AccountBaseInfo.userSubscribeBean userSubscribe;
    /**
     * Read from the launch extras in parseArguments and never changed afterwards.
     */
    private boolean isDraft;
    /**
     * Flipped on each accepted tap of the draft label while in draft mode.
     */
    private boolean draftEditMode;
    /**
     * -1 means no tab has been tapped yet, so the first tap on any tab, including "all", goes
     * through.
     */
    private int selectedTab = -1;

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_creation_user_older;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_creation_user;
    }
    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }
    @Override
    protected String getPageTitle2() {
        return "创作中心";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // The status bar is made transparent, so the top bar is padded by the status bar height
        // plus 7dp to keep its content below it.
        ScreenUtils.setTransparentStatusBar(this);
        top_parent_layout.setPadding(0, readApp.staBarHeight + DensityUtils.dp2px(context, 7), 0, 0);
        // The "all" tab starts out highlighted in the inherited dialogColor, which matches what
        // selectTab would do for index 0.
        all_button.setTextColor(dialogColor);
        // Draft mode hides the create button, tabs, header and statistics, and fixes the top bar
        // height to 54dp plus the status bar.
        if (isDraft) {
            create.setVisibility(View.GONE);
            create_layout.setVisibility(View.GONE);
            top_tab_layout.setVisibility(View.GONE);
            header_layout.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
            draft.setText("编辑");
            title.setText("草稿箱");
            ViewGroup.LayoutParams layoutParams = top_parent_layout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 54) + readApp.staBarHeight;
            top_parent_layout.setLayoutParams(layoutParams);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            // 创建一个圆角矩形作为背景
                GradientDrawable backgroundDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 10),
                getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
            count_layout.setBackground(backgroundDrawable); // 设置背景
            // Swipe-back is turned off only on the main page, and the floating button does not
            // snap to an edge.
            setSwipeBackEnable(false);
            create_layout.setAdsorb(false);
        }
        // In one-key gray mode the top bar gets a solid color and the create icon is grayscaled.
        if (readApp.isOneKeyGray) {
            top_parent_layout.setBackgroundColor(dialogColor);
            GrayscaleUtils.setGray(button_create);
        }
        all_bottom_view.setBackgroundColor(dialogColor);

    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // When there is no bundle, all three flags keep their false defaults, which gives the main
        // mode with personal content.
        if (bundle != null) {
            isDraft = bundle.getBoolean("isDraft", false);
            isSubList = bundle.getBoolean("isSubList", false);
            openTopSwitch = bundle.getBoolean("openTopSwitch", false);
        }

    }


    @Override
    protected void initData() {
        // Only the main mode loads the avatar and statistics. Draft mode has hidden those views.
        if (!isDraft) {
            updateUserPhoto();
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(header_img);
            }
            if (LoginState.getInstance().isFaceAuditing) {
                header_shadow_img.setVisibility(View.VISIBLE);
                header_shadow_tv.setVisibility(View.VISIBLE);
            }
            // Placeholder day count that stays on screen until the statistics request succeeds.
            creation_title.setText("在" + readApp.configBean.appName + "创作的第0天");
            configPresenter = new CreationConfigPresenterIml(context);
            // The user id comes from the shared request parameters, not from the account object.
            Map<String, String> params = ApiUrls.buildCommonParams();
            String uid = params.get("uid");
            // onStart and onFail do nothing, so on failure the placeholder title and the layout's
            // default counts remain.
            configPresenter.fetchUserStat(uid, new RequestCallback<CreationStatBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(CreationStatBean bean) {
                    String contributeTime = bean.totlize.contributeTime;
                    // If there is no first-contribution date, a welcome text is shown instead of a
                    // day count.
                    if (StringUtils.isNull(contributeTime)) {
                        creation_title.setText("欢迎来到创作中心");
                    } else {
                        // The day number is the day difference plus one in both branches. A first
                        // contribution today gives day 1; one three days before today gives a
                        // difference of 3 and shows day 4.
                        int i = DateUtils.daysBetween(DateUtils.parseDate(contributeTime, "yyyy-MM-dd"),
                                DateUtils.parseDate(DateUtils.getCurrentDate(), "yyyy-MM-dd"));
                        if (i == 0 && !StringUtils.isNull(contributeTime)) {
                            i = i + 1;
                        } else {
                            i = i + 1;
                        }
                        creation_title.setText("在" + readApp.configBean.appName + "创作的第" + i + "天");
                    }
                    all_read_count.setText(bean.totlize.readNum + "");
                    all_like_count.setText(bean.totlize.contributePraiseNum + "");
                    all_comment_count.setText(bean.totlize.discussNum + "");
                    yesterday_read_count.setText("昨日" + bean.daylize.readCount);
                    yesterday_like_count.setText("昨日" + bean.daylize.praiseCount);
                    yesterday_comment_count.setText("昨日" + bean.daylize.discussCount);

                }

                @Override
                public void onFail(CreationStatBean t) {
                }
            });
        }
        // Runs in both modes before the fragment exists. Any fragment update in updateTitleState
        // is therefore skipped by its null check, and the isSubList it settles on is passed
        // through the bundle below.
        refreshUserInfo();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment = new CreationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "1");
        // Drafts ask the fragment for status "0" and the main page for "-1".
        bundle.putString("status", isDraft?"0":"-1");
        bundle.putBoolean("isSubList", isSubList);
        listFragment.setArguments(bundle);
        transaction.add(R.id.frameLayout, listFragment);
        // Allows the commit even if the activity state has already been saved, instead of
        // throwing.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.left_back, R.id.draft, R.id.create, R.id.title, R.id.create_layout, R.id.all_button, R.id.published_button, R.id.auditing_button, R.id.not_pass_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.draft:
                // In draft mode, editing only toggles when the fragment exists and holds at least
                // one article.
                if (isDraft) {
                    if (listFragment == null) {
                        return;
                    }
                    if (listFragment.getArticleCount() <= 0) {
                     return;
                    }
                    listFragment.toggleBatchDeleteBar();
                    draftEditMode = !draftEditMode;
                    draft.setText(draftEditMode?"取消":"编辑");
                    // In edit mode the list height becomes the screen height minus its top and the
                    // navigation bar, with 30dp used when no navigation bar height is reported.
                    // For example, 2340 − 300 − 126 gives 1914 px. Leaving edit mode restores
                    // MATCH_PARENT.
                    int[] viewLocations = ViewUtils.getLocationOnScreen(frameLayout);
                    if (viewLocations.length == 2) {
                        int top = viewLocations[1];
                        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(context);
                        if (navigationBarHeight <= 0) {
                            navigationBarHeight = DensityUtils.dp2px(context, 30);
                        }
                        int height = readApp.screenHeight - top - navigationBarHeight;
                        ViewGroup.LayoutParams frameLayoutParams = frameLayout.getLayoutParams();
                        frameLayoutParams.height = draftEditMode ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                        frameLayout.setLayoutParams(frameLayoutParams);
                    }
                } else {
                    // From the main page this opens a new instance of this activity in draft mode.
                    // The subscription flag is passed only when the subscription is active.
                    Intent intent = new Intent();
                    intent.putExtra("isDraft", true);
                    intent.putExtra("isSubList", subscribeEnabled ? isSubList : false);
                    intent.setClass(context, CreationUserActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.create_layout:
            case R.id.create:
                // The checker answers through a callback. When permission is denied, nothing
                // happens.
                CommentPermissionChecker.getInstance().checkPermission(context, (allow) -> {
                    if (allow) {
                        // A user without contribute rights, while the subscription feature is on
                        // but the user has no active subscription, is sent to the subscription
                        // application instead of the editor.
                        if (!isDraft && readApp.configresponse.userContribute == 0
                                && readApp.configresponse.getUserSubscribeEnable() == 1 && !subscribeEnabled) {
                            ContributeHelper.openSubscribeApply(context);
                        }else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // A configuration flag chooses between the new and the old publish
                            // screen. Both receive the same isSubList extra.
                            if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                intent.setClass(context, PublishCreationActivity.class);
                            } else {
                                intent.setClass(context, PublishCreationActivityOld.class);
                            }
                            bundle.putBoolean("isSubList", subscribeEnabled ? isSubList : false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.title:
                // The picker only opens with an active subscription, the top switch on, a
                // logged-in user, and both contribute and subscription enabled in the
                // configuration.
                if (subscribeEnabled && openTopSwitch && LoginState.isLogin) {
                    if (readApp.configresponse.userContribute == 1 && readApp.configresponse.getUserSubscribeEnable() == 1) {
                        showTypePickerDialog();
                    }
                }
                break;
            case R.id.all_button:
                // Tapping the already selected tab is ignored. Each tab index calls a different
                // list method on the fragment.
                if (listFragment != null && selectedTab != 0) {
                    selectedTab = 0;
                    selectTab(all_button, all_bottom_view);
                    listFragment.showAllList();
                }
                break;
            case R.id.published_button:
                if (listFragment != null && selectedTab != 1) {
                    selectedTab = 1;
                    selectTab(published_button, published_bottom_view);
                    listFragment.showDraftList();
                }
                break;
            case R.id.auditing_button:
                if (listFragment != null && selectedTab != 2) {
                    selectedTab = 2;
                    selectTab(auditing_button, auditing_bottom_view);
                    listFragment.showPublishedList();
                }
                break;
            case R.id.not_pass_button:
                if (listFragment != null && selectedTab != 3) {
                    selectedTab = 3;
                    selectTab(not_pass_button, not_pass_bottom_view);
                    listFragment.showPendingList();
                }
                break;
        }
    }

    /**
     * Every tab is reset to the title color and every underline is hidden first. Only then is the
     * given tab highlighted, so exactly one tab shows as selected.
     */
    private void selectTab(TextView button, View bottom_view) {
        int color = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        all_button.setTextColor(color);
        published_button.setTextColor(color);
        auditing_button.setTextColor(color);
        not_pass_button.setTextColor(color);
        all_bottom_view.setVisibility(View.INVISIBLE);
        auditing_bottom_view.setVisibility(View.INVISIBLE);
        published_bottom_view.setVisibility(View.INVISIBLE);
        not_pass_bottom_view.setVisibility(View.INVISIBLE);
        bottom_view.setVisibility(View.VISIBLE);
        bottom_view.setBackgroundColor(dialogColor);
        button.setTextColor(dialogColor);
    }

    /**
     * The subscription counts as active when its status is 1 or 3. When it is active, the title
     * becomes the subscription name, with needsRefresh set, if isSubList was requested, and the
     * nickname otherwise. It is applied directly when contribute is off, or through
     * updateTitleState when contribute is on. When it is not active, isSubList is cleared, except
     * when contribute is off and the subscription feature is on: then the create icon changes,
     * isSubList becomes true and the avatar is reloaded.
     */
    private void refreshUserInfo() {
        if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1) {
            if (getAccountInfo() != null && getAccountInfo().getUserSubscribe() != null) {
                userSubscribe = getAccountInfo().getUserSubscribe();
                subscribeEnabled = userSubscribe.status == 1 || userSubscribe.status == 3 ? true : false;
                subscribeName = userSubscribe.name;
            }
            if (subscribeEnabled) {
                if (isSubList) {
                    currentTitle = subscribeName;
                    needsRefresh = true;
                } else {
                    if (!openTopSwitch) {
                        // Both branches use the nickname, so openTopSwitch has no effect on the
                        // title here.
                        currentTitle = getAccountInfo().getNickName();
                    } else {
                        currentTitle = getAccountInfo().getNickName();
                    }
                }
                if (readApp.configresponse.userContribute == 0) {
                    if (!isDraft) {
                        title.setText(currentTitle);
                    }
                } else {
                    updateTitleState(true);
                }
            } else {
                isSubList = false;
                if (!isDraft) {
                    title.setText(getAccountInfo().getNickName());
                }
                if (readApp.configresponse.userContribute == 0 && readApp.configresponse.getUserSubscribeEnable() == 1) {
                    button_create.setImageDrawable(getResources().getDrawable(R.drawable.sub_in_icon));
                    isSubList = true;
                    // Status 3 hides the create button on this path. updateCreateButtonVisibility
                    // below applies the same rule.
                    if (userSubscribe != null && userSubscribe.status == 3) {
                        create_layout.setVisibility(View.GONE);
                    }
                    updateUserPhoto();
                }
            }
        } else {
            isSubList = false;
            if (!isDraft) {
                title.setText(getAccountInfo().getNickName());
            }
        }
        // Runs after every title assignment above, so whichever name was chosen is shortened.
        truncateTitle();
        updateCreateButtonVisibility();
    }

    /**
     * Titles longer than 12 characters keep the first 12 followed by "...". For example, a
     * 15-character name is shown as 12 characters plus the ellipsis.
     */
    private void truncateTitle() {
        String value = title.getText().toString();
        if (!StringUtils.isNull(value) && value.length() > 12) {
            title.setText(value.substring(0, 12) + "...");
        }
    }
    /**
     * A status-3 subscription shown as the subscription list always hides the button. Otherwise
     * the button is shown in the main mode and left alone in draft mode, where initViews hid it.
     */
    private void updateCreateButtonVisibility() {
        if (userSubscribe != null && userSubscribe.status == 3 && isSubList) {
            create_layout.setVisibility(View.GONE);
            return;
        }
        if (!isDraft) {
            create_layout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * flag true draws the down arrow (picker closed) and false draws the up arrow (picker open).
     * The arrow is only drawn when openTopSwitch is set. mutate keeps the dark-mode tint from
     * changing the shared drawable state.
     */
    private void updateTitleState(boolean flag) {
        if (openTopSwitch) {
            final Drawable rightDrawable = getResources().getDrawable((flag ? R.drawable.audio_down_icon : R.drawable.audio_up_icon)).mutate();
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            if (readApp.isDarkMode) {
                rightDrawable.setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
            }
            title.setCompoundDrawables(null, null, rightDrawable, null);
        }
        if (isDraft) {
            title.setText("草稿箱");
        } else {
            title.setText(currentTitle);
            truncateTitle();
        }
        // Applies a pending switch once. If currentTitle equals the nickname, the personal list is
        // used, even when the subscription name is the same text. Otherwise the subscription list
        // is used with its id as a string, and the avatar follows.
        if (needsRefresh) {
            needsRefresh = false;
            if (currentTitle.equals(getAccountInfo().getNickName())) {
               isSubList = false;
            } else {
               isSubList = true;
            }
            if (listFragment != null && !listFragment.isDetached()) {
                listFragment.setSubList(isSubList, isSubList ? userSubscribe.id + "" : "");
            }
            updateUserPhoto();
        }
    }

    /**
     * Network changes are not handled on this page.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType status) {

    }

    @Override
    public void onNetDisConnect() {

    }



    /**
     * A blank currentTitle stops the picker from opening. When the dialog is built, the click
     * listeners only record the choice, dismissing it applies the choice through
     * updateTitleState(true) and drops the dialog, and showing it turns the arrow up.
     */
    public void showTypePickerDialog() {
        if (StringUtils.isBlank(currentTitle)) return;
        if (typePickerDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context).customView(R.layout.creation_type_picker_layout, false).cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            typePickerDialog = builder.show();
            View view = typePickerDialog.getCustomView();
            if (view != null) {
                TriangleView triangleView = (TriangleView) view.findViewById(R.id.view1);
                TextView type1Title = (TextView) view.findViewById(R.id.type_title1);
                TextView type2Title = (TextView) view.findViewById(R.id.type_title2);
                View topLayout = view.findViewById(R.id.top_layout);
                ImageView type1Icon = (ImageView) view.findViewById(R.id.type1_icon);
                ImageView type2Icon = (ImageView) view.findViewById(R.id.type2_icon);
                // The dialog body uses an 8dp rounded card color. In dark mode the pointer
                // triangle is recolored to match the card.
                int backgroundColor = getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light);
                GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 8), backgroundColor, true, 0);
                topLayout.setBackground(drawable);
                if (readApp.isDarkMode) {
                    triangleView.setColor(getResources().getColor(R.color.card_bg_color_dark));
                }
                if (readApp.isOneKeyGray) {
                    GrayscaleUtils.setGray(type1Icon);
                    GrayscaleUtils.setGray(type2Icon);
                }
                if (getAccountInfo() != null) {
                    String type1 = subscribeName;
                    String type2 = getAccountInfo().getNickName();
                    // Each option is cut to 8 characters plus "...". For example, a 10-character
                    // name shows its first 8 characters.
                    if (type1.length() > 8) {
                        type1 = type1.substring(0, 8) + "...";
                    }
                    if (type2.length() > 8) {
                        type2 = type2.substring(0, 8) + "...";
                    }
                    type1Title.setText(type1);
                    type2Title.setText(type2);
                    // The check icon marks whichever option matches currentTitle. If neither
                    // matches, both icons are hidden.
                    if (currentTitle.equals(subscribeName)) {
                        type1Icon.setVisibility(View.VISIBLE);
                        type2Icon.setVisibility(View.GONE);
                    } else if (currentTitle.equals(getAccountInfo().getNickName())) {
                        type2Icon.setVisibility(View.VISIBLE);
                        type1Icon.setVisibility(View.GONE);
                    } else {
                        type1Icon.setVisibility(View.GONE);
                        type2Icon.setVisibility(View.GONE);
                    }

                    type1Title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing the current option leaves needsRefresh false, so dismissing
                            // only redraws the title and arrow.
                            String value = subscribeName;
                            if (value.equals(currentTitle)) {
                                needsRefresh = false;
                            } else {
                                needsRefresh = true;
                                currentTitle = value;
                            }
                            typePickerDialog.dismiss();
                        }
                    });
                    type2Title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String value = getAccountInfo().getNickName();
                            if (value.equals(currentTitle)) {
                                needsRefresh = false;
                            } else {
                                needsRefresh = true;
                                currentTitle = value;
                            }
                            typePickerDialog.dismiss();
                        }
                    });
                    typePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateTitleState(true);
                            typePickerDialog = null;
                        }
                    });
                    typePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            updateTitleState(false);
                        }
                    });
                }
            }
        } else {
            typePickerDialog.show();
        }
        // The window is top-centered at 57% of the screen width and 13.5% of the screen height.
        // For example, a 2400 px tall screen gives 324 px.
        Window window = typePickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            window.setLayout((int) (readApp.screenWidth * dialogWidthRatio), (int) (readApp.screenHeight * 0.135));
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            int[] locations = new int[2];
            title.getLocationOnScreen(locations);
            String model = DeviceInfoUtil.getModel();
            int margin = 0;
            // On notch screens of the listed models, or on fold or tablet devices, the dialog is
            // raised by 20dp. Otherwise its top aligns with the title's top on screen.
            if (DeviceUtils.isNotchScreen() && ("ANA-AN00".equals(model) || "MI 9".equals(model) || DeviceInfoUtil.isFoldOrTablet())) {
                margin = DensityUtils.dp2px(context, 20);
            }
            layoutParams.y = locations[1] - margin;
            // The changed x and y values only take effect once the attributes are passed back to
            // the dialog.
            typePickerDialog.onWindowAttributesChanged(layoutParams);
        }
    }

    /**
     * The subscription list uses the subscription avatar. The personal view uses the face under
     * audit if there is one, then the account face, and finally only a background placeholder.
     * Memory and disk caches are skipped, so an avatar changed at the same URL is fetched again.
     */
    public void updateUserPhoto() {
        String photoUrl = "";
        if (isSubList) {
            Account account = getAccountInfo();
            if (account != null && account.getUserSubscribe() != null) {
                photoUrl = account.getUserSubscribe().faceUrl;
                Glide.with(context).load(photoUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(header_img);
            }
        } else {
            photoUrl  = getAccountInfo().getFaceUrl();
            if (LoginState.getInstance().isFaceAuditing) {
                Glide.with(context).load(LoginState.getInstance().auditFaceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(header_img);
            } else if (photoUrl != null && !photoUrl.equals("")) {
                Glide.with(context).load(photoUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(header_img);
            } else {
                header_img.setBackgroundResource(R.drawable.sub_normal_icon11);
            }
        }
        // Called after each avatar update because isSubList may have changed just before.
        updateCreateButtonVisibility();
    }


}
