/*
 * Privacy settings menu screen built on BaseActivity. initViews styles the system bar and may hide
 * the recommendation row. onClick opens either the recommendation settings screen or the
 * permission details screen. The recommendation row stays visible when readApp.hasRecColumn is set
 * or when a recSettingState value is already cached.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyListActivity extends BaseActivity {
    /**
     * Both rows are injected by PrivacyListActivity_ViewBinding, which also sends their taps to
     * onClick.
     */
    @BindView(R.id.btn_setting_rec)
    RelativeLayout btn_setting_rec;

    @BindView(R.id.btn_setting_permission)
    RelativeLayout btn_setting_permission;

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.privacy_list_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarStyle();

        // RecSettingListActivity stores "0" or "1" here when its switch is toggled; the value is
        // null when nothing is stored under this key.
        String recSettingState = mCache.getAsString("recSettingState");

        // The row is hidden only when both tests fail. For example, hasRecColumn false with
        // nothing cached hides it, while hasRecColumn false with a cached "1" keeps it visible.
        if(!readApp.hasRecColumn && recSettingState==null) {
            btn_setting_rec.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btn_setting_rec,R.id.btn_setting_permission})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat tap returns early but is still reported to SensorsData, so every tap is
        // tracked even when no screen opens.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_setting_rec: {
                // Explicit intent built from the BaseActivity context field, with no extras added.
                Intent intent = new Intent();
                intent.setClass(context, RecSettingListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_setting_permission: {
                Intent intent = new Intent();
                intent.setClass(context, PermissionDetailsActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Reached after a handled tap, so each tap is tracked exactly once on either path.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected String getPageTitle2() {
        return "隐私";
    }
}
