package com.galvovex.fangcheng.home.ui;

/**
 * 个人中心 page picked by bottom_user_center_style other than 0 (the new UI); it shows the same
 * personal centre as UserCenterFragment.
 */
public class UserCenterNewFragment extends UserCenterFragment {
}
