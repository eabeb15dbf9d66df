/*
 * Hosts the subscription list of one column in a page with a toolbar. parseArguments reads the
 * Serializable "column" extra. initViews passes it unchanged to a SubscribeFragment under the same
 * "column" key, and that fragment loads and shows the list. initData therefore does nothing.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * A subscription column opened on its own (from a service grid, an article or a linked column):
 * the column's subscription list in a page with a title bar.
 */
public class SubListActivityK extends BaseActivity {
    private Column column;

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            // Stays null when there are no extras or no "column" entry. The null is passed on to
            // the fragment.
            column = (Column) extras.getSerializable("column");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_sub_list;
    }

    @Override
    protected String getPageTitle2() {
        // With no column, the title falls back to the subscription search string.
        return column != null ? column.getColumnName() : getResources().getString(R.string.subscribe_search);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    protected void initViews() {
        // Skipped when the container already holds a fragment, such as one restored after
        // recreation, so the list is not added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_sub_list_container) == null) {
            SubscribeFragment fragment = new SubscribeFragment();
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_sub_list_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
