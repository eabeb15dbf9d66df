/*
 * Shows a news home fragment as a standalone page with its own toolbar and back button. initViews
 * styles the window and toolbar from the gray-theme flag and dialogColor. It then adds one of two
 * fragments chosen by a configuration flag, and that choice also decides which back button is
 * visible. Both back buttons lead to onBackPressed through onClick, which
 * UserCenterActivity_ViewBinding wires up.
 */
package com.galvovex.fangcheng.userCenter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.ui.HomeExtraFragment;
import com.galvovex.fangcheng.home.ui.HomeSubFragment;
import com.galvovex.fangcheng.home.ui.NavigationDrawerFragment;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserCenterActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back2)
    ImageView img_left_navagation_back2;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;

    private boolean isLoaded = false;

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // themeData is cast from the Application object, so the application class must be a
        // ThemeData.
        themeData = (ThemeData) getApplication();
        // With themeGray equal to 1, the stable-layout flag is set and the back-layout backgrounds
        // below are left as they are.
        if (themeData.themeGray == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //自定义状态栏
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS is added and then cleared at once, so it ends up off.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //去掉系统状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // dialogColor is not declared in this class; the same value colours the status bar,
            // the toolbar and the bottom line.
            getWindow().setStatusBarColor(dialogColor);
        }

        if (themeData.themeGray != 1) {
            toorbar_back_lay.setBackgroundColor(Color.TRANSPARENT);
            imgLeftNavagationBack.setBackgroundColor(Color.TRANSPARENT);
        }

        toolbar.setBackgroundColor(dialogColor);
        view_toolbar_bottom_line.setBackgroundColor(dialogColor);
        tv_home_title.setTextColor(Color.WHITE);
        tv_home_title.setText("");
        view_toolbar_bottom_line.setVisibility(View.GONE);

        // Both branches add a fragment to fl_baoliao_container with fromLeftInto set to true, and
        // the transaction is committed once after the branch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {//精简版极简主题，首页采用HomeSubFragment作为加载，否则使用HomeExtraFragment作为加载
            HomeSubFragment HomeSubFragment = new HomeSubFragment();
            Bundle bl = new Bundle();
            bl.putBoolean("fromLeftInto", true);
            HomeSubFragment.setArguments(bl);
            transaction.add(R.id.fl_baoliao_container, HomeSubFragment);
            //采用精简版的主题
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        } else {
            HomeExtraFragment HomeExtraFragment = new HomeExtraFragment();
            Bundle bl = new Bundle();
            bl.putBoolean("fromLeftInto", true);
            HomeExtraFragment.setArguments(bl);
            transaction.add(R.id.fl_baoliao_container, HomeExtraFragment);
            // This branch hides toorbar_back_lay and shows img_left_navagation_back2 instead,
            // whereas the other branch keeps toorbar_back_lay and tints imgLeftNavagationBack.
            toorbar_back_lay.setVisibility(View.GONE);
            img_left_navagation_back2.setVisibility(View.VISIBLE);
            img_left_navagation_back2.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        }
        // commit() schedules the transaction rather than running it at once, so the fragment is
        // attached after initViews returns.
        transaction.commit();
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_left_navagation_back2})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both back buttons share one case and call onBackPressed; any other id passes through the
        // switch unhandled.
        switch (view.getId()) {
            //左上角返回按钮
            case R.id.img_left_navagation_back:
            case R.id.img_left_navagation_back2:
                onBackPressed();
                break;
        }
        // The analytics click is recorded after the switch, for every view passed in.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean isToolbarEnabled() {return true;}

    @Override
    protected String getPageTitle2() { return "";}

    @Override
    protected void parseArguments(Bundle arguments) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.usercenter_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    /** The personal centre here is a page, not a drawer, so no drawer item is tracked. */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getDarkThemeId() {
        // The dark and light themes are the topic-detail styles, reused for this page.
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
