/*
 * Hosts one service column in its own screen. parseArguments copies the launch extras into the
 * fields below. initData then builds a single argument bundle, picks one of five fragment types by
 * comparing the style string, and commits that fragment into R.id.topic. initData depends on the
 * fields that parseArguments filled. The toolbar title is the column name passed in.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * Opens one service tile's column in its own screen: the "style" extra picks the fragment shown in
 * R.id.topic, and the column, its id and name are passed on to it.
 */
public class ServiceComonActivityK extends BaseActivity {
    /**
     * Compared with exact string literals in initData. A null or unmatched value falls through to
     * the news column list.
     */
    String style;
    String columnName;
    int attId;
    /**
     * Defaults to 2 when the extra is absent. A value of -1 is also turned into 2 when the topic
     * fragment is built.
     */
    int topicDetailType;
    Column column;

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        style = bundle.getString("style");
        columnName = bundle.getString("columnName");
        String id = bundle.getString("thisAttID");
        // The string must be all digits, so "123" gives 123, while null, "" or "-3" give 0.
        attId = id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0;
        topicDetailType = bundle.getInt("topicDetailType", 2);
        // Null when the extra is absent; it is still passed on under both keys.
        column = (Column) bundle.getSerializable("column");
    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
        Fragment fragment;
        Bundle args = new Bundle();
        // Every fragment gets the column, the id and the parent name. The two service fragments
        // also get the column again under "Column" with a capital C, so both keys are present for
        // them.
        args.putSerializable("column", column);
        args.putInt("thisAttID", attId);
        args.putString("theParentColumnName", columnName);
        // The literal comes first, so a null style simply fails each test instead of throwing.
        if ("服务".equals(style)) {
            fragment = new HomeServiceFragment();
            args.putSerializable("Column", column);
        } else if ("服务分类".equals(style)) {
            fragment = new ServiceCategoryFragment();
            args.putSerializable("Column", column);
        } else if ("问答+".equals(style)) {
            fragment = new AskBarPlusColumnListFragment();
        } else if ("话题+".equals(style)) {
            fragment = new TopicPlusColumnListFragment();
            // Only -1 is remapped to 2; any other value passes through unchanged.
            args.putInt("topicDetailType", topicDetailType == -1 ? 2 : topicDetailType);
        } else {
            fragment = new NewsColumnListFragment();
            // The id goes in as a string, under the key spelled exactly as the news fragment reads
            // it.
            args.putString("paentcolumnID", attId + "");
            args.putBoolean("isFloatAdv", false);
        }
        // The arguments must be set before the transaction, so the fragment has them when it is
        // created.
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment is already in R.id.topic, so running initData again
        // swaps the fragment instead of stacking a second one.
        transaction.replace(R.id.topic, fragment);
        // The commit is asynchronous. Committing after the activity's state has been saved throws
        // an IllegalStateException.
        transaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
