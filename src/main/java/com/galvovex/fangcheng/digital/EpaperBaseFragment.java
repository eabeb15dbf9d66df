/*
 * Base fragment for the digital newspaper screens. It gathers shared app state and the cached
 * login account, and reports lifecycle and visibility changes to the analytics tracker. Field
 * initialisers run at construction and use the static application context. onCreate then fills
 * app, copies the dialog and icon colours, and parses the cached account.
 */
package com.galvovex.fangcheng.digital;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 数字报基础Fragment类
 */
public class EpaperBaseFragment extends Fragment{
    public ReaderApplication app = null;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * This casts the application context, so the application class must implement ThemeData or
     * construction fails.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public int dialogColor, iconColor;
    /**
     * Both indexes start at -1 and the refresh flag starts false; nothing in this class changes
     * them.
     */
    public int pendingIndex = -1;
    public int lastIndex = -1;
    public boolean refreshRequired = false;


    public Account account;
    public Account getAccount()
    {
        return account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only set when still null, so a value assigned before onCreate is kept.
        if (app == null) {
            app = ((ReaderApplication) getActivity().getApplication());
        }
        dialogColor = app.dialogColor;
        iconColor = app.iconColor;
        String accountStr = cacheManager.getString("login");
        // A null or blank cache entry leaves account unchanged, which means null on a new
        // instance.
        if(accountStr != null && !accountStr.trim().equals("")){
            this.account = Account.objectFromData(accountStr);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracked override calls super first and then the matching tracker hook.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);

    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);

    }
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }
}
