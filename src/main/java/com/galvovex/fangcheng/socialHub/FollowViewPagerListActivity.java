/*
 * Shows a two-page swipeable list of followed accounts: one page for followed users and one for
 * followed reporters. Each page is a SocialUserListFragment told its kind through the
 * "listDataType" argument. initViews colours the header from the app config and theme, then
 * initData builds the pages and registers this activity as the page listener. Tab taps and swipes
 * both end in onPageSelected, which runs showOrHideView to toggle the tab underlines; the back
 * icon closes the activity.
 */
package com.galvovex.fangcheng.socialHub;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.PageInfo;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FollowViewPagerListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.my_follow_user)
    TextView my_follow_user;
    @BindView(R.id.my_follow_user_view)
    View my_follow_user_view;
    @BindView(R.id.my_follow_reporter)
    TextView my_follow_reporter;
    @BindView(R.id.reporter_view)
    View reporter_view;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    private Bundle savedExtras;

    /**
     * Page order here fixes the positions used by onClick and showOrHideView: index 0 is the user
     * list, index 1 the reporter list.
     */
    private List<PageInfo> pageInfos = new ArrayList<>();


    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Only a non-null bundle replaces savedExtras, so without one the field stays null.
        if (savedInstanceState != null) {
            this.savedExtras = savedInstanceState;
        }
    }

    @Override
    protected void initViews() {

        // The system bar background flag exists from Lollipop on, so older devices skip this
        // window setup entirely.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();

        // When the configured toolbar background is a theme colour, only the header background
        // takes dialogColor and the tabs keep their layout colours. Otherwise the header uses the
        // config colour and dialogColor moves onto the tab text, underlines and back icon.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            top_layout.setBackgroundColor(dialogColor);
        } else {
            // Color.parseColor throws IllegalArgumentException if toolbar_bg is not a colour
            // string it accepts, such as "#RRGGBB".
            top_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            my_follow_user.setTextColor(dialogColor);
            my_follow_user_view.setBackgroundColor(dialogColor);
            left_back.setColorFilter(dialogColor);
            my_follow_reporter.setTextColor(dialogColor);
            reporter_view.setBackgroundColor(dialogColor);
            // In gray mode the header returns to dialogColor and the tab text and underlines
            // switch to white_dark, while the back icon keeps the dialogColor filter set above.
            if (themeData.themeGray == 1) {
                top_layout.setBackgroundColor(dialogColor);
                my_follow_user.setTextColor(getResources().getColor(R.color.white_dark));
                my_follow_user_view.setBackgroundColor(getResources().getColor(R.color.white_dark));
                my_follow_reporter.setTextColor(getResources().getColor(R.color.white_dark));
                reporter_view.setBackgroundColor(getResources().getColor(R.color.white_dark));
            }
        }
    }

    @Override
    protected void initData() {
        // Each fragment gets its own Bundle; only the listDataType value tells the two
        // SocialUserListFragment instances apart.
        Fragment followerFragment = new SocialUserListFragment();
        Bundle followerbundle = new Bundle();
        followerbundle.putString("listDataType", "follow");
        followerFragment.setArguments(followerbundle);

        Fragment reporterhFragment = new SocialUserListFragment();
        Bundle reporterbundle = new Bundle();
        reporterbundle.putString("listDataType", "reporter");
        reporterhFragment.setArguments(reporterbundle);

        // Clearing first means a repeated initData call rebuilds two pages rather than appending
        // to four.
        pageInfos.clear();
        pageInfos.add(new PageInfo("关注的用户", followerFragment));
        pageInfos.add(new PageInfo("关注的记者", reporterhFragment));
        // The adapter reads pageInfos on every call and hands back the fragments built above;
        // FragmentPagerAdapter only asks getItem for a position the fragment manager does not
        // already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageInfos.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageInfos.get(position).fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageInfos.get(position).title;
            }
        });

        // Registered after the adapter is set, so the starting page raises no selection event and
        // showOrHideView does not set the initial underline state.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.follow_viewpager_list_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    /**
     * The toolbar is off because this screen uses its own header views, top_layout and left_back.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Tab taps only move the pager; the underline change follows through onPageSelected. Tapping
     * the tab already shown raises no selection event, so nothing changes.
     */
    @OnClick({R.id.left_back, R.id.my_follow_user, R.id.my_follow_reporter})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_follow_user:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_follow_reporter:
                viewPager.setCurrentItem(1);
                break;
        }
        // Tracking runs for every bound click, the back icon included, after finish has been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showOrHideView(position);
    }

    /**
     * Index 0 shows the user underline and hides the reporter one; index 1 does the reverse; any
     * other index leaves both alone. INVISIBLE rather than GONE keeps the hidden underline's
     * space, and each check skips a set the view already has.
     */
    public void showOrHideView(int index) {
        if (index == 0) {
            if (my_follow_user_view.getVisibility() != View.VISIBLE) {
                my_follow_user_view.setVisibility(View.VISIBLE);
            }
            if (reporter_view.getVisibility() != View.INVISIBLE) {
                reporter_view.setVisibility(View.INVISIBLE);
            }
        } else if (index == 1) {
            if (reporter_view.getVisibility() != View.VISIBLE) {
                reporter_view.setVisibility(View.VISIBLE);
            }
            if (my_follow_user_view.getVisibility() != View.INVISIBLE) {
                my_follow_user_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
