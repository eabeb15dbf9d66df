/*
 * Hosts an AudioListFragment for one column and reports how long the page was open. parseArguments
 * reads the title and column id. initViews sets up the status bar, initializes AudioPlayerManager
 * with this activity and places the fragment in frameLayout. onDestroy sends a page-view event
 * when the app configuration enables it.
 */
package com.galvovex.fangcheng.audio.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

public class AudioListActivity extends BaseActivity {

    private String title;
    private String columnId;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    public NetWorkChangeListener netWorkListener;
    private ThemeData themeData;

    long viewStartTime;
    ReportPresenterImpl pageReporter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.audio_list_activity;
    }

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // With a null bundle, title and columnId stay null, so the fragment receives a null
        // columnID and the report body carries the text null as news_id.
        if (bundle != null) {
            this.title = bundle.getString("title");
            this.columnId = bundle.getString("columnID");
        }
    }

    @Override
    protected void initViews() {
        // Stored in whole seconds so onDestroy can subtract start from end directly. For example,
        // a start of 1000 and an end of 1075 report a duration of 75.
        viewStartTime = System.currentTimeMillis() / 1000;
        //透明状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //允许设置状态栏的颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Requires the Application object to implement ThemeData, otherwise this cast throws
        // ClassCastException.
        themeData = (ThemeData) getApplication();
        applyStatusBarStyle();
        setSwipeBackEnable(false);

        AudioPlayerManager.getInstance();
        // Runs before the fragment transaction, which commit() only schedules, so the manager is
        // set up before the fragment's views are created.
        AudioPlayerManager.init(AudioListActivity.this);

        Fragment audio_list_frg = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        audio_list_frg.setArguments(bundle);
        // replace removes whatever fragment was already in frameLayout, so re-running initViews
        // swaps in a fresh list instead of adding a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, audio_list_frg).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //大数据埋点统计
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The reporter is created lazily, and only when reporting is enabled.
            if (pageReporter == null) {
                pageReporter = new ReportPresenterImpl();
            }

            long viewEndTime = System.currentTimeMillis() / 1000;
            // All values are concatenated into the JSON as strings. For example, columnId 12,
            // start 1000 and end 1075 give
            // {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1075","news_view_duration":"75"}.
            String body = "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}";

            pageReporter.reportEvent("news_page_view", body);
        }
    }

    public void setNetWorkListener(NetWorkChangeListener listener) {
        // Only one listener is kept, and a later call replaces the previous one.
        netWorkListener = listener;
    }

    public interface NetWorkChangeListener {
        void onNetStateChanged(NetworkUtils.NetType type);

        void onNetDisconnected();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
