package com.galvovex.fangcheng.home.ui;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;

/**
 * The personal centre of the simplified theme (jrnshSetting.open_jrnsh_config) opened from the
 * side menu; configProvider is where its entries read the app config.
 */
public class HomeSubFragment extends UserCenterFragment {

    public Context mContext;
    public ReaderApplication configProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        configProvider = ReaderApplication.getInstace();
    }
}
