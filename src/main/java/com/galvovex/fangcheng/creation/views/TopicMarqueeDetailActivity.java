/*
 * Simple page that shows a topic's title in the toolbar and its full text in one TextView, both
 * read from the argument bundle.
 */
package com.galvovex.fangcheng.creation.views;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

public class TopicMarqueeDetailActivity extends BaseActivity {


    private String title,content;

    /**
     * Filled by TopicMarqueeDetailActivity_ViewBinding.
     */
    @BindView(R.id.textview)
    TextView textview;

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // With no bundle, both fields stay null, so the toolbar title is null and initViews sets
        // no text. A bundle that lacks a key gives an empty string instead.
        if (savedInstanceState != null){
            title = savedInstanceState.getString("title","");
            content = savedInstanceState.getString("content","");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();

        // Relies on parseArguments having run first; null or empty content leaves the layout's own
        // text in place.
        if (!StringUtils.isEmpty(content)){
            textview.setText(""+content);
        }


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.topic_marquee_detail_layout;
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

}
