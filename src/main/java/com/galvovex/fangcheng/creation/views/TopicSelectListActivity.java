/*
 * Hosts the topic column list fragment so the user can choose a topic. The topic id, list flag and
 * title are read from the bundle, and the id and flag are passed on unchanged to a new fragment
 * placed in the frame layout.
 */
package com.galvovex.fangcheng.creation.views;

import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * show：话题列表，选择话题
 */
public class TopicSelectListActivity extends BaseActivity {

    private long selectTopicId;
    private boolean selectTopicList;
    private String title;

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.framelayout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            // The key is "selectTopicID". With no bundle, the id stays 0, the flag stays false and
            // the title is null rather than the default.
            selectTopicId = savedInstanceState.getLong("selectTopicID",0L);
            selectTopicList = savedInstanceState.getBoolean("selectTopicList",false);
            title = savedInstanceState.getString("title","选择话题");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();

        // A new fragment replaces whatever is in R.id.frameLayout each time this runs; commit()
        // applies the change asynchronously, after the current call.
        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle args = new Bundle();
        // Key names match the ones read in parseArguments, so the fragment gets the same values.
        args.putBoolean("selectTopicList", selectTopicList);
        args.putLong("selectTopicID", selectTopicId);
        topicPlusColumnListFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, topicPlusColumnListFragment).commit();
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
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }
}
