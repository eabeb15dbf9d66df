/*
 * Shows the user's tip-off replies in three tabs (pending reply, replied, not passed), each a
 * MyNewsSourceReplyFragment. initViews styles the status bar and builds layered tab backgrounds.
 * It then creates the three fragments with replyType 1, 2 and 3 and connects a ViewPagerSlide to
 * an XTabLayout through a TitledFragmentPagerAdapter. columnName, read in parseArguments, is the
 * page title and is copied into each tab's arguments when initViews runs. initData replaces the
 * default "-1" userId with the account uid when there is an account.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

import java.util.ArrayList;

public class MySourceReplyListActivity extends BaseActivity {
    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    private String userId = "-1";

    private MySourceReplyFragment replyFragment;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Matched by index to titles: index 0 is pending, 1 is replied and 2 is not passed. Their add
     * order sets the tab order.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<String> titles = new ArrayList<>();

    /**
     * Each background is a solid colour layer under a white layer inset 2 px from the bottom, so
     * only a 2 px strip of the colour shows: dialogColor for the selected background,
     * text_color_ddd for the unselected one.
     */
    private LayerDrawable selectedTabBackground;
    private LayerDrawable unselectedTabBackground;
    private String columnName;

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected void initViews() {
        if(DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the status bar background
            // itself, which the status bar styling relies on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        ShapeDrawable shapeselectedbackground = new ShapeDrawable();
        shapeselectedbackground.getPaint().setStyle(Paint.Style.FILL);
        shapeselectedbackground.getPaint().setColor(dialogColor);

        ShapeDrawable shapeunselectedbackground = new ShapeDrawable();
        shapeunselectedbackground.getPaint().setStyle(Paint.Style.FILL);
        shapeunselectedbackground.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapedefautbackground = new ShapeDrawable();
        shapedefautbackground.getPaint().setStyle(Paint.Style.FILL);
        shapedefautbackground.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] selectedlayers = {shapeselectedbackground, shapedefautbackground};
        Drawable[] unselectedlayers = {shapeunselectedbackground, shapedefautbackground};


        selectedTabBackground = new LayerDrawable(selectedlayers);
        selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedTabBackground.setLayerInset(1, 0, 0, 0, 2);

        unselectedTabBackground = new LayerDrawable(unselectedlayers);
        selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedTabBackground.setLayerInset(1, 0, 0, 0, 2);

        // Unselected tab text follows dark mode, while selected text uses dialogColor to match the
        // indicator.
        xTablayout.setTabTextColors(getResources().getColor(readApp.isDarkMode?R.color.title_text_color_dark:R.color.text_color_333),dialogColor);
        xTablayout.setSelectedTabIndicatorColor(dialogColor);


        // replyType tells each instance which list to show (1 pending, 2 replied, 3 not passed),
        // and every instance also receives columnName.
        Fragment pendingFragment = new MyNewsSourceReplyFragment();
        Bundle pendingBundle = new Bundle();
        pendingBundle.putString("columnName",columnName);
        pendingBundle.putInt("replyType",1);
        pendingFragment.setArguments(pendingBundle);


        Fragment repliedFragment = new MyNewsSourceReplyFragment();
        Bundle repliedBundle = new Bundle();
        repliedBundle.putInt("replyType",2);
        repliedBundle.putString("columnName",columnName);
        repliedFragment.setArguments(repliedBundle);
        Fragment rejectedFragment = new MyNewsSourceReplyFragment();
        Bundle rejectedBundle = new Bundle();
        rejectedBundle.putInt("replyType",3);
        rejectedBundle.putString("columnName",columnName);
        rejectedFragment.setArguments(rejectedBundle);
        fragments.add(pendingFragment);
        fragments.add(repliedFragment);
        fragments.add(rejectedFragment);


        titles.add("待回复");
        titles.add("已回复");
        titles.add("未通过");
        TitledFragmentPagerAdapter titledFragmentPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpNews.setAdapter(titledFragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to come after
        // setAdapter.
        xTablayout.setupWithViewPager(vpNews);
    }

    @Override
    protected void initData() {
        if(getAccountInfo()!=null){
            userId = getAccountInfo().getUid() + "";
        }
    }

    /**
     * replace removes any fragment already in my_tipoffs_list, so repeated calls leave one
     * MySourceReplyFragment there.
     */
    private void showReplyFragment() {
        Fragment replyFragment = new MySourceReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnName",columnName);
        replyFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.my_tipoffs_list, replyFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // This value becomes the page title through getPageTitle2 and is passed to each tab.
        columnName = bundle.getString("columnName");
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
