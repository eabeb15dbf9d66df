package com.galvovex.fangcheng.home.ui;

/**
 * 个人中心 as a page of the bottom bar: the personal centre of the side drawer (header, score and
 * menu list), refreshed from the account each time the page comes back. The column arrives in the
 * "column" argument.
 */
public class UserCenterFragment extends NavigationDrawerFragment {

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
        }
    }
}
