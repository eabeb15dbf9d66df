/*
 * Shows one reporter's profile: a collapsing header with avatar, name, counts and a follow button,
 * above a swipeable pager. The pager always holds a news-column tab and adds a tip-off list tab
 * when the reporter accepts tip-offs. parseArguments must set currentReporter before initData,
 * because loadReporterData reads its id. The first successful response with status "1" builds the
 * pager once, and every later success refreshes only the header. Tab headers and pager stay in
 * step through updateTabLayoutViews, and the follow, share, detail and tip-off actions all read
 * the shared currentReporter.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ReporterListPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.PageInfo;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the pager's page-change listener inside setupViewPager. onOffsetChanged
 * fades the collapsed toolbar in as the app bar scrolls.
 */
public class ReporterViewPagerDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.new_line)
    View new_line;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.hot_line)
    View hot_line;
    @BindView(R.id.hot_tv)
    TextView hot_tv;

    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;

    @BindView(R.id.sub_detail_ctl_new)
    CollapsingToolbarLayout sub_detail_ctl_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;
    @BindView(R.id.left_back2)
    ImageView left_back2;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.reporter_img)
    ImageView reporter_img;
    @BindView(R.id.reporter_name)
    TextView reporter_name;
    @BindView(R.id.reporter_publish)
    TextView reporter_publish;
    @BindView(R.id.reporter_fans)
    TextView reporter_fans;
    @BindView(R.id.reporter_des)
    TextView reporter_des;
    @BindView(R.id.reporter_status)
    TextView reporter_status;
    @BindView(R.id.user_details_layout)
    RelativeLayout user_details_layout;

    @BindView(R.id.input_to_me)
    public ShadowLayout input_to_me;
    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;

    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.sub_detail_abl_new)
    AppBarLayout sub_detail_abl_new;
    /**
     * Replaced by the response object on each successful fetch, so later clicks see the newest
     * follow state and fan count.
     */
    private BaoLiaoReporterBean currentReporter;//记者信息

    // 记录展开的状态
    ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState collapseState;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ReporterListPresenter reporterPresenter;
    /**
     * setupViewPager clears and refills this list, and the adapter reads it live. With two pages,
     * index 0 is the tip-off list and index 1 the news column; with one page, index 0 is the news
     * column.
     */
    private List<PageInfo> pages = new ArrayList<>();//栏目集合
    /**
     * Starts as true but is overwritten from isTipoff on the first successful load, before the
     * pager is built.
     */
    private boolean showTipOff = true;
    /**
     * Limits setupViewPager to one run, so reloads (such as the one after login in onResume)
     * refresh the header without rebuilding fragments or adding listeners.
     */
    private boolean hasLoaded = false;
    /**
     * The launch bundle, reused as the news fragment's arguments and later extended before
     * starting the tip-off screen. parseArguments guarantees it is never null.
     */
    private Bundle arguments;
    /**
     * Set when follow is tapped while logged out, so that returning from login triggers exactly
     * one reload.
     */
    private boolean needsRefresh;

    /**
     * Tracked from the app bar offset; the states are recorded but drive no other view changes
     * here.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * The tip-off page exists only when showTipOff is true and a reporter is present; it is
     * configured with the reporter id and tipOffType 4. Example: isTipoff "1" yields tabs [报料, 稿件]
     * and a visible tab strip, while any other value yields only [稿件] with the strip hidden.
     */
    private void setupViewPager() {
        Fragment baoliaoFragment = null;
        if (showTipOff && currentReporter != null) {
            main_slide_layout.setVisibility(View.VISIBLE);
            baoliaoFragment = new BaoliaoListFragment();
            Bundle baoliaoArgs = new Bundle();
            baoliaoArgs.putInt("reporterID", currentReporter.getReportId());
            baoliaoArgs.putInt("tipOffType", 4);
            baoliaoFragment.setArguments(baoliaoArgs);

            // The entry button for sending a tip-off to this reporter appears only alongside the
            // tip-off tab, tinted with the theme's dialogColor.
            input_to_me.setVisibility(View.VISIBLE);
            input_to_me.setLayoutBackground(dialogColor);
            input_to_me.setShadowColor(dialogColor);
        } else {
            main_slide_layout.setVisibility(View.GONE);
        }

        Fragment newsFragment = new NewsColumnListFragment();
        NewColumn reporterColumn = new NewColumn();

        reporterColumn.columnStyle = "新闻";
        reporterColumn.columnID = 0;

        // The id becomes a string, for example 42 becomes "42", and is empty when there is no
        // reporter.
        reporterColumn.reporterID = currentReporter != null ? currentReporter.getReportId() + "" : "";
        reporterColumn.columnName = currentReporter.getReportName();
        reporterColumn.topCount = 0;

        // The news fragment gets the same Bundle object the activity keeps. Keys added here
        // (isReporterList, column) therefore remain in arguments and are forwarded again when the
        // tip-off screen is launched.
        arguments.putBoolean("isReporterList", true);
        arguments.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(reporterColumn));
        newsFragment.setArguments(arguments);

        // Clearing first means a repeated call replaces the tabs instead of appending duplicates.
        pages.clear();
        if (baoliaoFragment != null) {
            pages.add(new PageInfo("报料", baoliaoFragment));
        }
        pages.add(new PageInfo("稿件", newsFragment));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter creates nothing itself; getItem hands back the prebuilt fragments from pages
        // by position, and titles come from the same entries.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position).fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).title;
            }
        });
        // A listener is added on each call, which hasLoaded keeps to a single registration.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Fetches fresh data by the current reporter's id. A success with status "1" fills the header.
     * Any other status, or a null body, is turned into a failure so the same error screen appears.
     */
    private void loadReporterData() {
        reporterPresenter.fetchReporterInfo(currentReporter.getReportId() + "", new RequestCallback<BaoLiaoReporterBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(BaoLiaoReporterBean failed) {
                // With no usable reporter, both share buttons are hidden and the error layout
                // covers the page.
                right_share.setVisibility(View.GONE);
                right_share_2.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
                if (failed != null) {
                    String msg = failed.getMsg();
                    view_error_tv.setText(msg);
                    if (msg.contains("停用"))// 判断是否是停用
                        view_error_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(BaoLiaoReporterBean reporter) {
                currentReporter = reporter;
                // Only status "1" counts as an active reporter; anything else, including a null
                // response, falls to the else branch.
                if (currentReporter != null && "1".equals(currentReporter.getStatus())) {
                    if (!hasLoaded) {
                        showTipOff = "1".equals(reporter.getIsTipoff());
                        setupViewPager();
                        hasLoaded = true;
                    }
                    // Glide shows the placeholder until the avatar URL loads into reporter_img.
                    RequestBuilder requestOptions = Glide.with(context)
                            .load(reporter.getPic()).placeholder(R.drawable.sub_normal_icon11);
                    requestOptions.into(reporter_img);
                    reporter_name.setText(reporter.getReportName());
                    reporter_des.setText(reporter.getDes());
                    // Counts carry a label prefix; for example, contributeNum 12 shows "发布 12".
                    reporter_publish.setText("发布 " + reporter.getContributeNum());
                    reporter_fans.setText("粉丝 " + reporter.getFans());
                    updateFollowStatus();
                } else {//无权用戶
                    // The message is rewritten only when a body exists; onFail with null shows the
                    // error layout without changing its text or icon.
                    if (currentReporter != null)
                        currentReporter.setMsg("该记者已被停用");
                    onFail(currentReporter);
                }
            }
        });
    }

    /**
     * Unselected tabs use the title color for the current day/night mode. INVISIBLE rather than
     * GONE keeps the underline's space, so the tab text does not shift.
     */
    private void setTabUnselected(TextView textView, View tabView) {
        textView.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        tabView.setVisibility(View.INVISIBLE);
    }

    /**
     * The selected tab's text and underline both use dialogColor, and the underline's rounded
     * drawable is built from 8dp converted to pixels.
     */
    private void setTabSelected(TextView textView, View tabView) {
        textView.setTextColor(dialogColor);
        tabView.setVisibility(View.VISIBLE);
        tabView.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 8), dialogColor,true, 0));
    }

    /**
     * Needs a non-null currentReporter. isFollow "1" shows "已关注" and anything else shows "关注". The
     * raw isFollow value is then posted on EventBus so subscribers elsewhere can mirror the
     * change.
     */
    private void updateFollowStatus() {
        reporter_status.setTextColor(dialogColor);
        GradientDrawable followTextBg = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20), getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light), true, 0);
        if ("1".equals(currentReporter.getIsFollow())) {
            reporter_status.setText("已关注");
        } else {
            reporter_status.setText("关注");
        }
        reporter_status.setBackground(followTextBg);
        EventBus.getDefault().post(new EventMessages.FollowEvent(currentReporter.getIsFollow()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reporter_viewpager_details_activity;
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
    protected int getOlderLayoutId() {
        return 0;
    }

    /**
     * Keeps the incoming bundle and restores the reporter if it was passed. An empty Bundle
     * replaces a missing one, so later put calls on arguments never see null.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            arguments = bundle;
            if (bundle.containsKey("currentReporterBean")) {
                currentReporter = (BaoLiaoReporterBean) bundle.getSerializable("currentReporterBean");
            }
        }
        if (arguments == null)
            arguments = new Bundle();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    /**
     * Styles the first tab before any data arrives. The status bar is made transparent, so the app
     * bar is padded by the status bar height plus 2dp. Clearing the first child's scroll flags
     * stops it from scrolling off.
     */
    @Override
    protected void initViews() {
        updateTabLayoutViews(0);

        ScreenUtils.setTransparentStatusBar(this);
        sub_detail_abl_new.setPadding(0, readApp.staBarHeight + DensityUtils.dp2px(context, 2), 0, 0);
        AppBarLayout.LayoutParams toolBarParams = (AppBarLayout.LayoutParams) sub_detail_abl_new.getChildAt(0).getLayoutParams();
        toolBarParams.setScrollFlags(0);
        //初始隐藏折叠后的标题栏
        sub_detail_tb_new.setVisibility(View.GONE);

        // -1 is the ARGB int for opaque white (0xFFFFFFFF); dark mode replaces it with white_dark
        // for the icons and header text.
        int white = -1;
        if (readApp.isDarkMode)
            white = getResources().getColor(R.color.white_dark);
        left_back.setColorFilter(white);
        right_share.setColorFilter(white);
        left_back2.setColorFilter(white);
        right_share_2.setColorFilter(white);
        reporter_name.setTextColor(white);
        reporter_publish.setTextColor(white);
        reporter_fans.setTextColor(white);
        reporter_des.setTextColor(white);
        // The header background switches to a gray variant when isOneKeyGray is set.
        sub_detail_abl_new.setBackground(getResources().getDrawable(readApp.isOneKeyGray ? R.drawable.creation_home_top_bg_gray : R.drawable.creation_home_top_bg));
        sub_detail_ctl_tab_new.setBackgroundColor(getResources().getColor(!readApp.isDarkMode ? R.color.white_light : R.color.white_dark));
    }

    /**
     * One handler serves every bound click target and dispatches on the view id.
     */
    @OnClick({R.id.left_back2, R.id.left_back, R.id.right_share, R.id.right_share_2, R.id.reporter_des, R.id.input_to_me, R.id.new_layout, R.id.hot_layout, R.id.reporter_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reporter_status:
                // Logged-out users start one-key login instead. needsRefresh makes onResume
                // refetch the reporter after they return.
                if (!LoginState.isLogin) {//未登录
                    needsRefresh = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(this, context, bundle);
                } else {
                    // The request is chosen from the current state: "1" sends unfollow, anything
                    // else sends follow.
                    reporterPresenter.followReporter("1".equals(currentReporter.getIsFollow()) ? "unfollow" : "follow", currentReporter.getReportId() + "", new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(String failed) {
                            com.hjq.toast.ToastUtils.show(StringUtils.isEmpty(failed) ? "操作失败" : failed);
                        }

                        @Override
                        public void onSuccess(String msgArg) {
                            String msg = "";
                            try {
                                msg = msgArg;
                                com.hjq.toast.ToastUtils.show(StringUtils.isEmpty(msg) ? "操作成功" : msg);
                                // Instead of refetching, the follow flag is toggled locally and
                                // the fan count adjusted, clamped at zero. Example: isFollow "1"
                                // with fans 0 becomes "0" with fans 0, not -1, and "0" with fans 5
                                // becomes "1" with 6.
                                String isFollow = currentReporter.getIsFollow();
                                int newFans = currentReporter.getFans();
                                if ("1".equals(isFollow)) {
                                    isFollow = "0";
                                    newFans--;
                                    if (newFans < 0)
                                        newFans = 0;
                                } else {
                                    isFollow = "1";
                                    newFans++;
                                }
                                currentReporter.setIsFollow(isFollow);
                                currentReporter.setFans(newFans);
                                reporter_fans.setText("粉丝 " + currentReporter.getFans());
                                updateFollowStatus();
                            } catch (Exception e) {
                                Logger3.e("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.reporter_des:
                // The fast-click guard stops a double tap from opening the detail screen twice.
                if (!ClickUtil.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, ReporterDataDetailActivity.class);
                    intent.putExtra("currentReporterBean", currentReporter);
                    startActivity(intent);
                }
                break;
            case R.id.new_layout:
                updateTabLayoutViews(0);
                break;
            case R.id.hot_layout:
                updateTabLayoutViews(1);
                break;
            case R.id.right_share:
            case R.id.right_share_2:
                String reporterId = currentReporter.getReportId() + "";
                String reporterName = currentReporter.getReportName();
                String imgUrl = currentReporter.getPic();
                String description = currentReporter.getDes();

                HashMap<String, String> params = ApiUrls.buildCommonParams();
                // The api/ segment is stripped from the base URL before the detail path is
                // appended. The sid from the common params fills both sid and sc, next to
                // reporterID.
                String shareUrl = "https://h5.mediaplatform.example/api/".replace("api/", "");
                shareUrl += "userReporterDetail?" + "sid=" + params.get("sid") + "&reporterID=" + reporterId + "&sc=" + params.get("sid");

                // The share dialog opens only when the reporter has a non-blank name.
                if ((!StringUtils.isBlank(reporterName)) && !StringUtils.isBlank(shareUrl)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(
                            context, reporterName, -1, reporterName, description, "0", "13", imgUrl, shareUrl, reporterId + "", reporterId + "", null, null);

                    newShareAlertDialog.initShareDialog(this, false, 10);
                    newShareAlertDialog.setReportTargetType("0");
                    newShareAlertDialog.removeReportFunction();
                    newShareAlertDialog.showDialog();
                }
                break;
            case R.id.left_back2:
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.input_to_me:
                // While a progress notifier is active, a wait toast replaces the action; fast
                // repeat clicks return early.
                if (!ProgressDialogNotifier.getInstance().isActive()) {
                    if (ClickUtil.isFastClick())
                        return;
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean allowComment) {
                            if (allowComment) {
                                Intent intent = new Intent();
                                intent.setClass(context, BaoLiaoActivity.class);
                                // Adds the reporter, isHomeLeft and, when tip-offs are allowed,
                                // tipOffType 3 to the shared bundle. The bundle still carries the
                                // news-fragment keys and is passed whole as extras.
                                arguments.putSerializable("currentReporterBean", currentReporter);
                                arguments.putBoolean("isHomeLeft", true);
                                if (showTipOff)// 允许报料
                                    arguments.putInt("tipOffType", 3);
                                intent.putExtras(arguments);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before loadReporterData, which uses it immediately.
        reporterPresenter = new ReporterListPresenter(context, null);
        loadReporterData();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * i is the app bar offset: 0 when fully expanded and negative while collapsing. The toolbar
     * fades in over the second half of the scroll range. Example: range 400 gives half 200, so
     * offset -300 sets alpha (300-200)/200 = 0.5 and -400 sets alpha 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int heightPx = appBarLayout.getTotalScrollRange() / 2;
        int absOffset = Math.abs(i);
        if (absOffset >= heightPx) {
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha((float) (absOffset - heightPx) / heightPx);

        }
        // At full expansion the alpha is reset to 0. The state counts as COLLAPSED from half the
        // range minus 20dp, and as INTERNEDIATE between that point and zero.
        if (i == 0) {
            if (collapseState != ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.EXPANDED;
                sub_detail_tb_new.setAlpha(0);
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20)) {
            if (collapseState != ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapseState != ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (collapseState == ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                }
                collapseState = ReporterViewPagerDetailsActivity.CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping selects a page, which restyles the tab headers to match.
     */
    @Override
    public void onPageSelected(int i) {
        updateTabLayoutViews(i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag before reloading ensures each login return triggers exactly one
        // fetch.
        if (needsRefresh) {
            needsRefresh = false;
            loadReporterData();
        }
    }

    /**
     * Index 0 styles the first header as selected and any other index the second, then moves the
     * pager. Both tab clicks and onPageSelected call this.
     */
    public void updateTabLayoutViews(int index) {
        if (index == 0) {
            setTabSelected(new_tv, new_line);
            setTabUnselected(hot_tv, hot_line);
        } else {
            setTabSelected(hot_tv, hot_line);
            setTabUnselected(new_tv, new_line);
        }
        viewPager.setCurrentItem(index);
    }
}
