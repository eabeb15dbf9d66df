/*
 * Shows one column's short videos by placing a SmallVideoFragment into the frament_video
 * container. parseArguments reads the launch bundle into column and columnName, and initViews
 * builds the fragment from that column, so the bundle must be parsed before the views are set up.
 */
package com.galvovex.fangcheng.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

public class SmallVideoActivity extends BaseActivity {

    String columnName;
    NewColumn column;

    @Override
    protected void parseArguments(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        columnName = bundle.getString("columnName");
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        // With no "column" in the launch bundle, no fragment is added and the container stays
        // empty.
        if (column != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new SmallVideoFragment(this);
            Bundle args = new Bundle();
            // The fragment receives the column in the form ExchangeColumnBean produces from the
            // NewColumn, not the bundle's own object.
            args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            args.putBoolean("videoPlayer", true);
            args.putInt("TopCount", 0);
            fragment.setArguments(args);
            transaction.replace(R.id.frament_video, fragment);
            // This commit is still allowed after the activity's state has been saved, but a
            // transaction committed then can be lost without error when the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected String getPageTitle2() {
        // An empty string is returned here rather than a column-based title.
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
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
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
