/*
 * Hosts a ranking news list in a single-container screen. parseArguments reads the column name,
 * column id and rank id from the launch extras. initViews records the start time and styles the
 * status bar, and initData places a SubRankingListFragment carrying the two ids into the
 * container. The column name becomes the page title. When the screen is destroyed and the config's
 * force flag is on, it reports a page-view event with the rank id and the viewing duration in
 * seconds.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

public class SubRanKingNewsListActivity extends BaseActivity {

    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    private Column column;
    private String columnName = "";
    private String columnId;
    private String rankId;
    /**
     * 统计
     */
    ReportPresenterImpl statsReporter;
    /**
     * Whole seconds since the epoch, set in initViews. onDestroy subtracts it from the end time.
     */
    long startTime;

    @Override
    protected String getPageTitle2() {
        // Names longer than ten characters are cut to ten plus an ellipsis, and the shortened
        // value is stored back in columnName. For example, a 12-character name becomes its first
        // ten characters followed by "...".
        if (!StringUtils.isEmpty(columnName) && columnName.length() > 10){
            columnName = columnName.substring(0,10) + "...";
        }
        return columnName;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            columnName = extras.getString("columnName");
        }
        // Missing keys yield null ids, which are passed unchanged into the fragment arguments.
        columnId = extras.getString("columnID");
        rankId = extras.getString("rankID");
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis() / 1000;

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment receives the ids under the same keys this activity read them from.
        Fragment fragment = new SubRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("rankID", rankId);
        fragment.setArguments(bundle);
        // Replace rather than add, so the container holds a single list fragment.
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, but
        // the transaction may then be lost on restore.
        transaction.replace(R.id.layout_newslist_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_newslist;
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the screen, while a left move is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is sent only when the config's force flag is set. The reporter is created
        // lazily on first use.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if(statsReporter == null){
                statsReporter = new ReportPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // Duration is end minus start in seconds, and every value is sent as a string in a
            // hand-built JSON object. A start of 1000 and an end of 1065 report 65. rankId is
            // inserted as is, so a null id appears as the text null inside quotes.
            statsReporter.reportEvent(
                    "news_page_view",
                    "{" +
                            "\"news_id\":\"" + rankId + "\"," +
                            "\"news_view_start\":\"" + startTime + "\"," +
                            "\"news_view_duration_end\":\"" + endTime + "\"," +
                            "\"news_view_duration\":\"" + (endTime - startTime) + "\"" +
                            "}");
        }
    }
}
