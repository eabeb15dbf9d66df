/*
 * Hosts member-centre pages in a ViewPagerSlide, chosen by an int type passed in the launch
 * extras. parseArguments stores the bundle, then initData reads the type under "mctype" and runs
 * setupTitle before setupPages. Type 4 gives a single collection page, and type 1 gives two
 * comment list fragments that differ only by "pageType" 0 and 1, plus a two-column top bar. Tab
 * clicks move the pager, and onPageSelected moves the underline back to match. Any other type,
 * including the default 0, leaves the pager empty and sets the title to null.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.PageInfo;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心frame
 */

public class MyMemberCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    //成员中心 我的评论
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
    //我的收藏
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    //私信
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
    /**
     * Extras key for the member-centre type; the values used are the constants above.
     */
    public static final String MEMBER_CENTER_TYPE = "mctype";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;

    /**
     * Cleared and refilled by setupPages; the adapter reads it by position, so its order is the
     * tab order.
     */
    private List<PageInfo> pages;

    // 成员中心类型
    private int memberType;
    /**
     * Bundle handed to parseArguments; initData needs it non-null.
     */
    private Bundle extras = null;

    public MyMemberCenterActivity() {
        pages = new ArrayList<PageInfo>();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.person_center);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {


    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();

    }

    @Override
    protected void parseArguments(Bundle arguments) {
        this.extras = arguments;
    }

    /**
     * 初始化标题栏
     */
    private void setupCommentTopBar() {
        // The right-hand title copies the left title's colours so both tabs look alike.
        ColorStateList cs = tv_title.getTextColors();
        tv_title_right.setTextColor(cs);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("评论回复");

        openTopBarTwoColumnSwitch();
        // The underline starts on column 0, matching the pager's first page.
        switchTopBarTwoColumnUnderLine(0);
        setTopBarTwoColumnClickListener(new BaseActivity.TopBarTwoColumnListener() {

            @Override
            public void onTabClick(int position) {
                // Tab position equals page index: 0 is the comments list and 1 the replies list.
                viewPager.setCurrentItem(position);
            }

        });
    }

    /**
     * 初始化pages
     */
    private void setupPages(int memberCenterType) {

        // Cleared first so the list holds only the pages for this call's type.
        pages.clear();

        switch (memberCenterType) {
            case MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT: {
                // 我的收藏
                Fragment collectFragment = new MyCollectFragment();
                pages.add(new PageInfo("我的收藏", collectFragment));
                break;
            }
            // Builds two list fragments that differ only in "pageType": 0 for the first page and 1
            // for the second.
            case MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT: {
                Fragment commentFragment = new MyCommentListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 0);
                commentFragment.setArguments(bundle);
                pages.add(new PageInfo("我的评论", commentFragment));

                Fragment replyFragment = new MyCommentListFragment();
                Bundle replyBundle = new Bundle();
                replyBundle.putInt("pageType", 1);
                replyFragment.setArguments(replyBundle);
                pages.add(new PageInfo("评论回复", replyFragment));
            }
            default: {
                break;
            }
        }
        viewPager.setSlide(false);
        viewPager.setSlide2(true);
        // The page count is pages.size(): 2 for type 1, 1 for type 4 and 0 for any other type.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return pages.get(arg0).fragment;

            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).title;
            }

        });
        // Registers this activity so that onPageSelected keeps the top-bar underline on the
        // current page.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 初始化标题
     */
    private void setupTitle(int memberCenterType) {
        String titleString = null;
        switch (memberCenterType) {
            case MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT: {
                titleString = getString(R.string.my_save);
                break;
            }
            case MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT: {
                titleString = getString(R.string.my_comment);
                clearNewData("commentReply");
                setupCommentTopBar();
                break;
            }
            default: {
                break;
            }
        }

        // For types other than 1 and 4, titleString is still null here.
        tv_title.setText(titleString);
    }

    @Override
    protected void initViews() {
        // 透明状态栏
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        applyStatusBarStyle();
    }

    @Override
    protected void initData() {
        // A missing key gives 0, which matches no case, so the page shows no content.
        memberType = extras.getInt(MEMBER_CENTER_TYPE,
                0);
        // Both branches call setupTitle before setupPages.
        if (memberType == MEMBER_CNETER_TYPE_COLLECT) {
            setupTitle(memberType);
            setupPages(memberType);
        } else {
            setupTitle(memberType);
            setupPages(memberType);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Moves the underline to the selected page index, so it follows the pager whether a tab
        // was clicked or the page changed another way.
        switchTopBarTwoColumnUnderLine(arg0);
    }
}
