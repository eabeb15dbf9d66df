/*
 * Shows the topics of one column by hosting a single TopicPlusColumnListFragment. parseArguments
 * reads the serialized column and a top-image flag from the launch extras before initData runs.
 * initData converts the column and hands both values to a new fragment placed in the R.id.topic
 * container, and the toolbar title is taken from the column's name.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {
    private NewColumn column;
    private boolean addTopImage;
    private TopicPlusColumnListFragment columnFragment;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        // Relies on parseArguments having already set column from the "column" extra.
        return column.columnName;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void parseArguments(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
        // Defaults to true when the launching intent does not supply the flag.
        addTopImage = extras.getBoolean("isAddTopImage", true);
    }

    @Override
    protected void initData(){
        applyStatusBarStyle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle= new Bundle();
        columnFragment = new TopicPlusColumnListFragment();
        // The fragment receives the column converted by ExchangeColumnBean.exchangeNewColumn, not
        // the NewColumn object itself.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putBoolean("isAddTopImage",addTopImage);
        columnFragment.setArguments(bundle);
        // replace rather than add, so any fragment already in the container is swapped out instead
        // of stacked.
        transaction.replace(R.id.topic,columnFragment);
        transaction.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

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
