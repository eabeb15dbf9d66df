/*
 * Hosts a SportDetailFragment full screen. parseArguments stores the extras passed to the
 * activity, and initViews hands them unchanged to the fragment when it places the fragment into
 * frame_layout. The activity turns off the toolbar, returns an empty page title and a zero older
 * layout id, and picks its own light and dark themes; its network callbacks do nothing.
 */
package com.galvovex.fangcheng.activites.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;

public class SportDetailActivity extends BaseActivity {

    private Bundle extras;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sport_detail_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // 取得传递到该Activity的数据，并赋给全局变量
        if (extras != null) {
            // When no extras arrive the field stays null, so the fragment receives null arguments.
            this.extras = extras;
        }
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
    protected void initViews() {
        // The status bar is made transparent here; when this activity is the host, the fragment
        // pushes its top bar down by the status-bar height.
        ScreenUtils.setTransparentStatusBar(this);
        FragmentManager fm = this.getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        SportDetailFragment spFragment = new SportDetailFragment();
        // Fragment.setArguments(Bundle)使用这个方法来传递参数
        spFragment.setArguments(extras);
        transaction.replace(R.id.frame_layout, spFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, accepting that it is lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected String getPageTitle2() {
        return  "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
