/*
 * A home tab with nothing to load. It inflates blank_fragment_layout and, once its views are
 * bound, makes the error layout visible, where it stays. Every loading, error and visibility
 * callback inherited from HomeTabFragment is left empty, so network or state changes never change
 * what the tab shows.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;

public class BlankFragment extends HomeTabFragment {
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @Override
    protected int getLayoutId() {
        return R.layout.blank_fragment_layout;
    }
    @Override
    protected void initArguments(Bundle bundle) {
    }
    @Override
    protected void initView() {
        layout_error.setVisibility(View.VISIBLE);
    }
    @Override
    protected void loadData() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
    @Override
    public void showNetError() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
    @Override
    public void showError(String paramString) {

    }

    @Override
    public void showException(String paramString) {

    }
}
