/*
 * Runs the home screen's side drawer: a header for the signed-in user (avatar, nickname, score,
 * remuneration, invite entry) above a list of menu entries built from remote configuration.
 * onCreate builds the entries into allItems, copies the shown ones into visibleItems and registers
 * on EventBus; onCreateView binds the views with Butter Knife, styles them from configuration and
 * installs the list adapter and item clicks; setUp, called by the host, attaches the drawer to its
 * DrawerLayout and toolbar. The host then pushes account, reward and interaction data through
 * bindAccount, refreshUserInfo, updateUserReward and updateInteractionReplies, which change the
 * header and the red-dot flags in visibleItems before the list is redrawn. Header and list clicks
 * lead to login, web pages or other activities, and every exit of those click handlers reports the
 * click to the analytics tracker.
 */
package com.galvovex.fangcheng.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.eltetor.ClickUtil;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.LoginState;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.creation.views.CreationUserActivity;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.ui.AboutActivity;
import com.galvovex.fangcheng.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.fangcheng.memberCenter.ui.SettingActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.socialHub.SocialUserActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Bundle key under which onSaveInstanceState stores selectedPosition and onCreate reads it
     * back.
     */
    private static final String SELECTED_POSITION_KEY = "selected_navigation_drawer_position";
    /**
     * Preference key recording that the drawer has been opened at least once; written on the first
     * onDrawerOpened and read in onCreate.
     */
    private static final String LEARNED_KEY = "navigation_drawer_learned";
    /**
     * The host cast in onAttach, which throws when the host does not implement
     * NavigationDrawerCallbacks; onDetach sets it back to null.
     */
    private NavigationDrawerCallbacks callbacks;
    /**
     * Host set in onAttach when it is a BaseActivity and again in setUp; account lookups, Glide
     * loads, analytics counts and most navigation go through it.
     */
    private BaseActivity activity;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    @BindView(R.id.drawer_parent_layout)
    LinearLayout drawer_parent_layout;
    public boolean accountInfoShown = false; // 标记当前侧边栏是否是登录用户信息状态
    @BindView(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg; //用户头像背景
    @BindView(R.id.login_head_left)
    CircleImageView loginHeadLeft; //用户头像
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft; //用户的昵称
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv; //用户是否是认证用户
    @BindView(R.id.tv_user_score)
    TextView tvUserScore; //我的积分，也是进入积分商城的入口
    @BindView(R.id.tv_user_remuneration)
    TextView tv_user_remuneration; //我的赚稿酬
    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend; //分享给好友布局
    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new; //分享给好友图标
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend; //分享给好友
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend; //分享图标
    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    /**
     * Kept across recreation through SELECTED_POSITION_KEY and 0 when there is no saved state.
     */
    private int selectedPosition = 0;
    /**
     * restored is true when onCreate received saved state; drawerLearned mirrors the LEARNED_KEY
     * preference.
     */
    private boolean restored, drawerLearned;
    /**
     * The drawer panel looked up in setUp; opening, closing and isDrawerOpen all act on this view.
     */
    private View drawerContainer;
    private LeftMenuAdapter adapter;
    private ArrayList<LeftMenuItem> allItems = new ArrayList<>();     // 所有菜单项（包括隐藏的）
    private ArrayList<LeftMenuItem> visibleItems = new ArrayList<>(); // 可见菜单项（用于显示）
    /**
     * Reward data last passed to updateUserReward; both remuneration click paths read its
     * userRewardUrl, and null means there is nothing to open.
     */
    AccountBaseInfo.userRewardBean userReward;
    private Context context;//上下文
    Unbinder unbinder;
    /**
     * The application object cast to ThemeData, read for the WiFi flag and for the grayscale
     * switch (themeGray == 1).
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Accent color from dialogColor, set in onCreateView and again in setUp, used for borders,
     * texts, tints and list dividers.
     */
    int themeColor = 0;

    private ActionBar getActionBar() {
        return activity.getSupportActionBar();
    }

    private boolean isInitialized = false;

    /**
     * Latest interaction counts; the list badge shows its total, the active entry passes it to
     * MyInteractionActivity, and a clear event resets it to null.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;//互动信息

    /**
     * 动态调整邀请码图标大小
     */
    //动态调整邀请码图标大小
    private void updateInviteIconSize() {
        // Starts from the invite icon's intrinsic size, which is in pixels.
        Drawable iconDrawable = getResources().getDrawable(R.drawable.invite_btn_icon);
        int originalWidth = iconDrawable.getIntrinsicWidth();
        int originalHeight = iconDrawable.getIntrinsicHeight();
        // In older mode each side grows by 20dp; for example a 60px icon on a density-3 screen
        // becomes 60 + 60 = 120px, otherwise the intrinsic size is kept.
        int baseWidth = originalWidth + (ReaderApplication.getInstace().olderVersion ? DensityUtils.dp2px(getContext(), 20) : 0);
        int baseHeight = originalHeight + (ReaderApplication.getInstace().olderVersion ? DensityUtils.dp2px(getContext(), 20) : 0);
        ViewGroup.LayoutParams params = tv_shareto_friend_new.getLayoutParams();
        params.width = baseWidth;
        params.height = baseHeight;
        // Setting the params again is what makes the view lay out with the new size.
        tv_shareto_friend_new.setLayoutParams(params);
    }

    /**
     * 动态调整文本大小
     */
    private void updateTextSizes() {
        // Older mode raises each size by 4 (setTextSize with one argument uses sp): 12 to 16, 18
        // to 22 and 10 to 14.
        boolean isOlder = ReaderApplication.getInstace().olderVersion;
        header_shadow_tv.setTextSize(isOlder ? 16 : 12);
        titleNicknameLeft.setTextSize(isOlder ? 22 : 18);
        tvUserScore.setTextSize(isOlder ? 14 : 10);
        tv_user_remuneration.setTextSize(isOlder ? 14 : 10);
    }

    /**
     * 构建菜单项列表
     */
    private void buildMenuItems() {
        // Orders entries by ascending sort number; sorts 3 and 7 give 3 - 7 = -4, so the 3 comes
        // first, and equal sorts give 0.
        Comparator<LeftMenuItem> comparator = new Comparator<LeftMenuItem>() {
            @Override
            public int compare(LeftMenuItem first, LeftMenuItem second) {
                int sortNum = 0;
                if (first.getSort() != second.getSort()) {
                    sortNum = first.getSort() - second.getSort();
                }
                return sortNum;
            }
        };
        ArrayList<String> list = new ArrayList<>(); //保存所有选项
        // Each configured entry is one comma-separated string, read below as name, icon keyword, a
        // shown flag and an integer sort number.
        ConfigBean.UserCenterSettingBean.UserLeftSettingBean leftSetting = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting;
        list.add(leftSetting.home_left_name.home_left_zhanneixin);
        list.add(leftSetting.home_left_name.home_left_jifenshangcheng);
        list.add(leftSetting.home_left_name.home_left_youzanshangcheng);
        list.add(leftSetting.home_left_name.home_left_active);
        list.add(leftSetting.home_left_name.home_left_zhuanjifen);
        list.add(leftSetting.home_left_name.home_left_comment);
        list.add(leftSetting.home_left_name.home_left_collect);
        list.add(leftSetting.home_left_name.home_left_search);
        list.add(leftSetting.home_left_name.home_left_paper);
        list.add(leftSetting.home_left_name.home_left_baoliao);
        list.add(leftSetting.home_left_name.home_left_setting);
        list.add(leftSetting.home_left_name.home_left_qrscan);
        list.add(leftSetting.home_left_name.home_left_about);
        list.add(leftSetting.home_left_name.home_left_yaoqing);

        // These two entries are optional and are added only when the configuration supplies them.
        if (leftSetting.home_left_name.home_left_jubao != null)
            list.add(leftSetting.home_left_name.home_left_jubao);
        if (leftSetting.home_left_name.home_left_block != null)
            list.add(leftSetting.home_left_name.home_left_block);
        String left_publish = leftSetting.home_left_name.home_left_creation;
        // The creation entry is added only when the server response exists and userContribute is
        // 1.
        if (ReaderApplication.getInstace().configresponse != null && left_publish != null) {
            int userContribute = ReaderApplication.getInstace().configresponse.userContribute;
            if (userContribute == 1)
                list.add(left_publish);
        }

        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            // A string with fewer than four parts throws on array indexing, and a part 3 that is
            // not an integer makes Integer.valueOf throw NumberFormatException.
            String[] st = item.split(",");

            String leftIcon = st[1];
            Drawable drawable = null;
            String leftIconName = "";
            // Keywords are matched by substring in this order and the first hit wins; an unknown
            // keyword leaves the drawable null and the icon name empty.
            if (leftIcon.contains("zhanneixin")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_zhanneixin);
                leftIconName = "icon_tab_zhanneixin";
            } else if (leftIcon.contains("jifen") && !leftIcon.contains("zhuanjifen")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_jifen_mall);
                leftIconName = "icon_tab_jifen_mall";
            } else if (leftIcon.contains("youzan")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_youzan_mall);
                leftIconName = "icon_tab_youzan_mall";
            } else if (leftIcon.contains("active")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_my_active);
                leftIconName = "icon_tab_my_active";
            } else if (leftIcon.contains("zhuanjifen")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_my_zhuanjifen);
                leftIconName = "icon_tab_my_zhuanjifen";
            } else if (leftIcon.contains("comment")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_my_comment);
                leftIconName = "icon_tab_my_comment";
            } else if (leftIcon.contains("collect")) {
                drawable = getResources().getDrawable(R.drawable.icon_left_my_collect);
                leftIconName = "icon_left_my_collect";
            } else if (leftIcon.contains("search")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_search);
                leftIconName = "icon_tab_search";
            } else if (leftIcon.contains("pager")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_pager);
                leftIconName = "icon_tab_pager";
            } else if (leftIcon.contains("baoliao")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_baoliao);
                leftIconName = "icon_tab_baoliao";
            } else if (leftIcon.contains("setting")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_setting);
                leftIconName = "icon_tab_setting";
            } else if (leftIcon.contains("qrc_scan")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_qrc_scan);
                leftIconName = "icon_tab_qrc_scan";
            } else if (leftIcon.contains("about")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_about);
                leftIconName = "icon_tab_about";
            } else if (leftIcon.contains("yaoqing")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_yaoqing);
                leftIconName = "icon_tab_yaoqing";
            } else if (leftIcon.contains("jubao")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_jubao);
                leftIconName = "icon_tab_jubao";
            } else if (leftIcon.contains("creation")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_creation);
                leftIconName = "icon_tab_creation";
            } else if (leftIcon.contains("block")) {
                drawable = getResources().getDrawable(R.drawable.icon_tab_block);
                leftIconName = "icon_tab_block";
            }

            //当返回的社会模块名称不为空时，判断当侧边栏名称包含我的圈子时，替换该字段
            String itemName = st[0];
            // When a social module name is set and the entry name contains the configured social
            // entry name, the fixed word 圈子 in it is replaced with that module name.
            if (itemName.contains(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical) &&
                    !StringUtils.isBlank(ReaderApplication.getInstace().socialModuleName))
                itemName = itemName.replace("圈子", ReaderApplication.getInstace().socialModuleName);
            // For example "Settings,setting,1,5" becomes an entry named Settings with the settings
            // icon, shown, sort 5; the entry counts as shown only when st[2] is exactly "1".
            LeftMenuItem menuItem = new LeftMenuItem(itemName, drawable, leftIconName, st[2].equals("1"), Integer.valueOf(st[3]), false);
            allItems.add(menuItem);
        }

        // Collections.sort is stable, so entries with equal sort numbers keep their configuration
        // order.
        Collections.sort(allItems, comparator);

        // 初始化可见项列表
        for (int i = 0; i < allItems.size(); i++) {
            // visibleItems keeps the sorted order but only shown entries, so ListView positions
            // index into it and not into allItems.
            if (allItems.get(i).isShow())
                visibleItems.add(allItems.get(i));
        }
    }

    /**
     * 关闭侧边栏（如果已打开）
     */
    public void closeDrawer() {
        // Does nothing before setUp, because isDrawerOpen is false while drawerLayout is null.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerContainer);
        }
    }

    public void refreshUserInfo() {
        // Called on every drawer open; while accountInfoShown is true an existing account is not
        // loaded again, so the avatar request runs once per shown state.
        Account account = activity.getAccountInfo();
        if (account != null && !accountInfoShown) {
            accountInfoShown = true;  // 标记已显示用户信息状态
            int score = account.getScores();
            // The score is shown with the configured unit appended, so 120 with unit "pts" reads
            // "120pts".
            tvUserScore.setText(score + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            if (StringUtils.isEmpty(account.getNickName())) {
                // Without a nickname the name is a fixed prefix plus the last six characters of
                // the mobile number, e.g. a number ending in 123456 shows the prefix followed by
                // 123456.
                titleNicknameLeft.setText("本地资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            // The audit badge is visible while a nickname change is under review.
            if (LoginState.getInstance().isNickNameAuditing) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            // Off WiFi only the default avatar is set, and the face-audit overlay keeps whatever
            // visibility it had.
            if (!themeData.isWiFi) {//非WiFi时加载默认头像
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));

            } else {
                if (LoginState.getInstance().isFaceAuditing) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }
                // DiskCacheStrategy.NONE keeps the avatar out of the disk cache, so a new image at
                // the same URL is fetched again.
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(loginHeadLeft);
            }
            // Grayscale is applied to both avatar views when the theme is in black-and-white mode.
            if (themeData.themeGray == 1) {//黑白化
                GrayscaleUtils.setGray(loginHeadLeft);
                GrayscaleUtils.setGray(loginHeadLeftBg);
            }
            // Asks UserInfoManager to refresh data for this uid, passed as a string.
            UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
        } else if (account == null && !LoginState.isLogin) {
            showLoggedOutState();
        }
    }

    /**
     * 接收清除事件
     *
     * @param clearMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.ClearEvent clearMessageEvent) {
        if (clearMessageEvent.isClear) {
            // A clear drops every red dot and forgets the interaction counts before the list
            // redraws.
            for (LeftMenuItem item : visibleItems) {
                item.setShowNewData(false);
            }
            interactionEntity = null;
            // adapter is still null when the sticky event arrives during registration in onCreate,
            // before onCreateView.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // The sticky event is removed whether or not isClear was set, so the same event is handled
        // only once.
        EventBus.getDefault().removeStickyEvent(clearMessageEvent);
    }

    /**
     * 判断侧边栏是否打开
     */
    public boolean isDrawerOpen() {
        // Null-safe: false until setUp has supplied the DrawerLayout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
    }

    /**
     * 显示未登录状态
     */
    public void showLoggedOutState() {
        // Resets the header to the guest look: overlays and audit badge hidden, login prompt as
        // name, default avatar, and guest texts for score and remuneration.
        header_shadow_img.setVisibility(View.GONE);
        header_shadow_tv.setVisibility(View.GONE);
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        name_audit_tv.setVisibility(View.GONE);
        loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        tv_user_remuneration.setText("登录赚稿酬");
    }

    /**
     * 人为打开侧边栏
     */
    public void openDrawer() {
        // Needs setUp to have run, since it calls drawerLayout directly.
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerContainer);
        }
    }

    /**
     * 更新活动互动红点数据
     *
     * @param interactionEntity
     */
    public void updateInteractionReplies(AccountBaseInfo.InteractionEntity interactionEntity) {
        // Stored even when null, so getView and the active entry's click see the latest value.
        this.interactionEntity = interactionEntity;
        if (interactionEntity != null) {
            // All counters zero, with unread messages zero or below, clears every red dot.
            if (interactionEntity.getCommentReply() == 0 && interactionEntity.getCouponReply() == 0
                    && interactionEntity.getActivityReply() == 0 && interactionEntity.getTipoffReply() == 0 &&
                    interactionEntity.getPoliticsReply() == 0 && interactionEntity.getUnRedMsgReply() <= 0 && interactionEntity.getAskPlusReply() == 0) {
                for (LeftMenuItem item : visibleItems) {
                    item.setShowNewData(false);
                }
            } else {
                // Otherwise only the entry whose name equals navigation_left_active is flagged;
                // other entries keep the flags they had.
                for (LeftMenuItem item : visibleItems) {
                    if (item.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                        item.setShowNewData(true);
                    }
                }
            }
        } else {
            for (LeftMenuItem item : visibleItems) {
                item.setShowNewData(false);
            }
        }
        // Needs the adapter created in onCreateView.
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定账户信息
     */
    public void bindAccount(Account account) {
        // Updates the header like refreshUserInfo but without the accountInfoShown guard, the
        // grayscale step or the UserInfoManager refresh.
        if (account != null) {
            if (StringUtils.isEmpty(account.getNickName())) {
                titleNicknameLeft.setText("本地资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            if (LoginState.getInstance().isNickNameAuditing) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            tvUserScore.setText(account.getScores() + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            if (!themeData.isWiFi) {//非WiFi时加载默认头像
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));

            } else {
                if (LoginState.getInstance().isFaceAuditing) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }
                // IMMEDIATE priority and a SimpleTarget that sets the avatar itself only once the
                // image is ready.
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .priority(Priority.IMMEDIATE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                loginHeadLeft.setImageDrawable(resource);
                            }
                        });
            }
        } else {
            // With no account the header shows the guest name and default avatar, while the score
            // and remuneration texts keep their current values.
            header_shadow_img.setVisibility(View.GONE);
            header_shadow_tv.setVisibility(View.GONE);
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            name_audit_tv.setVisibility(View.GONE);
            loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }
    }

    public void setUp(final BaseActivity baseActivity, Toolbar toolbar,
                      int fragmentId, DrawerLayout drawerLayout, String isVisit) {
        // Returns without any setup when the host is finishing or destroyed or the fragment is
        // leaving, so drawerLayout stays null and isDrawerOpen stays false.
        if (baseActivity.isFinishing() || baseActivity.isDestroyed() || isRemoving() || isDetached()) return;

        this.activity = baseActivity;
        this.context = getContext();

        // Reads the accent color again, so the header texts and invite icon follow a color that
        // changed after onCreateView.
        themeColor = ReaderApplication.getInstace().dialogColor;
        tvUserScore.setTextColor(themeColor);
        tv_user_remuneration.setTextColor(themeColor);
        tv_shareto_friend_new.setColorFilter(themeColor);

        // fragmentId is looked up in the host's views, not in this fragment's own layout.
        drawerContainer = baseActivity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // Any value other than "1", including null, leaves the drawer unlocked so it can be swiped
        // open.
        if (isVisit != null && isVisit.equals("1")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The toggle receives open and close events; its indicator is disabled below, so the
        // toolbar listener opens the drawer instead.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @SensorsDataInstrumented
            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);

                // Once the fragment is no longer added the event is still tracked, but no
                // preference or view is touched.
                if (!NavigationDrawerFragment.this.isAdded()) {
                    SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
                    return;
                }

                // The learned flag is written only on the first open; apply() saves it in the
                // background.
                if (!drawerLearned) { //将此值设为true，使得用户认为他们已经“了解”了抽屉
                    drawerLearned = true;
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(LEARNED_KEY, true).apply();
                }

                // Rebuilds the options menu, then fills the header from the current account.
                baseActivity.invalidateOptionsMenu(); //调用 onPrepareOptionsMenu()
                refreshUserInfo();
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @SensorsDataInstrumented
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                if (!NavigationDrawerFragment.this.isAdded()) {
                    SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
                    return;
                }

                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }
        };
        // With the indicator off the toggle neither draws the drawer icon nor handles the
        // navigation click, hence the explicit listener below.
        drawerToggle.setDrawerIndicatorEnabled(false);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    NavigationDrawerFragment.this.drawerLayout.openDrawer(drawerContainer);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // syncState is posted so it runs after the DrawerLayout has restored its open or closed
        // state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        // Registers the toggle as the drawer's listener, replacing any listener set before.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    public void updateUserReward(AccountBaseInfo.userRewardBean userReward) {
        this.userReward = userReward;
        if (userReward != null) {
            // Shows count plus unit, so a count of 3 with unit "x" reads "3x"; null falls back to
            // the login prompt.
            tv_user_remuneration.setText(userReward.getCanApplyRewardCount() + userReward.getRewardUnit());
        } else {
            tv_user_remuneration.setText("登录赚稿酬");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = event.olderVersion;
        ViewGroup.LayoutParams params = loginHeadLeft.getLayoutParams();
        params.width = DensityUtils.dp2px(activity, olderVersion ? 100 : 82);
        params.height = DensityUtils.dp2px(activity, olderVersion ? 100 : 82);
        loginHeadLeft.setLayoutParams(params);

        ViewGroup.LayoutParams backparams = loginHeadLeftBg.getLayoutParams();
        backparams.width = DensityUtils.dp2px(activity, olderVersion ? 102 : 84);
        backparams.height = DensityUtils.dp2px(activity, olderVersion ? 102 : 84);
        loginHeadLeftBg.setLayoutParams(backparams);


        ViewGroup.LayoutParams param = header_shadow_img.getLayoutParams();
        // The audit overlay copies the background size so it covers both avatar and ring.
        param.width = backparams.width;    // 与背景图一致
        param.height = backparams.height;
        header_shadow_img.setLayoutParams(param);
        updateTextSizes();
        updateInviteIconSize();
        // Each getView inflates afresh, so this redraw picks up the older or normal row layout.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // activity is set in onAttach only for a BaseActivity host; otherwise it is null here and
        // the placeholder texts are skipped.
        if (activity == null || activity.isFinishing() || isRemoving()) return;

        // Placeholder texts until account or reward data arrives.
        tvUserScore.setText(getResources().getString(R.string.login_make) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        tv_user_remuneration.setText("登录赚稿酬");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The failed cast is thrown again with a message naming the interface the host must
            // implement.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
        // A page of the bottom bar (UserCenterFragment) gets no setUp call, so it takes its host
        // and context here; setUp sets the same again for the drawer.
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
            this.context = activity;
        }
    }

    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_user_score
            , R.id.tv_user_remuneration, R.id.tv_shareto_friend, R.id.tv_shareto_friend_new})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One intent shared by the avatar, nickname and remuneration cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                // Fast repeat clicks are ignored here but still tracked at the end.
                if (!ClickUtil.isFastClick()) {
                    if (LoginState.isLogin) {
                        // A logged-in user with uType above 0, no mobile number and forced phone
                        // binding configured is sent to phone binding instead of the profile.
                        if (activity.getAccountInfo() != null && activity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(activity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//当后台开启强制账号绑定手机时，未绑定手机号的用户需要绑定手机号
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(activity, context, bundle, true);
                        } else {
                            // 跳转到个人中心界面
                            intent.setClass(context, SocialUserActivity.class);
                            // The current uid and listType 4 open the user's own profile page.
                            intent.putExtra("originUid", new SocialHelper().getCurrentUid());
                            intent.putExtra("listType", 4);
                            activity.startActivity(intent);
                        }
                    } else {
                        // 跳转到登录界面
                        new OneKeyLoginHelper(activity, getContext(), null);
                    }

                }
                break;
            case R.id.tv_shareto_friend_new:
            case R.id.tv_shareto_friend:
                // Each early return tracks the click first, because the shared tracking call at
                // the end is skipped.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                Intent intentInvite = new Intent();
                Bundle bundle = new Bundle();
                int uid = 0;
                String inviteCode = "";
                int inviteNum = 0;
                // Without an account the invite URL is built from an empty invite code and a count
                // of 0.
                if (activity.getAccountInfo() != null) {
                    uid = activity.getAccountInfo().getUid();
                    inviteCode = activity.getAccountInfo().inviteCode;
                    inviteNum = activity.getAccountInfo().getInviteNum();
                }
                String url = "";
                url = ApiUrls.buildInviteCodeUrl(inviteCode, inviteNum);
                bundle.putString("url", url);//H5地址
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));//菜单名
                bundle.putString("isInviteCode", "1");
                bundle.putBoolean("isMall", true);
                intentInvite.putExtras(bundle);
                intentInvite.setClass(context, HomeInviteCodeWebViewActivity.class);
                startActivity(intentInvite);
                break;
            case R.id.tv_user_remuneration:
                // Opens only when a non-blank reward URL is known; otherwise the click does
                // nothing.
                if (userReward != null && !StringUtils.isBlank(userReward.userRewardUrl)) {
                    bundle = new Bundle();
                    bundle.putString("web_url", userReward.userRewardUrl);
                    intent.putExtras(bundle);
                    intent.setClass(context, RemunerationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_user_score:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A logged-in user with an account opens the score page keyed by uid; anyone else
                // is sent to login with isdetail set.
                if (LoginState.isLogin && activity.getAccountInfo() != null) {
                    // 查看个人积分
                    final Intent scoreIntent = new Intent();
                    final Bundle scoreArgs = new Bundle();
                    int scoreUid = activity.getAccountInfo().getUid();
                    scoreArgs.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + scoreUid + "&sid=YOUR_SITE_ID");
                    scoreArgs.putString("isInviteCode", "1");
                    scoreArgs.putBoolean("isMall", true);
                    scoreArgs.putString("columnName", "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
                    scoreIntent.putExtras(scoreArgs);
                    scoreIntent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(scoreIntent);
                } else {
                    Bundle loginArgs = new Bundle();
                    loginArgs.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, getContext(), loginArgs);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
        }
        // Reached by every case that breaks rather than returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is null until setUp runs.
        if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The learned flag is read from default preferences before the menu is built.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        drawerLearned = sp.getBoolean(LEARNED_KEY, false);

        // Saved state means the fragment is being recreated, so the stored position is taken back.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION_KEY);
            restored = true;
        }
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Built here, before onCreateView creates the adapter, so the list has entries on its
        // first draw; resources are reachable because the fragment is already attached.
        buildMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_home, container, false);
        // Butter Knife fills the fragment's view fields and wires the @OnClick handler; the
        // returned Unbinder is released in onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);

        themeColor = ReaderApplication.getInstace().dialogColor;

        // Corner radius and stroke width on GradientDrawable are in pixels, not dp.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(30f);
        shape.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(shape);
        GradientDrawable shapeRemuneration = new GradientDrawable();
        shapeRemuneration.setCornerRadius(30f);
        shapeRemuneration.setStroke(1, themeColor);
        tv_user_remuneration.setBackgroundDrawable(shapeRemuneration);
        tvUserScore.setTextColor(themeColor);
        tv_user_remuneration.setTextColor(themeColor);

        GradientDrawable shareToFriendBack = new GradientDrawable();
        shareToFriendBack.setCornerRadius(10f);
        shareToFriendBack.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(shareToFriendBack);
        tvShareToFriend.setTextColor(themeColor);
        tv_shareto_friend_new.setColorFilter(themeColor);
        // Configuration can hide the score pill; the update methods still write its text.
        if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral) {//关闭我的积分
            tvUserScore.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the click listener that ButterKnife.bind set on this view
        // above, so with remuneration on this handler serves its clicks.
        if (ReaderApplication.getInstace().configBean.FenceSetting.open_remuneration) {//开启稿酬
            tv_user_remuneration.setVisibility(View.VISIBLE);
            tv_user_remuneration.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (!ClickUtil.isFastClick()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String url = "";
                        // Logged in with an account, the reward page opens only for a non-empty
                        // URL; otherwise the user is sent to login with isdetail set.
                        if (LoginState.isLogin && ReaderApplication.getInstace().getAccountInfo() != null) {
                            if (userReward != null) {
                                url = userReward.userRewardUrl;
                            }
                            if (!"".equals(url) && url != null) {
                                bundle = new Bundle();
                                bundle.putString("web_url", url);
                                intent.putExtras(bundle);
                                intent.setClass(context, RemunerationActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Bundle loginArgs = new Bundle();
                            loginArgs.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(getActivity(), context, loginArgs);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            tv_user_remuneration.setVisibility(View.GONE);
        }
        // 用户中心标题颜色
        String interaction_leftui_text_color = ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor;
        // Color.parseColor throws IllegalArgumentException on a malformed configured color.
        titleNicknameLeft.setTextColor(Color.parseColor(interaction_leftui_text_color));
        // Older mode applies the larger texts and icon at creation; olderVersionSwitch handles
        // later toggles.
        if (ReaderApplication.getInstace().olderVersion) {
            updateTextSizes();
            updateInviteIconSize();
        }
        // 设置用户中心背景颜色
        drawer_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
        //分享图标
        ivShareToFriend.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(themeColor)));

        if (themeData.themeGray == 1) {//黑白化
            GrayscaleUtils.setGray(loginHeadLeft);
            GrayscaleUtils.setGray(loginHeadLeftBg);
            GrayscaleUtils.setGray(ivShareToFriend);
        }

        // The adapter reads visibleItems directly, so changes there need notifyDataSetChanged to
        // show.
        adapter = new LeftMenuAdapter();
        listLeftDrawer.setAdapter(adapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes visibleItems, matching what the adapter shows.
                LeftMenuItem item = visibleItems.get(position);  // 用visibleItems
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String leftName = item.getLeftName();

                // Entries are matched by name and the first matching branch wins; the creation
                // entry matches by substring, the rest by exact equality with configured names.
                if (leftName.contains("创作中心")) {
                    // Login is checked before the fast-click guard, so a guest is always sent to
                    // login.
                    if (!LoginState.isLogin || activity.getAccountInfo() == null) { //当用户未登录时，跳转登录页面
                        new OneKeyLoginHelper(activity, getContext(), null);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.putExtras(bundle);
                    intent.setClass(activity, CreationUserActivity.class);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", "创作中心");
                    activity.startActivity(intent);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)) {
                    if (!LoginState.isLogin || activity.getAccountInfo() == null) { //当用户未登录时，跳转登录页面
                        new OneKeyLoginHelper(activity, getContext(), null);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }

                    Bundle scoreArgs = new Bundle();
                    // The uid comes from the application's account, while the guard above checks
                    // the host's account.
                    int uid = ReaderApplication.getInstace().getAccountInfo().getUid();
                    scoreArgs.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=YOUR_SITE_ID");
                    scoreArgs.putString("isInviteCode", "1");
                    scoreArgs.putBoolean("isMall", true);
                    scoreArgs.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                    intent.putExtras(scoreArgs);
                    intent.setClass(activity, HomeInviteCodeWebViewActivity.class);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                    activity.startActivity(intent);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)) {//兑吧积分商城
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // A configured custom link wins; otherwise StringUtils.openUrl is tried, and
                    // only when it returns false does CreditActivity open, with an empty URL if
                    // the server response is missing.
                    String custom_jifen_link_url = ReaderApplication.getInstace().configBean.UserCenterSetting.custom_jifen_link_url;
                    if (!StringUtils.isBlank(custom_jifen_link_url)) {
                        Intent intent2 = new Intent();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);//菜单名
                        bundle2.putString("url", custom_jifen_link_url);//H5地址
                        NavigationHelper.openServiceWebView(getContext(), bundle2);
                    } else if (!StringUtils.openUrl("home", activity, true, null)) {
                        intent.setClass(context, CreditActivity.class);
                        intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                        activity.startActivity(intent);
                    }
                    // Counted whichever of the three paths ran.
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)) {//有赞商城
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // Without privacy consent the dialog is shown and the SDK initialised on
                    // acceptance; the mall itself is not opened by this click.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            activity.showPrivacyDialog();
                            activity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAllowed) {
                                    activity.materialPrivacyDialog = null;
                                    if (isAllowed) {
                                        activity.initSDKMethod();
                                    }
                                }
                            });
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.setClass(context, YouZanBasicActivity.class);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }

                    intent.setClass(context, MyInteractionActivity.class);
                    // The interaction extra is added only when counts have been received.
                    if (interactionEntity != null)
                        intent.putExtra("interaction", interactionEntity);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)) {
                    if (!LoginState.isLogin || activity.getAccountInfo() == null) { //当用户未登录时，跳转登录页面
                        new OneKeyLoginHelper(activity, getContext(), null);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    // mctype selects the member-center page; the favourites entry below uses 4.
                    bundle.putInt("mctype", 1); // 1:评论
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)) {
                    // 报纸
                    EpaperCommon epaperCommon = new EpaperCommon(activity);
                    // This entry has no fast-click guard and opens the paper with column "0".
                    epaperCommon.openEpaperWithScore("0", null);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)) {
                    // Blocked with a toast while the upload progress notifier is active.
                    if (ProgressDialogNotifier.getInstance().isActive()) {
                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The intent and bundle are captured by the callback, which opens the page
                    // only when the check reports isEffected.
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean isEffected) {
                            if (isEffected) {
                                intent.setClass(context, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                            }
                        }
                    });
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    String tip = getResources().getString(R.string.camera_can);
                    // The camera permission is requested first; success opens the scanner, failure
                    // sends the user to settings with the same tip.
                    activity.showPermissionDialog(tip, new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            intent.setClass(context, ScanActivity.class);
                            if (ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar) {
                                //当是AR扫描时传递附加参数，类型为7，key以及path置为空字符串
                                bundle.putString("ar_key", "");
                                bundle.putInt("ar_type", 7);
                                bundle.putString("ar_path", "");
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(Boolean data) {
                            activity.onPermissionsGoSetting(tip);
                        }
                    }, new String[]{Manifest.permission.CAMERA});

                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    intent.setClass(context, AboutActivity.class);
                    startActivity(intent);
                    // This entry and the next two are counted under the setting_use event instead
                    // of left_function.
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The report page opens with all target values set to "0".
                    bundle.putString("target", "0");
                    bundle.putString("targetID", "0");
                    bundle.putString("targetType", "0");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    startActivity(intent);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block)) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    NavigationHelper.openBlockList(activity);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
                }
                // Tracks every item click that did not return early.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbinding, every bound view field is null until the next onCreateView, so header
        // and list updates need the view to exist.
        if (null != unbinder) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onCreate, so no event reaches a detached fragment.
        EventBus.getDefault().unregister(this);
        callbacks = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The lifecycle overrides from here on only forward to the analytics tracker for page
        // tracking.
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putInt(SELECTED_POSITION_KEY, selectedPosition);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * List adapter over visibleItems; the red-dot flags and interactionEntity decide each row's
     * badge.
     */
    private class LeftMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleItems.size(); // 返回可见项数量
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position); // 返回可见项
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A new row is inflated on every call and convertView is not reused, so a layout mode
            // change applies on the next redraw.
            view = LayoutInflater.from(activity)
                    .inflate(
                            ReaderApplication.getInstace().olderVersion
                                    ? R.layout.drawer_left_list_item_older
                                    : R.layout.drawer_left_list_item,
                            parent,
                            false);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

            //设置分割线颜色
            viewHolder.parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
            // Tint lists on a View need API 21 or later.
            if (DeviceUtils.isLollipopOrAbove()) {
                viewHolder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
            }

            // 设置菜单名称
            viewHolder.leftItem.setText(visibleItems.get(position).getLeftName());
            viewHolder.leftItem.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            //设置菜单图标
            Drawable drawable = visibleItems.get(position).getLeftIconDrawable();
            viewHolder.leftMyCommentIcon.setImageDrawable(drawable);
            viewHolder.leftMyCommentIcon.setColorFilter(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));

            //判断互动数据是否展示
            if (visibleItems.get(position).isShowNewData()) {
                viewHolder.bottom_red_dot_number.setText("" + interactionEntity.getTotalCount());
                // Single digits get 0.5dp vertical padding and longer counts 1dp, with 3.5dp on
                // the sides; a count of 7 uses 0.5dp, 12 uses 1dp.
                if (interactionEntity.getTotalCount() < 10) {
                    int padding1 = DensityUtils.dp2px(context, 3.5f);
                    int padding2 = DensityUtils.dp2px(context, 0.5f);
                    viewHolder.bottom_red_dot_number.setPadding(padding1, padding2, padding1, padding2);
                } else {
                    int padding1 = DensityUtils.dp2px(context, 3.5f);
                    int padding2 = DensityUtils.dp2px(context, 1f);
                    viewHolder.bottom_red_dot_number.setPadding(padding1, padding2, padding1, padding2);
                }
                // 圆角半径
                int cornerRadius = DensityUtils.dp2px(context, 10f);
                // Gray in the black-and-white theme, otherwise the fixed red.
                int backgroundColor = themeData.themeGray == 1 ? Color.GRAY : Color.parseColor("#D93621");
                GradientDrawable drawable1 = ViewStyleUtil.getRoundDrawable(cornerRadius, backgroundColor, true, 0);
                viewHolder.bottom_red_dot_number.setBackground(drawable1);
                viewHolder.bottom_red_dot_number.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space so every row lines up.
                viewHolder.bottom_red_dot_number.setVisibility(View.INVISIBLE);
            }
            //控制菜单图标大小
            ViewGroup.LayoutParams params2 = viewHolder.leftMyCommentIcon.getLayoutParams();
            // The icon side comes from configuration in dp.
            params2.width = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
            params2.height = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
            viewHolder.leftMyCommentIcon.setLayoutParams(params2);

            if (themeData.themeGray == 1) {//黑白化
                GrayscaleUtils.setGray(viewHolder.leftShowData);
                GrayscaleUtils.setGray(viewHolder.leftMyCommentIcon);
            }
            return view;
        }
    }

    /**
     * Row holder; ButterKnife.bind runs NavigationDrawerFragment$ViewHolder_ViewBinding, which
     * fills these fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;
        @BindView(R.id.bottom_red_dot_number)
        TextView bottom_red_dot_number;
        @BindView(R.id.left_item)
        TextView leftItem;// 每项菜单名称
        @BindView(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;// 每项菜单的图标
        @BindView(R.id.left_show_data)
        ImageView leftShowData;//每项菜单的右侧箭头图标
        @BindView(R.id.left_item_v)
        View leftItemV;//分割线

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 侧边栏的 回调接口
    public interface NavigationDrawerCallbacks {
        /**
         * onAttach requires the host to implement this interface.
         */
        void onNavigationDrawerItemSelected(int position);
    }
}
