/*
 * Supplies R.layout.new_sublist_sub_fragment as this home-tab fragment's layout, while its
 * visibility, data-loading, status, argument and view-setup callbacks are overridden with empty
 * bodies.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;

public class SubListSubFragment extends HomeTabFragment {
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getLayoutId() {
        // This resource id is the only value the fragment hands back to its base class.
        return R.layout.new_sublist_sub_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }
}
