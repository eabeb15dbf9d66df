package com.galvovex.fangcheng.home.ui;

/**
 * 个人中心 page of the simplified theme (jrnshSetting.open_jrnsh_config); it shows the same
 * personal centre as UserCenterFragment.
 */
public class UserCenterJrnshFragment extends UserCenterFragment {
}
