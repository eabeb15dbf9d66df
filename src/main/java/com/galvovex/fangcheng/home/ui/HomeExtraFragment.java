package com.galvovex.fangcheng.home.ui;

import android.content.Context;

/**
 * The personal centre opened from the side menu (UserCenterActivity, "fromLeftInto"): the same
 * content as the 个人中心 page.
 */
public class HomeExtraFragment extends UserCenterFragment {

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
