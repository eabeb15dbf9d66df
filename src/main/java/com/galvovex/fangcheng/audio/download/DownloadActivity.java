/*
 * Builds a screen whose header holds a back icon, two tab labels each with an underline view, and
 * a manager toggle, above a ViewPager holding two fragments. initViews colours the header from app
 * configuration, and initData builds the pages and registers the activity as the page listener.
 * Tapping a tab label moves the pager, and page changes come back through onPageSelected to
 * showOrHideView, which moves the underline and decides whether the toggle shows. The toggle flips
 * isNormalMode and reports to at most one listener registered through
 * setRightManagerClickListener.
 */
package com.galvovex.fangcheng.audio.download;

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
import com.galvovex.fangcheng.audio.bean.PageInfo;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.my_download)
    TextView my_download;
    @BindView(R.id.my_download_view)
    View my_download_view;
    @BindView(R.id.downloading)
    TextView downloading;
    @BindView(R.id.downloading_view)
    View downloading_view;
    @BindView(R.id.right_manager)
    public TextView right_manager;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    /**
     * Kept as a field so showOrHideView can check its downloads list when the first page is
     * selected.
     */
    DownloadedFragment downloadedFragment;
    private List<PageInfo> pageList = new ArrayList<>();

    /**
     * Only one listener is held, and a later call to setRightManagerClickListener replaces the
     * earlier one.
     */
    private RightManagerClickListener rightManagerClickListener;
    /**
     * Starts true and flips on every manager toggle click, so an even number of clicks returns it
     * to true.
     */
    private boolean isNormalMode=true;//正常模式


    /**
     * Receives the mode value from before the toggle: true on the first click, false on the next.
     */
    public interface RightManagerClickListener {
        void onManagerModeChanged(boolean isNormalMode);
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Called after the window flags are set, so the status bar style applies on top of them.
        applyStatusBarStyle();

        int toolbarColor = 0;
        // When toolbar_bg names a theme colour, the header takes the inherited dialogColor and the
        // labels keep their layout colours; otherwise the header uses the configured colour and
        // the labels, underlines and back icon are tinted with dialogColor.
        if(readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
            toolbarColor= dialogColor;
            getResources().getColor(readApp.isDarkMode?R.color.item_bg_color_dark:R.color.item_bg_color_light);
        }else{
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the configured value must be a colour string it accepts.
            toolbarColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            int color = dialogColor;
            my_download.setTextColor(color);
            my_download_view.setBackgroundColor(color);
            downloading.setTextColor(color);
            downloading_view.setBackgroundColor(color);
            left_back.setColorFilter(color);
        }
        top_layout.setBackgroundColor(toolbarColor);

    }

    @Override
    protected void initData() {
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Clearing first keeps the list at exactly two pages if initData runs again.
        pageList.clear();
        // List order fixes the positions: 0 is this fragment and 1 is the next, which onClick and
        // showOrHideView hard-code.
        pageList.add(new PageInfo("我的下载", downloadedFragment));
        pageList.add(new PageInfo("下载中", downloadingFragment));

        // The adapter returns the prebuilt fragment instances from pageList rather than creating
        // new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return pageList.get(i).fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageList.get(position).title;
            }
        });

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showOrHideView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    /**
     * One handler serves all four views wired by the binding class, and the tracking call after
     * the switch runs for every click, including back after finish().
     */
    @OnClick({R.id.left_back,R.id.my_download,R.id.downloading, R.id.right_manager})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_download:
                viewPager.setCurrentItem(0);
                break;
            case R.id.downloading:
                viewPager.setCurrentItem(1);
                break;
            case R.id.right_manager:
                // The label is chosen from the mode before the flip, so leaving normal mode shows
                // the cancel label.
                right_manager.setText(isNormalMode?"取消":"管理");
                if(rightManagerClickListener!=null){
                    rightManagerClickListener.onManagerModeChanged(isNormalMode);
                }
                // The flip comes after the listener call, which therefore sees the old value.
                isNormalMode=!isNormalMode;
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    public void setRightManagerClickListener(RightManagerClickListener rightManagerClickListener) {
        this.rightManagerClickListener = rightManagerClickListener;
    }

    /**
     * Position 0 shows its own underline and hides the other. The toggle appears only when the
     * downloaded fragment's list is non-empty. Position 1 always hides the toggle, and if manager
     * mode is active it clicks the toggle to return to normal mode. Any other position changes
     * nothing.
     */
    public void showOrHideView(int position) {
        if (position == 0) {
            if (my_download_view.getVisibility() != View.VISIBLE) {
                my_download_view.setVisibility(View.VISIBLE);
            }
            if (View.INVISIBLE != downloading_view.getVisibility()) {
                downloading_view.setVisibility(View.INVISIBLE);
            }

            if(downloadedFragment != null && downloadedFragment.downloads.size() > 0){
                right_manager.setVisibility(View.VISIBLE);
            }else{
                right_manager.setVisibility(View.INVISIBLE);
            }

        } else if (position == 1) {
            if (downloading_view.getVisibility() != View.VISIBLE) {
                downloading_view.setVisibility(View.VISIBLE);
            }
            if (View.INVISIBLE != my_download_view.getVisibility()) {
                my_download_view.setVisibility(View.INVISIBLE);
            }
            // The toggle is hidden on the second page no matter which mode is active.
            right_manager.setVisibility(View.INVISIBLE);

            if(pageList != null && pageList.size() > 1){
                Fragment fragment = pageList.get(1).fragment;
            }
            // performClick runs onClick for the toggle, which notifies the listener with false and
            // sets isNormalMode back to true, so the first page reopens in normal mode.
            if(!isNormalMode) right_manager.performClick();
        }
    }


    /**
     * Inflated by BaseActivity, and its IDs must match every ID the binding class looks up.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.download_manager_activity;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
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
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }
}
