/*
 * Hosts one column's video list fragment under a toolbar and tracks whether a video on the page is
 * full screen. parseArguments must run before initViews, which passes the column on to the new
 * fragment. The flag set through changeFullFlag makes the back key switch to portrait and restore
 * the bar instead of leaving the page. onConfigurationChanged hides or shows the system bars to
 * match the new orientation.
 */
package com.galvovex.fangcheng.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;

/**
 * A video column on its own page: the column's video list under a back bar. A video playing full
 * screen hides the bar (setTabViewVisible) and turns back into portrait on the back key.
 */
public class VideoListFragmentActivity extends BaseActivity {

    private Column column;
    private String columnName;
    private boolean isFullScreen = false;
    private View backLayout;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        // A non-blank passed name wins, then the column's own name, then an empty title.
        return !StringUtils.isBlank(columnName) ? columnName : (column != null ? column.getColumnName() : "");
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        // A missing key gives "", which getPageTitle2 treats as blank.
        columnName = bundle.getString("columnName", "");
    }

    public void changeFullFlag(boolean isFull) {
        this.isFullScreen = isFull;
    }

    public void setTabViewVisible(boolean visible) {
        // backLayout stays null until initViews runs, so earlier calls do nothing.
        if (backLayout != null) {
            backLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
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
        backLayout = findViewById(R.id.toorbar_back_lay);
        findViewById(R.id.img_left_navagation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Fragment fragment = new NewsColumnRvListFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        args.putBoolean("videoPlayer", true);
        fragment.setArguments(args);
        // The list is attached only while the activity is alive; otherwise the transaction is
        // skipped.
        if (!isDestroyed() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_newColumnList_container, fragment).commit();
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen both ways, with hidden system UI and the window flag. Any
        // other orientation restores both and resets the status bar colour to dialogColor.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ScreenUtils.showSystemUi(getWindow().getDecorView());
            ScreenUtils.setStatusBarColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key while full screen is consumed. It forces portrait, clears the flag and
        // shows the bar again, and returning true skips the default back handling, so the page
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
            setTabViewVisible(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
