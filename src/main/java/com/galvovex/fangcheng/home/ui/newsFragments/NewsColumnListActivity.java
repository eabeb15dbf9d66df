/*
 * Hosts a single NewsColumnListFragment for one news column, handing it the column and two style
 * numbers read from the launch bundle. parseArguments stores column, topStyle and listStyle, and
 * initViews copies whatever was stored into the fragment's arguments. The screen is locked to
 * portrait at creation. Callers can set isFullScreen through changeFullFlag and hide the back bar
 * through hideShowFullScreenViews; while the flag is set, the back key returns to portrait instead
 * of leaving.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewsColumnListActivity extends BaseActivity {
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    private Column column;
    /**
     * Both stay 0 until parseArguments replaces them with bundle values or defaults.
     */
    private int topStyle = 0;
    private int listStyle = 0;
    /**
     * Set through changeFullFlag and read by onKeyDown to decide whether back leaves the screen or
     * only returns to portrait.
     */
    private boolean isFullScreen = false;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        // Falls back to an empty title when no column was passed or its name is blank.
        return column != null && !StringUtils.isBlank(column.getColumnName()) ? column.getColumnName() : "";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        try {
            // A missing "column" key leaves column null. A value of another type throws
            // ClassCastException, which the catch below swallows, leaving topStyle and listStyle
            // at 0.
            column = (Column) bundle.getSerializable("column");
            if (bundle.containsKey("topStyle")) {
                topStyle = bundle.getInt("topStyle");
            } else {
                // A bundle without "topStyle" gets style 1, not the field's initial 0.
                topStyle = 1;
            }
            if (bundle.containsKey("listStyle")) {
                listStyle = bundle.getInt("listStyle");
            } else {
                // If any link of this config chain is null, the exception is caught and listStyle
                // stays at 0.
                listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;  //取全局配置中的列表
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeFullFlag(boolean b) {
        this.isFullScreen = b;
    }

    public void hideShowFullScreenViews(boolean isShow) {
        // false uses GONE, so the bar also gives up its layout space; true shows it again.
        toorbar_back_lay.setVisibility(isShow? View.VISIBLE: View.GONE);
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected void initViews() {

        //设置状态栏颜色
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // Adding then clearing FLAG_TRANSLUCENT_STATUS leaves it off. With
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the window paints the status bar background
            // itself, so a status bar colour can take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment newsColumnListFragment = new NewsColumnListFragment();
        // The fragment gets the same three keys the activity read, so it sees the defaults
        // parseArguments chose rather than the raw launch bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", topStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_newColumnList_container, newsColumnListFragment);
        // Skips the commit once the activity is finishing or destroyed, so no fragment is attached
        // to a closing screen.
        if (!isDestroyed() && !isFinishing()) {
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @OnClick({R.id.img_left_navagation_back})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.img_left_navagation_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system UI and goes fullscreen, portrait restores it
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ScreenUtils.showSystemUi(getWindow().getDecorView());
            ScreenUtils.setStatusBarColor(this, dialogColor, 0);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate so the screen starts upright; onKeyDown
        // requests it again to leave landscape fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // While fullscreen, back only rotates to portrait and clears the flag, and the
            // orientation change then restores the system UI. In both branches the back key is
            // consumed.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;

            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
