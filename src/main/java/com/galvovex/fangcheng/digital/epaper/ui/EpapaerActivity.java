/*
 * Hosts the e-paper screen by overriding the hooks of BaseFragmentActivity for layout, theme,
 * toolbar and animation. initViews and initData both branch on the configured
 * EpaperSetting.epaper_style. When it is 1, the window is laid out fullscreen with dark status-bar
 * icons and EpaperFullscreenFragment fills fl_epager_content. For any other value, the status bar
 * is coloured through applyStatusBarStyle and EpaperFragment is shown instead. The intent extras
 * become the fragment's arguments, and each pause reports time spent on the page to
 * StatisticsTracker.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.digital.BaseFragmentActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;

import java.io.Serializable;

/**
 * @说明 显示电子报页面
 */
public class EpapaerActivity extends BaseFragmentActivity {

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void applyStatusBarStyle() {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so both
        // configured colours must be valid colour strings. If the toolbar colour equals the theme
        // colour, the inherited dialogColor is used instead.
        int statusColor = Color.parseColor(ReaderApplication.getInstace().configBean
                .TopNewSetting.toolbar_status_color);
        if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean
                .OverallSetting.theme_color)) {
            statusColor = dialogColor;
        }
        // 白色主题下修改字体颜色
        if (statusColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isMarshmallowOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so in gray
        // mode LAYOUT_STABLE displaces the LIGHT_STATUS_BAR flag set above. The status bar then
        // takes dialogColor.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = dialogColor;
        }
        // Window.setStatusBarColor exists only from API 21, hence the Lollipop guard.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected void initViews() {
        if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1) {
            // 全屏布局，状态栏使用深色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (DeviceUtils.isLollipopOrAbove()) {
                Window window = getWindow();
                // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the later setStatusBarColor call
                // to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            applyStatusBarStyle();
        }
    }

    @Override
    protected void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Must test epaper_style the same way initViews does, so the fullscreen layout always
        // pairs with EpaperFullscreenFragment and the coloured status bar with EpaperFragment.
        if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1) {
            EpaperFullscreenFragment newsFragment = new EpaperFullscreenFragment();
            // The intent must carry extras; a null bundle makes the next call throw
            // NullPointerException.
            Bundle bundle = getIntent().getExtras();
            // Writes back the existing value, or the default when the key is absent: "0" for
            // leftOrTab, "3" for ColumnLvPosition.
            bundle.putString("leftOrTab", bundle.getString("leftOrTab", "0"));
            bundle.putString("ColumnLvPosition", bundle.getString("ColumnLvPosition", "3"));
            // The cast value is unboxed, so isHomeLeft and isBackVisible must be present as
            // Booleans; a missing key gives null and a NullPointerException.
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));   // 是否首页left标题
            bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));    // 是否显示返回箭头
            // 带过来的报纸信息
            Serializable showPaperSerializable = bundle.getSerializable("showPaper");
            if (null != showPaperSerializable) {
                bundle.putSerializable("showPaper", showPaperSerializable);
            }
            newsFragment.setArguments(bundle);
            // replace removes any fragment already in the container, so only one fragment is
            // shown. commitAllowingStateLoss lets the commit proceed even after state has been
            // saved.
            transaction.replace(R.id.fl_epager_content, newsFragment);
            transaction.commitAllowingStateLoss();
        } else {
            EpaperFragment newsFragment = new EpaperFragment();
            Bundle bundle = getIntent().getExtras();
            // Unlike the fullscreen branch, no ColumnLvPosition default is added here.
            bundle.putString("leftOrTab", bundle.getString("leftOrTab", "0"));
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));   // 是否首页left标题
            bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));    // 是否显示返回箭头
            newsFragment.setArguments(bundle);
            transaction.replace(R.id.fl_epager_content, newsFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Swipe and network callbacks need no action on this screen.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before inflation so the layout is built with EdgeEffectTheme,
        // overriding any theme applied earlier.
        this.setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so each visit reports its remaining time under the label 报纸.
        StatisticsTracker.getInstance().trackPageRemainTime(
                "0",
                "",
                "报纸", "报纸", "", 1.0F);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
