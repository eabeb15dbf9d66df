/*
 * Shows a ReporterListFragment in R.id.frame_layout, either as a reporter picker or as a plain
 * list, depending on the ReporterPageType extra. parseArguments sets pageType and the title first.
 * initViews then uses pageType to decide whether to show the 完成 button and hook the toolbar back
 * arrow, and passes the whole launch bundle on to the fragment. In picker mode (pageType 0), the
 * 完成 button, the toolbar back arrow and the hardware back key all lead to confirmSelection, which
 * asks the fragment to return the chosen reporter.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.BackListener;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.socialHub.ReporterListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * 选择记者页面
 */
public class BaoLiaoReporterSelectListActivity extends BaseActivity {

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    /**
     * Stays 0 (picker mode) when no bundle arrives at all. A bundle without the key gives 2
     * instead.
     */
    private  int pageType = 0;
    private  String title;
    private ReporterListFragment reporterListFragment;
    /**
     * The launch bundle, handed unchanged to the fragment so it sees the same ReporterPageType and
     * other extras. It is null if the activity started without extras.
     */
    private Bundle arguments;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reporter_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }
    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if(bundle != null){
            arguments = bundle;
            // Example: type 0 gives 选择记者, type 2 gives 记者名片, and any other value, such as 1, gives
            // 全部记者.
            pageType = bundle.getInt("ReporterPageType",2);
            if(pageType == 0){
                title = "选择记者";
            }else if(pageType == 2){
                title = "记者名片";
            }else{
                title = "全部记者";
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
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
    protected void initViews() {
        applyStatusBarStyle();
        // Only picker mode shows the 完成 button and reroutes the toolbar back arrow, so both ways
        // out of the page confirm the selection first.
        if(pageType == 0){
            baoliao_save.setVisibility(View.VISIBLE);
            baoliao_save.setText("完成");
             setLeftBackListener(new BackListener() {
                @Override
                public void onBack() {
                    confirmSelection();
                }
            });
        }

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
        reporterListFragment = new ReporterListFragment();
        reporterListFragment.setArguments(arguments);
        localFragmentTransaction.replace(R.id.frame_layout, reporterListFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, though the change may then be lost on restore.
        localFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In selection mode back is consumed and confirms the
        // selection instead of closing. Other modes fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(pageType == 0){
                confirmSelection();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound through ButterKnife to the 完成 button. The switch handles that single id.
     */
    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View paramView) {
        switch (paramView.getId()) {
            case R.id.baoliao_save:
                confirmSelection();
                break;
        }
    }

    /**
     * Does nothing until initViews has created the fragment.
     */
    private void confirmSelection() {
        if(reporterListFragment != null){
            reporterListFragment.returnSelectedReporter();
        }
    }
}
