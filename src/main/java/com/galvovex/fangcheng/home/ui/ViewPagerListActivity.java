/*
 * Shows a "my items" screen whose tabs depend on the int passed under the pageType key: three
 * reply-status lists, two activity lists, or two comment lists. parseArguments stores columnName
 * and pageType. initViews colours the custom back bar and the tab strip from the app config, then
 * calls initFragments. initFragments fills two parallel lists, one of pages and one of tab labels,
 * and hands both to a pager adapter. It then links the tab layout to the pager, so the tabs follow
 * the pager's pages.
 */
package com.galvovex.fangcheng.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.MyActivitesListFragment;
import com.galvovex.fangcheng.baoliao.ui.MyNewsSourceReplyFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ViewPagerListActivity extends BaseActivity {
    /**
     * Key for this activity's int argument, the same text as the literal read in parseArguments;
     * it is also reused as the key that tells each MyCommentListFragment which list to show (0 or
     * 1).
     */
    public static final String PAGETYPE = "pageType";
    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Read from the launch bundle; it is returned as the page title and passed to each reply-list
     * fragment.
     */
    private String columnName;
    private int pageType = 0;//0表示我的爆料,1表示我的活动,2表示我的评论

    /**
     * fragments and titles are parallel lists: entry i of each is the page and label of tab i, and
     * the adapter pairs them by position, so both must grow in step.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    /**
     * Only appends to the two lists, so a second call would duplicate every tab; a pageType other
     * than 0, 1 or 2 leaves both lists empty and the pager gets no adapter.
     */
    private void initFragments() {
        // The three reply fragments are the same class and differ only in replyType 1, 2 or 3;
        // each also receives columnName.
        if (pageType == 0) {
            // 待回复
            Fragment newsSourceReplyFragment = new MyNewsSourceReplyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putInt("replyType", 1);//replyType: 1待回复 2已回复 3未通过
            newsSourceReplyFragment.setArguments(bundle);
            // 已回复
            Fragment replyFragment = new MyNewsSourceReplyFragment();
            Bundle replyBundle = new Bundle();
            replyBundle.putInt("replyType", 2);
            replyBundle.putString("columnName", columnName);
            replyFragment.setArguments(replyBundle);
            // 未通过
            Fragment notPassFragment = new MyNewsSourceReplyFragment();
            Bundle notPassBundle = new Bundle();
            notPassBundle.putInt("replyType", 3);
            notPassBundle.putString("columnName", columnName);
            notPassFragment.setArguments(notPassBundle);

            fragments.add(newsSourceReplyFragment);
            fragments.add(replyFragment);
            fragments.add(notPassFragment);
            titles.add("待回复");
            titles.add("已回复");
            titles.add("未通过");

        } else if (pageType == 1) {
            //我报名的活动  0
            titles.add("我报名的活动");
            //我收藏的活动 1
            titles.add("我收藏的活动");
            // Titles are added before this point so titles.get(0) and titles.get(1) can be read as
            // labels here; the two fragments differ in pager index and in
            // collectListOrMyActivitesList (1 for the signed-up tab, 0 for the collected tab), and
            // each receives its label under a different key.
            Fragment fragment = new MyActivitesListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", -1);
            bundle.putString("activites_columnName", titles.get(0));
            bundle.putInt("currentViewpagerIndex", 0);
            bundle.putInt("collectListOrMyActivitesList", 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            Fragment collectFragment = new MyActivitesListFragment();
            Bundle collectBundle = new Bundle();
            collectBundle.putInt("thisAttID", -1);
            collectBundle.putString("theParentColumnName", titles.get(1));
            collectBundle.putInt("currentViewpagerIndex", 1);
            collectBundle.putInt("collectListOrMyActivitesList", 0);
            collectFragment.setArguments(collectBundle);
            fragments.add(collectFragment);
        } else if (pageType == 2) {
            // 我的评论
            titles.add("我的评论");
            // 评论回复
            titles.add("评论回复");
            // Both comment fragments are the same class, told apart only by the PAGETYPE value 0
            // or 1.
            Fragment commentFragment = new MyCommentListFragment();
            Bundle bundle = new Bundle();
            // 0 :我的评论 1为评论回复
            bundle.putInt(PAGETYPE, 0);
            commentFragment.setArguments(bundle);

            Fragment replyFragment = new MyCommentListFragment();
            Bundle replyBundle = new Bundle();
            replyBundle.putInt(PAGETYPE, 1);
            replyFragment.setArguments(replyBundle);
            fragments.add(commentFragment);
            fragments.add(replyFragment);
        }
        // The adapter is built only when at least one page exists; setupWithViewPager takes its
        // tabs from the pager's adapter, so the adapter has to be set first.
        if (fragments != null && fragments.size() > 0) {
            TitledFragmentPagerAdapter titledFragmentPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
            vpNews.setAdapter(titledFragmentPagerAdapter);
            xTablayout.setupWithViewPager(vpNews);

        }
    }

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // getInt returns 0 when the key is absent, so a bundle without pageType gets the three
        // reply tabs; columnName stays null if missing.
        columnName = bundle.getString("columnName");
        pageType = bundle.getInt("pageType");
    }


    @Override
    protected void initViews() {
        // The translucent-status flag is added and then cleared, so it ends up off; drawing system
        // bar backgrounds lets the window paint the status bar in its own colour.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        int mToolbarColor;
        int iconColor;
        // If toolbar_bg names the theme colour, the bar gets dialogColor and the icons and tabs
        // get the light or dark item background colour. Otherwise the bar is parsed from the
        // config string, and parseColor throws on a malformed value, while the icons get
        // dialogColor.
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            mToolbarColor = dialogColor;
            iconColor = getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.item_bg_color_light);
            left_back.setColorFilter(iconColor);
        } else {
            mToolbarColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            iconColor = dialogColor;
            left_back.setColorFilter(iconColor);
        }
        toorbar_back_lay.setBackgroundColor(mToolbarColor);
        // Selected and unselected tab text share one colour, so only the indicator marks the
        // current tab.
        xTablayout.setTabTextColors(iconColor, iconColor);
        xTablayout.setSelectedTabIndicatorColor(iconColor);
        // Pages are built from pageType and columnName, so parseArguments must already have run.
        initFragments();
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Back is handled by the activity's normal back handling; the click is then
                // reported to the analytics tracker.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_viewpager_layout;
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

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
