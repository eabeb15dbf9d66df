/*
 * Hosts one topic list fragment under an optional row of three topic shortcuts, in one of two
 * variants chosen by the "page_type" extra. parseArguments stores that value in pageType and may
 * swap the page title. initViews and initData then read pageType: page type 1 hides the shortcut
 * row and divider, and the same value is passed on to the fragment. Clicking the join or follow
 * row opens MyTopicPlusActivity when the user is signed in, and starts the one-key login helper
 * otherwise. Clicking the like row opens a new instance of this activity with page type 1.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.LoginState;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.fragment.MyTopicLikeListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyTopicPlusHomeActivity extends BaseActivity {
    @BindView(R.id.my_join_topic_layout)
    LinearLayout my_join_topic_layout;
    @BindView(R.id.my_follow_topic_layout)
    LinearLayout my_follow_topic_layout;
    @BindView(R.id.my_like_topic_layout)
    LinearLayout my_like_topic_layout;
    @BindView(R.id.join_icon)
    ImageView join_icon;
    @BindView(R.id.follow_icon)
    ImageView follow_icon;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    /**
     * Defaults to 0 when the extra is absent; only the value 1 changes behaviour here, so a value
     * such as 2 is treated like 0 by both the title and the view setup.
     */
    private int pageType;
    /**
     * Default title returned by getPageTitle2; parseArguments replaces it when pageType is 1.
     */
    private String title="我的话题";

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }



    /**
     * This page does nothing when the network comes back or drops.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            // A missing key yields 0, so a plain launch with extras but no "page_type" shows the
            // default title and the shortcut row.
            pageType = extras.getInt("page_type", 0);
            if(pageType==1){
                title="获赞";
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_topic_plus_home_layout;
    }

    @Override
    protected void initViews() {
        if(DeviceUtils.isLollipopOrAbove()){
            // Let the window draw the status bar background itself
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        // Page type 1 hides the shortcut row and divider, so the icons are grayed only in the
        // other variant, when the application's isOneKeyGray flag is set.
        if (pageType == 1) {
            top_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
        }else if(readApp.isOneKeyGray){
            GrayscaleUtils.setGray(join_icon);
            GrayscaleUtils.setGray(follow_icon);
            GrayscaleUtils.setGray(like_icon);
        }
    }

    @Override
    protected void initData() {
        androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment already in frameLayout;
        // returning here keeps a second copy from being added on top.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        MyTopicLikeListFragment listFragment = new MyTopicLikeListFragment();
        Bundle args = new Bundle();
        // The fragment gets the same "page_type" key, so it sees which variant this page is.
        args.putInt("page_type", pageType);
        listFragment.setArguments(args);
        transaction.add(R.id.frameLayout, listFragment);
        // Lets the add go through even if the activity state is already saved, at the cost that
        // this add may not survive a later restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The binding class routes these three rows here through debounced listeners.
     */
    @OnClick({R.id.my_join_topic_layout, R.id.my_follow_topic_layout, R.id.my_like_topic_layout})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_join_topic_layout:
                openTopicPage("参与的话题",0);
                break;
            case R.id.my_follow_topic_layout:
                openTopicPage("关注的话题",1);
                break;
            // The like row checks no login here; it relaunches this activity as page type 1.
            case R.id.my_like_topic_layout:
                Intent intent = new Intent();
                intent.putExtra("page_type", 1);
                intent.setClass(context, MyTopicPlusHomeActivity.class);
                startActivity(intent);
                break;

        }
        // Runs after every branch, including an id that matches no case, so each click is reported
        // to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openTopicPage(String title,int topicPageType) {

        // Both the login flag and a non-null account are required; if either is missing the login
        // path is taken.
        if (LoginState.isLogin && getAccountInfo() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The same configured column name is sent both as the "columnName" extra and as the
            // analytics value below.
            bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
            bundle.putString("myTopicTitle",title);
            bundle.putInt("topicPageType",topicPageType);
            intent.putExtras(bundle);
            intent.setClass(context, MyTopicPlusActivity.class);
            startActivity(intent);
            AnalysisColumnClickCount("my_interaction", "my_interaction_click",
                    ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin", true);
            // The bundle asks for a redirect after login; the helper instance is not kept.
            new OneKeyLoginHelper(this, context, bundle);
        }
    }
}
