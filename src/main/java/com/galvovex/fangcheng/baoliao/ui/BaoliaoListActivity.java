/*
 * Screen that hosts BaoliaoListFragment and passes it a single int id read under "thisAttID". The
 * activity's own setup mirrors the submission screen: back icon tint, status bar flags and a start
 * time in seconds. Back always finishes, and on destroy a page-view event is reported with the id
 * as news_id when the config switch is on.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaoliaoListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_left_navigation_back)
    ImageView imgLeftNavagationBack;

    /**
     * Never reassigned in this class, so getPageTitle2 always returns the initial value.
     */
    private String title = "";

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to 0 when the key is missing; a null Bundle also leaves attId at 0.
            attId = savedInstanceState.getInt("thisAttID", 0);
        }
    }

    @OnClick({R.id.img_left_navigation_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.img_left_navigation_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    AlertDialog dialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private boolean flagEnabled = false;
    BaoliaoListFragment listFragment;
    long startTime;
    int attId;

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Epoch seconds, paired with the end time in onDestroy.
        startTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing the translucent flag leaves only the system-bar-backgrounds
            // flag in effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();
        Drawable drawable = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        // Back icon is tinted with the theme's iconColor.
        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(iconColor)));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment = new BaoliaoListFragment();
        // A fresh Bundle carrying only the id, so no other incoming extras reach the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        listFragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, listFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // No draft check here, unlike BaoLiaoActivity; back always leaves the screen.
        finish();
        return;
    }

    ReportPresenterImpl statPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The reporter is created lazily, only when the config switch is on.
            if (statPresenter == null) {
                statPresenter = new ReportPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // Same event shape as BaoLiaoActivity, but news_id carries attId, e.g. attId 7 gives
            // "news_id":"7".
            String singleParams = "{\"news_id\":\"" + attId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\"}";
            statPresenter.reportEvent("news_page_view", singleParams);
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }
}
